/*
 * Converts a print template held in an XMLBean (one Paper plus lists of Text, Line and Graph
 * items) to and from a CONFIGS/CONFIG/FIELD/PARAM XML file with dom4j. saveAsXML builds the tree:
 * a CONFIG carrying SYSTEMNAME, a first FIELD named ReceiptParam holding the paper PARAMs, then
 * one FIELD per text, line and image in that order. Each PARAM is keyed by its NAME attribute and
 * carries its value as element text, and the tree is pretty-printed as UTF-8 to the given path.
 * readFromXML walks the same structure back, routing each FIELD by its NAME and TYPE into new
 * model objects. The two helpers map IFCHANGE between Boolean and the 0/1 text stored in the file,
 * and no state is kept between calls.
 */
package com.zennoria.hbs.printdesigner.service;

import com.zennoria.hbs.printdesigner.model.Graph;
import com.zennoria.hbs.printdesigner.model.Line;
import com.zennoria.hbs.printdesigner.model.Paper;
import com.zennoria.hbs.printdesigner.model.Text;
import com.zennoria.hbs.printdesigner.model.XMLBean;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.dom4j.Document;
import org.dom4j.DocumentException;
import org.dom4j.DocumentHelper;
import org.dom4j.Element;
import org.dom4j.io.OutputFormat;
import org.dom4j.io.SAXReader;
import org.dom4j.io.XMLWriter;
import org.xml.sax.SAXException;

/**
 * Holds no fields, so each call to saveAsXML or readFromXML works only on its arguments and the
 * file at the given path.
 */
