/*
 * Keeps an image's restore size current: on each resize it copies the current size into tempSize,
 * but only while the fill type is 0 or 1.
 */
package com.zennoria.hbs.printdesigner.listener;

import com.zennoria.hbs.printdesigner.control.GraphInfo;

import org.eclipse.swt.events.ControlAdapter;
import org.eclipse.swt.events.ControlEvent;
import org.eclipse.swt.events.ControlListener;

/**
 * 图片的缩放控制
 * 
 * 
 */
public class GraphControlListener {

	private ControlListener graphControlListener;

	public ControlListener getGraphControlListener() {
		return graphControlListener;
	}

	public GraphControlListener(final GraphInfo graphInfo) {
		graphControlListener = new ControlAdapter() {

			public void controlResized(ControlEvent e) {

				// Resizes in other fill types, such as stretching to the paper, are not saved, so
				// switching back to type 0 or 1 restores the last size set in those types.
				if (graphInfo.getFilltype() == 0 || graphInfo.getFilltype() == 1) {
					graphInfo.setTempSize(graphInfo.getSize());
				}
			}
		};
	}
}
