/*
 * Vetoes edits in SWT text fields. With type 1, any inserted text containing a non-digit is
 * refused, while deletions pass because their empty text matches.
 */
package com.zennoria.hbs.printdesigner.listener;

import org.eclipse.swt.events.VerifyEvent;
import org.eclipse.swt.events.VerifyListener;

/**
 * 输入验证：类型1只允许输入数字
 */
public class TextVerifyListener implements VerifyListener {

	private int type;

	public TextVerifyListener(int type) {
		this.type = type;
	}

	@Override
	public void verifyText(VerifyEvent e) {
		if (type == 1) {
			e.doit = e.text.chars().allMatch(Character::isDigit);
		}
	}
}
