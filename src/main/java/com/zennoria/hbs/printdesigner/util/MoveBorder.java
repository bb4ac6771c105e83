/*
 * Surrounds a control with eight small blue handle composites on the same parent, so the control
 * can be resized by dragging a handle and, once addMoveListener or addLineListener is called,
 * moved by dragging the control itself. getMoveBorder keeps one instance per control in a static
 * map; the constructor creates the hidden handles, assigns their cursors and calls makeActions to
 * wire the listeners. One isDraging flag, set on mouse down and cleared on mouse up, gates every
 * drag. A handle drag runs computeLocationByBorder, which sets the target's bounds, and every move
 * or resize of the target realigns the handles through computeLocationByTarget.
 */
package com.zennoria.hbs.printdesigner.util;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ControlEvent;
import org.eclipse.swt.events.ControlListener;
import org.eclipse.swt.events.DisposeEvent;
import org.eclipse.swt.events.DisposeListener;
import org.eclipse.swt.events.MouseEvent;
import org.eclipse.swt.events.MouseListener;
import org.eclipse.swt.events.MouseMoveListener;
import org.eclipse.swt.graphics.Cursor;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.wb.swt.SWTResourceManager;

public class MoveBorder {

	/**
	 * Holds one instance per control, so getMoveBorder creates the handles only once for each
	 * control; a disposed control's entry is removed with it.
	 */
	private static Map<Control, MoveBorder> whoHaveBorder = new HashMap<Control, MoveBorder>();
	/**
	 * Handle size in pixels, also used as the margin in the drag and resize limits below.
	 */
	private static int BORDER_WIDTH = 5;
	private static int BORDER_HEIGTH = 5;
	
	private Composite bR;
	private Composite bL;
	private Composite bB;
	private Composite bLB;
	private Composite bRB;
	private Composite bRT;
	private Composite bT;
	private Composite bLT;
	/**
	 * Handles in clockwise order from the top-left: 0 top-left, 1 top, 2 top-right, 3 right, 4
	 * bottom-right, 5 bottom, 6 bottom-left, 7 left; cursors and points use the same indexes, and
	 * cursors slot 8 belongs to the target.
	 */
	private Composite[] border = new Composite[8];
	private Cursor[] cursors = new Cursor[8+1];
	private Cursor cursorLT;
	private Cursor cursorT;
	private Cursor cursorRT;
	private Cursor cursorR;
	private Cursor cursorRB;
	private Cursor cursorB;
	private Cursor cursorLB;
	private Cursor cursorL;
	private Cursor cursorC;
	private Point[] points = new Point[8];
	private Control target;
	
	private Composite parent;
	private boolean isDraging = false;
	/**
	 * Pointer position inside the target at the last press, subtracted on each move so the grabbed
	 * point stays under the pointer.
	 */
	private Point downBeforeMove;
	
	public Cursor getCursorLT() {
		return cursorLT;
	}

	public void setCursorLT(Cursor cursorLT) {
		this.cursorLT = cursorLT;
	}

	public Cursor getCursorRB() {
		return cursorRB;
	}

	public void setCursorRB(Cursor cursorRB) {
		this.cursorRB = cursorRB;
	}

	/**
	 * Repeated calls for the same control return the same instance, with its listeners already
	 * attached.
	 */
	public static MoveBorder getMoveBorder(Control target){
		MoveBorder mborder = null;
		if(whoHaveBorder.containsKey(target))
			mborder = whoHaveBorder.get(target);
		else {
			mborder = new MoveBorder(target);
			whoHaveBorder.put(target, mborder);
		}
		return mborder;
	}
	
