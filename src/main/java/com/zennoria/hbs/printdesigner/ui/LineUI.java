/*
 * Builds the property panel for one line element and keeps it in step with that element's
 * LineInfo. setValue fills the fields from a LineInfo, turning its stored pixel coordinates into
 * whole millimetres. The listeners from addListener write edits back, turning millimetres into
 * pixels, and then call CommonFuction.setLineBounds or LineInfo.redraw. Every handler finds its
 * LineInfo by looking up the order field's text in ControlManager.getMap(), so that field must
 * hold a key present in the map before any edit event arrives. Pressing Enter stores a field's
 * value and moves focus down the form: name, start X, start Y, end X, end Y, width, shape, gray.
 */
package com.zennoria.hbs.printdesigner.ui;

import com.zennoria.hbs.printdesigner.control.ControlManager;
import com.zennoria.hbs.printdesigner.control.LineInfo;
import com.zennoria.hbs.printdesigner.listener.TextModifyListener;
import com.zennoria.hbs.printdesigner.listener.TextValidatorListener;
import com.zennoria.hbs.printdesigner.listener.TextVerifyListener;
import com.zennoria.hbs.printdesigner.util.CommonFuction;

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
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.FormAttachment;
import org.eclipse.swt.layout.FormData;
import org.eclipse.swt.layout.FormLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;
import org.eclipse.wb.swt.SWTResourceManager;

/**
 * Lays out a fixed column of labels and fields inside the ScrolledComposite it is given. Each
 * child is placed with FormLayout attachments to pixel offsets or to a neighbouring widget.
 */
public class LineUI extends Composite {

	// 毫米与像素之间的换算比例
	private final double scale = 3.7904761904761903;
	/**
	 * Read-only field showing the element's order number. Its text is the key every listener uses
	 * to fetch the LineInfo from ControlManager.getMap().
	 */
	private Text orderText;
	/**
	 * The start and end coordinate fields show whole millimetres, while the LineInfo keeps pixels;
	 * the two are converted through scale in both directions.
	 */
	private Text startCoordinateXText;
	private Text startCoordinateYText;
	private Text endCoordinateXText;
	private Text endCoordinateYText;
	/**
	 * Line width, kept in the LineInfo exactly as typed, with no scale conversion.
	 */
	private Text widthText;
	private Text colorGrayText;
	private Text valueNameText;
	/**
	 * Read-only display of LineInfo.getType(); no listener writes it back.
	 */
	private Text typeCombo;
	/**
	 * Read-only text for the shape; only its default-selection handler copies it into the
	 * LineInfo.
	 */
	private Text shapeTypeCombo;

	/**
	 * Getters hand out the live widgets, so callers can read or change the field text directly. A
	 * setText made through them still fires the listeners attached in addListener.
	 */
	public Text getOrderText() {
		return orderText;
	}

	/**
	 * The handlers read these fields at event time, but the listeners stay on the widgets that
	 * existed when addListener ran. Replacing a widget here therefore changes what the handlers
	 * read, not which widget triggers them.
	 */
	public void setOrderText(Text orderText) {
		this.orderText = orderText;
	}

	public Text getStartCoordinateXText() {
		return startCoordinateXText;
	}

	public void setStartCoordinateXText(Text startCoordinateXText) {
		this.startCoordinateXText = startCoordinateXText;
	}

	public Text getStartCoordinateYText() {
		return startCoordinateYText;
	}

	public void setStartCoordinateYText(Text startCoordinateYText) {
		this.startCoordinateYText = startCoordinateYText;
	}

	public Text getEndCoordinateXText() {
		return endCoordinateXText;
	}

	public void setEndCoordinateXText(Text endCoordinateXText) {
		this.endCoordinateXText = endCoordinateXText;
	}

	public Text getEndCoordinateYText() {
		return endCoordinateYText;
	}

	public void setEndCoordinateYText(Text endCoordinateYText) {
		this.endCoordinateYText = endCoordinateYText;
	}

	public Text getWidthText() {
		return widthText;
	}

	public void setWidthText(Text widthText) {
		this.widthText = widthText;
	}

	public Text getColorGrayText() {
		return colorGrayText;
	}

