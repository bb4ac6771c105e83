/*
 * Groups one template's system name, paper and three element lists. The lists start empty, so a
 * bean built by hand can be filled with add calls. The list setters replace a list by reference,
 * and a null passed in stays null.
 */
package com.zennoria.hbs.printdesigner.model;

import java.util.ArrayList;
import java.util.List;

/**
 * A whole template: its paper settings and its text, line and image fields.
 */
public class XMLBean {
	private String systemName;
	/**
	 * Stays null until setPaper is called.
	 */
	private Paper paper;
	private List<Text> textList = new ArrayList<Text>();
	private List<Line> lineList = new ArrayList<Line>();
	private List<Graph> graphList = new ArrayList<Graph>();

	public String getSystemName() {
		return systemName;
	}

	public void setSystemName(String systemName) {
		this.systemName = systemName;
	}

	public Paper getPaper() {
		return paper;
	}

	public void setPaper(Paper paper) {
		this.paper = paper;
	}

	public List<Text> getTextList() {
		return textList;
	}

	public void setTextList(List<Text> textList) {
		this.textList = textList;
	}

	public List<Line> getLineList() {
		return lineList;
	}

	public void setLineList(List<Line> lineList) {
		this.lineList = lineList;
	}

	public List<Graph> getGraphList() {
		return graphList;
	}

	public void setGraphList(List<Graph> graphList) {
		this.graphList = graphList;
	}
}
