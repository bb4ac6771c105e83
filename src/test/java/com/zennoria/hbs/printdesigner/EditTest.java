/*
 * Drives the running designer that DesignerTestBase sets up, purely through its widgets and
 * events. It checks that panel edits reach the elements and that pixel and paper units convert
 * consistently. At 3.8 pixels per unit, for example, 20 becomes 76 and 30 becomes 114. It also
 * covers selecting, moving, resizing, stacking and deleting the elements held in ControlManager's
 * map.
 */
package com.zennoria.hbs.printdesigner;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.zennoria.hbs.printdesigner.action.XMLAction;
import com.zennoria.hbs.printdesigner.control.ControlManager;
import com.zennoria.hbs.printdesigner.control.GraphInfo;
import com.zennoria.hbs.printdesigner.control.LineInfo;
import com.zennoria.hbs.printdesigner.control.TextInfo;
import com.zennoria.hbs.printdesigner.ui.BasicUI;
import com.zennoria.hbs.printdesigner.ui.GraphUI;
import com.zennoria.hbs.printdesigner.ui.LineUI;
import com.zennoria.hbs.printdesigner.ui.TextUI;
import com.zennoria.hbs.printdesigner.ui.ToolUI;

import java.io.File;

import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Text;
import org.eclipse.swt.widgets.Widget;
import org.junit.jupiter.api.Test;

/** Editing the paper and its elements in the running designer. */
public class EditTest extends DesignerTestBase {

	/**
	 * Pressing the paper at 300,300, away from the text, selects the paper and shows BasicUI. The
	 * earlier setIfChange(true) must appear as the first of the two radio buttons being on.
	 */
	@Test
	public void paperSettingsReachThePaper() {
		TextInfo text = (TextInfo) add(xmlUI.getToolUI().getTextToolItem(), 10, 10);
		paper.setIfChange(true); // as an opened template with IFCHANGE 1 sets it
		Ui.press(paper, 300, 300);
		BasicUI basicUI = xmlUI.getBasicUI();
		assertTrue(basicUI.getIsChangeButtonOne().getSelection());
		assertFalse(basicUI.getIsChangeButtonTwo().getSelection());
		// Font size 14 must reach both the paper font and the text added before it.
		Ui.enter(basicUI.getBlankText(), "12");
		Ui.enter(basicUI.getFontSizeText(), "14");
		// An emptied size box followed by a style change must keep 14, rather than fall back or
		// fail to parse.
		basicUI.getFontSizeText().setText("");
		Ui.choose(basicUI.getFontStyleText(), 0);
		Ui.choose(basicUI.getPaperSourceCombo(), 2);
		Ui.enter(basicUI.getAmplifysText(), "3");
		Ui.choose(basicUI.getPrintTypeCombo(), 3);
		// Both commit paths are covered: leaving the X box and pressing Enter in the height box
		// each apply their value.
		basicUI.getCoordinateXText().setText("20");
		Ui.leave(basicUI.getCoordinateXText());
		basicUI.getImageHeightText().setText("30");
		Ui.key(basicUI.getImageHeightText(), SWT.CR);

		assertEquals(12, paper.getBlank());
		assertEquals(14, paper.getxFont().getFontSize());
		assertEquals(14, text.getxFont().getFontSize());
		assertEquals(2, paper.getPaperSource());
		assertEquals(3, paper.getAmplifys());
		assertEquals(3, paper.getPrintType());
		// X 20 and height 30 give the paper's image rectangle 20,106,40,30.
		assertEquals(new Rectangle(20, 106, 40, 30), paper.getGraphRectangleFir());
		// The same rectangle in pixels is 20×3.8=76, 106×3.8=402.8 truncated to 402, 40×3.8=152
		// and 30×3.8=114.
		assertEquals(new Rectangle(76, 402, 152, 114), xmlUI.getPaperUI().getImageCanvas().getBounds());

		Text area = xmlUI.getPaperUI().getImageCanvas();
		// Moving the image area and pressing it reads its position back in units: 190/3.8=50 and
		// 380/3.8=100. The X box is updated to 50.
		area.setBounds(190, 380, 152, 114);
		Ui.press(area, 5, 5);
		assertEquals(new Rectangle(50, 100, 40, 30), paper.getGraphRectangleFir());
		assertEquals("50", basicUI.getCoordinateXText().getText());

		// The radio selection is changed by hand before the Selection event, as a click would do.
		// The second paper choice must fill in 148 by 210.
		basicUI.getPaperSelectButtonOne().setSelection(false);
		basicUI.getPaperSelectButtonTwo().setSelection(true);
		Ui.select(basicUI.getPaperSelectButtonTwo());
		assertEquals("148", basicUI.getPaperWidthText().getText());
		assertEquals("210", basicUI.getPaperHeightText().getText());
	}

