/*
 * Builds an SWT form panel that shows and edits the basic settings of a print layout held in a
 * BasicInfo: copies per page, paper change, spacing, font, paper source, magnification,
 * out-of-paper handling, and for each of two papers its orientation, size and image rectangle. The
 * constructor only lays out widgets. setValue copies a BasicInfo into them, and addListener wires
 * selection, focus-loss and Enter-key handlers that write edits back into whatever BasicInfo the
 * given XMLUI returns from getPaper at each event. Two radio buttons choose whether the lower
 * group shows the Fir or the Sec values, and setValue, setImage and the orientation handler all
 * check that choice. Font edits are funnelled through setFont, which also copies the font to each
 * TextInfo child, and image edits go through setImage, which also resizes the paper view's image
 * canvas.
 */
package com.zennoria.hbs.printdesigner.ui;

import com.zennoria.hbs.printdesigner.control.BasicInfo;
import com.zennoria.hbs.printdesigner.control.TextInfo;
import com.zennoria.hbs.printdesigner.control.XFont;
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
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.layout.FormAttachment;
import org.eclipse.swt.layout.FormData;
import org.eclipse.swt.layout.FormLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;

/*
 * 基本信息组件类
 */
public class BasicUI extends Composite {

    /**
     * setImage multiplies each stored rectangle value by this factor and rounds with Math.rint
     * before sizing the canvas. For example, x = 10 becomes 37.90..., which is drawn at 38.
     */
    private final double scale = 3.7904761904761903; // 图片坐标和大小的缩放倍数

    private int flag;

    private Text orderText; // 序号
    /**
     * Read-only combo holding only "1", "2" and "3", so the parse in its selection handler always
     * receives one of those strings.
     */
    private Combo maxcntText; // 最大联数/页
    /**
     * Radio pair with isChangeButtonTwo; setValue selects exactly one of the two from
     * BasicInfo.getIfChange, and their handlers write true or false back.
     */
    private Button isChangeButtonOne; // 是否换纸按钮1
    private Button isChangeButtonTwo; // 是否换纸按钮2
    private Text blankText; // 联间隔
    private Combo fontNameCombo; // 字体
    private Combo fontStyleText; // 字体粗细
    private Text fontSizeText; // 字体大小
    /**
     * Items "0" to "3"; the selected text is parsed straight into BasicInfo.setPaperSource.
     */
    private Combo paperSourceCombo; // 纸张来源
    private Text amplifysText; // 放大倍数
    /**
     * Items "0" to "3"; the selected text is parsed into BasicInfo.setPrintType.
     */
    private Combo printTypeCombo; // 缺纸处理

    /**
     * Together with paperSelectButtonTwo, this decides whether the orientation, size and image
     * fields below show and edit the Fir or the Sec values. Code checks only this button's
     * selection, and anything not selected here counts as the second paper.
     */
    private Button paperSelectButtonOne; // 纸张选择按钮1
    private Button paperSelectButtonTwo; // 纸张选择按钮2
    /**
     * Push button whose label carries the current orientation number as text; its click handler
     * parses that label and writes the result back to it.
     */
    private Button paperOrientationButton; // 纸张方向按钮
    /**
     * Read-only: filled only by code from BasicInfo page sizes, never edited by the user.
     */
    private Text paperHeightText; // 纸张高度
    private Text paperWidthText; // 纸张宽度
    /**
     * These four fields map to setImage flags 0 to 3 (x, y, width, height) and hold unscaled
     * rectangle values.
     */
    private Text coordinateXText; // 图片X坐标
    private Text coordinateYText; // 图片Y坐标
    private Text imageWidthText; // 图片宽度
    private Text imageHeightText; // 图片高度

    /**
     * Lower container that holds the paper-specific widgets. It sets no layout of its own, so its
     * children are placed with absolute setBounds.
     */
    private Group paperTypeGroup; // 纸张配置

    public Text getOrderText() {
        return orderText;
    }

    /**
     * Replacing a widget here does not move listeners already registered by addListener; later
     * calls to setValue, setImage and setFont use the new widget.
     */
    public void setOrderText(Text orderText) {
        this.orderText = orderText;
    }

    public Combo getMaxcntText() {
        return maxcntText;
    }

    public void setMaxcntText(Combo maxcntText) {
        this.maxcntText = maxcntText;
    }

    public Button getIsChangeButtonOne() {
        return isChangeButtonOne;
    }

    public void setIsChangeButtonOne(Button isChangeButtonOne) {
        this.isChangeButtonOne = isChangeButtonOne;
    }

    public Button getIsChangeButtonTwo() {
        return isChangeButtonTwo;
    }

    public void setIsChangeButtonTwo(Button isChangeButtonTwo) {
        this.isChangeButtonTwo = isChangeButtonTwo;
    }

    public Text getBlankText() {
        return blankText;
    }

