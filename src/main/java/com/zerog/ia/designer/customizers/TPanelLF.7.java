package com.zerog.ia.designer.customizers;
import com.zerog.ia.designer.TaskCustomizer;
import com.zerog.util.IAResourceBundle;
import com.zerog.util.ZGUtil;

import java.awt.Color;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionListener;
import java.lang.reflect.Method;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JTabbedPane;
import javax.swing.border.TitledBorder;
import unnamed.ColorPreview;
import unnamed.ZGBorder;
import unnamed.FeatureFlags;
import unnamed.UiFonts;
import unnamed.ThemeRegistry;
import unnamed.ResourceLoader;
import unnamed.Customizable;
import unnamed.LayoutConstants;
import unnamed.LabeledRadioButton;
import unnamed.LabelList;
import unnamed.PanelButton;
import unnamed.LabeledCheckBox;
import unnamed.GridPanel;
import unnamed.CustomPanel;
import unnamed.StyledLabel;
import unnamed.ImageField;
import unnamed.HighlightCheckBox;

public class TPanelLF extends TaskCustomizer {
    private JTabbedPane tabbedPane;
    public GlobalSettingsCustomizer globalSettingsCustomizer;
    public PanelSettingsCustomizer panelSettingsCustomizer;
    public InstallProgressSettingsCustomizer installProgressSettingsCustomizer;
    public AMaintModeAction maintModeAction;
    public InstallerIcon installerIcon;

    private Font font = null;
    private Vector items;
    private int selectedIndex = -1;
    private boolean initialized;
    private boolean layoutDone;
    private boolean defaultImageUsed;
    private boolean modified;
    /**
     * horizontalGap and verticalGap set the insets around each section in majorLayout. Changing
     * them shifts every section of the panel-settings tab.
     */
    public int horizontalGap = 10;
    public int verticalGap = 5;
    public int padding = 10;
    public int indent = 40;
    private static Method cachedMethod;

    /**
     * This is a non-static inner class: it reads the enclosing customizer's gap fields and font,
     * so it can only be created through a TPanelLF instance.
     */
    class PanelSettingsCustomizer extends CustomPanel implements ActionListener, Customizable, PanelSettingsCustomizerView {

        private LabeledCheckBox addStepsImagesCheck;
        private LabeledRadioButton decorationStyle1Radio;
        private LabeledRadioButton decorationStyle2Radio;
        private StyledLabel additionTypeCombo;
        private ButtonGroup additionTypeGroup;
        private LabeledCheckBox bevelCheckBox;
        private LabeledCheckBox resizeCheckBox;
        private LabelList labelList;
        private PanelButton addLabelButton;
        private PanelButton editLabelButton;
        private PanelButton removeLabelButton;
        private PanelButton moveLabelUpButton;
        private PanelButton moveDownButton;
        private PanelButton autoPopulateButton;
        private PanelButton chooseIconsButton;
        private PanelButton labelPreviewButton;
        private LabeledCheckBox autoPopulateCheckBox;
        private LabeledCheckBox allowTextWrapCheck;
        private HighlightCheckBox highlightCheck;
        private CustomPanel imagePanel;
        private TitledBorder defaultBorder;
        private TitledBorder defaultImageBorder;
        private StyledLabel backgroundPanel;
        private PanelButton chooseButton;
        private PanelButton imagePreviewButton;
        private PanelButton defaultButton;
        private ImageField imageField;
        private LabeledCheckBox backgroundImageCheck;
        private LabeledCheckBox useSystemBackgroundColorCheck;
        private ColorPreview colorPreview;
        /**
         * These labels are resolved from the resource bundle when the inner instance is
         * constructed, before createUI runs.
         */
        private final String backgroundImageLabel = IAResourceBundle.getValue("Designer.Customizer.TPanelLF.useThisImageForBackground");
        private final String noImageLabel = IAResourceBundle.getValue("Designer.Customizer.TPanelLF.useThisImageWhenNoneOther");
        private final String doubleClickLabel = IAResourceBundle.getValue("Designer.Customizer.TPanelLF.doubleClickToEdit");
        private int selectedLabelRow = -1;
        private PanelSettingsController controller;

        /**
         * The constructor builds nothing, so every widget field stays null until createUI is
         * called on this instance.
         */
        public PanelSettingsCustomizer() {}

