// Stand-in for org.eclipse.swt.ole.win32.OleAutomation (OLE exists only in SWT for Windows): calls
// the methods Open and SetupPorts of the stand-in COM-port control of its site.
package org.eclipse.swt.ole.win32;

import java.util.Arrays;
import java.util.List;

public class OleAutomation {
	private static final List<String> METHODS = Arrays.asList("Open", "SetupPorts");
	private final OleControlSite site;

	public OleAutomation(OleControlSite site) {
		this.site = site;
	}

	/** The dispatch ids of the names, or null when the control has no member of that name. */
	public int[] getIDsOfNames(String[] names) {
		int[] ids = new int[names.length];
		for (int i = 0; i < names.length; i++) {
			ids[i] = METHODS.indexOf(names[i]) + 1;
			if (ids[i] == 0) {
				return null;
			}
		}
		return ids;
	}

	/** Open opens the port; SetupPorts has no dialog here and returns. */
	public Variant invoke(int dispIdMember) {
		if (dispIdMember == 1) {
			site.open();
		}
		return null;
	}
}
