/*
 * Builds a form of SWT fields at fixed positions for editing one GraphInfo element, which is
 * looked up in ControlManager's map. setValue copies an element into the fields, dividing location
 * and size by scale. The handlers registered in addListener work the other way: they use the
 * read-only order field as the map key, multiply numbers by scale, and write them back when a
 * field loses focus or Enter is pressed. Enter also moves focus to the next field, so the fields
 * form a keyboard chain. The image path is typed into a multi-line overlay that sits over the path
 * field while it has focus; the browse button fills both from a file dialog.
 */
package com.zennoria.hbs.printdesigner.ui;

import com.zennoria.hbs.printdesigner.control.ControlManager;
import com.zennoria.hbs.printdesigner.control.GraphInfo;
import com.zennoria.hbs.printdesigner.listener.TextModifyListener;
import com.zennoria.hbs.printdesigner.listener.TextValidatorListener;
import com.zennoria.hbs.printdesigner.listener.TextVerifyListener;

import java.io.File;

import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.ScrolledComposite;
import org.eclipse.swt.events.FocusEvent;
import org.eclipse.swt.events.FocusListener;
import org.eclipse.swt.events.KeyEvent;
import org.eclipse.swt.events.KeyListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.FormAttachment;
import org.eclipse.swt.layout.FormData;
import org.eclipse.swt.layout.FormLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.FileDialog;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;
import org.eclipse.wb.swt.SWTResourceManager;

public class GraphUI extends Composite {
	/**
	 * Converts between stored GraphInfo units and the numbers shown in the fields: setValue
	 * divides by it, the listeners multiply by it, and both round with Math.rint. A stored x of
	 * 100 shows as 100/3.79047619 = 26.38, so 26. Writing 26 back gives 26*3.79047619 = 98.55, so
	 * 99. Losing focus on an unedited field can therefore shift the stored value by one unit.
	 */
	private double scale = 3.7904761904761903;
	/**
	 * Read-only. Every listener uses its trimmed text as the key to fetch the GraphInfo from
	 * ControlManager's map, so setValue must have filled it before any edit reaches the model.
	 */
	private Text orderText;
	private Text valueNameText;
	private Text pathText;
	private Text coordinateXText;
	private Text coordinateYText;
	private Text widthText;
	private Text heightText;
	private Text getPathText;
	/**
	 * A read-only Text, not a Combo; setValue fills it from getType and no listener writes it
	 * back.
	 */
	private Text typeCombo;
	private Button browseButton;
	/**
	 * Multi-line overlay with the same top and left as pathText, but wider and taller, and hidden
	 * until pathText gains focus. The path is actually typed here, and the overlay's focus-lost
	 * handler is where a typed path gets stored.
	 */
	private Text hiddenText;
	private Combo fillTypeCombo;
	
	public Combo getFillTypeCombo() {
		return fillTypeCombo;
	}

	/**
	 * Replacing a widget field moves no listeners, since addListener attached them to the widgets
	 * built in the constructor. The anonymous handlers read these fields at event time, so they
	 * would then read the replacement widget.
	 */
	public void setFillTypeCombo(Combo fillTypeCombo) {
		this.fillTypeCombo = fillTypeCombo;
	}


	
	

	public Button getBrowseButton() {
		return browseButton;
	}

	public void setBrowseButton(Button browseButton) {
		this.browseButton = browseButton;
	}
	
	

	public Text getOrderText() {
		return orderText;
	}

	public void setOrderText(Text orderText) {
		this.orderText = orderText;
	}
	
	

	public Text getPathText() {
		return pathText;
	}

	public void setPathText(Text pathText) {
		this.pathText = pathText;
	}

	public Text getCoordinateXText() {
		return coordinateXText;
	}

	public void setCoordinateXText(Text coordinateXText) {
		this.coordinateXText = coordinateXText;
	}

	public Text getCoordinateYText() {
		return coordinateYText;
	}

	public void setCoordinateYText(Text coordinateYText) {
		this.coordinateYText = coordinateYText;
	}

