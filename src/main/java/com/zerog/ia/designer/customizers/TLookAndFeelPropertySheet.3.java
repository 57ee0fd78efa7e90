package com.zerog.ia.designer.customizers;

import com.zerog.ia.designer.TaskCustomizer;
import com.zerog.util.IAResourceBundle;
import com.zerog.util.ZGUtil;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionListener;
import java.awt.event.ItemListener;
import java.lang.reflect.Method;
import java.util.Vector;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import unnamed.BackgroundSettingsChooser;
import unnamed.BackgroundSettingsListener;
import unnamed.ColorChooserPanel;
import unnamed.DesignerButton;
import unnamed.DesignerCheckBox;
import unnamed.DesignerComboBox;
import unnamed.DesignerFonts;
import unnamed.DesignerLabelsPanel;
import unnamed.DesignerPanel;
import unnamed.DesignerTextField;
import unnamed.EditionSupport;
import unnamed.GridBagPanel;
import unnamed.ImageLoader;
import unnamed.PropertyFieldListener;

/**
 * Property sheet whose build methods each create one GridBagPanel around its controls and attach
 * the shared listener fields. Each listener field is read when its build method runs, so it must
 * be assigned first; reassigning it later does not reach controls already built.
 */
public class TLookAndFeelPropertySheet extends TaskCustomizer {
    private Vector items = new Vector();
    /**
     * Resolved once when the sheet is constructed, so the yes/no labels do not follow a later
     * bundle change.
     */
    private String yesOption = IAResourceBundle.getValue("Designer.PropertySheeet.yesOption");
    private String noOptionText = IAResourceBundle.getValue("Designer.PropertySheeet.noOption");
    private PropertyFieldListener frameConfig;
    private ActionListener actionListener;
    private ItemListener itemListener;
    private GridBagPanel moveLabelDownButton;
    private DesignerCheckBox check1;
    private DesignerCheckBox check2;
    private DesignerCheckBox check3;
    private GridBagPanel choosePanel;
    private DesignerTextField pathField;
    private DesignerButton borderSettingsPanel;
    private JButton defaultButton;
    private DesignerButton button2;
    private GridBagPanel imagePanel;
    private DesignerTextField consoleOptionsField;
    private GridBagPanel backgroundImageOptions;
    private DesignerCheckBox check4;
    private GridBagPanel backgroundFileOptions;
    private DesignerTextField backgroundField;
    private DesignerButton backgroundChooseButton;
    private JButton backgroundDefaultButton;
    private DesignerButton addImageButton;
    private GridBagPanel panel6;
    private DesignerCheckBox check5;
    private DesignerCheckBox check6;
    private GridBagPanel installerIconBrowseButton;
    private DesignerComboBox combo1;
    private GridBagPanel colorPanel;
    private ColorChooserPanel chooser;
    private GridBagPanel behaviorPanel;
    private BackgroundSettingsChooser behaviorChooser;
    private GridBagPanel logoTextOptions;
    private DesignerComboBox bannerTextLabel;
    private GridBagPanel labelBackgroundFileOptions;
    private DesignerTextField backgroundImagePathField;
    private DesignerButton backgroundImageButton;
    private JButton backgroundImageBrowseButton;
    private DesignerButton backgroundImageOptionField;
    private GridBagPanel installerStepsPanel;
    private DesignerButton button8;
    private static Method accessorMethod;
    private boolean classicDecoration;
    private boolean hasChanged;
    private DesignerLabelsPanel installLabelsPanel;
    private GridBagPanel detailPanel1;
    private DesignerTextField bannerPreviewPanel;
    private GridBagPanel detailPanel2;
    private DesignerTextField detailField2;
    private GridBagPanel addFeaturesTitleOptions;
    private DesignerTextField addLabelDisplay;
    private GridBagPanel addFeaturesDescriptionOptions;
    private DesignerTextField addDescDisplay;
    private GridBagPanel addFeaturesIconOptions;
    private DesignerTextField addImageLabel;
    private DesignerButton browseButton1;
    private GridBagPanel detailPanel5;
    private DesignerTextField detailField5;
    private GridBagPanel browsePanel2;
    private DesignerTextField browseField2;
    private DesignerButton browseButton2;
    private GridBagPanel detailPanel6;
    private DesignerTextField detailField6;
    private GridBagPanel detailPanel7;
    private DesignerTextField detailField7;
    private GridBagPanel detailPanel8;
    private DesignerTextField buttonPreviewPanel;
    private GridBagPanel browsePanel3;
    private DesignerTextField browseField3;
    private DesignerButton browseButton3;
    private GridBagPanel detailPanel9;
    private DesignerTextField detailField9;
    private GridBagPanel detailPanel10;
    private DesignerTextField detailField10;
    private GridBagPanel browsePanel4;
    private DesignerTextField browseField4;
    private DesignerButton browseButton4;

