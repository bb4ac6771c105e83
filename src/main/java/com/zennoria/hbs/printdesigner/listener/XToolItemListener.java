/*
 * When a tool item is selected, calls toolUI.setAllFlag0() and then gives that tool item flag 1.
 */
package com.zennoria.hbs.printdesigner.listener;

import com.zennoria.hbs.printdesigner.control.XToolItem;
import com.zennoria.hbs.printdesigner.ui.ToolUI;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

public class XToolItemListener {
	
	private SelectionAdapter toolItemListener;
	
	public XToolItemListener(final XToolItem toolItem, final ToolUI toolUI) {
		toolItemListener = new SelectionAdapter(){

			@Override
			public void widgetSelected(SelectionEvent e) {
				// The reset comes first so that the flag set next is not touched by it.
				toolUI.setAllFlag0();
				toolItem.setFlag(1);
			}
		};
		
	}

	public SelectionAdapter getToolItemListener() {
		return toolItemListener;
	}

	public void setToolItemListener(SelectionAdapter toolItemListener) {
		this.toolItemListener = toolItemListener;
	}
}
