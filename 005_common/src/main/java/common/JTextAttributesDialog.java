/*
 * Edits the character and paragraph attributes of a given JTextPane through a modal dialog with
 * indentation, font, color and preview panels. init() runs a fixed sequence: build the controls,
 * lay them out and size the window, fill the combo boxes, select the values read from the pane,
 * and only then register listeners. Every later control event goes through actionPerformed to
 * preview(), which rebuilds attribute sets from the controls on copies of the pane's current ones
 * and shows them in the sample text. On Apply or OK, preview() also writes them to the pane.
 * Colors are held as the backgrounds of the two color buttons and edited through one shared
 * PropertyEditor shown in an ExtJDialog.
 */
package common;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GraphicsEnvironment;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyEditor;
import java.beans.PropertyEditorManager;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextPane;
import javax.swing.WindowConstants;
import javax.swing.border.LineBorder;
import javax.swing.border.TitledBorder;
import javax.swing.text.SimpleAttributeSet;
import javax.swing.text.StyleConstants;

public class JTextAttributesDialog extends JDialog implements ActionListener
{
    private JButton btBackground;
    private JButton btForeground;
    private JButton btOk;
    private JButton btCancel;
    private JButton btApply;

    private JComboBox cbAlignment;
    private JComboBox cbLineSpacing;
    private JComboBox cbSpaceAbove;
    private JComboBox cbSpaceBelow;
    private JComboBox cbFirstLineIndent;
    private JComboBox cbLeftIndent;
    private JComboBox cbRightIndent;
    private JComboBox cbFontFamily;
    private JComboBox cbFontSize;

    private JLabel labelAlignment;
    private JLabel labelLineSpacing;
    private JLabel labelSpaceAbove;
    private JLabel labelSpaceBelow;
    private JLabel labelFirstLineIndent;
    private JLabel labelLeftIndent;
    private JLabel labelRightIndent;
    private JLabel labelFontFamily;
    private JLabel labelFontSize;

    private JCheckBox ckBold;
    private JCheckBox ckItalic;
    private JCheckBox ckUnderline;
    private JCheckBox ckStrikeThrough;
    private JCheckBox ckSubscript;
    private JCheckBox ckSuperscript;

    /**
     * Pane being edited: its attributes seed the controls and form the base of each rebuilt set,
     * and Apply and OK write the result back to it.
     */
    private JTextPane invoker;
    private JTextPane textPreview;

    /**
     * Looked up once for Color and shared by both color buttons; its custom editor component is
     * what the ExtJDialog wraps.
     */
    private PropertyEditor colorEditor;

    /**
     * The cast to Frame picks the Frame-owner constructor, since a bare null would match both the
     * Dialog and the Frame overloads.
     */
    public JTextAttributesDialog(JTextPane invoker)
    { this(invoker, (Frame)null); }

    public JTextAttributesDialog(JTextPane invoker, Dialog owner)
    {
        super(owner, "TextAttributes", true);
        this.invoker = invoker; // caller
        init();
    }

    public JTextAttributesDialog(JTextPane invoker, Frame owner)
    {
        super(owner, "TextAttributes", true);
        this.invoker = invoker; // caller
        init();
    }

    private void init()
    {
        // color editor
        colorEditor = PropertyEditorManager.findEditor(Color.class);

        // init and add components
        initComponents();
        addComponents();
        initContents();
        initAttributes();
        // Listeners come last because the setSelectedItem calls in initAttributes fire combo box
        // action events, which would otherwise reach actionPerformed during setup.
        addListeners();

        // show me
        setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
        setResizable(false);
        // Because the dialog is modal, show() blocks here until it is disposed, so the constructor
        // returns only after OK, Cancel or the close box.
        show();
    }

