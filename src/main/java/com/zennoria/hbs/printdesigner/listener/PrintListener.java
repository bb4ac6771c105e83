/*
 * Clicking print saves the current layout to C:/printdesigner/3.xml. Only if that save succeeds
 * does it start C:\printdesigner\PrintTest.exe with a JSON receipt-type argument and a folder
 * path.
 */
package com.zennoria.hbs.printdesigner.listener;

import com.zennoria.hbs.printdesigner.action.XMLAction;
import com.zennoria.hbs.printdesigner.ui.XMLUI;

import java.io.File;
import java.io.IOException;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

// 本地打印
public class PrintListener {
	private SelectionAdapter selectionAdapter;
	public SelectionAdapter getSelectionAdapter() {
		return selectionAdapter;
	}

	public void setSelectionAdapter(SelectionAdapter selectionAdapter) {
		this.selectionAdapter = selectionAdapter;
	}	

	public PrintListener(final XMLUI xmlUI) {
		selectionAdapter=new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				String userPath="C:/printdesigner";
				File file = new File(userPath);
				if(!file.exists()){
					file.mkdirs();
				}
				String newPath = new StringBuilder(userPath).append("/"+ (3) +".xml").toString();
				XMLAction fileAction=new XMLAction();
				// A save that failed prints nothing, rather than an older file.
				if (!fileAction.save(xmlUI, newPath)) {
					return;
				}
				
				try {
					String cmd="C:\\printdesigner\\PrintTest.exe ";      // 发票
					String json="[{\\\"receiptType\\\":3}] ";   
					cmd=cmd+json+userPath;
					// Runtime.exec(String) splits the command on whitespace. The program therefore
					// gets two arguments: the JSON text, whose quotes are still preceded by
					// backslashes, and C:/printdesigner. exec does not wait for the program to
					// finish.
					Runtime.getRuntime().exec(cmd);
				} catch (IOException e1) {e1.printStackTrace(); }	
			}
		};
	}



}