public class XMLService {
		/**
		 * 将滑块信息写入到xml中
		 * @param xmlBean
		 * @param path
		 * @return false when the file could not be written
		 */
	public boolean saveAsXML(XMLBean xmlBean, String path) {
			//纸张参数
			Paper paper = xmlBean.getPaper();
			//存放数据的列表
			List<Text> textList = xmlBean.getTextList();
			// The three lists are iterated directly below, so each must be non-null; an empty list
			// simply adds no FIELD of that kind.
			List<Line> lineList = xmlBean.getLineList();
			List<Graph> graphList = xmlBean.getGraphList();
			//声明一个xmldocument实例
			Document document = DocumentHelper.createDocument();
			//生成根节点
			Element rootElement = document.addElement("CONFIGS");
			//生成父节点
			Element element = rootElement.addElement("CONFIG"); 
			//为父节点加上属性
			element.addAttribute("SYSTEMNAME", xmlBean.getSystemName());
			//生成孙节点
			Element configElement = element.addElement("FIELD");
			//为孙节点加上属性
			configElement.addAttribute("NAME", "ReceiptParam");
			//以下是属性及其值
			Element paramForOrderElement = configElement.addElement("PARAM");
			// Every numeric value is written as decimal text, e.g. an order of 2 becomes a PARAM
			// named ORDER with text 2; readFromXML switches on NAME, so the order of PARAMs inside
			// this FIELD does not matter to it.
			paramForOrderElement.addAttribute("NAME", "ORDER");
			paramForOrderElement.setText(Integer.toString(paper.getOrder()));
			Element paramForMaxcntElement = configElement.addElement("PARAM");
			paramForMaxcntElement.addAttribute("NAME", "MAXCNT");
			paramForMaxcntElement.setText(Integer.toString(paper.getMaxcnt()));
			Element paramForIfChangeElement = configElement.addElement("PARAM");
			paramForIfChangeElement.addAttribute("NAME", "IFCHANGE");
			// IFCHANGE is stored as 1 for true and 0 for false through praseBooleanToInt, so a
			// null ifChange ends the save with a NullPointerException before any file is opened.
			paramForIfChangeElement.setText(Integer.toString(praseBooleanToInt(paper.getIfChange())));
			Element paramForOrientationElement = configElement.addElement("PARAM");
			paramForOrientationElement.addAttribute("NAME", "ORIENTATION");
			paramForOrientationElement.setText(Integer.toString(paper.getOrientation()));
			Element paramForPageWElement = configElement.addElement("PARAM");
			paramForPageWElement.addAttribute("NAME", "PAGEW");
			// Page width and height are written as the fixed values 210 and 297 rather than taken
			// from paper, while readFromXML still loads whatever PAGEW and PAGEH the file holds
			// into the Paper it builds.
			paramForPageWElement.setText(Integer.toString(210));
			Element paramForPageHElement = configElement.addElement("PARAM");
			paramForPageHElement.addAttribute("NAME", "PAGEH");
			paramForPageHElement.setText(Integer.toString(297));
			Element paramForImageXElement = configElement.addElement("PARAM");
			paramForImageXElement.addAttribute("NAME", "IMAGEX");
			paramForImageXElement.setText(Integer.toString(paper.getImageStartXCoordinate()));
			Element paramForImageYElement = configElement.addElement("PARAM");
			paramForImageYElement.addAttribute("NAME", "IMAGEY");
			paramForImageYElement.setText(Integer.toString(paper.getImageStartYCoordinate()));
			Element paramForImageWElement = configElement.addElement("PARAM");
			paramForImageWElement.addAttribute("NAME", "IMAGEW");
			paramForImageWElement.setText(Integer.toString(paper.getImageWidth()));
			Element paramForImageHElement = configElement.addElement("PARAM");
			paramForImageHElement.addAttribute("NAME", "IMAGEH");
			paramForImageHElement.setText(Integer.toString(paper.getImageHeight()));
			Element paramForOrientationSecElement = configElement.addElement("PARAM");
			paramForOrientationSecElement.addAttribute("NAME", "ORIENTATIONSEC");
			paramForOrientationSecElement.setText(Integer.toString(paper.getOrientationSec()));
			Element paramForPageWSecElement = configElement.addElement("PARAM");
			paramForPageWSecElement.addAttribute("NAME", "PAGEWSEC");
			// The second page size is likewise fixed here, at 148 by 210, independent of the Paper
			// object.
			paramForPageWSecElement.setText(Integer.toString(148));
			Element paramForPageHSecElement = configElement.addElement("PARAM");
			paramForPageHSecElement.addAttribute("NAME", "PAGEHSEC");
			paramForPageHSecElement.setText(Integer.toString(210));
			Element paramForImageXSecElement = configElement.addElement("PARAM");
			paramForImageXSecElement.addAttribute("NAME", "IMAGEXSEC");
			paramForImageXSecElement.setText(Integer.toString(paper.getImageStartXCoordinateSec()));
			Element paramForImageYSecElement = configElement.addElement("PARAM");
			paramForImageYSecElement.addAttribute("NAME", "IMAGEYSEC");
			paramForImageYSecElement.setText(Integer.toString(paper.getImageStartYCoordinateSec()));
			Element paramForImageWSecElement = configElement.addElement("PARAM");
			paramForImageWSecElement.addAttribute("NAME", "IMAGEWSEC");
			paramForImageWSecElement.setText(Integer.toString(paper.getImageWidthSec()));
			Element paramForImageHSecElement = configElement.addElement("PARAM");
			paramForImageHSecElement.addAttribute("NAME", "IMAGEHSEC");
			paramForImageHSecElement.setText(Integer.toString(paper.getImageHeightSec()));
			Element paramForBlankElement = configElement.addElement("PARAM");
			paramForBlankElement.addAttribute("NAME", "BLANK");
			paramForBlankElement.setText(Integer.toString(paper.getBlank()));
			Element paramForFontNameElement = configElement.addElement("PARAM");
			paramForFontNameElement.addAttribute("NAME", "PAGEFONTNAME");
			// The font name is the only paper PARAM written as a string rather than a number, and
			// it is written as it stands.
			paramForFontNameElement.setText(paper.getFontName());
			Element paramForFontStyleElement = configElement.addElement("PARAM");
			paramForFontStyleElement.addAttribute("NAME", "PAGEFONTSTYLE");
			paramForFontStyleElement.setText(Integer.toString(paper.getFontStyle()));
			Element paramForFontSizeElement = configElement.addElement("PARAM");
			paramForFontSizeElement.addAttribute("NAME", "PAGEFONTSIZE");
			paramForFontSizeElement.setText(Integer.toString(paper.getFontSize()));
			Element paramForPrintTypeElement = configElement.addElement("PARAM");
			paramForPrintTypeElement.addAttribute("NAME", "PRINTTYPE");
			// PRINTTYPE is the last paper PARAM; readFromXML also accepts AMPLIFYS and
			// PAPERSOURCE, which this method does not emit, so those two paper values are not
			// carried through a save and reload.
			paramForPrintTypeElement.setText(Integer.toString(paper.getPrintType()));
			//文字域
			for(Text text : textList) {
				// Each text becomes a sibling FIELD under CONFIG named by its valueName, so names
				// need not be unique; the reader tells FIELDs apart only by the ReceiptParam name
				// and by TYPE.
				Element configElement2 = element.addElement("FIELD");
				//为父节点加上属性
				configElement2.addAttribute("NAME", text.getValueName());
				//以下是属性及其值
				Element paramForOrderElement2 = configElement2.addElement("PARAM");
				paramForOrderElement2.addAttribute("NAME", "ORDER");
				paramForOrderElement2.setText(Integer.toString(text.getOrder()));
				Element paramForValueNameElement2 = configElement2.addElement("PARAM");
				paramForValueNameElement2.addAttribute("NAME", "VALUENAME");
				paramForValueNameElement2.setText(text.getValueName());
				Element paramForTypeElement2 = configElement2.addElement("PARAM");
				paramForTypeElement2.addAttribute("NAME", "TYPE");
				// The text's own type is written, and on reading, a TYPE of 0 or 1 routes the
				// FIELD back to a Text; any other stored value sends it to the image or line
				// branch instead.
				paramForTypeElement2.setText(Integer.toString(text.getType()));
				Element paramForValueElement2 = configElement2.addElement("PARAM");
				paramForValueElement2.addAttribute("NAME", "VALUE");
				paramForValueElement2.setText(text.getValue());
				Element paramForXElement2 = configElement2.addElement("PARAM");
				paramForXElement2.addAttribute("NAME", "X");
				paramForXElement2.setText(Integer.toString(text.getStartXCoordinate()));
				Element paramForYElement2 = configElement2.addElement("PARAM");
				paramForYElement2.addAttribute("NAME", "Y");
				paramForYElement2.setText(Integer.toString(text.getStartYCoordinate()));
				Element paramForWElement2 = configElement2.addElement("PARAM");
				paramForWElement2.addAttribute("NAME", "WIDTH");
				paramForWElement2.setText(Integer.toString(text.getWidth()));
				Element paramForFontNameElement2 = configElement2.addElement("PARAM");
				paramForFontNameElement2.addAttribute("NAME", "FONTNAME");
				paramForFontNameElement2.setText(text.getFontName());
				Element paramForFontStyleElement2 = configElement2.addElement("PARAM");
				paramForFontStyleElement2.addAttribute("NAME", "FONTSTYLE");
				paramForFontStyleElement2.setText(Integer.toString(text.getFontStyle()));
				Element paramForFontSizeElement2 = configElement2.addElement("PARAM");
				paramForFontSizeElement2.addAttribute("NAME", "FONTSIZE");
				paramForFontSizeElement2.setText(Integer.toString(text.getFontSize()));
				Element paramForHorallignElement2 = configElement2.addElement("PARAM");
				paramForHorallignElement2.addAttribute("NAME", "HORALLIGN");
				paramForHorallignElement2.setText(Integer.toString(text.getHorallign()));
				Element paramForColorGrayElement2 = configElement2.addElement("PARAM");
				paramForColorGrayElement2.addAttribute("NAME", "COLORGRAY");
				paramForColorGrayElement2.setText(Integer.toString(text.getColorGray()));
			}
			//线条域
			for(Line line : lineList) {
				// Lines are emitted after all texts, each as its own FIELD named by valueName.
				Element configElement3 = element.addElement("FIELD");
				configElement3.addAttribute("NAME", line.getValueName());
				//以下是属性及其值
				Element paramForOrderElement3 = configElement3.addElement("PARAM");
				paramForOrderElement3.addAttribute("NAME", "ORDER");
				paramForOrderElement3.setText(Integer.toString(line.getOrder()));
				Element paramForValueNameElement3 = configElement3.addElement("PARAM");
				paramForValueNameElement3.addAttribute("NAME", "VALUENAME");
				paramForValueNameElement3.setText(line.getValueName());
				// TYPE comes third, as in the other FIELDs: newservice.XMLService reads it by place.
				Element paramForTypeElement3 = configElement3.addElement("PARAM");
				paramForTypeElement3.addAttribute("NAME", "TYPE");
				// Lines store 3 regardless of line.getType(); readFromXML sends every TYPE other
				// than 0, 1 or 2 to the line branch, so this value reloads as a Line.
				paramForTypeElement3.setText("3"); //1为文字，2为图片，3为线条
				Element paramForWElement3 = configElement3.addElement("PARAM");
				paramForWElement3.addAttribute("NAME", "WIDTH");
				paramForWElement3.setText(Integer.toString(line.getWidth()));
				Element paramForXElement3 = configElement3.addElement("PARAM");
				paramForXElement3.addAttribute("NAME", "X");
				paramForXElement3.setText(Integer.toString(line.getStartXCoordinate()));
				Element paramForYElement3 = configElement3.addElement("PARAM");
				paramForYElement3.addAttribute("NAME", "Y");
				paramForYElement3.setText(Integer.toString(line.getStartYCoordinate()));
				Element paramForX2Element3 = configElement3.addElement("PARAM");
				paramForX2Element3.addAttribute("NAME", "X2");
				// X2 and Y2 hold the end point, alongside the start point in X and Y.
				paramForX2Element3.setText(Integer.toString(line.getEndXCoordinate()));
				Element paramForY2Element3 = configElement3.addElement("PARAM");
				paramForY2Element3.addAttribute("NAME", "Y2");
				paramForY2Element3.setText(Integer.toString(line.getEndYCoordinate()));
				Element paramForColorGrayElement3 = configElement3.addElement("PARAM");
				paramForColorGrayElement3.addAttribute("NAME", "COLORGRAY");
				paramForColorGrayElement3.setText(Integer.toString(line.getColorGray()));
				Element paramForShapeTypeElement3 = configElement3.addElement("PARAM");
				paramForShapeTypeElement3.addAttribute("NAME", "SHAPETYPE");
				// SHAPETYPE is written only for lines and read back only in the line branch.
				paramForShapeTypeElement3.setText(Integer.toString(line.getShapeType()));
			}
			//图片域
			for(Graph graph : graphList) {
				// Images are emitted last, so in the file the FIELD order is paper, texts, lines,
				// then images.
				Element configElement4 = element.addElement("FIELD");
				configElement4.addAttribute("NAME", graph.getValueName());
				//以下是属性及其值
				Element paramForOrderElement4 = configElement4.addElement("PARAM");
				paramForOrderElement4.addAttribute("NAME", "ORDER");
				paramForOrderElement4.setText(Integer.toString(graph.getOrder()));
				Element paramForValueNameElement4 = configElement4.addElement("PARAM");
				paramForValueNameElement4.addAttribute("NAME", "VALUENAME");
				paramForValueNameElement4.setText(graph.getValueName());
				Element paramForTypeElement4 = configElement4.addElement("PARAM");
				paramForTypeElement4.addAttribute("NAME", "TYPE");
				// The graph's own type is written, and only a stored 2 reads back as a Graph, so a
				// graph whose type is 1 would reload as a Text and one with 3 as a Line.
				paramForTypeElement4.setText(Integer.toString(graph.getType()));
				Element paramForPathElement4 = configElement4.addElement("PARAM");
				paramForPathElement4.addAttribute("NAME", "PATH");
				paramForPathElement4.setText(graph.getPath());
				Element paramForXElement4 = configElement4.addElement("PARAM");
				paramForXElement4.addAttribute("NAME", "X");
				paramForXElement4.setText(Integer.toString(graph.getImageStartXCoordinate()));
				Element paramForYElement4 = configElement4.addElement("PARAM");
				paramForYElement4.addAttribute("NAME", "Y");
				paramForYElement4.setText(Integer.toString(graph.getImageStartYCoordinate()));
				Element paramForWElement4 = configElement4.addElement("PARAM");
				paramForWElement4.addAttribute("NAME", "WIDTH");
				paramForWElement4.setText(Integer.toString(graph.getImageWidth()));
				Element paramForHElement4 = configElement4.addElement("PARAM");
				paramForHElement4.addAttribute("NAME", "HEIGHT");
				paramForHElement4.setText(Integer.toString(graph.getImageHeight()));
				Element paramForGetPathElement4 = configElement4.addElement("PARAM");
				paramForGetPathElement4.addAttribute("NAME", "GETPATH");
				// PATH and GETPATH are separate string PARAMs, both written as the text of their
				// element.
				paramForGetPathElement4.setText(graph.getGetPath());
				Element paramForFillTypeElement4 = configElement4.addElement("PARAM");
				paramForFillTypeElement4.addAttribute("NAME", "FILLTYPE");
				paramForFillTypeElement4.setText(Integer.toString(graph.getFilltype()));
			}
			try {
				// lets write to a file
				//设置生成XML格式
				OutputFormat outputFormat = OutputFormat.createPrettyPrint();
				//设置编码格式 
				outputFormat.setEncoding("UTF-8");
				// FileOutputStream creates the file or truncates an existing one at path, so a
				// previous template there is replaced from the first byte.
				XMLWriter writer = new XMLWriter(new FileOutputStream(new File(path)), outputFormat);
				try {
					writer.write(document);
				} finally {
					writer.close();
				}
				// close runs in the finally block even when write fails, and it flushes the
				// writer, so true is returned only once both the write and the close have finished
				// without an IOException.
				return true;
			} catch (IOException e) {
				// The error is printed and the caller gets false. A partly written file may be
				// left at path.
				System.out.println(e.getMessage());
				return false;
			}
		}

