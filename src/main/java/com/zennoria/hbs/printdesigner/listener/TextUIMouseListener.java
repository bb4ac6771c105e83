/*
 * On mouse down, copies every field of a TextUI form back into the TextInfo stored in
 * ControlManager's map under the form's order text, so a click commits the form's edits to that
 * element. Mouse up and double click do nothing.
 */
package com.zennoria.hbs.printdesigner.listener;

import com.zennoria.hbs.printdesigner.control.ControlManager;
import com.zennoria.hbs.printdesigner.control.TextInfo;
import com.zennoria.hbs.printdesigner.control.XFont;
import com.zennoria.hbs.printdesigner.ui.TextUI;

import org.eclipse.swt.events.MouseEvent;
import org.eclipse.swt.events.MouseListener;

public class TextUIMouseListener {
	private MouseListener mouseListener;

	public MouseListener getMouseListener() {
		return mouseListener;
	}
	public void setMouseListener(MouseListener mouseListener) {
		this.mouseListener = mouseListener;
	}
	
	public TextUIMouseListener(final TextUI textUI) {
		super();
		mouseListener = new MouseListener() {
			@Override
			public void mouseUp(MouseEvent arg0) {
			}
			
			@Override
			public void mouseDown(MouseEvent arg0) {
				// The order text is the map key, and the map must already hold a TextInfo for it,
				// since the result is cast and used without a check.
				TextInfo textInfo = (TextInfo) ControlManager.getMap().get(textUI.getOrderText().getText());
				// Trimmed before storing, so a field holding only spaces is stored as an empty
				// string.
				if(textUI.getValueNameText().getText().trim().length()>0) {
					textInfo.setValueName(textUI.getValueNameText().getText().trim());
				}else {
					textInfo.setValueName("");
				}
				if(textUI.getValueText().getText().trim().length()>0) {
					textInfo.setText(textUI.getValueText().getText().trim());
				}else {
					textInfo.setText("");
				}
				textInfo.setType(textUI.getTypeTextCombo().getText());
				// Integer.parseInt throws NumberFormatException on an empty or non-numeric field,
				// which stops the update partway and leaves the setters above already applied.
				textInfo.setLocation(Integer.parseInt(textUI.getCoordinateXText().getText()),Integer.parseInt(textUI.getCoordinateYText().getText()));
				// Only the width comes from the form and the height is kept, so a size of 80x20
				// with width "120" entered becomes 120x20.
				textInfo.setSize(Integer.parseInt(textUI.getWidthText().getText()),textInfo.getSize().y);
				XFont xFont = new XFont(textUI.getFontNameCombo().getText(),Integer.parseInt(textUI.getFontStyleText().getText()),Integer.parseInt(textUI.getFontSizeText().getText()));
				textInfo.setxFont(xFont);
				// Both the XFont and the font built from it are stored, so the two stay in step.
				textInfo.setFont(xFont.praseToFont());
				textInfo.setHorallign(textUI.getHorAllignCombo().getText());
			}
			@Override
			public void mouseDoubleClick(MouseEvent arg0) {
			}
		} ;
	}
}