    /**
     * Creates every control with its mnemonic; setLabelFor ties each label to its combo box so the
     * label's mnemonic moves focus to that combo.
     */
    private void initComponents()
    {
        // buttons
        btOk = new JButton("OK");
        btOk.setMnemonic('K');
        btCancel = new JButton("Cancel");
        btCancel.setMnemonic('C');
        btApply = new JButton("Apply");
        btApply.setMnemonic('A');
        btBackground = new JButton("Background");
        btBackground.setMnemonic('B');
        // A borderless button shows its background as a color swatch, and its text is drawn in the
        // inverse color so the label stays readable.
        btBackground.setBorder(null);
        btBackground.setForeground(getInvertColor(btBackground.getBackground()));
        btForeground = new JButton("Foreground");
        btForeground.setMnemonic('F');
        btForeground.setBorder(null);
        btForeground.setForeground(getInvertColor(btBackground.getBackground()));

        // comboboxes
        cbAlignment = new JComboBox();
        cbLineSpacing = new JComboBox();
        // Editable combos accept typed values beyond the listed ones; the text is parsed later in
        // getParagraphAttributes and getCharacterAttributes.
        cbLineSpacing.setEditable(true);
        cbSpaceAbove = new JComboBox();
        cbSpaceAbove.setEditable(true);
        cbSpaceBelow = new JComboBox();
        cbSpaceBelow.setEditable(true);
        cbFirstLineIndent = new JComboBox();
        cbFirstLineIndent.setEditable(true);
        cbLeftIndent = new JComboBox();
        cbLeftIndent.setEditable(true);
        cbRightIndent = new JComboBox();
        cbRightIndent.setEditable(true);
        cbFontFamily = new JComboBox();
        cbFontSize = new JComboBox();
        cbFontSize.setEditable(true);

        // labels
        labelAlignment = new JLabel("  Alignment");
        labelAlignment.setForeground(Color.black);
        labelAlignment.setDisplayedMnemonic('G');
        labelAlignment.setLabelFor(cbAlignment);
        labelFirstLineIndent = new JLabel("  FirstLineIndent");
        labelFirstLineIndent.setForeground(Color.black);
        labelFirstLineIndent.setDisplayedMnemonic('I');
        labelFirstLineIndent.setLabelFor(cbFirstLineIndent);
        labelLeftIndent = new JLabel("  LeftIndent");
        labelLeftIndent.setForeground(Color.black);
        labelLeftIndent.setDisplayedMnemonic('L');
        labelLeftIndent.setLabelFor(cbLeftIndent);
        labelRightIndent = new JLabel("  RightIndent");
        labelRightIndent.setForeground(Color.black);
        labelRightIndent.setDisplayedMnemonic('R');
        labelRightIndent.setLabelFor(cbRightIndent);
        labelLineSpacing = new JLabel("  LineSpacing");
        labelLineSpacing.setForeground(Color.black);
        labelLineSpacing.setDisplayedMnemonic('S');
        labelLineSpacing.setLabelFor(cbLineSpacing);
        labelSpaceAbove = new JLabel("  SpaceAbove");
        labelSpaceAbove.setForeground(Color.black);
        labelSpaceAbove.setDisplayedMnemonic('E');
        labelSpaceAbove.setLabelFor(cbSpaceAbove);
        labelSpaceBelow = new JLabel("  SpaceBelow");
        labelSpaceBelow.setForeground(Color.black);
        labelSpaceBelow.setDisplayedMnemonic('W');
        labelSpaceBelow.setLabelFor(cbSpaceBelow);
        labelFontFamily = new JLabel("  Name");
        labelFontFamily.setForeground(Color.black);
        labelFontFamily.setDisplayedMnemonic('N');
        labelFontFamily.setLabelFor(cbFontFamily);
        labelFontSize = new JLabel("  Size");
        labelFontSize.setForeground(Color.black);
        labelFontSize.setDisplayedMnemonic('Z');
        labelFontSize.setLabelFor(cbFontSize);

        // check boxes
        ckBold = new JCheckBox("  Bold");
        ckBold.setMnemonic('O');
        ckItalic = new JCheckBox("  Italic");
        ckItalic.setMnemonic('T');
        ckUnderline = new JCheckBox("  Underline");
        ckUnderline.setMnemonic('D');
        ckStrikeThrough = new JCheckBox("  StrikeThrough");
        ckStrikeThrough.setMnemonic('H');
        ckSubscript = new JCheckBox("  Subscript");
        ckSubscript.setMnemonic('U');
        ckSuperscript = new JCheckBox("  Superscript");
        ckSuperscript.setMnemonic('P');

        // preview text
        textPreview = new JTextPane();
        textPreview.setOpaque(false);
    }