	public Text getWidthText() {
		return widthText;
	}

	public void setWidthText(Text widthText) {
		this.widthText = widthText;
	}

	public Text getHeightText() {
		return heightText;
	}

	public void setHeightText(Text heightText) {
		this.heightText = heightText;
	}

	public Text getValueNameText() {
		return valueNameText;
	}

	public void setValueNameText(Text valueNameText) {
		this.valueNameText = valueNameText;
	}

	public Text getGetPathText() {
		return getPathText;
	}

	public Text getTypeCombo() {
		return typeCombo;
	}

	public void setTypeCombo(Text typeCombo) {
		this.typeCombo = typeCombo;
	}

	public void setGetPathText(Text getPathText) {
		this.getPathText = getPathText;
	}

	/**
	 * Create the composite.
	 */
	public GraphUI(ScrolledComposite parent, int style) {
		// Controls are placed with FormAttachment offsets, mostly absolute pixels from the left
		// and top, so the input column runs from x 73 to 150. Some tops are chained to the control
		// above, so moving one row also shifts the rows attached below it.
		super(parent, style);
		
		setLayout(new FormLayout());
		
		Label label = new Label(this, SWT.NONE);
		FormData fd_label = new FormData();
		fd_label.right = new FormAttachment(0, 55);
		fd_label.top = new FormAttachment(0, 10);
		fd_label.left = new FormAttachment(0, 10);
		label.setLayoutData(fd_label);
		label.setText("\u5E8F\u53F7\uFF1A");
		
		// Read-only, because its text is the map key rather than an editable value.
		orderText = new Text(this, SWT.BORDER | SWT.READ_ONLY);
		FormData fd_orderText = new FormData();
		fd_orderText.top = new FormAttachment(0, 7);
		fd_orderText.left = new FormAttachment(0, 73);
		fd_orderText.right = new FormAttachment(0, 150);
		orderText.setLayoutData(fd_orderText);
		
		Label label_1 = new Label(this, SWT.NONE);
		FormData fd_label_1 = new FormData();
		fd_label_1.right = new FormAttachment(0, 71);
		fd_label_1.top = new FormAttachment(0, 41);
		fd_label_1.left = new FormAttachment(0, 10);
		label_1.setLayoutData(fd_label_1);
		label_1.setText("\u8BB0\u5F55\u540D\u79F0\uFF1A");
		
		valueNameText = new Text(this, SWT.BORDER);
		FormData fd_valueNameText = new FormData();
		fd_valueNameText.left = new FormAttachment(0, 73);
		fd_valueNameText.top = new FormAttachment(orderText, 6);
		fd_valueNameText.right = new FormAttachment(0, 150);
		valueNameText.setLayoutData(fd_valueNameText);
		// Limits entry to 8 characters; the coordinate and size fields get the same limit.
		valueNameText.setTextLimit(8);
		
		Label label_2 = new Label(this, SWT.NONE);
		FormData fd_label_2 = new FormData();
		fd_label_2.top = new FormAttachment(label_1, 15);
		// Attaching to label's left edge keeps every label in this column aligned at x 10.
		fd_label_2.left = new FormAttachment(label, 0, SWT.LEFT);
		label_2.setLayoutData(fd_label_2);
		label_2.setText("\u6253\u5370\u7C7B\u578B\uFF1A");
		
		Label label_3 = new Label(this, SWT.NONE);
		FormData fd_label_3 = new FormData();
		fd_label_3.top = new FormAttachment(label_2, 12);
		fd_label_3.left = new FormAttachment(label, 0, SWT.LEFT);
		label_3.setLayoutData(fd_label_3);
		label_3.setText("\u56FE\u50CF\u8DEF\u5F84\uFF1A");
		
		pathText = new Text(this, SWT.BORDER);
		
		FormData fd_pathText = new FormData();
		fd_pathText.top = new FormAttachment(0, 95);
		fd_pathText.left = new FormAttachment(0, 73);
		fd_pathText.right = new FormAttachment(0, 150);
		pathText.setLayoutData(fd_pathText);
		// pathText gets the shared validator and colour listeners, but no handler stores its text
		// directly; path edits go through hiddenText.
		pathText.addFocusListener(new TextValidatorListener(pathText).getFocusListener());
		pathText.addModifyListener(new TextModifyListener(pathText).getTextColorModifyListener());
		
		browseButton = new Button(this, SWT.NONE);
		
		browseButton.setText("\u6D4F\u89C8");
		FormData fd_browseButton = new FormData();
		fd_browseButton.top = new FormAttachment(0, 95);
		fd_browseButton.left = new FormAttachment(0, 190);
		fd_browseButton.right = new FormAttachment(0, 230);
		browseButton.setLayoutData(fd_browseButton);
		
		// SWT.MULTI and SWT.WRAP with a bottom at 170 give the overlay room to show a long path on
		// several lines, covering the rows below it while it is visible.
		hiddenText = new Text(this, SWT.BORDER | SWT.MULTI | SWT.WRAP);
		FormData fd_hiddenText = new FormData();
		fd_hiddenText.top = new FormAttachment(0, 95);
		fd_hiddenText.left = new FormAttachment(0, 73);
		fd_hiddenText.right = new FormAttachment(0, 190);
		fd_hiddenText.bottom = new FormAttachment(0, 170);
		hiddenText.setLayoutData(fd_hiddenText);
		// Starts hidden; the pathText and hiddenText focus handlers toggle its visibility.
		hiddenText.setVisible(false);
		
		Label lblX = new Label(this, SWT.NONE);
		FormData fd_lblX = new FormData();
		fd_lblX.top = new FormAttachment(label_3, 6);
		fd_lblX.left = new FormAttachment(label, 0, SWT.LEFT);
		lblX.setLayoutData(fd_lblX);
		lblX.setText("X\u5750\u6807\uFF1A");
		
		coordinateXText = new Text(this, SWT.BORDER);
		
		// pathText's bottom can only be attached once coordinateXText exists, so it is set here,
		// after that control is created.
		fd_pathText.bottom = new FormAttachment(coordinateXText, -6);
		
		
		FormData fd_coordinateXText = new FormData();
		fd_coordinateXText.top = new FormAttachment(label_3, 6);
		fd_coordinateXText.left = new FormAttachment(orderText, 0, SWT.LEFT);
		fd_coordinateXText.right = new FormAttachment(0, 150);
		coordinateXText.setLayoutData(fd_coordinateXText);
		coordinateXText.setTextLimit(8);
		
		Label lblY = new Label(this, SWT.NONE);
		FormData fd_lblY = new FormData();
		fd_lblY.left = new FormAttachment(label, 0, SWT.LEFT);
		lblY.setLayoutData(fd_lblY);
		lblY.setText("Y\u5750\u6807\uFF1A");
		
		coordinateYText = new Text(this, SWT.BORDER);
		// For the same reason this waits until coordinateYText exists: lblY is placed 3 pixels
		// below that Text's top.
		fd_lblY.top = new FormAttachment(coordinateYText, 3, SWT.TOP);
		FormData fd_coordinateYText = new FormData();
		fd_coordinateYText.top = new FormAttachment(coordinateXText, 8);
		fd_coordinateYText.left = new FormAttachment(orderText, 0, SWT.LEFT);
		fd_coordinateYText.right = new FormAttachment(0, 150);
		coordinateYText.setLayoutData(fd_coordinateYText);
		coordinateYText.setTextLimit(8);
		
		Label label_4 = new Label(this, SWT.NONE);
		FormData fd_label_4 = new FormData();
		fd_label_4.top = new FormAttachment(lblY, 16);
		fd_label_4.left = new FormAttachment(label, 0, SWT.LEFT);
		label_4.setLayoutData(fd_label_4);
		label_4.setText("\u56FE\u7247\u5BBD\u5EA6\uFF1A");
		
		widthText = new Text(this, SWT.BORDER);
		FormData fd_widthText = new FormData();
		fd_widthText.top = new FormAttachment(coordinateYText, 6);
		fd_widthText.left = new FormAttachment(0, 73);
		fd_widthText.right = new FormAttachment(0, 150);
		widthText.setLayoutData(fd_widthText);
		widthText.setTextLimit(8);
		
		Label label_5 = new Label(this, SWT.NONE);
		FormData fd_label_5 = new FormData();
		fd_label_5.top = new FormAttachment(label_4, 10);
		// label_5 is right-aligned to label_1 rather than left-aligned to label like the other
		// labels.
		fd_label_5.right = new FormAttachment(label_1, 0, SWT.RIGHT);
		label_5.setLayoutData(fd_label_5);
		label_5.setText("\u56FE\u7247\u9AD8\u5EA6\uFF1A");
		
		heightText = new Text(this, SWT.BORDER);
		FormData fd_heightText = new FormData();
		// heightText is bottom-aligned to its label rather than attached to widthText; getPathText
		// is placed the same way.
		fd_heightText.bottom = new FormAttachment(label_5, 0, SWT.BOTTOM);
		fd_heightText.left = new FormAttachment(orderText, 0, SWT.LEFT);
		fd_heightText.right = new FormAttachment(0, 150);
		heightText.setLayoutData(fd_heightText);
		heightText.setTextLimit(8);
		
		Label label_6 = new Label(this, SWT.NONE);
		FormData fd_label_6 = new FormData();
		fd_label_6.top = new FormAttachment(label_5, 13);
		fd_label_6.left = new FormAttachment(label, 0, SWT.LEFT);
		label_6.setLayoutData(fd_label_6);
		label_6.setText("\u52A8\u6001\u8DEF\u5F84\uFF1A");
		
		getPathText = new Text(this, SWT.BORDER);
		FormData fd_getPathText = new FormData();
		fd_getPathText.bottom = new FormAttachment(label_6, 0, SWT.BOTTOM);
		fd_getPathText.left = new FormAttachment(0, 73);
		fd_getPathText.right = new FormAttachment(0, 150);
		getPathText.setLayoutData(fd_getPathText);
		
		// Placed directly under valueNameText, in the row of label_2.
		typeCombo = new Text(this, SWT.BORDER | SWT.READ_ONLY);
		FormData fd_typeCombo = new FormData();
		fd_typeCombo.right = new FormAttachment(0, 150);
		fd_typeCombo.top = new FormAttachment(valueNameText, 6);
		fd_typeCombo.left = new FormAttachment(0, 73);
		typeCombo.setLayoutData(fd_typeCombo);
		
		Label label_7 = new Label(this, SWT.NONE);
		FormData fd_label_7 = new FormData();
		fd_label_7.top = new FormAttachment(label_6, 13);
		fd_label_7.left = new FormAttachment(label, 0, SWT.LEFT);
		label_7.setLayoutData(fd_label_7);
		label_7.setText("\u586B\u5145\u65B9\u5F0F\uFF1A");
		fillTypeCombo = new Combo(this,SWT.READ_ONLY);
		
		// The order of these items defines the fill-type index: setValue selects item
		// getFilltype(), so 0 picks the first entry.
		fillTypeCombo.add("设定区域填充");
		fillTypeCombo.add("设定区域原图输出");
		fillTypeCombo.add("打印区域填充");
		fillTypeCombo.add("打印区域原图输出");
		// Index 0 stays selected until setValue selects the element's own value.
		fillTypeCombo.select(0);
		FormData fd_fillTypeCombo = new FormData();
		fd_fillTypeCombo.right = new FormAttachment(0, 150);
		fd_fillTypeCombo.top = new FormAttachment(getPathText, 6);
		fd_fillTypeCombo.left = new FormAttachment(0, 73);
		fillTypeCombo.setLayoutData(fd_fillTypeCombo);
		
		// Listeners are added last, once every field they read exists.
		addListener();
	}
	
