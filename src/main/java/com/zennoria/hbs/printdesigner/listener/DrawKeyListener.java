/*
 * Wraps a key listener that lets the user delete or nudge a designer control from the keyboard. It
 * acts only while the control has focus and is a Text. Delete removes the control's entry from
 * ControlManager's shared map, disposes the control and empties the main UI's configuration panel.
 * The arrow keys move the control by 5 pixels.
 */
package com.zennoria.hbs.printdesigner.listener;

import com.zennoria.hbs.printdesigner.control.ControlManager;
import com.zennoria.hbs.printdesigner.control.GraphInfo;
import com.zennoria.hbs.printdesigner.control.LineInfo;
import com.zennoria.hbs.printdesigner.control.TextInfo;
import com.zennoria.hbs.printdesigner.ui.XMLUI;

import java.util.Map;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.KeyEvent;
import org.eclipse.swt.events.KeyListener;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Text;

public class DrawKeyListener {
	private KeyListener keyListener;

	public KeyListener getKeyListener() {
		return keyListener;
	}

	public void setKeyListener(KeyListener keyListener) {
		this.keyListener = keyListener;
	}

	public DrawKeyListener(final XMLUI mainui, final Control control) {
		keyListener = new KeyListener() {

			public void keyReleased(KeyEvent e) {
			}

			public void keyPressed(KeyEvent e) {
				if(control.isFocusControl() && control instanceof Text){
					switch (e.keyCode) {
					case SWT.DEL:
						Map<String, Control> map = ControlManager.getMap();
						// The order number is read through the control's concrete type. The map
						// key is its decimal string, so order 7 removes the entry "7".
						int order = -1;
						if (control instanceof TextInfo) {
							order = ((TextInfo) control).getOrder();
						} else if (control instanceof GraphInfo) {
							order = ((GraphInfo) control).getOrder();
						} else {
							order = ((LineInfo) control).getOrder();
						}
						// The entry is removed before the widget is disposed, then the
						// configuration panel's content is cleared.
						map.remove(Integer.toString(order));
						control.dispose();
						mainui.getConfigScrolledComposite().setContent(null);
						break;
					case SWT.ARROW_UP:
						// SWT's y axis grows downward, so up subtracts 5. For example, a control
						// at (40,60) moves to (40,55).
						control.setLocation(control.getLocation().x, control.getLocation().y - 5);
						break;
					case SWT.ARROW_DOWN:
						control.setLocation(control.getLocation().x, control.getLocation().y + 5);
						break;
					case SWT.ARROW_LEFT:
						control.setLocation(control.getLocation().x - 5, control.getLocation().y);
						break;
					case SWT.ARROW_RIGHT:
						control.setLocation(control.getLocation().x + 5, control.getLocation().y);
						break;
					default:
						break;
					}
				}
			}
		};
	};
}
