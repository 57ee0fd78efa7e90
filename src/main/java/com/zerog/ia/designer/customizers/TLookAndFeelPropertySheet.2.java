package com.zerog.ia.designer.customizers;
import com.zerog.ia.designer.TaskCustomizer;
import com.zerog.util.IAResourceBundle;
import com.zerog.util.ZGUtil;

import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.border.TitledBorder;
import unnamed.ColorChooser;
import unnamed.BackgroundSettingsListener;
import unnamed.PanelBorder;
import unnamed.SettingsTarget;
import unnamed.ChoiceOption;
import unnamed.FeatureFlags;
import unnamed.UiFonts;
import unnamed.LayoutHelper;
import unnamed.ChangeHandler;
import unnamed.ResourceLocator;
import unnamed.InstallStepsModel;
import unnamed.LabelListPanel;
import unnamed.ThemedButton;
import unnamed.ThemedCheckBox;
import unnamed.OptionCombo;
import unnamed.ButtonRowPanel;
import unnamed.SettingsDialog;
import unnamed.LayoutPanel;
import unnamed.InfoLabel;
import unnamed.NumberField;

/**
 * Look-and-feel property sheet for the designer. Each init method builds one small LayoutPanel of
 * controls, and most controls report through the shared actionListener.
 */
public class TLookAndFeelPropertySheet extends TaskCustomizer {
  private Vector firstItems = new Vector();
  private Vector labelNames = new Vector();
  private Vector items = new Vector();
  /**
   * These strings are read once per instance and used for every yes/no combo, so all of them show
   * the same two choices.
   */
  private String yesOption = IAResourceBundle.getValue("Designer.PropertySheeet.yesOption");
  private String noOptionText = IAResourceBundle.getValue("Designer.PropertySheeet.noOption");
  private ChangeHandler frameConfig;
  private ActionListener actionListener;
  private ItemListener itemListener;
  private InstallStepsModel customizerView;
  private SettingsTarget bannerSettings;
  private SettingsTarget autoPopulateSettings;
  private SettingsTarget backgroundSettings;
  private ChoiceOption bannerUiCheck;
  private ChoiceOption addDescField;
  private ChoiceOption descriptionChoice;
  private ChoiceOption addFeaturesTitle;
  private LayoutPanel borderOptions;
  private OptionCombo borderStyleCombo;
  private LayoutPanel frameSizeOptions;
  private InfoLabel frameWidthLabel;
  private InfoLabel frameHeightLabel;
  private InfoLabel frameSizePixelsLabel;
  private NumberField frameWidthField;
  private NumberField frameHeightField;
  private ThemedButton framePreviewButton;
  private JButton frameDefaultButton;
  private LayoutPanel useBackgroundOptions;
  private OptionCombo useBackgroundCombo;
  private LayoutPanel additionsOptions;
  private OptionCombo additionsCombo;
  private LayoutPanel beveledBorderOptions;
  private OptionCombo bevelCombo;
  private LayoutPanel secondYesNoOptions;
  private OptionCombo secondYesNoCombo;
  private LayoutPanel backgroundPanel;
  private OptionCombo backgroundBehaviorCombo;
  private ColorChooser backgroundColorChooser;
  private LayoutPanel defaultPanelImageOptions;
  private ThemedCheckBox useImageCheckBox;
  private LayoutPanel buildTextStylePanel;
  private NumberField backgroundImagePathField;
  private ThemedButton backgroundImageButton;
  private JButton backgroundImageBrowseButton;
  private ThemedButton backgroundImageOptionField;
  private LayoutPanel installerStepsPanel;
  private ThemedButton installerStepsSettingsButton;
  private LabelListPanel installLabelsPanel;
  private ThemedButton addLabelButton;
  private ThemedButton editLabelButton;
  private ThemedButton removeLabelButton;
  private ThemedButton moveLabelUpButton;
  private ThemedButton moveLabelDownButton;
  private ThemedButton autoPopulateButton;
  private ThemedButton chooseIconsButton;
  private ThemedButton labelsPreviewButton;
  private ThemedCheckBox autoPopulateLabelsCheckBox;
  private ThemedCheckBox allowLabelsTextWrapCheckBox;
  private SettingsDialog installerStepsDialog;
  private final String useImageForBackgroundText = IAResourceBundle.getValue("Designer.Customizer.TPanelLF.useThisImageForBackground");
  private PanelSettingsCustomizerInstallSteps installSteps;