	public void setColorGrayText(Text colorGrayText) {
		this.colorGrayText = colorGrayText;
	}

	public Text getValueNameText() {
		return valueNameText;
	}

	public void setValueNameText(Text valueNameText) {
		this.valueNameText = valueNameText;
	}

	public Text getTypeCombo() {
		return typeCombo;
	}

	public void setTypeCombo(Text typeCombo) {
		this.typeCombo = typeCombo;
	}

	/**
	 * Create the composite.
	 * @param parent
	 * @param style
	 */
	public LineUI(ScrolledComposite parent, int style) {
		super(parent, style);
		// In FormLayout, FormAttachment(0, n) pins an edge at 0% of the parent plus n pixels.
		// FormAttachment(control, n) pins an edge n pixels past that control.
		setLayout(new FormLayout());
		
		// The first label fixes the left edge at x=10; later labels align to it through
		// FormAttachment(label, 0, SWT.LEFT).
		Label label = new Label(this, SWT.NONE);
		FormData fd_label = new FormData();
		fd_label.right = new FormAttachment(0, 55);
		fd_label.top = new FormAttachment(0, 10);
		fd_label.left = new FormAttachment(0, 10);
		label.setLayoutData(fd_label);
		label.setText("序号：");
		
		// Like every input below, this field spans x=73 to x=150. It is read-only, so the user
		// cannot change the map key that the listeners look up.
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
		label_1.setText("记录名称：");
		
		valueNameText = new Text(this, SWT.BORDER);
		FormData fd_valueNameText = new FormData();
		// Each field attaches below the one above it with a small gap, so the rows stack in
		// creation order.
		fd_valueNameText.top = new FormAttachment(orderText, 6);
		fd_valueNameText.right = new FormAttachment(0, 150);
		fd_valueNameText.left = new FormAttachment(0, 73);
		valueNameText.setLayoutData(fd_valueNameText);
		// The eight-character limit also applies to each coordinate, width and gray field.
		valueNameText.setTextLimit(8);
		
		Label label_2 = new Label(this, SWT.NONE);
		FormData fd_label_2 = new FormData();
		fd_label_2.top = new FormAttachment(label_1, 15);
		fd_label_2.left = new FormAttachment(label, 0, SWT.LEFT);
		label_2.setLayoutData(fd_label_2);
		label_2.setText("打印类型：");
		
		Label lblX = new Label(this, SWT.NONE);
		FormData fd_lblX = new FormData();
		fd_lblX.top = new FormAttachment(label_2, 10);
		fd_lblX.left = new FormAttachment(label, 0, SWT.LEFT);
		lblX.setLayoutData(fd_lblX);
		lblX.setText("X坐标：");
		
		startCoordinateXText = new Text(this, SWT.BORDER);
		FormData fd_startCoordinateXText = new FormData();
		// The top is set 3 px above the label's top so the taller text box lines up with the label
		// text.
		fd_startCoordinateXText.top = new FormAttachment(lblX, -3, SWT.TOP);
		fd_startCoordinateXText.left = new FormAttachment(0, 73);
		fd_startCoordinateXText.right = new FormAttachment(0, 150);
		startCoordinateXText.setLayoutData(fd_startCoordinateXText);
		startCoordinateXText.setTextLimit(8);
		
		Label lblY = new Label(this, SWT.NONE);
		FormData fd_lblY = new FormData();
		fd_lblY.top = new FormAttachment(lblX, 15);
		fd_lblY.left = new FormAttachment(label, 0, SWT.LEFT);
		lblY.setLayoutData(fd_lblY);
		lblY.setText("Y坐标：");
		
		startCoordinateYText = new Text(this, SWT.BORDER);
		FormData fd_startCoordinateYText = new FormData();
		fd_startCoordinateYText.top = new FormAttachment(startCoordinateXText, 6);
		fd_startCoordinateYText.right = new FormAttachment(0, 150);
		fd_startCoordinateYText.left = new FormAttachment(0, 73);
		startCoordinateYText.setLayoutData(fd_startCoordinateYText);
		startCoordinateYText.setTextLimit(8);
		
		Label lblX_1 = new Label(this, SWT.NONE);
		FormData fd_lblX_1 = new FormData();
		fd_lblX_1.left = new FormAttachment(label, 0, SWT.LEFT);
		lblX_1.setLayoutData(fd_lblX_1);
		lblX_1.setText("X1坐标：");
		
		endCoordinateXText = new Text(this, SWT.BORDER);
		// The label's top can be set only after endCoordinateXText exists. Changing its FormData
		// after setLayoutData still works, because FormLayout reads the data at layout time.
		fd_lblX_1.top = new FormAttachment(endCoordinateXText, 3, SWT.TOP);
		FormData fd_endCoordinateXText = new FormData();
		fd_endCoordinateXText.top = new FormAttachment(startCoordinateYText, 6);
		fd_endCoordinateXText.left = new FormAttachment(0, 73);
		fd_endCoordinateXText.right = new FormAttachment(0, 150);
		endCoordinateXText.setLayoutData(fd_endCoordinateXText);
		endCoordinateXText.setTextLimit(8);
		
		Label lblY_1 = new Label(this, SWT.NONE);
		FormData fd_lblY_1 = new FormData();
		fd_lblY_1.top = new FormAttachment(lblX_1, 12);
		fd_lblY_1.left = new FormAttachment(label, 0, SWT.LEFT);
		lblY_1.setLayoutData(fd_lblY_1);
		lblY_1.setText("Y1坐标：");
		
		endCoordinateYText = new Text(this, SWT.BORDER);
		FormData fd_endCoordinateYText = new FormData();
		// The end Y field aligns its top with its own label instead of attaching below the field
		// above, unlike the other coordinate fields.
		fd_endCoordinateYText.top = new FormAttachment(lblY_1, 0, SWT.TOP);
		fd_endCoordinateYText.left = new FormAttachment(0, 73);
		fd_endCoordinateYText.right = new FormAttachment(0, 150);
		endCoordinateYText.setLayoutData(fd_endCoordinateYText);
		endCoordinateYText.setTextLimit(8);
		
		Label label_3 = new Label(this, SWT.NONE);
		FormData fd_label_3 = new FormData();
		fd_label_3.top = new FormAttachment(lblY_1, 17);
		fd_label_3.left = new FormAttachment(label, 0, SWT.LEFT);
		label_3.setLayoutData(fd_label_3);
		label_3.setText("线宽度：");
		
		widthText = new Text(this, SWT.BORDER);
		FormData fd_widthText = new FormData();
		fd_widthText.top = new FormAttachment(endCoordinateYText, 6);
		fd_widthText.left = new FormAttachment(0, 73);
		fd_widthText.right = new FormAttachment(0, 150);
		widthText.setLayoutData(fd_widthText);
		widthText.addVerifyListener(new TextVerifyListener(1));
		widthText.setTextLimit(8);
		
		Label label_4 = new Label(this, SWT.NONE);
		FormData fd_label_4 = new FormData();
		fd_label_4.top = new FormAttachment(label_3, 10);
		fd_label_4.left = new FormAttachment(label, 0, SWT.LEFT);
		label_4.setLayoutData(fd_label_4);
		label_4.setText("形状：");
		
		Label label_5 = new Label(this, SWT.NONE);
		FormData fd_label_5 = new FormData();
		fd_label_5.top = new FormAttachment(label_4, 16);
		fd_label_5.left = new FormAttachment(label, 0, SWT.LEFT);
		label_5.setLayoutData(fd_label_5);
		label_5.setText("灰度：");
		
		shapeTypeCombo = new Text(this, SWT.BORDER | SWT.READ_ONLY);
		FormData fd_shapeTypeCombo = new FormData();
		fd_shapeTypeCombo.right = new FormAttachment(0, 150);
		fd_shapeTypeCombo.top = new FormAttachment(widthText, 6);
		fd_shapeTypeCombo.left = new FormAttachment(0, 73);
		shapeTypeCombo.setLayoutData(fd_shapeTypeCombo);
		
		colorGrayText = new Text(this, SWT.BORDER);
		FormData fd_colorGrayText = new FormData();
		// The gray field is placed by matching its bottom to its label's bottom rather than by a
		// top attachment.
		fd_colorGrayText.bottom = new FormAttachment(label_5, 0, SWT.BOTTOM);
		fd_colorGrayText.left = new FormAttachment(0, 73);
		fd_colorGrayText.right = new FormAttachment(0, 150);
		colorGrayText.setLayoutData(fd_colorGrayText);
		colorGrayText.setTextLimit(8);
		
		typeCombo = new Text(this, SWT.BORDER | SWT.READ_ONLY);
		FormData fd_typeCombo = new FormData();
		fd_typeCombo.right = new FormAttachment(0, 150);
		// Fills the print-type row, sitting 5 px below the name field.
		fd_typeCombo.top = new FormAttachment(valueNameText, 5);
		fd_typeCombo.left = new FormAttachment(0, 73);
		typeCombo.setLayoutData(fd_typeCombo);

		//添加事件
		addListener();

	}