    /**
     * Builds five titled panels and places them with a GridBagLayout, then sizes and centers the
     * window from the resulting preferred size.
     */
    private void addComponents()
    {
        JPanel indentPanel = new JPanel();
        indentPanel.setLayout(new GridLayout(7, 2, 5, 5));
        indentPanel.setBorder(new TitledBorder(
                                new LineBorder(Color.gray), "Indentation",
                                TitledBorder.CENTER,
                                TitledBorder.TOP,
                                this.getFont(),
                                Color.gray));
        indentPanel.add(labelAlignment);     indentPanel.add(cbAlignment);
        indentPanel.add(labelFirstLineIndent);   indentPanel.add(cbFirstLineIndent);
        indentPanel.add(labelLeftIndent);        indentPanel.add(cbLeftIndent);
        indentPanel.add(labelRightIndent);       indentPanel.add(cbRightIndent);
        indentPanel.add(labelLineSpacing);       indentPanel.add(cbLineSpacing);
        indentPanel.add(labelSpaceAbove);        indentPanel.add(cbSpaceAbove);
        indentPanel.add(labelSpaceBelow);        indentPanel.add(cbSpaceBelow);

        JPanel fontPanel = new JPanel();
        // GridLayout keeps eight rows and derives two columns from the ten components, so the
        // pairs fill the top five rows and the rest stay empty.
        fontPanel.setLayout(new GridLayout(8, 2, 5, 5));
        fontPanel.setBorder(new TitledBorder(
                                new LineBorder(Color.gray), "Font",
                                TitledBorder.CENTER,
                                TitledBorder.TOP,
                                this.getFont(),
                                Color.gray));
        fontPanel.add(labelFontFamily);   fontPanel.add(cbFontFamily);
        fontPanel.add(labelFontSize);     fontPanel.add(cbFontSize);
        fontPanel.add(ckBold);            fontPanel.add(ckStrikeThrough);
        fontPanel.add(ckItalic);          fontPanel.add(ckSubscript);
        fontPanel.add(ckUnderline);       fontPanel.add(ckSuperscript);

        JPanel colorPanel = new JPanel();
        colorPanel.setLayout(new GridLayout(1, 2, 5, 5));
        colorPanel.setBorder(new TitledBorder(
                                new LineBorder(Color.gray), "Color",
                                TitledBorder.CENTER,
                                TitledBorder.TOP,
                                this.getFont(),
                                Color.gray));
        colorPanel.add(btBackground);
        colorPanel.add(btForeground);

        JPanel previewPanel = new JPanel();
        previewPanel.setLayout(new BorderLayout(5, 5));
        previewPanel.setBorder(new TitledBorder(
                                new LineBorder(Color.gray), "Preview",
                                TitledBorder.CENTER,
                                TitledBorder.TOP,
                                this.getFont(),
                                Color.gray));
        JScrollPane spane = new JScrollPane(textPreview);
        spane.setBorder(BorderFactory.createEmptyBorder());
        // Fixes the preview's scroll area at 200 by 70, so the sample text scrolls rather than
        // stretching the panel.
        spane.setPreferredSize(new Dimension(200, 70));
        previewPanel.add(spane);

        JPanel buttonPanel = new JPanel();
        buttonPanel.setLayout(new FlowLayout(FlowLayout.RIGHT, 5, 5));
        buttonPanel.add(btOk);
        buttonPanel.add(btApply);
        buttonPanel.add(btCancel);

        JPanel contentPane = new JPanel();
        GridBagLayout gridbag = new GridBagLayout();
        contentPane.setLayout(gridbag);

        // Parallel arrays give each panel its grid cell: indentation and font sit side by side on
        // row 0, then color, preview and buttons each span both columns on rows 1 to 3.
        Component comps[] = new Component[] {indentPanel, fontPanel, colorPanel, previewPanel, buttonPanel};
        int xs[] = new int[] {0, 1, 0, 0, 0};
        int ys[] = new int[] {0, 0, 1, 2, 3};
        int ws[] = new int[] {1, 1, 2, 2, 2};
        int hs[] = new int[] {1, 1, 1, 1, 1};

        GridBagConstraints c[] = new GridBagConstraints[comps.length];
        for(int i=0; i<comps.length; i++)
        {
            c[i] = new GridBagConstraints();
            c[i].fill = GridBagConstraints.BOTH;
            c[i].gridx = xs[i];
            c[i].gridy = ys[i];
            c[i].gridwidth = ws[i];
            c[i].gridheight = hs[i];
            c[i].insets = new Insets(2, 2, 2, 2);
            gridbag.setConstraints(comps[i], c[i]);
            contentPane.add(comps[i]);
        }

        getContentPane().setLayout(new BorderLayout(5, 5));
        getContentPane().add(contentPane);

        // The window is the preferred size plus 100 pixels each way, centered; a 500x400 preferred
        // size on a 1920x1080 screen gives 600x500 at (660, 290).
        Dimension scrSize = Toolkit.getDefaultToolkit().getScreenSize();
        setBounds((scrSize.width - (this.getPreferredSize().width + 100)) / 2, 
                  (scrSize.height - (this.getPreferredSize().height + 100)) / 2, 
                  this.getPreferredSize().width + 100, 
                  this.getPreferredSize().height + 100);
    }

