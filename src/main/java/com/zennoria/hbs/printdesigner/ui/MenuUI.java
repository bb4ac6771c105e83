/*
 * Builds the window's menu bar with one File cascade holding New (with A4 and A5 sizes), Open,
 * Save and Exit. The items are exposed through getters so other code can attach handlers to them.
 * The bar is installed on the parent Decorations, not inside this composite, which gets no
 * children of its own.
 */
package com.zennoria.hbs.printdesigner.ui;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Decorations;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.MenuItem;
import org.eclipse.wb.swt.SWTResourceManager;

public class MenuUI extends Composite {

	/**
	 * Created in the constructor; the setters below only swap the stored reference and do not
	 * change the menu on screen.
	 */
	private MenuItem A4;
	private MenuItem A5;
	private MenuItem save;
	private MenuItem open;
	private MenuItem print;
	private MenuItem close;
	
	public MenuItem getClose() {
		return close;
	}

	public void setClose(MenuItem close) {
		this.close = close;
	}

	public MenuItem getPrint() {
		return print;
	}

	public void setPrint(MenuItem print) {
		this.print = print;
	}

	public MenuItem getOpen() {
		return open;
	}

	public void setOpen(MenuItem open) {
		this.open = open;
	}
	public MenuItem getSave() {
		return save;
	}

	public void setSave(MenuItem save) {
		this.save = save;
	}

	public MenuItem getA4() {
		return A4;
	}

	public void setA4(MenuItem a4) {
		A4 = a4;
	}

	public MenuItem getA5() {
		return A5;
	}

	public void setA5(MenuItem a5) {
		A5 = a5;
	}

	/**
	 * setMenuBar on the parent replaces any bar it already had.
	 */
	public MenuUI(Decorations parent, int style) {
		super(parent, style);
		//主菜单
		Menu menuBar=new Menu(parent, SWT.BAR);
		//设置主菜单
		parent.setMenuBar(menuBar);
		
		MenuItem fileMenuItem = new MenuItem(menuBar,SWT.CASCADE);
		fileMenuItem.setText("文件选项");
		Menu fileMenu = new Menu(fileMenuItem);
		fileMenuItem.setMenu(fileMenu);
		// New is a cascade whose own submenu holds the two paper-size items, split by a separator.
		MenuItem newMenuItem = new MenuItem(fileMenu,SWT.CASCADE);
		// Icons are loaded as classpath resources relative to MenuUI through SWTResourceManager.
		newMenuItem.setImage(SWTResourceManager.getImage(MenuUI.class, "/image/create.png"));
		newMenuItem.setText("新建");
		Menu newSubMenu = new Menu(newMenuItem);
		newMenuItem.setMenu(newSubMenu);
		this.A4 = new MenuItem(newSubMenu, SWT.NONE);
		this.A4.setText("A4(210x297mm)");
		new MenuItem(newSubMenu,SWT.SEPARATOR);
		this.A5 = new MenuItem(newSubMenu, SWT.NONE);
		this.A5.setText("A5(148x210mm)");
		new MenuItem(fileMenu,SWT.SEPARATOR);
		this.open = new MenuItem(fileMenu,SWT.NONE);
		this.open.setImage(SWTResourceManager.getImage(MenuUI.class, "/image/open.png"));
		this.open.setText("打开");
		new MenuItem(fileMenu, SWT.SEPARATOR);
		this.save = new MenuItem(fileMenu,SWT.NONE);
		this.save.setImage(SWTResourceManager.getImage(MenuUI.class, "/image/save.png"));
		this.save.setText("保存");
		new MenuItem(fileMenu, SWT.SEPARATOR);
		this.close = new MenuItem(fileMenu, SWT.NONE);
		this.close.setImage(SWTResourceManager.getImage(MenuUI.class, "/image/exit.png"));
		this.close.setText("退出");
	}
}
