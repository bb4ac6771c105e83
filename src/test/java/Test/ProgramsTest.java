/*
 * Starts each small program of package Test through its own main or open method on the JUnit
 * thread. A watcher thread injects checks into the program's event loop and then closes its
 * windows, which lets the program return and the test continue. console captures System.out around
 * a run so printed output can be compared. buttons lists a shell's direct Button children in
 * creation order, so tests can pick them by index.
 */
package Test;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.zennoria.hbs.printdesigner.Ui;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Consumer;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.eclipse.swt.SWT;
import org.eclipse.swt.browser.Browser;
import org.eclipse.swt.custom.ScrolledComposite;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Link;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.TabFolder;
import org.eclipse.swt.widgets.Text;
import org.junit.jupiter.api.Test;

/** The programs of package Test, each started through its own code. */
public class ProgramsTest {

	/**
	 * The combo must show its first item preselected and hold exactly the two items 1 and 2.
	 */
	@Test
	public void comboTestShowsOneOfTwo() {
		run(() -> ComboTest.main(new String[0]), shell -> {
			Combo combo = (Combo) Ui.find(shell, c -> c instanceof Combo);
			assertEquals("1", combo.getText());
			assertArrayEquals(new String[] { "1", "2" }, combo.getItems());
		});
	}

	/**
	 * The last of the 20 buttons ends at 2000,2000, far beyond the pane's size, so the content is
	 * larger than the scrolled composite showing it.
	 */
	@Test
	public void ddddScrollsTwentyButtons() {
		run(() -> dddd.main(new String[0]), shell -> {
			TabFolder folder = (TabFolder) shell.getChildren()[0];
			assertEquals("label", folder.getItem(0).getText());
			ScrolledComposite pane = (ScrolledComposite) folder.getItem(0).getControl();
			// The size is passed as the failure message so a collapsed pane reports its actual
			// size.
			assertTrue(pane.getSize().x > 100 && pane.getSize().y > 100, pane.getSize().toString());
			Composite content = (Composite) pane.getContent();
			Control[] buttons = content.getChildren();
			assertEquals(20, buttons.length);
			Rectangle last = buttons[19].getBounds();
			assertEquals(2000, last.x + last.width);
			assertEquals(2000, last.y + last.height);
		});
	}

	@Test
	public void test2PrintsSixAndShowsLinkBrowsersAndSquare() throws Exception {
		// console wraps the whole run, so anything the program prints while its window is open is
		// captured and must be exactly 6.
		String out = console(() -> run(() -> Test_2.main(new String[0]), shell -> {
			assertEquals("<a>帮助</a>", ((Link) Ui.find(shell, c -> c instanceof Link)).getText());
			assertEquals(2, Stream.of(shell.getChildren()).filter(c -> c instanceof Browser).count());
			// Comparing getClass with Composite.class matches only a plain Composite and skips
			// subclasses such as the two Browser controls.
			Control square = Ui.find(shell, c -> c.getClass() == Composite.class);
			assertEquals(shell.getDisplay().getSystemColor(SWT.COLOR_RED), square.getBackground());
		}));
		assertEquals("6", out.trim());
	}

	/**
	 * The first chooser must report 2 after its third button is double-clicked. The second dialog
	 * is opened with 3 preselected, so button index 3 must be checked before button index 2 is
	 * pressed.
	 */
	@Test
	public void orientationChoosersReturnThePickedPicture() {
		PaperOrientationUI chooser = new PaperOrientationUI();
		run(chooser::open, shell -> buttons(shell).get(2).notifyListeners(SWT.MouseDoubleClick, new Event()));
		assertEquals(2, chooser.getOrientationFlag());

		com.zennoria.hbs.printdesigner.ui.PaperOrientationUI dialog = new com.zennoria.hbs.printdesigner.ui.PaperOrientationUI();
		run(() -> dialog.open(3), shell -> {
			assertTrue(buttons(shell).get(3).getSelection());
			Ui.press(buttons(shell).get(2), 5, 5);
		});
		assertEquals(2, dialog.getOrientationFlag());
	}

