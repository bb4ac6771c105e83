/*
 * Builds a mouse listener for the image panel. On each press it copies the panel's fields into the
 * image control registered under the panel's order text: the name, the source path, the bounds and
 * the get-path value.
 */
package com.zennoria.hbs.printdesigner.listener;

import com.zennoria.hbs.printdesigner.control.ControlManager;
import com.zennoria.hbs.printdesigner.control.GraphInfo;
import com.zennoria.hbs.printdesigner.ui.GraphUI;

import org.eclipse.swt.events.MouseEvent;
import org.eclipse.swt.events.MouseListener;

/**
 * 图片鼠标事件
 * 
 * 
 */
public class GraphUIMouseListener {

	private MouseListener mouseListener;

	public MouseListener getMouseListener() {
		return mouseListener;
	}

	public void setMouseListener(MouseListener mouseListener) {
		this.mouseListener = mouseListener;
	}

	public GraphUIMouseListener(final GraphUI graphUI) {
		mouseListener = new MouseListener() {
			@Override
			public void mouseUp(MouseEvent e) {

			}

			@Override
			public void mouseDown(MouseEvent e) {
				// The order text is used as the map key exactly as typed, without trimming.
				GraphInfo graphInfo = (GraphInfo) ControlManager.getMap().get(
						graphUI.getOrderText().getText());
				graphInfo.setValueName(graphUI.getValueNameText().getText()
						.trim());
				graphInfo.setPath(graphUI.getPathText().getText().trim());

				String width = graphUI.getWidthText().getText().trim();
				String height = graphUI.getHeightText().getText().trim();
				// An empty width or height field falls back to the control's current size. For
				// example, an empty width with the image 120 wide becomes "120".
				if (width.length() == 0) {
					width = Integer.toString(graphInfo.getSize().x);
				}

				if (height.length() == 0) {
					height = Integer.toString(graphInfo.getSize().y);
				}

				// X and Y have no fallback. Empty or non-numeric text makes Integer.parseInt throw
				// NumberFormatException, after the name and path above have already been set and
				// before the get-path is set.
				graphInfo.setBounds(Integer.parseInt(graphUI.getCoordinateXText().getText()
						.trim()), Integer.parseInt(graphUI.getCoordinateYText().getText().trim()),
						Integer.parseInt(width), Integer.parseInt(height));

				graphInfo.setGetPath(graphUI.getGetPathText().getText().trim());

			}

			@Override
			public void mouseDoubleClick(MouseEvent e) {

			}

		};
	}

}