    private void buildTextStylePanel() {
        this.logoTextOptions = new GridBagPanel();
        this.bannerTextLabel = new DesignerComboBox();
        // Index 0 is the gray beveled style and index 1 the black non-beveled style; keep the
        // order if code maps the selected index.
        this.bannerTextLabel.addItem(IAResourceBundle.getValue("Designer.Customizer.TPanelLF.grayBeveledText"));
        this.bannerTextLabel.addItem(IAResourceBundle.getValue("Designer.Customizer.TPanelLF.blackNonbeveledText"));
        this.bannerTextLabel.addItemListener(this.itemListener);
        this.logoTextOptions.add(this.bannerTextLabel, 0, 0, 1, 1, 2, new Insets(0, 0, 0, 0), 17, 1.0d, 1.0d);
    }

    private void buildBehaviorPanel() {
        this.behaviorPanel = new GridBagPanel();
        this.behaviorChooser = new BackgroundSettingsChooser("", this);
        this.behaviorChooser.setBackgroundSettingsListener(new BackgroundSettingsListener() {
            public void setBehavior(int i) {
                // The settings object is fetched from the installer on every callback rather than
                // cached, so changes always go to the current installer's settings. The old value
                // is passed as null and the int is boxed for the generic propertyChange call.
                TLookAndFeelPropertySheet.this.propertyChange(TLookAndFeelPropertySheet.this.getInstaller().getInstallFrameConfigurator().getInstallPanelBackgroundSettings(), "behavior", null, new Integer(i));
            }

            public void setColor(int i) {
                // The property name is a plain string, so the compiler will not catch a mismatch
                // between "colorRGB" here and the name it is resolved against.
                TLookAndFeelPropertySheet.this.propertyChange(TLookAndFeelPropertySheet.this.getInstaller().getInstallFrameConfigurator().getInstallPanelBackgroundSettings(), "colorRGB", null, new Integer(i));
            }
        });
        this.behaviorPanel.add(this.behaviorChooser, 0, 0, 1, 1, 2, new Insets(0, 0, 0, 0), 17, 1.0d, 1.0d);
    }

    private void buildColorPanel() {
        this.colorPanel = new GridBagPanel();
        this.chooser = new ColorChooserPanel("", this);
        // The chooser reports through the shared actionListener, not through a listener of its
        // own.
        this.chooser.setActionListener(this.actionListener);
        this.colorPanel.add(this.chooser, 0, 0, 1, 1, 2, new Insets(0, 0, 0, 0), 17, 1.0d, 1.0d);
    }

    private void buildOptionPanel() {
        // Cleared first so that, when feature 15 is restricted, callers see null instead of a
        // panel left from an earlier build. combo1 is not reassigned on that path, so callers must
        // check this panel for null before using combo1.
        this.installerIconBrowseButton = null;
        // The yes/no option is only offered when feature 15 is not restricted
        if (!EditionSupport.isFeatureRestricted(15)) {
            this.installerIconBrowseButton = new GridBagPanel();
            this.combo1 = new DesignerComboBox();
            // Index 0 is the yes option and index 1 is the no option; anything that reads the
            // selected index depends on this order.
            this.combo1.addItem(this.yesOption);
            this.combo1.addItem(this.noOptionText);
            this.combo1.addItemListener(this.itemListener);
            this.installerIconBrowseButton.add(this.combo1, 0, 0, 1, 1, 2, new Insets(0, 0, 0, 0), 17, 1.0d, 1.0d);
        }
    }

    private void buildSizePanel() {
        this.panel6 = new GridBagPanel();
        this.check5 = new DesignerCheckBox(IAResourceBundle.getValue("Designer.Customizer.TPanelLF.installersWidth"));
        this.check6 = new DesignerCheckBox(IAResourceBundle.getValue("Designer.Customizer.TPanelLF.installersHeight"));
        this.check5.addActionListener(this.actionListener);
        this.check6.addActionListener(this.actionListener);
        // check5 has zero weight and check6 takes all extra space, so both boxes stay packed at
        // the left edge.
        this.panel6.add(this.check5, 0, 0, 1, 1, 0, new Insets(0, 0, 0, 0), 17, 0.0d, 0.0d);
        this.panel6.add(this.check6, 1, 0, 1, 1, 0, new Insets(0, 0, 0, 0), 17, 1.0d, 1.0d);
    }

