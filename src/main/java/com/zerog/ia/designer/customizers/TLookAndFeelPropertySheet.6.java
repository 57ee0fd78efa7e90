package com.zerog.ia.designer.customizers;
import com.zerog.ia.designer.TaskCustomizer;
import com.zerog.ia.installer.Installer;
import com.zerog.ia.installer.MaintModeConfiguration;
import com.zerog.ia.installer.actions.InstallPanelAction;
import com.zerog.util.IAResourceBundle;
import com.zerog.util.ZGUtil;
import java.awt.Container;
import java.awt.Toolkit;
import java.util.Vector;
import javax.swing.JButton;
import unnamed.ActionButton;
import unnamed.ActionDashboard;
import unnamed.BehaviorChooser;
import unnamed.ColorScheme;
import unnamed.FeatureFlags;
import unnamed.InputField;
import unnamed.LabeledField;
import unnamed.OptionCombo;
import unnamed.SettingCheckBox;
import unnamed.StyledLabel;
import unnamed.TextActionEvent;
import unnamed.TextActionListener;
import unnamed.TitleColorChooser;

/**
 * Property sheet for the installer's look and feel and its maintenance-mode panel. The setup
 * methods copy configuration into the widgets, and the text listener copies edits back through
 * propertyChange.
 */
public class TLookAndFeelPropertySheet extends TaskCustomizer {
  private Vector items = new Vector<>();
  private String noOptionText = IAResourceBundle.getValue("Designer.PropertySheeet.noOption");
  private ActionDashboard actionDashboard;
  private TextActionListener textActionListener;
  private InputField firstInputField;
  private InputField secondInputField;
  private InputField thirdInputField;
  private LabeledField firstLabeledField;
  private LabeledField secondLabeledField;
  private LabeledField guiTitleField;
  private LabeledField guiInstructionsField;
  private LabeledField guiConfirmField;
  private LabeledField consoleTitleField;
  private LabeledField thirdLabeledField;
  private LabeledField fourthLabeledField;
  private LabeledField fifthLabeledField;
  private LabeledField sixthLabeledField;
  private LabeledField seventhLabeledField;
  private LabeledField eighthLabeledField;
  private LabeledField ninthLabeledField;
  private LabeledField tenthLabeledField;
  private boolean swingSelected;
  private SettingCheckBox swingUICheckBox;
  private SettingCheckBox consoleUICheckBox;
  private SettingCheckBox silentUICheckBox;
  private StyledLabel splashImageField;
  private ActionButton splashPrimaryButton;
  private JButton splashExtraButton;
  private ActionButton splashSecondaryButton;
  private StyledLabel consolePromptField;
  private SettingCheckBox useBackgroundImageCheckBox;
  private StyledLabel backgroundImageField;
  private ActionButton backgroundPrimaryButton;
  private JButton backgroundExtraButton;
  private ActionButton backgroundSecondaryButton;
  private SettingCheckBox fitHorizontallyCheckBox;
  private SettingCheckBox fitVerticallyCheckBox;
  private OptionCombo backgroundOptionCombo;
  private TitleColorChooser titleTextColorChooser;
  private BehaviorChooser panelBackgroundChooser;
  private OptionCombo bannerTextCombo;
  private OptionCombo panelBorderCombo;
  private StyledLabel frameWidthField;
  private StyledLabel frameHeightField;
  private ActionButton firstExtraButton;
  private ActionButton secondExtraButton;
  private StyledLabel stepTitleField;
  private StyledLabel instructionsField;
  private StyledLabel addLabelField;
  private StyledLabel addDescField;
  private StyledLabel addImageField;
  private StyledLabel remLabelField;
  private StyledLabel removeImageField;
  private StyledLabel remDescField;
  private StyledLabel repLabelField;
  private StyledLabel repDescField;
  private StyledLabel repairImageField;
  private StyledLabel uninstLabelField;
  private StyledLabel uninstDescField;
  private StyledLabel uninstallImageField;
  private Installer installer;

