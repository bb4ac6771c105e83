/*
 * Intercepts the window's close request with an OK/Cancel dialog whose toggle offers to save the
 * layout to C:/printdesigner/3.xml. Cancel vetoes the close. OK with the toggle ticked saves first
 * and vetoes the close if that save fails. In every other OK case the shell is disposed.
 */
package com.zennoria.hbs.printdesigner.listener;

import com.zennoria.hbs.printdesigner.action.XMLAction;
import com.zennoria.hbs.printdesigner.ui.XMLUI;

import java.io.File;

import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.dialogs.MessageDialogWithToggle;
import org.eclipse.swt.events.ShellAdapter;
import org.eclipse.swt.events.ShellEvent;

public class ShellListener {
		
		private ShellAdapter shellAdapter;
		
		public ShellAdapter getShellAdapter() {
			return shellAdapter;
		}

		public void setShellAdapter(ShellAdapter shellAdapter) {
			this.shellAdapter = shellAdapter;
		}

		public ShellListener(final XMLUI xmlUI) {
			shellAdapter=new ShellAdapter() {
				// Setting doit to false on Cancel, the close box or Escape keeps the window open; on
				// OK the shell is disposed here directly.
				public void shellClosed(final ShellEvent e) {
					// The folder is created up front so the optional save has somewhere to write,
					// and the file name is always 3.xml.
					String path = "C:/printdesigner";
					if(path!=null){
						File file = new File(path);
						file.mkdirs();
						path = new StringBuilder(path).append("/" + 3 + ".xml").toString(); //  获取该路径
					}
					// The toggle starts unchecked, so pressing OK alone closes the window without
					// saving.
					MessageDialogWithToggle dialogWithToggle = new MessageDialogWithToggle(
						null, "Confirm Exit", null, "Exit printdesigner?", MessageDialog.QUESTION,
						new String[] { IDialogConstants.OK_LABEL, IDialogConstants.CANCEL_LABEL }, 0,
						new StringBuilder("Save to \"").append(path).append("\"").toString(), false);
					if (dialogWithToggle.open() != IDialogConstants.OK_ID) {   // 选择取消按钮
						e.doit = false;
					} else {														  // 选择确定按钮
						boolean toggleState = dialogWithToggle.getToggleState();   // 判断是否保存当前的配置文件
						if(toggleState) {										  // 选中
							XMLAction xmlAction = new XMLAction();
							if (!xmlAction.save(xmlUI, path)) {						// 将用户操作保存到文件中
								e.doit = false;										// 未保存则不关闭
								return;
							}
						}	
						// 关闭shell
						XMLUI.getShell().dispose();											
					}	
				}
			};
		}
}
