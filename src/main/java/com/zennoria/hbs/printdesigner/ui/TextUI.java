/*
 * An SWT property panel that edits one text element of a print layout. setValue copies a TextInfo
 * into the fields and turns canvas pixels into print units by dividing by scale. The listeners
 * that addListener registers write edits back to the element, multiplying by scale. Each
 * write-back finds its TextInfo in ControlManager's map under the key shown in the read-only order
 * field, so setValue must run for an element before edits to it can be stored. Enter in a field
 * usually commits it and moves focus to the next field, from name down to alignment. Losing focus
 * commits the same values without moving.
 */
package com.zennoria.hbs.printdesigner.ui;

import com.zennoria.hbs.printdesigner.control.ControlManager;
import com.zennoria.hbs.printdesigner.control.TextInfo;
import com.zennoria.hbs.printdesigner.control.XFont;
import com.zennoria.hbs.printdesigner.listener.TextModifyListener;
import com.zennoria.hbs.printdesigner.listener.TextValidatorListener;
import com.zennoria.hbs.printdesigner.listener.TextVerifyListener;

import java.awt.Font;
import java.awt.GraphicsEnvironment;

import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.ScrolledComposite;
import org.eclipse.swt.events.FocusEvent;
import org.eclipse.swt.events.FocusListener;
import org.eclipse.swt.events.KeyEvent;
import org.eclipse.swt.events.KeyListener;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.layout.FormAttachment;
import org.eclipse.swt.layout.FormData;
import org.eclipse.swt.layout.FormLayout;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;
import org.eclipse.wb.swt.SWTResourceManager;

/**
 * Widgets that setValue or the listeners read are kept as fields. Labels stay local, because
 * nothing reads them after layout.
 */
public class TextUI extends Composite {
	
	/**
	 * Canvas value = print value × scale, and print value = rint(canvas value / scale). For
	 * example, 50 print units give 189.52, rounded to 190 pixels, and 190 / scale gives 50.13,
	 * rounded back to 50.
	 */
	private final double scale = 3.7904761904761903;//画布与实际打印的标准比率

	/**
	 * Read-only. Its trimmed text is the key that every listener and setFont use to find the
	 * edited TextInfo in ControlManager's map.
	 */
	private Text orderText;
	private Text valueNameText;
	private Text valueText;
	/**
	 * Holds two entries. "直接取值" keeps the value editable and turns it red when left empty. "js传值"
	 * empties and locks the value.
	 */
	private Combo typeTextCombo;
	private Text coordinateXText;
	private Text coordinateYText;
	private Text widthText;
	
	private Combo fontNameCombo;
	/**
	 * A combo despite its name. setFont maps "正常" to SWT.NORMAL and any other text to SWT.BOLD.
	 */
	private Combo fontStyleText;
	private Text fontSizeText;
	

	private Combo horAllignCombo;
	
	/**
	 * Its trimmed text is parsed as an int and stored through TextInfo.setColorGray.
	 */
	private Text colorGrayText;
	

	
	public Text getOrderText() {
		return orderText;
	}

	/**
	 * Swapping a widget field after construction leaves the constructor's listeners attached to
	 * the old widget. Their bodies read the field, so they see the new one.
	 */
	public void setOrderText(Text orderText) {
		this.orderText = orderText;
	}

	public Text getValueNameText() {
		return valueNameText;
	}

	public void setValueNameText(Text valueNameText) {
		this.valueNameText = valueNameText;
	}

	public Text getValueText() {
		return valueText;
	}

	public void setValueText(Text valueText) {
		this.valueText = valueText;
	}

	public Combo getTypeTextCombo() {
		return typeTextCombo;
	}

