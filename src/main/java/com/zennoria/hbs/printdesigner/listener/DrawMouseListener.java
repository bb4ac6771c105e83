/*
 * Builds the mouse listener that places new controls on the paper when a toolbar tool has been
 * armed. On each press it checks the tool flags in a fixed order and creates one control at the
 * press point: a text field, one of four line kinds, a rectangle, rounded rectangle or oval, or an
 * image. Each new control is registered in ControlManager's map, given a default name and its
 * border and listeners, and its tool flag is cleared. When no flag is set, the press shows the
 * paper's own settings panel instead. The running counter that keys the map lives in
 * ControlManager; each press reads it first and writes it back last, and each branch that creates
 * a control advances it exactly once.
 */
package com.zennoria.hbs.printdesigner.listener;

import com.zennoria.hbs.printdesigner.control.BasicInfo;
import com.zennoria.hbs.printdesigner.control.ControlManager;
import com.zennoria.hbs.printdesigner.control.GraphInfo;
import com.zennoria.hbs.printdesigner.control.LineInfo;
import com.zennoria.hbs.printdesigner.control.TextInfo;
import com.zennoria.hbs.printdesigner.control.XFont;
import com.zennoria.hbs.printdesigner.ui.BasicUI;
import com.zennoria.hbs.printdesigner.ui.ToolUI;
import com.zennoria.hbs.printdesigner.ui.XMLUI;
import com.zennoria.hbs.printdesigner.util.CommonFuction;
import com.zennoria.hbs.printdesigner.util.MoveBorder;

import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.ScrolledComposite;
import org.eclipse.swt.events.MouseAdapter;
import org.eclipse.swt.events.MouseEvent;
import org.eclipse.swt.events.MouseListener;
import org.eclipse.swt.widgets.Text;
import org.eclipse.wb.swt.SWTResourceManager;

/**
 * 画图的鼠标监听
 * 
 * 
 */
public class DrawMouseListener {

	/**
	 * The listener built by the constructor; callers fetch it with getMouseListener and attach it
	 * themselves.
	 */
	private MouseListener mouseListener;
	// 记录flag,在点击鼠标时记录按顺序添加ownedcontrol
	private static int record_flag = 0;

