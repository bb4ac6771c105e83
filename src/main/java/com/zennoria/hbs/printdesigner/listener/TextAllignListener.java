package com.zennoria.hbs.printdesigner.listener;

import com.zennoria.hbs.printdesigner.action.XMLAction;
import com.zennoria.hbs.printdesigner.control.ControlManager;
import com.zennoria.hbs.printdesigner.control.TextInfo;
import com.zennoria.hbs.printdesigner.ui.TextUI;
import com.zennoria.hbs.printdesigner.ui.XMLUI;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

public class TextAllignListener {
	
	/**
	 * 对齐方式(combo)事件
	
	 */
	private SelectionAdapter selectionListener;
	public SelectionAdapter getSelectionListener() {
		return selectionListener;
	}
	public void setSelectionListener(SelectionAdapter selectionListener) {
		this.selectionListener = selectionListener;
	}
	public TextAllignListener(final XMLUI xmlUI,final TextUI textUI) {
		selectionListener=new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				// The untrimmed order text must be a key in the control map.
				TextInfo textInfo=(TextInfo) ControlManager.getMap().get(textUI.getOrderText().getText());
				textInfo.setHorallign(textUI.getHorAllignCombo().getText());
				// The layout is saved and read back so the display is rebuilt with the new
				// alignment; this uses C:/3.xml, not the printdesigner folder.
				// A save that failed is not read back, so an older C:/3.xml never replaces the layout.
				if (new XMLAction().save(xmlUI, "C:/3.xml")) {
					new XMLAction().read("C:/3.xml", xmlUI);
				}
			}
		};
	}

}