	private MoveBorder(final Control target) {
		this.target = target;
		// Disposing the target disposes its handles too and drops its map entry.
		this.target.addDisposeListener(new DisposeListener() {
			public void widgetDisposed(DisposeEvent e) {
				dispose();
				whoHaveBorder.remove(target);
			}
		});
		// Handles are children of the target's parent, so their locations share the coordinate
		// space of target.getLocation().
		this.parent = target.getParent();
		
		cursors[0] = cursorLT = Display.getDefault().getSystemCursor(SWT.CURSOR_SIZENW);
		cursors[1] = cursorT = Display.getDefault().getSystemCursor(SWT.CURSOR_SIZEN);
		cursors[2] = cursorRT = Display.getDefault().getSystemCursor(SWT.CURSOR_SIZENE);
		cursors[3] = cursorR = Display.getDefault().getSystemCursor(SWT.CURSOR_SIZEE);
		cursors[4] = cursorRB = Display.getDefault().getSystemCursor(SWT.CURSOR_SIZESE);
		cursors[5] = cursorB = Display.getDefault().getSystemCursor(SWT.CURSOR_SIZENS);
		cursors[6] = cursorLB = Display.getDefault().getSystemCursor(SWT.CURSOR_SIZESW);
		cursors[7] = cursorL = Display.getDefault().getSystemCursor(SWT.CURSOR_SIZEW);
		cursors[8] = cursorC = Display.getDefault().getSystemCursor(-1);
		border[0] = bLT = new Composite(parent, SWT.NONE);
		border[1] = bT = new Composite(parent, SWT.NONE);
		border[2] = bRT = new Composite(parent, SWT.NONE);
		border[3] = bR = new Composite(parent, SWT.NONE);
		border[4] = bRB = new Composite(parent, SWT.NONE);
		border[5] = bB = new Composite(parent, SWT.NONE);
		border[6] = bLB = new Composite(parent, SWT.NONE);
		border[7] = bL = new Composite(parent, SWT.NONE);
		bLT.setCursor(cursorLT);
		bT.setCursor(cursorT);
		bRT.setCursor(cursorRT);
		bR.setCursor(cursorR);
		bRB.setCursor(cursorRB);
		bB.setCursor(cursorB);
		bLB.setCursor(cursorLB);
		bL.setCursor(cursorL);
		target.setCursor(cursorC);
		// Handles start hidden at 5x5 pixels; the index stored with setData is read back in the
		// move listener to pick the case in computeLocationByBorder.
		for(int i=0; i<8; i++){
			border[i].setBackground(SWTResourceManager.getColor(0, 0, 160));
			border[i].setSize(BORDER_WIDTH, BORDER_HEIGTH);
			border[i].setVisible(false);
			border[i].setData(i);
		}
		makeActions();
	}

	/**
	 * 边框是否显示
	 * @param flag
	 */
	public void setVisible(boolean flag){
		for(int i=0; i<8; i++){
			border[i].setVisible(flag);
		}
	}
	
	/**
	 * Handles 0 and 2: the top-left and top-right corners, ends of a horizontal line along the
	 * top.
	 */
	public void setLine1Visible(boolean flag){
		for (int i = 0; i < 8; i++) {
			if (i == 0 || i == 2)
				border[i].setVisible(flag);
		}
	}
	
	/**
	 * Handles 0 and 6: the top-left and bottom-left corners, ends of a vertical line.
	 */
	public void setLine2Visible(boolean flag){
		for (int i = 0; i < 8; i++) {
			if (i == 0 || i == 6)
				border[i].setVisible(flag);
		}
	}
	
	/**
	 * Handles 0 and 4: the ends of a descending diagonal.
	 */
	public void setLine3Visible(boolean flag){
		for (int i = 0; i < 8; i++) {
			if (i == 0 || i == 4)
				border[i].setVisible(flag);
		}
	}
	
	/**
	 * Handles 2 and 6: the ends of an ascending diagonal.
	 */
	public void setLine4Visible(boolean flag){
		for (int i = 0; i < 8; i++) {
			if (i == 2 || i == 6)
				border[i].setVisible(flag);
		}
	}
	
	/**
	 * An exception from any handle ends the loop and is only printed, so the handles after it are
	 * then left undisposed.
	 */
	public void dispose(){
		try {
			for(int i=0; i<8; i++)
				border[i].dispose();
		} catch(Exception ex){
			ex.printStackTrace();
		}
	}
	
