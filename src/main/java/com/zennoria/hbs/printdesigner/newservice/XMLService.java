/*
 * Converts a print layout between a nested XMLBean tree and an XML file of CONFIGS, CONFIG, FIELD
 * and PARAM elements, using dom4j. saveAsXML walks the children of the root's child 0 in order.
 * The first becomes the ReceiptParam field, and each later one becomes a field whose parameter
 * names come from the array for its type. Values are paired with names purely by index.
 * readFromXML rebuilds the same three-level shape from the PARAM texts of every FIELD, in document
 * order, and drops the names, so a file written here reads back with the index layout it was saved
 * with.
 */
package com.zennoria.hbs.printdesigner.newservice;

import com.zennoria.hbs.printdesigner.newmodel.XMLBean;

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

public class XMLService {
	
	/**
	 * Names for the first FIELD, matched to its values by position; values past the last name are
	 * never written.
	 */
	private final String[] basicParams = { "ORDER", "MAXCNT", "IFCHANGE", "ORIENTATION", "PAGEW", 
			"PAGEH", "IMAGEX", "IMAGEY", "IMAGEW", "IMAGEH", "ORIENTATIONSEC", "PAGEWSEC", "PAGEHSEC",
			"IMAGEXSEC", "IMAGEYSEC", "IMAGEWSEC", "IMAGEHSEC", "BLANK", "PAGEFONTNAME", "PAGEFONTSTYLE", 
			"PAGEFONTSIZE", "PRINTTYPE" };
	/**
	 * Names for fields of type 0 or 1; VALUENAME at index 1 and TYPE at index 2 line up with where
	 * saveAsXML reads a field's name and type.
	 */
	private final String[] textParams = { "ORDER", "VALUENAME", "TYPE", "VALUE", "X", "Y", "WIDTH",
			"FONTNAME", "FONTSTYLE", "FONTSIZE", "HORALLIGN", "COLORGRAY" };
	/**
	 * Names for type 3 fields; with 10 entries, such a field needs at least 10 values.
	 */
	private final String[] lineParams = { "ORDER", "VALUENAME", "TYPE", "WIDTH", "X",
			"Y", "X2", "Y2", "COLORGRAY", "SHAPETYPE" };
	/**
	 * Names for type 2 fields; like the other per-type arrays it starts with ORDER, VALUENAME and
	 * TYPE, matching the positions used for a field's name and type.
	 */
	private final String[] graphParams = { "ORDER", "VALUENAME", "TYPE", "PATH", "X", "Y",
			"WIDTH", "HEIGHT", "GETPATH", "FILLTYPE" };

