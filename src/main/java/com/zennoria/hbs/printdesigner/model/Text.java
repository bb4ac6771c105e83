/*
 * Holds one text field's placement, content, font and alignment as independent values. The font is
 * kept as a separate name, size and style rather than as an XFont, and nothing here checks the
 * codes noted beside type and horallign. Only a start point and a width place the field; no height
 * is stored.
 */
package com.zennoria.hbs.printdesigner.model;

/**
 * Plain holder for one text field of a template, in paper units.
 */
public class Text {
	private int order;
	private String valueName;
	private int type;// 0直接取值，1js传值
	/**
	 * Holds the field's content as a plain string, with no check against type.
	 */
	private String value;
	private int startXCoordinate;
	private int startYCoordinate;
	/**
	 * Width alone bounds the field horizontally; there is no end point as in Line.
	 */
	private int width;
	private String fontName;// 字体名称
	private int fontSize;// 字体大小
	/**
	 * An int style like XFont's, so these three font fields match XFont's constructor arguments
	 * one for one.
	 */
	private int fontStyle;// 字体风格
	private int horallign;// 0居左，1居中，2居右
	/**
	 * Stored as a bare int, with no range enforced here.
	 */
	private int colorGray;// 灰度

	public int getOrder() {
		return order;
	}

	public void setOrder(int order) {
		this.order = order;
	}

	public String getValueName() {
		return valueName;
	}

	public void setValueName(String valueName) {
		this.valueName = valueName;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}

	public int getStartXCoordinate() {
		return startXCoordinate;
	}

	public void setStartXCoordinate(int startXCoordinate) {
		this.startXCoordinate = startXCoordinate;
	}

	public int getStartYCoordinate() {
		return startYCoordinate;
	}

	public void setStartYCoordinate(int startYCoordinate) {
		this.startYCoordinate = startYCoordinate;
	}

	public int getWidth() {
		return width;
	}

	public void setWidth(int width) {
		this.width = width;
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

	public int getHorallign() {
		return horallign;
	}

	public void setHorallign(int horallign) {
		this.horallign = horallign;
	}

	public int getColorGray() {
		return colorGray;
	}

	public void setColorGray(int colorGray) {
		this.colorGray = colorGray;
	}
}
