/*
 * Exercises whole-template operations of the running designer: new paper sizes with an optional
 * save to SAVED, saving and reading back through XMLAction, rejected input files, the XML tab, the
 * print tool, exit confirmation and XMLService's copy. Each dialog is answered through Ui.answer
 * before the action that raises it. The helpers read written files back so assertions compare what
 * was actually stored. fields flattens each FIELD to one line, and describe lists what survives a
 * round trip while collecting positions separately for a one-pixel comparison.
 */
package com.zennoria.hbs.printdesigner;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.zennoria.hbs.printdesigner.action.XMLAction;
import com.zennoria.hbs.printdesigner.control.ControlManager;
import com.zennoria.hbs.printdesigner.control.GraphInfo;
import com.zennoria.hbs.printdesigner.control.LineInfo;
import com.zennoria.hbs.printdesigner.control.TextInfo;
import com.zennoria.hbs.printdesigner.newservice.XMLService;
import com.zennoria.hbs.printdesigner.ui.GraphUI;
import com.zennoria.hbs.printdesigner.ui.TextUI;
import com.zennoria.hbs.printdesigner.ui.XMLUI;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.dom4j.Document;
import org.dom4j.Element;
import org.dom4j.io.SAXReader;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.MenuItem;
import org.eclipse.swt.widgets.TabFolder;
import org.eclipse.swt.widgets.Text;
import org.junit.jupiter.api.Test;

/** New template, save, open, XML view, print, exit and the generic copy. */
public class FileTest extends DesignerTestBase {
	/**
	 * New, print, exit and the XML tab all write here, as the tests observe; deleting the file
	 * first proves each later write.
	 */
	private static final File SAVED = new File("C:/printdesigner/3.xml");

	/**
	 * Confirming with the toggle on saves the old layout to SAVED, then clears the map, the text
	 * elements and the old image area and makes the paper 560 px wide. A4 without the toggle gives
	 * 794 px, and new elements still show handles.
	 */
	@Test
	public void newA5TemplateSavesThenClearsThePaper() throws Exception {
		add(xmlUI.getToolUI().getTextToolItem(), 100, 50);
		Text oldArea = xmlUI.getPaperUI().getImageCanvas();
		SAVED.delete();
		Ui.answer(display, "Confirm create", true, IDialogConstants.OK_LABEL);
		Ui.select(menu("A5"));
		Ui.flush(display);

		assertTrue(read(SAVED).contains("printarea1"));
		assertTrue(ControlManager.getMap().isEmpty());
		assertFalse(children(TextInfo.class));
		assertTrue(oldArea.isDisposed());
		assertFalse(xmlUI.getPaperUI().getImageCanvas().isDisposed());
		assertEquals(560, paper.getSize().x);

		Ui.answer(display, "Confirm create", false, IDialogConstants.OK_LABEL);
		Ui.select(menu("A4"));
		Ui.flush(display);
		assertEquals(794, paper.getSize().x);
		add(xmlUI.getToolUI().getTextToolItem(), 100, 50);
		assertTrue(visibleHandles() > 0);
	}

	@Test
	public void cancelledNewTemplateLeavesTheTemplate() {
		TextInfo text = (TextInfo) add(xmlUI.getToolUI().getTextToolItem(), 100, 50);
		Text area = xmlUI.getPaperUI().getImageCanvas();
		int children = paper.getChildren().length;
		int pressListeners = paper.getListeners(SWT.MouseDown).length;
		SAVED.delete();
		// A folder at this path makes any save to it fail.
		SAVED.mkdir();
		// Cancel, the close box, and OK with a save to 3.xml that fails, as it is a folder
		for (String button : new String[] { IDialogConstants.CANCEL_LABEL, null, IDialogConstants.OK_LABEL }) {
			// Only the OK round ticks the toggle, so the third round is the one that attempts the
			// failing save.
			Ui.answer(display, "Confirm create", IDialogConstants.OK_LABEL.equals(button), button);
			Ui.select(menu("A5"));
			Ui.flush(display);

			assertFalse(text.isDisposed());
			assertSame(text, ControlManager.getMap().get("1"));
			assertSame(area, xmlUI.getPaperUI().getImageCanvas());
			assertEquals(children, paper.getChildren().length);
			// An equal count of MouseDown listeners shows that no repeated press handler was
			// attached to the paper.
			assertEquals(pressListeners, paper.getListeners(SWT.MouseDown).length);
			assertEquals(794, paper.getSize().x);
		}
		SAVED.delete();
	}

