package com.zennoria.hbs.printdesigner.control;

import java.io.File;

import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Text;

/**
 * @category 图形基本信息
 * 
 */
public class GraphInfo extends Text {

	private int order; // 序号
	private String valueName; // 值名称
	private String type; // 类型
	private String path; // 路径
	/**
	 * getPath is a plain string field despite its name; nothing here ties it to path.
	 */
	private String getPath = "1"; // 读取路径

	private int filltype; // 填充方式
	/**
	 * tempSize stays null until setTempSize is called.
	 */
	private Point tempSize; // 记录用户设置大小

	public GraphInfo(Composite parent, int style) {
		super(parent, style);
		type = "图";
		// new File("") resolves to the process working directory, so the default image path
		// depends on where the program was started.
		path = (new File("")).getAbsolutePath() + File.separator + "imagedemo" + File.separator + "Koala.jpg";
	}

	public Point getTempSize() {
		return tempSize;
	}

	public void setTempSize(Point tempSize) {
		this.tempSize = tempSize;
	}

	public int getOrder() {
		return order;
	}

	public int getFilltype() {
		return filltype;
	}

	public void setFilltype(int filltype) {
		this.filltype = filltype;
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

	public String getPath() {
		return path;
	}

	public void setPath(String path) {
		this.path = path;
	}

	public String getGetPath() {
		return getPath;
	}

	public void setGetPath(String getPath) {
		this.getPath = getPath;
	}

	@Override
	public void checkSubclass() {
		// Disable the check that prevents subclassing of SWT components

	}

}
