/*
 * Tree node holding one string value and an ordered list of child nodes; XMLService nests these as
 * a root, one config node, one node per field and one leaf per parameter value.
 */
package com.zennoria.hbs.printdesigner.newmodel;

import java.util.ArrayList;
import java.util.List;

public class XMLBean {
	
	private List<XMLBean> xmlBeanList = new ArrayList<XMLBean>();
	private String value;

	public List<XMLBean> getXmlBeanList() {
		return xmlBeanList;
	}

	public void setXmlBeanList(List<XMLBean> xmlBeanList) {
		this.xmlBeanList = xmlBeanList;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}

}
