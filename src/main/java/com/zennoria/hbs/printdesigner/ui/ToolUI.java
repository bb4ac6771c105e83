/*
 * Builds the designer's toolbar, with text, line, graph, ordering and print buttons, and two
 * pop-up menus: one for the line and shape choices and one for the move-up and move-down actions.
 * The constructor creates every item. It registers an XToolItemListener or XMenuItemListener, each
 * given the item and this ToolUI, on the text, line, graph and shape entries, and makes both
 * drop-down buttons open their menu just under themselves. The items stay in fields behind getters
 * so the window can add more listeners, and setAllFlag0 puts every item except print back to flag
 * 0.
 */
package com.zennoria.hbs.printdesigner.ui;

import com.zennoria.hbs.printdesigner.control.XMenuItem;
import com.zennoria.hbs.printdesigner.control.XToolItem;
import com.zennoria.hbs.printdesigner.listener.XMenuItemListener;
import com.zennoria.hbs.printdesigner.listener.XToolItemListener;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.layout.FormAttachment;
import org.eclipse.swt.layout.FormData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Decorations;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.MenuItem;
import org.eclipse.swt.widgets.ToolBar;
import org.eclipse.swt.widgets.ToolItem;
import org.eclipse.wb.swt.SWTResourceManager;

public class ToolUI extends Composite {
	private XToolItem textToolItem;
	private XToolItem lineToolItem;
	private XToolItem graphToolItem;
	private XToolItem actToolItem;
	private XToolItem print;
	/**
	 * The seven entries of the line button's pop-up menu, built in the constructor in this order.
	 */
	private XMenuItem line1,line2,line3,line4,oval,roundRectangle,rectangle;
	/**
	 * Entries of the ordering menu; this class gives them no listener, so their actions come from
	 * whoever calls the getters.
	 */
	private XMenuItem upAct,downAct;

	public XMenuItem getRoundRectangle() {
		return roundRectangle;
	}

	public XMenuItem getOval() {
		return oval;
	}

	public void setOval(XMenuItem oval) {
		this.oval = oval;
	}

	public void setRoundRectangle(XMenuItem roundRectangle) {
		this.roundRectangle = roundRectangle;
	}

	public XMenuItem getRectangle() {
		return rectangle;
	}

	public void setRectangle(XMenuItem rectangle) {
		this.rectangle = rectangle;
	}

	public XToolItem getPrint() {
		return print;
	}

	public void setPrint(XToolItem print) {
		this.print = print;
	}

	public XToolItem getActToolItem() {
		return actToolItem;
	}

	public void setActToolItem(XToolItem actToolItem) {
		this.actToolItem = actToolItem;
	}

	public XMenuItem getUpAct() {
		return upAct;
	}

	public void setUpAct(XMenuItem upAct) {
		this.upAct = upAct;
	}

	public XMenuItem getDownAct() {
		return downAct;
	}

	public void setDownAct(XMenuItem downAct) {
		this.downAct = downAct;
	}

	public XMenuItem getLine1() {
		return line1;
	}

	public void setLine1(XMenuItem line1) {
		this.line1 = line1;
	}

	public XMenuItem getLine2() {
		return line2;
	}

	public void setLine2(XMenuItem line2) {
		this.line2 = line2;
	}

	public XMenuItem getLine3() {
		return line3;
	}

	public void setLine3(XMenuItem line3) {
		this.line3 = line3;
	}

	public XMenuItem getLine4() {
		return line4;
	}

	public void setLine4(XMenuItem line4) {
		this.line4 = line4;
	}

	public XToolItem getLineToolItem() {
		return lineToolItem;
	}

	public void setLineToolItem(XToolItem lineToolItem) {
		this.lineToolItem = lineToolItem;
	}

	public XToolItem getGraphToolItem() {
		return graphToolItem;
	}

	public void setGraphToolItem(XToolItem graphToolItem) {
		this.graphToolItem = graphToolItem;
	}

	public XToolItem getTextToolItem() {
		return textToolItem;
	}

	public void setTextToolItem(XToolItem textToolItem) {
		this.textToolItem = textToolItem;
	}