	/**
	 * Opens a file dialog filtered to .bmp or .jpg. On a choice it writes the path into both
	 * pathText and hiddenText, so the overlay shows the same text, and returns it; if the dialog
	 * is cancelled it returns null. It does not touch the model; the browse button's handler does
	 * the storing and redrawing.
	 */
	public String browse(){
		FileDialog fd = new FileDialog(XMLUI.getShell(),SWT.OPEN);
		fd.setFilterPath(System.getProperty("JAVA.HOME"));
		fd.setFilterExtensions(new String[]{"*.bmp","*.jpg"});
		fd.setFilterNames(new String[]{"Text Files(*.bmp)","Text Files(*.jpg)"});
		String file = fd.open();
		if(file != null){
			File path = new File(file);
			pathText.setText(path.getPath());
			hiddenText.setText(path.getPath());
			return file;
		}else{
			return null;
		}
		
	}
	
	
	/**
	 * Loads one element into the form. Location and size are divided by scale and rounded with
	 * Math.rint, which sends halves to the even integer, so 2.5 gives 2 and 3.5 gives 4. Setting
	 * orderText here also sets the key that every later listener write uses.
	 */
	public void setValue(GraphInfo graphInfo){
		orderText.setText(Integer.toString(graphInfo.getOrder()));
		valueNameText.setText(graphInfo.getValueName());
		typeCombo.setText(graphInfo.getType());
		pathText.setText(graphInfo.getPath());
		coordinateXText.setText(Integer.toString((int) Math.rint(graphInfo.getLocation().x/scale)));
		coordinateYText.setText(Integer.toString((int) Math.rint(graphInfo.getLocation().y/scale)));
		// Height comes from the size's y component and width from its x component.
		heightText.setText(Integer.toString((int) Math.rint(graphInfo.getSize().y/scale)));
		widthText.setText(Integer.toString((int) Math.rint(graphInfo.getSize().x/scale)));
		getPathText.setText(graphInfo.getGetPath());
		fillTypeCombo.select(graphInfo.getFilltype());
	} 
	