	/**
	 * Four elements of every kind are saved and read back. Their describe text must match exactly
	 * and their positions must match within 1 px, and the next new text must get order 5, so
	 * numbering resumes after the read.
	 */
	@Test
	public void savedLayoutReadsBack() throws Exception {
		TextInfo text = (TextInfo) add(xmlUI.getToolUI().getTextToolItem(), 76, 38);
		Ui.press(text, 5, 5);
		TextUI textUI = xmlUI.getTextUI();
		Ui.choose(textUI.getTypeTextCombo(), 1);
		Ui.choose(textUI.getHorAllignCombo(), 1);
		add(xmlUI.getToolUI().getLine2(), 38, 76);
		add(xmlUI.getToolUI().getOval(), 152, 190);
		GraphInfo graph = (GraphInfo) add(xmlUI.getToolUI().getGraphToolItem(), 10, 10);
		Ui.press(graph, 5, 5);
		GraphUI graphUI = xmlUI.getGraphUI();
		graphUI.getCoordinateYText().setText("30");
		Ui.enter(graphUI.getCoordinateXText(), "20");
		Ui.flush(display);
		List<Integer> saved = new ArrayList<>();
		String before = describe(saved);

		File file = File.createTempFile("layout", ".xml");
		new XMLAction().save(xmlUI, file.getPath());
		new XMLAction().read(file.getPath(), xmlUI);
		Ui.flush(display);
		List<Integer> read = new ArrayList<>();
		assertEquals(before, describe(read));
		for (int i = 0; i < saved.size(); i++) {
			// Positions pass through paper units and back, so they are compared with a tolerance
			// of 1 px.
			assertEquals(saved.get(i), read.get(i), 1, "position " + i + " of " + saved + " and " + read);
		}
		TextInfo next = (TextInfo) add(xmlUI.getToolUI().getTextToolItem(), 300, 300);
		assertEquals(5, next.getOrder());
	}

	/**
	 * The default text 文本域 must survive save and read, both as the shown text and as the stored
	 * value.
	 */
	@Test
	public void newTextKeepsItsShownValueThroughSaveAndOpen() throws Exception {
		add(xmlUI.getToolUI().getTextToolItem(), 76, 38);
		File file = File.createTempFile("layout", ".xml");
		new XMLAction().save(xmlUI, file.getPath());
		new XMLAction().read(file.getPath(), xmlUI);
		TextInfo text = (TextInfo) ControlManager.getMap().get("1");
		assertEquals("文本域", text.getText());
		assertEquals("文本域", text.getValue());
	}

	/**
	 * A file that is not XML and a root with no CONFIG both report to System.err and must leave
	 * the existing element and its map entry in place.
	 */
	@Test
	public void unreadableFilesLeaveTheLayoutAndSaySo() throws Exception {
		TextInfo text = (TextInfo) add(xmlUI.getToolUI().getTextToolItem(), 76, 38);
		File notXml = File.createTempFile("broken", ".xml");
		Files.write(notXml.toPath(), "no xml here".getBytes(StandardCharsets.UTF_8));
		File noConfig = File.createTempFile("empty", ".xml");
		Files.write(noConfig.toPath(), "<CONFIGS/>".getBytes(StandardCharsets.UTF_8));
		ByteArrayOutputStream console = new ByteArrayOutputStream();
		PrintStream err = System.err;
		System.setErr(new PrintStream(console, true, "UTF-8"));
		try {
			new XMLAction().read(notXml.getPath(), xmlUI);
			new XMLAction().read(noConfig.getPath(), xmlUI);
		} finally {
			System.setErr(err);
		}
		assertTrue(console.toString("UTF-8").contains("DocumentException"));
		assertTrue(console.toString("UTF-8").contains("no CONFIG"));
		assertFalse(text.isDisposed());
		assertSame(text, ControlManager.getMap().get("1"));
	}