	/**
	 * Create the actions.
	 */
	private void makeActions() {

		// e.x and e.y are relative to the handle; computeLocationByBorder adds them to the
		// handle's location to get the pointer's position in the parent.
		for(int i=0; i<8; i++)
			border[i].addMouseMoveListener(new MouseMoveListener() {
				public void mouseMove(MouseEvent e) {
					
					Composite c = (Composite)e.widget;
					Point location = c.getLocation();
					
					// 是否已经超出纸张范围
					boolean isOnPaper = location.x > 0 && location.x < 794 && location.y > 0 && location.y < 1123
							|| location.x > 0 && location.x < 560 && location.y > 0 && location.y < 794;

					// Resizing continues only while the handle's top-left lies strictly inside one
					// of the two rectangles tested above, so a handle at x = 0 or y = 0 stays put.
					if (isDraging && isOnPaper) {
						computeLocationByBorder((Integer) c.getData(), e);
					}
				}
			});
		
		// Pressing any handle sets the shared flag and releasing clears it; nothing else tracks
		// which handle is active.
		for(int i=0; i<8; i++)
			border[i].addMouseListener(new MouseListener() {
				public void mouseDoubleClick(MouseEvent e) {
				}
				
				public void mouseDown(MouseEvent e) {
					isDraging = true;
				}
				
				public void mouseUp(MouseEvent e) {
					isDraging = false;
				}
			});
		
		target.addMouseListener(new MouseListener() {
			public void mouseDoubleClick(MouseEvent e) {
			}
			
			// A press on the target records the grab point and shows the move cursor until
			// release.
			public void mouseDown(MouseEvent e) {
				isDraging = true;
				downBeforeMove = new Point(e.x, e.y); 
				cursors[8] = cursorC = Display.getDefault().getSystemCursor(SWT.CURSOR_SIZEALL);
				target.setCursor(cursorC);
			}
			
			public void mouseUp(MouseEvent e) {
				isDraging = false;
				cursors[8] = cursorC = Display.getDefault().getSystemCursor(-1);
				target.setCursor(cursorC);
			}
		});
		
		// 目标移动时对应边框也要移动
		target.addControlListener(new ControlListener() {
			// Also fires for the setBounds calls in computeLocationByBorder, so the handles are
			// realigned twice there.
			public void controlMoved(ControlEvent e) {
				computeLocationByTarget();
			}

			public void controlResized(ControlEvent e) {
				computeLocationByTarget();
			}
		});
		
	}
	
	/**
	 * Same drag as addMoveListener, plus a redraw of the target on every move event, dragging or
	 * not.
	 */
	public void addLineListener() {
		// 鼠标移动时按住左键可以拖动目标，同时边框的坐标随之计算
		target.addMouseMoveListener(new MouseMoveListener() {
			public void mouseMove(MouseEvent e) {
				Control control = (Control) e.widget;
				
				// 组合框必须单独设置此标志
				if(e.widget instanceof Combo) {
					// For a Combo any move event counts as dragging; the exact BUTTON1 test below
					// still decides.
					isDraging = true;
					// No press may have reached the combo, so the first move is the grab point.
					if (downBeforeMove == null)
						downBeforeMove = new Point(e.x, e.y);
				}
				
				// 判断左键是否按下
				if (isDraging && e.stateMask == SWT.BUTTON1) {
					// Example: a target at (100,50) grabbed at (10,8) with a move event at (15,12)
					// goes to (105,54); e is relative to the target, which then moves, so the
					// offset stays constant. stateMask must equal BUTTON1 exactly, so a held
					// modifier key stops the drag.
					int x = control.getLocation().x + e.x
							- downBeforeMove.x;
					int y = control.getLocation().y + e.y
							- downBeforeMove.y;
					// 只能移动到和控制点区域重合
					if (x > 0 - control.getSize().x && y > 0 - control.getSize().y
							&& x < parent.getSize().x - BORDER_WIDTH
							&& y < parent.getSize().y - BORDER_HEIGTH) {
						// Reached only while x is above minus the control's width and below the
						// parent's width less BORDER_WIDTH, and likewise for y.
						control.setLocation(x, y);
						computeLocationByTarget();
					}
				}
				
				target.redraw();
			}
		});
	}
	
	/**
	 * Without this or addLineListener, the target can only be resized through its handles.
	 */
	public void addMoveListener() {
		// 鼠标移动时按住左键可以拖动目标，同时边框的坐标随之计算
		target.addMouseMoveListener(new MouseMoveListener() {
			public void mouseMove(MouseEvent e) {
				Control control = (Control) e.widget;
				
				// 组合框必须单独设置此标志
				if(e.widget instanceof Combo) {
					isDraging = true;
					// No press may have reached the combo, so the first move is the grab point.
					if (downBeforeMove == null)
						downBeforeMove = new Point(e.x, e.y);
				}
				
				// 判断左键是否按下
				if (isDraging && e.stateMask == SWT.BUTTON1) {
					int x = control.getLocation().x + e.x
							- downBeforeMove.x;
					int y = control.getLocation().y + e.y
							- downBeforeMove.y;
					// 只能移动到和控制点区域重合
					if (x > 0 - control.getSize().x && y > 0 - control.getSize().y
							&& x < parent.getSize().x - BORDER_WIDTH
							&& y < parent.getSize().y - BORDER_HEIGTH) {
						control.setLocation(x, y);
						computeLocationByTarget();
					}
				}
			}
		});
	}

