package com.zennoria.hbs.printdesigner.control;

import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.MenuItem;

/**
 * @category 自定义菜单项
 * 
 */
public class XMenuItem extends MenuItem {
	/**
	 * flag is 0 until setFlag is called; this class gives its values no meaning.
	 */
	private int flag = 0;

	public XMenuItem(Menu parent, int style) {
		super(parent, style);
	}

	public void setFlag(int i) {
		flag = i;
	}

	public int getFlag() {
		return flag;
	}

	@Override
	public void checkSubclass() {
		// Disable the check that prevents subclassing of SWT components
	}

}