        /**
         * Build order matters: the controller is created before any widget, every field that
         * majorLayout places is assigned before majorLayout runs, and listeners and theme
         * registration come only after the layout exists. Calling majorLayout or addListeners
         * before createUI would find these fields still null.
         */
        public void createUI(){
            controller = new PanelSettingsController(this);

            addStepsImagesCheck = new LabeledCheckBox(IAResourceBundle.getValue("Designer.Customizer.TPanelLF.addStepsImagesToPanels"));
            additionTypeCombo = new StyledLabel(IAResourceBundle.getValue("Designer.Customizer.TPanelLF.additionType"));
            additionTypeGroup = new ButtonGroup();
            decorationStyle1Radio = new LabeledRadioButton(IAResourceBundle.getValue("Designer.Customizer.TPanelLF.images"));
            decorationStyle2Radio = new LabeledRadioButton(IAResourceBundle.getValue("Designer.Customizer.TPanelLF.listInstallerSteps"));
            // Adding both radios to one ButtonGroup makes them mutually exclusive: selecting one
            // clears the other.
            additionTypeGroup.add(decorationStyle1Radio);
            additionTypeGroup.add(decorationStyle2Radio);

            bevelCheckBox = new LabeledCheckBox(IAResourceBundle.getValue("Designer.Customizer.TPanelLF.createBeveledBorder"));
            resizeCheckBox = new LabeledCheckBox(IAResourceBundle.getValue("Designer.Customizer.TPanelLF.resizePanelDecorationsCb"));
            labelList = new LabelList();
            addLabelButton =  new PanelButton(IAResourceBundle.getValue("Designer.Customizer.TPanelLF.addLabel"));
            // Text buttons take their font from getTabFont on the enclosing TPanelLF instance,
            // which is why this class is an inner class and passes TPanelLF.this.
            addLabelButton.setButtonFont(getTabFont(TPanelLF.this));
            editLabelButton = new PanelButton(IAResourceBundle.getValue("Designer.Customizer.TPanelLF.editLabel"));
            editLabelButton.setButtonFont(getTabFont(TPanelLF.this));
            removeLabelButton = new PanelButton(IAResourceBundle.getValue("Designer.Customizer.TPanelLF.removeLabel"));
            removeLabelButton.setButtonFont(getTabFont(TPanelLF.this));
            autoPopulateButton = new PanelButton(IAResourceBundle.getValue("Designer.Customizer.TPanelLF.autoPopulate"));
            autoPopulateButton.setButtonFont(getTabFont(TPanelLF.this));
            // The arrow buttons carry only an icon, so the tooltip is their only text. Unlike the
            // text buttons, they get no setButtonFont call.
            moveLabelUpButton = new PanelButton(new ImageIcon(ResourceLoader.resourceUrl("com/zerog/ia/designer/images/arrow_up.gif")));
            moveLabelUpButton.setToolTipText(IAResourceBundle.getValue("Designer.Customizer.TPanelLF.moveLabelUp"));
            moveDownButton = new PanelButton(new ImageIcon(ResourceLoader.resourceUrl("com/zerog/ia/designer/images/arrow_down.gif")));
            moveDownButton.setToolTipText(IAResourceBundle.getValue("Designer.Customizer.TPanelLF.moveLabelDown"));
            chooseIconsButton = new PanelButton(IAResourceBundle.getValue("Designer.Customizer.TPanelLF.chooseIcons"));
            chooseIconsButton.setButtonFont(getTabFont(TPanelLF.this));
            labelPreviewButton = new PanelButton(IAResourceBundle.getValue("Designer.Customizer.preview"));
            labelPreviewButton.setButtonFont(getTabFont(TPanelLF.this));
            autoPopulateCheckBox = new LabeledCheckBox(IAResourceBundle.getValue("Designer.Customizer.TPanelLF.autoPopulateLabels"));
            autoPopulateCheckBox.setFont(UiFonts.defaultFont);
            allowTextWrapCheck = new LabeledCheckBox(IAResourceBundle.getValue("Designer.Customizer.TPanelLF.allowLabelsTextWrap"));
            allowTextWrapCheck.setFont(UiFonts.defaultFont);
            highlightCheck = new HighlightCheckBox(IAResourceBundle.getValue("Designer.Customizer.TPanelLF.noeLabelToHighlight"));
            highlightCheck.setFont(UiFonts.defaultFont);
            imagePanel = new CustomPanel();
            // Sub-panels copy this panel's background when they are built. A background changed
            // later is not copied by this code.
            imagePanel.setBackground(this.getBackground());
            // Both titled borders are built up front, but only defaultImageBorder is installed
            // here. defaultBorder stays in its field unused by this method. The spaces around each
            // title keep the text off the border line.
            defaultImageBorder = BorderFactory.createTitledBorder(new ZGBorder()," "+IAResourceBundle.getValue("Designer.Customizer.TPanelLF.defaultPanelImage")+" ",TitledBorder.LEFT
                    ,TitledBorder.TOP , UiFonts.titleFont);
            defaultBorder = BorderFactory.createTitledBorder(new ZGBorder(), " "+IAResourceBundle.getValue("Designer.Customizer.TPanelLF.installerStepsBackgroundImage")+" ",TitledBorder.LEFT
                    ,TitledBorder.TOP , UiFonts.titleFont);
            imagePanel.setBorder(defaultImageBorder);
            backgroundPanel = new StyledLabel(IAResourceBundle.getValue("Designer.Customizer.TPanelLF.file"));
            imageField = new ImageField();
            // The image field font is set only on macOS; other platforms keep the field's own
            // font.
            if (ZGUtil.MACOSX){
                imageField.setFont(UiFonts.defaultFont);
            }
            chooseButton = new PanelButton(IAResourceBundle.getValue("Designer.Customizer.choose"));
            chooseButton.setButtonFont(getTabFont(TPanelLF.this));
            imagePreviewButton = new PanelButton(IAResourceBundle.getValue("Designer.Customizer.preview"));
            imagePreviewButton.setButtonFont(getTabFont(TPanelLF.this));
            defaultButton = new PanelButton(IAResourceBundle.getValue("Designer.Customizer.default"));
            defaultButton.setButtonFont(getTabFont(TPanelLF.this));
            // The checkbox starts with backgroundImageLabel. noImageLabel is resolved alongside it
            // but not applied in createUI.
            backgroundImageCheck = new LabeledCheckBox(backgroundImageLabel);
            useSystemBackgroundColorCheck =
                new LabeledCheckBox(IAResourceBundle.getValue("Designer.Customizer.TPanelLF.useSystemBackgroundColorForInstallLabels"));
            // The preview starts with empty text on white and gets a reference to this customizer.
            colorPreview = new ColorPreview("", Font.PLAIN, Color.WHITE, this);
            colorPreview.setBackground(this.getBackground());
            colorPreview.setFont(UiFonts.boldFont);

            majorLayout();
            addListeners();
            // The panel is registered with the theme registry only after its layout and listeners
            // are in place.
            ThemeRegistry.register(this);
        }