    /**
     * Each indent and spacing list gets the eleven strings "-5.0" to "5.0" from
     * String.valueOf(float), the same form initAttributes produces, so a current value of 2.0
     * selects the listed "2.0".
     */
    private void initContents()
    {
        // alignment
        String alignOptions[] = new String[] {"Justified", "Left", "Center", "Right"};
        // This order must match the index switch in getParagraphAttributes: 0 Justified, 1 Left, 2
        // Center, 3 Right.
        for(int i=0; i<alignOptions.length; i++)
            cbAlignment.addItem(alignOptions[i]);

        // first line indent
        for(float val=-5.0f; val<6.0f; val+=1.0f)
            cbFirstLineIndent.addItem(String.valueOf(val));

        // left indent
        for(float val=-5.0f; val<6.0f; val+=1.0f)
            cbLeftIndent.addItem(String.valueOf(val));

        // right indent
        for(float val=-5.0f; val<6.0f; val+=1.0f)
            cbRightIndent.addItem(String.valueOf(val));

        // line spacing
        for(float val=-5.0f; val<6.0f; val+=1.0f)
            cbLineSpacing.addItem(String.valueOf(val));

        // space above
        for(float val=-5.0f; val<6.0f; val+=1.0f)
            cbSpaceAbove.addItem(String.valueOf(val));

        // space below
        for(float val=-5.0f; val<6.0f; val+=1.0f)
            cbSpaceBelow.addItem(String.valueOf(val));

        // font family
        String allFonts[] = GraphicsEnvironment.getLocalGraphicsEnvironment().getAvailableFontFamilyNames();
        // Family names come from the local graphics environment, so the list depends on the
        // machine; cbFontFamily is not editable, so setSelectedItem cannot select a family that is
        // missing from this list.
        for(int i=0; i<allFonts.length; i++)
            cbFontFamily.addItem(allFonts[i]);

        // font size
        int size[] = new int[] {3, 5, 8, 10, 12, 14, 18, 24, 36, 48};
        // Sizes are stored as integer strings to match String.valueOf(int) in initAttributes and
        // Integer.parseInt in getCharacterAttributes.
        for(int i=0; i<size.length; i++)
        cbFontSize.addItem(String.valueOf(size[i]));

        // text sample
        textPreview.setText("This is a sample text.\nYou can set the " +
                            "text " + "attributes.\n" + "This only " +
                            "works if the selected " + "text is not " +
                            "null in the JTextPane.");
    }