	/**
	 * The tool bar and the settings pane are captured once here. The flags are read at each press,
	 * so a tool armed after construction still takes effect.
	 */
	public DrawMouseListener(final XMLUI xmluI, final BasicInfo basicInfo) {
		final ToolUI toolUI = xmluI.getToolUI();
		final ScrolledComposite configScrolledComposite = xmluI
				.getConfigScrolledComposite();
		mouseListener = new MouseListener() {

			@Override
			public void mouseUp(MouseEvent e) {
			}

			@Override
			public void mouseDown(MouseEvent e) {
				// Reload the counter from ControlManager at the start of every press, so this
				// static field is only a working copy of the shared record.
				record_flag = ControlManager.getRecord();
				// The branches are tried in this order and only the first raised flag is served.
				// Any other raised flag stays 1 and is served by the next press.
				if (toolUI.getTextToolItem().getFlag() == 1) {// 添加文本域
					TextInfo textInfo = new TextInfo(basicInfo, SWT.BORDER
							| SWT.WRAP | SWT.MULTI | SWT.LEFT);
					// A new text field starts at 50 by 30 pixels with its top-left corner at the
					// press point.
					textInfo.setBounds(e.x, e.y, 50, 30);

					XFont xFont = basicInfo.getxFont();
					// The text field gets a new XFont built from the paper's name, size and style,
					// so later font edits on the field go to its own XFont object and not to the
					// paper's.
					textInfo.setxFont(new XFont(xFont.getFontName(), xFont
							.getFontSize(), xFont.getFontStyle()));
					textInfo.setFont(xFont.praseToFont());

					textInfo.setBackground(SWTResourceManager.getColor(
							SWT.COLOR_WHITE));
					MoveBorder moveBorder = MoveBorder.getMoveBorder(textInfo);
					CommonFuction.clearPaperFocus(basicInfo);
					// Only this branch checks the border for null; the text field is still stored
					// and wired if there is no border.
					if (moveBorder != null) {
						moveBorder.setVisible(true);
						moveBorder.computeLocationByTarget();
						moveBorder.addMoveListener();
					}
					// 保存组件
					textInfo.setOrder(record_flag);
					// The map key is the counter as a decimal string, e.g. 5 gives "5". The same
					// number is stored as the order, and the property panels later look the
					// control up by that order text.
					ControlManager.getMap().put(Integer.toString(record_flag),
							textInfo);

					// 添加默认的changename
					textInfo.setValueName("printarea" + record_flag++);

					// 添加MouseListener监听
					textInfo.addMouseListener(
							new ControlMouseListener(textInfo, xmluI,
									moveBorder).getTextMouseAdapter());
					// 添加FocusListener监听
					textInfo.addFocusListener(
							new ControlFocusListener(textInfo, xmluI,
									moveBorder).getTextFocusListener());
					// 添加KeyListener监听
					textInfo.addKeyListener(new DrawKeyListener(xmluI, textInfo)
							.getKeyListener());
					// 添加TextModifyListner监听
					textInfo.addModifyListener(
							new TextModifyListener(textInfo, xmluI)
									.getModifyListener());
					// Set after the TextModifyListener, so the value follows the text shown.
					textInfo.setText("文本域");
					// 添加ControlListener()监听
					textInfo.addControlListener(
							new ToScaleControlListener(textInfo, xmluI)
									.getToScaleControlAdapter());

					// Lowering the flag makes the tool one-shot, so the next press on the paper
					// does not create a second text field.
					toolUI.getTextToolItem().setFlag(0);

				} else if (toolUI.getLine1().getFlag() == 1
						|| toolUI.getLineToolItem().getFlag() == 1) {
					// 添加直线

					LineInfo lineInfo = new LineInfo(basicInfo, SWT.NONE);
					lineInfo.setBounds(e.x, e.y,
							basicInfo.getSize().x - 200, lineInfo.getWidth() * 5);
					lineInfo.setBackground(SWTResourceManager.getColor(
							SWT.COLOR_WHITE));

					MoveBorder moveBorder = MoveBorder.getMoveBorder(lineInfo);
					CommonFuction.clearPaperFocus(basicInfo);

					// This shows the border handles for this horizontal line kind. The other line
					// branches call their own setLineNVisible, and the three shape branches call
					// none of them.
					moveBorder.setLine1Visible(true);

					// 保存组件
					lineInfo.setOrder(record_flag);
					ControlManager.getMap().put(Integer.toString(record_flag),
							lineInfo);

					// 设置shapeType
					lineInfo.setShapeType("直线");
					// Line types by branch: 0 here, 1 for Line2, 2 for Line3 and for the three
					// shapes, and 3 for Line4.
					lineInfo.setLineType(0);

					// 添加默认valueName
					lineInfo.setValueName("直线" + record_flag++);

					moveBorder.computeLocationByTarget();
					moveBorder.addMoveListener();
					// 设置paintListener监听器
					lineInfo.addPaintListener(
							new ControlPaintListener(lineInfo)
									.getLinePaintListener());
					// 添加线的鼠标监听功能
					lineInfo.addMouseListener(
							new ControlMouseListener(lineInfo, xmluI,
									moveBorder).getLineMouseAdapter());
					// 添加FocusListener监听
					lineInfo.addFocusListener(
							new ControlFocusListener(lineInfo, xmluI,
									moveBorder).getLineFocusListener());
					// 添加KeyListener监听
					lineInfo.addKeyListener(new DrawKeyListener(xmluI, lineInfo)
							.getKeyListener());
					// 添加ControlListener监听
					lineInfo.addControlListener(
							new ToScaleControlListener(lineInfo, xmluI)
									.getToScaleControlAdapter());

					// Both flags are cleared, because either one of them leads into this branch.
					toolUI.getLine1().setFlag(0);
					toolUI.getLineToolItem().setFlag(0);

				} else if (toolUI.getLine2().getFlag() == 1) {

					CommonFuction.clearPaperFocus(basicInfo);
					// 添加线2
					LineInfo lineInfo = new LineInfo(basicInfo, SWT.NONE);
					lineInfo.setBounds(e.x, e.y,
							lineInfo.getWidth() * 5, basicInfo.getSize().y - 300);
					lineInfo.setBackground(SWTResourceManager.getColor(
							SWT.COLOR_WHITE));
					// Unlike the Line1 branch, this branch and every one after it marks the new
					// control as not editable.
					lineInfo.setEditable(false);

					// 保存组件
					lineInfo.setOrder(record_flag);
					// The control is stored under the current key before the name's
					// post-increment, so the key and the number in the name match.
					ControlManager.getMap().put(Integer.toString(record_flag),
							lineInfo);

					// 设置线型
					lineInfo.setLineType(1);

					// 设置shapeType
					lineInfo.setShapeType("直线");

					// 添加默认ValueName
					lineInfo.setValueName("直线" + record_flag++);

					MoveBorder moveBorder = MoveBorder.getMoveBorder(lineInfo);
					moveBorder.setLine2Visible(true);
					moveBorder.computeLocationByTarget();
					moveBorder.addMoveListener();

					// The line is drawn by the shared line paint listener, which reads the line
					// type and shape type set above.
					lineInfo.addPaintListener(
							new ControlPaintListener(lineInfo)
									.getLinePaintListener());
					// 添加线的鼠标监听功能
					lineInfo.addMouseListener(
							new ControlMouseListener(lineInfo, xmluI,
									moveBorder).getLineMouseAdapter());
					// 添加FocusListener监听
					lineInfo.addFocusListener(
							new ControlFocusListener(lineInfo, xmluI,
									moveBorder).getLineFocusListener());
					// 添加 KeyListener监听
					lineInfo.addKeyListener(new DrawKeyListener(xmluI, lineInfo)
							.getKeyListener());
					// 添加controlListener监听
					lineInfo.addControlListener(
							new ToScaleControlListener(lineInfo, xmluI)
									.getToScaleControlAdapter());

					toolUI.getLine2().setFlag(0);

				} else if (toolUI.getLine3().getFlag() == 1) {

					CommonFuction.clearPaperFocus(basicInfo);

					// 添加线3
					LineInfo lineInfo = new LineInfo(basicInfo, SWT.NO_BACKGROUND);
					// Line3, Line4 and the three shapes all start as a 50 by 50 box at the press
					// point.
					lineInfo.setBounds(e.x, e.y, 50, 50);
					lineInfo.setBackground(SWTResourceManager.getColor(
							SWT.COLOR_WHITE));
					lineInfo.setEditable(false);

					// 选中
					MoveBorder moveBorder = MoveBorder.getMoveBorder(lineInfo);
					moveBorder.setLine3Visible(true);

					// 保存组件
					lineInfo.setOrder(record_flag);
					ControlManager.getMap().put(Integer.toString(record_flag),
							lineInfo);

					// 设置线型
					lineInfo.setLineType(2);

					// 设置shapeType
					lineInfo.setShapeType("直线");

					// 添加默认ValueName
					lineInfo.setValueName("直线" + record_flag++);

					moveBorder.computeLocationByTarget();
					moveBorder.addMoveListener();

					lineInfo.addPaintListener(
							new ControlPaintListener(lineInfo)
									.getLinePaintListener());
					// 添加线的鼠标监听功能
					lineInfo.addMouseListener(
							new ControlMouseListener(lineInfo, xmluI,
									moveBorder).getLineMouseAdapter());
					// 添加FocusListener监听
					lineInfo.addFocusListener(
							new ControlFocusListener(lineInfo, xmluI,
									moveBorder).getLineFocusListener());
					// 添加KeyListener监听
					lineInfo.addKeyListener(new DrawKeyListener(xmluI, lineInfo)
							.getKeyListener());
					// 添加ControlListener监听
					lineInfo.addControlListener(
							new ToScaleControlListener(lineInfo, xmluI)
									.getToScaleControlAdapter());

					toolUI.getLine3().setFlag(0);

				} else if (toolUI.getLine4().getFlag() == 1) {
					CommonFuction.clearPaperFocus(basicInfo);

					// 添加线4
					LineInfo lineInfo = new LineInfo(basicInfo, SWT.NONE);
					lineInfo.setBounds(e.x, e.y, 50, 50);
					lineInfo.setBackground(SWTResourceManager.getColor(
							SWT.COLOR_WHITE));
					lineInfo.setEditable(false);

					// 选中
					MoveBorder moveBorder = MoveBorder.getMoveBorder(lineInfo);
					moveBorder.setLine4Visible(true);
					// In this branch the border is positioned before the control is stored, and
					// its move listener is only added after the name is set.
					moveBorder.computeLocationByTarget();

					// 保存组件
					lineInfo.setOrder(record_flag);
					ControlManager.getMap().put(Integer.toString(record_flag),
							lineInfo);

					// 设置线型
					lineInfo.setLineType(3);

					// 设置shapeType
					lineInfo.setShapeType("直线");

					// 添加默认ValueName
					lineInfo.setValueName("直线" + record_flag++);

					moveBorder.addMoveListener();

					lineInfo.addPaintListener(
							new ControlPaintListener(lineInfo)
									.getLinePaintListener());

					// 添加线的鼠标监听功能
					lineInfo.addMouseListener(
							new ControlMouseListener(lineInfo, xmluI,
									moveBorder).getLineMouseAdapter());
					// 添加FocusListener监听
					lineInfo.addFocusListener(
							new ControlFocusListener(lineInfo, xmluI,
									moveBorder).getLineFocusListener());
					// 添加KeyListener监听
					lineInfo.addKeyListener(new DrawKeyListener(xmluI, lineInfo)
							.getKeyListener());
					// 添加controlListener监听
					lineInfo.addControlListener(
							new ToScaleControlListener(lineInfo, xmluI)
									.getToScaleControlAdapter());

					toolUI.getLine4().setFlag(0);

				} else if (toolUI.getRectangle().getFlag() == 1) {
					CommonFuction.clearPaperFocus(basicInfo);

					// 添加矩形
					LineInfo lineInfo = new LineInfo(basicInfo, SWT.NONE);
					// The three shape branches take line type 2, as a read shape does. They differ
					// only in the shapeType string, which also prefixes the default name, e.g. "方形7".
					lineInfo.setBounds(e.x, e.y, 50, 50);
					lineInfo.setBackground(SWTResourceManager.getColor(
							SWT.COLOR_WHITE));
					lineInfo.setEditable(false);

					// 选中
					MoveBorder moveBorder = MoveBorder.getMoveBorder(lineInfo);
					// The shape branches neither show the border here nor call a setLineNVisible
					// method; they only position the border and add its move listener.
					moveBorder.computeLocationByTarget();

					// 保存
					lineInfo.setOrder(record_flag);
					ControlManager.getMap().put(Integer.toString(record_flag),
							lineInfo);

					// 设置ShapeType
					lineInfo.setShapeType("方形");
					lineInfo.setLineType(2);

					// 添加默认ValueName
					lineInfo.setValueName("方形" + record_flag++);

					moveBorder.addMoveListener();

					lineInfo.addPaintListener(
							new ControlPaintListener(lineInfo)
									.getLinePaintListener());
					// 添加线的鼠标监听功能
					lineInfo.addMouseListener(
							new ControlMouseListener(lineInfo, xmluI,
									moveBorder).getLineMouseAdapter());
					// 添加FocusListener监听
					lineInfo.addFocusListener(
							new ControlFocusListener(lineInfo, xmluI,
									moveBorder).getLineFocusListener());
					// 添加KeyListener监听
					lineInfo.addKeyListener(new DrawKeyListener(xmluI, lineInfo)
							.getKeyListener());
					// 添加controlListener监听
					lineInfo.addControlListener(
							new ToScaleControlListener(lineInfo, xmluI)
									.getToScaleControlAdapter());

					// Only the rectangle flag is lowered; the rounded-rectangle and oval flags are
					// left as they were.
					toolUI.getRectangle().setFlag(0);

				} else if (toolUI.getRoundRectangle().getFlag() == 1) {
					// 添加圆角矩形
					CommonFuction.clearPaperFocus(basicInfo);

					LineInfo lineInfo = new LineInfo(basicInfo, SWT.NONE);
					lineInfo.setBounds(e.x, e.y, 50, 50);
					lineInfo.setBackground(SWTResourceManager.getColor(
							SWT.COLOR_WHITE));
					lineInfo.setEditable(false);

					// 选中
					MoveBorder moveBorder = MoveBorder.getMoveBorder(lineInfo);
					moveBorder.computeLocationByTarget();

					// 保存
					lineInfo.setOrder(record_flag);
					ControlManager.getMap().put(Integer.toString(record_flag),
							lineInfo);

					// 设置ShapeType
					lineInfo.setShapeType("圆方形");
					lineInfo.setLineType(2);

					// 添加默认ValueName
					lineInfo.setValueName("圆方形" + record_flag++);

					moveBorder.addMoveListener();

					lineInfo.addPaintListener(
							new ControlPaintListener(lineInfo)
									.getLinePaintListener());
					// 添加线的鼠标监听功能
					lineInfo.addMouseListener(
							new ControlMouseListener(lineInfo, xmluI,
									moveBorder).getLineMouseAdapter());
					// 添加FocusListener监听
					lineInfo.addFocusListener(
							new ControlFocusListener(lineInfo, xmluI,
									moveBorder).getLineFocusListener());
					// 添加KeyListener监听
					lineInfo.addKeyListener(new DrawKeyListener(xmluI, lineInfo)
							.getKeyListener());
					// 添加ControlListener监听
					lineInfo.addControlListener(
							new ToScaleControlListener(lineInfo, xmluI)
									.getToScaleControlAdapter());

					toolUI.getRoundRectangle().setFlag(0);

				} else if (toolUI.getOval().getFlag() == 1) {
					// 添加椭圆
					CommonFuction.clearPaperFocus(basicInfo);

					LineInfo lineInfo = new LineInfo(basicInfo, SWT.NONE);
					lineInfo.setBounds(e.x, e.y, 50, 50);
					lineInfo.setBackground(SWTResourceManager.getColor(
							SWT.COLOR_WHITE));
					lineInfo.setEditable(false);

					// 选中
					MoveBorder moveBorder = MoveBorder.getMoveBorder(lineInfo);
					moveBorder.computeLocationByTarget();

					// 保存
					lineInfo.setOrder(record_flag);
					ControlManager.getMap().put(Integer.toString(record_flag),
							lineInfo);

					// 设置ShapeType
					lineInfo.setShapeType("椭圆");
					lineInfo.setLineType(2);

					// 添加默认ValueName
					lineInfo.setValueName("椭圆" + record_flag++);

					moveBorder.addMoveListener();

					lineInfo.addPaintListener(
							new ControlPaintListener(lineInfo)
									.getLinePaintListener());
					// 添加线的鼠标监听功能
					lineInfo.addMouseListener(
							new ControlMouseListener(lineInfo, xmluI,
									moveBorder).getLineMouseAdapter());
					// 添加FocusListener监听
					lineInfo.addFocusListener(
							new ControlFocusListener(lineInfo, xmluI,
									moveBorder).getLineFocusListener());
					// 添加KeyListener监听
					lineInfo.addKeyListener(new DrawKeyListener(xmluI, lineInfo)
							.getKeyListener());
					// 添加ControlListener监听
					lineInfo.addControlListener(
							new ToScaleControlListener(lineInfo, xmluI)
									.getToScaleControlAdapter());

					toolUI.getOval().setFlag(0);

				} else if (toolUI.getGraphToolItem().getFlag() == 1) {
					CommonFuction.clearPaperFocus(basicInfo);
					// 添加图片
					GraphInfo graphButton = new GraphInfo(basicInfo, SWT.DOUBLE_BUFFERED | SWT.NO_BACKGROUND);

					// 获取imageCanvas
					Text imageCanvas = xmluI.getPaperUI().getImageCanvas();
					// The image is raised above the image canvas in the paper's z-order so that it
					// is not hidden under it.
					graphButton.moveAbove(imageCanvas);

					// Unlike the other branches, the image is placed at the canvas's location
					// rather than at the press point, with a starting size of 50 by 50.
					graphButton.setBounds(imageCanvas.getLocation().x,
							imageCanvas.getLocation().y, 50, 50);

					graphButton.setBackground(SWTResourceManager.getColor(
							SWT.COLOR_WHITE));

					graphButton.setOrder(record_flag);
					graphButton.setEditable(false);
					ControlManager.getMap().put(Integer.toString(record_flag),
							graphButton);

					// With the counter at 9, this stores the image under key "9" with order 9 and
					// leaves the counter at 10.
					graphButton.setValueName("图" + record_flag++);

					final MoveBorder moveBorder = MoveBorder
							.getMoveBorder(graphButton);
					moveBorder.setVisible(true);
					moveBorder.computeLocationByTarget();
					moveBorder.addMoveListener();
					// The starting 50 by 50 size is kept as the size to restore.
					// FillTypeSelectionListener falls back to it when the fill type is 0 or 1.
					graphButton.setTempSize(graphButton.getSize());

					// GraphControlListener keeps the saved size up to date on resize. It is added
					// before the scale listener, so SWT notifies it first.
					graphButton.addControlListener(
							new GraphControlListener(graphButton)
									.getGraphControlListener());
					graphButton.addControlListener(
							new ToScaleControlListener(graphButton, xmluI)
									.getToScaleControlAdapter());

					// The image's ControlMouseListener gets no border object, so the extra mouse
					// adapter below is what makes the border visible when the image is pressed.
					graphButton.addMouseListener(new ControlMouseListener(
							graphButton, xmluI).getGraphMouseAdapter());
					graphButton.addFocusListener(new ControlFocusListener(
							graphButton, xmluI, moveBorder).getGraphFocusListener());

					// Each press on the image shows its border again, for example after a focus
					// change has hidden it.
					graphButton.addMouseListener(new MouseAdapter() {

						@Override
						public void mouseDown(MouseEvent e) {
							moveBorder.setVisible(true);
						}

					});
					graphButton.addPaintListener(
							new ControlPaintListener(graphButton)
									.getGraphPaintListener());
					graphButton.addKeyListener(new DrawKeyListener(xmluI,
							graphButton).getKeyListener());
					toolUI.getGraphToolItem().setFlag(0);

				} else {
					// 打开configScrolledComposite
					// 清空选中的组件边框
					CommonFuction.clearPaperFocus(basicInfo);
					// Fallback when no tool is armed: the basic panel becomes the content of the
					// settings pane and is filled from the paper's values.
					BasicUI basicUI = xmluI.getBasicUI();
					configScrolledComposite.setContent(basicUI);
					// The minimum is the panel's preferred size, so the pane scrolls over all of it.
					configScrolledComposite.setMinSize(basicUI.computeSize(SWT.DEFAULT,
							SWT.DEFAULT));
					// The pane's content and minimum size are set before the panel is filled with
					// the paper's values.
					basicUI.setValue(basicInfo);
				}
				// Writing the counter back is what makes the keys unique. Without it, the next
				// press would reload the old value and put a new control under an existing key.
				ControlManager.setRecord(record_flag);
			}

			@Override
			public void mouseDoubleClick(MouseEvent e) {
			}

		};

	}

	/**
	 * Returns the listener built in the constructor, or the one last passed to the setter.
	 */
	public MouseListener getMouseListener() {
		return mouseListener;
	}

	/**
	 * Replacing the field does not detach a listener that was already added to a widget.
	 */
	public void setMouseListener(MouseListener mouseListener) {
		this.mouseListener = mouseListener;
	}

}
