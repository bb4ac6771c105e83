/*
 * Shows a window with a tab folder whose single tab holds a scrolling composite full of absolutely
 * placed buttons. A resize listener sets the scroller's minimum size from the content's preferred
 * size, which is what makes the vertical scroll bar cover all of the buttons.
 */
package Test;

import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.ScrolledComposite;
import org.eclipse.swt.events.ControlAdapter;
import org.eclipse.swt.events.ControlEvent;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.TabFolder;
import org.eclipse.swt.widgets.TabItem;
import org.eclipse.wb.swt.SWTResourceManager;

public class dddd {
    public static void main(String[] args) {
        Display display = new Display();
        Shell shell = new Shell(display, SWT.SHELL_TRIM);
        shell.setText("TabFolder");
        final TabFolder folder = new TabFolder(shell, SWT.NONE);
        TabItem item1 = new TabItem(folder, SWT.NONE);
        item1.setText("label");
        // Only a vertical bar is created, so content past the right edge cannot be scrolled to.
        final ScrolledComposite sc = new ScrolledComposite(folder, SWT.V_SCROLL);
        sc.setExpandHorizontal(true);
        sc.setExpandVertical(true);
        // Each arrow click scrolls by 5 pixels.
        sc.getVerticalBar().setIncrement(5);
        final Composite endpointComp = new Composite(sc, SWT.NONE);
        addCompToEndpointComp(endpointComp);
        sc.addControlListener(new ControlAdapter() {
            @Override
            public void controlResized(ControlEvent e) {
                // endpointComp has no layout, so its preferred size follows its children's bounds;
                // the last button ends at 2000, so p reaches about 2000 by 2000.
                Point p = endpointComp.computeSize(SWT.DEFAULT, SWT.DEFAULT);
                // The extra 10 pixels leave a margin below the last button.
                sc.setMinSize(p.x, p.y + 10);
            }
        });
        sc.setContent(endpointComp);
        item1.setControl(sc);
        // The shell has no layout, so the folder needs explicit bounds or it stays zero-sized. They
        // are set after setControl, since on GTK the folder sizes its tab's control on a resize.
        folder.setBounds(0, 0, 200, 200);
        shell.setVisible(true);
        while (!shell.isDisposed()) {
            if (!display.readAndDispatch())
                display.sleep();
        }
        display.dispose();
    }

    private static void addCompToEndpointComp(Composite endpointComp) {
        for (int i = 0; i < 20; i++) {
            Button button = new Button(endpointComp, SWT.SHADOW_OUT);
            button.setBackground(SWTResourceManager.getColor(SWT.COLOR_BLUE));
            // Button i sits at (i*100, i*100), so the twenty buttons step diagonally without
            // overlapping.
            button.setBounds(i * 100, i * 100, 100, 100);
        }
    }
}
