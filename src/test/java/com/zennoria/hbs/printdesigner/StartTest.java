/*
 * Checks the designer window's title, its first menu with the paper-size submenu under that menu's
 * first item, the toolbar's labelled tools, and the default paper values in the configuration
 * panel.
 */
package com.zennoria.hbs.printdesigner;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.zennoria.hbs.printdesigner.ui.BasicUI;
import com.zennoria.hbs.printdesigner.ui.XMLUI;

import java.util.Arrays;
import java.util.stream.Collectors;

import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.MenuItem;
import org.eclipse.swt.widgets.ToolItem;
import org.junit.jupiter.api.Test;

/** The designer's window as main starts it. */
public class StartTest extends DesignerTestBase {

	@Test
	public void windowShowsMenuToolbarAndPaperSettings() {
		assertEquals("PrintDesigner", XMLUI.getShell().getText());
		MenuItem file = XMLUI.getShell().getMenuBar().getItem(0);
		assertEquals("文件选项", file.getText());
		// Separator items have empty text, so they appear as the blank entries between commas.
		assertEquals("[新建, , 打开, , 保存, , 退出]", texts(file.getMenu()));
		assertEquals("[A4(210x297mm), , A5(148x210mm)]", texts(file.getMenu().getItem(0).getMenu()));
		// Unlike the menu checks, empty-text toolbar items such as separators are filtered out, so
		// only labelled tools are compared.
		String tools = Arrays.stream(xmlUI.getToolUI().getTextToolItem().getParent().getItems())
				.map(ToolItem::getText).filter(t -> !t.isEmpty()).collect(Collectors.toList()).toString();
		assertEquals("[文本, 线, 图, 排序, 打印]", tools);

		// The cast fails the test with an exception if the scrolled content is not the BasicUI
		// panel.
		BasicUI panel = (BasicUI) xmlUI.getConfigScrolledComposite().getContent();
		assertEquals("10", panel.getBlankText().getText());
		assertEquals("210", panel.getPaperWidthText().getText());
		assertEquals("297", panel.getPaperHeightText().getText());
		assertEquals("106", panel.getCoordinateXText().getText());
	}

	/**
	 * Item texts joined in List.toString form, like "[a, , b]", keeping empty entries.
	 */
	private static String texts(Menu menu) {
		return Arrays.stream(menu.getItems()).map(MenuItem::getText).collect(Collectors.toList()).toString();
	}
}
