/*
 * Copies the basic-settings form into the paper when the mouse is pressed. The constructor wraps a
 * MouseListener around the given form and paper. Only mouseDown does work: it reads each field,
 * parses the numbers and calls the paper's setters in order.
 */
package com.zennoria.hbs.printdesigner.listener;

import com.zennoria.hbs.printdesigner.control.BasicInfo;
import com.zennoria.hbs.printdesigner.control.XFont;
import com.zennoria.hbs.printdesigner.ui.BasicUI;

import org.eclipse.swt.events.MouseEvent;
import org.eclipse.swt.events.MouseListener;

/**
 * @category BasicUI界面的鼠标事件监听器。
 *           将界面上的基本设置（打印序号、字体、纸张来源、打印类型等）保存到纸张。
 * 
 */
public class BasicUIMouseListener {
	private MouseListener mouseListener;

	public MouseListener getMouseListener() {
		return mouseListener;
	}

	public void setMouseListener(MouseListener mouseListener) {
		this.mouseListener = mouseListener;
	}

	public BasicUIMouseListener(final BasicUI basicUI, final BasicInfo paper) {
		mouseListener = new MouseListener() {

			@Override
			public void mouseUp(MouseEvent e) {
			}

			@Override
			public void mouseDown(MouseEvent e) {
				// Integer.parseInt throws NumberFormatException on empty or non-numeric text.
				// Because the setters run one by one, a failure partway leaves the earlier fields
				// already written to the paper.
				paper.setOrder(Integer.parseInt(basicUI.getOrderText().getText().trim()));
				paper.setMaxcnt(Integer.parseInt(basicUI.getMaxcntText().getText().trim()));
				if (basicUI.getIsChangeButtonOne().getSelection()) {
					paper.setIfChange(true);
				} else {
					paper.setIfChange(false);
				}
				// An empty blank field resets the margin to 10, while an empty amplify field
				// further down leaves the old amplify value unchanged.
				if (basicUI.getBlankText().getText().trim().length() > 0)
					paper.setBlank(Integer.parseInt(basicUI.getBlankText().getText().trim()));
				else
					paper.setBlank(10);
				String fontSize = basicUI.getFontSizeText().getText().trim();
				String fontStyle = basicUI.getFontStyleText().getText().trim();
				// Empty font fields fall back to "10" and "100" before parsing, so only
				// non-numeric text can make this parse fail.
				if (fontSize.length() == 0)
					fontSize = "10";
				if (fontStyle.length() == 0)
					fontStyle = "100";
				XFont xFont = new XFont(basicUI.getFontNameCombo().getText().trim(), Integer.parseInt(fontStyle),
						Integer.parseInt(fontSize));
				paper.setxFont(xFont);
				// Both the stored description and the composite's own font are updated, since
				// setxFont alone does not restyle the paper.
				paper.setFont(xFont.praseToFont());
				// The combo text is parsed without trim, unlike the text fields above.
				paper.setPaperSource(Integer.parseInt(basicUI.getPaperSourceCombo().getText()));
				if (basicUI.getAmplifysText().getText().trim().length() > 0)
					paper.setAmplifys(Integer.parseInt(basicUI.getAmplifysText().getText().trim()));
				paper.setPrintType(Integer.parseInt(basicUI.getPrintTypeCombo().getText()));
				// Each press updates the orientation of the page chosen by the radios, never both.
				if (basicUI.getPaperSelectButtonOne().getSelection()) {
					paper.setOrientationFir(Integer.parseInt(basicUI.getPaperOrientationButton().getText()));
				} else {
					paper.setOrientationSec(Integer.parseInt(basicUI.getPaperOrientationButton().getText()));
				}
			}

			@Override
			public void mouseDoubleClick(MouseEvent e) {
			}
		};
	}
}