	/**
	 * Pressing the XML tab's header saves SAVED and shows its content. The selection covers the
	 * ORDER value 2 of the selected text, and the next printarea after it is printarea2.
	 */
	@Test
	public void tabBarSavesAndXmlTabShowsTheSelectedOrder() throws Exception {
		add(xmlUI.getToolUI().getTextToolItem(), 76, 38);
		TextInfo second = (TextInfo) add(xmlUI.getToolUI().getTextToolItem(), 76, 138);
		Ui.press(second, 5, 5);
		SAVED.delete();
		// The XML text's parent is the tab folder, and item 1 is the XML tab.
		TabFolder tabs = (TabFolder) xmlUI.getText().getParent();
		Rectangle xmlTab = tabs.getItem(1).getBounds();
		Ui.press(tabs, xmlTab.x + 2, xmlTab.y + 2);

		String shown = xmlUI.getText().getText();
		// The shown text has CRLF line ends where the file has LF.
		assertEquals(read(SAVED).replace("\n", "\r\n"), shown);
		Point selection = xmlUI.getText().getSelection();
		assertEquals("2", xmlUI.getText().getSelectionText());
		assertTrue(shown.substring(0, selection.x).endsWith("<PARAM NAME=\"ORDER\">"));
		assertTrue(shown.startsWith("</PARAM>", selection.y));
		assertTrue(shown.startsWith("printarea2", shown.indexOf("printarea", selection.y)));
	}

	/**
	 * Print saves SAVED, then the test polls up to 100 times at 100 ms for printed.txt. It waits
	 * 200 ms more before reading, and expects a ReceiptParam header line and one tab-separated
	 * field line.
	 */
	@Test
	public void printRunsThePrintProgramOnTheSavedTemplate() throws Exception {
		add(xmlUI.getToolUI().getTextToolItem(), 76, 38);
		File printed = new File("C:/printdesigner/printed.txt");
		printed.delete();
		SAVED.delete();
		Ui.select(xmlUI.getToolUI().getPrint());
		assertTrue(SAVED.isFile());
		for (int i = 0; i < 100 && !printed.isFile(); i++) {
			Ui.sleep(100);
		}
		Ui.sleep(200);
		List<String> lines = Files.readAllLines(printed.toPath());
		assertEquals(2, lines.size());
		assertTrue(lines.get(0).startsWith("ReceiptParam\tORDER=0\tMAXCNT=1"));
		assertTrue(lines.get(1).startsWith("printarea1\tORDER=1\tVALUENAME=printarea1\tTYPE=0\tVALUE=文本域"));
	}

	/**
	 * Each of the three answers, given from both the exit menu and the shell's close, must leave
	 * the shell open. Afterwards, with the folder gone, OK with the toggle closes the shell and
	 * saves SAVED.
	 */
	@Test
	public void exitAsksAndSavesWhenTicked() throws Exception {
		SAVED.delete();
		SAVED.mkdir();
		// Cancel, the close box, and OK with a save to 3.xml that fails, as it is a folder
		for (String button : new String[] { IDialogConstants.CANCEL_LABEL, null, IDialogConstants.OK_LABEL }) {
			boolean toggle = IDialogConstants.OK_LABEL.equals(button);
			Ui.answer(display, "Confirm Exit", toggle, button);
			Ui.select(menu("退出"));
			assertFalse(XMLUI.getShell().isDisposed());
			Ui.answer(display, "Confirm Exit", toggle, button);
			XMLUI.getShell().close();
			Ui.flush(display);
			assertFalse(XMLUI.getShell().isDisposed());
		}

		SAVED.delete();
		Ui.answer(display, "Confirm Exit", true, IDialogConstants.OK_LABEL);
		Ui.select(menu("退出"));
		assertTrue(XMLUI.getShell().isDisposed());
		assertTrue(SAVED.isFile());
	}

	/**
	 * Changing alignment to 居右 writes C:/3.xml and reloads the layout. Key 1 then holds a new
	 * element whose style includes SWT.RIGHT.
	 */
	@Test
	public void alignmentSavesAndReloadsTheLayout() throws Exception {
		TextInfo text = (TextInfo) add(xmlUI.getToolUI().getTextToolItem(), 76, 38);
		Ui.press(text, 5, 5);
		new File("C:/3.xml").delete();
		Ui.choose(xmlUI.getTextUI().getHorAllignCombo(), 2);
		assertTrue(new File("C:/3.xml").isFile());
		TextInfo reloaded = (TextInfo) ControlManager.getMap().get("1");
		assertNotSame(text, reloaded);
		assertEquals("居右", reloaded.getHorallign());
		assertTrue((reloaded.getStyle() & SWT.RIGHT) != 0);
	}

