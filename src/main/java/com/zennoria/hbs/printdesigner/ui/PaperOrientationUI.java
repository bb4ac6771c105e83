/*
 * Shows a blocking modal dialog of four image radio buttons for choosing the paper orientation,
 * and keeps the choice as an int from 0 to 3. open stores the given flag, pre-selects the matching
 * button and runs the event loop until the shell is disposed. Pressing any button stores its
 * number and disposes the shell, so getOrientationFlag called afterwards returns the pick.
 */
package com.zennoria.hbs.printdesigner.ui;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.MouseAdapter;
import org.eclipse.swt.events.MouseEvent;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.wb.swt.SWTResourceManager;

public class PaperOrientationUI {

	private int orientationFlag = 1;

	public int getOrientationFlag() {
		return orientationFlag;
	}

	public void setOrientationFlag(int orientationFlag) {
		this.orientationFlag = orientationFlag;
	}

	/**
	 * Does not return until the shell is disposed. A flag outside 0 to 3 leaves every button
	 * unselected and stays stored until a button is pressed.
	 */
	public void open(int flag) {
		orientationFlag = flag;
		Display display = Display.getDefault();
		final Shell shell = new Shell(SWT.APPLICATION_MODAL | SWT.TITLE);
		shell.setSize(344, 339);
		shell.setText("请选择纸张方向");

		Button btnRadioButton1 = new Button(shell, SWT.RADIO);
		btnRadioButton1.setBounds(21, 21, 134, 125);
		btnRadioButton1.setBackgroundImage(SWTResourceManager.getImage(MenuUI.class, "/image/paperOrientationZero.png"));
		// The choice is taken on mouseDown rather than on selection, so changing the radio
		// selection from the keyboard neither sets the flag nor closes the dialog.
		btnRadioButton1.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseDown(MouseEvent arg0) {
				orientationFlag = 0;
				shell.dispose();
			}
		});

		
		Button btnRadioButton2 = new Button(shell, SWT.RADIO);
		btnRadioButton2.setBounds(176, 21, 134, 125);
		btnRadioButton2.setBackgroundImage(SWTResourceManager.getImage(MenuUI.class, "/image/paperOrientationOne.png"));
		btnRadioButton2.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseDown(MouseEvent arg0) {
				orientationFlag = 1;
				shell.dispose();
			}
		});

		Button btnRadioButton3 = new Button(shell, SWT.RADIO);
		btnRadioButton3.setBounds(21, 162, 134, 125);
		btnRadioButton3.setBackgroundImage(SWTResourceManager.getImage(MenuUI.class, "/image/paperOrientationTwo.png"));
		btnRadioButton3.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseDown(MouseEvent arg0) {
				orientationFlag = 2;
				shell.dispose();
			}
		});


		Button btnRadioButton4 = new Button(shell, SWT.RADIO);
		btnRadioButton4.setBounds(176, 162, 134 , 125);
		btnRadioButton4.setBackgroundImage(SWTResourceManager.getImage(MenuUI.class, "/image/paperOrientationThree.png"));
		btnRadioButton4.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseDown(MouseEvent arg0) {
				orientationFlag = 3;
				shell.dispose();
			}
		});

		// Pre-selection follows the flag passed in; for example, open(2) selects the third button.
		switch (orientationFlag) {
			case 0: {
				btnRadioButton1.setSelection(true);
				break;
			}
			case 1: {
				btnRadioButton2.setSelection(true);
				break;
			}
			case 2: {
				btnRadioButton3.setSelection(true);
				break;
			}
			case 3: {
				btnRadioButton4.setSelection(true);
				break;
			}
		}
		shell.open();
		shell.layout();
		while (!shell.isDisposed()) {
			if (!display.readAndDispatch())
				display.sleep();
		}
	}
}