	/**
	 * Example: a target at (100,50) sized 80x40 puts handle 0 at (95,45), handle 1 at x =
	 * (80-5)/2+100 = 137, handle 2 at x = 180, handles 3 and 7 at y = (40-5)/2+50 = 67 by integer
	 * division, and the bottom row at y = 90.
	 */
	public void computeLocationByTarget() {
		int targetLeft = target.getLocation().x;
		int targetTop = target.getLocation().y;
		int targetRight = target.getSize().x + targetLeft;
		int targetBottom = target.getSize().y + targetTop;
		
		// 计算边框坐标
		int x1 = targetLeft - BORDER_WIDTH;
		int y1 = targetTop - BORDER_HEIGTH;
		points[0] = new Point(x1, y1);
		int x2 = (target.getSize().x - BORDER_WIDTH)/2 + targetLeft;
		points[1] = new Point(x2, y1);
		int x3 = targetRight;
		points[2] = new Point(x3, y1);
		int y2 = (target.getSize().y - BORDER_HEIGTH)/2 + targetTop;
		points[3] = new Point(x3, y2);
		int y3 = targetBottom;
		points[4] = new Point(x3, y3);
		points[5] = new Point(x2, y3);
		points[6] = new Point(x1, y3);
		points[7] = new Point(x1, y2);
		
		for(int i=0; i<8; i++){
			border[i].setLocation(points[i]);
			// Keeps each handle above the target in drawing order, so it stays visible and
			// clickable where they overlap.
			border[i].moveAbove(target);
		}
	}

