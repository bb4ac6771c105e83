/*
 * Program-wide static state shared by every caller, with no instance needed: a map from string
 * keys to SWT controls, a record value starting at 1 and a field name starting at "3".
 */
package com.zennoria.hbs.printdesigner.control;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.swt.widgets.Control;

/**
 * @category 数据保存
 * 
 */
public class ControlManager {
	private static Map<String, Control> map = new HashMap<String, Control>();
	private static int record = 1;
	private static String fieldName = "3";

	public static String getFieldName() {
		return fieldName;
	}

	public static void setFieldName(String fieldName) {
		ControlManager.fieldName = fieldName;
	}

	public static int getRecord() {
		return record;
	}

	public static void setRecord(int record) {
		ControlManager.record = record;
	}

	public static Map<String, Control> getMap() {
		return map;
	}

	/**
	 * Replaces the whole shared map, so a map obtained earlier from getMap no longer sees later
	 * changes.
	 */
	public static void setMap(Map<String, Control> map) {
		ControlManager.map = map;
	}

}
