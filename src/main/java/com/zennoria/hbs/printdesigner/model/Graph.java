/*
 * Each property is a bare field with a getter and setter, none validated or derived, so whatever
 * an editor or reader stores is exactly what a writer gets back.
 */
package com.zennoria.hbs.printdesigner.model;

/**
 * Plain holder for one image field of a template, in paper units.
 */
public class Graph {
	private int order;
	private String valueName;
	private int type;
	private String path;
	/**
	 * Unset ints stay 0, so a Graph that is never filled in sits at the origin with zero size.
	 */
	private int imageStartXCoordinate;
	private int imageStartYCoordinate;
	/**
	 * Size is kept apart from the start point; the far corner is start plus width and height, not
	 * a stored value.
	 */
	private int imageWidth;
	private int imageHeight;
	/**
	 * The doubled prefix of getGetPath and setGetPath comes straight from this field's name, and
	 * the field is stored independently of path.
	 */
	private String getPath;// 读取路径
	private int filltype;// 填充方式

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

	public String getPath() {
		return path;
	}

	public void setPath(String path) {
		this.path = path;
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

	public String getGetPath() {
		return getPath;
	}

	public void setGetPath(String getPath) {
		this.getPath = getPath;
	}

	public int getFilltype() {
		return filltype;
	}

	public void setFilltype(int filltype) {
		this.filltype = filltype;
	}
}
