package com.zennoria.hbs.printdesigner;

import java.util.function.Predicate;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.eclipse.swt.widgets.Widget;

/** Drives SWT widgets from the tests as a user's actions drive them. */
public class Ui {

	/** Runs the event loop for a while, so that layouts, paints and queued runnables happen. */
	public static void flush(Display display) {
		long end = System.currentTimeMillis() + 300;
		while (System.currentTimeMillis() < end) {
			while (display.readAndDispatch()) {
			}
			sleep(10);
		}
	}

	public static void select(Widget widget) {
		widget.notifyListeners(SWT.Selection, new Event());
	}

	/** Picks an entry of a combo, which first takes the focus, as a click on it does. */
	public static void choose(Combo combo, int index) {
		combo.setFocus();
		flush(combo.getDisplay());
		combo.select(index);
		select(combo);
		flush(combo.getDisplay());
	}

	public static void press(Control control, int x, int y) {
		Event event = new Event();
		event.button = 1;
		event.x = x;
		event.y = y;
		control.notifyListeners(SWT.MouseDown, event);
		if (!control.isDisposed()) {
			control.notifyListeners(SWT.MouseUp, event);
		}
	}

	public static void key(Control control, int keyCode) {
		Event event = new Event();
		event.keyCode = keyCode;
		control.notifyListeners(SWT.KeyDown, event);
	}

	/** Types a value into a box and commits it with Enter. */
	public static void enter(Text box, String value) {
		box.setText(value);
		key(box, SWT.CR);
	}

	/** Leaves a box, as a click elsewhere does. */
	public static void leave(Control box) {
		box.notifyListeners(SWT.FocusOut, new Event());
	}

	/**
	 * Answers the next dialog titled title: ticks its toggle when asked, then presses the button
	 * with the given label, or with a null label closes it as its close box or Escape does.
	 */
	public static void answer(Display display, String title, boolean toggle, String label) {
		display.timerExec(100, new Runnable() {
			public void run() {
				for (Shell shell : display.getShells()) {
					if (title.equals(shell.getText())) {
						if (toggle) {
							Button check = (Button) find(shell, c -> c instanceof Button && (c.getStyle() & SWT.CHECK) != 0);
							check.setSelection(true);
							select(check);
						}
						if (label == null) {
							shell.close();
							return;
						}
						select(find(shell, c -> c instanceof Button && label.equals(((Button) c).getText())));
						return;
					}
				}
				display.timerExec(100, this);
			}
		});
	}

	public static Control find(Composite parent, Predicate<Control> test) {
		for (Control child : parent.getChildren()) {
			if (test.test(child)) {
				return child;
			}
			if (child instanceof Composite) {
				Control found = find((Composite) child, test);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	public static void sleep(long millis) {
		try {
			Thread.sleep(millis);
		} catch (InterruptedException e) {
			throw new IllegalStateException(e);
		}
	}
}
