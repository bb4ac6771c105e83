/*
 * When a menu item is selected, calls toolUI.setAllFlag0() and then sets that item's flag to 1,
 * marking it as the chosen item.
 */
package com.zennoria.hbs.printdesigner.listener;

import com.zennoria.hbs.printdesigner.control.XMenuItem;
import com.zennoria.hbs.printdesigner.ui.ToolUI;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

public class XMenuItemListener {
	
	private SelectionAdapter menuItemListener;

	public XMenuItemListener(final XMenuItem menuItem, final ToolUI toolUI) {
		menuItemListener = new SelectionAdapter(){
			@Override
			public void widgetSelected(SelectionEvent e) {
				// Order matters: setting the flag first would let setAllFlag0 act on the new
				// value.
				toolUI.setAllFlag0();
				menuItem.setFlag(1);
			}
		};
	}

	public SelectionAdapter getmenuItemListener() {
		return menuItemListener;
	}

	public void setmenuItemListener(SelectionAdapter menuItemListener) {
		this.menuItemListener = menuItemListener;
	}

	
}
