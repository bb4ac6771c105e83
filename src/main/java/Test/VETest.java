/*
 * Opens a window with two buttons and a text area, and logs device events into the text area. The
 * two buttons call openComport and setupComport on a JDComport. OLE listeners on that same
 * JDComport append a line for each open, close, key-press and read event. A read event's numeric
 * time is turned into a readable date before it is logged.
 */
package Test;

import com.sun.org.apache.xerces.internal.impl.xpath.regex.ParseException;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.DisposeEvent;
import org.eclipse.swt.events.DisposeListener;
import org.eclipse.swt.events.MouseAdapter;
import org.eclipse.swt.events.MouseEvent;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.ole.win32.OleEvent;
import org.eclipse.swt.ole.win32.OleListener;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;

public class VETest {

	private Shell sShell = null;
	private Button button2 = null;
	private Button button1 = null;
	private Text textArea = null;
	private JDComport jdc = null;
	
	public static void main(String[] args) {
		Display display = Display.getDefault();
		VETest thisClass = new VETest();
		thisClass.createSShell();
		thisClass.sShell.open();

		// Runs the event loop until the window closes; only then is the display released.
		while (!thisClass.sShell.isDisposed()) {
			if (!display.readAndDispatch())
				display.sleep();
		}
		display.dispose();
	}


	private void createSShell() {
		GridData gridData = new GridData();
		gridData.horizontalSpan = 2;
		// The text area keeps its natural height.
		gridData.heightHint = SWT.DEFAULT;
		gridData.verticalSpan = 6;
		GridData gridData1 = new GridData();
		GridLayout gridLayout = new GridLayout();
		gridLayout.numColumns = 2;
		
		sShell = new Shell();
		sShell.setText("Shell");
		sShell.setMaximized(false);
		sShell.setLayout(gridLayout);
		sShell.setSize(new Point(355, 261));
		
		button1 = new Button(sShell, SWT.NONE);
		button1.setText("\ufffd\udabe\udeb6\u02ff\ufffd");

		button2 = new Button(sShell, SWT.NONE);
		button2.setText("\ufffd\u02ff\ufffd\ufffd\ufffd\ufffd\ufffd");
		button2.setLayoutData(gridData1);
		
		textArea = new Text(sShell, SWT.MULTI | SWT.WRAP | SWT.V_SCROLL);
		textArea.setText("---------------------------------------------");
		// A Font holds a native resource that disposing the widget does not free, so the dispose
		// listener below frees it when the text area goes away.
		final Font font = new Font(Display.getDefault(), "\ufffd\ufffd\ufffd\ufffd", 10, SWT.NORMAL);
		textArea.setFont(font);
		textArea.addDisposeListener(new DisposeListener() {
			public void widgetDisposed(DisposeEvent e) {
				font.dispose();
			}
		});
		textArea.setLayoutData(gridData);
		
	
		
		button1.addMouseListener(new MouseAdapter() {
			public void mouseDown(MouseEvent e) {
				jdc.openComport();
			}
		});
		
		button2.addMouseListener(new MouseAdapter() {
			public void mouseDown(MouseEvent e) {
				jdc.setupComport();
			}
		});
		
		
		// jdc is created here, before the shell opens, so it exists before either mouse handler
		// can run.
		jdc = new JDComport();
		// Ends the dash line so that event lines start after it; each handler begins its own line
		// with a line break.
		textArea.append("\r\n");
		jdc.addEventListener(jdc.idOnOpen, new OleListener() {
			@Override
			public void handleEvent(OleEvent event) {
				textArea.append("\r\nJD\ufffd\u02ff\ufffd\ufffd\u0474\ufffd ");
			}
		});
		jdc.addEventListener(jdc.idOnClose, new OleListener() {
			@Override
			public void handleEvent(OleEvent event) {
				textArea.append("\r\nJD\ufffd\u02ff\ufffd\ufffd\u0479\u0631\ufffd ");
			}
		});
		jdc.addEventListener(jdc.idOnKeyPress, new OleListener() {

			@Override
			public void handleEvent(OleEvent event) {
				// Each argument's string form is reduced to its value with extractEventArgument,
				// given the expected variant type; argument 0 is the key and 1 the device id.
				String key = jdc.extractEventArgument("VT_BSTR", event.arguments[0].toString());
				String devid = jdc.extractEventArgument("VT_BSTR", event.arguments[1].toString());
				textArea.append("\r\n" + key + "  " + devid);
			}

		});
		jdc.addEventListener(jdc.idOnRead, new OleListener() {

			@Override
			public void handleEvent(OleEvent event) {

				String s = jdc.extractEventArgument("VT_BSTR", event.arguments[0].toString());
				// The second argument is a double (VT_R8) that holds the timestamp as text;
				// argument 2 is the device id and 3 is passed through as wf.
				String t = jdc.extractEventArgument("VT_R8", event.arguments[1].toString());
				String devid = jdc.extractEventArgument("VT_BSTR", event.arguments[2].toString());
				String wf = jdc.extractEventArgument("VT_BSTR", event.arguments[3].toString());
				
				

				// t must be numeric text for this parse to succeed.
				Double d = Double.valueOf(t);
	
				// t is an OLE automation date: days since 1899-12-30, fraction is time of day
				try {
					Calendar base = Calendar.getInstance();
					SimpleDateFormat outFormat  = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
					// Calendar months start at zero, so 11 is December.
					base.set(1899,11,30,0,0,0);
					// set does not touch milliseconds, so they are cleared here; otherwise the
					// current time's milliseconds would leak into the result.
					base.set(Calendar.MILLISECOND, 0);
					// intValue drops the fraction. For d = 45000.25 this adds 45000 days, and the
					// next line adds 21,600,000 ms, which is 06:00:00.
					base.add(Calendar.DATE, d.intValue());
					// The fractional day becomes milliseconds. For example, d = 1.5 gives
					// 1899-12-31 plus 43,200,000 ms, which is 12:00:00. Rounded, so a fraction a
					// hair under a whole second still counts it; it is at most 86,400,000, an int.
					base.add(Calendar.MILLISECOND,(int)Math.round(d%1*24*60*60*1000));   
					t = outFormat.format(base.getTime());
				} catch (ParseException e) {
					e.printStackTrace();
				}
				

				// By now t holds the formatted date rather than the raw number.
				textArea.append("\r\n" + s + "  " + t.toString() + "  " + devid + "  " + wf);
				
					
			}

		});
		

	}

}
