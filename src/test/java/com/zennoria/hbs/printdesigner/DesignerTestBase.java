package com.zennoria.hbs.printdesigner;

import com.zennoria.hbs.printdesigner.control.BasicInfo;
import com.zennoria.hbs.printdesigner.control.ControlManager;
import com.zennoria.hbs.printdesigner.ui.XMLUI;

import java.io.File;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;

/** Starts the designer as XMLUI.main does, with a fresh layout, and closes it after each test. */
public abstract class DesignerTestBase {
	protected XMLUI xmlUI;
	protected Display display;
	protected BasicInfo paper;

	@BeforeEach
	public void startDesigner() {
		new File("C:/printdesigner").mkdirs();
		ControlManager.getMap().clear();
		ControlManager.setRecord(1);
		xmlUI = new XMLUI();
		display = XMLUI.getDisplay();
		XMLUI.getShell().open();
		XMLUI.getShell().layout();
		paper = xmlUI.getPaper();
		Ui.flush(display);
	}

	@AfterEach
	public void closeDesigner() {
		display.dispose();
	}

	/** Arms a tool or a shape entry and presses the paper at x, y. */
	protected Control add(org.eclipse.swt.widgets.Widget tool, int x, int y) {
		Ui.select(tool);
		Ui.press(paper, x, y);
		Ui.flush(display);
		return ControlManager.getMap().get(Integer.toString(ControlManager.getRecord() - 1));
	}

	/** How many of the paper's selection handles show. */
	protected int visibleHandles() {
		int visible = 0;
		for (Control child : paper.getChildren()) {
			if (child.getClass() == Composite.class && child.getVisible()) {
				visible++;
			}
		}
		return visible;
	}
}
