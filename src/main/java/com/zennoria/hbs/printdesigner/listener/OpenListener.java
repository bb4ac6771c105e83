/*
 * Clicking the open action shows a file dialog limited to *.xml. If a file is chosen, its path
 * goes to XMLAction.read along with the main window. The config scroll area is then emptied, so no
 * editor from the previous layout stays visible.
 */
package com.zennoria.hbs.printdesigner.listener;

import com.zennoria.hbs.printdesigner.action.XMLAction;
import com.zennoria.hbs.printdesigner.ui.XMLUI;

import java.io.File;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.FileDialog;

public class OpenListener {
	
	private SelectionAdapter selectionAdapter;
	
	public SelectionAdapter getSelectionAdapter() {
		return selectionAdapter;
	}

	public void setSelectionAdapter(SelectionAdapter selectionAdapter) {
		this.selectionAdapter = selectionAdapter;
	}	

	public OpenListener(final XMLUI xmlUI) {
		selectionAdapter=new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				FileDialog fd = new FileDialog(XMLUI.getShell(),
						SWT.OPEN);
				fd.setFilterPath(System.getProperty("JAVA.HOME"));
				String[] filterExt = { "*.xml"};
				fd.setFilterExtensions(filterExt);
				String[] filterNames = { "Text Files(*.xml)" };
				fd.setFilterNames(filterNames);
				// open() returns null when the dialog is cancelled, and then nothing is read.
				String selected = fd.open();
				if(selected!=null){
					File selectedFile = new File(selected);
					XMLAction fileAction=new XMLAction();
					fileAction.read(selected,xmlUI);
					xmlUI.getConfigScrolledComposite().setContent(null);
				}
			}			
		};
	}

}
