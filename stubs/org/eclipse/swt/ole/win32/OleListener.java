// Stand-in for org.eclipse.swt.ole.win32.OleListener (OLE exists only in SWT for Windows).
package org.eclipse.swt.ole.win32;

public interface OleListener {
	void handleEvent(OleEvent event);
}
