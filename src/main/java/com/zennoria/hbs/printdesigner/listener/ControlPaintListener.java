/*
 * Builds SWT paint listeners for two kinds of designer controls. One draws a line or outline shape
 * inside a LineInfo control and, on each paint, records the shape's start and end points in the
 * parent's coordinates. The other draws a GraphInfo control's image, scaled according to its fill
 * type. Each constructor fills only one of the two listener fields; the other stays null unless it
 * is set through its setter.
 */
package com.zennoria.hbs.printdesigner.listener;

import com.zennoria.hbs.printdesigner.control.GraphInfo;
import com.zennoria.hbs.printdesigner.control.LineInfo;

import org.eclipse.swt.events.PaintEvent;
import org.eclipse.swt.events.PaintListener;
import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.ImageData;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.wb.swt.SWTResourceManager;

public class ControlPaintListener {
	/**
	 * 线Info的PaintListener
	 */
	private PaintListener linePaintListener;
	
	/**
	 * 框Info的PaintListener
	 */
	private PaintListener graphPaintListener;

	public PaintListener getLinePaintListener() {
		return linePaintListener;
	}

	public void setLinePaintListener(PaintListener linePaintListener) {
		this.linePaintListener = linePaintListener;
	}

	public PaintListener getGraphPaintListener() {
		return graphPaintListener;
	}

	public void setGraphPaintListener(PaintListener graphPaintListener) {
		this.graphPaintListener = graphPaintListener;
	}

	/**
	 * Captures the LineInfo. Every paint redraws the shape and refreshes its stored coordinates
	 * from the control's current bounds.
	 */
	public ControlPaintListener(final LineInfo lineInfo) {
		linePaintListener = new PaintListener() {
			
			public void paintControl(PaintEvent e) {
				// The GC is opened on the control itself rather than taken from the event, so each
				// branch below disposes it after drawing.
				GC gc=new GC(lineInfo);
				gc.setLineWidth(lineInfo.getWidth());
				// The shape type is matched by exact string; any value other than the three
				// literals falls through to the plain rectangle branch.
				if(lineInfo.getShapeType().equals("直线")){
					// Line type 0 runs along the top edge, 1 down the left edge, 2 from top-left
					// to bottom-right, and 3 from top-right to bottom-left. For example, bounds
					// (10,20,100,30) with type 2 gives start (10,20) and end (110,50). Other line
					// types draw nothing and leave the coordinates unchanged.
					switch(lineInfo.getLineType()){
					case 0:
						gc.drawLine(0, 0, lineInfo.getBounds().width, 0);
						lineInfo.setStartCoordinate(new Point(lineInfo.getBounds().x,lineInfo.getBounds().y));
						lineInfo.setEndCoordinate(new Point(lineInfo.getBounds().x+lineInfo.getBounds().width,
								lineInfo.getBounds().y));
						gc.dispose();
						break;
					case 1:
						gc.drawLine(0, 0, 0, lineInfo.getBounds().height);
						gc.dispose();
						lineInfo.setStartCoordinate(new Point(lineInfo.getBounds().x,lineInfo.getBounds().y));
						lineInfo.setEndCoordinate(new Point(lineInfo.getBounds().x,
								lineInfo.getBounds().y+lineInfo.getBounds().height));
						break;
					case 2:
						gc.drawLine(0, 0, lineInfo.getBounds().width, lineInfo.getBounds().height);
						gc.dispose();
						lineInfo.setStartCoordinate(new Point(lineInfo.getBounds().x,lineInfo.getBounds().y));
						lineInfo.setEndCoordinate(new Point(lineInfo.getBounds().x+lineInfo.getBounds().width,
								lineInfo.getBounds().y+lineInfo.getBounds().height));
						break;
					case 3:
						gc.drawLine(lineInfo.getBounds().width, 0, 0, lineInfo.getBounds().height);
						gc.dispose();
						lineInfo.setStartCoordinate(new Point(lineInfo.getBounds().x+lineInfo.getBounds().width,lineInfo.getBounds().y));
						lineInfo.setEndCoordinate(new Point(lineInfo.getBounds().x,
								lineInfo.getBounds().y+lineInfo.getBounds().height));
						break;
					default:break;
					}
				}else if(lineInfo.getShapeType().equals("圆方形")){
					Rectangle rect=lineInfo.getBounds();
					int arcWidth=25;
					int arcHeight=15;
					// Width-1 and height-1 keep the right and bottom edges inside the control,
					// whose pixels run from 0 to width-1. The corner arcs are fixed at 25 by 15.
					gc.drawRoundRectangle(0, 0, rect.width-1, rect.height-1, 
							arcWidth, arcHeight);
					lineInfo.setStartCoordinate(new Point(lineInfo.getBounds().x,lineInfo.getBounds().y));
					lineInfo.setEndCoordinate(new Point(lineInfo.getBounds().x+lineInfo.getBounds().width,
							lineInfo.getBounds().y+lineInfo.getBounds().height));
					gc.dispose();
				}else if(lineInfo.getShapeType().equals("椭圆")){
					// For the oval and rectangle shapes, the recorded points are the top-left and
					// bottom-right corners of the bounding box.
					lineInfo.setStartCoordinate(new Point(lineInfo.getBounds().x,lineInfo.getBounds().y));
					lineInfo.setEndCoordinate(new Point(lineInfo.getBounds().x+lineInfo.getBounds().width,
							lineInfo.getBounds().y+lineInfo.getBounds().height));
					gc.drawOval(0, 0, lineInfo.getSize().x-1, lineInfo.getSize().y-1);
					gc.dispose();
				}else{
					lineInfo.setStartCoordinate(new Point(lineInfo.getBounds().x,lineInfo.getBounds().y));
					lineInfo.setEndCoordinate(new Point(lineInfo.getBounds().x+lineInfo.getBounds().width,
							lineInfo.getBounds().y+lineInfo.getBounds().height));
					gc.drawRectangle(0, 0, lineInfo.getSize().x-1, lineInfo.getSize().y-1);
					gc.dispose();
				}
			}
		};
	}

	/**
	 * Captures the GraphInfo. Each paint reloads the image by path and draws a scaled copy at the
	 * control's origin.
	 */
	public ControlPaintListener(final GraphInfo graphInfo) {
		graphPaintListener = new PaintListener() {
			
			public void paintControl(PaintEvent e) {
				String path = graphInfo.getPath();
				// SWTResourceManager keeps its images cached by path, so only the scaled copy made
				// below is disposed here.
				Image image = SWTResourceManager.getImage(path);
				ImageData imgdata = image.getImageData();
				ImageData scaledData = null;
				// Fill types 0 and 2 stretch the image to the control's size; 1 and 3 keep the
				// image's own pixel size. For example, a 200x100 image in a 50x50 control draws at
				// 50x50 under type 0, but at 200x100 under type 1, clipped to the control.
				switch (graphInfo.getFilltype()) {
				case 0:
					scaledData = imgdata.scaledTo(graphInfo.getSize().x, graphInfo.getSize().y);
					break;
				case 1:
					scaledData = imgdata.scaledTo(imgdata.width, imgdata.height);
					break;
				case 2:
					scaledData = imgdata.scaledTo(graphInfo.getSize().x, graphInfo.getSize().y);
					break;
				case 3:
					scaledData = imgdata.scaledTo(imgdata.width, imgdata.height);
					break;

				default:
					break;
				}
				// A new native image is built on every paint and released right after drawing.
				Image scaledImage =new Image(e.display, scaledData);
				graphInfo.setPath(path);
				e.gc.drawImage(scaledImage, 0, 0);
				scaledImage.dispose();
			}
		};
	}
}