    /**
     * Copies the pane's current character and paragraph attributes, sets each control from them,
     * then draws the first preview.
     */
    private void initAttributes()
    {
        SimpleAttributeSet cAttrs = new SimpleAttributeSet(invoker.getCharacterAttributes());
        SimpleAttributeSet pAttrs = new SimpleAttributeSet(invoker.getParagraphAttributes());

        // Only the four StyleConstants alignments are matched; any other value leaves the combo on
        // its first item, Justified.
        switch(StyleConstants.getAlignment(pAttrs))
        {
        case StyleConstants.ALIGN_CENTER:
            cbAlignment.setSelectedItem("Center");
            break;
        case StyleConstants.ALIGN_JUSTIFIED:
            cbAlignment.setSelectedItem("Justified");
            break;
        case StyleConstants.ALIGN_LEFT:
            cbAlignment.setSelectedItem("Left");
            break;
        case StyleConstants.ALIGN_RIGHT:
            cbAlignment.setSelectedItem("Right");
            break;
        }
        // first line indent
        cbFirstLineIndent.setSelectedItem(String.valueOf(StyleConstants.getFirstLineIndent(pAttrs)));
        // left indent
        cbLeftIndent.setSelectedItem(String.valueOf(StyleConstants.getLeftIndent(pAttrs)));
        // right indent
        cbRightIndent.setSelectedItem(String.valueOf(StyleConstants.getRightIndent(pAttrs)));
        // line spacing
        cbLineSpacing.setSelectedItem(String.valueOf(StyleConstants.getLineSpacing(pAttrs)));
        // space above
        cbSpaceAbove.setSelectedItem(String.valueOf(StyleConstants.getSpaceAbove(pAttrs)));
        // space below
        cbSpaceBelow.setSelectedItem(String.valueOf(StyleConstants.getSpaceBelow(pAttrs)));

        // font family
        cbFontFamily.setSelectedItem(StyleConstants.getFontFamily(cAttrs));
        // font size
        cbFontSize.setSelectedItem(String.valueOf(StyleConstants.getFontSize(cAttrs)));
        // bold
        ckBold.setSelected(StyleConstants.isBold(cAttrs));
        // italic
        ckItalic.setSelected(StyleConstants.isItalic(cAttrs));
        // underline
        ckUnderline.setSelected(StyleConstants.isUnderline(cAttrs));
        // strike through
        ckStrikeThrough.setSelected(StyleConstants.isStrikeThrough(cAttrs));
        // subscript
        ckSubscript.setSelected(StyleConstants.isSubscript(cAttrs));
        // superscript
        ckSuperscript.setSelected(StyleConstants.isSuperscript(cAttrs));
        // background color
        btBackground.setBackground(StyleConstants.getBackground(cAttrs));
        // foreground color
        btForeground.setBackground(StyleConstants.getForeground(cAttrs));

        // StyleConstants.getBackground reports black when no background is set, so black is shown
        // as white; an explicit black background is shown as white too.
        if(btBackground.getBackground().equals(Color.black))
            btBackground.setBackground(Color.white);

        // The text colors are recomputed after the swatch colors change so the labels contrast
        // with the new backgrounds.
        btBackground.setForeground(getInvertColor(btBackground.getBackground()));
        btForeground.setForeground(getInvertColor(btForeground.getBackground()));

        // view preview
        preview(false, false);
    }

    private void addListeners()
    {
            btBackground.addActionListener(this);
            btForeground.addActionListener(this);
            btOk.addActionListener(this);
            btCancel.addActionListener(this);
            btApply.addActionListener(this);
            cbAlignment.addActionListener(this);
            cbLineSpacing.addActionListener(this);
            cbSpaceAbove.addActionListener(this);
            cbSpaceBelow.addActionListener(this);
            cbFirstLineIndent.addActionListener(this);
            cbLeftIndent.addActionListener(this);
            cbRightIndent.addActionListener(this);
            cbFontFamily.addActionListener(this);
            cbFontSize.addActionListener(this);
            ckBold.addActionListener(this);
            ckItalic.addActionListener(this);
            ckUnderline.addActionListener(this);
            ckStrikeThrough.addActionListener(this);
            ckSubscript.addActionListener(this);
            ckSuperscript.addActionListener(this);
    }

