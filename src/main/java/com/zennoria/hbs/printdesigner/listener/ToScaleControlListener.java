/*
 * Keeps the paper view's horizontal and vertical scales in step with a control's position: each
 * time the control moves, its x and y become the scales' selections.
 */
package com.zennoria.hbs.printdesigner.listener;

import com.zennoria.hbs.printdesigner.ui.XMLUI;

import org.eclipse.swt.events.ControlAdapter;
import org.eclipse.swt.events.ControlEvent;
import org.eclipse.swt.widgets.Control;

public class ToScaleControlListener {
	
	private ControlAdapter toScaleControlAdapter;
	
	public ControlAdapter getToScaleControlAdapter() {
		return toScaleControlAdapter;
	}
	
	public ToScaleControlListener(final Control control, final XMLUI xmlUI) {
		toScaleControlAdapter = new ControlAdapter(){

			@Override
			public void controlMoved(ControlEvent e) {
				// No conversion is applied, so a move to (30, 45) selects 30 on the horizontal
				// scale and 45 on the vertical one.
				xmlUI.getPaperUI().getHorizontalScale().setSelection(control.getLocation().x);
				xmlUI.getPaperUI().getVerticalScale().setSelection(control.getLocation().y);
			}
		};
	}
}
