/*
 * Starts a new template after confirmation. It can first save the current layout to
 * C:/printdesigner/3.xml, then disposes every paper control and empties the control registry. The
 * paper is laid out for A5 when flag is 1, or A4 otherwise. A fresh green image-area widget is
 * then created and given a move border and an ImageAreaListener. Its scaled bounds become both
 * stored image rectangles, and the settings panel and draw area are refreshed. The paper and
 * border fields are filled only inside the handler, so their getters return null until the first
 * selection.
 */
package com.zennoria.hbs.printdesigner.listener;

import com.zennoria.hbs.printdesigner.action.XMLAction;
import com.zennoria.hbs.printdesigner.control.BasicInfo;
import com.zennoria.hbs.printdesigner.control.ControlManager;
import com.zennoria.hbs.printdesigner.ui.BasicUI;
import com.zennoria.hbs.printdesigner.ui.PaperUI;
import com.zennoria.hbs.printdesigner.ui.XMLUI;
import com.zennoria.hbs.printdesigner.util.MoveBorder;

import java.io.File;

import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.dialogs.MessageDialogWithToggle;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.layout.FormAttachment;
import org.eclipse.swt.layout.FormData;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Text;
import org.eclipse.wb.swt.SWTResourceManager;

public class PaperSelectionListener {
	private final double scale = 3.7904761904761903;   // 界面像素与纸张坐标之间的缩放比例
	
	private SelectionAdapter paperSelectionListener;
	private BasicInfo paper;
	private MoveBorder border;
	
	public MoveBorder getBorder() {
		return border;
	}
	public void setBorder(MoveBorder border) {
		this.border = border;
	}
	public BasicInfo getPaper() {
		return paper;
	}
	public void setPaper(BasicInfo paper) {
		this.paper = paper;
	}
	public SelectionAdapter getPaperSelectionListener() {
		return paperSelectionListener;
	}
	public void setPaperSelectionListener(
			SelectionAdapter paperSelectionListener) {
		this.paperSelectionListener = paperSelectionListener;
	}
	