	/**
	 * Whether both location fields hold text, as the location is rebuilt from the two of them.
	 */
	private boolean locationFilled(){
		return coordinateXText.getText().trim().length() > 0 && coordinateYText.getText().trim().length() > 0;
	}
	
	/**
	 * Whether both size fields hold text, as the size is rebuilt from the two of them.
	 */
	private boolean sizeFilled(){
		return widthText.getText().trim().length() > 0 && heightText.getText().trim().length() > 0;
	}
	
	/**
	 * Wires the form back to the model. The constructor calls this once; a second call would
	 * register every handler again, so each event would be handled twice. Handlers that write look
	 * the GraphInfo up by orderText when the event fires, so they act on whichever element
	 * setValue loaded last.
	 */
	public void addListener(){
		
		valueNameText.addModifyListener(new TextModifyListener(valueNameText).getTextColorModifyListener());
		valueNameText.addKeyListener(new KeyListener() {
			
			@Override
			public void keyReleased(KeyEvent arg0) {
				
			}
			
			@Override
			public void keyPressed(KeyEvent arg0) {
				// Enter stores a non-empty trimmed name and moves focus to typeCombo. An empty
				// name only turns the field red and keeps focus, so nothing is stored.
				if(arg0.keyCode == SWT.CR){
					if(valueNameText.getText().trim().length() > 0){
						GraphInfo graphInfo = (GraphInfo)(ControlManager.getMap().get(orderText.getText().trim()));
						graphInfo.setValueName(valueNameText.getText().trim());
						typeCombo.setFocus();
					}else{
						valueNameText.setBackground(SWTResourceManager.getColor(SWT.COLOR_RED));
					}
				}
			}
		});
		// The shared validator's focus listener is registered before the storing listener added
		// next.
		valueNameText.addFocusListener(new TextValidatorListener(valueNameText).getFocusListener());
		valueNameText.addFocusListener(new FocusListener() {
			
			@Override
			public void focusLost(FocusEvent arg0) {
				// Focus loss stores the trimmed name only when it is not empty, so clearing the
				// field leaves the previous name in the model.
				if(valueNameText.getText().trim().length() > 0){
					GraphInfo graphInfo = (GraphInfo)(ControlManager.getMap().get(orderText.getText().trim()));
					graphInfo.setValueName(valueNameText.getText().trim());
				}
			}
			
			@Override
			public void focusGained(FocusEvent arg0) {
				
			}
		});
		pathText.addFocusListener(new FocusListener() {
			
			@Override
			public void focusLost(FocusEvent arg0) {
				
			}
			
			@Override
			public void focusGained(FocusEvent arg0) {
				// Hands editing over to the overlay: it copies the current path into hiddenText,
				// raises hiddenText above pathText and moves focus into it, so pathText holds
				// focus only for a moment.
				hiddenText.setText(pathText.getText());
				hiddenText.setVisible(true);
				hiddenText.moveAbove(pathText);
				hiddenText.setFocus();
				hiddenText.setSelection(hiddenText.getSize().x);
			}
		});
		browseButton.addSelectionListener(new SelectionAdapter() {

			@Override
			public void widgetSelected(SelectionEvent e) {
				// A cancelled dialog returns null and changes nothing. A chosen file is stored on
				// the element, which is then redrawn.
				String path = browse();
				if(path != null){
					GraphInfo gi = (GraphInfo)ControlManager.getMap().get(orderText.getText().trim());
					gi.setPath(path);
					gi.redraw();
				}
			}
		});
		hiddenText.addModifyListener(new TextModifyListener(hiddenText).getTextColorModifyListener());
		hiddenText.addKeyListener(new KeyListener() {
			
			@Override
			public void keyReleased(KeyEvent arg0) {
				
			}
			
			@Override
			public void keyPressed(KeyEvent arg0) {
				// Enter leaves the overlay for the X field; the overlay's focus-lost handler then
				// decides whether to store the path, and hides the overlay.
				if(arg0.keyCode == SWT.CR){
					coordinateXText.setFocus();
					coordinateXText.setSelection(coordinateXText.getSize().x);
				}
				
			}
		});
		
		hiddenText.addFocusListener(new FocusListener() {
			
			@Override
			public void focusLost(FocusEvent arg0) {
				// The path is stored and redrawn only if it names an existing file. Otherwise the
				// model and pathText keep the old path, and the typed text is lost, because the
				// next focus on pathText overwrites the overlay with pathText's text.
				if((new File(hiddenText.getText())).exists()){
					GraphInfo gi = (GraphInfo)(ControlManager.getMap().get(orderText.getText().trim()));
					gi.setPath(hiddenText.getText().trim());
					pathText.setText(hiddenText.getText());
					gi.redraw();
				}
				// Runs whether or not the path was accepted: it puts pathText back on top and
				// hides the overlay.
				pathText.moveAbove(hiddenText);
				hiddenText.setVisible(false);
			}
			
			@Override
			public void focusGained(FocusEvent arg0) {
				// Colours the overlay by whether the copied path exists at the moment focus
				// arrives: red if it does not, white if it does.
				if(!(new File(hiddenText.getText())).exists()){
					hiddenText.setBackground(SWTResourceManager.getColor(SWT.COLOR_RED));
				}else{
					hiddenText.setBackground(SWTResourceManager.getColor(SWT.COLOR_WHITE));
				}
				
			}
		});
		coordinateXText.addFocusListener(new TextValidatorListener(coordinateXText).getFocusListener());
		coordinateXText.addModifyListener(new TextModifyListener(coordinateXText).getTextColorModifyListener());
		coordinateXText.addVerifyListener(new TextVerifyListener(1));
		coordinateXText.addFocusListener(new FocusListener() {
			
			@Override
			public void focusLost(FocusEvent arg0) {
				// The location is written only when both coordinates hold text; with one of them
				// empty, focus loss stores nothing and the old location remains.
				if(locationFilled()){
					GraphInfo gi = (GraphInfo)(ControlManager.getMap().get(orderText.getText().trim()));
					// setLocation takes both coordinates, so the other field is parsed too, and both
					// are checked for emptiness.
					gi.setLocation((int)Math.rint(Integer.parseInt(coordinateXText.getText().trim())*scale),(int)Math.rint(Integer.parseInt(coordinateYText.getText().trim())*scale));
				}
			}
			
			@Override
			public void focusGained(FocusEvent arg0) {

			}
		});
		coordinateXText.addKeyListener(new KeyListener() {
			
			@Override
			public void keyReleased(KeyEvent arg0) {
			
			}
			
			@Override
			public void keyPressed(KeyEvent arg0) {
				// Enter applies the same rule as focus loss, then moves to the Y field. If either
				// coordinate is empty it turns this field red, even when the empty one is Y.
				if(arg0.keyCode == SWT.CR){
					if(locationFilled()){
						GraphInfo gi = (GraphInfo)(ControlManager.getMap().get(orderText.getText().trim()));
						gi.setLocation((int)Math.rint(Integer.parseInt(coordinateXText.getText().trim())*scale),(int)Math.rint(Integer.parseInt(coordinateYText.getText().trim())*scale));
						coordinateYText.setFocus();
						coordinateYText.setSelection(coordinateYText.getSize().x);
					}else{
						coordinateXText.setBackground(SWTResourceManager.getColor(SWT.COLOR_RED));
					}
				}
			}
		});
		coordinateYText.addFocusListener(new TextValidatorListener(coordinateYText).getFocusListener());
		coordinateYText.addModifyListener(new TextModifyListener(coordinateYText).getTextColorModifyListener());
		coordinateYText.addVerifyListener(new TextVerifyListener(1));
		coordinateYText.addFocusListener(new FocusListener() {
			
			@Override
			public void focusLost(FocusEvent arg0) {
				if(locationFilled()){
					GraphInfo gi = (GraphInfo)(ControlManager.getMap().get(orderText.getText().trim()));
					gi.setLocation((int)Math.rint(Integer.parseInt(coordinateXText.getText().trim())*scale),(int)Math.rint(Integer.parseInt(coordinateYText.getText().trim())*scale));
				}
				
			}
			
			@Override
			public void focusGained(FocusEvent arg0) {
				
			}
		});
		coordinateYText.addKeyListener(new KeyListener() {
			
			@Override
			public void keyReleased(KeyEvent arg0) {
				
			}
			
			@Override
			public void keyPressed(KeyEvent arg0) {
				if(arg0.keyCode == SWT.CR){
					// Enter on Y stores the pair, then moves on to the width field; an empty X or
					// Y turns Y red.
					if(locationFilled()){
						GraphInfo gi = (GraphInfo)(ControlManager.getMap().get(orderText.getText().trim()));
						gi.setLocation((int)Math.rint(Integer.parseInt(coordinateXText.getText().trim())*scale),(int)Math.rint(Integer.parseInt(coordinateYText.getText().trim())*scale));
						widthText.setFocus();
						widthText.setSelection(widthText.getSize().x);
					}else{
						coordinateYText.setBackground(SWTResourceManager.getColor(SWT.COLOR_RED));
					}
				}
				
			}
		});
		widthText.addFocusListener(new TextValidatorListener(widthText).getFocusListener());
		widthText.addModifyListener(new TextModifyListener(widthText).getTextColorModifyListener());
		widthText.addVerifyListener(new TextVerifyListener(1));
		widthText.addFocusListener(new FocusListener() {
			
			@Override
			public void focusLost(FocusEvent arg0) {
				// Width and height are stored as a pair, like the location, so both must hold text
				// before anything is written.
				if(sizeFilled()){
					GraphInfo gi = (GraphInfo)(ControlManager.getMap().get(orderText.getText().trim()));
					gi.setSize((int)Math.rint(Integer.parseInt(widthText.getText().trim())*scale),(int)Math.rint(Integer.parseInt(heightText.getText().trim())*scale));
				}
			}
			
			@Override
			public void focusGained(FocusEvent arg0) {
				
				
			}
		});
		widthText.addKeyListener(new KeyListener() {
			
			@Override
			public void keyReleased(KeyEvent arg0) {
				
			}
			
			@Override
			public void keyPressed(KeyEvent arg0) {
				if(arg0.keyCode == SWT.CR){
					// Enter stores the size and moves to the height field; if either field is
					// empty, the width field is turned red.
					if(sizeFilled()){
						GraphInfo gi = (GraphInfo)(ControlManager.getMap().get(orderText.getText().trim()));
						gi.setSize((int)Math.rint(Integer.parseInt(widthText.getText().trim())*scale),(int)Math.rint(Integer.parseInt(heightText.getText().trim())*scale));
						heightText.setFocus();
						heightText.setSelection(heightText.getSize().x);
					}else{
						widthText.setBackground(SWTResourceManager.getColor(SWT.COLOR_RED));
					}
				}
				
			}
		});
		heightText.addFocusListener(new TextValidatorListener(heightText).getFocusListener());
		heightText.addModifyListener(new TextModifyListener(heightText).getTextColorModifyListener());
		heightText.addVerifyListener(new TextVerifyListener(1));
		heightText.addFocusListener(new FocusListener() {
			
			@Override
			public void focusLost(FocusEvent arg0) {
				if(sizeFilled()){
					GraphInfo gi = (GraphInfo)(ControlManager.getMap().get(orderText.getText().trim()));
					gi.setSize((int)Math.rint(Integer.parseInt(widthText.getText().trim())*scale),(int)Math.rint(Integer.parseInt(heightText.getText().trim())*scale));
				}
			}
			
			@Override
			public void focusGained(FocusEvent arg0) {
	
				
			}
		});
		heightText.addKeyListener(new KeyListener() {
			
			@Override
			public void keyReleased(KeyEvent arg0) {
	
				
			}
			
			@Override
			public void keyPressed(KeyEvent arg0) {
				// Enter on height stores the size and moves to getPathText; an empty width or
				// height turns height red.
				if(arg0.keyCode == SWT.CR){
					if(sizeFilled()){
						GraphInfo gi = (GraphInfo)(ControlManager.getMap().get(orderText.getText().trim()));
						gi.setSize((int)Math.rint(Integer.parseInt(widthText.getText().trim())*scale),(int)Math.rint(Integer.parseInt(heightText.getText().trim())*scale));
						getPathText.setFocus();
						getPathText.setSelection(getPathText.getSize().x);
					}else{
						heightText.setBackground(SWTResourceManager.getColor(SWT.COLOR_RED));
					}
				}
				
			}
		});
		getPathText.addVerifyListener(new TextVerifyListener(1));
		getPathText.addFocusListener(new FocusListener() {
			
			@Override
			public void focusLost(FocusEvent arg0) {
                // Unlike the other fields, this value is stored on every focus loss with no
                // emptiness check, so clearing the field stores an empty string.
                GraphInfo gi = (GraphInfo)(ControlManager.getMap().get(orderText.getText().trim()));
                gi.setGetPath(getPathText.getText().trim());
			}
			
			@Override
			public void focusGained(FocusEvent arg0) {
				
			}
		});
		getPathText.addKeyListener(new KeyListener() {
			
			@Override
			public void keyReleased(KeyEvent arg0) {
			
				
			}
			
			@Override
			public void keyPressed(KeyEvent arg0) {
				// Enter stores the value the same way but moves focus nowhere, which makes
				// getPathText the end of the Enter chain.
				if(arg0.keyCode == SWT.CR){
					GraphInfo gi = (GraphInfo)(ControlManager.getMap().get(orderText.getText().trim()));
					gi.setGetPath(getPathText.getText().trim());
				}
				
			}
		});
	}
}
