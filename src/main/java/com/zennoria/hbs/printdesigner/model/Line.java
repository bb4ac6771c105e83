/*
 * Stores one line or shape as two end points plus width, gray level and shape code, with no checks
 * on any value. A template reader and writer can therefore carry it through unchanged.
 */
package com.zennoria.hbs.printdesigner.model;

/**
 * Plain holder for one line or shape of a template, in paper units.
 */
public class Line {
	private int order;
	private String valueName;
	/**
	 * Unlike the editor's LineInfo, which starts at width 1, an unset Line has width 0.
	 */
	private int width;
	private int type;
	/**
	 * Start and end are kept as four separate ints rather than Points. Straight lines and the
	 * closed shapes coded in shapeType share the same four fields.
	 */
	private int startXCoordinate;
	private int startYCoordinate;
	private int endXCoordinate;
	private int endYCoordinate;
	private int colorGray;// 灰度
	private int shapeType;// 0直线，1方形，2椭圆，3圆方形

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

	public int getWidth() {
		return width;
	}

	public void setWidth(int width) {
		this.width = width;
	}

	public void setType(int type) {
		this.type = type;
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

	public int getEndXCoordinate() {
		return endXCoordinate;
	}

	public void setEndXCoordinate(int endXCoordinate) {
		this.endXCoordinate = endXCoordinate;
	}

	public int getEndYCoordinate() {
		return endYCoordinate;
	}

	public void setEndYCoordinate(int endYCoordinate) {
		this.endYCoordinate = endYCoordinate;
	}

	public int getColorGray() {
		return colorGray;
	}

	public void setColorGray(int colorGray) {
		this.colorGray = colorGray;
	}

	public int getShapeType() {
		return shapeType;
	}

	public void setShapeType(int shapeType) {
		this.shapeType = shapeType;
	}
}
