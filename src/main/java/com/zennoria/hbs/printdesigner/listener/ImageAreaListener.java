/*
 * Clicking the image-area widget converts its current pixel bounds to paper coordinates. It stores
 * them in the paper's first or second image rectangle, chosen by which copy radio button is
 * selected on the basic settings panel. The same values then fill that panel's X, Y, width and
 * height fields. Focus marks on the paper are then cleared and the move border is shown. The
 * constructor only builds the adapter, and the caller registers it on the widget.
 */
package com.zennoria.hbs.printdesigner.listener;

import com.zennoria.hbs.printdesigner.control.BasicInfo;
import com.zennoria.hbs.printdesigner.ui.BasicUI;
import com.zennoria.hbs.printdesigner.ui.XMLUI;
import com.zennoria.hbs.printdesigner.util.CommonFuction;
import com.zennoria.hbs.printdesigner.util.MoveBorder;

import org.eclipse.swt.events.MouseAdapter;
import org.eclipse.swt.events.MouseEvent;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.widgets.Text;

public class ImageAreaListener {

	/**
	 * Used only as a divisor, followed by Math.rint. For example, an x of 400 px gives 400 / 3.79
	 * ≈ 105.5, which is stored as 106.
	 */
	private final double scale = 3.7904761904761903;   // 界面像素与纸张坐标之间的缩放比例
	private MouseAdapter mouseAdapter;                 // 鼠标事件adapter

	public MouseAdapter getMouseAdapter() {
		return mouseAdapter;
	}

	public void setMouseAdapter(MouseAdapter mouseAdapter) {
		this.mouseAdapter = mouseAdapter;
	}

	public ImageAreaListener(final XMLUI xmlUI, final Text imageCanvas,
			final MoveBorder border) {

		setMouseAdapter(new MouseAdapter() {

			@Override
			public void mouseDown(MouseEvent arg0) {
				BasicInfo paper = xmlUI.getPaper();
				BasicUI basicUI = xmlUI.getBasicUI();
				// The basic panel is put in the config area before its fields are filled, so the
				// clicked area's values show up whichever editor was open.
				xmlUI.getConfigScrolledComposite().setContent(basicUI);
				if (basicUI.getPaperSelectButtonOne().getSelection()) {  // 第一/第二 联配置选中状态
					// 将对应保存的第一联所有信息放入相应的控件中，实现图片区域信息的同步
					Rectangle imageRectangle = imageCanvas.getBounds();  // image的bound信息
					// The rectangle is rebuilt on every click, so any change to the widget's
					// bounds since the last click is picked up.
					paper.setGraphRectangleFir(new Rectangle((int) Math.rint(imageRectangle.x / scale),
									(int) Math.rint(imageRectangle.y / scale),
									(int) Math.rint(imageRectangle.width / scale),
									(int) Math.rint(imageRectangle.height / scale)));
					Rectangle rectangle = paper.getGraphRectangleFir();  // 从相应的paper里取得数据
					basicUI.getCoordinateXText().setText(Integer.toString(rectangle.x));
					basicUI.getCoordinateYText().setText(Integer.toString(rectangle.y));
					basicUI.getImageHeightText().setText(Integer.toString(rectangle.height));
					basicUI.getImageWidthText().setText(Integer.toString(rectangle.width));
				} else {
					Rectangle imageRectangle = imageCanvas.getBounds();  
					// Same conversion as the first branch, but stored in the second slot, so each
					// copy keeps its own image area.
					paper.setGraphRectangleSec(new Rectangle((int) Math.rint(imageRectangle.x / scale),
									(int) Math.rint(imageRectangle.y / scale),
									(int) Math.rint(imageRectangle.width / scale),
									(int) Math.rint(imageRectangle.height / scale)));
					Rectangle rectangle = paper.getGraphRectangleSec();
					basicUI.getCoordinateXText().setText(Integer.toString(rectangle.x));
					basicUI.getCoordinateYText().setText(Integer.toString(rectangle.y));
					basicUI.getImageHeightText().setText(Integer.toString(rectangle.height));
					basicUI.getImageWidthText().setText(Integer.toString(rectangle.width));
				}
				CommonFuction.clearPaperFocus(paper);
				border.setVisible(true);
			}

		});

	}
}