    /**
     * Every event, including combo and check box changes, ends in preview(apply, close), so the
     * sample tracks the controls; only Apply and OK pass apply as true, and only OK passes close
     * as true.
     */
    public void actionPerformed(ActionEvent event)
    {
        boolean apply = false, close = false;
        Object src = event.getSource();

        if(src == btBackground)
        {
            // edit color
            colorEditor.setValue(btBackground.getBackground());
            // ExtJDialog is modal and shows itself in its constructor, so the next line runs only
            // once the color editor is closed, and the editor's value is then copied onto the
            // swatch; getFrame() returns null when no JFrame owns this dialog.
            new ExtJDialog(this.getFrame(), "Color Editor", colorEditor.getCustomEditor());
            btBackground.setBackground((Color) colorEditor.getValue());
            btBackground.setForeground(getInvertColor(btBackground.getBackground()));
        }
        else if(src == btForeground)
        {
            // edit color
            colorEditor.setValue(btForeground.getBackground());
            new ExtJDialog(this.getFrame(), "Color Editor", colorEditor.getCustomEditor());
            btForeground.setBackground((Color) colorEditor.getValue());
            btForeground.setForeground(getInvertColor(btForeground.getBackground()));
        }
        else if(src == btOk)
        {
            // preview and apply changes, close dialog
            apply = close = true;
        }
        else if(src == btCancel)
        {
            // close dialog
            this.dispose();
        }
        else if(src == btApply)
        {
            // apply changes to invoker
            apply = true;
        }
        // After Cancel the dialog is already disposed, but preview(false, false) still runs and
        // only updates the sample text.
        this.preview(apply, close);
    }

    // preview and apply changes to invoker
    private void preview(boolean apply, boolean close)
    {
        // only if no exception thrown
        try
        {
            // Both sets are rebuilt from the controls on every call; a parse failure, such as a
            // typed font size of "abc" or "12.5", throws into the empty catch, so nothing is
            // previewed or applied and OK leaves the dialog open.
            SimpleAttributeSet cAttrs = getCharacterAttributes();
            SimpleAttributeSet pAttrs = getParagraphAttributes();

            // show attributes at preview 
            textPreview.setEditable(true);
            // Selecting all the sample text makes the attribute calls cover all of it; passing
            // false merges into the existing attributes rather than replacing them.
            textPreview.selectAll();
            textPreview.setCharacterAttributes(cAttrs, false);
            textPreview.setParagraphAttributes(pAttrs, false);
            textPreview.setEditable(false);

            // JTextPane applies character attributes to its selection, or to its input attributes
            // when nothing is selected, and paragraph attributes to the paragraphs the selection
            // or caret touches.
            if(apply)
            {
                // apply attributes to invoker
                invoker.setCharacterAttributes(cAttrs, false);
                invoker.setParagraphAttributes(pAttrs, false);
            }
            if(close)
            {
                // close dialog
                this.dispose();
            }
        }
        catch(Exception e) {}
    }

