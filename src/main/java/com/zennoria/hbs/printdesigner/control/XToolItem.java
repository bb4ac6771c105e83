package com.zennoria.hbs.printdesigner.control;

import org.eclipse.swt.widgets.ToolBar;
import org.eclipse.swt.widgets.ToolItem;

/**
 * @category 自定义工具栏项
 * 
 */
public class XToolItem extends ToolItem {
	/**
	 * flag starts at 0 and only changes through setFlag; nothing in this class reads it.
	 */
	private int flag = 0;

	public XToolItem(ToolBar parent, int style) {
		super(parent, style);
	}

	@Override
	public void checkSubclass() {
		// Disable the check that prevents subclassing of SWT components
	}

	public int getFlag() {
		return flag;
	}

	public void setFlag(int flag) {
		this.flag = flag;
	}

}