  /**
   * Loads the installer's look-and-feel settings into the widgets. The two image path labels are
   * overwritten only when reloadImagePaths is true; otherwise they keep their current text.
   * Enabled states depend on the Swing and console checkboxes after those are loaded.
   */
  public void setupGeneralUIsettings(boolean reloadImagePaths) {
    this.installer = this.getInstaller();
    if (this.getInstaller().getInstallFrameConfigurator().getZerogBannerUI()) {
      // Options are chosen by their localized label, so the combo's entries must be built from the
      // same resource keys to match.
      this.bannerTextCombo.selectOption(IAResourceBundle.getValue("Designer.Customizer.TPanelLF.grayBeveledText"));
    } else {
      this.bannerTextCombo.selectOption(IAResourceBundle.getValue("Designer.Customizer.TPanelLF.blackNonbeveledText"));
    }

    if (reloadImagePaths) {
      // Path and name are joined by plain concatenation with no separator, so "images/" and
      // "bg.png" give "images/bg.png". The maintenance images go through ZGUtil.makeFileSourcePath
      // instead.
      this.backgroundImageField.setText(this.installer.getInstallFrameConfigurator().getBackgroundImagePath() + this.installer.getInstallFrameConfigurator().getBackgroundImageName());
      this.splashImageField.setText(this.installer.getUserSplashPath() + this.installer.getUserSplashName());
    }

    this.swingUICheckBox.setSelected(this.installer.getSupportsSwingUI());
    this.consoleUICheckBox.setSelected(this.installer.getSupportsConsoleUI());
    this.silentUICheckBox.setSelected(this.installer.getSupportsSilentUI());
    this.useBackgroundImageCheckBox.setSelected(this.installer.getInstallFrameConfigurator().getUseBackgroundImage());
    this.fitHorizontallyCheckBox.setSelected(this.installer.getInstallFrameConfigurator().getFitBackgroundImageHorizontally());
    this.fitVerticallyCheckBox.setSelected(this.installer.getInstallFrameConfigurator().getFitBackgroundImageVertically());
    // This is read after the checkbox was loaded from the installer, so it reflects the stored
    // Swing support. Moving it above the setSelected calls would read the previous checkbox state.
    this.swingSelected = this.swingUICheckBox.isSelected();
    boolean consoleSelected = this.consoleUICheckBox.isSelected();
    // GUI splash texts are editable only while Swing UI is supported, but their values are loaded
    // either way.
    this.guiTitleField.getEditor().setEnabled(this.swingSelected);
    this.guiTitleField.setValue(this.getInstaller().getSplashScreenGUITitle());
    this.splashImageField.setForeground(this.swingSelected ? ColorScheme.getActiveColor() : ColorScheme.getInactiveColor());
    this.splashPrimaryButton.setEnabled(this.swingSelected);
    this.splashSecondaryButton.setEnabled(this.swingSelected);
    this.splashExtraButton.setEnabled(this.swingSelected);
    this.guiInstructionsField.getEditor().setEnabled(this.swingSelected);
    this.guiInstructionsField.setValue(this.getInstaller().getSplashScreenGUIInstructions());
    this.guiConfirmField.getEditor().setEnabled(this.swingSelected);
    this.guiConfirmField.setValue(this.getInstaller().getSplashScreenGUIConfirm());
    // Console title editing follows the console checkbox, independent of Swing.
    this.consoleTitleField.getEditor().setEnabled(consoleSelected);
    this.consoleTitleField.setValue(this.getInstaller().getSplashScreenConsoleTitle());
    // Without the flag, the prompt field keeps whatever text and enabled state it already had.
    if (FeatureFlags.isEnabled(FeatureFlags.CONSOLE_PROMPT)) {
      this.consolePromptField.setEnabled(consoleSelected);
      this.consolePromptField.setText(this.getInstaller().getSplashScreenConsolePrompt());
    }

    // With Swing on, the background controls follow the use-background checkbox. With Swing off
    // they are all disabled and greyed, whatever that checkbox holds.
    if (this.swingSelected) {
      this.useBackgroundImageCheckBox.setEnabled(true);
      boolean useBackgroundImage = this.useBackgroundImageCheckBox.isSelected();
      // When flag 15 is set, the combo's enabled state is left as it was.
      if (!FeatureFlags.isSet(15)) {
        this.backgroundOptionCombo.setEnabled(useBackgroundImage);
      }

      this.backgroundImageField.setForeground(useBackgroundImage ? ColorScheme.getActiveColor() : ColorScheme.getInactiveColor());
      this.backgroundPrimaryButton.setEnabled(useBackgroundImage);
      this.backgroundSecondaryButton.setEnabled(useBackgroundImage);
      this.backgroundExtraButton.setEnabled(useBackgroundImage);
      this.fitHorizontallyCheckBox.setEnabled(useBackgroundImage);
      this.fitVerticallyCheckBox.setEnabled(useBackgroundImage);
    } else {
      // swingSelected is always false in this branch, so every call here disables.
      this.useBackgroundImageCheckBox.setEnabled(this.swingSelected);
      // Same flag rule as above: with flag 15 set, the combo is not touched.
      if (!FeatureFlags.isSet(15)) {
        this.backgroundOptionCombo.setEnabled(this.swingSelected);
      }

      this.backgroundImageField.setForeground(this.swingSelected ? ColorScheme.getActiveColor() : ColorScheme.getInactiveColor());
      this.backgroundPrimaryButton.setEnabled(this.swingSelected);
      this.backgroundSecondaryButton.setEnabled(this.swingSelected);
      this.backgroundExtraButton.setEnabled(this.swingSelected);
      this.fitHorizontallyCheckBox.setEnabled(this.swingSelected);
      this.fitVerticallyCheckBox.setEnabled(this.swingSelected);
    }

    if (this.getInstaller().getInstallFrameConfigurator().getPanelBorder()) {
      // Uses the same label-based selection as the banner combo.
      this.panelBorderCombo.selectOption(IAResourceBundle.getValue("Designer.Customizer.TPanelLF.borderedPanel"));
    } else {
      this.panelBorderCombo.selectOption(IAResourceBundle.getValue("Designer.Customizer.TPanelLF.noPanelBorder"));
    }

    this.titleTextColorChooser.setUseSystemColor(this.getInstaller().getInstallFrameConfigurator().getUseSystemTitleTextColorRGB());
    this.titleTextColorChooser.setSelectedColor(this.getInstaller().getInstallFrameConfigurator().getTitleTextColor());
    this.panelBackgroundChooser.setBackgroundSettings(this.getInstaller().getInstallFrameConfigurator().getInstallPanelBackgroundSettings());
    // Dimensions are shown as decimal text, for example 480 becomes "480". The text listener
    // parses them back with Integer.
    this.frameHeightField.setText(String.valueOf(this.getInstaller().getInstallFrameConfigurator().getInstallFrameHeight()));
    this.frameWidthField.setText(String.valueOf(this.getInstaller().getInstallFrameConfigurator().getInstallFrameWidth()));
  }

