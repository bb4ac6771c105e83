/*
 * Holds two replaceable SWT listeners whose defaults print a fixed message to standard output, one
 * for widget selection and one for mouse movement. Callers fetch them through the getters to
 * attach to widgets, or swap in their own through the setters.
 */
package Test;

import org.eclipse.swt.events.MouseEvent;
import org.eclipse.swt.events.MouseMoveListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

public class TestListener {
	public MouseMoveListener getMouseMoveListener() {
		return mouseMoveListener;
	}
	public void setMouseMoveListener(
			MouseMoveListener mouseMoveListener) {
		this.mouseMoveListener = mouseMoveListener;
	}
	public SelectionAdapter getSelectionAdapter() {
		return selectionAdapter;
	}
	public void setSelectionAdapter(SelectionAdapter selectionAdapter) {
		this.selectionAdapter = selectionAdapter;
	}
	private SelectionAdapter selectionAdapter = new SelectionAdapter() {
		@Override
		public void widgetSelected(SelectionEvent e) {
			System.out.println("哦哦哦哦哦");
		}
	};

	private MouseMoveListener mouseMoveListener = new MouseMoveListener() {
		public void mouseMove(MouseEvent arg0) {
			System.out.println("啊啊啊啊啊");
		}
	};
}
