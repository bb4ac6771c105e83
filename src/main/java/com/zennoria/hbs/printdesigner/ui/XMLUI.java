/*
 * Builds and runs the main designer window. It creates the Display and Shell, then lays out the
 * menu bar, the toolbar, a settings group on the left, and a tab folder holding a Design canvas
 * and a read-only XML text tab. Menu, tool, canvas and settings events are then connected to
 * listener classes that each receive this object. The Shell and Display sit in static fields so
 * the static getters can hand them out once the constructor has run; before that they return null.
 * main builds the window, opens it and runs the event loop until the shell is disposed.
 */
package com.zennoria.hbs.printdesigner.ui;

import com.zennoria.hbs.printdesigner.control.BasicInfo;
import com.zennoria.hbs.printdesigner.control.LineInfo;
import com.zennoria.hbs.printdesigner.listener.DrawMouseListener;
import com.zennoria.hbs.printdesigner.listener.ExitListener;
import com.zennoria.hbs.printdesigner.listener.FillTypeSelectionListener;
import com.zennoria.hbs.printdesigner.listener.OpenListener;
import com.zennoria.hbs.printdesigner.listener.PaperSelectionListener;
import com.zennoria.hbs.printdesigner.listener.PrintListener;
import com.zennoria.hbs.printdesigner.listener.SaveListener;
import com.zennoria.hbs.printdesigner.listener.ShellListener;
import com.zennoria.hbs.printdesigner.listener.TabFolderListener;
import com.zennoria.hbs.printdesigner.listener.TextAllignListener;

import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.ScrolledComposite;
import org.eclipse.swt.custom.StyledText;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.ShellAdapter;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.ImageData;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.layout.FormAttachment;
import org.eclipse.swt.layout.FormData;
import org.eclipse.swt.layout.FormLayout;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.TabFolder;
import org.eclipse.swt.widgets.TabItem;
import org.eclipse.swt.widgets.Text;
import org.eclipse.wb.swt.SWTResourceManager;

public class XMLUI {
	/**
	 * Set only in the constructor; being static, a second XMLUI would replace them for every
	 * caller of getShell and getDisplay.
	 */
	private  static Shell shell;
	private  static Display display;
	private MenuUI menuUI;
	private ToolUI toolUI;
	private ScrolledComposite configScrolledComposite;
	private ScrolledComposite drawScrolledComposite;
	private PaperUI paperUI;
	private BasicInfo paper;
	private StyledText text;
	public StyledText getText() {
		return text;
	}

	private BasicUI basicUI;
	private LineUI lineUI;
	private TextUI textUI;
	private GraphUI graphUI;
	/**
	 * Passed to PaperSelectionListener so the A4 menu entry (0) can be told apart from the A5
	 * entry (1).
	 */
	private int A4Flag = 0;
	private int  A5Flag = 1;

	public static Shell getShell() {
		return shell;
	}

	public ScrolledComposite getDrawScrolledComposite() {
		return drawScrolledComposite;
	}

	public ScrolledComposite getConfigScrolledComposite() {
		return configScrolledComposite;
	}
	
	public BasicUI getBasicUI() {
		return basicUI;
	}

	public LineUI getLineUI() {
		return lineUI;
	}

	public TextUI getTextUI() {
		return textUI;
	}

	public GraphUI getGraphUI() {
		return graphUI;
	}

	public ToolUI getToolUI() {
		return toolUI;
	}

	public PaperUI getPaperUI() {
		return paperUI;
	}

	public BasicInfo getPaper() {
		return paper;
	}

	public void setPaper(BasicInfo paper) {
		this.paper = paper;
	}

	public static Display getDisplay() {
		return display;
	}

