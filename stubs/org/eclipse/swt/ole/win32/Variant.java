// Stand-in for org.eclipse.swt.ole.win32.Variant (OLE exists only in SWT for Windows): a string
// (VT_BSTR) or a double (VT_R8), shown as its type name and its value in brackets.
package org.eclipse.swt.ole.win32;

public class Variant {
	private final String type;
	private final Object value;

	public Variant(String string) {
		type = "VT_BSTR";
		value = string;
	}

	public Variant(double number) {
		type = "VT_R8";
		value = number;
	}

	@Override
	public String toString() {
		return type + "(" + value + ")";
	}
}
