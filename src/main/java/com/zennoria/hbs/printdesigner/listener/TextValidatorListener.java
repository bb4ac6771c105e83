/*
 * Keeps a Text from being left blank. Losing focus while it holds only whitespace queues a refocus
 * and a red background, and gaining focus resets the colour to white.
 */
package com.zennoria.hbs.printdesigner.listener;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.FocusEvent;
import org.eclipse.swt.events.FocusListener;
import org.eclipse.swt.widgets.Text;
import org.eclipse.wb.swt.SWTResourceManager;

public class TextValidatorListener {
	
	private FocusListener focusListener;

	public FocusListener getFocusListener() {
		return focusListener;
	}

	public void setFocusListener(FocusListener focusListener) {
		this.focusListener = focusListener;
	}
	
	public TextValidatorListener(final Text text) {
		focusListener = new FocusListener(){
			@Override
			public void focusLost(FocusEvent arg0) {
				if(text.getText().trim().length()==0){
					// asyncExec runs later on the UI thread, after the white set below, so a blank
					// field ends up red and focused.
					text.getDisplay().asyncExec(new Runnable(){
						@Override
						public void run() {
							text.setFocus();
							text.setBackground(SWTResourceManager.getColor(SWT.COLOR_RED));
						}
					});
				}
				// Runs for both blank and filled fields; for a filled one this is the only visible
				// effect.
				text.setBackground(SWTResourceManager.getColor(SWT.COLOR_WHITE));
			}
			@Override
			public void focusGained(FocusEvent arg0) {
				text.setBackground(SWTResourceManager.getColor(SWT.COLOR_WHITE));
			}
			
		};
	}
}
