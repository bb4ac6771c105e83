/*
 * Opens a fixed-size window titled "cc" that holds one drop-down with two entries, the first
 * preselected, and runs the SWT event loop until the window is closed.
 */
package Test;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;

public class ComboTest {

	protected Shell shlCc;

	/**
	 * Launch the application.
	 * @param args
	 */
	public static void main(String[] args) {
		try {
			ComboTest window = new ComboTest();
			window.open();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Open the window.
	 */
	public void open() {
		Display display = Display.getDefault();
		createContents();
		shlCc.open();
		shlCc.layout();
		while (!shlCc.isDisposed()) {
			if (!display.readAndDispatch()) {
				display.sleep();
			}
		}
	}

	/**
	 * Create contents of the window.
	 */
	protected void createContents() {
		shlCc = new Shell();
		shlCc.setText("cc");
		shlCc.setSize(450, 300);
		
		Combo combo = new Combo(shlCc, SWT.NONE);
		combo.setBounds(78, 134, 88, 25);
		
		combo.add("1");
		combo.add("2");
		// Selecting index 0 makes "1" the shown value; otherwise the combo would start with
		// nothing chosen.
		combo.select(0);

	}

}
