/*
 * A text widget that also carries its print field's settings beside its displayed text. The
 * constructor applies the stored font and sets the defaults, and the accessors only read or write
 * fields.
 */
package com.zennoria.hbs.printdesigner.control;

import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Text;

/**
 * @category 文本基本信息
 * 
 */
public class TextInfo extends Text {
	private int order; // 序号
	private String valueName; // 值名称
	/**
	 * Field initializers run after super(parent, style), so getText already works here, but the
	 * constructor body then overwrites value. The value is kept apart from the widget text, and
	 * setValue does not change what the widget shows.
	 */
	private String value = this.getText(); // 值
	private String type; // 类型
	private String horallign; // 对齐方式
	private int colorGray; // 灰度
	/**
	 * Created by the field initializer before the constructor body runs, so it is ready when the
	 * constructor passes its Font to setFont.
	 */
	private XFont xFont = new XFont("宋体", 10, SWT.BOLD);
	/**
	 * Stays null until setSizeRectangle is called.
	 */
	private Rectangle sizeRectangle; // 记录绘图区大小

	public Rectangle getSizeRectangle() {
		return sizeRectangle;
	}

	public void setSizeRectangle(Rectangle sizeRectangle) {
		this.sizeRectangle = sizeRectangle;
	}

	public TextInfo(Composite parent, int style) {
		super(parent, style);
		setFont(xFont.praseToFont());

		value = "文本框";
		type = "直接取值";
		horallign = "居左";
		colorGray = 5;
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

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getHorallign() {
		return horallign;
	}

	public void setHorallign(String horallign) {
		this.horallign = horallign;
	}

	public int getColorGray() {
		return colorGray;
	}

	public void setColorGray(int colorGray) {
		this.colorGray = colorGray;
	}

	public XFont getxFont() {
		return xFont;
	}

	public void setxFont(XFont xFont) {
		this.xFont = xFont;
	}

	@Override
	public void checkSubclass() {
		// Disable the check that prevents subclassing of SWT components
	}

}