	/**
	 * Reading a saved template with XMLService and writing it again must yield the same flattened
	 * FIELD lines.
	 */
	@Test
	public void genericCopyKeepsFieldsAndValues() throws Exception {
		add(xmlUI.getToolUI().getTextToolItem(), 76, 38);
		add(xmlUI.getToolUI().getLine1(), 38, 76);
		add(xmlUI.getToolUI().getGraphToolItem(), 10, 10);
		File template = File.createTempFile("template", ".xml");
		File copy = File.createTempFile("copy", ".xml");
		new XMLAction().save(xmlUI, template.getPath());

		XMLService service = new XMLService();
		service.saveAsXML(service.readFromXML(template.getPath()), copy.getPath());
		assertEquals(fields(template), fields(copy));
	}

	/** The entry of the 文件选项 menu, or of its 新建 submenu, that starts with text. */
	private static MenuItem menu(String text) {
		// Searches the first menu of the menu bar, then the submenu of its first entry, and
		// returns the first item whose text starts with the given prefix. It throws when neither
		// menu has a match.
		Menu file = XMLUI.getShell().getMenuBar().getItem(0).getMenu();
		for (Menu menu : new Menu[] { file, file.getItem(0).getMenu() }) {
			for (MenuItem item : menu.getItems()) {
				if (item.getText().startsWith(text)) {
					return item;
				}
			}
		}
		throw new IllegalArgumentException(text);
	}

	/**
	 * True as soon as any direct child of the paper is an instance of the given type.
	 */
	private boolean children(Class<?> type) {
		for (Control child : paper.getChildren()) {
			if (type.isInstance(child)) {
				return true;
			}
		}
		return false;
	}

	/** What the file keeps of every element of the map; positions follow as numbers. */
	private String describe(List<Integer> positions) {
		// The TreeSet orders keys as strings, so 10 would come before 2. Both lists compared are
		// built in that same order, so the comparison still lines up. Line elements add their end
		// point before their location.
		StringBuilder out = new StringBuilder();
		for (String key : new java.util.TreeSet<>(ControlManager.getMap().keySet())) {
			Control c = ControlManager.getMap().get(key);
			out.append(key).append(' ').append(c.getClass().getSimpleName()).append(' ');
			if (c instanceof TextInfo) {
				TextInfo t = (TextInfo) c;
				out.append(t.getOrder() + t.getValueName() + t.getType() + t.getHorallign()).append('\n');
			} else if (c instanceof LineInfo) {
				LineInfo l = (LineInfo) c;
				out.append(l.getOrder() + l.getValueName() + l.getShapeType()).append('\n');
				positions.addAll(List.of(l.getEndCoordinate().x, l.getEndCoordinate().y));
			} else {
				GraphInfo g = (GraphInfo) c;
				out.append(g.getOrder() + g.getValueName() + g.getType() + g.getPath()).append('\n');
			}
			positions.addAll(List.of(c.getLocation().x, c.getLocation().y));
		}
		return out.toString();
	}

	/**
	 * Package-private so EditTest can inspect one saved field. Each FIELD becomes its NAME
	 * followed by NAME=text pairs for its PARAMs, in document order.
	 */
	static List<String> fields(File file) throws Exception {
		Document document = new SAXReader().read(file);
		List<String> fields = new ArrayList<>();
		for (Element field : document.getRootElement().element("CONFIG").elements("FIELD")) {
			StringBuilder line = new StringBuilder(field.attributeValue("NAME"));
			for (Element param : field.elements("PARAM")) {
				line.append(' ').append(param.attributeValue("NAME")).append('=').append(param.getText());
			}
			fields.add(line.toString());
		}
		return fields;
	}

	/**
	 * Decodes as UTF-8 so Chinese field values compare correctly.
	 */
	private static String read(File file) throws IOException {
		return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
	}
}
