/*
 * Plain mutable holder for one paper setup. It holds an order and a count, two Boolean switches,
 * two parallel sets of orientation, page size and image area values, a blank setting, a default
 * font, paper source, amplifys and print type. Setters store values as given with no range or
 * consistency check, and getters return them unchanged, so any validation is up to the caller.
 */
package com.zennoria.hbs.printdesigner.model;

public class Paper {
	/**
	 * int fields start at 0 until set, so a partly filled Paper reports zero for the rest.
	 */
	private int order;
	private int maxcnt;
	/**
	 * These Boolean wrappers start as null, not false; unboxing an unset value into a boolean
	 * throws NullPointerException.
	 */
	private Boolean ifChange;
	private Boolean ifCopy;
	private int orientation;// 纸张方向
	private int pageWidth;
	private int pageHeight;
	/**
	 * Nothing ties these four values to the page size, so a start plus width larger than pageWidth
	 * is stored as is.
	 */
	private int imageStartXCoordinate;
	private int imageStartYCoordinate;
	private int imageWidth;
	private int imageHeight;


	/**
	 * The Sec set is kept apart from the fields above; setting one set never changes the other, so
	 * each must be filled where it is read.
	 */
	private int orientationSec;// 纸张方向
	private int pageWidthSec;
	private int pageHeightSec;
	private int imageStartXCoordinateSec ;
	private int imageStartYCoordinateSec;
	private int imageWidthSec;
	private int imageHeightSec;

	/**
	 * An int, not a Boolean, so any number can be stored.
	 */
	private int blank;// 去空行

	/**
	 * Starts null until set; together with fontSize and fontStyle these are separate values, not a
	 * font object.
	 */
	private String fontName;// 字体名称
	private int fontSize;// 字体大小
	private int fontStyle;// 字体风格

	/**
	 * Stored as raw ints; this class maps none of them to named constants.
	 */
	private int paperSource;
	private int amplifys;
	private int printType;

	public int getOrder() {
		return order;
	}

	public void setOrder(int order) {
		this.order = order;
	}

	public int getMaxcnt() {
		return maxcnt;
	}

	public void setMaxcnt(int maxcnt) {
		this.maxcnt = maxcnt;
	}

	public Boolean getIfChange() {
		return ifChange;
	}

	/**
	 * Takes a Boolean, so null can be passed in and is kept.
	 */
	public void setIfChange(Boolean ifChange) {
		this.ifChange = ifChange;
	}

	public Boolean getIfCopy() {
		return ifCopy;
	}

	public void setIfCopy(Boolean ifCopy) {
		this.ifCopy = ifCopy;
	}

	public int getOrientation() {
		return orientation;
	}

	public void setOrientation(int orientation) {
		this.orientation = orientation;
	}

	public int getPageWidth() {
		return pageWidth;
	}

	public void setPageWidth(int pageWidth) {
		this.pageWidth = pageWidth;
	}

	public int getPageHeight() {
		return pageHeight;
	}

	public void setPageHeight(int pageHeight) {
		this.pageHeight = pageHeight;
	}

	public int getImageStartXCoordinate() {
		return imageStartXCoordinate;
	}

	public void setImageStartXCoordinate(int imageStartXCoordinate) {
		this.imageStartXCoordinate = imageStartXCoordinate;
	}

	public int getImageStartYCoordinate() {
		return imageStartYCoordinate;
	}

	public void setImageStartYCoordinate(int imageStartYCoordinate) {
		this.imageStartYCoordinate = imageStartYCoordinate;
	}

	public int getImageWidth() {
		return imageWidth;
	}

	public void setImageWidth(int imageWidth) {
		this.imageWidth = imageWidth;
	}

	public int getImageHeight() {
		return imageHeight;
	}

	public void setImageHeight(int imageHeight) {
		this.imageHeight = imageHeight;
	}

	public int getOrientationSec() {
		return orientationSec;
	}

	public void setOrientationSec(int orientationSec) {
		this.orientationSec = orientationSec;
	}

	public int getPageWidthSec() {
		return pageWidthSec;
	}

	public void setPageWidthSec(int pageWidthSec) {
		this.pageWidthSec = pageWidthSec;
	}

	public int getPageHeightSec() {
		return pageHeightSec;
	}

	public void setPageHeightSec(int pageHeightSec) {
		this.pageHeightSec = pageHeightSec;
	}

	public int getImageStartXCoordinateSec() {
		return imageStartXCoordinateSec;
	}

	public void setImageStartXCoordinateSec(int imageStartXCoordinateSec) {
		this.imageStartXCoordinateSec = imageStartXCoordinateSec;
	}

	public int getImageStartYCoordinateSec() {
		return imageStartYCoordinateSec;
	}

	public void setImageStartYCoordinateSec(int imageStartYCoordinateSec) {
		this.imageStartYCoordinateSec = imageStartYCoordinateSec;
	}

	public int getImageWidthSec() {
		return imageWidthSec;
	}

	public void setImageWidthSec(int imageWidthSec) {
		this.imageWidthSec = imageWidthSec;
	}

	public int getImageHeightSec() {
		return imageHeightSec;
	}

	public void setImageHeightSec(int imageHeightSec) {
		this.imageHeightSec = imageHeightSec;
	}

	public int getBlank() {
		return blank;
	}

	public void setBlank(int blank) {
		this.blank = blank;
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

	public int getPaperSource() {
		return paperSource;
	}

	public void setPaperSource(int paperSource) {
		this.paperSource = paperSource;
	}

	public int getAmplifys() {
		return amplifys;
	}

	public void setAmplifys(int amplifys) {
		this.amplifys = amplifys;
	}

	public int getPrintType() {
		return printType;
	}

	/**
	 * The class has no equals, hashCode or toString, so two Paper objects compare by identity.
	 */
	public void setPrintType(int printType) {
		this.printType = printType;
	}

}
