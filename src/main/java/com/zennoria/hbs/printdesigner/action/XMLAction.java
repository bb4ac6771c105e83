/*
 * Converts between the live design surface and the XMLBean model that XMLService writes and reads.
 * save copies the paper settings from the XMLUI into a Paper bean. It also turns each TextInfo,
 * LineInfo and GraphInfo in ControlManager's shared map into a Text, Line or Graph bean, dividing
 * screen positions by the scale field. read reverses this: it rebuilds the paper settings, clears
 * the map and disposes the paper's child widgets. It then recreates each control with its
 * listeners and MoveBorder, multiplying by the same scale, and sets ControlManager's record
 * counter past the highest order found.
 */
package com.zennoria.hbs.printdesigner.action;

import com.zennoria.hbs.printdesigner.control.BasicInfo;
import com.zennoria.hbs.printdesigner.control.ControlManager;
import com.zennoria.hbs.printdesigner.control.GraphInfo;
import com.zennoria.hbs.printdesigner.control.LineInfo;
import com.zennoria.hbs.printdesigner.control.TextInfo;
import com.zennoria.hbs.printdesigner.control.XFont;
import com.zennoria.hbs.printdesigner.listener.ControlFocusListener;
import com.zennoria.hbs.printdesigner.listener.ControlMouseListener;
import com.zennoria.hbs.printdesigner.listener.ControlPaintListener;
import com.zennoria.hbs.printdesigner.listener.DrawKeyListener;
import com.zennoria.hbs.printdesigner.listener.GraphControlListener;
import com.zennoria.hbs.printdesigner.listener.ImageAreaListener;
import com.zennoria.hbs.printdesigner.listener.TextModifyListener;
import com.zennoria.hbs.printdesigner.listener.ToScaleControlListener;
import com.zennoria.hbs.printdesigner.model.Graph;
import com.zennoria.hbs.printdesigner.model.Line;
import com.zennoria.hbs.printdesigner.model.Paper;
import com.zennoria.hbs.printdesigner.model.Text;
import com.zennoria.hbs.printdesigner.model.XMLBean;
import com.zennoria.hbs.printdesigner.service.XMLService;
import com.zennoria.hbs.printdesigner.ui.PaperUI;
import com.zennoria.hbs.printdesigner.ui.XMLUI;
import com.zennoria.hbs.printdesigner.util.CommonFuction;
import com.zennoria.hbs.printdesigner.util.MoveBorder;

import java.util.List;
import java.util.Map;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.MouseAdapter;
import org.eclipse.swt.events.MouseEvent;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.widgets.Control;
import org.eclipse.wb.swt.SWTResourceManager;

public class XMLAction {
	/**
	 * Factor between on-screen coordinates and stored values: save divides by it and read
	 * multiplies by it, each rounded with Math.rint. Example: a text at x=190 is stored as
	 * rint(50.13)=50 and read back as rint(189.52)=190, while x=191 is also stored as 50 and so
	 * comes back as 190.
	 */
	private double scale;
	/**
	 * Does the file writing and parsing; this class maps between widgets and beans and hands the
	 * bean over.
	 */
	private XMLService xmlService;

	public XMLAction() {
		scale = 3.7904761904761903;
		xmlService = new XMLService();
	}