	/**
		 * 从xml文件读取数据
		 * @param path
		 */
	@SuppressWarnings({ "rawtypes" })
	public XMLBean readFromXML(String path) {
		// The bean is created up front and returned even when parsing fails, in which case it
		// keeps whatever XMLBean's constructor gives it plus any system name already read.
		XMLBean xmlBean = new XMLBean();
		File xmlFile = new File(path);
		SAXReader reader = new SAXReader();
		reader.setEncoding("UTF-8");
		//禁止加载外部实体
		try {
			// These features stop the parser from fetching external general entities, external
			// parameter entities and external DTDs that the file refers to; if the parser rejects
			// one of them, the stack trace is printed and reading continues.
			reader.setFeature("http://xml.org/sax/features/external-general-entities", false);
			reader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			reader.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
		} catch (SAXException e) {
			e.printStackTrace();
		}
		//通过reader对象的read方法加载xml文件,获取docuemnt对象。
		Paper paper = new Paper();
		// Items are collected in local lists and attached to the bean only after every FIELD has
		// been processed, so a DocumentException part way through leaves the bean without any of
		// them.
		List<Text> textList = new ArrayList<>();
		List<Line> lineList = new ArrayList<>();
		List<Graph> graphList = new ArrayList<>();
		Document document;
		try {
			// A missing file or malformed XML is raised here as a DocumentException and handled by
			// the catch at the end of the method.
			document = reader.read(xmlFile);
			document.setXMLEncoding("UTF-8");
			//获取根节点元素对象  
			Element rootNode = document.getRootElement();
			// Only the first CONFIG under the root is read; a file without one is not a template.
			Element node = rootNode.element("CONFIG");
			// Throwing DocumentException here reuses that same catch, so the caller gets a bean
			// holding only defaults rather than an exception.
			if (node == null)
				throw new DocumentException("no CONFIG in " + path);
			//配置类目名称
			xmlBean.setSystemName(node.attributeValue("SYSTEMNAME"));
			// FIELDs are handled in document order and each item is appended to its list, so every
			// list keeps the order its FIELDs have in the file.
			for(Iterator configListiterator = node.elementIterator("FIELD"); configListiterator.hasNext(); ){
				Element element2 = (Element)configListiterator.next();
				// theType is reset for each FIELD; it stays 0 when the FIELD has no TYPE PARAM.
				int theType = 0;
				//小票参数
				if(element2.attributeValue("NAME").equals("ReceiptParam")) {
					for(Iterator paperListIterator = element2.elementIterator("PARAM"); paperListIterator.hasNext(); ) {
						Element element3 = (Element)paperListIterator.next();
						String theCont = element3.getText();
						// Unknown PARAM names fall to default and are ignored, while a PARAM
						// without NAME makes the string switch throw NullPointerException.
						// Integer.parseInt throws NumberFormatException on empty or non-numeric
						// text, and that exception is not caught by this method.
						switch(element3.attributeValue("NAME")) {
						case "ORDER":
							paper.setOrder(Integer.parseInt(theCont));
							break;
						case "MAXCNT":
							paper.setMaxcnt(Integer.parseInt(theCont));
							break;
						case "IFCHANGE":
							// Only a stored 1 maps to true; 0, 2 or -1 all become false.
							paper.setIfChange(praseIntToBoolean(Integer.parseInt(theCont)));
							break;
						case "ORIENTATION":
							paper.setOrientation(Integer.parseInt(theCont));
							break;
						case "PAGEW":
							paper.setPageWidth(Integer.parseInt(theCont));
							break;
						case "PAGEH":
							paper.setPageHeight(Integer.parseInt(theCont));
							break;
						case "IMAGEX":
							paper.setImageStartXCoordinate(Integer.parseInt(theCont));
							break;
						case "IMAGEY":
							paper.setImageStartYCoordinate(Integer.parseInt(theCont));
							break;
						case "IMAGEW":
							paper.setImageWidth(Integer.parseInt(theCont));
							break;
						case "IMAGEH":
							paper.setImageHeight(Integer.parseInt(theCont));
							break;
						case "ORIENTATIONSEC":
							paper.setOrientationSec(Integer.parseInt(theCont));
							break;
						case "PAGEWSEC":
							paper.setPageWidthSec(Integer.parseInt(theCont));
							break;
						case "PAGEHSEC":
							paper.setPageHeightSec(Integer.parseInt(theCont));
							break;
						case "IMAGEXSEC":
							paper.setImageStartXCoordinateSec(Integer.parseInt(theCont));
							break;
						case "IMAGEYSEC":
							paper.setImageStartYCoordinateSec(Integer.parseInt(theCont));
							break;
						case "IMAGEWSEC":
							paper.setImageWidthSec(Integer.parseInt(theCont));
							break;
						case "IMAGEHSEC":
							paper.setImageHeightSec(Integer.parseInt(theCont));
							break;
						case "BLANK":
							paper.setBlank(Integer.parseInt(theCont));
							break;
						case "PAGEFONTNAME":
							paper.setFontName(theCont);
							break;
						case "PAGEFONTSTYLE":
							paper.setFontStyle(Integer.parseInt(theCont));
							break;
						case "PAGEFONTSIZE":
							paper.setFontSize(Integer.parseInt(theCont));
							break;
						case "AMPLIFYS":
							paper.setAmplifys(Integer.parseInt(theCont));
							break;
						case "PAPERSOURCE":
							paper.setPaperSource(Integer.parseInt(theCont));
							break;
						case "PRINTTYPE":
							paper.setPrintType(Integer.parseInt(theCont));
							break;
						default:
							break;
						}
					}
					// The same Paper instance is set for every ReceiptParam FIELD, so if a file
					// holds two of them the later PARAM values overwrite the earlier ones; with no
					// ReceiptParam FIELD, setPaper is never called.
					xmlBean.setPaper(paper);
				}else {
					// This first pass reads only TYPE, to choose the model class, and stops at the
					// first TYPE found; the second pass below applies every TYPE in turn, so with
					// duplicates the object's own type ends up as the last one.
					for(Iterator bodyListIterator = element2.elementIterator("PARAM"); bodyListIterator.hasNext(); ) {
						Element element3 = (Element)bodyListIterator.next();
						String theCont = element3.getText();
						if(element3.attributeValue("NAME").equals("TYPE")) {
							theType = Integer.parseInt(theCont);
							break;
						}
					}
					//1为文字，2为图片，3为线条
					if(theType == 0 || theType == 1) {
						Text text = new Text();
						for(Iterator bodyListIterator2 = element2.elementIterator("PARAM"); bodyListIterator2.hasNext(); ) {
							Element element3 = (Element)bodyListIterator2.next();
							String theCont = element3.getText();
							switch(element3.attributeValue("NAME")) {
							case "ORDER":
								text.setOrder(Integer.parseInt(theCont));
								break;
							case "VALUENAME":
								text.setValueName(theCont);
								break;
							case "TYPE":
								text.setType(Integer.parseInt(theCont));
								break;
							case "VALUE":
								text.setValue(theCont);
								break;
							case "X":
								text.setStartXCoordinate(Integer.parseInt(theCont));
								break;
							case "Y":
								text.setStartYCoordinate(Integer.parseInt(theCont));
								break;
							case "WIDTH":
								text.setWidth(Integer.parseInt(theCont));
								break;
							case "FONTNAME":
								text.setFontName(theCont);
								break;
							case "FONTSTYLE":
								text.setFontStyle(Integer.parseInt(theCont));
								break;
							case "FONTSIZE":
								text.setFontSize(Integer.parseInt(theCont));
								break;
							case "HORALLIGN":
								text.setHorallign(Integer.parseInt(theCont));
								break;
							case "COLORGRAY":
								text.setColorGray(Integer.parseInt(theCont));
								break;
							default:
								break;
							}
						}
						// Each FIELD yields a new Text, so a PARAM missing from the file leaves
						// that field at Text's default.
						textList.add(text);
					}else if(theType == 2){
						// A marker line is printed to standard output for every image FIELD.
						System.out.println("图配置开始");
						Graph graph = new Graph();
						for(Iterator bodyListIterator2 = element2.elementIterator("PARAM"); bodyListIterator2.hasNext(); ) {
							Element element3 = (Element)bodyListIterator2.next();
							String theCont = element3.getText();
							switch(element3.attributeValue("NAME")) {
							case "ORDER":
								graph.setOrder(Integer.parseInt(theCont));
								break;
							case "VALUENAME":
								graph.setValueName(theCont);
								break;
							case "TYPE":
								graph.setType(Integer.parseInt(theCont));
								break;
							case "PATH":
								graph.setPath(theCont);
								break;
							case "X":
								graph.setImageStartXCoordinate(Integer.parseInt(theCont));
								break;
							case "Y":
								graph.setImageStartYCoordinate(Integer.parseInt(theCont));
								break;
							case "WIDTH":
								graph.setImageWidth(Integer.parseInt(theCont));
								break;
							case "HEIGHT":
								graph.setImageHeight(Integer.parseInt(theCont));
								break;
							case "GETPATH":
								graph.setGetPath(theCont);
								break;
							case "FILLTYPE":
								graph.setFilltype(Integer.parseInt(theCont));
								break;
							default:
								break;
							}
						}
						// Images go into graphList, which is separate from the text and line lists
						// and keeps its own file order.
						graphList.add(graph);
					}else{
						// The fallback branch builds a Line for TYPE 3 and for any other value not
						// caught above.
						Line line = new Line();
						for(Iterator bodyListIterator2 = element2.elementIterator("PARAM"); bodyListIterator2.hasNext(); ) {
							Element element3 = (Element)bodyListIterator2.next();
							String theCont = element3.getText();
							switch(element3.attributeValue("NAME")) {
							case "ORDER":
								line.setOrder(Integer.parseInt(theCont));
								break;
							case "VALUENAME":
								line.setValueName(theCont);
								break;
							case "WIDTH":
								line.setWidth(Integer.parseInt(theCont));
								break;
							case "TYPE":
								// The type is stored on the line exactly as read, e.g. 3 for files
								// written by saveAsXML.
								line.setType(Integer.parseInt(theCont));
								break;
							case "X":
								line.setStartXCoordinate(Integer.parseInt(theCont));
								break;
							case "Y":
								line.setStartYCoordinate(Integer.parseInt(theCont));
								break;
							case "X2":
								line.setEndXCoordinate(Integer.parseInt(theCont));
								break;
							case "Y2":
								line.setEndYCoordinate(Integer.parseInt(theCont));
								break;
							case "COLORGRAY":
								line.setColorGray(Integer.parseInt(theCont));
								break;
							case "SHAPETYPE":
								line.setShapeType(Integer.parseInt(theCont));
								break;
							default:
								break;
							}
						}
						// Each line is appended once its FIELD's PARAMs are exhausted; its end
						// point is set only when X2 and Y2 are present.
						lineList.add(line);
					}
					
				}
			}
			// The lists are attached even when empty, replacing whatever XMLBean held in them.
			xmlBean.setTextList(textList);
			xmlBean.setGraphList(graphList);
			xmlBean.setLineList(lineList);
		} catch (DocumentException e) {
			// Parse failures are printed, and the bean filled so far is still returned to the
			// caller.
			e.printStackTrace();
		}		
		return xmlBean;
	}
	
	/**
	 * Boolean值转int
	 * @param bol
	 * @return
	 */
	public int praseBooleanToInt(Boolean bol) {
		int theNum = 0;
		// Unboxing bol throws NullPointerException when it is null; true gives 1 and false gives
		// 0.
		if(bol) {
			theNum = 1;
		}
		return theNum;
	}
	
	/**
	 * int值转boolean
	 * @param theNum
	 * @return
	 */
	public Boolean praseIntToBoolean(int theNum) {
		Boolean bol = false;
		// Only 1 is true and every other value yields false, so
		// praseIntToBoolean(praseBooleanToInt(b)) returns b for any non-null b.
		if(theNum == 1) {
			bol = true;
		}
		return bol;
	}
}