	/**
	 * Each case first moves the dragged handle by the pointer offset if that leaves at least two
	 * handle sizes to the opposite target edge, then derives the dragged edges from where the
	 * handle sits, sets the target's bounds and realigns every handle.
	 */
	private void computeLocationByBorder(int border, MouseEvent e) {
		// 获得目标的坐标
		int targetLeft = target.getLocation().x;
		int targetTop = target.getLocation().y;
		int targetRight = target.getSize().x + targetLeft;
		int targetBottom = target.getSize().y + targetTop;
		int newx0,newy0,x,y,x1,y1,x2,y2;
		
		switch (border) {
		case 0:// 左上
			x = bLT.getLocation().x;
			y = bLT.getLocation().y;
			newx0 = x + e.x;
			newy0 = y + e.y;
			// 大小及位置都有限制
			if (targetRight - newx0 - BORDER_WIDTH * 2 > 0
					&& targetBottom - newy0 - BORDER_HEIGTH * 2 > 0) {
				// 拖动边框
				bLT.setLocation(newx0, newy0);
			}

			// Example: the target spans 100..180 by 50..90 and handle 0 at (95,45) gets e =
			// (-3,2); it moves to (92,47) since 180-92-10 and 90-47-10 are positive, giving bounds
			// (97,52,83,38).
			x1 = bLT.getLocation().x + BORDER_WIDTH;
			y1 = bLT.getLocation().y + BORDER_HEIGTH;

			if (x1 < targetRight && y1 < targetBottom) {
				x2 = targetRight;
				y2 = targetBottom;
				// 修改目标的边框，同时此事件还会另外再跑一次
				target.setBounds(x1, y1, x2 - x1, y2 - y1);
				computeLocationByTarget();
			}
			break;
		case 1:// 上
			// The top handle moves only vertically, so e.x is ignored and the left and right edges
			// stay.
			newx0 = bT.getLocation().x;
			y = bT.getLocation().y;
			newy0 = y + e.y;

			// 大小及位置都有限制
			if (targetBottom - newy0 - BORDER_HEIGTH * 2 > 0) {
				bT.setLocation(newx0, newy0);
			}
			x1 = targetLeft;
			y1 = bT.getLocation().y + BORDER_HEIGTH;

			if (y1 < targetBottom) {
				x2 = targetRight;
				y2 = targetBottom;
				// 修改目标的边框，同时此事件还会另外再跑一次
				target.setBounds(x1, y1, x2 - x1, y2 - y1);
				computeLocationByTarget();
			}
			break;
		case 2:// 右上
			x = bRT.getLocation().x;
			y = bRT.getLocation().y;
			newx0 = x + e.x;
			newy0 = y + e.y;
			// 大小及位置都有限制
			if (newx0 - targetLeft - BORDER_WIDTH * 2 > 0
					&& targetBottom - newy0 - BORDER_HEIGTH * 2 > 0) {
				// 拖动边框
				bRT.setLocation(newx0, newy0);
			}
			// Handle 2 sits just outside the right edge, so its x is the new right edge without
			// adding BORDER_WIDTH.
			x2 = bRT.getLocation().x;
			y1 = bRT.getLocation().y + BORDER_HEIGTH;

			if (x2 > targetLeft && y1 < targetBottom) {
				x1 = targetLeft;
				y2 = targetBottom;
				// 修改目标的边框，同时此事件还会另外再跑一次
				target.setBounds(x1, y1, x2 - x1, y2 - y1);
				computeLocationByTarget();
			}
			break;
		case 3:// 右
			x = bR.getLocation().x;
			newy0 = bR.getLocation().y;
			newx0 = x + e.x;
			// 大小及位置都有限制
			if (newx0 - targetLeft - BORDER_WIDTH * 2 > 0) {
				bR.setLocation(newx0, newy0);
			}
			x1 = targetLeft;
			y1 = targetTop;
			x2 = bR.getLocation().x;

			if (x2 > x1) {
				y2 = targetBottom;
				// 修改目标的边框，同时此事件还会另外再跑一次
				target.setBounds(x1, y1, x2 - x1, y2 - y1);
				computeLocationByTarget();
			}
			break;
		case 4:// 右下
			x = bRB.getLocation().x;
			y = bRB.getLocation().y;
			newx0 = x + e.x;
			newy0 = y + e.y;
			// 大小及位置都有限制
			if (newx0 - targetLeft - BORDER_WIDTH * 2 > 0
					&& newy0 - targetTop - BORDER_HEIGTH * 2 > 0) {
				// 拖动边框
				bRB.setLocation(newx0, newy0);
			}
			x2 = bRB.getLocation().x;
			y2 = bRB.getLocation().y;

			if (x2 > targetLeft && y2 > targetTop) {
				x1 = targetLeft;
				y1 = targetTop;
				// 修改目标的边框，同时此事件还会另外再跑一次
				target.setBounds(x1, y1, x2 - x1, y2 - y1);
				computeLocationByTarget();
			}

			break;
		case 5:// 下
			newx0 = bB.getLocation().x;
			y = bB.getLocation().y;
			newy0 = y + e.y;

			// 大小及位置都有限制
			if (newy0 - targetTop - BORDER_HEIGTH * 2 > 0) {
				bB.setLocation(newx0, newy0);
			}
			x1 = targetLeft;
			// The top is read from the top handle, which equals targetTop while the handles are
			// aligned.
			y1 = bT.getLocation().y + BORDER_HEIGTH;
			y2 = bB.getLocation().y;

			if (y2 > targetTop) {
				x2 = targetRight;
				target.setBounds(x1, y1, x2 - x1, y2 - y1);
				computeLocationByTarget();
			}
			break;
		case 6:// 左下
			x = bLB.getLocation().x;
			y = bLB.getLocation().y;
			newx0 = x + e.x;
			newy0 = y + e.y;
			// 大小及位置都有限制
			if (targetRight - newx0 - BORDER_WIDTH * 2 > 0
					&& newy0 - targetTop - BORDER_HEIGTH * 2 > 0) {
				// 拖动边框
				bLB.setLocation(newx0, newy0);
			}
			x2 = targetRight;
			y1 = targetTop;
			// The left edge is handle 6's x plus its width and the bottom is its y; the right and
			// top edges stay.
			x1 = bLB.getLocation().x + BORDER_WIDTH;
			y2 = bLB.getLocation().y;

			if (x1 < targetRight && y2 > targetTop) {
				target.setBounds(x1, y1, x2 - x1, y2 - y1);
				computeLocationByTarget();
			}

			break;
		case 7:// 左
			x = bL.getLocation().x;
			newy0 = bL.getLocation().y;
			newx0 = x + e.x;

			// 大小及位置都有限制
			if (targetRight - newx0 - BORDER_WIDTH * 2 > 0) {
				bL.setLocation(newx0, newy0);
			}

			x2 = targetRight;
			y1 = targetTop;
			y2 = targetBottom;
			x1 = bL.getLocation().x + BORDER_WIDTH;

			if (x2 > x1) {
				// 修改目标的边框，同时此事件还会另外再跑一次
				target.setBounds(x1, y1, x2 - x1, y2 - y1);
				computeLocationByTarget();
			}
			
			break;
		}
	}
}