	/* 将界面上的信息保存到文件中; false when the file could not be written */
	public boolean save(XMLUI xmlUI, String path) {
		XMLBean xmlBean = new XMLBean();
		Paper paper = new Paper();
		List<Text> textList = xmlBean.getTextList();
		List<Graph> graphList = xmlBean.getGraphList();
		List<Line> lineList = xmlBean.getLineList();
		BasicInfo basicInfo = xmlUI.getPaper();
		// Every control on the design surface is reached through this shared map; read fills it
		// keyed by each control's order as a string.
		Map<String, Control> map = ControlManager.getMap();
		// basicInfo
		paper.setOrder(basicInfo.getOrder());
		paper.setMaxcnt(basicInfo.getMaxcnt());
		paper.setIfChange(basicInfo.getIfChange());
		paper.setOrientation(basicInfo.getOrientationFir());
		// Page sizes are written as fixed values (210 by 297 here, 148 by 210 for the second page)
		// whatever the on-screen page, while the image areas are copied unscaled from the
		// BasicInfo rectangles.
		paper.setPageWidth(210);

		paper.setPageHeight(297);
		paper.setImageStartXCoordinate(basicInfo.getGraphRectangleFir().x);
		paper.setImageStartYCoordinate(basicInfo.getGraphRectangleFir().y);
		paper.setImageWidth(basicInfo.getGraphRectangleFir().width);
		paper.setImageHeight(basicInfo.getGraphRectangleFir().height);
		paper.setOrientationSec(basicInfo.getOrientationSec());
		paper.setPageWidthSec(148);
		paper.setPageHeightSec(210);
		paper.setImageStartXCoordinateSec(basicInfo.getGraphRectangleSec().x);
		paper.setImageStartYCoordinateSec(basicInfo.getGraphRectangleSec().y);
		paper.setImageWidthSec(basicInfo.getGraphRectangleSec().width);
		paper.setImageHeightSec(basicInfo.getGraphRectangleSec().height);
		paper.setBlank(basicInfo.getBlank());
		paper.setFontName(basicInfo.getxFont().getFontName());
		paper.setFontSize(basicInfo.getxFont().getFontSize());
		// Font style is stored as a code: SWT.NORMAL becomes 900 and any other style becomes 100;
		// read maps 100 back to SWT.BOLD and anything else to SWT.NORMAL, so any non-normal style
		// returns as SWT.BOLD.
		if (basicInfo.getxFont().getFontStyle() == SWT.NORMAL)
			paper.setFontStyle(900);
		else
			paper.setFontStyle(100);
		paper.setPrintType(basicInfo.getPrintType());
		xmlBean.setPaper(paper);
		// Iteration follows the map's key order, so the order of entries in each list depends on
		// the map, not on the order values; a control that is none of the three types adds
		// nothing.
		for (String key : map.keySet()) {
			// Text info
			if (map.get(key) instanceof TextInfo) {
				TextInfo textInfo = (TextInfo) map.get(key);
				Text text = new Text();
				text.setOrder(textInfo.getOrder());
				text.setValueName(textInfo.getValueName());
				// Only the exact type string "直接取值" maps to 0; any other string maps to 1, which
				// read turns back into "js传值".
				int type = textInfo.getType().equals("直接取值") ? 0 : 1;
				text.setType(type);
				text.setValue(textInfo.getValue());
				text.setStartXCoordinate((int) Math
						.rint(textInfo.getLocation().x / scale));
				text.setStartYCoordinate((int) Math
						.rint(textInfo.getLocation().y / scale));
				// Only the width is saved; on read the widget height is rebuilt as a fixed 30.
				text.setWidth((int) Math.rint(textInfo.getSize().x / scale));
				text.setFontName(textInfo.getxFont().getFontName());
				text.setFontSize(textInfo.getxFont().getFontSize());
				if (textInfo.getxFont().getFontStyle() == SWT.NORMAL)
					text.setFontStyle(900);
				else
					text.setFontStyle(100);
				// Alignment codes: "居左" is 0, "居中" is 1, and any other string is 2, matching the
				// three cases read switches on.
				int horAllign = textInfo.getHorallign().equals("居左") ? 0
						: (textInfo.getHorallign().equals("居中") ? 1 : 2);
				text.setHorallign(horAllign);
				text.setColorGray(textInfo.getColorGray());
				textList.add(text);
			}
			// Line info
			if (map.get(key) instanceof LineInfo) {
				LineInfo lineInfo = (LineInfo) map.get(key);
				Line line = new Line();
				line.setOrder(lineInfo.getOrder());
				line.setValueName(lineInfo.getValueName());
				line.setWidth(lineInfo.getWidth());
				// Texts, lines and graphs share one type field in the file: lines are always
				// written as 3, graphs as 2, texts as 0 or 1.
				line.setType(3);
				line.setStartXCoordinate((int) Math
						.rint(lineInfo.getStartCoordinate().x / scale));
				line.setStartYCoordinate((int) Math
						.rint(lineInfo.getStartCoordinate().y / scale));
				line.setEndXCoordinate((int) Math
						.rint(lineInfo.getEndCoordinate().x / scale));
				line.setEndYCoordinate((int) Math
						.rint(lineInfo.getEndCoordinate().y / scale));
				line.setColorGray(lineInfo.getColorGray());
				// Shape codes 0 to 2 come from the three named strings; any other shape string is
				// written as 3, which read shows as "圆方形".
				int shapeType = lineInfo.getShapeType().equals("直线") ? 0
						: (lineInfo.getShapeType().equals("方形") ? 1
								: (lineInfo.getShapeType().equals("椭圆") ? 2 : 3));
				line.setShapeType(shapeType);
				lineList.add(line);
			}
			// Graph info
			if (map.get(key) instanceof GraphInfo) {
				GraphInfo graphInfo = (GraphInfo) map.get(key);
				Graph graph = new Graph();
				graph.setOrder(graphInfo.getOrder());
				graph.setValueName(graphInfo.getValueName());
				graph.setType(2);
				graph.setPath(graphInfo.getPath());
				// The whole bounds rectangle is scaled down, height included, unlike a text where
				// only position and width are kept.
				graph.setImageStartXCoordinate((int) Math
						.rint(graphInfo.getBounds().x / scale));
				graph.setImageStartYCoordinate((int) Math
						.rint(graphInfo.getBounds().y / scale));
				graph.setImageWidth((int) Math.rint(graphInfo.getBounds().width
						/ scale));
				graph.setImageHeight((int) Math
						.rint(graphInfo.getBounds().height / scale));
				graph.setGetPath(graphInfo.getGetPath());
				graph.setFilltype(graphInfo.getFilltype());
				graphList.add(graph);
			}
		}
		return xmlService.saveAsXML(xmlBean, path);
	}