	/**
	 * Each press with the text tool adds a 50 by 30 box at the press point, numbered from 1, with
	 * value name printarea followed by the order.
	 */
	@Test
	public void textToolAddsTextsEditedThroughTheirPanel() {
		TextInfo first = (TextInfo) add(xmlUI.getToolUI().getTextToolItem(), 100, 50);
		TextInfo second = (TextInfo) add(xmlUI.getToolUI().getTextToolItem(), 100, 150);
		assertEquals(new Rectangle(100, 50, 50, 30), first.getBounds());
		assertEquals(1, first.getOrder());
		assertEquals("printarea1", first.getValueName());
		assertEquals(2, second.getOrder());

		Ui.press(first, 5, 5);
		TextUI textUI = xmlUI.getTextUI();
		assertSame(textUI, xmlUI.getConfigScrolledComposite().getContent());
		// Y is set without an event and then X and width are committed with Enter. The bounds
		// 76,152,114,30 show that the Y value was applied as well: 40×3.8=152.
		textUI.getCoordinateYText().setText("40");
		Ui.enter(textUI.getCoordinateXText(), "20");
		Ui.enter(textUI.getWidthText(), "30");
		assertEquals(new Rectangle(76, 152, 114, 30), first.getBounds());

		// Typing into the element must update both the panel's value box and the element's stored
		// value.
		first.setText("合计");
		assertEquals("合计", textUI.getValueText().getText());
		assertEquals("合计", first.getValue());

		// An emptied Y box must not block X's commit. After Y 30 is entered, the location becomes
		// 76 and 30×3.8=114.
		textUI.getCoordinateYText().setText("");
		Ui.leave(textUI.getCoordinateXText());
		Ui.enter(textUI.getCoordinateYText(), "30");
		assertEquals(new Point(76, 114), first.getLocation());
		// With the size box empty, a style change leaves the font at size 10.
		textUI.getFontSizeText().setText("");
		Ui.choose(textUI.getFontStyleText(), 1);
		assertEquals(10, first.getxFont().getFontSize());

		// The second text is switched to type 1, and reselecting it shows an empty value. Leaving
		// the value box then writes that empty value into the element.
		Ui.press(second, 5, 5);
		Ui.choose(textUI.getTypeTextCombo(), 1);
		Ui.press(first, 5, 5);
		Ui.press(second, 5, 5);
		assertEquals("", textUI.getValueText().getText());
		Ui.leave(textUI.getValueText());
		assertEquals("", second.getText());
	}

	/**
	 * An empty coordinate is marked red and ignored, leaving the element at its original 100,50.
	 */
	@Test
	public void emptiedTextBoxTurnsRedAndKeepsTheText() {
		TextInfo text = (TextInfo) add(xmlUI.getToolUI().getTextToolItem(), 100, 50);
		Ui.press(text, 5, 5);
		Text box = xmlUI.getTextUI().getCoordinateXText();
		box.setText("");
		Ui.leave(box);
		Ui.flush(display);
		assertEquals(display.getSystemColor(SWT.COLOR_RED), box.getBackground());
		assertEquals(new Point(100, 50), text.getLocation());
	}

