// Stand-in for org.eclipse.swt.ole.win32.OleFrame: OLE exists only in SWT for Windows. Here it is a
// plain composite that holds the site of the stand-in control.
package org.eclipse.swt.ole.win32;

import org.eclipse.swt.widgets.Composite;

public class OleFrame extends Composite {
	public OleFrame(Composite parent, int style) {
		super(parent, style);
	}
}