  /**
   * Creates the list panel, label buttons and check boxes that majorLayout arranges; only the
   * settings button is placed in installerStepsPanel here. Every control reads actionListener at
   * this moment, so that field has to be set before this runs.
   */
  private void initInstallerStepsPanel() {
    installerStepsPanel = new LayoutPanel();
    installerStepsSettingsButton = new ThemedButton(
        IAResourceBundle.getValue("Designer.Customizer.TLookAndFeelPropertySheet.installerStepLabelssettings"));
    installerStepsSettingsButton.setFocusable(true);
    installerStepsSettingsButton.setMargin(new Insets(2, 2, 2, 2));
    installLabelsPanel = new LabelListPanel();
    installLabelsPanel.setInstaller(installSteps);
    installLabelsPanel.setActionListener(actionListener);
    addLabelButton = new ThemedButton(IAResourceBundle.getValue("Designer.Customizer.TPanelLF.addLabel"));
    addLabelButton.addActionListener(actionListener);
    editLabelButton = new ThemedButton(IAResourceBundle.getValue("Designer.Customizer.TPanelLF.editLabel"));
    editLabelButton.addActionListener(actionListener);
    removeLabelButton = new ThemedButton(IAResourceBundle.getValue("Designer.Customizer.TPanelLF.removeLabel"));
    removeLabelButton.addActionListener(actionListener);
    autoPopulateButton = new ThemedButton(IAResourceBundle.getValue("Designer.Customizer.TPanelLF.autoPopulate"));
    autoPopulateButton.addActionListener(actionListener);
    moveLabelUpButton = new ThemedButton(new ImageIcon(ResourceLocator.getResource("com/zerog/ia/designer/images/arrow_up.gif")));
    moveLabelUpButton.addActionListener(actionListener);
    moveLabelUpButton.setToolTipText(IAResourceBundle.getValue("Designer.Customizer.TPanelLF.moveLabelUp"));
    moveLabelDownButton = new ThemedButton(new ImageIcon(ResourceLocator.getResource("com/zerog/ia/designer/images/arrow_down.gif")));
    moveLabelDownButton.addActionListener(actionListener);
    moveLabelDownButton.setToolTipText(IAResourceBundle.getValue("Designer.Customizer.TPanelLF.moveLabelDown"));
    chooseIconsButton = new ThemedButton(IAResourceBundle.getValue("Designer.Customizer.TPanelLF.chooseIcons"));
    chooseIconsButton.addActionListener(actionListener);
    labelsPreviewButton = new ThemedButton(IAResourceBundle.getValue("Designer.Customizer.preview"));
    labelsPreviewButton.addActionListener(actionListener);
    this.autoPopulateLabelsCheckBox = new ThemedCheckBox(IAResourceBundle.getValue("Designer.Customizer.TPanelLF.autoPopulateLabels"));
    // This check box reports to the panel settings controller directly, not through the shared
    // actionListener.
    this.autoPopulateLabelsCheckBox.addActionListener(new ActionListener() {
      @Override
      public void actionPerformed(ActionEvent e) {
        TLookAndFeelPropertySheet.getPanelSettingsController(TLookAndFeelPropertySheet.this).fireAutoPopulateLabelsSettingsChanged();
      }
    });
    this.autoPopulateLabelsCheckBox.setFont(UiFonts.labelFont);
    this.allowLabelsTextWrapCheckBox = new ThemedCheckBox(IAResourceBundle.getValue("Designer.Customizer.TPanelLF.allowLabelsTextWrap"));
    this.allowLabelsTextWrapCheckBox.setFont(UiFonts.labelFont);
    this.allowLabelsTextWrapCheckBox.addActionListener(actionListener);

    installerStepsSettingsButton.addActionListener(actionListener);
    // The settings button carries two listeners: the shared actionListener and this one, which
    // refreshes the image UI on every click.
    installerStepsSettingsButton.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        TLookAndFeelPropertySheet.refreshImageUi(TLookAndFeelPropertySheet.this);
      }
    });

    // 17 is the value of GridBagConstraints.WEST, the constant the other add calls pass in this
    // slot.
    installerStepsPanel.add(installerStepsSettingsButton, 0, 0, 1, 1, 2, new Insets(0, 2, 0, 2), 17, 1.0, 1.0);
  }

  private void initPanels() {
    majorLayout();
    LayoutHelper.applyToDescendants(this);
  }

  /**
   * Needs initInstallerStepsPanel to have run first, because it places the list panel, buttons and
   * check boxes built there. Every call builds a new dialog, replaces installerStepsDialog and
   * shows it.
   */
  public void majorLayout() {
    LayoutPanel existingLabelPanel = new LayoutPanel();
    existingLabelPanel.setBackground(this.getBackground());
    LayoutPanel installerStepsOptions = new LayoutPanel();
    installerStepsOptions.setBackground(this.getBackground());
    TitledBorder tb = BorderFactory.createTitledBorder(new PanelBorder(), " " + IAResourceBundle.getValue("Designer.Customizer.TPanelLF.listOfLabelsForInstallSteps") + " ",
        TitledBorder.LEFT, TitledBorder.TOP, UiFonts.titleFont);
    installerStepsOptions.setBorder(tb);
    ButtonRowPanel labelButtonOptions2 = new ButtonRowPanel();
    // One row of two equal cells with a 5-pixel gap; each of the four button rows below pairs two
    // buttons this way.
    labelButtonOptions2.setLayout(new GridLayout(1, 2, 5, 0));
    labelButtonOptions2.add(addLabelButton);
    labelButtonOptions2.add(moveLabelUpButton);

    ButtonRowPanel labelButtonOptions1 = new ButtonRowPanel();
    labelButtonOptions1.setLayout(new GridLayout(1, 2, 5, 0));
    labelButtonOptions1.add(editLabelButton);
    labelButtonOptions1.add(moveLabelDownButton);

    ButtonRowPanel goodOptions = new ButtonRowPanel();
    goodOptions.setLayout(new GridLayout(1, 2, 5, 0));
    goodOptions.add(removeLabelButton);
    goodOptions.add(chooseIconsButton);

    ButtonRowPanel retryOptions = new ButtonRowPanel();
    retryOptions.setLayout(new GridLayout(1, 2, 5, 0));
    retryOptions.add(autoPopulateButton);
    retryOptions.add(labelsPreviewButton);

    // The list spans six rows so it sits beside rows 0 to 5 of column 2, where the four button
    // rows and two check boxes go; the OK panel takes row 6. The -2 top inset lifts the list 2
    // pixels.
    installerStepsOptions.add(installLabelsPanel, 0, 0, 1, 6, 1,
        new Insets(-2, 10, 0, 0), GridBagConstraints.WEST, 1.0, 1.0);
    installerStepsOptions.add(labelButtonOptions2, 2, 0, 0, 1, 2, new Insets(0, 10, 5, 10), GridBagConstraints.WEST, 0, 0);
    installerStepsOptions.add(labelButtonOptions1, 2, 1, 0, 1, 2, new Insets(0, 10, 5, 10), GridBagConstraints.WEST, 0, 0);
    installerStepsOptions.add(goodOptions, 2, 2, 0, 1, 2, new Insets(0, 10, 5, 10), GridBagConstraints.WEST, 0, 0);
    installerStepsOptions.add(retryOptions, 2, 3, 0, 1, 2, new Insets(0, 10, 0, 10), GridBagConstraints.WEST, 0, 0);
    installerStepsOptions.add(autoPopulateLabelsCheckBox, 2, 4, 0, 1, 2, new Insets(15, 5, 0, 10), GridBagConstraints.NORTHWEST, 0, 1);
    installerStepsOptions.add(allowLabelsTextWrapCheckBox, 2, 5, 0, 1, 2, new Insets(0, 5, 20, 10), GridBagConstraints.NORTHWEST, 0, 1);

    installerStepsDialog = new SettingsDialog(ResourceLocator.getFrameOf(installerStepsSettingsButton), "Installer Steps", false);
    installerStepsDialog.setSize(600, 350);
    installerStepsDialog.setResizable(true);
    ThemedButton okButton;
    okButton = new ThemedButton(IAResourceBundle.getValue("Designer.Customizer.ok"));

    okButton.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        // okButton is a local read inside this listener, so it must stay assigned exactly once.
        // The source check ties the refresh and dispose to this button alone, and
        // refreshSettingsUi runs before the settings model is disposed.
        if (e.getSource() == okButton) {
          TLookAndFeelPropertySheet.refreshSettingsUi(TLookAndFeelPropertySheet.this);
          TLookAndFeelPropertySheet.getSettingsModel(TLookAndFeelPropertySheet.this).dispose();
        }
      }
    });

    GridBagConstraints gbc = new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0,
        GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets(0, 0, 5, 0), 0, 0);

    JPanel panel = new JPanel();
    panel.add(okButton);

    gbc.gridx = 0;

    gbc.gridy = 1;
    gbc.gridwidth = 1;
    gbc.gridheight = 1;
    gbc.weightx = 0.0;
    gbc.weighty = 0.0;
    gbc.anchor = GridBagConstraints.SOUTHEAST;
    gbc.fill = GridBagConstraints.NONE;

    installerStepsOptions.add(panel, 2, 6, 0, 1, 2, new Insets(0, 5, 0, 10), GridBagConstraints.NORTHWEST, 0, 1);

    okButton.setDefaultButton(true);

    installerStepsDialog.addWindowListener(new WindowAdapter() {
      @Override
      public void windowClosing(WindowEvent wEvent) {
        // Closing the window disposes the settings model without calling refreshSettingsUi, so
        // only OK does that refresh.
        TLookAndFeelPropertySheet.getSettingsModel(TLookAndFeelPropertySheet.this).dispose();
      }
    });

    installerStepsDialog.getContentPane().add(installerStepsOptions);
    // Shown last, after the options panel is already in the content pane.
    installerStepsDialog.show();

  }

  /**
   * Builds a row of path field, "..." chooser, default button and preview in columns 0 to 3. Only
   * the path field has weight 1.0, so it takes all extra width.
   */
  private void initPreviewPanel() {
    this.buildTextStylePanel = new LayoutPanel();
    this.backgroundImagePathField = new NumberField();
    // On macOS only, the path field is switched to the label font.
    if (ZGUtil.MACOSX) {
      this.backgroundImagePathField.setFont(UiFonts.labelFont);
    }
    this.backgroundImageButton = new ThemedButton("...");
    this.backgroundImageButton.setMargin(new Insets(2, 2, 2, 2));
    this.backgroundImageButton.setToolTipText(IAResourceBundle.getValue("Designer.Customizer.choose"));
    this.backgroundImageOptionField = new ThemedButton(IAResourceBundle.getValue("Designer.Customizer.preview"));
    // This field holds the default-icon button with the "default" tooltip; the "..." chooser is
    // backgroundImageButton.
    this.backgroundImageBrowseButton = new JButton(new ImageIcon(ResourceLocator.getResource("com/zerog/ia/designer/images/defaultButtonIcon.png")));
    this.backgroundImageBrowseButton.setMargin(new Insets(2, 2, 2, 2));
    this.backgroundImageBrowseButton.setToolTipText(IAResourceBundle.getValue("Designer.Customizer.default"));
    this.backgroundImageBrowseButton.setFocusPainted(false);
    this.backgroundImageBrowseButton.setContentAreaFilled(false);

    backgroundImageButton.addActionListener(actionListener);
    backgroundImageOptionField.addActionListener(actionListener);
    backgroundImageBrowseButton.addActionListener(actionListener);
    buildTextStylePanel.add(this.backgroundImagePathField, 0, 0, 1, 1, 2, new Insets(0, 2, 0, 2), 17, 1.0, 1.0);
    buildTextStylePanel.add(this.backgroundImageButton, 1, 0, 1, 1, 0, new Insets(0, 0, 0, 0), 17, 0.0, 0.0);
    buildTextStylePanel.add(this.backgroundImageBrowseButton, 2, 0, 1, 1, 0, new Insets(0, 0, 0, 0), 17, 0.0, 0.0);
    buildTextStylePanel.add(this.backgroundImageOptionField, 3, 0, 1, 1, 0, new Insets(0, 0, 0, 0), 17, 0.0, 0.0);
  }

  private void initImagePanel() {
    this.defaultPanelImageOptions = new LayoutPanel();
    this.useImageCheckBox = new ThemedCheckBox(this.useImageForBackgroundText);
    this.useImageCheckBox.addActionListener(actionListener);
    this.defaultPanelImageOptions.add(this.useImageCheckBox, 0, 0, 1, 1, 2, new Insets(0, 0, 0, 2), 17, 1.0, 1.0);
  }

  private void initBackgroundPanel() {
    this.backgroundPanel = new LayoutPanel();
    // Both start as null and stay null when INSTALL_STEPS_FEATURE is off. The panel is then left
    // empty, so code reading these fields has to allow for null.
    backgroundBehaviorCombo = null;
    backgroundColorChooser = null;

    if (FeatureFlags.isEnabled(FeatureFlags.INSTALL_STEPS_FEATURE)) {
      backgroundBehaviorCombo = new OptionCombo();
      // Yes is added first and no second, so yes is index 0 and no is index 1; the other yes/no
      // combos in this class keep the same order.
      backgroundBehaviorCombo.addItem(yesOption);
      backgroundBehaviorCombo.addItem(noOptionText);
      backgroundColorChooser = new ColorChooser("", 0, Color.white, this);
      backgroundColorChooser.setBackground(this.getBackground());
      backgroundColorChooser.setFont(UiFonts.valueFont);
      // Each change is sent as a property change on the install-steps background settings, with a
      // null old value and the new int boxed as an Integer.
      backgroundColorChooser.setListener(new BackgroundSettingsListener() {
        public void setBehavior(int behavior) {
          TLookAndFeelPropertySheet.this.propertyChange(TLookAndFeelPropertySheet.this.getInstaller().getInstallFrameConfigurator().getInstallStepsBackgroundSettings(),
              "behavior", null, new Integer(behavior));
        }

        public void setColor(int colorRGB) {
          TLookAndFeelPropertySheet.this.propertyChange(TLookAndFeelPropertySheet.this.getInstaller().getInstallFrameConfigurator().getInstallStepsBackgroundSettings(),
              "colorRGB", null, new Integer(colorRGB));
        }
      });
      backgroundBehaviorCombo.addActionListener(actionListener);
    }
    // This checks the same flag as above, so the two components are added only in the run that
    // created them.
    if (FeatureFlags.isEnabled(FeatureFlags.INSTALL_STEPS_FEATURE)) {
      backgroundPanel.add(backgroundBehaviorCombo, 0, 0, 1, 1, 2, new Insets(0, 0, 0, 0), GridBagConstraints.WEST, 1.0, 1.0);
      backgroundPanel.add(backgroundColorChooser, 1, 0, 1, 1, 2, new Insets(0, 0, 0, 0), GridBagConstraints.WEST, 1.0, 1.0);
    }
  }

  private void initSecondYesNoPanel() {
    this.secondYesNoOptions = new LayoutPanel();
    this.secondYesNoCombo = new OptionCombo();
    this.secondYesNoCombo.addItem(yesOption);
    this.secondYesNoCombo.addItem(noOptionText);
    this.secondYesNoCombo.addActionListener(actionListener);
    this.secondYesNoOptions.add(this.secondYesNoCombo, 0, 0, 1, 1, 2, new Insets(0, 0, 0, 0), GridBagConstraints.WEST, 1.0, 1.0);
  }

  private void initFirstYesNoPanel() {
    this.beveledBorderOptions = new LayoutPanel();
    this.bevelCombo = new OptionCombo();
    this.bevelCombo.addItem(yesOption);
    this.bevelCombo.addItem(noOptionText);
    this.bevelCombo.addActionListener(actionListener);
    this.beveledBorderOptions.add(this.bevelCombo, 0, 0, 1, 1, 2, new Insets(0, 0, 0, 0), GridBagConstraints.WEST, 1.0, 1.0);
  }

  private void initSourcePanel() {
    this.additionsOptions = new LayoutPanel();
    this.additionsCombo = new OptionCombo();
    this.additionsCombo.addItem(IAResourceBundle.getValue("Designer.Customizer.TPanelLF.images"));
    this.additionsCombo.addItem(IAResourceBundle.getValue("Designer.Customizer.TPanelLF.listInstallerSteps"));
    // Index 1 is selected before actionListener is attached, so this starting choice is never
    // reported to it. Images is index 0 and the installer-steps list is index 1.
    this.additionsCombo.setSelectedIndex(1);
    this.additionsCombo.addActionListener(actionListener);
    this.additionsOptions.add(this.additionsCombo, 0, 0, 1, 1, 2, new Insets(0, 0, 0, 0), GridBagConstraints.WEST, 1.0, 1.0);
  }

  private void initUseBackgroundPanel() {
    this.useBackgroundOptions = new LayoutPanel();
    this.useBackgroundCombo = new OptionCombo();
    this.useBackgroundCombo.addItem(yesOption);
    this.useBackgroundCombo.addItem(noOptionText);
    this.useBackgroundCombo.addActionListener(actionListener);
    this.useBackgroundOptions.add(this.useBackgroundCombo, 0, 0, 1, 1, 2, new Insets(0, 0, 0, 0), GridBagConstraints.WEST, 1.0, 1.0);
  }

  private void initFrameSizePanel() {
    this.frameSizeOptions = new LayoutPanel();
    this.frameHeightLabel = new InfoLabel(IAResourceBundle.getValue("Designer.Customizer.TPanelLF.frameHeightLabel"));
    this.frameWidthLabel = new InfoLabel(IAResourceBundle.getValue("Designer.Customizer.TPanelLF.frameWidthLabel"));
    this.frameSizePixelsLabel = new InfoLabel(IAResourceBundle.getValue("Designer.Customizer.TPanelLF.frameSizePixelsLabel"));
    this.frameWidthField = new NumberField(5);
    this.frameWidthField.setSelectAllOnFocus(true);
    this.frameHeightField = new NumberField(5);
    this.frameHeightField.setSelectAllOnFocus(true);
    this.framePreviewButton = new ThemedButton(IAResourceBundle.getValue("Designer.Customizer.preview"));
    this.frameDefaultButton = new JButton(new ImageIcon(ResourceLocator.getResource("com/zerog/ia/designer/images/defaultButtonIcon.png")));
    this.frameDefaultButton.setMargin(new Insets(2, 2, 2, 2));
    this.frameDefaultButton.setToolTipText(IAResourceBundle.getValue("Designer.Customizer.default"));
    this.frameDefaultButton.setFocusPainted(false);
    this.frameDefaultButton.setContentAreaFilled(false);

    // Width and height edits go through the frameConfig change handler, not actionListener, so
    // frameConfig must be set before this method runs.
    this.frameWidthField.setChangeHandler(this.frameConfig);
    this.frameHeightField.setChangeHandler(this.frameConfig);
    this.frameDefaultButton.addActionListener(actionListener);
    this.framePreviewButton.addActionListener(actionListener);
    this.frameSizeOptions.add(this.frameWidthLabel, 1, 0, 1, 1, 0, new Insets(0, 3, 0, 5), GridBagConstraints.WEST, 0.0, 0.0);
    this.frameSizeOptions.add(this.frameWidthField, 2, 0, 1, 1, 0, new Insets(0, 0, 0, 5), GridBagConstraints.WEST, 0.0, 0.0);
    this.frameSizeOptions.add(this.frameHeightLabel, 3, 0, 1, 1, 0, new Insets(0, 0, 0, 5), GridBagConstraints.WEST, 0.0, 0.0);
    this.frameSizeOptions.add(this.frameHeightField, 4, 0, 1, 1, 0, new Insets(0, 0, 0, 5), GridBagConstraints.WEST, 0.0, 0.0);
    this.frameSizeOptions.add(this.frameSizePixelsLabel, 5, 0, 1, 1, 0, new Insets(0, 0, 0, 10), GridBagConstraints.WEST, 0.0, 0.0);
    this.frameSizeOptions.add(this.frameDefaultButton, 6, 0, 1, 1, 0, new Insets(0, 0, 0, 0), GridBagConstraints.WEST, 0.0, 0.0);
    this.frameSizeOptions.add(this.framePreviewButton, 7, 0, 1, 1, 0, new Insets(0, 0, 0, 0), GridBagConstraints.WEST, 0.0, 0.0);
    // The empty label in column 8 has weight 1.0 and takes the spare width, keeping the labels,
    // fields and buttons packed to the left.
    this.frameSizeOptions.add(new InfoLabel(""), 8, 0, 1, 1, 2, new Insets(0, 0, 0, 0), GridBagConstraints.WEST, 1.0, 1.0);
  }

  /*
   **  Lays out the choice between a bordered panel and no panel border
   */
  private void initBorderStylePanel() {
    this.borderOptions = new LayoutPanel();
    this.borderStyleCombo = new OptionCombo();
    this.borderStyleCombo.addItem(IAResourceBundle.getValue("Designer.Customizer.TPanelLF.borderedPanel"));
    this.borderStyleCombo.addItem(IAResourceBundle.getValue("Designer.Customizer.TPanelLF.noPanelBorder"));
    // This combo reports through itemListener, not the shared actionListener. The bordered panel
    // is index 0 and no border is index 1.
    this.borderStyleCombo.addItemListener(itemListener);
    this.borderOptions.add(this.borderStyleCombo, 0, 0, 1, 1, 2, new Insets(0, 0, 0, 0), GridBagConstraints.WEST, 1.0, 1.0);
  }

}