    // get character attributes
    private SimpleAttributeSet getCharacterAttributes()
    {
        // Starting from a copy of the pane's attributes keeps any attribute this dialog has no
        // control for; only the ones listed below are overwritten.
        SimpleAttributeSet cAttrs = new SimpleAttributeSet(invoker.getCharacterAttributes());
        String f_fontFamily = cbFontFamily.getSelectedItem().toString();
        // Integer.parseInt accepts only whole numbers: "14" works, "14.0" throws.
        int f_fontSize = Integer.parseInt(cbFontSize.getSelectedItem().toString());
        boolean f_bold = ckBold.isSelected();
        boolean f_italic = ckItalic.isSelected();
        boolean f_underline = ckUnderline.isSelected();
        boolean f_strikeThrough = ckStrikeThrough.isSelected();
        boolean f_subscript = ckSubscript.isSelected();
        boolean f_superscript = ckSuperscript.isSelected();
        // The button backgrounds double as the stored colors, set in initAttributes and by the
        // color editor.
        Color f_background = btBackground.getBackground();
        Color f_foreground = btForeground.getBackground();

        // set cAttrs
        StyleConstants.setFontFamily(cAttrs, f_fontFamily);
        StyleConstants.setFontSize(cAttrs, f_fontSize);
        StyleConstants.setBold(cAttrs, f_bold);
        StyleConstants.setItalic(cAttrs, f_italic);
        StyleConstants.setUnderline(cAttrs, f_underline);
        StyleConstants.setStrikeThrough(cAttrs, f_strikeThrough);
        StyleConstants.setSubscript(cAttrs, f_subscript);
        StyleConstants.setSuperscript(cAttrs, f_superscript);
        StyleConstants.setBackground(cAttrs, f_background);
        StyleConstants.setForeground(cAttrs, f_foreground);

        return(cAttrs);
    }

    // get paragraph attributes
    private SimpleAttributeSet getParagraphAttributes()
    {
        SimpleAttributeSet pAttrs = new SimpleAttributeSet(invoker.getParagraphAttributes());
        int f_alignment = -1;
        // The index maps to an alignment in the alignOptions order; an index of -1, meaning no
        // selection, keeps f_alignment at -1, which is stored as is.
        switch(cbAlignment.getSelectedIndex())
        {
        case 0:
            f_alignment = StyleConstants.ALIGN_JUSTIFIED;
            break;
        case 1:
            f_alignment = StyleConstants.ALIGN_LEFT;
            break;
        case 2:
            f_alignment = StyleConstants.ALIGN_CENTER;
            break;
        case 3:
            f_alignment = StyleConstants.ALIGN_RIGHT;
            break;
        }
        // Float.parseFloat accepts both listed entries such as "-3.0" and typed values such as "2"
        // or "1.5".
        float f_firstLineIndent = Float.parseFloat(cbFirstLineIndent.getSelectedItem().toString());
        float f_leftIndent = Float.parseFloat(cbLeftIndent.getSelectedItem().toString());
        float f_rightIndent = Float.parseFloat(cbRightIndent.getSelectedItem().toString());
        float f_lineSpacing = Float.parseFloat(cbLineSpacing.getSelectedItem().toString());
        float f_spaceAbove = Float.parseFloat(cbSpaceAbove.getSelectedItem().toString());
        float f_spaceBelow = Float.parseFloat(cbSpaceBelow.getSelectedItem().toString());

        // set pAttrs
        StyleConstants.setAlignment(pAttrs, f_alignment);
        StyleConstants.setFirstLineIndent(pAttrs, f_firstLineIndent);
        StyleConstants.setLeftIndent(pAttrs, f_leftIndent);
        StyleConstants.setRightIndent(pAttrs, f_rightIndent);
        StyleConstants.setLineSpacing(pAttrs, f_lineSpacing);
        StyleConstants.setSpaceAbove(pAttrs, f_spaceAbove);
        StyleConstants.setSpaceBelow(pAttrs, f_spaceBelow);

        return(pAttrs);
    }

    // invert color
    private Color getInvertColor(Color c)
    {
        // A null color gives white; otherwise each channel becomes 255 minus itself and alpha is
        // dropped, so (200, 180, 0) becomes (55, 75, 255).
        if(c == null) return(Color.white);
        int red = 255 - c.getRed();
        int green = 255 - c.getGreen();
        int blue = 255 - c.getBlue();
        return(new Color(red, green, blue));
    }

    // get parent frame, or null if no JFrame is an ancestor
    private JFrame getFrame()
    {
        // The walk starts at this dialog; a window's parent is its owner, so the walk climbs
        // through any owning dialogs to the first JFrame.
        Container cont = this;
        while(cont != null && !(cont instanceof JFrame))
            cont = cont.getParent();

        return((JFrame)cont);
    }
}