    private void buildBackgroundPanel() {
        this.backgroundFileOptions = new GridBagPanel();
        this.backgroundField = new DesignerTextField();
        // The field font is only replaced on macOS; other platforms keep the default font.
        if (ZGUtil.MACOSX) {
            this.backgroundField.setFont(DesignerFonts.FIELD_FONT);
        }
        // The path is read-only in the field; it changes only through the choose and default
        // buttons, which report to actionListener.
        this.backgroundField.setEditable(false);
        this.backgroundChooseButton = new DesignerButton("...");
        this.backgroundChooseButton.setMargin(new Insets(2, 2, 2, 2));
        this.backgroundChooseButton.setToolTipText(IAResourceBundle.getValue("Designer.Customizer.choose"));
        this.addImageButton = new DesignerButton(IAResourceBundle.getValue("Designer.Customizer.preview"));
        // Only the icon is drawn: no filled content area and no focus ring. The image is loaded
        // again on every build.
        this.backgroundDefaultButton = new JButton(new ImageIcon(ImageLoader.loadImage("com/zerog/ia/designer/images/defaultButtonIcon.png")));
        this.backgroundDefaultButton.setMargin(new Insets(2, 2, 2, 2));
        this.backgroundDefaultButton.setToolTipText(IAResourceBundle.getValue("Designer.Customizer.default"));
        this.backgroundDefaultButton.setFocusPainted(false);
        this.backgroundDefaultButton.setContentAreaFilled(false);
        this.backgroundChooseButton.addActionListener(this.actionListener);
        this.addImageButton.addActionListener(this.actionListener);
        this.backgroundDefaultButton.addActionListener(this.actionListener);
        // Only the text field has nonzero weight, so it takes all extra width while the choose,
        // default and preview buttons keep their preferred size in columns 1 to 3.
        this.backgroundFileOptions.add(this.backgroundField, 0, 0, 1, 1, 2, new Insets(0, 0, 0, 0), 17, 1.0d, 1.0d);
        this.backgroundFileOptions.add(this.backgroundChooseButton, 1, 0, 1, 1, 0, new Insets(0, 0, 0, 0), 17, 0.0d, 0.0d);
        this.backgroundFileOptions.add(this.backgroundDefaultButton, 2, 0, 1, 1, 0, new Insets(0, 0, 0, 0), 17, 0.0d, 0.0d);
        this.backgroundFileOptions.add(this.addImageButton, 3, 0, 1, 1, 0, new Insets(0, 0, 0, 0), 17, 0.0d, 0.0d);
    }

    private void buildBackgroundCheckPanel() {
        this.backgroundImageOptions = new GridBagPanel();
        this.check4 = new DesignerCheckBox(IAResourceBundle.getValue("Designer.Customizer.TPanelLF.useBackgroundImagOnSwingInstallers"), true);
        this.check4.setToolTipText(IAResourceBundle.getValue("Designer.Customizer.TPanelLF.useBackgroundImagOnSwingInstallers"));
        this.check4.addActionListener(this.actionListener);
        // The 2-pixel right inset keeps the checkbox from touching the panel edge.
        this.backgroundImageOptions.add(this.check4, 0, 0, 1, 1, 2, new Insets(0, 0, 0, 2), 17, 1.0d, 1.0d);
    }

    private void buildImagePanel() {
        // Cleared first so a disabled feature leaves null here rather than an older panel;
        // consoleOptionsField is then not reassigned, so callers must check imagePanel for null
        // first.
        this.imagePanel = null;
        if (EditionSupport.isFeatureEnabled(EditionSupport.ADVANCED_FEATURES)) {
            this.imagePanel = new GridBagPanel();
            this.consoleOptionsField = new DesignerTextField();
            this.consoleOptionsField.addPropertyFieldListener(this.frameConfig);
            this.imagePanel.add(this.consoleOptionsField, 1, 0, 1, 1, 2, new Insets(0, 0, 0, 0), 17, 1.0d, 1.0d);
        }
    }

