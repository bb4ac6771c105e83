/*
 * When the mouse is pressed over the line editor, this reads every field of that editor. It writes
 * them into the line control registered under the editor's order text. It then recomputes the
 * line's bounds and attaches a paint listener to it. Double-click and release do nothing.
 */
package com.zennoria.hbs.printdesigner.listener;

import com.zennoria.hbs.printdesigner.control.ControlManager;
import com.zennoria.hbs.printdesigner.control.LineInfo;
import com.zennoria.hbs.printdesigner.ui.LineUI;
import com.zennoria.hbs.printdesigner.util.CommonFuction;

import org.eclipse.swt.events.MouseEvent;
import org.eclipse.swt.events.MouseListener;
import org.eclipse.swt.graphics.Point;

public class LineUIMouseListener {

	// 画线ui上的鼠标监听
	private MouseListener mouseListener;
	public MouseListener getMouseListener() {
		return mouseListener;
	}
	public void setMouseListener(MouseListener mouseListener) {
		this.mouseListener = mouseListener;
	}
	
	// 线的ui鼠标点击事件监听的逻辑
	public LineUIMouseListener(final LineUI lineUI) {
		// 处理ConfigShow界面元素逻辑
		mouseListener=new MouseListener() {

			@Override
			public void mouseDoubleClick(MouseEvent arg0) {			
			}

			// 保存设置好的参数
			@Override
			public void mouseDown(MouseEvent arg0) {
				// The trimmed order text is both the registry key and, parsed on the next line,
				// the stored order. A non-numeric coordinate throws NumberFormatException after
				// the order and name are already set.
				LineInfo lineInfo=(LineInfo) ControlManager.getMap().get(lineUI.getOrderText().getText().trim());
				lineInfo.setOrder(Integer.parseInt(lineUI.getOrderText().getText().trim()));
				lineInfo.setValueName(lineUI.getValueNameText().getText().trim());
				Point startCoordinate= new Point(
						Integer.parseInt(lineUI.getStartCoordinateXText().getText().trim()),
						Integer.parseInt(lineUI.getStartCoordinateYText().getText().trim()));
				Point endCoordinate=new Point(
						Integer.parseInt(lineUI.getEndCoordinateXText().getText().trim()),
						Integer.parseInt(lineUI.getEndCoordinateYText().getText().trim()));
				lineInfo.setShapeType(lineUI.getShapeTypeCombo().getText());
				lineInfo.setStartCoordinate(startCoordinate);
				lineInfo.setEndCoordinate(endCoordinate);
				// Called after both endpoints and the shape type are stored, so it sees the new
				// values.
				CommonFuction.setLineBounds(lineInfo);
				lineInfo.addPaintListener(new ControlPaintListener(lineInfo).getLinePaintListener());
				// An empty width or gray field falls back to 1. Any other non-numeric text throws.
				if(lineUI.getWidthText().getText().trim().length()>0)
					lineInfo.setWidth(Integer.parseInt(lineUI.getWidthText().getText().trim()));
				else
					lineInfo.setWidth(1);
				if(lineUI.getColorGrayText().getText().trim().length()>0)
					lineInfo.setColorGray(Integer.parseInt(lineUI.getColorGrayText().getText().trim()));
				else
					lineInfo.setColorGray(1);
			}	
			@Override
			public void mouseUp(MouseEvent arg0) {
			}			
		};
	}
}