	@Test
	public void eachLineAndShapeEntryAddsItsLine() {
		ToolUI tools = xmlUI.getToolUI();
		// Each row gives a tool entry, the expected shape name and the expected lineType. The
		// plain line tool and line1 both give 0, and all three closed shapes give 2.
		Object[][] entries = { { tools.getLineToolItem(), "直线", 0 }, { tools.getLine1(), "直线", 0 },
				{ tools.getLine2(), "直线", 1 }, { tools.getLine3(), "直线", 2 }, { tools.getLine4(), "直线", 3 },
				{ tools.getRectangle(), "方形", 2 }, { tools.getRoundRectangle(), "圆方形", 2 },
				{ tools.getOval(), "椭圆", 2 } };
		for (Object[] entry : entries) {
			LineInfo line = (LineInfo) add((Widget) entry[0], 40, 60);
			assertEquals(entry[1], line.getShapeType());
			assertEquals(entry[2], line.getLineType());
			assertEquals("线", line.getType());
		}

		// Key 4 is the fourth element added, from line3, whose lineType is 2.
		LineInfo slash = (LineInfo) ControlManager.getMap().get("4");
		Ui.press(slash, 5, 5);
		LineUI lineUI = xmlUI.getLineUI();
		assertEquals("4", lineUI.getOrderText().getText());
		lineUI.getStartCoordinateXText().setText("10");
		lineUI.getStartCoordinateYText().setText("20");
		lineUI.getEndCoordinateXText().setText("30");
		Ui.enter(lineUI.getEndCoordinateYText(), "40");
		// Start 10,20 and end 30,40 give x 38 and y 76. Width and height are both (30−10)×3.8=76.
		assertEquals(new Rectangle(38, 76, 76, 76), slash.getBounds());
		// Emptying start Y must not block the X commit. Entering Y 10 then gives y 38 and height
		// (40−10)×3.8=114.
		lineUI.getStartCoordinateYText().setText("");
		Ui.leave(lineUI.getStartCoordinateXText());
		Ui.enter(lineUI.getStartCoordinateYText(), "10");
		assertEquals(new Rectangle(38, 38, 76, 114), slash.getBounds());
	}

	/**
	 * The end X box is read-only for the vertical line but editable again for the oval, so the
	 * lock follows the selected element's line type and does not stick.
	 */
	@Test
	public void lineEndBoxesLockOnlyForTheirLineType() {
		LineInfo vertical = (LineInfo) add(xmlUI.getToolUI().getLine2(), 40, 60);
		LineInfo oval = (LineInfo) add(xmlUI.getToolUI().getOval(), 200, 60);
		LineUI lineUI = xmlUI.getLineUI();
		Ui.press(vertical, 2, 2);
		assertFalse(lineUI.getEndCoordinateXText().getEditable());
		Ui.press(oval, 5, 5);
		assertTrue(lineUI.getEndCoordinateXText().getEditable());
	}

	@Test
	public void newShapeEditedThroughLineUIKeepsItsHeight() throws Exception {
		LineInfo square = (LineInfo) add(xmlUI.getToolUI().getRectangle(), 40, 60);
		Ui.press(square, 5, 5);
		LineUI lineUI = xmlUI.getLineUI();
		assertTrue(lineUI.getEndCoordinateYText().getEditable());
		Ui.enter(lineUI.getEndCoordinateXText(), "120");
		// Changing only end X must leave the shape's 50 px height unchanged, within 1 px.
		assertEquals(50, square.getSize().y, 1);
		File file = File.createTempFile("layout", ".xml");
		new XMLAction().save(xmlUI, file.getPath());
		String field = FileTest.fields(file).get(1);
		// Saved in units: 40/3.8≈10.5 becomes 11, 60/3.8≈15.8 becomes 16, and the bottom
		// (60+50)/3.8≈28.9 becomes 29.
		assertTrue(field.matches(".* X=11 Y=16 X2=120 Y2=29 .*"), field);
	}

	@Test
	public void imageToolAddsAnImageOverTheImageArea() {
		GraphInfo graph = (GraphInfo) add(xmlUI.getToolUI().getGraphToolItem(), 10, 10);
		// The image lands at 400,400 with size 50 by 50 regardless of the press point, and its
		// path names a file that exists.
		assertEquals(new Rectangle(400, 400, 50, 50), graph.getBounds());
		assertTrue(new File(graph.getPath()).isFile(), graph.getPath());
		graph.redraw();
		Ui.flush(display);

		Ui.press(graph, 5, 5);
		GraphUI graphUI = xmlUI.getGraphUI();
		graphUI.getHeightText().setText("20");
		Ui.enter(graphUI.getWidthText(), "40");
		// Height 20 and width 40 give 40×3.8=152 by 20×3.8=76 pixels.
		assertEquals(new Point(152, 76), graph.getSize());
		// Emptied height and Y boxes must not undo the size. Re-entering height 20 and Y 30 keeps
		// 152 by 76 and moves y to 114.
		graphUI.getHeightText().setText("");
		Ui.leave(graphUI.getWidthText());
		graphUI.getCoordinateYText().setText("");
		Ui.leave(graphUI.getCoordinateXText());
		Ui.enter(graphUI.getHeightText(), "20");
		Ui.enter(graphUI.getCoordinateYText(), "30");
		assertEquals(new Point(152, 76), graph.getSize());
		assertEquals(114, graph.getLocation().y);
		// Fill type 2 stretches the image to the paper's size, and fill type 0 restores its stored
		// 152 by 76.
		Ui.choose(graphUI.getFillTypeCombo(), 2);
		assertEquals(paper.getSize(), graph.getSize());
		Ui.choose(graphUI.getFillTypeCombo(), 0);
		assertEquals(new Point(152, 76), graph.getSize());
	}