    /**
     * Every field sits in column 1 with column 0 left empty. The editable fields report edits
     * through frameConfig. The read-only fields (addImageLabel and browseField2 to browseField4)
     * change only through their "..." buttons, which report to actionListener.
     */
    private void buildDetailPanels() {
        this.detailPanel1 = new GridBagPanel();
        this.bannerPreviewPanel = new DesignerTextField();
        this.bannerPreviewPanel.addPropertyFieldListener(this.frameConfig);
        this.detailPanel1.add(this.bannerPreviewPanel, 1, 0, 1, 1, 2, new Insets(0, 0, 0, 0), 17, 1.0d, 1.0d);
        this.detailPanel2 = new GridBagPanel();
        this.detailField2 = new DesignerTextField();
        this.detailField2.addPropertyFieldListener(this.frameConfig);
        this.detailPanel2.add(this.detailField2, 1, 0, 1, 1, 2, new Insets(0, 0, 0, 0), 17, 1.0d, 1.0d);
        this.addFeaturesTitleOptions = new GridBagPanel();
        this.addLabelDisplay = new DesignerTextField();
        this.addLabelDisplay.addPropertyFieldListener(this.frameConfig);
        this.addFeaturesTitleOptions.add(this.addLabelDisplay, 1, 0, 1, 1, 2, new Insets(0, 0, 0, 0), 17, 1.0d, 1.0d);
        this.addFeaturesDescriptionOptions = new GridBagPanel();
        this.addDescDisplay = new DesignerTextField();
        this.addDescDisplay.addPropertyFieldListener(this.frameConfig);
        this.addFeaturesDescriptionOptions.add(this.addDescDisplay, 1, 0, 1, 1, 2, new Insets(0, 0, 0, 0), 17, 1.0d, 1.0d);
        this.addFeaturesIconOptions = new GridBagPanel();
        this.addImageLabel = new DesignerTextField();
        this.addImageLabel.setEditable(false);
        this.browseButton1 = new DesignerButton("...");
        this.browseButton1.addActionListener(this.actionListener);
        this.addFeaturesIconOptions.add(this.addImageLabel, 1, 0, 1, 1, 2, new Insets(0, 0, 0, 0), 17, 1.0d, 1.0d);
        // The button has zero horizontal weight, so the field beside it absorbs all extra width.
        this.addFeaturesIconOptions.add(this.browseButton1, 2, 0, 1, 1, 0, new Insets(0, 0, 0, 0), 17, 0.0d, 1.0d);
        this.detailPanel5 = new GridBagPanel();
        this.detailField5 = new DesignerTextField();
        this.detailField5.addPropertyFieldListener(this.frameConfig);
        this.detailPanel5.add(this.detailField5, 1, 0, 1, 1, 2, new Insets(0, 0, 0, 0), 17, 1.0d, 1.0d);
        this.browsePanel2 = new GridBagPanel();
        this.browseField2 = new DesignerTextField();
        this.browseField2.setEditable(false);
        this.browseButton2 = new DesignerButton("...");
        this.browseButton2.addActionListener(this.actionListener);
        this.browsePanel2.add(this.browseField2, 1, 0, 1, 1, 2, new Insets(0, 0, 0, 0), 17, 1.0d, 1.0d);
        this.browsePanel2.add(this.browseButton2, 2, 0, 1, 1, 0, new Insets(0, 0, 0, 0), 17, 0.0d, 1.0d);
        this.detailPanel6 = new GridBagPanel();
        this.detailField6 = new DesignerTextField();
        this.detailField6.addPropertyFieldListener(this.frameConfig);
        this.detailPanel6.add(this.detailField6, 1, 0, 1, 1, 2, new Insets(0, 0, 0, 0), 17, 1.0d, 1.0d);
        this.detailPanel7 = new GridBagPanel();
        this.detailField7 = new DesignerTextField();
        this.detailField7.addPropertyFieldListener(this.frameConfig);
        this.detailPanel7.add(this.detailField7, 1, 0, 1, 1, 2, new Insets(0, 0, 0, 0), 17, 1.0d, 1.0d);
        this.detailPanel8 = new GridBagPanel();
        this.buttonPreviewPanel = new DesignerTextField();
        this.buttonPreviewPanel.addPropertyFieldListener(this.frameConfig);
        this.detailPanel8.add(this.buttonPreviewPanel, 1, 0, 1, 1, 2, new Insets(0, 0, 0, 0), 17, 1.0d, 1.0d);
        this.browsePanel3 = new GridBagPanel();
        this.browseField3 = new DesignerTextField();
        this.browseField3.setEditable(false);
        this.browseButton3 = new DesignerButton("...");
        this.browseButton3.addActionListener(this.actionListener);
        this.browsePanel3.add(this.browseField3, 1, 0, 1, 1, 2, new Insets(0, 0, 0, 0), 17, 1.0d, 1.0d);
        this.browsePanel3.add(this.browseButton3, 2, 0, 1, 1, 0, new Insets(0, 0, 0, 0), 17, 0.0d, 1.0d);
        this.detailPanel9 = new GridBagPanel();
        this.detailField9 = new DesignerTextField();
        this.detailField9.addPropertyFieldListener(this.frameConfig);
        this.detailPanel9.add(this.detailField9, 1, 0, 1, 1, 2, new Insets(0, 0, 0, 0), 17, 1.0d, 1.0d);
        this.detailPanel10 = new GridBagPanel();
        this.detailField10 = new DesignerTextField();
        this.detailField10.addPropertyFieldListener(this.frameConfig);
        this.detailPanel10.add(this.detailField10, 1, 0, 1, 1, 2, new Insets(0, 0, 0, 0), 17, 1.0d, 1.0d);
        this.browsePanel4 = new GridBagPanel();
        this.browseField4 = new DesignerTextField();
        this.browseField4.setEditable(false);
        this.browseButton4 = new DesignerButton("...");
        this.browseButton4.addActionListener(this.actionListener);
        this.browsePanel4.add(this.browseField4, 1, 0, 1, 1, 2, new Insets(0, 0, 0, 0), 17, 1.0d, 1.0d);
        this.browsePanel4.add(this.browseButton4, 2, 0, 1, 1, 0, new Insets(0, 0, 0, 0), 17, 0.0d, 1.0d);
    }

