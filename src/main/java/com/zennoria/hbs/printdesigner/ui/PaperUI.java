/*
 * Lays out a print page editor with a FormLayout: a horizontal and a vertical Scale act as rulers
 * beside a white BasicInfo paper. A hidden green Text on the paper marks the image area and gets a
 * MoveBorder and an ImageAreaListener. Its pixel bounds are divided by scale to give the paper's
 * two graph rectangles. The constructor then shows xmlUI's BasicUI in the config pane, fills it
 * from the paper and installs this composite as the parent ScrolledComposite's content.
 */
package com.zennoria.hbs.printdesigner.ui;

import com.zennoria.hbs.printdesigner.control.BasicInfo;
import com.zennoria.hbs.printdesigner.listener.ImageAreaListener;
import com.zennoria.hbs.printdesigner.util.MoveBorder;

import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.ScrolledComposite;
import org.eclipse.swt.events.MouseEvent;
import org.eclipse.swt.events.MouseMoveListener;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.layout.FormAttachment;
import org.eclipse.swt.layout.FormData;
import org.eclipse.swt.layout.FormLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Scale;
import org.eclipse.swt.widgets.Text;
import org.eclipse.wb.swt.SWTResourceManager;

public class PaperUI extends Composite {
	
	/**
	 * Equals 796/210, the horizontal ruler maximum over the 210 in the A4 menu label; pixel bounds
	 * are divided by it below.
	 */
	private final double scale = 3.7904761904761903;
	private BasicInfo paper;
	private Scale horizontalScale;
	private Scale verticalScale;
	private Text imageCanvas;
	/**
	 * Kept so that layoutA4 can reapply the constructor's attachments.
	 */
	private FormData fd_horizontalScale;
	private FormData fd_verticalScale;
	private FormData fd_paper;

	public Text getImageCanvas() {
		return imageCanvas;
	}

	public void setImageCanvas(Text imageCanvas) {
		this.imageCanvas = imageCanvas;
	}

	public Scale getHorizontalScale() {
		return horizontalScale;
	}

	public void setHorizontalScale(Scale horizontalScale) {
		this.horizontalScale = horizontalScale;
	}

	public Scale getVerticalScale() {
		return verticalScale;
	}

	public void setVerticalScale(Scale verticalScale) {
		this.verticalScale = verticalScale;
	}

	public BasicInfo getPaper() {
		return paper;
	}

	public void setPaper(BasicInfo paper) {
		this.paper = paper;
	}

	/**
	 * Lays the rulers and the paper out for A4 again, as the constructor does.
	 */
	public void layoutA4() {
		horizontalScale.setLayoutData(fd_horizontalScale);
		horizontalScale.setMaximum(796);
		verticalScale.setLayoutData(fd_verticalScale);
		verticalScale.setMaximum(1123);
		paper.setLayoutData(fd_paper);
	}