  /**
   * Loads the maintenance-mode panel texts and image paths. Each text that is null, empty or
   * whitespace only, such as "   ", shows InstallPanelAction.NONE_YET in the placeholder color.
   * Any other value is shown as stored, untrimmed, in the active color.
   */
  private void setupMaintModeSettings() {
    this.installer = this.getInstaller();
    MaintModeConfiguration maintModeConfigs = this.getInstaller().getMaintModeConfigs();
    String stepTitle = maintModeConfigs.getRuntimePanelSettings().getStepTitle();
    if (stepTitle != null && !stepTitle.trim().equals("")) {
      this.stepTitleField.setText(stepTitle);
      this.stepTitleField.setForeground(ColorScheme.getActiveColor());
    } else {
      this.stepTitleField.setText(InstallPanelAction.NONE_YET);
      this.stepTitleField.setForeground(ColorScheme.getPlaceholderColor());
    }

    String instructions = maintModeConfigs.getRuntimePanelSettings().getInstructions();
    if (instructions != null && !instructions.trim().equals("")) {
      this.instructionsField.setText(instructions);
      this.instructionsField.setForeground(ColorScheme.getActiveColor());
    } else {
      this.instructionsField.setText(InstallPanelAction.NONE_YET);
      this.instructionsField.setForeground(ColorScheme.getPlaceholderColor());
    }

    String addLabel = maintModeConfigs.getRuntimePanelSettings().getAddLabel();
    if (addLabel != null && !addLabel.trim().equals("")) {
      this.addLabelField.setText(addLabel);
      this.addLabelField.setForeground(ColorScheme.getActiveColor());
    } else {
      this.addLabelField.setText(InstallPanelAction.NONE_YET);
      this.addLabelField.setForeground(ColorScheme.getPlaceholderColor());
    }

    String addDesc = maintModeConfigs.getRuntimePanelSettings().getAddDesc();
    if (addDesc != null && !addDesc.trim().equals("")) {
      this.addDescField.setText(addDesc);
      this.addDescField.setForeground(ColorScheme.getActiveColor());
    } else {
      this.addDescField.setText(InstallPanelAction.NONE_YET);
      this.addDescField.setForeground(ColorScheme.getPlaceholderColor());
    }

    String remLabel = maintModeConfigs.getRuntimePanelSettings().getRemLabel();
    if (remLabel != null && !remLabel.trim().equals("")) {
      this.remLabelField.setText(remLabel);
      this.remLabelField.setForeground(ColorScheme.getActiveColor());
    } else {
      this.remLabelField.setText(InstallPanelAction.NONE_YET);
      this.remLabelField.setForeground(ColorScheme.getPlaceholderColor());
    }

    String remDesc = maintModeConfigs.getRuntimePanelSettings().getRemDesc();
    if (remDesc != null && !remDesc.trim().equals("")) {
      this.remDescField.setText(remDesc);
      this.remDescField.setForeground(ColorScheme.getActiveColor());
    } else {
      this.remDescField.setText(InstallPanelAction.NONE_YET);
      this.remDescField.setForeground(ColorScheme.getPlaceholderColor());
    }

    String repLabel = maintModeConfigs.getRuntimePanelSettings().getRepLabel();
    if (repLabel != null && !repLabel.trim().equals("")) {
      this.repLabelField.setText(repLabel);
      this.repLabelField.setForeground(ColorScheme.getActiveColor());
    } else {
      this.repLabelField.setText(InstallPanelAction.NONE_YET);
      this.repLabelField.setForeground(ColorScheme.getPlaceholderColor());
    }

    String repDesc = maintModeConfigs.getRuntimePanelSettings().getRepDesc();
    if (repDesc != null && !repDesc.trim().equals("")) {
      this.repDescField.setText(repDesc);
      this.repDescField.setForeground(ColorScheme.getActiveColor());
    } else {
      this.repDescField.setText(InstallPanelAction.NONE_YET);
      this.repDescField.setForeground(ColorScheme.getPlaceholderColor());
    }

    String uninstLabel = maintModeConfigs.getRuntimePanelSettings().getUninstLabel();
    if (uninstLabel != null && !uninstLabel.trim().equals("")) {
      this.uninstLabelField.setText(uninstLabel);
      this.uninstLabelField.setForeground(ColorScheme.getActiveColor());
    } else {
      this.uninstLabelField.setText(InstallPanelAction.NONE_YET);
      this.uninstLabelField.setForeground(ColorScheme.getPlaceholderColor());
    }

    String uninstDesc = maintModeConfigs.getRuntimePanelSettings().getUninstDesc();
    if (uninstDesc != null && !uninstDesc.trim().equals("")) {
      this.uninstDescField.setText(uninstDesc);
      this.uninstDescField.setForeground(ColorScheme.getActiveColor());
    } else {
      this.uninstDescField.setText(InstallPanelAction.NONE_YET);
      this.uninstDescField.setForeground(ColorScheme.getPlaceholderColor());
    }

    // Image fields get no placeholder; whatever makeFileSourcePath returns for the path and name
    // is shown.
    this.addImageField.setText(ZGUtil.makeFileSourcePath(maintModeConfigs.getRuntimePanelSettings().getAddImagePath(), maintModeConfigs.getRuntimePanelSettings().getAddImageName()));
    this.removeImageField.setText(ZGUtil.makeFileSourcePath(maintModeConfigs.getRuntimePanelSettings().getRemoveImagePath(), maintModeConfigs.getRuntimePanelSettings().getRemImageName()));
    this.repairImageField.setText(ZGUtil.makeFileSourcePath(maintModeConfigs.getRuntimePanelSettings().getRepairImagePath(), maintModeConfigs.getRuntimePanelSettings().getRepImageName()));
    this.uninstallImageField.setText(ZGUtil.makeFileSourcePath(maintModeConfigs.getRuntimePanelSettings().getUninstallImagePath(), maintModeConfigs.getRuntimePanelSettings().getUninstImageName()));
  }

