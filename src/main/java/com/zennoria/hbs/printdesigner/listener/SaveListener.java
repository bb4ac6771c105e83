/*
 * Clicking save shows a save dialog limited to *.xml. If the user picks a name, the current layout
 * is written there through XMLAction.save with the main window.
 */
package com.zennoria.hbs.printdesigner.listener;

import com.zennoria.hbs.printdesigner.action.XMLAction;
import com.zennoria.hbs.printdesigner.ui.XMLUI;

import java.io.File;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.FileDialog;

public class SaveListener {
	
	private SelectionAdapter selectionAdapter;	
	
	public SelectionAdapter getSelectionAdapter() {
		return selectionAdapter;
	}

	public void setSelectionAdapter(SelectionAdapter selectionAdapter) {
		this.selectionAdapter = selectionAdapter;
	}

	public SaveListener(final XMLUI xmlUI) {
		selectionAdapter=new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				FileDialog fd = new FileDialog(XMLUI.getShell(), SWT.SAVE);
				fd.setFilterPath(System.getProperty("JAVA.HOME"));
				String[] filterExt = { "*.xml" };
				fd.setFilterExtensions(filterExt);
				String[] filterNames = { "Text Files(*.xml)" };
				fd.setFilterNames(filterNames);
				// open() returns null when the dialog is cancelled, and then nothing is written.
				String selected = fd.open();
				if (selected != null) {
					File selectedFile = new File(selected);
					XMLAction fileAction = new XMLAction();
					fileAction.save(xmlUI, selected);
				}
			}
		};
	}
}
