/*
 * Bundles a font's name, size and style so each can be edited on its own, then turned into an SWT
 * Font when a widget needs one.
 */
package com.zennoria.hbs.printdesigner.control;

import org.eclipse.swt.graphics.Font;
import org.eclipse.wb.swt.SWTResourceManager;

/**
 * @category 字体信息，风格0为SWT.NORMAL，1为SWT.BOLD
 * 
 */
public class XFont {
	private String fontName; // 字体名称
	private int fontSize; // 字体大小
	/**
	 * Holds SWT style bits, passed unchanged to getFont.
	 */
	private int fontStyle; // 字体风格

	public XFont(String fontName, int fontSize, int fontStyle) {
		this.fontName = fontName;
		this.fontSize = fontSize;
		this.fontStyle = fontStyle;
	}

	public String getFontName() {
		return fontName;
	}

	public void setFontName(String fontName) {
		this.fontName = fontName;
	}

	public int getFontSize() {
		return fontSize;
	}

	public void setFontSize(int fontSize) {
		this.fontSize = fontSize;
	}

	public int getFontStyle() {
		return fontStyle;
	}

	public void setFontStyle(int fontStyle) {
		this.fontStyle = fontStyle;
	}

	/**
	 * 转为SWT字体
	 */
	public Font praseToFont() {
		// SWTResourceManager caches fonts by name, size and style, so repeated calls with the same
		// three values share one Font instance.
		return SWTResourceManager.getFont(fontName, fontSize, fontStyle);
	}
}