	/**
	 * The parent must be a Decorations such as a Shell, because both menus are built with a cast
	 * of it and a ClassCastException follows otherwise; style is also reused as the style of both
	 * menus.
	 */
	public ToolUI(Composite parent, int style) {
		super(parent, style);

		// The toolbar is a child of the parent rather than of this composite and is placed by
		// FormData, so the parent needs a FormLayout; WRAP lets items flow onto a new row when
		// width runs out.
		final ToolBar toolBar = new ToolBar(parent, SWT.FLAT | SWT.RIGHT | SWT.BORDER | SWT.WRAP);
		toolBar.setBackground(SWTResourceManager.getColor(SWT.COLOR_TITLE_BACKGROUND_GRADIENT));
		FormData fd_toolBar = new FormData();
		fd_toolBar.left = new FormAttachment(0, 0);
		// 100 percent plus a 100-pixel offset puts the bar's right edge 100 pixels past the
		// parent's right edge.
		fd_toolBar.right = new FormAttachment(100, 100);
		fd_toolBar.top = new FormAttachment(0, 0);
		toolBar.setLayoutData(fd_toolBar);
		
		//begin draw text
		textToolItem = new XToolItem(toolBar, SWT.NONE);
		// Only the SelectionListener produced by the listener object is registered on the item.
		XToolItemListener textItemListener = new XToolItemListener(textToolItem,this);
		SelectionListener textSelectionListener = textItemListener.getToolItemListener();
		textToolItem.addSelectionListener(textSelectionListener);
		textToolItem.setImage(SWTResourceManager.getImage(ToolUI.class, "/image/text.png"));
		textToolItem.setText("文本");
		// Separators are plain ToolItems kept in no field, so neither the getters nor setAllFlag0
		// reach them.
		new ToolItem(toolBar, SWT.SEPARATOR);
		
		//begin draw line
		lineToolItem = new XToolItem(toolBar, SWT.DROP_DOWN);
		XToolItemListener lineToolItemListener = new XToolItemListener(lineToolItem,this);
		SelectionListener lineSelectionListener = lineToolItemListener.getToolItemListener();
		lineToolItem.addSelectionListener(lineSelectionListener);
		lineToolItem.setImage(SWTResourceManager.getImage(ToolUI.class, "/image/line.png"));
		lineToolItem.setText("线");
		new ToolItem(toolBar, SWT.SEPARATOR);
		
		//begin drop menu
		final Menu menu = new Menu((Decorations) parent, style);
		
		// Each shape entry follows the same steps: create a push item, set its label and icon,
		// register a fresh XMenuItemListener built from that entry and this ToolUI, then add a
		// separator; oval, being last, gets no trailing separator.
		line1 = new XMenuItem(menu, SWT.PUSH);
		line1.setText("横线");
		line1.setImage(SWTResourceManager.getImage(ToolUI.class, "/image/horizontalline.png"));
		SelectionListener menuItemListener = new XMenuItemListener(line1,this).getmenuItemListener();
		line1.addSelectionListener(menuItemListener);
		new MenuItem(menu, SWT.SEPARATOR);
		
		line2 = new XMenuItem(menu, SWT.PUSH);
		line2.setText("竖线");
		line2.setImage(SWTResourceManager.getImage(ToolUI.class, "/image/verticalline.png"));
		SelectionListener menuItemListener2 = new XMenuItemListener(line2,this).getmenuItemListener();
		line2.addSelectionListener(menuItemListener2);
		new MenuItem(menu, SWT.SEPARATOR);
		
		line3= new XMenuItem(menu, SWT.PUSH);
		line3.setText("左斜线");
		line3.setImage(SWTResourceManager.getImage(ToolUI.class, "/image/backslash.png"));
		SelectionListener menuItemListener3 = new XMenuItemListener(line3,this).getmenuItemListener();
		line3.addSelectionListener(menuItemListener3);
		new MenuItem(menu, SWT.SEPARATOR);
		
		line4 = new XMenuItem(menu, SWT.PUSH);
		line4.setText("右斜线");
		line4.setImage(SWTResourceManager.getImage(ToolUI.class, "/image/slash.png"));
		SelectionListener menuItemListener4 = new XMenuItemListener(line4,this).getmenuItemListener();
		line4.addSelectionListener(menuItemListener4);
		new MenuItem(menu, SWT.SEPARATOR);
		
		rectangle = new XMenuItem(menu, SWT.PUSH);
		rectangle.setText("方形");
		rectangle.setImage(SWTResourceManager.getImage(ToolUI.class, "/image/rectangle.png"));
		SelectionListener menuItemListener5 = new XMenuItemListener(rectangle,this).getmenuItemListener();
		rectangle.addSelectionListener(menuItemListener5);
		new MenuItem(menu, SWT.SEPARATOR);
		
		roundRectangle= new XMenuItem(menu, SWT.PUSH);
		roundRectangle.setText("圆方形");
		roundRectangle.setImage(SWTResourceManager.getImage(ToolUI.class, "/image/roundRectangle.png"));
		SelectionListener menuItemListener6 = new XMenuItemListener(roundRectangle,this).getmenuItemListener();
		roundRectangle.addSelectionListener(menuItemListener6);
		new MenuItem(menu, SWT.SEPARATOR);
		
		oval = new XMenuItem(menu, SWT.PUSH);
		oval.setText("椭圆");
		oval.setImage(SWTResourceManager.getImage(ToolUI.class, "/image/oval.png"));
		SelectionListener menuItemListener7 = new XMenuItemListener(oval,this).getmenuItemListener();
		oval.addSelectionListener(menuItemListener7);
				
		// This listener runs alongside the XToolItemListener added earlier, so an arrow click
		// reaches both while a click on the button body reaches only the first.
		lineToolItem.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				// show the line menu below the item when its arrow is clicked
				if (e.detail == SWT.ARROW) {
					// getBounds is relative to the toolbar, so toDisplay turns the item's
					// bottom-left corner into the screen coordinates Menu.setLocation expects;
					// bounds with x 60, y 2 and height 24 give toolbar point (60, 26), mapped onto
					// the screen just under the button.
					Rectangle bounds = lineToolItem.getBounds();
					Point point = toolBar.toDisplay(bounds.x, bounds.y + bounds.height);
					menu.setLocation(point);
					menu.setVisible(true);
				}
			}
		});
		
		//begin draw graph
		graphToolItem = new XToolItem(toolBar, SWT.NONE);
		XToolItemListener graphItemListener = new XToolItemListener(graphToolItem,this);
		SelectionListener graphSelectionListener = graphItemListener.getToolItemListener();
		graphToolItem.addSelectionListener(graphSelectionListener);
		graphToolItem.setImage(SWTResourceManager.getImage(ToolUI.class, "/image/image.png"));
		graphToolItem.setText("图");
		new ToolItem(toolBar, SWT.SEPARATOR);
		
		//begin action
		actToolItem = new XToolItem(toolBar,SWT.DROP_DOWN);
		actToolItem.setText("排序");
		actToolItem.setImage(SWTResourceManager.getImage(XMLUI.class, "/image/order.png"));
		
		final Menu menu2 = new Menu((Decorations) parent, style);
		upAct = new XMenuItem(menu2, SWT.PUSH);
		upAct.setText("上移");
		upAct.setImage(SWTResourceManager.getImage(ToolUI.class, "/image/moveup.png"));
		new MenuItem(menu2, SWT.SEPARATOR);
		
		downAct = new XMenuItem(menu2, SWT.PUSH);
		downAct.setText("下移");
		downAct.setImage(SWTResourceManager.getImage(ToolUI.class, "/image/movedown.png"));
		// No check on e.detail is made here, so any click on this button, arrow or body, opens the
		// ordering menu.
		actToolItem.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				Rectangle bounds = actToolItem.getBounds();
				Point point = toolBar.toDisplay(bounds.x, bounds.y + bounds.height);
				menu2.setLocation(point);
				menu2.setVisible(true);	
			}
		});
		
		new ToolItem(toolBar, SWT.SEPARATOR);
		
		// The print button gets no listener in this class; the window adds one through getPrint.
		print = new XToolItem(toolBar, SWT.NONE);
		print.setImage(SWTResourceManager.getImage(MenuUI.class, "/image/print.png"));
		print.setText("打印");
		
	}


	/**
	 * Sets flag 0 on the four tool items and nine menu items held in fields; print is left
	 * unchanged, and a field set to null through its setter makes this throw a
	 * NullPointerException.
	 */
	public void setAllFlag0(){
		this.textToolItem.setFlag(0);
		this.lineToolItem.setFlag(0);
		this.graphToolItem.setFlag(0);
		this.actToolItem.setFlag(0);
		this.line1.setFlag(0);
		this.line2.setFlag(0);
		this.line3.setFlag(0);
		this.line4.setFlag(0);
		this.roundRectangle.setFlag(0);
		this.oval.setFlag(0);
		this.rectangle.setFlag(0);
		this.upAct.setFlag(0);
		this.downAct.setFlag(0);
	}
}