	@Test
	public void veTestShowsOpenReadingsAndKeys() throws Exception {
		InputStream in = System.in;
		// Replaces standard input with a reading line and a key line for the program to consume
		// while its window is open.
		System.setIn(new ByteArrayInputStream("12.5 DEV1 W\nKEY F1 DEV1\n".getBytes(StandardCharsets.UTF_8)));
		try {
			run(() -> VETest.main(new String[0]), shell -> {
				Text area = (Text) Ui.find(shell, c -> c instanceof Text);
				String before = area.getText();
				// Only the text appended after the press is matched; it must be whitespace
				// followed by a JD-prefixed token.
				Ui.press(buttons(shell).get(0), 5, 5);
				assertTrue(area.getText().substring(before.length()).matches("\\s+JD\\S+\\s*"), area.getText());
				// Input arrives asynchronously, so the loop keeps dispatching events for up to
				// five seconds until the F1 key line appears.
				long end = System.currentTimeMillis() + 5000;
				while (!area.getText().contains("F1") && System.currentTimeMillis() < end) {
					Ui.flush(shell.getDisplay());
				}
				// The reading must show value, timestamp, device and W separated by two spaces;
				// group 1 captures the date and the time.
				Matcher reading = Pattern.compile("12\\.5  (\\S+ \\S+)  DEV1  W").matcher(area.getText());
				assertTrue(reading.find(), area.getText());
				Date shown = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(reading.group(1), new ParsePosition(0));
				long now = System.currentTimeMillis();
				// The shown time must be no later than now and less than five seconds earlier, so
				// it reflects when the line was read.
				assertTrue(shown.getTime() <= now && now - shown.getTime() < 5000, reading.group(1));
				assertTrue(area.getText().contains("F1  DEV1"), area.getText());
				assertNull(new JDComport().execute("Close"));
			});
		} finally {
			// Restoring standard input in finally keeps the fake input from leaking into later
			// tests.
			System.setIn(in);
		}
	}

	@Test
	public void testListenerPrintsOnSelectionAndMouseMove() throws Exception {
		// With a null check no watcher starts, so the lambda just builds a button, fires selection
		// and then mouse move, and returns. The expected output has the selection line first and
		// the move line second.
		String out = console(() -> run(() -> {
			Shell shell = new Shell(Display.getDefault());
			Button button = new Button(shell, SWT.PUSH);
			TestListener listener = new TestListener();
			button.addSelectionListener(listener.getSelectionAdapter());
			button.addMouseMoveListener(listener.getMouseMoveListener());
			Ui.select(button);
			button.notifyListeners(SWT.MouseMove, new Event());
		}, null));
		assertEquals("哦哦哦哦哦\n啊啊啊啊啊", out.trim());
	}

	/**
	 * Runs a program's start on this thread; once its event loop runs, check looks at its open
	 * window, and then its windows are closed, which ends the program.
	 */
	private static void run(Runnable start, Consumer<Shell> check) {
		// The display is looked up by this thread, because the program creates its display here
		// when start runs.
		Thread main = Thread.currentThread();
		AtomicReference<Throwable> failure = new AtomicReference<>();
		Thread watcher = new Thread(() -> {
			while (true) {
				Display display = Display.findDisplay(main);
				try {
					// asyncExec runs the check inside the program's own event loop, on the thread
					// that owns the widgets.
					display.asyncExec(() -> {
						try {
							check.accept(Stream.of(display.getShells()).filter(Shell::isVisible).findFirst().get());
						} catch (Throwable t) {
							// The failure is stored rather than thrown, since an exception here
							// would surface inside the program's loop instead of in the test.
							failure.set(t);
						} finally {
							// Every shell is disposed whether or not the check passed, so a
							// failing check cannot leave the program's loop waiting.
							for (Shell shell : display.getShells()) {
								shell.dispose();
							}
						}
					});
					return;
				} catch (RuntimeException notYetThere) {
					Ui.sleep(20);
				}
			}
		});
		// As a daemon, a watcher still polling after a program that never made a display cannot
		// keep the JVM alive.
		watcher.setDaemon(true);
		if (check != null) {
			watcher.start();
		}
		try {
			start.run();
		} finally {
			// SWT allows one display per thread, so disposing it here lets the next test create
			// its own on this thread.
			Display display = Display.findDisplay(main);
			if (display != null && !display.isDisposed()) {
				display.dispose();
			}
		}
		// Errors such as assertion failures are rethrown unchanged to keep their message; any
		// other throwable is wrapped so run needs no checked exception.
		if (failure.get() instanceof Error) {
			throw (Error) failure.get();
		} else if (failure.get() != null) {
			throw new AssertionError(failure.get());
		}
	}

	/**
	 * Returns only direct children, so buttons nested inside other composites are not counted in
	 * the indexes.
	 */
	private static List<Button> buttons(Shell shell) {
		return Stream.of(shell.getChildren()).filter(c -> c instanceof Button).map(c -> (Button) c)
				.collect(Collectors.toList());
	}

	/**
	 * Swaps System.out for a UTF-8 stream so the Chinese output compares exactly. The original
	 * stream is restored in finally even when the action throws.
	 */
	private static String console(Runnable action) throws Exception {
		PrintStream out = System.out;
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		System.setOut(new PrintStream(bytes, true, "UTF-8"));
		try {
			action.run();
		} finally {
			System.setOut(out);
		}
		return bytes.toString("UTF-8");
	}
}
