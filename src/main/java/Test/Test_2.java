/*
 * Builds a scratch window with a help link, two small embedded browsers and a red composite, then
 * runs the SWT event loop until the window closes. Before opening the window, main prints the
 * result of a string search.
 */
package Test;

import java.io.File;

import org.eclipse.swt.SWT;
import org.eclipse.swt.browser.Browser;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Link;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.wb.swt.SWTResourceManager;

public class Test_2 {

	protected Shell shell;

	/**
	 * Launch the application.
	 * 
	 * @param args
	 */
	public static void main(String[] args) {
		try {
			Test_2 window = new Test_2();
			String a = "hell";
			String b = "helosshell";
			// Prints 6, the index where "hell" first occurs in "helosshell".
			System.out.println(b.indexOf(a));
			File file = new File("c:/catalog/catalog4.xml");
			window.open();

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Create the contents and run the event loop.
	 */
	public void open() {
		Display display = Display.getDefault();
		createContents();
		shell.open();

		// open returns only once the shell is disposed, which happens when the user closes the
		// window.
		while (!shell.isDisposed()) {
			if (!display.readAndDispatch()) {
				display.sleep();
			}
		}
	}

	/**
	 * Create contents of the window.
	 */
	protected void createContents() {
		shell = new Shell();

		Link link = new Link(shell, SWT.NONE);
		link.setBounds(255, 33, 53, 17);
		// The a tag makes this text render as a clickable hyperlink inside the Link widget.
		link.setText("<a>帮助</a>");

		Browser browser = new Browser(shell, SWT.NONE);
		browser.setBounds(322, 55, 64, 64);

		Browser browser_1 = new Browser(shell, SWT.NONE);
		browser_1.setBounds(322, 141, 64, 64);

		Composite composite = new Composite(shell, SWT.NONE);
		composite.setBackground(SWTResourceManager.getColor(SWT.COLOR_RED));
		composite.setBounds(85, 76, 64, 64);
		composite.getSize().x = 200;

	}
}