	public Text getShapeTypeCombo() {
		return shapeTypeCombo;
	}

	public void setShapeTypeCombo(Text shapeTypeCombo) {
		this.shapeTypeCombo = shapeTypeCombo;
	}

	/**
	 * 初始化属性Value
	 * @param lineInfo
	 */
	public void setValue(LineInfo lineInfo) {
		// The order text goes in first. setText on the coordinate fields below fires their modify
		// listeners, and those look up the LineInfo by this text.
		orderText.setText(Integer.toString(lineInfo.getOrder()));
		valueNameText.setText(lineInfo.getValueName());
		typeCombo.setText(lineInfo.getType());
		// Pixels become millimetres by dividing by scale and rounding with Math.rint. For example,
		// 100 px gives 26.38, shown as 26. Saving it back gives rint(26 × scale) = rint(98.55) =
		// 99 px, so a value can shift by a pixel over a round trip.
		startCoordinateXText.setText(Integer.toString((int) Math.rint(lineInfo.getStartCoordinate().x / scale)));
		// Setting the start fields fires their mirror listeners, which copy start X into end X for
		// line type 1 and start Y into end Y for line type 0. The end fields are then set from the
		// LineInfo anyway.
		startCoordinateYText.setText(Integer.toString((int) Math.rint(lineInfo.getStartCoordinate().y / scale)));
		endCoordinateXText.setText(Integer.toString((int) Math.rint(lineInfo.getEndCoordinate().x / scale)));
		// Line type 1 locks end X and line type 0 locks end Y; the other types leave both editable.
		// The locked field then follows start X or start Y through the modify listeners in
		// addListener.
		endCoordinateXText.setEditable(lineInfo.getLineType() != 1);
		endCoordinateYText.setEditable(lineInfo.getLineType() != 0);
		// Only the locked field gets the widget background colour, which marks it as not editable.
		if (lineInfo.getLineType() == 1) {
			endCoordinateXText.setBackground(SWTResourceManager.getColor(SWT.COLOR_WIDGET_BACKGROUND));
		}
		if (lineInfo.getLineType() == 0) {
			endCoordinateYText.setBackground(SWTResourceManager.getColor(SWT.COLOR_WIDGET_BACKGROUND));
		}
		endCoordinateYText.setText(Integer.toString((int) Math.rint(lineInfo.getEndCoordinate().y / scale)));
		// Width and gray are whole numbers shown as stored, with no millimetre conversion.
		widthText.setText(Integer.toString(lineInfo.getWidth()));
		shapeTypeCombo.setText(lineInfo.getShapeType());
		colorGrayText.setText(Integer.toString(lineInfo.getColorGray()));
	}

