// Stand-in for org.eclipse.swt.ole.win32.OleEvent (OLE exists only in SWT for Windows): the
// arguments an event of the control carries.
package org.eclipse.swt.ole.win32;

public class OleEvent {
	public Variant[] arguments;
}