	/* 读取XML中的信息并显示到界面 */
	public void read(String path, XMLUI xmlUI) {
		// Tracks the largest order seen across all three lists; it seeds ControlManager's record
		// counter at the end.
		int flag = 0;
		Map<String, Control> map = ControlManager.getMap();
		XMLBean xmlBean = xmlService.readFromXML(path);
		// A file that could not be read leaves the layout as it was; readFromXML has said why.
		if (xmlBean.getPaper() == null)
			return;
		// Cleared only once the read has produced a Paper; the old controls' widgets are disposed
		// just below, so their entries must not stay in the map.
		map.clear();

		Paper paper = xmlBean.getPaper();
		List<Text> textList = xmlBean.getTextList();
		List<Graph> graphList = xmlBean.getGraphList();
		List<Line> lineList = xmlBean.getLineList();
		PaperUI paperUI = xmlUI.getPaperUI();
		BasicInfo BasicInfo = paperUI.getPaper();
		// Removes every widget of the previous layout, such as an image canvas made by an earlier
		// read, before new ones are created on the same parent.
		for (Control control : BasicInfo.getChildren()) {
			control.dispose();
		}
		// BasicInfo
		BasicInfo.setOrder(paper.getOrder());
		BasicInfo.setMaxcnt(paper.getMaxcnt());
		BasicInfo.setIfChange(paper.getIfChange());
		BasicInfo.setOrientationFir(paper.getOrientation());
		// Unlike save, which writes fixed sizes, read takes both page sizes from the file.
		BasicInfo.setPageSizeFir(new Point(paper.getPageWidth(), paper
				.getPageHeight()));
		BasicInfo.setGraphRectangleFir(new Rectangle(paper
				.getImageStartXCoordinate(), paper.getImageStartYCoordinate(),
				paper.getImageWidth(), paper.getImageHeight()));
		BasicInfo.setOrientationSec(paper.getOrientationSec());
		BasicInfo.setPageSizeSec(new Point(paper.getPageWidthSec(), paper
				.getPageHeightSec()));
		BasicInfo.setGraphRectangleSec(new Rectangle(paper
				.getImageStartXCoordinateSec(), paper
				.getImageStartYCoordinateSec(), paper.getImageWidthSec(), paper
				.getImageHeightSec()));
		int fontStyle = paper.getFontStyle() == 100 ? SWT.BOLD : SWT.NORMAL;
		XFont xFont = new XFont(paper.getFontName(), paper.getFontSize(),
				fontStyle);
		BasicInfo.setxFont(xFont);
		BasicInfo.setFont(xFont.praseToFont());
		BasicInfo.setBlank(paper.getBlank());
		BasicInfo.setAmplifys(paper.getAmplifys());
		BasicInfo.setPrintType(paper.getPrintType());
		BasicInfo.setPaperSource(paper.getPaperSource());
		// The image area is shown as a read-only, hidden Text widget whose bounds are the stored
		// rectangle multiplied by scale; BasicInfo itself keeps the unscaled rectangle that save
		// writes back.
		org.eclipse.swt.widgets.Text imageCanvas = new org.eclipse.swt.widgets.Text(
				BasicInfo, SWT.BORDER);
		Rectangle rectangle = BasicInfo.getGraphRectangleFir();
		Rectangle imageRectangle = new Rectangle(
				(int) Math.rint(rectangle.x * scale),
				(int) Math.rint(rectangle.y * scale),
				(int) Math.rint(rectangle.width * scale),
				(int) Math.rint(rectangle.height * scale));
		imageCanvas.setBounds(imageRectangle);
		imageCanvas.setText("图配置区域");
		imageCanvas.setEditable(false);
		imageCanvas.setFont(SWTResourceManager.getFont("宋体", 20, 5));
		imageCanvas.setVisible(false);
		imageCanvas.setBackground(SWTResourceManager.getColor(SWT.COLOR_GREEN));
		// computeLocationByTarget is called only once the canvas bounds are set, and the listener
		// added afterwards lets the hidden area be selected and moved later.
		final MoveBorder imageBorder = MoveBorder.getMoveBorder(imageCanvas);
		imageBorder.computeLocationByTarget();
		imageBorder.addMoveListener();
		imageCanvas.addMouseListener(new ImageAreaListener(xmlUI, imageCanvas,
				imageBorder).getMouseAdapter());
		xmlUI.getPaperUI().setImageCanvas(imageCanvas);

		// The scroll area's content and minimum size are set here, before any loaded text, graph
		// or line is added to the paper.
		xmlUI.getDrawScrolledComposite().setContent(paperUI);
		xmlUI.getDrawScrolledComposite().setMinSize(paperUI.computeSize(SWT.DEFAULT, SWT.DEFAULT));
		// Text info
		for (Text text : textList) {
			// process logic
			TextInfo textInfo = null;
			// Text alignment is fixed by style bits at construction, so the stored 0, 1 or 2 picks
			// SWT.LEFT, SWT.CENTER or SWT.RIGHT here; the string form is set again further down.
			switch (text.getHorallign()) {
			case 0:
				textInfo = new TextInfo(xmlUI.getPaper(), SWT.LEFT | SWT.BORDER | SWT.WRAP | SWT.MULTI);
				break;
			case 1:
				textInfo = new TextInfo(xmlUI.getPaper(), SWT.CENTER | SWT.BORDER | SWT.WRAP | SWT.MULTI);
				break;
			case 2:
				textInfo = new TextInfo(xmlUI.getPaper(), SWT.RIGHT | SWT.BORDER | SWT.WRAP | SWT.MULTI);
				break;
			}
			MoveBorder border = MoveBorder.getMoveBorder(textInfo);
			border.setVisible(true);
			border.computeLocationByTarget();
			border.addMoveListener();
			textInfo.addMouseListener(new ControlMouseListener(textInfo, xmlUI,
					border).getTextMouseAdapter());
			textInfo.addFocusListener(new ControlFocusListener(textInfo, xmlUI,
					border).getTextFocusListener());
			textInfo.addKeyListener(new DrawKeyListener(xmlUI, textInfo)
					.getKeyListener());
			textInfo.addModifyListener(new TextModifyListener(textInfo, xmlUI)
					.getModifyListener());
			textInfo.addControlListener(new ToScaleControlListener(textInfo,
					xmlUI).getToScaleControlAdapter());
			// process data
			textInfo.setOrder(text.getOrder());
			// Example: texts with orders 3 and 7 and a graph with order 5 leave flag at 7, so the
			// record becomes 8.
			if (flag < text.getOrder())
				flag = text.getOrder();
			textInfo.setValue(text.getValue());
			textInfo.setText(text.getValue());
			textInfo.setValueName(text.getValueName());
			String type = text.getType() == 0 ? "直接取值" : "js传值";
			textInfo.setType(type);
			// The size rectangle holds the unscaled stored values with height 1, while the widget
			// gets scaled bounds and a fixed height of 30.
			textInfo.setSizeRectangle(new Rectangle(text.getStartXCoordinate(),
					text.getStartYCoordinate(), text.getWidth(), 1));
			textInfo.setBounds(
					(int) Math.rint(text.getStartXCoordinate() * scale),
					(int) Math.rint(text.getStartYCoordinate() * scale),
					(int) Math.rint(text.getWidth() * scale),
					30);
			int textFontStyle = text.getFontStyle() == 100 ? SWT.BOLD : SWT.NORMAL;
			XFont textXFont = new XFont(text.getFontName(), text.getFontSize(),
					textFontStyle);
			textInfo.setxFont(textXFont);
			textInfo.setFont(textXFont.praseToFont());
			String horallign = text.getHorallign() == 0 ? "居左"
					: (text.getHorallign() == 1 ? "居中" : "居右");
			textInfo.setHorallign(horallign);
			textInfo.setColorGray(text.getColorGray());
			// Keyed by order, so two controls with the same order leave only the last in the map,
			// though both widgets stay on the paper.
			map.put(Integer.toString(textInfo.getOrder()), textInfo);
		}
		// Graph info
		for (Graph graph : graphList) {
			// process logic
			final GraphInfo graphInfo = new GraphInfo(xmlUI.getPaper(),
					SWT.BORDER);
			final MoveBorder border = MoveBorder.getMoveBorder(graphInfo);
			border.setVisible(true);
			border.computeLocationByTarget();
			border.addMoveListener();
			graphInfo.addMouseListener(new ControlMouseListener(graphInfo,
					xmlUI).getGraphMouseAdapter());
			graphInfo.addFocusListener(new ControlFocusListener(graphInfo,
					xmlUI, border).getGraphFocusListener());
			// A second mouse listener shows the border on any mouse-down, alongside the one from
			// ControlMouseListener.
			graphInfo.addMouseListener(new MouseAdapter() {
				public void mouseDown(MouseEvent e) {
					border.setVisible(true);
				}
			});
			graphInfo.addPaintListener(new ControlPaintListener(graphInfo)
					.getGraphPaintListener());
			graphInfo
					.addKeyListener(new DrawKeyListener(xmlUI, graphInfo)
							.getKeyListener());
			graphInfo.addControlListener(new ToScaleControlListener(graphInfo,
					xmlUI).getToScaleControlAdapter());
			graphInfo.addControlListener(new GraphControlListener(graphInfo)
					.getGraphControlListener());
			// process data
			graphInfo.setOrder(graph.getOrder());
			if (flag < graph.getOrder())
				flag = graph.getOrder();
			graphInfo.setValueName(graph.getValueName());
			graphInfo.setType("图");
			graphInfo.setBounds(
					(int) Math.rint(graph.getImageStartXCoordinate() * scale),
					(int) Math.rint(graph.getImageStartYCoordinate() * scale),
					(int) Math.rint(graph.getImageWidth() * scale),
					(int) Math.rint(graph.getImageHeight() * scale));
			graphInfo.setGetPath(graph.getGetPath());
			graphInfo.setPath(graph.getPath());
			graphInfo.setFilltype(graph.getFilltype());
			// Raises the graph to the top of its siblings' drawing order as they stand at this
			// point.
			graphInfo.moveAbove(null);
			map.put(Integer.toString(graphInfo.getOrder()), graphInfo);
		}
		// Line info
		for (Line line : lineList) {
			// process logic
			LineInfo lineInfo = new LineInfo(xmlUI.getPaper(), SWT.NONE);
			// process data
			lineInfo.setOrder(line.getOrder());
			if (flag < line.getOrder())
				flag = line.getOrder();
			lineInfo.setValueName(line.getValueName());
			lineInfo.setType("线");
			lineInfo.setStartCoordinate(new Point((int) Math.rint(line
					.getStartXCoordinate() * scale), (int) Math.rint(line
					.getStartYCoordinate() * scale)));
			lineInfo.setEndCoordinate(new Point(
					(int) Math.rint(line.getEndXCoordinate() * scale), (int) Math
							.rint(line.getEndYCoordinate() * scale)));
			// The line type comes from the stored, unscaled coordinates, tested in this order:
			// equal Y gives 0, else equal X gives 1, else start X below end X gives 2, else 3.
			// Example: (10,5)-(10,20) gives 1, (5,20)-(15,5) gives 2, and a zero-length line gives
			// 0.
			if (line.getStartYCoordinate() == line.getEndYCoordinate()) {
				lineInfo.setLineType(0);
			} else if (line.getStartXCoordinate() == line.getEndXCoordinate()) {
				lineInfo.setLineType(1);
			} else if (line.getStartXCoordinate() < line.getEndXCoordinate()) {
				lineInfo.setLineType(2);
			} else {
				lineInfo.setLineType(3);
			}
			lineInfo.setWidth(line.getWidth());
			// Called only after coordinates, line type and width are all set on the control.
			CommonFuction.setLineBounds(lineInfo);
			String shapeType = line.getShapeType() == 0 ? "直线" : (line
					.getShapeType() == 1 ? "方形" : (line.getShapeType() == 2 ? "椭圆"
					: "圆方形"));
			lineInfo.setShapeType(shapeType);
			lineInfo.setColorGray(line.getColorGray());
			MoveBorder border = MoveBorder.getMoveBorder(lineInfo);
			// Only the border line matching the line type is made visible.
			switch (lineInfo.getLineType()) {
			case 0:
				border.setLine1Visible(true);
				break;
			case 1:
				border.setLine2Visible(true);
				break;
			case 2:
				border.setLine3Visible(true);
				break;
			case 3:
				border.setLine4Visible(true);
				break;
			}
			border.computeLocationByTarget();
			border.addMoveListener();
			lineInfo.addPaintListener(new ControlPaintListener(lineInfo)
					.getLinePaintListener());
			lineInfo.addMouseListener(new ControlMouseListener(lineInfo, xmlUI,
					border).getLineMouseAdapter());
			lineInfo.addFocusListener(new ControlFocusListener(lineInfo, xmlUI,
					border).getLineFocusListener());
			lineInfo.addKeyListener(new DrawKeyListener(xmlUI, lineInfo)
					.getKeyListener());
			lineInfo.addControlListener(new ToScaleControlListener(lineInfo,
					xmlUI).getToScaleControlAdapter());
			map.put(Integer.toString(lineInfo.getOrder()), lineInfo);
		}
		// The next control created gets an order one past the largest loaded; with nothing loaded,
		// flag stays 0 and the record becomes 1.
		ControlManager.setRecord(flag+1);
		// Runs last, after every loaded control and its listeners exist.
		CommonFuction.clearPaperFocus(xmlUI.getPaper());
	}
}