	/**
	 * Whether all four coordinate fields hold text, as both endpoints are rebuilt from them.
	 */
	private boolean coordinatesFilled() {
		// Each field is trimmed first, so a field holding only spaces counts as blank.
		return startCoordinateXText.getText().trim().length() > 0 && startCoordinateYText.getText().trim().length() > 0
				&& endCoordinateXText.getText().trim().length() > 0 && endCoordinateYText.getText().trim().length() > 0;
	}

	/**
	 * 添加监听器
	 */
	public void addListener() {
		valueNameText.addModifyListener(new TextModifyListener(valueNameText).getTextColorModifyListener());
		// Enter with a non-blank name stores it and moves to start X. A blank name turns the field
		// red and leaves focus where it is.
		valueNameText.addKeyListener(new KeyListener() {
			public void keyReleased(KeyEvent e) {

			}

			public void keyPressed(KeyEvent e) {
				if (e.keyCode == SWT.CR) {
					if (valueNameText.getText().trim().length() > 0) {
						// This lookup uses the untrimmed order text, while the mirror listeners
						// trim it first. Both find the same entry because setValue fills the order
						// field from Integer.toString, which adds no spaces.
						LineInfo lineInfo = (LineInfo) ControlManager.getMap().get(orderText.getText());
						lineInfo.setValueName(valueNameText.getText().trim());
						startCoordinateXText.setFocus();
						startCoordinateXText.setSelection(startCoordinateXText.getSize().x);
					} else {
						valueNameText.setBackground(SWTResourceManager.getColor(SWT.COLOR_RED));
					}
				}
			}

		});

		valueNameText.addFocusListener(new TextValidatorListener(valueNameText).getFocusListener());
		// Losing focus stores a non-blank name without moving anywhere; a blank name is not saved.
		valueNameText.addFocusListener(new FocusListener() {
			public void focusLost(FocusEvent e) {
				if (valueNameText.getText().trim().length() > 0) {
					LineInfo lineInfo = (LineInfo) ControlManager.getMap().get(orderText.getText());
					lineInfo.setValueName(valueNameText.getText().trim());
				}
			}

			public void focusGained(FocusEvent e) {

			}
		});
		startCoordinateXText.addFocusListener(new TextValidatorListener(startCoordinateXText).getFocusListener());
		startCoordinateXText.addModifyListener(new TextModifyListener(startCoordinateXText).getTextColorModifyListener());
		startCoordinateXText.addVerifyListener(new TextVerifyListener(1));
		// Keeps end X equal to start X for line type 1. It runs on every keystroke and on every
		// setText from setValue, and it reapplies the grey background each time.
		startCoordinateXText.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				LineInfo lineInfo = (LineInfo) ControlManager.getMap().get(orderText.getText().trim());
				if (lineInfo.getLineType() == 1) {
					endCoordinateXText.setText(startCoordinateXText.getText());
					endCoordinateXText.setBackground(SWTResourceManager.getColor(SWT.COLOR_WIDGET_BACKGROUND));
				}
			}
		});
		// Leaving start X saves all four coordinates, not just X, so both endpoints are rebuilt
		// from whatever the fields show at that moment.
		startCoordinateXText.addFocusListener(new FocusListener() {
			public void focusLost(FocusEvent e) {
				if (coordinatesFilled()) {
					LineInfo lineInfo = (LineInfo) ControlManager.getMap().get(orderText.getText());
					// Rebuilds both endpoints from all four fields, so none of them may be blank.
					// For example, 10 mm becomes rint(37.905) = 38 px. Both points are stored before
					// CommonFuction.setLineBounds is called.
					Point startCoordinate = new Point((int) Math.rint(Integer
							.parseInt(startCoordinateXText.getText().trim())
							* scale), (int) Math.rint(Integer.parseInt(startCoordinateYText.getText().trim())
							* scale));
					Point endCoordinate = new Point((int) Math.rint(Integer.parseInt(endCoordinateXText.getText()
							.trim())
							* scale), (int) Math.rint(Integer.parseInt(endCoordinateYText.getText().trim())
							* scale));
					lineInfo.setStartCoordinate(startCoordinate);
					lineInfo.setEndCoordinate(endCoordinate);
					CommonFuction.setLineBounds(lineInfo);
				}
			}

			public void focusGained(FocusEvent e) {

			}
		});
		// Enter runs the same save as losing focus, then moves to start Y. If any coordinate is
		// blank, start X turns red, whichever field is actually empty.
		startCoordinateXText.addKeyListener(new KeyListener() {
			public void keyReleased(KeyEvent e) {

			}

			public void keyPressed(KeyEvent e) {
				if (e.keyCode == SWT.CR) {
					if (coordinatesFilled()) {
						LineInfo lineInfo = (LineInfo) ControlManager.getMap().get(orderText.getText());
						Point startCoordinate = new Point((int) Math.rint(Integer.parseInt(startCoordinateXText
								.getText().trim())
								* scale), (int) Math.rint(Integer
								.parseInt(startCoordinateYText.getText().trim())
								* scale));
						Point endCoordinate = new Point((int) Math.rint(Integer.parseInt(endCoordinateXText.getText()
								.trim())
								* scale), (int) Math.rint(Integer.parseInt(endCoordinateYText.getText().trim())
								* scale));
						lineInfo.setStartCoordinate(startCoordinate);
						lineInfo.setEndCoordinate(endCoordinate);
						CommonFuction.setLineBounds(lineInfo);
						// Moving focus also fires this field's focus-lost handler, which repeats
						// the same save.
						startCoordinateYText.setFocus();
						startCoordinateYText.setSelection(startCoordinateYText.getSize().x);
					} else {
						startCoordinateXText.setBackground(SWTResourceManager.getColor(SWT.COLOR_RED));
					}
				}
			}

		});
		startCoordinateYText.addFocusListener(new TextValidatorListener(startCoordinateYText).getFocusListener());
		startCoordinateYText.addVerifyListener(new TextVerifyListener(1));
		startCoordinateYText.addModifyListener(new TextModifyListener(startCoordinateYText).getTextColorModifyListener());
		// Mirrors the start X listener for line type 0: end Y follows start Y and keeps the grey
		// background.
		startCoordinateYText.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				LineInfo lineInfo = (LineInfo) ControlManager.getMap().get(orderText.getText().trim());
				if (lineInfo.getLineType() == 0) {
					endCoordinateYText.setText(startCoordinateYText.getText());
					endCoordinateYText.setBackground(SWTResourceManager.getColor(SWT.COLOR_WIDGET_BACKGROUND));
				}
			}
		});
		// Performs the same four-field save as the start X focus handler.
		startCoordinateYText.addFocusListener(new FocusListener() {
			public void focusLost(FocusEvent e) {
				if (coordinatesFilled()) {
					LineInfo lineInfo = (LineInfo) ControlManager.getMap().get(orderText.getText());
					Point startCoordinate = new Point((int) Math.rint(Integer
							.parseInt(startCoordinateXText.getText().trim())
							* scale), (int) Math.rint(Integer.parseInt(startCoordinateYText.getText().trim())
							* scale));
					Point endCoordinate = new Point((int) Math.rint(Integer.parseInt(endCoordinateXText.getText()
							.trim())
							* scale), (int) Math.rint(Integer.parseInt(endCoordinateYText.getText().trim())
							* scale));
					lineInfo.setStartCoordinate(startCoordinate);
					lineInfo.setEndCoordinate(endCoordinate);
					CommonFuction.setLineBounds(lineInfo);
				}
			}

			public void focusGained(FocusEvent e) {

			}
		});
		// Enter saves and moves to end X; a blank coordinate turns start Y red instead.
		startCoordinateYText.addKeyListener(new KeyListener() {
			public void keyReleased(KeyEvent e) {

			}

			public void keyPressed(KeyEvent e) {
				if (e.keyCode == SWT.CR) {
					if (coordinatesFilled()) {
						LineInfo lineInfo = (LineInfo) ControlManager.getMap().get(orderText.getText());
						Point startCoordinate = new Point((int) Math.rint(Integer.parseInt(startCoordinateXText
								.getText().trim())
								* scale), (int) Math.rint(Integer
								.parseInt(startCoordinateYText.getText().trim())
								* scale));
						Point endCoordinate = new Point((int) Math.rint(Integer.parseInt(endCoordinateXText.getText()
								.trim())
								* scale), (int) Math.rint(Integer.parseInt(endCoordinateYText.getText().trim())
								* scale));
						lineInfo.setStartCoordinate(startCoordinate);
						lineInfo.setEndCoordinate(endCoordinate);
						CommonFuction.setLineBounds(lineInfo);
						endCoordinateXText.setFocus();
						endCoordinateXText.setSelection(endCoordinateXText.getSize().x);
					} else {
						startCoordinateYText.setBackground(SWTResourceManager.getColor(SWT.COLOR_RED));
					}
				}
			}

		});

		endCoordinateXText.addFocusListener(new TextValidatorListener(endCoordinateXText).getFocusListener());
		endCoordinateXText.addVerifyListener(new TextVerifyListener(1));
		endCoordinateXText.addModifyListener(new TextModifyListener(endCoordinateXText).getTextColorModifyListener());
		// End X also saves all four coordinates on focus loss, so editing any coordinate field
		// rebuilds both endpoints and the bounds.
		endCoordinateXText.addFocusListener(new FocusListener() {
			public void focusLost(FocusEvent e) {
				if (coordinatesFilled()) {
					LineInfo lineInfo = (LineInfo) ControlManager.getMap().get(orderText.getText());
					Point startCoordinate = new Point((int) Math.rint(Integer
							.parseInt(startCoordinateXText.getText().trim())
							* scale), (int) Math.rint(Integer.parseInt(startCoordinateYText.getText().trim())
							* scale));
					Point endCoordinate = new Point((int) Math.rint(Integer.parseInt(endCoordinateXText.getText()
							.trim())
							* scale), (int) Math.rint(Integer.parseInt(endCoordinateYText.getText().trim())
							* scale));
					lineInfo.setStartCoordinate(startCoordinate);
					lineInfo.setEndCoordinate(endCoordinate);
					CommonFuction.setLineBounds(lineInfo);
				}
			}

			public void focusGained(FocusEvent e) {

			}
		});
		// Enter saves and moves to end Y, or turns end X red if any coordinate is blank.
		endCoordinateXText.addKeyListener(new KeyListener() {
			public void keyReleased(KeyEvent e) {

			}

			public void keyPressed(KeyEvent e) {
				if (e.keyCode == SWT.CR) {
					if (coordinatesFilled()) {
						LineInfo lineInfo = (LineInfo) ControlManager.getMap().get(orderText.getText());
						Point startCoordinate = new Point((int) Math.rint(Integer.parseInt(startCoordinateXText
								.getText().trim())
								* scale), (int) Math.rint(Integer
								.parseInt(startCoordinateYText.getText().trim())
								* scale));
						Point endCoordinate = new Point((int) Math.rint(Integer.parseInt(endCoordinateXText.getText()
								.trim())
								* scale), (int) Math.rint(Integer.parseInt(endCoordinateYText.getText().trim())
								* scale));
						lineInfo.setStartCoordinate(startCoordinate);
						lineInfo.setEndCoordinate(endCoordinate);
						CommonFuction.setLineBounds(lineInfo);
						endCoordinateYText.setFocus();
						endCoordinateYText.setSelection(endCoordinateYText.getSize().x);
					} else {
						endCoordinateXText.setBackground(SWTResourceManager.getColor(SWT.COLOR_RED));
					}
				}
			}

		});
		endCoordinateYText.addFocusListener(new TextValidatorListener(endCoordinateYText).getFocusListener());
		endCoordinateYText.addVerifyListener(new TextVerifyListener(1));
		endCoordinateYText.addModifyListener(new TextModifyListener(endCoordinateYText).getTextColorModifyListener());
		// Performs the same four-field save as the other coordinate fields.
		endCoordinateYText.addFocusListener(new FocusListener() {
			public void focusLost(FocusEvent e) {
				if (coordinatesFilled()) {
					LineInfo lineInfo = (LineInfo) ControlManager.getMap().get(orderText.getText());
					Point startCoordinate = new Point((int) Math.rint(Integer
							.parseInt(startCoordinateXText.getText().trim())
							* scale), (int) Math.rint(Integer.parseInt(startCoordinateYText.getText().trim())
							* scale));
					Point endCoordinate = new Point((int) Math.rint(Integer.parseInt(endCoordinateXText.getText()
							.trim())
							* scale), (int) Math.rint(Integer.parseInt(endCoordinateYText.getText().trim())
							* scale));
					lineInfo.setStartCoordinate(startCoordinate);
					lineInfo.setEndCoordinate(endCoordinate);
					CommonFuction.setLineBounds(lineInfo);
				}
			}

			public void focusGained(FocusEvent e) {

			}
		});
		// Enter saves and moves on to the width field, or turns end Y red if any coordinate is
		// blank.
		endCoordinateYText.addKeyListener(new KeyListener() {
			public void keyReleased(KeyEvent e) {

			}

			public void keyPressed(KeyEvent e) {
				if (e.keyCode == SWT.CR) {
					if (coordinatesFilled()) {
						LineInfo lineInfo = (LineInfo) ControlManager.getMap().get(orderText.getText());
						Point startCoordinate = new Point((int) Math.rint(Integer.parseInt(startCoordinateXText
								.getText().trim())
								* scale), (int) Math.rint(Integer
								.parseInt(startCoordinateYText.getText().trim())
								* scale));
						Point endCoordinate = new Point((int) Math.rint(Integer.parseInt(endCoordinateXText.getText()
								.trim())
								* scale), (int) Math.rint(Integer.parseInt(endCoordinateYText.getText().trim())
								* scale));
						lineInfo.setStartCoordinate(startCoordinate);
						lineInfo.setEndCoordinate(endCoordinate);
						CommonFuction.setLineBounds(lineInfo);
						widthText.setFocus();
						widthText.setSelection(widthText.getSize().x);
					} else {
						endCoordinateYText.setBackground(SWTResourceManager.getColor(SWT.COLOR_RED));
					}
				}
			}

		});
		widthText.addVerifyListener(new TextVerifyListener(1));
		// A non-blank width is stored unscaled, then lineInfo.redraw() repaints the element. A
		// blank field keeps the old width.
		widthText.addFocusListener(new FocusListener() {
			public void focusLost(FocusEvent e) {
				if (widthText.getText().trim().length() > 0) {
					LineInfo lineInfo = (LineInfo) ControlManager.getMap().get(orderText.getText());
					lineInfo.setWidth(Integer.parseInt(widthText.getText().trim()));
					lineInfo.redraw();
				}
			}

			public void focusGained(FocusEvent e) {

			}
		});
		// Enter stores a non-blank width and moves to the shape field.
		widthText.addKeyListener(new KeyListener() {
			public void keyReleased(KeyEvent e) {

			}

			public void keyPressed(KeyEvent e) {
				if (e.keyCode == SWT.CR) {
					if (widthText.getText().trim().length() > 0) {
						LineInfo lineInfo = (LineInfo) ControlManager.getMap().get(orderText.getText());
						lineInfo.setWidth(Integer.parseInt(widthText.getText().trim()));
						lineInfo.redraw();
					}
					// Focus moves to shape even when the width is blank. The coordinate fields
					// differ: they keep focus and turn red.
					shapeTypeCombo.setFocus();
				}
			}

		});
		// Stores the shape text in the LineInfo and moves focus to the gray field.
		// The field is a read-only text, so Enter raises a default selection, not a selection.
		shapeTypeCombo.addSelectionListener(new SelectionAdapter() {
			public void widgetDefaultSelected(SelectionEvent e) {
				LineInfo lineInfo = (LineInfo) ControlManager.getMap().get(orderText.getText());
				lineInfo.setShapeType(shapeTypeCombo.getText());
				colorGrayText.setFocus();
				colorGrayText.setSelection(colorGrayText.getSize().x);
			}
		});
		colorGrayText.addVerifyListener(new TextVerifyListener(1));
		// The gray value is stored as a whole number, but unlike width no redraw follows.
		colorGrayText.addFocusListener(new FocusListener() {
			public void focusLost(FocusEvent e) {
				if (colorGrayText.getText().trim().length() > 0) {
					LineInfo lineInfo = (LineInfo) ControlManager.getMap().get(orderText.getText());
					lineInfo.setColorGray(Integer.parseInt(colorGrayText.getText().trim()));
				}
			}

			public void focusGained(FocusEvent e) {

			}
		});
		// Enter stores a non-blank gray value but moves focus nowhere, since gray ends the Enter
		// chain. A blank value is ignored without a red highlight.
		colorGrayText.addKeyListener(new KeyListener() {
			public void keyReleased(KeyEvent e) {

			}

			public void keyPressed(KeyEvent e) {
				if (e.keyCode == SWT.CR) {
					if (colorGrayText.getText().trim().length() > 0) {
						LineInfo lineInfo = (LineInfo) ControlManager.getMap().get(orderText.getText());
						lineInfo.setColorGray(Integer.parseInt(colorGrayText.getText().trim()));
					}
				}
			}

		});

	}

}
