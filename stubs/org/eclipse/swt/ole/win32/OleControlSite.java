// Stand-in for org.eclipse.swt.ole.win32.OleControlSite hosting the COM-port control
// "JDCompPort.JDComponent" (OLE exists only in SWT for Windows). Open raises OnOpen (1); from then
// on each line of standard input stands for data on the port: "KEY <key> <devid>" raises
// OnKeyPress (4), "<reading> <devid> <wf>" raises OnRead (3) with the time as an OLE date.
package org.eclipse.swt.ole.win32;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.time.Duration;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;

public class OleControlSite extends Composite {
	private static final LocalDateTime OLE_DATE_ZERO = LocalDateTime.of(1899, 12, 30, 0, 0);
	private final Map<Integer, List<OleListener>> listeners = new HashMap<>();
	private final Display display;
	private Thread port;

	public OleControlSite(Composite parent, int style, String progId) {
		super(parent, style);
		display = getDisplay();
	}

	public void addEventListener(int eventID, OleListener listener) {
		listeners.computeIfAbsent(eventID, id -> new ArrayList<>()).add(listener);
	}

	public void removeEventListener(int eventID, OleListener listener) {
		listeners.getOrDefault(eventID, new ArrayList<>()).remove(listener);
	}

	void open() {
		fire(1);
		if (port == null) {
			port = new Thread(this::readPort, "COM port");
			port.setDaemon(true);
			port.start();
		}
	}

	private void readPort() {
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		try {
			for (String line; (line = in.readLine()) != null;) {
				String[] p = line.trim().split("\\s+");
				if (p.length != 3) {
					continue;
				}
				if (p[0].equals("KEY")) {
					fireLater(4, new Variant(p[1]), new Variant(p[2]));
				} else {
					double days = Duration.between(OLE_DATE_ZERO, LocalDateTime.now()).toMillis() / 86400000.0;
					fireLater(3, new Variant(p[0]), new Variant(days), new Variant(p[1]), new Variant(p[2]));
				}
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	private void fireLater(int eventID, Variant... arguments) {
		display.asyncExec(() -> {
			if (!isDisposed()) {
				fire(eventID, arguments);
			}
		});
	}

	private void fire(int eventID, Variant... arguments) {
		OleEvent event = new OleEvent();
		event.arguments = arguments;
		for (OleListener listener : listeners.getOrDefault(eventID, new ArrayList<>())) {
			listener.handleEvent(event);
		}
	}
}