  /**
   * Sets the enabled state of every component below the container, depth first. Containers are
   * enabled themselves and then descended into. Every Swing JComponent is a Container, so leaves
   * normally take the first branch as well. A null container does nothing, and the recursion depth
   * equals the nesting depth of the tree.
   */
  public void setComponentState(Container container, boolean enabled) {
    if (container == null) {
      return;
    }

    int componentCount = container.getComponentCount();
    for(int i = 0; i < componentCount; ++i) {
      if (container.getComponent(i) instanceof Container) {
        container.getComponent(i).setEnabled(enabled);
        this.setComponentState((Container)container.getComponent(i), enabled);
      } else {
        container.getComponent(i).setEnabled(enabled);
      }
    }

  }

  // Writes edited text values back into the installer configuration.
  private void createTextActionListener() {
    // Dispatches on the identity of the event source, and only the first matching branch runs. The
    // two frame size fields are written back only when their text is non-null and non-empty; empty
    // text is ignored without a beep. The old value passed to propertyChange is always null.
    this.textActionListener = new TextActionListener() {
      public void textActionPerformed(TextActionEvent event) {
        if (event.getSource() == TLookAndFeelPropertySheet.accessFrameHeightField(TLookAndFeelPropertySheet.this) && TLookAndFeelPropertySheet.accessFrameHeightField(TLookAndFeelPropertySheet.this).getText() != null && TLookAndFeelPropertySheet.accessFrameHeightField(TLookAndFeelPropertySheet.this).getText().length() > 0) {
          String text = TLookAndFeelPropertySheet.accessFrameHeightField(TLookAndFeelPropertySheet.this).getText();

          try {
            // The text is parsed with Integer, so "600" is stored as 600, while "600px" or "6.5"
            // throws NumberFormatException. The catch turns that into a beep and leaves the
            // configured height unchanged. Any exception from propertyChange itself is swallowed
            // the same way.
            TLookAndFeelPropertySheet.this.propertyChange(TLookAndFeelPropertySheet.this.getInstaller().getInstallFrameConfigurator(), "installFrameHeight", null, new Integer(text));
          } catch (Exception e) {
            Toolkit.getDefaultToolkit().beep();
          }
        } else if (event.getSource() == TLookAndFeelPropertySheet.accessFrameWidthField(TLookAndFeelPropertySheet.this) && TLookAndFeelPropertySheet.accessFrameWidthField(TLookAndFeelPropertySheet.this).getText() != null && TLookAndFeelPropertySheet.accessFrameWidthField(TLookAndFeelPropertySheet.this).getText().length() > 0) {
          String text = TLookAndFeelPropertySheet.accessFrameWidthField(TLookAndFeelPropertySheet.this).getText();

          try {
            // Same parse rule as the height: "800" becomes 800, and anything Integer rejects only
            // beeps.
            TLookAndFeelPropertySheet.this.propertyChange(TLookAndFeelPropertySheet.this.getInstaller().getInstallFrameConfigurator(), "installFrameWidth", null, new Integer(text));
          } catch (Exception e) {
            Toolkit.getDefaultToolkit().beep();
          }
        } else if (event.getSource() == TLookAndFeelPropertySheet.accessGuiTitleField(TLookAndFeelPropertySheet.this).getEditor()) {
          TLookAndFeelPropertySheet.this.propertyChange(TLookAndFeelPropertySheet.this.getInstaller(), "splashScreenGUITitle", null, TLookAndFeelPropertySheet.accessGuiTitleField(TLookAndFeelPropertySheet.this).getValue());
        } else if (event.getSource() == TLookAndFeelPropertySheet.accessGuiInstructionsField(TLookAndFeelPropertySheet.this).getEditor()) {
          TLookAndFeelPropertySheet.this.propertyChange(TLookAndFeelPropertySheet.this.getInstaller(), "splashScreenGUIInstructions", null, TLookAndFeelPropertySheet.accessGuiInstructionsField(TLookAndFeelPropertySheet.this).getValue());
        } else if (event.getSource() == TLookAndFeelPropertySheet.accessGuiConfirmField(TLookAndFeelPropertySheet.this).getEditor()) {
          TLookAndFeelPropertySheet.this.propertyChange(TLookAndFeelPropertySheet.this.getInstaller(), "splashScreenGUIConfirm", null, TLookAndFeelPropertySheet.accessGuiConfirmField(TLookAndFeelPropertySheet.this).getValue());
        } else if (event.getSource() == TLookAndFeelPropertySheet.accessConsoleTitleField(TLookAndFeelPropertySheet.this).getEditor()) {
          TLookAndFeelPropertySheet.this.propertyChange(TLookAndFeelPropertySheet.this.getInstaller(), "splashScreenConsoleTitle", null, TLookAndFeelPropertySheet.accessConsoleTitleField(TLookAndFeelPropertySheet.this).getValue());
        } else if (event.getSource() == TLookAndFeelPropertySheet.accessConsolePromptField(TLookAndFeelPropertySheet.this)) {
          TLookAndFeelPropertySheet.this.propertyChange(TLookAndFeelPropertySheet.this.getInstaller(), "splashScreenConsolePrompt", null, TLookAndFeelPropertySheet.accessConsolePromptField(TLookAndFeelPropertySheet.this).getText());
        } else if (event.getSource() == TLookAndFeelPropertySheet.accessStepTitleField(TLookAndFeelPropertySheet.this)) {
          // Maintenance-mode texts are written to the runtime panel settings of the maintenance
          // configuration, not to the installer.
          TLookAndFeelPropertySheet.this.propertyChange(TLookAndFeelPropertySheet.this.getInstaller().getMaintModeConfigs().getRuntimePanelSettings(), "stepTitle", null, TLookAndFeelPropertySheet.accessStepTitleField(TLookAndFeelPropertySheet.this).getText());
          // The field may still show the NONE_YET placeholder in the placeholder color, so once a
          // value is committed it switches to the active color.
          TLookAndFeelPropertySheet.accessStepTitleField(TLookAndFeelPropertySheet.this).setForeground(ColorScheme.getActiveColor());
        } else if (event.getSource() == TLookAndFeelPropertySheet.accessInstructionsField(TLookAndFeelPropertySheet.this)) {
          TLookAndFeelPropertySheet.this.propertyChange(TLookAndFeelPropertySheet.this.getInstaller().getMaintModeConfigs().getRuntimePanelSettings(), "instructions", null, TLookAndFeelPropertySheet.accessInstructionsField(TLookAndFeelPropertySheet.this).getText());
          TLookAndFeelPropertySheet.accessInstructionsField(TLookAndFeelPropertySheet.this).setForeground(ColorScheme.getActiveColor());
        } else if (event.getSource() == TLookAndFeelPropertySheet.accessAddLabelField(TLookAndFeelPropertySheet.this)) {
          TLookAndFeelPropertySheet.this.propertyChange(TLookAndFeelPropertySheet.this.getInstaller().getMaintModeConfigs().getRuntimePanelSettings(), "addLabel", null, TLookAndFeelPropertySheet.accessAddLabelField(TLookAndFeelPropertySheet.this).getText());
          TLookAndFeelPropertySheet.accessAddLabelField(TLookAndFeelPropertySheet.this).setForeground(ColorScheme.getActiveColor());
        } else if (event.getSource() == TLookAndFeelPropertySheet.accessAddDescField(TLookAndFeelPropertySheet.this)) {
          TLookAndFeelPropertySheet.this.propertyChange(TLookAndFeelPropertySheet.this.getInstaller().getMaintModeConfigs().getRuntimePanelSettings(), "addDesc", null, TLookAndFeelPropertySheet.accessAddDescField(TLookAndFeelPropertySheet.this).getText());
          TLookAndFeelPropertySheet.accessAddDescField(TLookAndFeelPropertySheet.this).setForeground(ColorScheme.getActiveColor());
        } else if (event.getSource() == TLookAndFeelPropertySheet.accessRemLabelField(TLookAndFeelPropertySheet.this)) {
          TLookAndFeelPropertySheet.this.propertyChange(TLookAndFeelPropertySheet.this.getInstaller().getMaintModeConfigs().getRuntimePanelSettings(), "remLabel", null, TLookAndFeelPropertySheet.accessRemLabelField(TLookAndFeelPropertySheet.this).getText());
          TLookAndFeelPropertySheet.accessRemLabelField(TLookAndFeelPropertySheet.this).setForeground(ColorScheme.getActiveColor());
        } else if (event.getSource() == TLookAndFeelPropertySheet.accessRemDescField(TLookAndFeelPropertySheet.this)) {
          TLookAndFeelPropertySheet.this.propertyChange(TLookAndFeelPropertySheet.this.getInstaller().getMaintModeConfigs().getRuntimePanelSettings(), "remDesc", null, TLookAndFeelPropertySheet.accessRemDescField(TLookAndFeelPropertySheet.this).getText());
          TLookAndFeelPropertySheet.accessRemDescField(TLookAndFeelPropertySheet.this).setForeground(ColorScheme.getActiveColor());
        } else if (event.getSource() == TLookAndFeelPropertySheet.accessRepLabelField(TLookAndFeelPropertySheet.this)) {
          TLookAndFeelPropertySheet.this.propertyChange(TLookAndFeelPropertySheet.this.getInstaller().getMaintModeConfigs().getRuntimePanelSettings(), "repLabel", null, TLookAndFeelPropertySheet.accessRepLabelField(TLookAndFeelPropertySheet.this).getText());
          TLookAndFeelPropertySheet.accessRepLabelField(TLookAndFeelPropertySheet.this).setForeground(ColorScheme.getActiveColor());
        } else if (event.getSource() == TLookAndFeelPropertySheet.accessRepDescField(TLookAndFeelPropertySheet.this)) {
          TLookAndFeelPropertySheet.this.propertyChange(TLookAndFeelPropertySheet.this.getInstaller().getMaintModeConfigs().getRuntimePanelSettings(), "repDesc", null, TLookAndFeelPropertySheet.accessRepDescField(TLookAndFeelPropertySheet.this).getText());
          TLookAndFeelPropertySheet.accessRepDescField(TLookAndFeelPropertySheet.this).setForeground(ColorScheme.getActiveColor());
        } else if (event.getSource() == TLookAndFeelPropertySheet.accessUninstLabelField(TLookAndFeelPropertySheet.this)) {
          TLookAndFeelPropertySheet.this.propertyChange(TLookAndFeelPropertySheet.this.getInstaller().getMaintModeConfigs().getRuntimePanelSettings(), "uninstLabel", null, TLookAndFeelPropertySheet.accessUninstLabelField(TLookAndFeelPropertySheet.this).getText());
          TLookAndFeelPropertySheet.accessUninstLabelField(TLookAndFeelPropertySheet.this).setForeground(ColorScheme.getActiveColor());
        } else if (event.getSource() == TLookAndFeelPropertySheet.accessUninstDescField(TLookAndFeelPropertySheet.this)) {
          TLookAndFeelPropertySheet.this.propertyChange(TLookAndFeelPropertySheet.this.getInstaller().getMaintModeConfigs().getRuntimePanelSettings(), "uninstDesc", null, TLookAndFeelPropertySheet.accessUninstDescField(TLookAndFeelPropertySheet.this).getText());
          TLookAndFeelPropertySheet.accessUninstDescField(TLookAndFeelPropertySheet.this).setForeground(ColorScheme.getActiveColor());
        }

      }
    };
  }
}