	/**
	 * Expects child 0 of xmlBean to hold the fields. Field 0 needs at least 22 values, and every
	 * other field needs its name at index 1 and its type at index 2. Short lists throw
	 * IndexOutOfBoundsException. Returns false when the file could not be written.
	 */
	public boolean saveAsXML(XMLBean xmlBean, String path) {
		
		Document document = DocumentHelper.createDocument();
		
		Element configsElement = document.addElement("CONFIGS");
		Element configElement = configsElement.addElement("CONFIG");
		XMLBean firBean = xmlBean.getXmlBeanList().get(0);
		// The single CONFIG element always carries this fixed SYSTEMNAME attribute.
		configElement.addAttribute("SYSTEMNAME", "3");
		Element basicElement = configElement.addElement("FIELD");
		List<XMLBean> fieldList = firBean.getXmlBeanList();
		XMLBean basicXML = fieldList.get(0);
		basicElement.addAttribute("NAME", "ReceiptParam");
		List<XMLBean> basicValues = basicXML.getXmlBeanList();
		for (int i = 0; i < this.basicParams.length; i++) {
			Element paramElement = basicElement.addElement("PARAM");
			paramElement.addAttribute("NAME", this.basicParams[i]);
			paramElement.setText(basicValues.get(i).getValue());
		}
		// Starts at 1 because element 0 was already written above as ReceiptParam.
		for (int i = 1; i < fieldList.size(); i++) {
			XMLBean field = fieldList.get(i);
			Element fieldElement = configElement.addElement("FIELD");
			fieldElement.addAttribute("NAME", field.getXmlBeanList().get(1).getValue());
			// A non-numeric type string throws NumberFormatException, which is not caught here.
			int type = Integer.parseInt(field.getXmlBeanList().get(2).getValue());
			// types 0 and 1 are both written as text fields
			if ((type == 0) || (type == 1)) {
				type = 1;
			}
			List<XMLBean> fieldValues = field.getXmlBeanList();
			// Any type other than 1, 2 or 3 after the folding above leaves the FIELD with its NAME
			// but no PARAM children; for example, type 5 gives an empty FIELD.
			switch (type) {
				case 1: {
					for (int j = 0; j < this.textParams.length; j++) {
						Element paramElement = fieldElement.addElement("PARAM");
						paramElement.addAttribute("NAME", this.textParams[j]);
						paramElement.setText(fieldValues.get(j).getValue());
					}
					break;
				}
				case 2: {
					for (int j = 0; j < this.graphParams.length; j++) {
						Element paramElement = fieldElement.addElement("PARAM");
						paramElement.addAttribute("NAME", this.graphParams[j]);
						paramElement.setText(fieldValues.get(j).getValue());
					}
					break;
				}
				case 3: {
					for (int j = 0; j < this.lineParams.length; j++) {
						Element paramElement = fieldElement.addElement("PARAM");
						paramElement.addAttribute("NAME", this.lineParams[j]);
						paramElement.setText(fieldValues.get(j).getValue());
					}
					break;
				}
			}
	    }
		// Write errors are printed, and the method returns false.
		try {
	        OutputFormat format = OutputFormat.createPrettyPrint();
	
	        // Bytes in the format's encoding, UTF-8, which the file's header declares.
	        XMLWriter output = new XMLWriter(new FileOutputStream(new File(path)), format);
	        try {
	        	// close sits in finally so the stream is released even when writing fails; the
	        	// IOException still reaches the handler below.
	        	output.write(document);
	        } finally {
	        	output.close();
	        }
	        return true;
	      } catch (IOException e) {
	        System.out.println(e.getMessage());
	        return false;
	      }
	}
	
	/**
	 * Returns a root whose only child holds one bean per FIELD, and each of those beans holds that
	 * field's PARAM texts in order. If parsing fails, the stack trace is printed and the root
	 * comes back with an empty list, since the config node is added only after every field has
	 * been read.
	 */
	public XMLBean readFromXML(String path) {
		
		File file = new File(path);
		SAXReader saxReader = new SAXReader();
		// do not resolve external entities or DTDs
		try {
			// If the parser rejects a feature, the error is printed and reading still goes ahead.
			saxReader.setFeature("http://xml.org/sax/features/external-general-entities", false);
			saxReader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			saxReader.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
		} catch (SAXException e) {
			e.printStackTrace();
		}
		XMLBean xmlBean = new XMLBean();
		XMLBean firBean = new XMLBean();
		List<XMLBean> fieldList = firBean.getXmlBeanList();
		try {
			Document document = saxReader.read(file);
			Element root = document.getRootElement();
			// If the root has no CONFIG child, this is null and the iterator call that follows
			// throws NullPointerException, which is not caught.
			Element node = root.element("CONFIG");
			// Every FIELD is read, the ReceiptParam one included, so list index 0 keeps the
			// meaning saveAsXML gives it.
			for (Iterator<?> it = node.elementIterator("FIELD"); it.hasNext(); ) {
				Element field = (Element) it.next();
				List<XMLBean> fieldParams = new ArrayList<XMLBean>();
				for (Iterator<?> iterator = field.elementIterator("PARAM"); iterator.hasNext();) {
					Element param = (Element) iterator.next();
					XMLBean fieldParam = new XMLBean();
					fieldParam.setValue(param.getText());
					fieldParams.add(fieldParam);
				}
				XMLBean fieldXML = new XMLBean();
				fieldXML.setXmlBeanList(fieldParams);
				fieldList.add(fieldXML);
			}
			xmlBean.getXmlBeanList().add(firBean);
		} catch (DocumentException e) {
			e.printStackTrace();
		}
		return xmlBean;
	}
}