	public PaperSelectionListener(final XMLUI xmlUI, final int flag){
		paperSelectionListener = new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				PaperUI paperUI = xmlUI.getPaperUI();
				paper = paperUI.getPaper();
				// The children are captured before the dialog, so the later loop disposes exactly
				// the controls present at selection. The new image area is created after that loop
				// and survives it.
				Control[] controls = paper.getChildren();
				String path = "C:/printdesigner";
				if(path!=null) {
					File file = new File(path);
					file.mkdirs();
					path = new StringBuilder(path).append("/" + 3 + ".xml").toString(); //  获取该路径
				}
				
				// OK is the default button and the save toggle starts unchecked, so confirming
				// without ticking it discards the current layout.
				MessageDialogWithToggle dialogWithToggle = new MessageDialogWithToggle(
					null, "Confirm create", null, "create new template?", MessageDialog.QUESTION,
					new String[] { IDialogConstants.OK_LABEL, IDialogConstants.CANCEL_LABEL }, 0,
					new StringBuilder("Save to \"").append(path).append("\"").toString(), false);
				// Cancel, the close box or Escape leaves the template as it was.
				if (dialogWithToggle.open() != IDialogConstants.OK_ID) {   // 选择取消按钮
					return;
				} else {														// 选择确定按钮
					boolean toggleState = dialogWithToggle.getToggleState();   // 判断是否覆盖
					if(toggleState) {										  // 选中
						XMLAction xmlAction = new XMLAction();
						if (!xmlAction.save(xmlUI, path)) {					// 将原来的内容保存好
							return;												// 未保存则保留原内容
						}
					}	
					for(Control control : controls) {    					  // 不论是否覆盖原xml，都将paper的子控件dispose
						control.dispose();
					}
					ControlManager.getMap().clear();
					// Clearing the config area keeps an editor for a disposed control from staying
					// on screen.
					xmlUI.getConfigScrolledComposite().setContent(null);
				}
				
				// flag为1时按A5重新设置控件bounds，否则按A4
				if(flag==1) {
					// The A5 layout uses absolute offsets. The paper spans 250 to 810 px across, a
					// width of 560 that matches the horizontal scale maximum, and 80 to 874 px
					// down.
					FormData horizontalScaleFormData = new FormData();
					horizontalScaleFormData.top=new FormAttachment(0, 0);
					horizontalScaleFormData.bottom=new FormAttachment(0,40);
					horizontalScaleFormData.left=new FormAttachment(0,250);
					horizontalScaleFormData.right=new FormAttachment(0,810);
					paperUI.getHorizontalScale().setLayoutData(horizontalScaleFormData);
					paperUI.getHorizontalScale().setMaximum(560);
					FormData verticalScaleFormData = new FormData();
					verticalScaleFormData.top=new FormAttachment(0, 80);
					verticalScaleFormData.bottom=new FormAttachment(0,874);
					verticalScaleFormData.left=new FormAttachment(0,0);
					verticalScaleFormData.right=new FormAttachment(0,40);
					paperUI.getVerticalScale().setLayoutData(verticalScaleFormData);
					paperUI.getVerticalScale().setMaximum(796);
					FormData paperFormData = new FormData();	
					paperFormData.top=new FormAttachment(0, 80);
					paperFormData.left=new FormAttachment(0,250);
					paperFormData.right=new FormAttachment(0,810);
					paperFormData.bottom=new FormAttachment(0,874);
					paper.setLayoutData(paperFormData);				
				} else {
					paperUI.layoutA4();
				}
				
				// 设置image区域(新创建的)
				Text imageCanvas = new Text(paper, SWT.BORDER); // paper的子控件
				// The image area always starts at 400,400 px with a size of 150 by 100, whichever
				// paper size was chosen.
				imageCanvas.setBounds(400, 400, 150, 100);
				imageCanvas.setText("图配置区域");
				imageCanvas.setEditable(false);
				imageCanvas.setFont(SWTResourceManager.getFont("宋体", 20, 5));
				imageCanvas.setBackground(SWTResourceManager.getColor(SWT.COLOR_GREEN)); // 区分另外单据的背景，区分生成效果

				// The border is positioned from the canvas before its move listener is added. The
				// same border goes to ImageAreaListener, which shows it on click.
				border = MoveBorder.getMoveBorder(imageCanvas);
				border.computeLocationByTarget();
				border.addMoveListener();
				imageCanvas.addMouseListener(new ImageAreaListener(xmlUI,imageCanvas,border).getMouseAdapter());
				xmlUI.getPaperUI().setImageCanvas(imageCanvas);			
				
				Rectangle rectangle = imageCanvas.getBounds();
				// With the fixed start bounds this gives 106,106 with width 40 and height 26; for
				// example, 150 / 3.79 ≈ 39.6, rounded to 40. Both slots then receive this same
				// Rectangle instance.
				Rectangle paperRectangle = new Rectangle((int) Math.rint(rectangle.x / scale),
						(int) Math.rint(rectangle.y / scale),
						(int) Math.rint(rectangle.width / scale),
						(int) Math.rint(rectangle.height / scale));	
				paper.setGraphRectangleFir(paperRectangle); 	// 设置原始数据为image区域的值
				paper.setGraphRectangleSec(paperRectangle);
				xmlUI.setPaper(paper);									// 将paper存储到XMLUI				
				BasicUI basicUI = xmlUI.getBasicUI();
				basicUI.setValue(paper);  								// 初始化config控件数据	
				xmlUI.getConfigScrolledComposite().setContent(basicUI);   //显示相应的controlshowUI
				xmlUI.getDrawScrolledComposite().setContent(paperUI);
				xmlUI.getDrawScrolledComposite().setMinSize(paperUI
						.computeSize(SWT.DEFAULT, SWT.DEFAULT));				
			}

			
		};
		
	}
}
