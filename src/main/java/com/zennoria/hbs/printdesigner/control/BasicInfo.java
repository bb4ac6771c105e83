/*
 * A composite standing for the paper, carrying the print layout's page settings as plain fields,
 * with two page definitions (Fir and Sec), each holding an orientation, a size and a drawing
 * rectangle. The constructor sets the defaults and applies the starting font to the composite
 * itself. After that the setters only store values, so replacing xFont later does not restyle the
 * composite unless the caller also calls setFont, as the basic-settings listener does.
 */
package com.zennoria.hbs.printdesigner.control;

import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.widgets.Composite;

/**
 * @category 纸张大小的基本信息，如纸张大小的原点坐标，电子表格标记，单据内容余量，字体
 *           以及纸张放置位置与打印类型
 * 
 */
public class BasicInfo extends Composite {
	private int order;
	private int maxcnt;
	/**
	 * ifChange starts false in the constructor, but ifCopy is never assigned there, so getIfCopy
	 * returns null until setIfCopy is called.
	 */
	private Boolean ifChange;
	private Boolean ifCopy;
	private int orientationFir;
	private Point pageSizeFir;
	/**
	 * Both drawing rectangles start as empty rectangles at the origin rather than null. Their
	 * getters return the stored object itself, so a caller that mutates it changes the paper's own
	 * rectangle.
	 */
	private Rectangle graphRectangleFir = new Rectangle(0, 0, 0, 0);
	private int orientationSec;
	private Point pageSizeSec;
	private Rectangle graphRectangleSec = new Rectangle(0, 0, 0, 0);
	private int blank;
	private int paperSource;
	private int amplifys;
	private int printType;
	private XFont xFont;

	public BasicInfo(Composite parent, int style) {
		super(parent, style);

		maxcnt = 1;
		ifChange = false;
		orientationFir = 1;
		orientationSec = 1;
		blank = 10;
		paperSource = 0;
		amplifys = 1;
		printType = 0;
		// XFont keeps the font description. praseToFont turns it into the SWT Font applied below,
		// and the description stays readable through getxFont.
		xFont = new XFont("宋体", 10, SWT.BOLD);
		Font font = xFont.praseToFont();

		setFont(font);
		// The first page defaults to 210 by 297 and the second to 148 by 210, both with
		// orientation 1 set above.
		pageSizeFir = new Point(210, 297);
		pageSizeSec = new Point(148, 210);
	}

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

	public void setIfChange(Boolean ifChange) {
		this.ifChange = ifChange;
	}

	public Boolean getIfCopy() {
		return ifCopy;
	}

	public void setIfCopy(Boolean ifCopy) {
		this.ifCopy = ifCopy;
	}

	public int getOrientationFir() {
		return orientationFir;
	}

	public void setOrientationFir(int orientationFir) {
		this.orientationFir = orientationFir;
	}

	public Point getPageSizeFir() {
		return pageSizeFir;
	}

	public void setPageSizeFir(Point pageSizeFir) {
		this.pageSizeFir = pageSizeFir;
	}

	public int getOrientationSec() {
		return orientationSec;
	}

	public void setOrientationSec(int orientationSec) {
		this.orientationSec = orientationSec;
	}

	public Point getPageSizeSec() {
		return pageSizeSec;
	}

	public void setPageSizeSec(Point pageSizeSec) {
		this.pageSizeSec = pageSizeSec;
	}

	public Rectangle getGraphRectangleFir() {
		return graphRectangleFir;
	}

	public void setGraphRectangleFir(Rectangle graphRectangleFir) {
		this.graphRectangleFir = graphRectangleFir;
	}

	public Rectangle getGraphRectangleSec() {
		return graphRectangleSec;
	}

	public void setGraphRectangleSec(Rectangle graphRectangleSec) {
		this.graphRectangleSec = graphRectangleSec;
	}

	public int getBlank() {
		return blank;
	}

	public void setBlank(int blank) {
		this.blank = blank;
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

	public void setPrintType(int printType) {
		this.printType = printType;
	}

	public XFont getxFont() {
		return xFont;
	}

	/**
	 * Stores the description only; the composite's displayed font changes separately, through
	 * setFont.
	 */
	public void setxFont(XFont xFont) {
		this.xFont = xFont;
	}

}
