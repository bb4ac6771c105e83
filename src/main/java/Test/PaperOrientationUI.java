/*
 * Shows a modal dialog with four image buttons for paper orientation and blocks in its own event
 * loop until the user chooses. Double-clicking a button stores 0 to 3 in orientationFlag and
 * closes the dialog. A mouse press on the dialog's background closes it without changing the flag.
 * Callers read getOrientationFlag after open returns.
 */
package Test;

import com.zennoria.hbs.printdesigner.ui.MenuUI;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.MouseAdapter;
import org.eclipse.swt.events.MouseEvent;
import org.eclipse.swt.events.MouseListener;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.wb.swt.SWTResourceManager;

public class PaperOrientationUI {
	/**
	 * Starts at 1, and keeps its previous value whenever the dialog closes without a double-click
	 * on a button.
	 */
	private int orientationFlag = 1;

	public int getOrientationFlag() {
		return orientationFlag;
	}

	public void setOrientationFlag(int orientationFlag) {
		this.orientationFlag = orientationFlag;
	}

	/**
	 * Launch the application.
	 * 
	 * @param args
	 */
	public static void main(String[] args) {
		try {
			PaperOrientationUI window = new PaperOrientationUI();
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
		final Shell shell = new Shell(SWT.APPLICATION_MODAL | SWT.TITLE);
		shell.setSize(344, 339);
		shell.setText("请双击选择纸张方向");

		Button btnRadioButton1 = new Button(shell, SWT.RADIO);
		btnRadioButton1.setBounds(21, 21, 134, 125);
		// The leading slash makes the path resolve from the classpath root rather than from
		// MenuUI's package.
		btnRadioButton1.setBackgroundImage(SWTResourceManager.getImage(
				MenuUI.class, "/image/paperOrientationZero.png"));
		btnRadioButton1.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseDoubleClick(MouseEvent arg0) {
				orientationFlag = 0;
				// Disposing the shell ends the loop in open, so open returns right after the flag
				// is set.
				shell.dispose();
			}
		});
		Button btnRadioButton2 = new Button(shell, SWT.RADIO);
		btnRadioButton2.setBounds(176, 21, 134, 125);
		btnRadioButton2.setBackgroundImage(SWTResourceManager.getImage(
				MenuUI.class, "/image/paperOrientationOne.png"));
		// Gives initial focus to the second button, the one whose value matches the default flag
		// of 1.
		btnRadioButton2.setFocus();
		btnRadioButton2.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseDoubleClick(MouseEvent arg0) {
				orientationFlag = 1;
				shell.dispose();
			}
		});
		Button btnRadioButton3 = new Button(shell, SWT.RADIO);
		btnRadioButton3.setBounds(21, 162, 134, 125);
		btnRadioButton3.setBackgroundImage(SWTResourceManager.getImage(
				MenuUI.class, "/image/paperOrientationTwo.png"));
		btnRadioButton3.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseDoubleClick(MouseEvent arg0) {
				orientationFlag = 2;
				shell.dispose();
			}
		});
		Button btnRadioButton4 = new Button(shell, SWT.RADIO);
		btnRadioButton4.setBounds(176, 162, 134, 125);
		btnRadioButton4.setBackgroundImage(SWTResourceManager.getImage(
				MenuUI.class, "/image/paperOrientationThree.png"));
		btnRadioButton4.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseDoubleClick(MouseEvent arg0) {
				orientationFlag = 3;
				shell.dispose();
			}
		});

		// Only mouseDown acts; it fires for presses on the shell area outside the buttons, which
		// have their own listeners.
		shell.addMouseListener(new MouseListener() {
			public void mouseDoubleClick(MouseEvent arg0) {

			}

			public void mouseDown(MouseEvent arg0) {
				shell.dispose();
			}

			public void mouseUp(MouseEvent arg0) {

			}
		});
		shell.open();
		shell.layout();
		// Blocking here is what lets a caller read the chosen flag as soon as open returns.
		while (!shell.isDisposed()) {
			if (!display.readAndDispatch()) {
				display.sleep();
			}
		}

	}

}