    private void buildChoosePanel() {
        this.choosePanel = new GridBagPanel();
        this.pathField = new DesignerTextField();
        if (ZGUtil.MACOSX) {
            this.pathField.setFont(DesignerFonts.FIELD_FONT);
        }
        this.pathField.setEditable(false);
        this.borderSettingsPanel = new DesignerButton("...");
        this.borderSettingsPanel.setMargin(new Insets(2, 2, 2, 2));
        this.borderSettingsPanel.setToolTipText(IAResourceBundle.getValue("Designer.Customizer.choose"));
        this.button2 = new DesignerButton(IAResourceBundle.getValue("Designer.Customizer.preview"));
        this.defaultButton = new JButton(new ImageIcon(ImageLoader.loadImage("com/zerog/ia/designer/images/defaultButtonIcon.png")));
        this.defaultButton.setMargin(new Insets(2, 2, 2, 2));
        this.defaultButton.setToolTipText(IAResourceBundle.getValue("Designer.Customizer.default"));
        this.defaultButton.setFocusPainted(false);
        this.defaultButton.setContentAreaFilled(false);
        this.borderSettingsPanel.addActionListener(this.actionListener);
        this.button2.addActionListener(this.actionListener);
        this.defaultButton.addActionListener(this.actionListener);
        // Same layout as the background row, except for a 2-pixel gap to the right of the path
        // field.
        this.choosePanel.add(this.pathField, 0, 0, 1, 1, 2, new Insets(0, 0, 0, 2), 17, 1.0d, 1.0d);
        this.choosePanel.add(this.borderSettingsPanel, 1, 0, 1, 1, 0, new Insets(0, 0, 0, 0), 17, 0.0d, 0.0d);
        this.choosePanel.add(this.defaultButton, 2, 0, 1, 1, 0, new Insets(0, 0, 0, 0), 17, 0.0d, 0.0d);
        this.choosePanel.add(this.button2, 3, 0, 1, 1, 0, new Insets(0, 0, 0, 0), 17, 0.0d, 0.0d);
    }

    private void buildUiModePanel() {
        this.moveLabelDownButton = new GridBagPanel();
        // All three checkboxes are always created and wired, even when console and silent are not
        // added below, so code reading check2 or check3 never meets null; only their visibility
        // depends on the feature.
        this.check1 = new DesignerCheckBox(getUIModeName("GUI"));
        this.check2 = new DesignerCheckBox(getUIModeName("Console"));
        this.check3 = new DesignerCheckBox(getUIModeName("Silent"));
        this.check1.addActionListener(this.actionListener);
        this.check2.addActionListener(this.actionListener);
        this.check3.addActionListener(this.actionListener);
        DesignerPanel uiModePanel = new DesignerPanel();
        // With a nonzero row count GridLayout ignores the column argument and derives columns from
        // the component count: one checkbox gives (1 + 1 - 1) / 1 = 1 column spanning the full
        // width, three give 3 columns separated by 5-pixel gaps.
        uiModePanel.setLayout(new GridLayout(1, 3, 5, 0));
        uiModePanel.add(this.check1);
        // Console and silent modes are only shown when the feature is enabled
        if (EditionSupport.isFeatureEnabled(EditionSupport.ADVANCED_FEATURES)) {
            uiModePanel.add(this.check2);
            uiModePanel.add(this.check3);
        }
        this.moveLabelDownButton.add(uiModePanel, 0, 0, 1, 1, 0, new Insets(0, 0, 0, 0), 17, 1.0d, 0.0d);
    }

}
