/*
 * Represents one line element on the design surface as a subclass of the SWT Text widget. This
 * lets it be placed, focused and sized like any other control while it also carries its order,
 * value name, end points, line type, width, shape and gray level. Every attribute is a plain field
 * with a getter and setter. Nothing here draws the line or checks that the values agree with each
 * other.
 */
package com.zennoria.hbs.printdesigner.control;

import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Text;

/**
 * @category 线条基本信息
 * 
 */
public class LineInfo extends Text {

	private int order; // 序号
	private String valueName; // 值名称
	private String type; // 类型
	/**
	 * The setters store the given Point itself rather than a copy, so a caller that later changes
	 * that Point also moves this element's recorded end.
	 */
	private Point startCoordinate; // 起点
	private Point endCoordinate; // 终点
	private int lineType; // 线型：0横线，1竖线，2左斜线，3右斜线
	private int width; // 线宽
	private String shapeType; // 形状
	private int colorGray; // 灰度

	/**
	 * A new line starts with type 线 and width 1. Every other field keeps its Java default, so
	 * order and lineType are 0 and the points, value name and shape are null until a caller sets
	 * them.
	 */
	public LineInfo(Composite parent, int style) {
		super(parent, style);
		type = "线";
		width = 1;
	}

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

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public Point getStartCoordinate() {
		return startCoordinate;
	}

	public void setStartCoordinate(Point startCoordinate) {
		this.startCoordinate = startCoordinate;
	}

	public Point getEndCoordinate() {
		return endCoordinate;
	}

	public void setEndCoordinate(Point endCoordinate) {
		this.endCoordinate = endCoordinate;
	}

	public int getLineType() {
		return lineType;
	}

	public void setLineType(int lineType) {
		this.lineType = lineType;
	}

	public int getWidth() {
		return width;
	}

	public void setWidth(int width) {
		this.width = width;
	}

	public String getShapeType() {
		return shapeType;
	}

	public void setShapeType(String shapeType) {
		this.shapeType = shapeType;
	}

	public int getColorGray() {
		return colorGray;
	}

	public void setColorGray(int colorGray) {
		this.colorGray = colorGray;
	}

	/**
	 * SWT's Widget.checkSubclass throws an invalid-subclass error for classes that extend its
	 * widgets from outside its own package. Without this empty override, constructing a LineInfo
	 * would fail.
	 */
	@Override
	public void checkSubclass() {
		// Disable the check that prevents subclassing of SWT components
	}

}