	public PaperUI(final ScrolledComposite parent, int style, final XMLUI xmlUI) {		
		super(parent, style);
		setBackground(SWTResourceManager.getColor(SWT.COLOR_WIDGET_BACKGROUND));
        setLayout(new FormLayout());
       
	    this.horizontalScale = new Scale(this, SWT.BORDER);
	    this.horizontalScale.setMaximum(796);
	    fd_horizontalScale = new FormData();
		// The ruler spans x from 144 to 938, which is 794 pixels and the same left and right as
		// the paper below, so its value lines up with x positions on the paper.
		fd_horizontalScale.top = new FormAttachment(0, 10 - 0);
		fd_horizontalScale.bottom = new FormAttachment(0, 10 + 45);
		fd_horizontalScale.left = new FormAttachment(0, 10 + 134);
		fd_horizontalScale.right = new FormAttachment(0, 10 + 794 + 134);
		horizontalScale.setLayoutData(fd_horizontalScale);
		horizontalScale.setBackground(SWTResourceManager.getColor(SWT.COLOR_WIDGET_BACKGROUND));
		// Runs on every mouse move over the ruler, pressed or not: each Text on the paper whose
		// tab width is 1 gets its x set to the ruler's current value and keeps its y.
		horizontalScale.addMouseMoveListener(new MouseMoveListener(){
			@Override
			public void mouseMove(MouseEvent event) {
				Control[] controls = paper.getChildren();
				for (Control control : controls) {
					if (control instanceof Text && ((Text)control).getTabs() == 1) {
						control.setLocation(horizontalScale.getSelection(), control.getLocation().y);
					}
				}
				
			}});
		this.verticalScale = new Scale(this, SWT.BORDER | SWT.VERTICAL);
		fd_verticalScale = new FormData();
		// Top 80 and bottom 1203 match the paper's, giving a height of 1123, which equals this
		// ruler's maximum.
		fd_verticalScale.top = new FormAttachment(0, 70 + 10);
		fd_verticalScale.bottom = new FormAttachment(0, 1203);
		fd_verticalScale.left = new FormAttachment(0, 10 - 0);
		fd_verticalScale.right = new FormAttachment(0, 10 + 45);
		verticalScale.setLayoutData(fd_verticalScale);
		verticalScale.setMaximum(1123);
		verticalScale.setBackground(SWTResourceManager.getColor(SWT.COLOR_WIDGET_BACKGROUND));
		// Works like the horizontal handler but sets the y of the marked Texts instead of the x.
		verticalScale.addMouseMoveListener(new MouseMoveListener(){
			@Override
			public void mouseMove(MouseEvent event) {
				Control[] controls = paper.getChildren();
				for (Control control : controls) {
					if (control instanceof Text && ((Text)control).getTabs() == 1) {
						control.setLocation(control.getLocation().x, verticalScale.getSelection());
					}
				}
			}});

		paper = new BasicInfo(this, SWT.NONE);
        fd_paper = new FormData();
        fd_paper.top = new FormAttachment(0, 80);
        fd_paper.left = new FormAttachment(0, 134 + 10);
        fd_paper.right = new FormAttachment(0, 134 + 804);
        fd_paper.bottom = new FormAttachment(0, 1203);
        paper.setLayoutData(fd_paper);
        paper.setBackground(SWTResourceManager.getColor(SWT.COLOR_WHITE));
        
        // The image area sits at (400, 400) in paper pixels, is 150 by 100, and stays hidden until
        // other code shows it.
        imageCanvas = new Text(paper, SWT.BORDER);
        imageCanvas.setBounds(400, 400, 150, 100);
        imageCanvas.setText("图配置区域");
        imageCanvas.setEditable(false);
        imageCanvas.setFont(SWTResourceManager.getFont("宋体", 20, 5));
        imageCanvas.setBackground(SWTResourceManager.getColor(SWT.COLOR_GREEN));
        imageCanvas.setVisible(false);
    	// The same MoveBorder is handed, together with xmlUI and the canvas, to the
    	// ImageAreaListener whose mouse adapter the canvas receives.
    	MoveBorder border = MoveBorder.getMoveBorder(imageCanvas);
    	border.computeLocationByTarget();
    	border.addMoveListener();
    	imageCanvas.addMouseListener(new ImageAreaListener(xmlUI, imageCanvas, border).getMouseAdapter());
    	
    	Rectangle rectangle = this.imageCanvas.getBounds();
        // Each pixel bound is divided by scale and rounded with rint: x 400 gives 84000/796, about
        // 105.53, so 106; width 150 gives 40 and height 100 gives 26.
        Rectangle paperRectangle = new Rectangle((int)Math.rint(rectangle.x / scale),
        										 (int)Math.rint(rectangle.y / scale),
        										 (int)Math.rint(rectangle.width / scale),
        										 (int)Math.rint(rectangle.height / scale));
        // Both graph rectangles start from the same computed values.
        paper.setGraphRectangleFir(paperRectangle);
    	paper.setGraphRectangleSec(paperRectangle);
        
        // Shows BasicUI in the config pane, sets the pane's minimum to BasicUI's preferred size so
        // it can scroll, and then fills BasicUI from the new paper.
        BasicUI basicUI = xmlUI.getBasicUI();
        xmlUI.getConfigScrolledComposite().setContent(basicUI);
        xmlUI.getConfigScrolledComposite().setMinSize(basicUI.computeSize(SWT.DEFAULT, SWT.DEFAULT));
        basicUI.setValue(this.paper);
        
        // Makes this composite the parent's scrolled content, with its preferred size as the
        // minimum so scrollbars cover all of it.
        parent.setContent(this);
		parent.setMinSize(this.computeSize(SWT.DEFAULT, SWT.DEFAULT));

	}
}
