/*
 * Builds the handler for the exit action. It asks for confirmation in a dialog whose checkbox
 * offers to save the design as an XML file in a fixed directory. It disposes the main shell only
 * when the user confirms and any save that was asked for succeeds.
 */
package com.zennoria.hbs.printdesigner.listener;

import com.zennoria.hbs.printdesigner.action.XMLAction;
import com.zennoria.hbs.printdesigner.ui.XMLUI;

import java.io.File;

import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.dialogs.MessageDialogWithToggle;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

/**
 * 退出事件
 * 
 * 
 */
public class ExitListener {

	private SelectionAdapter selectionAdapter;

	public SelectionAdapter getSelectionAdapter() {
		return selectionAdapter;
	}

	public void setSelectionAdapter(SelectionAdapter selectionAdapter) {
		this.selectionAdapter = selectionAdapter;
	}

	public ExitListener(final XMLUI xmluI) {
		selectionAdapter = new SelectionAdapter() {

			@Override
			public void widgetSelected(SelectionEvent e) {

				// The directory is created before the dialog opens, so it exists whatever the user
				// then chooses. The file name is then appended to form the save path shown in the
				// checkbox label.
				String path = "C:/printdesigner";
				if (path != null) {
					File file = new File(path);
					file.mkdirs();
					path = path + "/3.xml";
				}

				// Button 0 (OK) is the default, and the save checkbox starts unticked, so nothing
				// is saved unless the user ticks it.
				MessageDialogWithToggle dialog = new MessageDialogWithToggle(
						null, "Confirm Exit", null, "Exit printdesigner?",
						MessageDialog.QUESTION, new String[] {
								IDialogConstants.OK_LABEL,
								IDialogConstants.CANCEL_LABEL },
						0, "Save to \"" + path + "\"", false);

				int opt = dialog.open();

				// Only a return code of 0 (OK) continues to the exit. Cancel (1), and the close box
				// or Escape (SWT.DEFAULT), keep the app open.
				if (opt != 0) {
					// Clearing doit tells the caller that the event was not carried out.
					e.doit = false;
				} else {
					boolean toggleState = dialog.getToggleState();
					if (toggleState) {
						// 保存; a save that failed keeps the app open
						if (!new XMLAction().save(xmluI, path)) {
							// This return skips the dispose, so the shell stays open after a save
							// that reported failure.
							return;
						}
					}
					// The shell is disposed only on OK, either with no save asked for or after a
					// save that succeeded.
					XMLUI.getShell().dispose();
				}
			}
		};
	}
}
