/*
 * Each mouse press over the tab folder first writes the layout to C:/printdesigner/3.xml. If the
 * press falls on the tab titled "XML", loadTextFromFile shows that file in the XML text widget. It
 * also highlights the order value of the element editor currently in the config area.
 * saveTextToFile writes the widget's text back to a file.
 */
package com.zennoria.hbs.printdesigner.listener;

import com.zennoria.hbs.printdesigner.action.XMLAction;
import com.zennoria.hbs.printdesigner.ui.BasicUI;
import com.zennoria.hbs.printdesigner.ui.GraphUI;
import com.zennoria.hbs.printdesigner.ui.LineUI;
import com.zennoria.hbs.printdesigner.ui.TextUI;
import com.zennoria.hbs.printdesigner.ui.XMLUI;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;

import org.eclipse.swt.events.MouseEvent;
import org.eclipse.swt.events.MouseListener;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.TabFolder;
import org.eclipse.swt.widgets.TabItem;

/**
 * Tabfoder上编辑条点击事件
 * 每次点击都先保存当前xml，点击XML时，将该xml内容显示到xml界面
 */
public class TabFolderListener {
	
	private MouseListener mouseListener;//鼠标监听器

	public MouseListener getMouseListener() {
		return mouseListener;
	}

	public void setMouseListener(MouseListener mouseListener) {
		this.mouseListener = mouseListener;
	}
	
	public TabFolderListener(final XMLUI xmlUI,final TabFolder tab){
		mouseListener=new MouseListener(){

			@Override
			public void mouseDoubleClick(MouseEvent arg0) {
			}

			@Override
			public void mouseDown(MouseEvent arg0) {
				// Event coordinates are relative to the tab folder, the same space
				// TabItem.getBounds uses, so contains() finds the tab under the pointer.
				Point point=new Point(arg0.x,arg0.y);
				TabItem[] items=tab.getItems();
			    String userPath="C:/printdesigner";
			    if(userPath!=null){
					File file = new File(userPath);
					if(!file.exists()){
						file.mkdirs();
					}
					userPath = new StringBuilder(userPath).append("/"+ (3) +".xml").toString();
				}
				XMLAction fileAction=new XMLAction();
				// The save runs before the hit test, so any press, even on the Design tab,
				// rewrites the file, and the XML tab shows the layout just saved.
				fileAction.save(xmlUI, userPath);
				for(int i=0;i<items.length;i++){
					if(items[i].getBounds().contains(point)){
						if(items[i].getText().equals("XML")){
							loadTextFromFile(xmlUI, userPath);
						}else if(items[i].getText().equals("Design")){
						}
					}
				}
			}

			@Override
			public void mouseUp(MouseEvent arg0) {				
			}
			
		};
	}
	
	// 将指定文件的内容读取并展示到text中
		public boolean loadTextFromFile(XMLUI xmlUI,String fileName) {
			try {
				BufferedReader bufferedReader = new BufferedReader(
						new InputStreamReader(new FileInputStream(
								new File(fileName)), "UTF-8"));
				StringBuffer buffer = new StringBuffer();
				String readString = null;
				try {
					// Each line, including the last, gets \r\n appended, whatever ending it had in
					// the file.
					while ((readString = bufferedReader.readLine()) != null) {
						buffer.append(readString);
						buffer.append("\r\n");
					}
				} finally {
					bufferedReader.close();
				}
				xmlUI.getText().setText(buffer.toString());
				
				String normal="<PARAM NAME=\"ORDER\">";
				
				String order = "";
				// The order comes from whichever of the four editor types is showing. Any other
				// content leaves it empty, and the method returns false with the text already
				// loaded.
				Control content = xmlUI.getConfigScrolledComposite().getContent();
				if(content instanceof BasicUI){
					order = ((BasicUI)content).getOrderText().getText();
				}else if(content instanceof TextUI){
					order = ((TextUI)content).getOrderText().getText();
				}else if(content instanceof LineUI){
					order = ((LineUI)content).getOrderText().getText();
				}else if(content instanceof GraphUI){
					order = ((GraphUI)content).getOrderText().getText();
				}
				if(order.length() > 0){//序号如果非空，即有选中的
					String match=normal+order;
					int matchIndex = buffer.toString().indexOf(match);
					if(matchIndex < 0){//文件中没有该序号，不选中
						return false;
					}
					// Only the order digits after the 20-character tag are selected. For example,
					// order "5" found at index 100 gives start 120 and end 121.
					int start=matchIndex+normal.length();
					int end = start + order.length();
					System.out.println(start + "kaishi" + end);
					xmlUI.getText().setSelection(start, end);
				}else{
					return false;
				}
				return true;
			} catch (IOException e) {
				return false;
			}
		}
		
		// 将内容text中内容存储到指定文件中
		public boolean saveTextToFile(XMLUI xmlUI,String fileName) {
			try {
				// The widget's whole text replaces the file's content, and any IOException returns
				// false.
				FileWriter fileWriter = new FileWriter(fileName);
				fileWriter.write(xmlUI.getText().getText());
				fileWriter.close();
				return true;
			} catch (IOException e) {
				return false;
			}
		}
	
}
