/*
 * Builds the handler for the image panel's fill-type combo. It finds the image control by the
 * panel's order text, stores the selected index as the fill type, resizes the control to match and
 * redraws it.
 */
package com.zennoria.hbs.printdesigner.listener;

import com.zennoria.hbs.printdesigner.control.BasicInfo;
import com.zennoria.hbs.printdesigner.control.ControlManager;
import com.zennoria.hbs.printdesigner.control.GraphInfo;
import com.zennoria.hbs.printdesigner.ui.XMLUI;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

/**
 * 填充类型的改变监听
 * 
 * 
 */
public class FillTypeSelectionListener {

	private SelectionAdapter fTSAdapter;

	public SelectionAdapter getfTSAdapter() {
		return fTSAdapter;
	}

	public void setfTSAdapter(SelectionAdapter fTSAdapter) {
		this.fTSAdapter = fTSAdapter;
	}

	public FillTypeSelectionListener(final XMLUI xmluI) {

		fTSAdapter = new SelectionAdapter() {

			public void widgetSelected(SelectionEvent e) {
				// 获取组件
				GraphInfo graphInfo = (GraphInfo) ControlManager.getMap().get(
						xmluI.getGraphUI().getOrderText().getText().trim());
				// The paper is read here because the stretched fill types take on its size.
				BasicInfo basicInfo = xmluI.getPaper();
				// 填充类型改变时
				graphInfo.setFilltype(xmluI.getGraphUI().getFillTypeCombo()
						.getSelectionIndex());

				// 改变了填充类型
				// 将组件缩放到起始状态
				if (graphInfo.getFilltype() == 0 || graphInfo.getFilltype() == 1) {
					// Fill types 0 and 1 return to the last size GraphControlListener saved while
					// the image was in one of those types. Any other index stretches the image to
					// the paper, e.g. a paper of 800 by 1000 gives an image of 800 by 1000.
					graphInfo.setSize(graphInfo.getTempSize());

				} else {
					graphInfo.setSize(basicInfo.getSize());
				}
				// Redrawing makes the image's paint listener draw again with the new fill type.
				graphInfo.redraw();
				// Focus moves to the name field once the fill type has been applied.
				xmluI.getGraphUI().getValueNameText().setFocus();
			}
		};
	}
}
