/*
 * Builds focus listeners that link a layout element on the paper to its editing panel. Each
 * constructor fills only the listener for its own element kind, so on that instance the other two
 * getters return null. On focus gained, the listener calls clearPaperFocus, puts the matching
 * settings panel into the config scrolled area and shows the element's border. It then loads the
 * element into the panel, sets tabs 0 on every Text child of the paper and tabs 1 on the element,
 * and moves the paper's scales to its location. On focus lost, it hides the border.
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
import org.eclipse.swt.events.FocusEvent;
import org.eclipse.swt.events.FocusListener;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Text;

/**
 * @category 控件获取焦点事件监听器。 当控件得到焦点时，显示该控件的可编辑边框，
 *           并将该控件的数据设置到相应的属性面板上。 当控件失去焦点时，隐藏该控件的可编辑边框。
 * 
 */
public class ControlFocusListener {
	private FocusListener lineFocusListener;
	private FocusListener textFocusListener;
	private FocusListener graphFocusListener;

	public FocusListener getLineFocusListener() {
		return lineFocusListener;
	}

	public void setLineFocusListener(FocusListener lineFocusListener) {
		this.lineFocusListener = lineFocusListener;
	}

	public FocusListener getTextFocusListener() {
		return textFocusListener;
	}

	public void setTextFocusListener(FocusListener textFocusListener) {
		this.textFocusListener = textFocusListener;
	}

	public FocusListener getGraphFocusListener() {
		return graphFocusListener;
	}

	public void setGraphFocusListener(FocusListener graphFocusListener) {
		this.graphFocusListener = graphFocusListener;
	}

	// LineInfo
	public ControlFocusListener(final LineInfo lineInfo, final XMLUI xmlUI, final MoveBorder border) {
		// Built only by this constructor. The listener captures lineInfo, xmlUI and border and
		// reads them again at each focus event.
		lineFocusListener = new FocusListener() {

			@Override
			public void focusGained(FocusEvent arg0) {
				CommonFuction.clearPaperFocus(xmlUI.getPaper());
				LineUI lineUI = xmlUI.getLineUI();
				ScrolledComposite con_scrolledComposite = xmlUI.getConfigScrolledComposite();
				con_scrolledComposite.setContent(lineUI);
				// The scrolled area takes the panel's preferred size and the
				// scrollbars fit the new content.
				con_scrolledComposite.setMinSize(lineUI.computeSize(SWT.DEFAULT, SWT.DEFAULT));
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
				// Every Text child of the paper is reset to tabs 0 before this element gets 1, so
				// no other child keeps a mark left from an earlier focus. Doing the two steps the
				// other way round would clear this element's own mark.
				for (Control com : paper.getChildren()) {
					if (com instanceof Text) {
						((Text) com).setTabs(0);
					}
				}
				lineInfo.setTabs(1);
				// The horizontal and vertical scales follow the element's x and y, which
				// getLocation gives relative to its parent.
				xmlUI.getPaperUI().getHorizontalScale().setSelection(lineInfo.getLocation().x);
				xmlUI.getPaperUI().getVerticalScale().setSelection(lineInfo.getLocation().y);
			}

			@Override
			public void focusLost(FocusEvent arg0) {
				// Focus loss only calls setVisible(false) on the border. The settings panel and
				// the scale positions stay as focusGained left them.
				border.setVisible(false);
			}

		};
	}

	// TextInfo
	public ControlFocusListener(final TextInfo textInfo,
			final XMLUI xmlUI, final MoveBorder border) {
		textFocusListener = new FocusListener() {

			@Override
			public void focusLost(FocusEvent arg0) {
				border.setVisible(false);
			}

			@Override
			public void focusGained(FocusEvent arg0) {
				CommonFuction.clearPaperFocus(xmlUI.getPaper());
				TextUI textUI = xmlUI.getTextUI();
				ScrolledComposite con_scrolledComposite = xmlUI.getConfigScrolledComposite();
				// Follows the same sequence as the line listener, except that text and graph
				// elements always show the full border, with no line-type choice.
				con_scrolledComposite.setContent(textUI);
				con_scrolledComposite.setMinSize(textUI.computeSize(SWT.DEFAULT, SWT.DEFAULT));
				border.setVisible(true);
				textUI.setValue(textInfo);

				BasicInfo paper = xmlUI.getPaperUI().getPaper();
				for (Control com : paper.getChildren()) {
					if (com instanceof Text) {
						((Text) com).setTabs(0);
					}
				}
				textInfo.setTabs(1);
				xmlUI.getPaperUI().getHorizontalScale().setSelection(textInfo.getLocation().x);
				xmlUI.getPaperUI().getVerticalScale().setSelection(textInfo.getLocation().y);
			}

		};
	}

	// GraphInfo
	public ControlFocusListener(final GraphInfo graphInfo, final XMLUI xmlUI, final MoveBorder border) {
		graphFocusListener = new FocusListener() {

			@Override
			public void focusLost(FocusEvent arg0) {
				border.setVisible(false);
			}

			@Override
			public void focusGained(FocusEvent arg0) {
				CommonFuction.clearPaperFocus(xmlUI.getPaper());
				GraphUI graphUI = xmlUI.getGraphUI();
				ScrolledComposite con_scrolledComposite = xmlUI.getConfigScrolledComposite();
				con_scrolledComposite.setContent(graphUI);
				con_scrolledComposite.setMinSize(graphUI.computeSize(SWT.DEFAULT, SWT.DEFAULT));
				border.setVisible(true);
				graphUI.setValue(graphInfo);

				BasicInfo paper = xmlUI.getPaperUI().getPaper();
				for (Control com : paper.getChildren()) {
					if (com instanceof Text) {
						((Text) com).setTabs(0);
					}
				}
				graphInfo.setTabs(1);
				xmlUI.getPaperUI().getHorizontalScale().setSelection(graphInfo.getLocation().x);
				xmlUI.getPaperUI().getVerticalScale().setSelection(graphInfo.getLocation().y);
			}
		};
	}
}