	public void setTypeTextCombo(Combo typeTextCombo) {
		this.typeTextCombo = typeTextCombo;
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

	public Combo getFontNameCombo() {
		return fontNameCombo;
	}

	public void setFontNameCombo(Combo fontNameCombo) {
		this.fontNameCombo = fontNameCombo;
	}

	public Combo getFontStyleText() {
		return fontStyleText;
	}

	public void setFontStyleText(Combo fontStyleText) {
		this.fontStyleText = fontStyleText;
	}

	public Text getFontSizeText() {
		return fontSizeText;
	}

	public void setFontSizeText(Text fontSizeText) {
		this.fontSizeText = fontSizeText;
	}

	public Combo getHorAllignCombo() {
		return horAllignCombo;
	}

	public void setHorAllignCombo(Combo horAllignCombo) {
		this.horAllignCombo = horAllignCombo;
	}

	/**
	 * Places each input in a fixed column from x=73 to x=150, with its label starting at x=10.
	 * Some rows are absolute and some are chained to the widget above. All listeners are
	 * registered last.
	 */
	public TextUI(ScrolledComposite parent, int style) {
		super(parent, style);
		setLayout(new FormLayout());
		
		Label label = new Label(this, SWT.NONE);
		FormData fd_label = new FormData();
		// A FormAttachment with numerator 0 is an absolute pixel offset from the parent's left or
		// top edge. This label therefore spans x=10 to x=55 at y=10.
		fd_label.right = new FormAttachment(0, 55);
		fd_label.top = new FormAttachment(0, 10);
		fd_label.left = new FormAttachment(0, 10);
		label.setLayoutData(fd_label);
		label.setText("序号：");

		// Read-only because its text is the lookup key for the element. Editing it would point
		// every listener at a different map entry.
		orderText = new Text(this, SWT.READ_ONLY | SWT.BORDER);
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
		label_1.setText("记录名称：");
		
		valueNameText = new Text(this, SWT.BORDER);
		FormData fd_valueNameText = new FormData();
		fd_valueNameText.top = new FormAttachment(0, 36);
		fd_valueNameText.left = new FormAttachment(0, 73);
		fd_valueNameText.right = new FormAttachment(0, 150);
		valueNameText.setLayoutData(fd_valueNameText);
		// Names are capped at 20 characters.
		valueNameText.setTextLimit(20);
		
		Label label_2 = new Label(this, SWT.NONE);
		FormData fd_label_2 = new FormData();
		fd_label_2.right = new FormAttachment(0, 71);
		fd_label_2.top = new FormAttachment(0, 69);
		fd_label_2.left = new FormAttachment(0, 10);
		label_2.setLayoutData(fd_label_2);
		label_2.setText("内容：");
		
		valueText = new Text(this, SWT.BORDER);
		FormData fd_valueText = new FormData();
		fd_valueText.top = new FormAttachment(0, 66);
		fd_valueText.left = new FormAttachment(0, 73);
		fd_valueText.right = new FormAttachment(0, 150);
		valueText.setLayoutData(fd_valueText);

		Label lblNewLabel = new Label(this, SWT.NONE);
		FormData fd_lblNewLabel = new FormData();
		fd_lblNewLabel.right = new FormAttachment(0, 71);
		fd_lblNewLabel.top = new FormAttachment(0, 104);
		fd_lblNewLabel.left = new FormAttachment(0, 10);
		lblNewLabel.setLayoutData(fd_lblNewLabel);
		lblNewLabel.setText("打印类型：");
		
		// READ_ONLY lets the user pick only the two listed entries, which are the exact strings
		// the listeners compare against.
		typeTextCombo = new Combo(this, SWT.READ_ONLY);
		typeTextCombo.add("直接取值");
		typeTextCombo.add("js传值");
		
		FormData fd_typeCombo = new FormData();
		// Only the later right attachment takes effect. The combo gets the same 73–150 span as the
		// fields above.
		fd_typeCombo.right = new FormAttachment(lblNewLabel, 75, SWT.RIGHT);
		fd_typeCombo.top = new FormAttachment(valueText, 7);
		fd_typeCombo.left = new FormAttachment(0, 73);
		fd_typeCombo.right = new FormAttachment(0, 150);
		typeTextCombo.setLayoutData(fd_typeCombo);
		
		// Has no text and serves as an anchor 16 pixels below the type label. The X label and X
		// field hang off its top edge.
		Label label_3 = new Label(this, SWT.NONE);
		FormData fd_label_3 = new FormData();
		fd_label_3.left = new FormAttachment(0, 10);
		fd_label_3.top = new FormAttachment(lblNewLabel, 16);
		label_3.setLayoutData(fd_label_3);

		
		Label lblx = new Label(this, SWT.NONE);
		FormData fd_lblx = new FormData();
		fd_lblx.left = new FormAttachment(0, 10);
		fd_lblx.top = new FormAttachment(label_3, 0, SWT.TOP);
		lblx.setLayoutData(fd_lblx);
		lblx.setText("X坐标：");
		
		coordinateXText = new Text(this, SWT.BORDER);
		FormData fd_coordinateXText = new FormData();
		// The -3 offset lifts the field slightly above its label, matching the 7 vs 10 pixel
		// pattern of the first row.
		fd_coordinateXText.top = new FormAttachment(label_3, -3, SWT.TOP);
		fd_coordinateXText.left = new FormAttachment(0, 73);
		fd_coordinateXText.right = new FormAttachment(0, 150);
		coordinateXText.setLayoutData(fd_coordinateXText);
		// With 8 digits the largest value is 99,999,999. Times scale that is about 379,047,618,
		// which still fits in an int after rounding.
		coordinateXText.setTextLimit(8);
		
		Label lblY = new Label(this, SWT.NONE);
		FormData fd_lblY = new FormData();
		fd_lblY.left = new FormAttachment(0, 10);
		fd_lblY.top = new FormAttachment(lblx, 12);
		lblY.setLayoutData(fd_lblY);
		lblY.setText("Y坐标：");
		
		coordinateYText = new Text(this, SWT.BORDER);
		FormData fd_coordinateYText = new FormData();
		fd_coordinateYText.top = new FormAttachment(coordinateXText, 6);
		fd_coordinateYText.left = new FormAttachment(0, 73);
		fd_coordinateYText.right = new FormAttachment(0, 150);
		coordinateYText.setLayoutData(fd_coordinateYText);
		coordinateYText.setTextLimit(8);

		widthText = new Text(this, SWT.BORDER);
		FormData fd_widthText = new FormData();
		fd_widthText.top = new FormAttachment(coordinateYText, 6);
		fd_widthText.right = new FormAttachment(0, 150);
		fd_widthText.left = new FormAttachment(0, 73);
		widthText.setLayoutData(fd_widthText);
		widthText.setTextLimit(8);
		
		Label label_4 = new Label(this, SWT.NONE);
		FormData fd_label_4 = new FormData();
		// Bottom-aligned with the width field and right-aligned with label_1's right edge at x=71.
		fd_label_4.bottom = new FormAttachment(widthText, 0, SWT.BOTTOM);
		fd_label_4.right = new FormAttachment(label_1, 0, SWT.RIGHT);
		label_4.setLayoutData(fd_label_4);
		label_4.setText("打印宽度：");
		
		Label label_5 = new Label(this, SWT.NONE);
		FormData fd_label_5 = new FormData();
		fd_label_5.left = new FormAttachment(0, 10);
		fd_label_5.top = new FormAttachment(label_4, 12);
		label_5.setLayoutData(fd_label_5);
		label_5.setText("字体：");
		
		fontNameCombo = new Combo(this, SWT.READ_ONLY);
		// AWT enumerates installed font faces, not families. Each face, such as a bold or italic
		// variant, becomes its own entry.
		GraphicsEnvironment graphicsEnvironment = GraphicsEnvironment.getLocalGraphicsEnvironment();
		Font[] fontList = graphicsEnvironment.getAllFonts();
		for(Font font : fontList){
			fontNameCombo.add(font.getFontName());
		}
		FormData fd_fontNameCombo = new FormData();
		fd_fontNameCombo.right = new FormAttachment(0, 150);
		fd_fontNameCombo.top = new FormAttachment(widthText, 6);
		fd_fontNameCombo.left = new FormAttachment(0, 73);
		fontNameCombo.setLayoutData(fd_fontNameCombo);
		
		Label label_6 = new Label(this, SWT.NONE);
		FormData fd_label_6 = new FormData();
		fd_label_6.left = new FormAttachment(0, 10);
		fd_label_6.top = new FormAttachment(label_5, 18);
		label_6.setLayoutData(fd_label_6);
		label_6.setText("字体粗细：");
		
		fontStyleText = new Combo(this, SWT.READ_ONLY);
		fontStyleText.add("正常");
		fontStyleText.add("加粗");
		FormData fd_fontStyleText = new FormData();
		// Bottom-aligned to its label, so it follows the label's row rather than the field above.
		fd_fontStyleText.bottom = new FormAttachment(label_6, 0, SWT.BOTTOM);
		fd_fontStyleText.left = new FormAttachment(0, 73);
		fd_fontStyleText.right = new FormAttachment(0, 150);
		fontStyleText.setLayoutData(fd_fontStyleText);
		fontStyleText.setTextLimit(8);
		
		Label label_7 = new Label(this, SWT.NONE);
		FormData fd_label_7 = new FormData();
		fd_label_7.top = new FormAttachment(label_6, 14);
		fd_label_7.right = new FormAttachment(label_1, 0, SWT.RIGHT);
		label_7.setLayoutData(fd_label_7);
		label_7.setText("字体大小：");
		
		fontSizeText = new Text(this, SWT.BORDER);
		FormData fd_fontSizeText = new FormData();
		fd_fontSizeText.bottom = new FormAttachment(label_7, 0, SWT.BOTTOM);
		fd_fontSizeText.left = new FormAttachment(0, 73);
		fd_fontSizeText.right = new FormAttachment(0, 150);
		fontSizeText.setLayoutData(fd_fontSizeText);
		fontSizeText.setTextLimit(8);
		
		Label lblNewLabel_1 = new Label(this, SWT.NONE);
		FormData fd_lblNewLabel_1 = new FormData();
		fd_lblNewLabel_1.top = new FormAttachment(label_7, 14);
		// Left-aligned to the first label at x=10.
		fd_lblNewLabel_1.left = new FormAttachment(label, 0, SWT.LEFT);
		lblNewLabel_1.setLayoutData(fd_lblNewLabel_1);
		lblNewLabel_1.setText("字体灰度：");
		
		Label label_8 = new Label(this, SWT.NONE);
		FormData fd_label_8 = new FormData();
		fd_label_8.top = new FormAttachment(lblNewLabel_1, 21);
		fd_label_8.right = new FormAttachment(label_1, 0, SWT.RIGHT);
		label_8.setLayoutData(fd_label_8);
		label_8.setText("对齐方式：");
		
		colorGrayText = new Text(this, SWT.BORDER);
		FormData fd_colorGrayText = new FormData();
		// Chained 14 pixels under the size field. The alignment combo is chained 14 pixels under
		// this field.
		fd_colorGrayText.top = new FormAttachment(fontSizeText, 14);
		fd_colorGrayText.right = new FormAttachment(0, 150);
		fd_colorGrayText.left = new FormAttachment(0, 73);
		colorGrayText.setLayoutData(fd_colorGrayText);
		colorGrayText.setTextLimit(8);
		
		horAllignCombo = new Combo(this, SWT.READ_ONLY);
		horAllignCombo.add("居左");
		horAllignCombo.add("居中");
		horAllignCombo.add("居右");
		FormData fd_horAllignCombo = new FormData();
		fd_horAllignCombo.right = new FormAttachment(0, 150);
		fd_horAllignCombo.top = new FormAttachment(colorGrayText, 14);
		fd_horAllignCombo.left = new FormAttachment(0, 73);
		horAllignCombo.setLayoutData(fd_horAllignCombo);
		
		// Must come after every widget exists, because the listeners capture all the fields.
		addListener();
	}
	
	/**
	 * Also changes the element itself: it stores a print-unit size rectangle and sets the
	 * element's editable state. Under "js传值" it also sets the element's background. After this,
	 * orderText holds the element's key, so later edits reach it.
	 */
	public void setValue(TextInfo textInfo){
		
		Rectangle textSize = textInfo.getBounds();
		
		// Bounds are in canvas pixels. For example, x=38 gives 10.03, rounded to 10, and width=190
		// gives 50.13, rounded to 50. Height is stored as 0.
		textInfo.setSizeRectangle(new Rectangle((int)Math.rint(textSize.x/scale), (int)Math.rint(textSize.y/scale), (int)Math.rint(textSize.width/scale), 0));
		
		orderText.setText(Integer.toString(textInfo.getOrder()));
		valueNameText.setText(textInfo.getValueName());
		// "js传值" locks and greys both the field and the element. Any other type makes them
		// editable.
		if(textInfo.getType().equals("js传值")){
			valueText.setEditable(false);
			textInfo.setEditable(false);
			valueText.setText(textInfo.getText());
			
			// Setting the background after setText overrides the colour the value field's modify
			// listener picked.
			valueText.setBackground(SWTResourceManager.getColor(SWT.COLOR_WIDGET_BACKGROUND));
			textInfo.setBackground(SWTResourceManager.getColor(SWT.COLOR_WIDGET_BACKGROUND));
		}else{
			valueText.setEditable(true);
			textInfo.setEditable(true);
			valueText.setText(textInfo.getText());
			// The type combo still shows the previous element's type to the modify listener.
			valueText.setBackground(SWTResourceManager.getColor(SWT.COLOR_WHITE));
		}
		// Set after the value text, so events fired by the value field's setText still see the
		// previous type.
		typeTextCombo.setText(textInfo.getType());
		// Read from the print-unit rectangle stored above, not from the canvas bounds.
		coordinateXText.setText(Integer.toString(textInfo.getSizeRectangle().x));
		coordinateYText.setText(Integer.toString(textInfo.getSizeRectangle().y));
		widthText.setText(Integer.toString(textInfo.getSizeRectangle().width));
		fontNameCombo.setText(textInfo.getxFont().getFontName());
		fontSizeText.setText(Integer.toString(textInfo.getxFont().getFontSize()));
		// Only SWT.NORMAL shows as normal. Any other value shows as bold and is saved back as
		// SWT.BOLD by setFont.
		String fontStyle = textInfo.getxFont().getFontStyle() == SWT.NORMAL ? "正常" : "加粗";
		fontStyleText.setText(fontStyle);
		colorGrayText.setText(Integer.toString(textInfo.getColorGray()));
		horAllignCombo.setText(textInfo.getHorallign());
	}
	
	/**
	 * Whether both location fields hold text, as the location is rebuilt from the two of them.
	 */
	private boolean locationFilled(){
		return coordinateXText.getText().trim().length() > 0 && coordinateYText.getText().trim().length() > 0;
	}
	
	/**
	 * Each call adds another copy of every listener, so it should run only once per panel. The
	 * constructor already calls it.
	 */
	public void addListener(){
		valueNameText.addModifyListener(new TextModifyListener(this.valueNameText).getTextColorModifyListener());
		valueNameText.addKeyListener(new KeyListener() {
			
			@Override
			public void keyReleased(KeyEvent arg0) {
				
			}
			
			@Override
			public void keyPressed(KeyEvent event) {
				// On Enter, a non-empty name is stored trimmed and focus moves to the value. An
				// empty name only turns the field red, and the element keeps its old name.
				if(event.keyCode == SWT.CR){
					if(valueNameText.getText().trim().length() > 0){
						TextInfo textInfo = (TextInfo)ControlManager.getMap().get(orderText.getText().trim());
						textInfo.setValueName(valueNameText.getText().trim());
						
						valueText.setFocus();
						valueText.setSelection(valueText.getSize().x);
					}else{
						valueNameText.setBackground(SWTResourceManager.getColor(SWT.COLOR_RED));
					}
				}
			}
		});
		valueNameText.addFocusListener(new TextValidatorListener(this.valueNameText).getFocusListener());
		valueNameText.addFocusListener(new FocusListener() {
			
			@Override
			public void focusLost(FocusEvent event) {
				// Commits the name on focus loss as well. Empty names are again not stored.
				if(valueNameText.getText().trim().length() > 0){
					TextInfo textInfo = (TextInfo)ControlManager.getMap().get(orderText.getText().trim());
					textInfo.setValueName(valueNameText.getText().trim());
				}
			}
			
			@Override
			public void focusGained(FocusEvent arg0) {
				
			}
		});
		
		valueText.addModifyListener(new ModifyListener() {
			
			@Override
			public void modifyText(ModifyEvent arg0) {

				// Recolours on every edit from the combo's current text. This includes setText
				// calls made by setValue and by the type listener.
				if(typeTextCombo.getText().equals("js传值")){
					valueText.setBackground(SWTResourceManager.getColor(SWT.COLOR_WIDGET_BACKGROUND));
				}else{
					valueText.setBackground(SWTResourceManager.getColor(SWT.COLOR_WHITE));
				}
				
			}
		});
		valueText.addFocusListener(new FocusListener() {
			
			@Override
			public void focusLost(FocusEvent event) {
				// An empty value is never written back, so the element keeps its last text.
				if(valueText.getText().trim().length() > 0){
					TextInfo textInfo = (TextInfo)ControlManager.getMap().get(orderText.getText().trim());
					textInfo.setText(valueText.getText().trim());
				}
				// The refocus runs through asyncExec so that it happens after this focus change
				// completes. Its red colour lands after the white set below, so an empty direct
				// value ends up red and focused.
				if(valueText.getText().trim().length() == 0 && typeTextCombo.getText().trim().equals("直接取值") ){
					valueText.getDisplay().asyncExec(new Runnable() {
						@Override
						public void run() {
							valueText.setFocus();
							valueText.setBackground(SWTResourceManager.getColor(SWT.COLOR_RED));
						}
					});
				}
				// Runs at once, before any queued refocus task.
				valueText.setBackground(SWTResourceManager.getColor(SWT.COLOR_WHITE));
			}
			
			@Override
			public void focusGained(FocusEvent arg0) {
				// Focus colour follows the current type: white when editable, widget grey under
				// "js传值".
				if(typeTextCombo.getText().equals("直接取值")){
					valueText.setBackground(SWTResourceManager.getColor(SWT.COLOR_WHITE));
				}else{
					valueText.setBackground(SWTResourceManager.getColor(SWT.COLOR_WIDGET_BACKGROUND));
				}
			}
		});
		
		valueText.addKeyListener(new KeyListener() {
			
			@Override
			public void keyReleased(KeyEvent arg0) {
				
			}
			
			@Override
			public void keyPressed(KeyEvent event) {
				// On Enter, a non-empty value is stored and focus moves to the type combo.
				if(event.keyCode == SWT.CR){
					if(valueText.getText().trim().length() > 0){
						TextInfo textInfo = (TextInfo)ControlManager.getMap().get(orderText.getText().trim());
						textInfo.setText(valueText.getText().trim());
						
						typeTextCombo.setFocus();
					
					}else{
						// Under "js传值" an empty value is expected, so no red marking.
						if(typeTextCombo.getText().equals("直接取值"))
							valueText.setBackground(SWTResourceManager.getColor(SWT.COLOR_RED));
					}
				}
			}
		});
		
		typeTextCombo.addSelectionListener(new SelectionAdapter() {

			@Override
			public void widgetSelected(SelectionEvent e) {
				// Switching to "js传值" clears the text in both the field and the element. Switching
				// back re-enables editing but does not restore the earlier text.
				TextInfo textInfo = (TextInfo)ControlManager.getMap().get(orderText.getText().trim());
				if(typeTextCombo.getText().equals("js传值")){
					// By the time the selection fires the combo already reads "js传值", so the
					// modify listener triggered here greys the field.
					valueText.setText("");
					valueText.setEditable(false);
					textInfo.setEditable(false);
					textInfo.setText("");
					textInfo.setBackground(SWTResourceManager.getColor(SWT.COLOR_WIDGET_BACKGROUND));
				}else{
					valueText.setEditable(true);
					textInfo.setEditable(true);
					textInfo.setBackground(SWTResourceManager.getColor(SWT.COLOR_WHITE));
				}
				// The type is stored after the editable and background changes. Focus then moves
				// to X.
				textInfo.setType(typeTextCombo.getText());
				
				coordinateXText.setFocus();
				coordinateXText.setSelection(coordinateXText.getSize().x);
			}
		});
		
		coordinateXText.addFocusListener(new TextValidatorListener(this.coordinateXText).getFocusListener());
		coordinateXText.addModifyListener(new TextModifyListener(this.coordinateXText).getTextColorModifyListener());
		coordinateXText.addVerifyListener(new TextVerifyListener(1));
		coordinateXText.addFocusListener(new FocusListener() {
			
			@Override
			public void focusLost(FocusEvent event) {
				// Committing on X focus loss also takes the current Y, so both fields must be
				// filled. Integer.parseInt throws NumberFormatException on text it cannot read as
				// an int.
				if(locationFilled()){
					TextInfo textInfo = (TextInfo)ControlManager.getMap().get(orderText.getText().trim());
					// The canvas position is rebuilt from both fields, so neither may be empty.
					// Example: X of 10 gives 10 × 3.7905 = 37.90, rounded to 38, and 38 / scale
					// gives back 10.
					textInfo.setLocation((int)Math.rint(Integer.parseInt(coordinateXText.getText().trim())*scale),
							(int)Math.rint(Integer.parseInt(coordinateYText.getText().trim())*scale));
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
			public void keyPressed(KeyEvent event) {
				// Enter turns X red when either coordinate field is empty, even if X itself holds
				// a value.
				if(event.keyCode == SWT.CR){
					if(locationFilled()){
						TextInfo textInfo = (TextInfo)ControlManager.getMap().get(orderText.getText().trim());
						textInfo.setLocation((int)Math.rint(Integer.parseInt(coordinateXText.getText().trim())*scale),
								(int)Math.rint(Integer.parseInt(coordinateYText.getText().trim())*scale));
						// Enter on X commits both coordinates before moving to Y.
						coordinateYText.setFocus();
						coordinateYText.setSelection(coordinateYText.getSize().x);
					}else{
						coordinateXText.setBackground(SWTResourceManager.getColor(SWT.COLOR_RED));
					}
				}
			}
		});
		
		
		coordinateYText.addFocusListener(new TextValidatorListener(this.coordinateYText).getFocusListener());
		coordinateYText.addModifyListener(new TextModifyListener(this.coordinateYText).getTextColorModifyListener());
		coordinateYText.addVerifyListener(new TextVerifyListener(1));
		coordinateYText.addFocusListener(new FocusListener() {
			
			@Override
			public void focusLost(FocusEvent arg0) {
				// Same commit as on X: the location is rebuilt from both fields together.
				if(locationFilled()){
					TextInfo textInfo = (TextInfo)ControlManager.getMap().get(orderText.getText().trim());
					textInfo.setLocation((int)Math.rint(Integer.parseInt(coordinateXText.getText().trim())*scale),
							(int)Math.rint(Integer.parseInt(coordinateYText.getText().trim())*scale));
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
			public void keyPressed(KeyEvent event) {
				if(event.keyCode == SWT.CR){
					// Turns Y red when either field is empty. On success, focus moves to width.
					if(locationFilled()){
						TextInfo textInfo = (TextInfo)ControlManager.getMap().get(orderText.getText().trim());
						textInfo.setLocation((int)Math.rint(Integer.parseInt(coordinateXText.getText().trim())*scale),
								(int)Math.rint(Integer.parseInt(coordinateYText.getText().trim())*scale));
						widthText.setFocus();
						widthText.setSelection(widthText.getSize().x);
					}else{
						coordinateYText.setBackground(SWTResourceManager.getColor(SWT.COLOR_RED));
					}
				}
			}
		});
		
		
		widthText.addVerifyListener(new TextVerifyListener(1));
		widthText.addFocusListener(new FocusListener() {
			
			@Override
			public void focusLost(FocusEvent arg0) {
				// Only the width is converted. The height stays at the element's current canvas
				// height. For example, 50 becomes 189.52, rounded to 190 pixels.
				if(widthText.getText().trim().length() > 0){
					TextInfo textInfo = (TextInfo)ControlManager.getMap().get(orderText.getText().trim());
					textInfo.setSize((int)Math.rint(Integer.parseInt(widthText.getText().trim())*scale), textInfo.getSize().y);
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
			public void keyPressed(KeyEvent event) {
				if(event.keyCode == SWT.CR){
					if(widthText.getText().trim().length() > 0 ){
						TextInfo textInfo = (TextInfo)ControlManager.getMap().get(orderText.getText().trim());
						textInfo.setSize((int)Math.rint(Integer.parseInt(widthText.getText().trim())*scale), textInfo.getSize().y);
					}
					// Unlike X and Y, Enter moves focus on even when the width field is empty.
					fontNameCombo.setFocus();
				}
			}
		});
		
		// Name and style changes apply at once through setFont, which also re-reads the size
		// field.
		fontNameCombo.addSelectionListener(new SelectionAdapter() {
			
			@Override
			public void widgetSelected(SelectionEvent e) {
				setFont();
			}
		});

		fontStyleText.addSelectionListener(new SelectionAdapter() {
			
			@Override
			public void widgetSelected(SelectionEvent e) {
				setFont();
			}
		});
		
		fontSizeText.addVerifyListener(new TextVerifyListener(1));
		fontSizeText.addFocusListener(new FocusListener() {
			
			@Override
			public void focusLost(FocusEvent event) {
				// A non-empty size goes through setFont, which also reapplies the current name and
				// style.
				if(fontSizeText.getText().trim().length() > 0){
					setFont();
				}
			}
			
			@Override
			public void focusGained(FocusEvent arg0) {
				
			}
		});
		
		fontSizeText.addKeyListener(new KeyListener() {
			
			@Override
			public void keyReleased(KeyEvent arg0) {

			}
			
			@Override
			public void keyPressed(KeyEvent event) {
				if(event.keyCode == SWT.CR){
					if(fontSizeText.getText().trim().length() > 0 ){
						setFont();
					}
					// Focus moves to the gray field whether or not a size was applied.
					colorGrayText.setFocus();
				}
			}
		});
		
		colorGrayText.addVerifyListener(new TextVerifyListener(1));
		colorGrayText.addFocusListener(new FocusListener() {

			@Override
			public void focusLost(FocusEvent event) {
				// An empty gray field leaves the element's value unchanged.
				if(colorGrayText.getText().trim().length() > 0){
					TextInfo textInfo = (TextInfo)ControlManager.getMap().get(orderText.getText().trim());
					textInfo.setColorGray(Integer.parseInt(colorGrayText.getText().trim()));
				}
			}

			@Override
			public void focusGained(FocusEvent arg0) {

			}
		});
		
		colorGrayText.addKeyListener(new KeyListener() {
			
			@Override
			public void keyReleased(KeyEvent arg0) {

			}
			
			@Override
			public void keyPressed(KeyEvent event) {
				if(event.keyCode == SWT.CR){
					if(colorGrayText.getText().trim().length() > 0 ){
						TextInfo textInfo = (TextInfo)ControlManager.getMap().get(orderText.getText().trim());
						textInfo.setColorGray(Integer.parseInt(colorGrayText.getText().trim()));
					}
					// Enter ends its chain at the alignment combo.
					horAllignCombo.setFocus();
				}
				
			}
		});
	}
	
	/**
	 * Reads all three font widgets into the element's XFont. It then converts the XFont with
	 * praseToFont for the element's displayed font and sets the XFont back. It depends on
	 * orderText holding the element's key, as the listeners do.
	 */
	public void setFont(){
		TextInfo textInfo = (TextInfo)ControlManager.getMap().get(orderText.getText().trim());
		XFont xFont = textInfo.getxFont();
		xFont.setFontName(fontNameCombo.getText());
		// This method is also called from the font name and style combos; an empty size field
		// keeps the element's size.
		if(fontSizeText.getText().trim().length() > 0)
			xFont.setFontSize(Integer.parseInt(fontSizeText.getText().trim()));
		// Any text other than "正常", including an empty combo, maps to SWT.BOLD.
		if(fontStyleText.getText().trim().equals("正常")){
			xFont.setFontStyle(SWT.NORMAL);
		}else{
			xFont.setFontStyle(SWT.BOLD);
		}
		// The element gets both the converted font and the edited XFont.
		textInfo.setFont(xFont.praseToFont());
		textInfo.setxFont(xFont);
	}
}