	//构造函数，由main方法调用
	public XMLUI() {
		//new一个display和shell
		display = new Display();
		// The Display is created first because a Shell built with no parent attaches to the
		// current display.
		shell = new Shell();
		
		//获取全屏大小，设置窗口大小
		Rectangle monitorArea  = display.getClientArea();
		shell.setSize(monitorArea.width, monitorArea.height);
		
		//配置窗口
		shell.setText("PrintDesigner");
		shell.setLayout(new FormLayout());
		// Centres the window; since its size equals the client area, the offset comes out as 0,
		// for example a width of 1920 gives 1920/2 - 1920/2 = 0 for x.
		shell.setLocation(Display.getCurrent().getClientArea().width/2-shell.getShell().getSize().x/2,Display.getCurrent().getClientArea().height/2-shell.getSize().y/2 );
		ShellListener shellListener = new ShellListener(this);
		ShellAdapter shellAdapter = shellListener.getShellAdapter();
		shell.addShellListener(shellAdapter);
		//配置窗口图标
		Image image = SWTResourceManager.getImage(XMLUI.class, "/image/logo.png");
		ImageData id = image.getImageData();
		// The logo is scaled to 100 by 100 pixels, and a new Image is built from that data for the
		// window icon.
		ImageData id2 = id.scaledTo(100, 100);
		Image im = new Image(display,id2);
		shell.setImage(im);
		
		//配置menu
		menuUI = new MenuUI(shell, SWT.NONE);
		menuUI.setLayout(new FormLayout());
		menuUI.setLayoutData(new FormData());
		//配置tool
		toolUI = new ToolUI(shell, SWT.NONE);
		toolUI.setLayout(new FormLayout());
		toolUI.setLayoutData(new FormData());
		
		//配置parameterConfig窗口布局
		Group group = new Group(shell, SWT.NONE);
		group.setText("参数配置");
		FormData fd_group = new FormData();
		fd_group.left = new FormAttachment(0);
		// The group starts 45 pixels from the top, below both bars, and ends 6 pixels above the
		// bottom; its right edge is attached to the tab folder once that exists.
		fd_group.top = new FormAttachment(0,45);
		fd_group.bottom = new FormAttachment(100,-6);
		group.setLayoutData(fd_group);
		group.setLayout(new FillLayout(SWT.HORIZONTAL));
		configScrolledComposite = new ScrolledComposite(group, SWT.BORDER | SWT.V_SCROLL);
		configScrolledComposite.setExpandHorizontal(true);
		configScrolledComposite.setExpandVertical(true);
		// All four settings panels share the scrolled composite as parent, and none is set as its
		// content here.
		basicUI = new BasicUI(configScrolledComposite, SWT.NONE);
		lineUI = new LineUI(configScrolledComposite, SWT.NONE);
		graphUI = new GraphUI(configScrolledComposite, SWT.NONE);
		textUI = new TextUI(configScrolledComposite,SWT.NONE);
		
		TabFolder tabFolder = new TabFolder(shell, SWT.BOTTOM | SWT.BORDER);
		fd_group.right = new FormAttachment(tabFolder, -6);
		tabFolder.setBackground(SWTResourceManager.getColor(SWT.COLOR_WIDGET_BACKGROUND));
		FormData fd_tabFolder = new FormData();
		// The tab folder begins 249 pixels from the left and 45 pixels below the toolbar, filling
		// the rest of the window, while the group's right edge stays 6 pixels left of it.
		fd_tabFolder.left = new FormAttachment(0, 249);
		fd_tabFolder.right = new FormAttachment(100);
		fd_tabFolder.top = new FormAttachment(toolUI,45);
		fd_tabFolder.bottom = new FormAttachment(100);
		tabFolder.setLayoutData(fd_tabFolder);
		
		final TabFolderListener tabFolderListener = new TabFolderListener(this,tabFolder);
		
		
		tabFolder.addMouseListener(tabFolderListener.getMouseListener());
		TabItem tabItem = new TabItem(tabFolder,SWT.NONE);
		tabItem.setImage(SWTResourceManager.getImage(XMLUI.class, "/image/design.png"));
		
		tabItem.setText("Design");
		
		drawScrolledComposite = new ScrolledComposite(tabFolder,SWT.V_SCROLL | SWT.H_SCROLL);
		drawScrolledComposite.setBackground(SWTResourceManager.getColor(SWT.COLOR_WIDGET_BACKGROUND));
		tabItem.setControl(drawScrolledComposite);
		drawScrolledComposite.setExpandHorizontal(true);
		drawScrolledComposite.setExpandVertical(true);
		TabItem tabItem_1 = new TabItem(tabFolder,SWT.NONE);
		tabItem_1.setImage(SWTResourceManager.getImage(XMLUI.class, "/image/source.png"));
		tabItem_1.setText("XML");
		
		text = new StyledText(tabFolder,SWT.MULTI | SWT.WRAP | SWT.V_SCROLL | SWT.H_SCROLL | SWT.BORDER);
		text.setLayoutData(new GridData(GridData.FILL_BOTH));
		text.setFont(new Font(shell.getDisplay(), "Courier New", 10, SWT.NORMAL));
		text.setEditable(false);
		text.setText("BasicEditor version 1.0\r\n"
				+ "Writen by alex. ");
		tabItem_1.setControl(text);
		
		
		// PaperUI is built inside the Design tab's scrolled composite and receives this object;
		// paper holds its BasicInfo, which the ordering actions and the drawing mouse listener
		// work on.
		paperUI = new PaperUI(drawScrolledComposite,SWT.NONE,this);
		paper = paperUI.getPaper();
		PaperSelectionListener paperA4SelectionListener = new PaperSelectionListener(this,A4Flag);
		PaperSelectionListener paperA5SelectionListener = new PaperSelectionListener(this,A5Flag);
		
				
		
		//add listener for menu items
		menuUI.getA4().addSelectionListener(paperA4SelectionListener.getPaperSelectionListener());
		menuUI.getA5().addSelectionListener(paperA5SelectionListener.getPaperSelectionListener());	
		menuUI.getSave().addSelectionListener(new SaveListener(this).getSelectionAdapter());
		menuUI.getOpen().addSelectionListener(new OpenListener(this).getSelectionAdapter());
		menuUI.getClose().addSelectionListener(new ExitListener(this).getSelectionAdapter());
		
		SelectionAdapter upActSelectionListener = new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				// The anonymous class reads the paper field when the event fires, so a later
				// setPaper changes which canvas it acts on; getChildren returns a new array, so
				// reordering inside the loop does not disturb the iteration.
				Control [] controls = paper.getChildren();
				for (Control control : controls) {
					if(control.isFocusControl()&&control instanceof Text){
						// moveAbove(null) puts the focused Text at the top of its siblings'
						// drawing order.
						control.moveAbove(null);
					}
				}
				
			}
			};
		//add listener for tool items
		toolUI.getActToolItem().addSelectionListener(upActSelectionListener);
		// The same action is also on the ordering button itself, so every click there raises the
		// focused Text as well as opening the menu.
		toolUI.getUpAct().addSelectionListener(upActSelectionListener);
		toolUI.getPrint().addSelectionListener(new PrintListener(this).getSelectionAdapter());
		
		toolUI.getDownAct().addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				Control [] controls = paper.getChildren();			
				for (Control control : controls) {
					if(control.isFocusControl()&&control instanceof Text){
						control.moveBelow(null);
					}else if (control instanceof LineInfo) {
						// Each LineInfo child is moved to the bottom on every move-down, focused
						// or not, in the order getChildren lists them.
						control.moveBelow(null);
					}
				}
			}
			});

		
		
		// Mouse events on the canvas go to DrawMouseListener, which is given both this window and
		// the paper.
		paper.addMouseListener(new DrawMouseListener(this,paper).getMouseListener());
		
		
		//listen basicUI to control paper
		basicUI.addListener(this);
		//listen text allignment
		textUI.getHorAllignCombo().addSelectionListener(new TextAllignListener(this,textUI).getSelectionListener());
		
		//listen graph fill type choose
		graphUI.getFillTypeCombo().addSelectionListener(new FillTypeSelectionListener(this).getfTSAdapter());
		
			
		
		}
		
	public static void main(String[] args) {
		XMLUI xmlUI = new XMLUI();
		// layout runs after open so the form attachments are applied to the visible shell; the
		// loop sleeps whenever no event is waiting and ends once the shell is disposed.
		shell.open();
		shell.layout();
		while (!shell.isDisposed()) {
			if (!display.readAndDispatch()) {
				display.sleep();
			}
		}
		
	}
}
