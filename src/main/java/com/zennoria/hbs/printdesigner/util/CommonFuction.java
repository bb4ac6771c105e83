/*
 * Static helpers for the designer's paper: one hides each child of a composite that is itself a
 * composite but not a canvas, the other sets a LineInfo's bounds from its start and end points by
 * line type.
 */
package com.zennoria.hbs.printdesigner.util;

import com.zennoria.hbs.printdesigner.control.LineInfo;

import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.widgets.Canvas;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;

public class CommonFuction {
    public static void clearPaperFocus(Composite paperComposite) {
        Control children[] = paperComposite.getChildren();
        for (Control control : children) {
            if (control instanceof Composite && !(control instanceof Canvas)) {
                control.setVisible(false);
            }
        }
    }

    public static void setLineBounds(LineInfo l) {
        Point p1 = l.getStartCoordinate();
        Point p2 = l.getEndCoordinate();
        // Types 0 and 1 give one-pixel strips, and types 2 and 3 span both points with type 3
        // starting at p2.x; for example p1 (50,10) and p2 (20,40) give bounds (20,10,30,30).
        switch (l.getLineType()) {
        case 0:
            l.setBounds(p1.x, p1.y, p2.x - p1.x, 1);
            break;
        case 1:
            l.setBounds(p1.x, p1.y, 1, p2.y - p1.y);
            break;
        case 2:
            l.setBounds(p1.x, p1.y, p2.x - p1.x, p2.y - p1.y);
            break;
        case 3:
            l.setBounds(p2.x, p1.y, p1.x - p2.x, p2.y - p1.y);
            break;
        }
    }
}
