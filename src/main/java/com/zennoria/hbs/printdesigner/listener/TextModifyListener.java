/*
 * Wraps SWT ModifyListener objects that do one of two jobs. One mirrors a TextInfo's text into the
 * value field of the XMLUI's text panel; the other resets a Text widget's background to white.
 * Each constructor fills only one of the two listener fields and leaves the other null, so callers
 * must read the getter that matches the constructor they used. Nothing happens until the returned
 * listener is added to a widget.
 */
package com.zennoria.hbs.printdesigner.listener;

import com.zennoria.hbs.printdesigner.control.TextInfo;
import com.zennoria.hbs.printdesigner.ui.XMLUI;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.widgets.Text;
import org.eclipse.wb.swt.SWTResourceManager;

public class TextModifyListener {
	private ModifyListener modifyListener;
	private ModifyListener textColorModifyListener;

	public TextModifyListener(TextInfo textInfo,final XMLUI xmlUI) {
		modifyListener= new ModifyListener() {
			@Override
			public void modifyText(ModifyEvent arg0) {
				// Only the "直接取值" type copies anything; for any other type both the panel's value
				// field and the TextInfo value stay as they were.
				if(textInfo.getType().equals("直接取值")){
					xmlUI.getTextUI().getValueText().setText(textInfo.getText());
					textInfo.setValue(textInfo.getText());
				}
			}
		};
	}
	
	/**
	 * 用于重置原来变色的文本框背景色
	 * @param text
	 */
	public TextModifyListener(final Text text) {
		textColorModifyListener = new ModifyListener(){
			@Override
			public void modifyText(ModifyEvent arg0) {
				text.setBackground(SWTResourceManager.getColor(SWT.COLOR_WHITE));
			}};
	}

	public ModifyListener getTextColorModifyListener() {
		return textColorModifyListener;
	}

	public void setTextColorModifyListener(
			ModifyListener textColorModifyListener) {
		this.textColorModifyListener = textColorModifyListener;
	}

	public ModifyListener getModifyListener() {
		return modifyListener;
	}

	public void setModifyListener(ModifyListener modifyListener) {
		this.modifyListener = modifyListener;
	}
}
