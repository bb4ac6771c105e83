package com.zennoria.hbs.printdesigner.control;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Text;

/**
 * @category 按图片区域
 * 
 */
public class ImageAreaText extends Text {

	/**
	 * Adds no fields or behaviour; overriding checkSubclass is what lets it extend Text.
	 */
	public ImageAreaText(Composite parent, int style) {
		super(parent, style);
	}

	@Override
	public void checkSubclass() {
		// Disable the check that prevents subclassing of SWT components
	}
}
