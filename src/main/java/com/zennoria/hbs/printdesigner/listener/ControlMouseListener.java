/*
 * Builds mouse-down adapters that do the same selection work as the focus listeners, so pressing
 * an element loads it into its settings panel. Each constructor fills only its own adapter, and
 * the other two stay null. The line and text adapters show the element's border. The graph adapter
 * takes no border and shows none, and no adapter here ever hides a border.
 */
package com.zennoria.hbs.printdesigner.listener;

import com.zennoria.hbs.printdesigner.control.BasicInfo;
import com.zennoria.hbs.printdesigner.control.GraphInfo;
import com.zennoria.hbs.printdesigner.control.LineInfo;
import com.zennoria.hbs.printdesigner.control.TextInfo;
import com.zennoria.hbs.printdesigner.ui.GraphUI;
import com.zennoria.hbs.printdesigner.ui.LineUI;
import com.zennoria.hbs.printdesigner.ui.TextUI;
import com.zennoria.hbs.printdesigner.ui.XMLUI;
import com.zennoria.hbs.printdesigner.util.CommonFuction;
import com.zennoria.hbs.printdesigner.util.MoveBorder;

import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.ScrolledComposite;
import org.eclipse.swt.events.MouseAdapter;
import org.eclipse.swt.events.MouseEvent;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Text;

/**
 * @category 控件的鼠标事件监听器。 当控件上鼠标按下时，将该控件的数据设置到相应的属性面板中。
 *           线条和文本控件同时显示其可编辑边框。
 */
public class ControlMouseListener {
	// textMouseAdapter
	private MouseAdapter textMouseAdapter;

	public MouseAdapter getTextMouseAdapter() {
		return textMouseAdapter;
	}

	public void setTextMouseAdapter(MouseAdapter textMouseAdapter) {
		this.textMouseAdapter = textMouseAdapter;
	}

	// lineMouseAdapter
	private MouseAdapter lineMouseAdapter;

	public MouseAdapter getLineMouseAdapter() {
		return lineMouseAdapter;
	}

	public void setLineMouseAdapter(MouseAdapter lineMouseAdapter) {
		this.lineMouseAdapter = lineMouseAdapter;
	}

	// graphMouseAdapter
	private MouseAdapter graphMouseAdapter;

	public MouseAdapter getGraphMouseAdapter() {
		return graphMouseAdapter;
	}

	public void setGraphMouseAdapter(MouseAdapter graphMouseAdapter) {
		this.graphMouseAdapter = graphMouseAdapter;
	}

	// LineInfo
	public ControlMouseListener(final LineInfo lineInfo, final XMLUI xmlUI,
			final MoveBorder border) {
		// Only mouseDown is overridden; MouseAdapter's other methods do nothing.
		lineMouseAdapter = new MouseAdapter() {
			@Override
			public void mouseDown(MouseEvent e) {
				CommonFuction.clearPaperFocus(xmlUI.getPaper());
				LineUI lineUI = xmlUI.getLineUI();
				ScrolledComposite con_scrolledComposite = xmlUI
						.getConfigScrolledComposite();
				// The scrolled area has a single content, so swapping it leaves only one settings
				// panel (line, text or graph) in the config area at a time.
				con_scrolledComposite.setContent(lineUI);
				// The minimum scroll size is the panel's preferred size.
				con_scrolledComposite.setMinSize(lineUI.computeSize(SWT.DEFAULT, SWT.DEFAULT));
				// equals is called on the stored shape type, so a null shape type throws
				// NullPointerException here.
				if (lineInfo.getShapeType().equals("直线")) {
					switch (lineInfo.getLineType()) {
					case 0:
						border.setLine1Visible(true);
						break;
					case 1:
						border.setLine2Visible(true);
						break;
					case 2:
						border.setLine3Visible(true);
						break;
					case 3:
						border.setLine4Visible(true);
						break;
					default:
						break;
					}
				} else {
					border.setVisible(true);
				}
				lineUI.setValue(lineInfo);

				BasicInfo paper = xmlUI.getPaperUI().getPaper();
				// Tabs are reset on every Text child before this element gets 1, so the mark does
				// not stay on an earlier selection.
				for (Control com : paper.getChildren()) {
					if (com instanceof Text) {
						((Text) com).setTabs(0);
					}
				}
				lineInfo.setTabs(1);
				// The scale positions come from getLocation, the element's position relative to
				// its parent.
				xmlUI.getPaperUI().getHorizontalScale()
						.setSelection(lineInfo.getLocation().x);
				xmlUI.getPaperUI().getVerticalScale()
						.setSelection(lineInfo.getLocation().y);
			}
		};
	}

	// TextInfo
	public ControlMouseListener(final TextInfo textInfo, final XMLUI xmlUI,
			final MoveBorder border) {
		textMouseAdapter = new MouseAdapter() {

			@Override
			public void mouseDown(MouseEvent e) {
				CommonFuction.clearPaperFocus(xmlUI.getPaper());
				TextUI textUI = xmlUI.getTextUI();
				ScrolledComposite con_scrolledComposite = xmlUI
						.getConfigScrolledComposite();
				con_scrolledComposite.setContent(textUI);
				con_scrolledComposite.setMinSize(textUI.computeSize(SWT.DEFAULT, SWT.DEFAULT));
				// Text elements always show the full border, with no line-type choice.
				border.setVisible(true);
				textUI.setValue(textInfo);

				BasicInfo paper = xmlUI.getPaperUI().getPaper();
				for (Control com : paper.getChildren()) {
					if (com instanceof Text) {
						((Text) com).setTabs(0);
					}
				}
				textInfo.setTabs(1);
				xmlUI.getPaperUI().getHorizontalScale()
						.setSelection(textInfo.getLocation().x);
				xmlUI.getPaperUI().getVerticalScale()
						.setSelection(textInfo.getLocation().y);
			}

		};
	}

	// GraphInfo
	public ControlMouseListener(final GraphInfo graphInfo, final XMLUI xmlUI) {
		// This constructor has no MoveBorder parameter, so pressing an image loads its panel
		// without touching any border.
		graphMouseAdapter = new MouseAdapter() {
			@Override
			public void mouseDown(MouseEvent e) {
				CommonFuction.clearPaperFocus(xmlUI.getPaper());
				GraphUI graphUI = xmlUI.getGraphUI();
				ScrolledComposite con_scrolledComposite = xmlUI
						.getConfigScrolledComposite();
				con_scrolledComposite.setContent(graphUI);
				con_scrolledComposite.setMinSize(graphUI.computeSize(SWT.DEFAULT, SWT.DEFAULT));
				graphUI.setValue(graphInfo);

				BasicInfo paper = xmlUI.getPaperUI().getPaper();
				for (Control com : paper.getChildren()) {
					if (com instanceof Text) {
						((Text) com).setTabs(0);
					}
				}
				// Uses the same order as above: reset all Text children first, then mark this one.
				graphInfo.setTabs(1);
				xmlUI.getPaperUI().getHorizontalScale()
						.setSelection(graphInfo.getLocation().x);
				xmlUI.getPaperUI().getVerticalScale()
						.setSelection(graphInfo.getLocation().y);
			}

		};
	}
}