        /**
         * Builds the nested section panels and adds them to this panel. It assumes createUI has
         * already assigned every widget field it places.
         */
        public void majorLayout() {
            // top level panel settings panel
            CustomPanel additionsPanel = new CustomPanel();
            additionsPanel.setBackground(this.getBackground());
            additionsPanel.setBorder(BorderFactory.createTitledBorder(new ZGBorder(),IAResourceBundle.getValue("Designer.Customizer.TPanelLF.additonsToGUIinstallerPanels"),
                    TitledBorder.LEFT, TitledBorder.TOP, UiFonts.titleFont));
            additionsPanel.add(addStepsImagesCheck,
                    0,0,0,1, LayoutConstants.defaultConstraints.NONE,
                    new Insets(0,10,0,0), LayoutConstants.defaultConstraints.WEST, 1, 0);

            //type and style of additions
            CustomPanel typeOfAdditionsPanel = new CustomPanel();
            typeOfAdditionsPanel.setBackground(this.getBackground());
            typeOfAdditionsPanel.setBorder(BorderFactory.createTitledBorder(new ZGBorder(), " "+IAResourceBundle.getValue("Designer.Customizer.TPanelLF." +
                    "typeOfAdditionsToPanels")+" ", TitledBorder.LEFT,
                    TitledBorder.TOP, UiFonts.titleFont));
            typeOfAdditionsPanel.add(additionTypeCombo, 1,0,1,1, LayoutConstants.defaultConstraints.NONE,
                    new Insets(0,10,0,0), LayoutConstants.defaultConstraints.WEST, 0, 0);
            typeOfAdditionsPanel.add(decorationStyle1Radio,2,0,1,1, LayoutConstants.defaultConstraints.NONE,
                    new Insets(0,10,0,0), LayoutConstants.defaultConstraints.WEST,0,0);
            typeOfAdditionsPanel.add(decorationStyle2Radio, 3, 0, 1,1, LayoutConstants.defaultConstraints.HORIZONTAL,
                    new Insets(0,10,0,10), LayoutConstants.defaultConstraints.WEST, 1, 0);

            // settings panel for install labels
            CustomPanel installLabelsPanel = new CustomPanel();
            installLabelsPanel.setBackground(this.getBackground());
            installLabelsPanel.setBorder(BorderFactory.createTitledBorder(new ZGBorder(), " "+IAResourceBundle.getValue("Designer.Customizer.TPanelLF.installLabelsPanelSettings")+" ", TitledBorder.LEFT,
                    TitledBorder.TOP, UiFonts.titleFont));
            installLabelsPanel.add(bevelCheckBox, 0,0,0,1, LayoutConstants.defaultConstraints.HORIZONTAL,
                    new Insets(0,10,2,10), LayoutConstants.defaultConstraints.WEST, 1, 0);
            installLabelsPanel.add(resizeCheckBox, 0,1,0,1, LayoutConstants.defaultConstraints.HORIZONTAL,
                    new Insets(0,10,2,10), LayoutConstants.defaultConstraints.WEST, 1, 0);
            // useSystemBackgroundColorCheck and colorPreview are always created in createUI, but
            // they are placed only when INSTALL_LABEL_OPTIONS is enabled. With the flag off they
            // exist but never appear in installLabelsPanel.
            if(FeatureFlags.isEnabled(FeatureFlags.INSTALL_LABEL_OPTIONS)) {
                installLabelsPanel.add(useSystemBackgroundColorCheck, 0,2,1,1,
                        LayoutConstants.defaultConstraints.NONE, new Insets(0,10,2,10),
                        LayoutConstants.defaultConstraints.WEST, 0,0);
                installLabelsPanel.add(colorPreview, 0,3,0, 1, LayoutConstants.defaultConstraints.NONE,
                        new Insets(0,20,2,10), LayoutConstants.defaultConstraints.WEST, 0,0);
            }

            //button panel for installPanelLabels
            CustomPanel labelsPanel = new CustomPanel();
            labelsPanel.setBackground(this.getBackground());
            labelsPanel.setBorder(BorderFactory.createTitledBorder(new ZGBorder(), " "+IAResourceBundle.getValue("Designer.Customizer.TPanelLF.listOfLabelsForInstallSteps")+" ", TitledBorder.LEFT,
                    TitledBorder.TOP, UiFonts.titleFont));
            GridPanel addRow = new GridPanel();
            // Each row has one line and two equal-width columns with a 5-pixel gap. Each text
            // button is paired with a neighbour of the same width: an arrow, chooseIconsButton or
            // labelPreviewButton.
            addRow.setLayout(new GridLayout(1,2,5,0));
            addRow.add(addLabelButton);
            addRow.add(moveLabelUpButton);
            GridPanel editRow = new GridPanel();
            editRow.setLayout(new GridLayout(1,2,5,0));
            editRow.add(editLabelButton);
            editRow.add(moveDownButton);
            GridPanel removeRow = new GridPanel();
            removeRow.setLayout(new GridLayout(1,2,5,0));
            removeRow.add(removeLabelButton);
            removeRow.add(chooseIconsButton);
            GridPanel autoPopulateRow = new GridPanel();
            autoPopulateRow.setLayout(new GridLayout(1,2,5,0));
            autoPopulateRow.add(autoPopulateButton);
            autoPopulateRow.add(labelPreviewButton);

            // labelList sits at column 0, spanning six rows, with BOTH fill and both weights 1.
            // This lets it stretch beside the button rows and checkboxes that occupy rows 0 to 5
            // of column 2.
            labelsPanel.add(labelList, 0,0,1,6,LayoutConstants.defaultConstraints.BOTH,
                    new Insets(-2,10,0,0), LayoutConstants.defaultConstraints.WEST, 1,1);
            labelsPanel.add(addRow,2,0,0,1,LayoutConstants.defaultConstraints.HORIZONTAL,
                    new Insets(0,10,5,10), LayoutConstants.defaultConstraints.WEST, 0,0);
            labelsPanel.add(editRow,2,1,0,1, LayoutConstants.defaultConstraints.HORIZONTAL,
                    new Insets(0,10,5,10), LayoutConstants.defaultConstraints.WEST, 0,0);
            labelsPanel.add(removeRow,2,2,0,1,LayoutConstants.defaultConstraints.HORIZONTAL,
                    new Insets(0,10,5,10), LayoutConstants.defaultConstraints.WEST, 0,0);
            labelsPanel.add(autoPopulateRow,2,3,0,1, LayoutConstants.defaultConstraints.HORIZONTAL,
                    new Insets(0,10,0,10), LayoutConstants.defaultConstraints.WEST, 0,0);
            labelsPanel.add(autoPopulateCheckBox,2,4,0,1,LayoutConstants.defaultConstraints.HORIZONTAL,
                    new Insets(0,5,0,10),LayoutConstants.defaultConstraints.NORTHWEST, 0,1);
            labelsPanel.add(allowTextWrapCheck, 2,5,0,1,LayoutConstants.defaultConstraints.HORIZONTAL,
                    new Insets(0,5,0,10),LayoutConstants.defaultConstraints.NORTHWEST, 0,1);
            // highlightCheck goes in row 6, below both the list and the button column. It uses
            // REMAINDER in that argument rather than a fixed count.
            labelsPanel.add(highlightCheck, 0,6,0,LayoutConstants.defaultConstraints.REMAINDER, LayoutConstants.defaultConstraints.HORIZONTAL,
                    new Insets(0,10,5,10),LayoutConstants.defaultConstraints.NORTHWEST, 0,1);

            //choose button  panel
            GridPanel choosePreviewRow = new GridPanel();
            // The same layout with three columns gives choose, default and preview equal widths,
            // in that left-to-right order.
            choosePreviewRow.setLayout(new GridLayout(1,3,5,0));
            choosePreviewRow.add(chooseButton);
            choosePreviewRow.add(defaultButton);
            choosePreviewRow.add(imagePreviewButton);


            //default image panel
            imagePanel.add(backgroundImageCheck, 0,0,0,1, LayoutConstants.defaultConstraints.HORIZONTAL,
                    new Insets(-2,10,0,0), LayoutConstants.defaultConstraints.WEST,1, 0);
            imagePanel.add(backgroundPanel, 0, 1, 1, 1, LayoutConstants.defaultConstraints.NONE,
                    new Insets(5,10,5,0), LayoutConstants.defaultConstraints.WEST,0,0);
            imagePanel.add(imageField, 1, 1, 1, 1, LayoutConstants.defaultConstraints.HORIZONTAL,
                    new Insets(5,10,5,0), LayoutConstants.defaultConstraints.WEST,1,0);
            imagePanel.add(choosePreviewRow, 2, 1, 1, 1, LayoutConstants.defaultConstraints.NONE,
                    new Insets(5,10,5,10), LayoutConstants.defaultConstraints.WEST, 0,0);


            // Each section goes in the next row, so the order of these add calls is the
            // top-to-bottom order on screen: additions, type of additions, install labels, image,
            // then the label list.
            int row = 0;
            add(additionsPanel,0,row,0,1,LayoutConstants.defaultConstraints.HORIZONTAL,
                    new Insets(verticalGap,horizontalGap,0,horizontalGap), LayoutConstants.defaultConstraints.NORTHWEST, 1, 0);
            row++;
            add(typeOfAdditionsPanel,0,row,0,1,LayoutConstants.defaultConstraints.HORIZONTAL,
                    new Insets(verticalGap,horizontalGap,0,horizontalGap), LayoutConstants.defaultConstraints.NORTHWEST, 1, 0);
            row++;
            add(installLabelsPanel,0,row,0,1,LayoutConstants.defaultConstraints.HORIZONTAL,
                    new Insets(verticalGap,horizontalGap,0,horizontalGap), LayoutConstants.defaultConstraints.NORTHWEST, 1, 0);
            row++;
            add(imagePanel,0,row,0,1,LayoutConstants.defaultConstraints.HORIZONTAL,
                    new Insets(verticalGap, horizontalGap, 0, horizontalGap), LayoutConstants.defaultConstraints.NORTHWEST, 1, 0);
            row++;
            // labelsPanel is the only section added with BOTH fill and trailing weights 1,1, so it
            // alone takes leftover space when the tab grows. Its bottom inset uses horizontalGap,
            // giving Insets(5,10,10,10) with the defaults, where the sections above get
            // Insets(5,10,0,10).
            add(labelsPanel,0,row, 0,0,LayoutConstants.defaultConstraints.BOTH,
                    new Insets(verticalGap, horizontalGap,horizontalGap,horizontalGap),LayoutConstants.defaultConstraints.NORTHWEST, 1,1);
        }
    }

}