	@Test
	public void elementsAreSelectedMovedAndDeleted() {
		TextInfo text = (TextInfo) add(xmlUI.getToolUI().getTextToolItem(), 100, 50);
		// Pressing empty paper shows BasicUI. Focusing the text then swaps in TextUI and shows the
		// selection handles.
		Ui.press(paper, 300, 300);
		assertSame(xmlUI.getBasicUI(), xmlUI.getConfigScrolledComposite().getContent());
		text.setFocus();
		Ui.flush(display);
		assertSame(xmlUI.getTextUI(), xmlUI.getConfigScrolledComposite().getContent());
		assertTrue(visibleHandles() > 0);

		// Each arrow key moves the text by 5 px, from 100,50 to 105,55, and both scales follow the
		// new position.
		Ui.key(text, SWT.ARROW_RIGHT);
		Ui.key(text, SWT.ARROW_DOWN);
		assertEquals(new Point(105, 55), text.getLocation());
		assertEquals(105, xmlUI.getPaperUI().getHorizontalScale().getSelection());
		assertEquals(55, xmlUI.getPaperUI().getVerticalScale().getSelection());

		// Pressing at 5,5 and moving to 15 with button 1 held shifts the text by 10, to 115,55.
		Event drag = new Event();
		drag.x = 5;
		drag.y = 5;
		text.notifyListeners(SWT.MouseDown, drag);
		drag.x = 15;
		drag.stateMask = SWT.BUTTON1;
		text.notifyListeners(SWT.MouseMove, drag);
		assertEquals(new Point(115, 55), text.getLocation());
		// The handle sits at the text's bottom-right corner, 165,85. Events at 10,20 in the
		// handle's own coordinates grow the box from 50 by 30 to 60 by 50.
		Point corner = new Point(115 + 50, 55 + 30);
		Control handle = Ui.find(paper, c -> c.getClass() == Composite.class && c.getLocation().equals(corner));
		drag.x = 10;
		drag.y = 20;
		handle.notifyListeners(SWT.MouseDown, drag);
		handle.notifyListeners(SWT.MouseMove, drag);
		handle.notifyListeners(SWT.MouseUp, drag);
		assertEquals(new Rectangle(115, 55, 60, 50), text.getBounds());
		// Setting the vertical scale to 80 and sending MouseMove moves the focused text's y to 80.
		xmlUI.getPaperUI().getVerticalScale().setSelection(80);
		xmlUI.getPaperUI().getVerticalScale().notifyListeners(SWT.MouseMove, new Event());
		assertEquals(new Point(115, 80), text.getLocation());

		// DEL disposes the focused element and removes key 1 from the map.
		Ui.key(text, SWT.DEL);
		assertTrue(text.isDisposed());
		assertNull(ControlManager.getMap().get("1"));
	}

	/**
	 * SWT lists children from top to bottom of the stacking order. Up therefore puts the focused
	 * element at index 0, and Down puts it at the last index.
	 */
	@Test
	public void orderEntriesRestackTheFocusedElement() {
		TextInfo first = (TextInfo) add(xmlUI.getToolUI().getTextToolItem(), 100, 50);
		TextInfo second = (TextInfo) add(xmlUI.getToolUI().getTextToolItem(), 120, 60);
		first.setFocus();
		Ui.flush(display);
		Ui.select(xmlUI.getToolUI().getUpAct());
		assertSame(first, paper.getChildren()[0]);
		second.setFocus();
		Ui.flush(display);
		Ui.select(xmlUI.getToolUI().getDownAct());
		Control[] children = paper.getChildren();
		assertSame(second, children[children.length - 1]);
	}
}