    public void setBlankText(Text blankText) {
        this.blankText = blankText;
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

    public Combo getPaperSourceCombo() {
        return paperSourceCombo;
    }

    public void setPaperSourceCombo(Combo paperSourceCombo) {
        this.paperSourceCombo = paperSourceCombo;
    }

    public Text getAmplifysText() {
        return amplifysText;
    }

    public void setAmplifysText(Text amplifysText) {
        this.amplifysText = amplifysText;
    }

    public Combo getPrintTypeCombo() {
        return printTypeCombo;
    }

    public void setPrintTypeCombo(Combo printTypeCombo) {
        this.printTypeCombo = printTypeCombo;
    }

    public Button getPaperSelectButtonOne() {
        return paperSelectButtonOne;
    }

    public void setPaperSelectButtonOne(Button paperSelectButtonOne) {
        this.paperSelectButtonOne = paperSelectButtonOne;
    }

    public Button getPaperSelectButtonTwo() {
        return paperSelectButtonTwo;
    }

    public void setPaperSelectButtonTwo(Button paperSelectButtonTwo) {
        this.paperSelectButtonTwo = paperSelectButtonTwo;
    }

    public Button getPaperOrientationButton() {
        return paperOrientationButton;
    }

    public void setPaperOrientationButton(Button paperOrientationButton) {
        this.paperOrientationButton = paperOrientationButton;
    }

    public Text getPaperHeightText() {
        return paperHeightText;
    }

    public void setPaperHeightText(Text paperHeightText) {
        this.paperHeightText = paperHeightText;
    }

    public Text getPaperWidthText() {
        return paperWidthText;
    }

    public void setPaperWidthText(Text paperWidthText) {
        this.paperWidthText = paperWidthText;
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

    public Text getImageWidthText() {
        return imageWidthText;
    }

    public void setImageWidthText(Text imageWidthText) {
        this.imageWidthText = imageWidthText;
    }

    public Text getImageHeightText() {
        return imageHeightText;
    }

    public void setImageHeightText(Text imageHeightText) {
        this.imageHeightText = imageHeightText;
    }

    public Group getPaperTypeGroup() {
        return paperTypeGroup;
    }

    public void setPaperTypeGroup(Group paperTypeGroup) {
        this.paperTypeGroup = paperTypeGroup;
    }

    public int getFlag() {
        return flag;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    /**
     * Create the composite.
     */
    public BasicUI(ScrolledComposite parent, int style) {
        // Each row of the upper half is placed with FormAttachment(0, n), meaning 0% of the parent
        // plus n pixels. Rows start at 10 pixels and step down by 33. Labels begin at 10 pixels
        // and inputs end at 140.
        super(parent, style);
        // FormLayout must be set before any FormData is attached, or the layout data on the
        // children has no effect.
        setLayout(new FormLayout());

        final Label label = new Label(this, SWT.NONE);
        final FormData fd_label = new FormData();
        fd_label.top = new FormAttachment(0, 10);
        fd_label.left = new FormAttachment(0, 10);
        fd_label.right = new FormAttachment(0, 60);
        label.setLayoutData(fd_label);
        label.setText("序号：");

        orderText = new Text(this, SWT.BORDER | SWT.READ_ONLY);
        final FormData fd_text = new FormData();
        fd_text.top = new FormAttachment(0, 10);
        fd_text.left = new FormAttachment(0, 75);
        fd_text.right = new FormAttachment(0, 140);
        orderText.setLayoutData(fd_text);

        final Label label_1 = new Label(this, SWT.NONE);
        final FormData fd_label_1 = new FormData();
        fd_label_1.top = new FormAttachment(0, 43);
        fd_label_1.left = new FormAttachment(0, 10);
        fd_label_1.right = new FormAttachment(0, 85);
        label_1.setLayoutData(fd_label_1);
        label_1.setText("最大联数/页：");

        // READ_ONLY stops typing, so only the three added items can appear as text.
        maxcntText = new Combo(this, SWT.BORDER | SWT.READ_ONLY);
        maxcntText.add("1");
        maxcntText.add("2");
        maxcntText.add("3");
        final FormData fd_text_1 = new FormData();
        fd_text_1.top = new FormAttachment(0, 43);
        fd_text_1.right = new FormAttachment(0, 140);
        fd_text_1.left = new FormAttachment(0, 90);
        maxcntText.setLayoutData(fd_text_1);

        final Label label_2 = new Label(this, SWT.NONE);
        final FormData fd_label_2 = new FormData();
        fd_label_2.top = new FormAttachment(0, 76);
        fd_label_2.left = new FormAttachment(0, 10);
        fd_label_2.right = new FormAttachment(0, 75);
        label_2.setLayoutData(fd_label_2);
        label_2.setText("是否换纸：");

        isChangeButtonOne = new Button(this, SWT.RADIO);
        final FormData fd_button_3 = new FormData();
        fd_button_3.top = new FormAttachment(0, 76);
        // Attached to label_2's right edge plus 6 pixels, so the radio pair follows the label's
        // width. isChangeButtonTwo then chains off this button in the same way.
        fd_button_3.left = new FormAttachment(label_2, 6);
        isChangeButtonOne.setLayoutData(fd_button_3);
        isChangeButtonOne.setText("是");

        isChangeButtonTwo = new Button(this, SWT.RADIO);
        final FormData fd_button_4 = new FormData();
        fd_button_4.top = new FormAttachment(0, 76);
        fd_button_4.left = new FormAttachment(isChangeButtonOne, 6);
        isChangeButtonTwo.setLayoutData(fd_button_4);
        isChangeButtonTwo.setText("否");

        final Label label_3 = new Label(this, SWT.NONE);
        final FormData fd_label_3 = new FormData();
        fd_label_3.top = new FormAttachment(0, 109);
        fd_label_3.left = new FormAttachment(0, 10);
        fd_label_3.right = new FormAttachment(0, 75);
        label_3.setLayoutData(fd_label_3);
        label_3.setText("联间隔：");

        blankText = new Text(this, SWT.BORDER);
        final FormData fd_text_2 = new FormData();
        fd_text_2.top = new FormAttachment(0, 109);
        fd_text_2.right = new FormAttachment(0, 140);
        fd_text_2.left = new FormAttachment(0, 75);
        blankText.setLayoutData(fd_text_2);
        // Eight characters keep any digit string inside int range (99,999,999 at most) for the
        // later Integer.parseInt. The verify listener for this field is added in addListener, not
        // here.
        blankText.setTextLimit(8);

        final Label lblNewLabel = new Label(this, SWT.NONE);
        final FormData fd_lblNewLabel = new FormData();
        fd_lblNewLabel.top = new FormAttachment(0, 142);
        fd_lblNewLabel.left = new FormAttachment(0, 10);
        fd_lblNewLabel.right = new FormAttachment(0, 70);
        lblNewLabel.setLayoutData(fd_lblNewLabel);
        lblNewLabel.setText("字体：");

        // The list comes from AWT's GraphicsEnvironment.getAllFonts and gets one entry per
        // installed font face, so bold or italic faces show up as separate names, with no
        // de-duplication. Because the combo is read-only, setText in setValue selects a name only
        // if it is among these entries.
        fontNameCombo = new Combo(this, SWT.READ_ONLY);
        // 加载所有的字体,使其可选
        GraphicsEnvironment graphicsEnvironment = GraphicsEnvironment.getLocalGraphicsEnvironment();
        Font[] fonts = graphicsEnvironment.getAllFonts();
        for (Font font : fonts) {
            fontNameCombo.add(font.getFontName());
        }
        final FormData fd_combo = new FormData();
        fd_combo.top = new FormAttachment(0, 142);
        fd_combo.left = new FormAttachment(0, 75);
        fd_combo.right = new FormAttachment(0, 140);
        fontNameCombo.setLayoutData(fd_combo);

        final Label label_4 = new Label(this, SWT.NONE);
        final FormData fd_label_4 = new FormData();
        fd_label_4.top = new FormAttachment(0, 175);
        fd_label_4.left = new FormAttachment(0, 10);
        fd_label_4.right = new FormAttachment(0, 75);
        label_4.setLayoutData(fd_label_4);
        label_4.setText("字体粗细：");

        // Not read-only, so the user can type free text. setFont treats anything other than
        // exactly "正常" as bold.
        fontStyleText = new Combo(this, SWT.BORDER);
        fontStyleText.add("正常");
        fontStyleText.add("加粗");
        final FormData fd_text_3 = new FormData();
        fd_text_3.right = new FormAttachment(0, 140);
        fd_text_3.left = new FormAttachment(0, 75);
        fd_text_3.top = new FormAttachment(0, 175);
        fontStyleText.setLayoutData(fd_text_3);
        fontStyleText.setTextLimit(8);

        final Label label_5 = new Label(this, SWT.NONE);
        final FormData fd_label_5 = new FormData();
        fd_label_5.top = new FormAttachment(0, 208);
        fd_label_5.left = new FormAttachment(0, 10);
        fd_label_5.right = new FormAttachment(0, 75);
        label_5.setLayoutData(fd_label_5);
        label_5.setText("字体大小：");

        fontSizeText = new Text(this, SWT.BORDER);
        final FormData fd_text_4 = new FormData();
        fd_text_4.right = new FormAttachment(0, 140);
        fd_text_4.top = new FormAttachment(0, 208);
        fd_text_4.left = new FormAttachment(0, 75);
        fontSizeText.setLayoutData(fd_text_4);
        // The same TextVerifyListener(1) is attached to magnification and to all four image
        // fields; blankText gets it later, in addListener.
        fontSizeText.addVerifyListener(new TextVerifyListener(1));
        fontSizeText.setTextLimit(8);

        final Label label_6 = new Label(this, SWT.NONE);
        final FormData fd_label_6 = new FormData();
        fd_label_6.top = new FormAttachment(0, 241);
        fd_label_6.right = new FormAttachment(0, 75);
        fd_label_6.left = new FormAttachment(0, 10);
        label_6.setLayoutData(fd_label_6);
        label_6.setText("纸张来源：");

        paperSourceCombo = new Combo(this, SWT.READ_ONLY);
        paperSourceCombo.add("0");
        paperSourceCombo.add("1");
        paperSourceCombo.add("2");
        paperSourceCombo.add("3");
        paperSourceCombo.setToolTipText("0123分别代表4个类型纸盒");
        final FormData fd_combo_1 = new FormData();
        fd_combo_1.right = new FormAttachment(0, 140);
        fd_combo_1.top = new FormAttachment(0, 241);
        fd_combo_1.left = new FormAttachment(0, 75);
        paperSourceCombo.setLayoutData(fd_combo_1);

        final Label label_7 = new Label(this, SWT.NONE);
        final FormData fd_label_7 = new FormData();
        fd_label_7.top = new FormAttachment(0, 274);
        fd_label_7.left = new FormAttachment(0, 10);
        fd_label_7.right = new FormAttachment(0, 75);
        label_7.setLayoutData(fd_label_7);
        label_7.setText("放大倍数：");

        amplifysText = new Text(this, SWT.BORDER);
        final FormData fd_text_5 = new FormData();
        fd_text_5.right = new FormAttachment(0, 140);
        fd_text_5.top = new FormAttachment(0, 274);
        fd_text_5.left = new FormAttachment(0, 75);
        amplifysText.setLayoutData(fd_text_5);
        amplifysText.addVerifyListener(new TextVerifyListener(1));
        amplifysText.setTextLimit(8);

        final Label label_8 = new Label(this, SWT.NONE);
        final FormData fd_label_8 = new FormData();
        fd_label_8.top = new FormAttachment(0, 307);
        fd_label_8.left = new FormAttachment(0, 10);
        fd_label_8.right = new FormAttachment(0, 75);
        label_8.setLayoutData(fd_label_8);
        label_8.setText("缺纸处理：");

        printTypeCombo = new Combo(this, SWT.READ_ONLY);
        printTypeCombo.add("0");
        printTypeCombo.add("1");
        printTypeCombo.add("2");
        printTypeCombo.add("3");
        printTypeCombo
                .setToolTipText("0表示任一类型纸张缺纸报缺纸，1表示纸张一缺纸报缺纸，2表示纸张二缺纸报缺纸，3表示所有类型纸张都缺纸报缺纸");
        final FormData fd_combo_2 = new FormData();
        fd_combo_2.right = new FormAttachment(0, 140);
        fd_combo_2.top = new FormAttachment(0, 307);
        fd_combo_2.left = new FormAttachment(0, 75);
        printTypeCombo.setLayoutData(fd_combo_2);

        // Top is 6 pixels below the out-of-paper label, left lines up 10 pixels left of the first
        // label (the panel edge), and right and bottom stretch to 100%. The group therefore fills
        // everything under the upper rows.
        paperTypeGroup = new Group(this, SWT.NONE);
        paperTypeGroup.setText("纸张配置");
        final FormData fd_group = new FormData();
        fd_group.bottom = new FormAttachment(100, 0);
        fd_group.left = new FormAttachment(label, -10, SWT.LEFT);
        fd_group.right = new FormAttachment(100);
        fd_group.top = new FormAttachment(label_8, 6);
        paperTypeGroup.setLayoutData(fd_group);

        // SWT radio buttons that share a parent are mutually exclusive. These two sit alone in the
        // group, apart from the change-paper pair in the outer composite.
        paperSelectButtonOne = new Button(paperTypeGroup, SWT.RADIO);
        paperSelectButtonOne.setBounds(28, 25, 61, 17);
        paperSelectButtonOne.setText("纸张一");
        // Paper one starts selected, so setValue and setImage work on the Fir values until the
        // user switches.
        paperSelectButtonOne.setSelection(true);

        paperSelectButtonTwo = new Button(paperTypeGroup, SWT.RADIO);
        paperSelectButtonTwo.setBounds(90, 25, 72, 17);
        paperSelectButtonTwo.setText("纸张二");

        final Label lblNewLabel_1 = new Label(paperTypeGroup, SWT.NONE);
        lblNewLabel_1.setBounds(10, 55, 80, 17);
        lblNewLabel_1.setText("纸张方向选择：");

        paperOrientationButton = new Button(paperTypeGroup, SWT.NONE);
        // The initial label "1" is the number passed to PaperOrientationUI if the button is
        // clicked before setValue has run.
        paperOrientationButton.setText("1");
        paperOrientationButton.setBounds(95, 55, 43, 25);

        final Label lblNewLabel_2 = new Label(paperTypeGroup, SWT.NONE);
        lblNewLabel_2.setBounds(10, 85, 61, 17);
        lblNewLabel_2.setText("纸张宽度：");

        // Width and height have no listeners; they mirror BasicInfo only through setValue and the
        // paper radio handlers.
        paperWidthText = new Text(paperTypeGroup, SWT.BORDER | SWT.READ_ONLY);
        paperWidthText.setBounds(77, 85, 61, 23);

        final Label label_9 = new Label(paperTypeGroup, SWT.NONE);
        label_9.setBounds(10, 115, 61, 17);
        label_9.setText("纸张高度：");

        paperHeightText = new Text(paperTypeGroup, SWT.BORDER | SWT.READ_ONLY);
        paperHeightText.setBounds(77, 115, 61, 23);

        final Label lblx = new Label(paperTypeGroup, SWT.NONE);
        lblx.setBounds(10, 145, 61, 17);
        lblx.setText("图x坐标：");

        // The image fields take edits; addListener later validates them and pushes them into
        // BasicInfo through setImage.
        coordinateXText = new Text(paperTypeGroup, SWT.BORDER);
        coordinateXText.setBounds(77, 145, 61, 23);
        coordinateXText.addVerifyListener(new TextVerifyListener(1));
        coordinateXText.setTextLimit(8);

        final Label lbly = new Label(paperTypeGroup, SWT.NONE);
        lbly.setBounds(10, 175, 61, 17);
        lbly.setText("图y坐标：");

        coordinateYText = new Text(paperTypeGroup, SWT.BORDER);
        coordinateYText.setBounds(77, 175, 61, 23);
        coordinateYText.addVerifyListener(new TextVerifyListener(1));
        coordinateYText.setTextLimit(8);

        final Label label_10 = new Label(paperTypeGroup, SWT.NONE);
        label_10.setBounds(10, 205, 61, 17);
        label_10.setText("图片宽度：");

        imageWidthText = new Text(paperTypeGroup, SWT.BORDER);
        imageWidthText.setBounds(77, 205, 61, 23);
        imageWidthText.addVerifyListener(new TextVerifyListener(1));
        imageWidthText.setTextLimit(8);

        final Label label_11 = new Label(paperTypeGroup, SWT.NONE);
        label_11.setBounds(10, 235, 61, 17);
        label_11.setText("图片高度：");

        imageHeightText = new Text(paperTypeGroup, SWT.BORDER);
        imageHeightText.setBounds(77, 235, 61, 23);
        imageHeightText.addVerifyListener(new TextVerifyListener(1));
        imageHeightText.setTextLimit(8);

    }

    /**
     * 初始化打开页面基本信息的值
     */
    public void setValue(BasicInfo basicInfo) {
        // Copies one BasicInfo into the widgets as text. It expects the font, page sizes and
        // rectangles to be non-null, or it fails part way with earlier fields already filled. The
        // paper section follows the current radio selection, not any BasicInfo field.
        orderText.setText(Integer.toString(basicInfo.getOrder()));
        // On the read-only combo, a value outside 1 to 3 matches no item and leaves the current
        // selection in place.
        maxcntText.setText(Integer.toString(basicInfo.getMaxcnt()));

        // Setting the selection in code sends no selection event, so these two calls do not write
        // back into BasicInfo.
        isChangeButtonOne.setSelection(basicInfo.getIfChange());
        isChangeButtonTwo.setSelection(!basicInfo.getIfChange());

        blankText.setText(Integer.toString(basicInfo.getBlank()));
        fontNameCombo.setText(basicInfo.getxFont().getFontName());
        fontSizeText.setText(Integer.toString(basicInfo.getxFont().getFontSize()));
        String fontStyle;
        // Only SWT.NORMAL shows as 正常. Any other style, for example SWT.ITALIC, shows as 加粗, and a
        // later setFont stores it as SWT.BOLD.
        if (basicInfo.getxFont().getFontStyle() == SWT.NORMAL) {
            fontStyle = "正常";
        } else {
            fontStyle = "加粗";
        }
        fontStyleText.setText(fontStyle);
        paperSourceCombo.setText(Integer.toString(basicInfo.getPaperSource()));
        amplifysText.setText(Integer.toString((basicInfo.getAmplifys())));
        printTypeCombo.setText(Integer.toString(basicInfo.getPrintType()));


        // Filled from the Fir size first; the branch below writes these two fields again from
        // whichever paper is selected.
        paperWidthText.setText(Integer.toString(basicInfo.getPageSizeFir().x));
        paperHeightText.setText(Integer.toString(basicInfo.getPageSizeFir().y));

        // Same filling as the paper radio handlers in addListener, chosen by the current radio
        // state.
        if (paperSelectButtonOne.getSelection()) {
            paperOrientationButton.setText(Integer.toString(basicInfo.getOrientationFir()));
            paperWidthText.setText(Integer.toString(basicInfo.getPageSizeFir().x));
            paperHeightText.setText(Integer.toString(basicInfo.getPageSizeFir().y));
            // Shown raw; the scale factor is applied only to the canvas bounds in setImage.
            Rectangle rectangle = basicInfo.getGraphRectangleFir();
            coordinateXText.setText(Integer.toString(rectangle.x));
            coordinateYText.setText(Integer.toString(rectangle.y));
            imageWidthText.setText(Integer.toString(rectangle.width));
            imageHeightText.setText(Integer.toString(rectangle.height));
        } else {
            paperOrientationButton.setText(Integer.toString(basicInfo.getOrientationSec()));
            paperWidthText.setText(Integer.toString(basicInfo.getPageSizeSec().x));
            paperHeightText.setText(Integer.toString(basicInfo.getPageSizeSec().y));
            Rectangle rectangle = basicInfo.getGraphRectangleSec();
            coordinateXText.setText(Integer.toString(rectangle.x));
            coordinateYText.setText(Integer.toString(rectangle.y));
            imageWidthText.setText(Integer.toString(rectangle.width));
            imageHeightText.setText(Integer.toString(rectangle.height));
        }
    }

    /**
     * 所有的文本框添加事件
     * 
     * @param xmlUI
     *            信息配置窗口组件
     */
    public void addListener(final XMLUI xmlUI) {
        // 最大联数/页选中事件
        maxcntText.addSelectionListener(new SelectionAdapter() {

            // Every handler in addListener calls xmlUI.getPaper() at event time rather than
            // keeping one BasicInfo, so edits land on whichever paper XMLUI holds then. Calling
            // addListener twice registers each handler twice.
            @Override
            public void widgetSelected(SelectionEvent e) {
                BasicInfo basicInfo = xmlUI.getPaper();
                // Because the combo is read-only, the text is always "1", "2" or "3" and the parse
                // cannot fail.
                basicInfo.setMaxcnt(Integer.parseInt(maxcntText.getText()));
            }
        });

        // 是否换纸是选中事件
        isChangeButtonOne.addSelectionListener(new SelectionAdapter() {

            @Override
            public void widgetSelected(SelectionEvent e) {
                BasicInfo basicInfo = xmlUI.getPaper();
                // Sets the flag unconditionally, without reading this button's selection state.
                basicInfo.setIfChange(true);

            }
        });
        // 是否换纸否选中事件
        isChangeButtonTwo.addSelectionListener(new SelectionAdapter() {

            @Override
            public void widgetSelected(SelectionEvent e) {
                BasicInfo basicInfo = xmlUI.getPaper();
                basicInfo.setIfChange(false);

            }
        });
        // 联间隔验证
        blankText.addVerifyListener(new TextVerifyListener(1));
        // 联间隔失去焦点事件
        blankText.addFocusListener(new FocusListener() {

            // A blank field is skipped, so clearing it leaves the stored spacing unchanged.
            public void focusLost(FocusEvent arg0) {
                if (blankText.getText().trim().length() > 0) {
                    BasicInfo basicInfo = xmlUI.getPaper();
                    basicInfo.setBlank(Integer.parseInt(blankText.getText().trim()));
                }
            }

            public void focusGained(FocusEvent arg0) {
            }
        });
        // 联间隔回车事件
        blankText.addKeyListener(new KeyListener() {

            public void keyReleased(KeyEvent arg0) {
            }

            public void keyPressed(KeyEvent e) {
                // Enter commits the same way as focus loss, then moves to the font combo. That
                // focus move also fires focusLost, which stores the same value a second time.
                if (e.keyCode == SWT.CR) {
                    if (blankText.getText().trim().length() > 0) {
                        BasicInfo basicInfo = xmlUI.getPaper();
                        basicInfo.setBlank(Integer.parseInt(blankText.getText().trim()));
                    }
                    fontNameCombo.setFocus();
                }
            }
        });

        // 字体事件
        fontNameCombo.addSelectionListener(new SelectionAdapter() {

            @Override
            public void widgetSelected(SelectionEvent e) {
                // Both the name and the style selection rebuild the whole font through setFont
                // rather than changing one property.
                setFont(xmlUI);
            }
        });

        fontStyleText.addSelectionListener(new SelectionAdapter() {

            @Override
            public void widgetSelected(SelectionEvent e) {
                setFont(xmlUI);
            }
        });

        // 失去焦点事件
        fontSizeText.addFocusListener(new FocusListener() {

            public void focusLost(FocusEvent arg0) {
                // setFont checks for blank size text too, but this guard also skips the name and
                // style update when the size is empty.
                if (fontSizeText.getText().trim().length() > 0) {
                    setFont(xmlUI);
                }
            }

            public void focusGained(FocusEvent arg0) {
            }
        });
        // 回车事件
        fontSizeText.addKeyListener(new KeyListener() {

            public void keyReleased(KeyEvent arg0) {
            }

            public void keyPressed(KeyEvent e) {
                // After committing, focus moves to the paper source combo, which fires focusLost
                // here and runs setFont once more with the same values.
                if (e.keyCode == SWT.CR) {
                    if (fontSizeText.getText().trim().length() > 0) {
                        setFont(xmlUI);
                    }
                    paperSourceCombo.setFocus();
                }
            }
        });

        paperSourceCombo.addSelectionListener(new SelectionAdapter() {

            @Override
            public void widgetSelected(SelectionEvent e) {
                BasicInfo basicInfo = xmlUI.getPaper();
                // The read-only items "0" to "3" guarantee a numeric parse. Focus then moves on to
                // the magnification field.
                basicInfo.setPaperSource(Integer.parseInt(paperSourceCombo.getText()));
                amplifysText.setFocus();
                amplifysText.setSelection(amplifysText.getSize().x);
            }
        });

        printTypeCombo.addSelectionListener(new SelectionAdapter() {

            @Override
            public void widgetSelected(SelectionEvent e) {
                BasicInfo basicInfo = xmlUI.getPaper();
                basicInfo.setPrintType(Integer.parseInt(printTypeCombo.getText()));
            }
        });

        amplifysText.addFocusListener(new FocusListener() {

            public void focusLost(FocusEvent arg0) {
                // A blank field keeps the previous magnification in BasicInfo.
                if (amplifysText.getText().trim().length() > 0) {
                    BasicInfo basicInfo = xmlUI.getPaper();
                    basicInfo.setAmplifys(Integer.parseInt(amplifysText.getText()));
                }
            }

            public void focusGained(FocusEvent arg0) {
            }
        });
        amplifysText.addKeyListener(new KeyListener() {

            public void keyReleased(KeyEvent arg0) {
            }

            public void keyPressed(KeyEvent e) {
                // Enter commits, then sends focus back to paperSourceCombo. Leaving the field this
                // way also triggers the focusLost commit above.
                if (e.keyCode == SWT.CR) {
                    if (amplifysText.getText().trim().length() > 0) {
                        BasicInfo basicInfo = xmlUI.getPaper();
                        basicInfo.setAmplifys(Integer.parseInt(amplifysText.getText().trim()));
                    }
                    paperSourceCombo.setFocus();
                }
            }
        });

        // Only refreshes the display from the Fir values; nothing is written to BasicInfo here.
        paperSelectButtonOne.addSelectionListener(new SelectionAdapter() {

            @Override
            public void widgetSelected(SelectionEvent e) {
                BasicInfo basicInfo = xmlUI.getPaper();
                paperOrientationButton.setText(Integer.toString(basicInfo.getOrientationFir()));
                paperWidthText.setText(Integer.toString(basicInfo.getPageSizeFir().x));
                paperHeightText.setText(Integer.toString(basicInfo.getPageSizeFir().y));
                Rectangle rectangle = basicInfo.getGraphRectangleFir();
                coordinateXText.setText(Integer.toString(rectangle.x));
                coordinateYText.setText(Integer.toString(rectangle.y));
                imageWidthText.setText(Integer.toString(rectangle.width));
                imageHeightText.setText(Integer.toString(rectangle.height));
            }
        });
        // Mirror of the handler above, filling the fields from the Sec values.
        paperSelectButtonTwo.addSelectionListener(new SelectionAdapter() {

            @Override
            public void widgetSelected(SelectionEvent e) {
                BasicInfo basicInfo = xmlUI.getPaper();
                paperOrientationButton.setText(Integer.toString(basicInfo.getOrientationSec()));
                paperWidthText.setText(Integer.toString(basicInfo.getPageSizeSec().x));
                paperHeightText.setText(Integer.toString(basicInfo.getPageSizeSec().y));
                Rectangle rectangle = basicInfo.getGraphRectangleSec();
                coordinateXText.setText(Integer.toString(rectangle.x));
                coordinateYText.setText(Integer.toString(rectangle.y));
                imageWidthText.setText(Integer.toString(rectangle.width));
                imageHeightText.setText(Integer.toString(rectangle.height));
            }
        });
        paperOrientationButton.addSelectionListener(new SelectionAdapter() {

            @Override
            public void widgetSelected(SelectionEvent e) {
                // Round trip: the current label is parsed, given to PaperOrientationUI, replaced
                // with that dialog's getOrientationFlag result, then parsed again and stored for
                // the selected paper.
                BasicInfo basicInfo = xmlUI.getPaper();
                int orientationFlag = Integer.parseInt(paperOrientationButton.getText().trim());
                PaperOrientationUI paperOrientationUI = new PaperOrientationUI();
                paperOrientationUI.open(orientationFlag);
                paperOrientationButton.setText(Integer.toString(paperOrientationUI.getOrientationFlag()));

                // The radio state at click time decides whether the Fir or the Sec orientation is
                // updated.
                if (paperSelectButtonOne.getSelection()) {
                    basicInfo.setOrientationFir(Integer.parseInt(paperOrientationButton.getText().trim()));
                } else {
                    basicInfo.setOrientationSec(Integer.parseInt(paperOrientationButton.getText()));
                }
            }
        });

        // SWT calls listeners in the order they were added, so the TextValidatorListener focus
        // handler runs before the setImage handler below.
        coordinateXText.addFocusListener(new TextValidatorListener(coordinateXText).getFocusListener());
        coordinateXText.addFocusListener(new FocusListener() {

            public void focusLost(FocusEvent arg0) {
                // setImage ignores blank text itself, so an emptied field leaves the stored x
                // unchanged.
                setImage(xmlUI, coordinateXText, 0);
            }

            public void focusGained(FocusEvent arg0) {
            }
        });
        coordinateXText.addKeyListener(new KeyListener() {

            public void keyReleased(KeyEvent event) {
            }

            // Enter only moves focus. The value is committed by the focusLost that the move
            // triggers, and the caret in the next field is set from that field's pixel width.
            public void keyPressed(KeyEvent event) {
                if (event.keyCode == SWT.CR) {
                    coordinateYText.setFocus();
                    coordinateYText.setSelection(coordinateYText.getSize().x);
                }
            }
        });

        coordinateYText.addFocusListener(new TextValidatorListener(coordinateYText).getFocusListener());
        coordinateYText.addFocusListener(new FocusListener() {

            public void focusLost(FocusEvent arg0) {
                setImage(xmlUI, coordinateYText, 1);
            }

            public void focusGained(FocusEvent arg0) {
            }
        });
        coordinateYText.addKeyListener(new KeyListener() {

            public void keyReleased(KeyEvent event) {
            }

            public void keyPressed(KeyEvent event) {
                if (event.keyCode == SWT.CR) {
                    imageWidthText.setFocus();
                    imageWidthText.setSelection(imageWidthText.getSize().x);
                }
            }
        });

        // Width repeats the blank check before setImage, though setImage performs the same check
        // again.
        imageWidthText.addFocusListener(new TextValidatorListener(imageWidthText).getFocusListener());
        imageWidthText.addFocusListener(new FocusListener() {

            public void focusLost(FocusEvent arg0) {
                if (imageWidthText.getText().trim().length() > 0) {
                    setImage(xmlUI, imageWidthText, 2);
                }
            }

            public void focusGained(FocusEvent arg0) {
            }
        });
        imageWidthText.addKeyListener(new KeyListener() {

            public void keyReleased(KeyEvent event) {
            }

            public void keyPressed(KeyEvent event) {
                if (event.keyCode == SWT.CR) {
                    imageHeightText.setFocus();
                    imageHeightText.setSelection(imageHeightText.getSize().x);
                }
            }
        });
        imageHeightText.addFocusListener(new TextValidatorListener(imageHeightText).getFocusListener());
        imageHeightText.addFocusListener(new FocusListener() {

            public void focusLost(FocusEvent arg0) {
                setImage(xmlUI, imageHeightText, 3);
            }

            public void focusGained(FocusEvent arg0) {
            }
        });
        imageHeightText.addKeyListener(new KeyListener() {

            public void keyReleased(KeyEvent event) {
            }

            // Height is the last field in the chain, so Enter commits directly through setImage
            // instead of moving focus.
            public void keyPressed(KeyEvent event) {
                if (event.keyCode == SWT.CR) {
                    setImage(xmlUI, imageHeightText, 3);
                }
            }
        });


    }

    /**
     * 设置基本信息页面字体
     * 
     * @param argXmlUI
     *            信息配置窗口组件
     */
    public void setFont(XMLUI argXmlUI) {
        // Changes the XFont held by basicInfo in place, then stores it back and converts it to the
        // font used for display.
        BasicInfo basicInfo = argXmlUI.getPaper();
        XFont xFont = basicInfo.getxFont();
        // Only font name selection reads from a read-only combo; size and style come from editable
        // fields.
        xFont.setFontName(fontNameCombo.getText());
        // The focus and Enter handlers check for blank text before calling; from the font name and
        // style selections an empty size field keeps the current size.
        if (fontSizeText.getText().trim().length() > 0)
            xFont.setFontSize(Integer.parseInt(fontSizeText.getText().trim()));

        // Any other text, including an empty field or typed words, gives SWT.BOLD.
        if (fontStyleText.getText().trim().equals("正常")) {
            xFont.setFontStyle(SWT.NORMAL);
        } else {
            xFont.setFontStyle(SWT.BOLD);
        }

        // The BasicInfo gets the result of praseToFont on the same XFont, so its display font and
        // its stored XFont stay in step.
        basicInfo.setFont(xFont.praseToFont());
        basicInfo.setxFont(xFont);
        // Every TextInfo child of the BasicInfo is overwritten with the panel font, which replaces
        // any font set on one text item alone. Children of other types are left untouched.
        for (Control control : basicInfo.getChildren()) {
            if (control instanceof TextInfo) {
                // Each child gets its own new XFont, so later in-place changes to the BasicInfo's
                // XFont do not reach the children until setFont runs again.
                XFont font = new XFont(xFont.getFontName(), xFont.getFontSize(), xFont.getFontStyle());
                ((TextInfo) control).setxFont(font);
                ((TextInfo) control).setFont(font.praseToFont());
            }
        }
    }

    /**
     * 设置图片的坐标和大小信息
     * 
     * @param argXmlUI
     *            信息配置组件
     * @param text
     *            显示文本
     * @param flag
     *            标识：0为x坐标，1为y坐标，2为宽度，3为高度
     */
    public void setImage(XMLUI argXmlUI, Text text, int flag) {
        // Blank text returns at once, with no change to BasicInfo or the canvas. Otherwise the
        // selected paper's rectangle is changed in place, stored back and used to resize the
        // canvas.
        if (text.getText().trim().length() > 0) {
            BasicInfo basicInfo = argXmlUI.getPaper();
            // The image canvas belongs to XMLUI's paper view, so setImage moves that view as well
            // as the BasicInfo data.
            Text imageArea = argXmlUI.getPaperUI().getImageCanvas();
            // Uses the same radio check as setValue: Fir when paper one is selected, otherwise
            // Sec.
            if (paperSelectButtonOne.getSelection()) {
                Rectangle rectangle = basicInfo.getGraphRectangleFir();
                // Flags 0 to 3 match the four callers. Any other value changes no field, but the
                // canvas is still re-set from the current rectangle.
                switch (flag) {
                case 0:
                    rectangle.x = Integer.parseInt(text.getText().trim());
                    break;
                case 1:
                    rectangle.y = Integer.parseInt(text.getText().trim());
                    break;
                case 2:
                    rectangle.width = Integer.parseInt(text.getText().trim());
                    break;
                case 3:
                    rectangle.height = Integer.parseInt(text.getText().trim());
                    break;
                default:
                    break;
                }
                basicInfo.setGraphRectangleFir(rectangle);
                // Each value is scaled and rounded to the nearest integer. For example, x=10,
                // y=20, w=50, h=30 give canvas bounds 38, 76, 190, 114.
                imageArea.setBounds(new Rectangle((int) Math.rint(rectangle.x * scale), (int) Math
                        .rint(rectangle.y * scale), (int) Math.rint(rectangle.width * scale), (int) Math
                        .rint(rectangle.height * scale)));
            } else {
                // Same steps as the branch above, but on the second paper's rectangle and setter.
                Rectangle rectangle = basicInfo.getGraphRectangleSec();
                switch (flag) {
                case 0:
                    rectangle.x = Integer.parseInt(text.getText().trim());
                    break;
                case 1:
                    rectangle.y = Integer.parseInt(text.getText().trim());
                    break;
                case 2:
                    rectangle.width = Integer.parseInt(text.getText().trim());
                    break;
                case 3:
                    rectangle.height = Integer.parseInt(text.getText().trim());
                    break;
                default:
                    break;
                }
                basicInfo.setGraphRectangleSec(rectangle);
                // The canvas shows whichever paper was just edited, so switching radios does not
                // resize it until another image field is committed.
                imageArea.setBounds(new Rectangle((int) Math.rint(rectangle.x * scale), (int) Math
                        .rint(rectangle.y * scale), (int) Math.rint(rectangle.width * scale), (int) Math
                        .rint(rectangle.height * scale)));
            }
        }

    }
}
