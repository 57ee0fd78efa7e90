package com.zerog.ia.designer.customizers;
import com.zerog.ia.designer.TaskCustomizer;
import com.zerog.ia.designer.gui.DialogAddToList;
import com.zerog.ia.designer.util.DesignerUtil;
import com.zerog.ia.designer.util.InstallerPreview;
import com.zerog.ia.installer.Installer;
import com.zerog.ia.installer.MaintenenceModeRuntimePanelSettings;
import com.zerog.ia.installer.util.ZGPathManager;
import com.zerog.util.IAResourceBundle;
import com.zerog.util.ZGUtil;
import java.awt.Component;
import java.awt.Frame;
import java.awt.Image;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.IOException;
import java.util.Locale;
import java.util.Vector;
import javax.swing.JButton;

import unnamed.MirebexPlatformInfo;
import unnamed.MirebexPlatformInfoFactory;
import unnamed.MirebexIconButton;
import unnamed.MirebexIconChooser;
import unnamed.MirebexFrameConfiguratorDialog;
import unnamed.MirebexFileChooser;
import unnamed.MirebexSettingGroup;
import unnamed.MirebexDashboard;
import unnamed.MirebexSettingChoice;
import unnamed.MirebexSplashScreens;
import unnamed.MirebexGuiUtil;
import unnamed.MirebexCustomizerView;
import unnamed.MirebexSplashDialog;
import unnamed.MirebexImageButton;
import unnamed.MirebexCheckBox;
import unnamed.MirebexListBox;
import unnamed.MirebexButton;
import unnamed.MirebexConfirmDialog;
import unnamed.MirebexPreviewButton;
import unnamed.MirebexFile;

/**
 * Customizer for the installer's look-and-feel settings. Each change is written to the current
 * installer or its frame configurator, then the matching setup method rebuilds the affected part
 * of the sheet.
 */
public class TLookAndFeelPropertySheet extends TaskCustomizer
{
    private Vector firstItems = new Vector<>();
    private Vector labelNames = new Vector<>();
    private Vector items = new Vector<>();
    private String yesOption = IAResourceBundle.getValue("Designer.PropertySheeet.yesOption");
    private String noOptionText = IAResourceBundle.getValue("Designer.PropertySheeet.noOption");
    private MirebexDashboard actionDashboard;
    private ActionListener actionListener;
    private MirebexCustomizerView customizerView;
    private MirebexSettingGroup addFeaturesGroup;
    private MirebexSettingGroup removeFeaturesGroup;
    private MirebexSettingGroup repairFeaturesGroup;
    private MirebexSettingChoice additionsTypeToPanels;
    private MirebexSettingChoice backgroundImageChooser;
    private MirebexSettingChoice backgroundModeChoice;
    private MirebexSettingGroup uninstallGroup;
    private MirebexSettingGroup bannerDialog;
    private MirebexSettingGroup autoPopulateTarget;
    private MirebexSettingChoice horizontalFitChoice;
    private MirebexSettingChoice verticalFitChoice;
    private MirebexSettingChoice splashImageChoice;
    private MirebexSettingChoice splashModeChoice;
    private MirebexSettingChoice uiModeChoice;
    private MirebexSettingChoice consoleModeChoice;
    private MirebexSettingChoice silentModeChoice;
    private MirebexSettingChoice frameSizeChoice;
    private MirebexSettingGroup backgroundDialog;
    private MirebexSettingGroup imageDialog;
    private MirebexSettingGroup maintenanceModeGroup;
    private MirebexSettingGroup defaultPanelImageGroup;
    private MirebexSettingGroup supportFlagGroup;
    private MirebexSettingChoice titleColorChoice;
    private MirebexSettingChoice decorationTypeChoice;
    private MirebexSettingChoice decorationStyleChoice;
    private MirebexSettingChoice bevelChoice;
    private MirebexSettingChoice resizeChoice;
    private MirebexSettingChoice wrapChoice;
    private MirebexSettingChoice stepsChoice;
    private MirebexSettingChoice labelChoice;
    private MirebexSettingChoice labelOrderChoice;
    private MirebexSettingChoice labelImageChoice;
    private MirebexSettingChoice labelColorChoice;
    private MirebexSettingChoice populateChoice;
    private MirebexSettingChoice addFeaturesTitle;
    private MirebexSettingChoice addFeaturesDescription;
    private MirebexSettingChoice addFeaturesIcon;
    private MirebexSettingChoice progressChoice;
    /**
     * Starts at -1, before any label has been chosen in the selector.
     */
    private int selectedLabelIndex = -1;
    private boolean busy;
    private boolean decorationEnabled;
    private MirebexButton choosePanel;
    private MirebexCheckBox useBackgroundCheck;
    private MirebexCheckBox fitHorizontalCheck;
    private MirebexCheckBox fitVerticalCheck;
    private MirebexButton imagePanel;
    private MirebexPreviewButton pathField;
    private MirebexImageButton borderSettingsPanel;
    private JButton defaultButton;
    private MirebexImageButton browseButton;
    private MirebexButton backgroundImageOptions;
    private MirebexPreviewButton consoleOptionsField;
    private MirebexButton backgroundFileOptions;
    private MirebexCheckBox wrapLabelsCheck;
    private MirebexButton progressOptionsPanel;
    private MirebexPreviewButton backgroundField;
    private MirebexImageButton backgroundChooseButton;
    private JButton backgroundDefaultButton;
    private MirebexImageButton addImageButton;
    private MirebexButton maintenancePanel;
    private MirebexCheckBox useLabelImageCheck;
    private MirebexCheckBox systemColorCheck;
    private MirebexButton colorPanel;
    private MirebexListBox optionCombo;
    private MirebexButton behaviorPanel;
    private MirebexIconChooser imageChooser;
    private MirebexButton installerIconPanel;
    private MirebexIconButton behaviorChooser;
    private MirebexCheckBox autoPopulateLabelsCheckBox;
    /**
     * Used only by the two icon-file branches below, so it must hold the launcher names before
     * either runs. A null array throws inside their try blocks, which catch only IOException and
     * InterruptedException, so the exception leaves the handler.
     */
    public String[] exeNames;
    
    /**
     * Builds the one listener shared by all controls on this sheet. It dispatches on the identity
     * of the event source, so each getter must return the same instance that had this listener
     * added.
     */
    private void initActionListener() {
        this.actionListener = new ActionListener() {
            private final String imagesDirectory = "com/zerog/ia/installer/images/";
            private final String addFeatureImageName = "addfeature.png";
            private final String removeFeatureImageName = "removefeature.png";
            private final String repairProductImageName = "repairproduct.png";
            private final String uninstallImageName = "uninstall.png";
            
            @Override
            public void actionPerformed(final ActionEvent evt) {
                // This fires on every action, before the sender is checked, so auto-populate
                // listeners are told of a change even for controls unrelated to labels.
                getPanelSettingsController(TLookAndFeelPropertySheet.this).fireAutoPopulateLabelsSettingsChanged();
                final Component sender = (Component)evt.getSource();
                // The current installer is re-read on every event, so each branch below edits the
                // project shown now and not one cached when the listener was built.
                setInstaller(TLookAndFeelPropertySheet.this, TLookAndFeelPropertySheet.this.currentInstaller());
                if (sender == getUseDefaultRadio(TLookAndFeelPropertySheet.this)) {
                    getInstaller(TLookAndFeelPropertySheet.this).getInstallFrameConfigurator().setUseBackgroundImage(getUseDefaultRadio(TLookAndFeelPropertySheet.this).isSelected());
                    // The setter above writes the value. This propertyChange passes no name or
                    // values and only reports that the installer changed.
                    TLookAndFeelPropertySheet.this.propertyChange(getInstaller(TLookAndFeelPropertySheet.this), null, null, null);
                    TLookAndFeelPropertySheet.this.setupGeneralUIsettings(true);
                    refreshSettingsUi(TLookAndFeelPropertySheet.this);
                }
                else if (sender == getSameAsInstallerRadio(TLookAndFeelPropertySheet.this)) {
                    getInstaller(TLookAndFeelPropertySheet.this).getInstallFrameConfigurator().setFitBackgroundImageHorizontally(getSameAsInstallerRadio(TLookAndFeelPropertySheet.this).isSelected());
                    TLookAndFeelPropertySheet.this.propertyChange(getInstaller(TLookAndFeelPropertySheet.this), null, null, null);
                }
                else if (sender == getUseImageRadio(TLookAndFeelPropertySheet.this)) {
                    getInstaller(TLookAndFeelPropertySheet.this).getInstallFrameConfigurator().setFitBackgroundImageVertically(getUseImageRadio(TLookAndFeelPropertySheet.this).isSelected());
                    TLookAndFeelPropertySheet.this.propertyChange(getInstaller(TLookAndFeelPropertySheet.this), null, null, null);
                }
                else if (sender == getRemoveImageButton(TLookAndFeelPropertySheet.this)) {
                    // A non-null result holds the directory at index 0 and the file name at index
                    // 1. Null leaves the background image unchanged and skips the refresh below.
                    final String[] namepath = pickImage(TLookAndFeelPropertySheet.this);
                    if (namepath != null) {
                        getInstaller(TLookAndFeelPropertySheet.this).getInstallFrameConfigurator().setBackgroundImagePath(namepath[0]);
                        getInstaller(TLookAndFeelPropertySheet.this).getInstallFrameConfigurator().setBackgroundImageName(namepath[1]);
                        TLookAndFeelPropertySheet.this.propertyChange(getInstaller(TLookAndFeelPropertySheet.this), null, null, null);
                        TLookAndFeelPropertySheet.this.setupGeneralUIsettings(true);
                    }
                }
                else if (sender == getChooseImageButton(TLookAndFeelPropertySheet.this)) {
                    if (askDefaultImage(TLookAndFeelPropertySheet.this)) {
                        getInstaller(TLookAndFeelPropertySheet.this).getInstallFrameConfigurator().resetBackgroundImageToDefault();
                        TLookAndFeelPropertySheet.this.propertyChange(getInstaller(TLookAndFeelPropertySheet.this), null, null, null);
                        TLookAndFeelPropertySheet.this.setupGeneralUIsettings(true);
                    }
                }
                else if (sender == getImageSettingsPanel(TLookAndFeelPropertySheet.this) || sender == getBackgroundSettingsPanel(TLookAndFeelPropertySheet.this)) {
                    // The preview is always anchored to the image settings panel, even when the
                    // background panel sent the event.
                    InstallerPreview.showPreview(getImageSettingsPanel(TLookAndFeelPropertySheet.this), IAResourceBundle.getValue("Designer.Customizer.TPanelLF.installerBackgroundImagePreview"), getInstaller(TLookAndFeelPropertySheet.this).getInstallFrameConfigurator(), null, null, null, -1);
                    TLookAndFeelPropertySheet.this.setupGeneralUIsettings(true);
                }
                else if (sender == getBorderSettingsPanel(TLookAndFeelPropertySheet.this)) {
                    final String[] newimage = pickImage(TLookAndFeelPropertySheet.this);
                    if (newimage != null) {
                        // The path is sent before the name, and applySplashSettings then receives
                        // the same pair, so the stored properties and the applied splash agree.
                        TLookAndFeelPropertySheet.this.propertyChange(getInstaller(TLookAndFeelPropertySheet.this), "userSplashPath", null, newimage[0]);
                        TLookAndFeelPropertySheet.this.propertyChange(getInstaller(TLookAndFeelPropertySheet.this), "userSplashName", null, newimage[1]);
                        applySplashSettings(TLookAndFeelPropertySheet.this, getInstaller(TLookAndFeelPropertySheet.this), newimage[0], newimage[1]);
                        TLookAndFeelPropertySheet.this.setupGeneralUIsettings(true);
                    }
                    // This refresh runs even when no image was picked, so the UI is resynced
                    // either way.
                    refreshSettingsUi(TLookAndFeelPropertySheet.this);
                }
                else if (sender == getAddFeaturesButton(TLookAndFeelPropertySheet.this)) {
                    if (askDefaultImage(TLookAndFeelPropertySheet.this)) {
                        TLookAndFeelPropertySheet.this.propertyChange(getInstaller(TLookAndFeelPropertySheet.this), "userSplashPath", null, Installer.getDefaultUserSplashPath());
                        TLookAndFeelPropertySheet.this.propertyChange(getInstaller(TLookAndFeelPropertySheet.this), "userSplashName", null, Installer.getDefaultUserSplashName());
                        applySplashSettings(TLookAndFeelPropertySheet.this, getInstaller(TLookAndFeelPropertySheet.this), Installer.getDefaultUserSplashPath(), Installer.getDefaultUserSplashName());
                        TLookAndFeelPropertySheet.this.setupGeneralUIsettings(true);
                    }
                    refreshSettingsUi(TLookAndFeelPropertySheet.this);
                }
                else if (sender == getRemoveFeaturesButton(TLookAndFeelPropertySheet.this)) {
                    // The path is the stored splash path, a separator, then the name, with
                    // variables substituted last. For example, "images" and "splash.png" give
                    // "images/splash.png" on Unix before substitution.
                    final Image image = MirebexGuiUtil.loadImage(ZGPathManager.getInstance().getSubstitutedFilePath(getInstaller(TLookAndFeelPropertySheet.this).getUserSplashPath() + File.separator + getInstaller(TLookAndFeelPropertySheet.this).getUserSplashName()), sender);
                    final Frame frame = MirebexGuiUtil.getParentFrame(sender);
                    final MirebexSplashDialog dialog = MirebexSplashScreens.createSplashDialog(getInstaller(TLookAndFeelPropertySheet.this).getSplashScreenGUITitle(), getInstaller(TLookAndFeelPropertySheet.this).getSplashScreenGUIConfirm(), getInstaller(TLookAndFeelPropertySheet.this).getSplashScreenGUIInstructions(), image, new Locale[] { Locale.ENGLISH, Locale.FRENCH }, frame);
                    // The frame is disabled before the splash dialog is shown. The polling thread
                    // started below is the only place in this branch that enables it again, so
                    // that thread must start on every path that reaches this line, or the designer
                    // window stays disabled.
                    frame.setEnabled(false);
                    dialog.setVisible(true);
                    // Keep the owner frame disabled until the splash dialog is closed.
                    new Thread() {
                        @Override
                        public void run() {
                            while (dialog.isVisible()) {
                                try {
                                    // Exceptions from sleep are swallowed so an interrupt cannot
                                    // end the loop early. Leaving the loop early would skip the
                                    // re-enable below.
                                    sleep(1L);
                                }
                                catch (Exception ex) {}
                            }
                            frame.setEnabled(true);
                            frame.toFront();
                        }
                    }.start();
                    // This runs straight after the polling thread is started, without waiting for
                    // the splash dialog to close, so the settings UI refreshes while the dialog
                    // may still be open.
                    TLookAndFeelPropertySheet.this.setupGeneralUIsettings(true);
                    refreshSettingsUi(TLookAndFeelPropertySheet.this);
                }
                else if (sender == getSwingUiCheckBox(TLookAndFeelPropertySheet.this)) {
                    applySupportFlag(TLookAndFeelPropertySheet.this, getSwingUiCheckBox(TLookAndFeelPropertySheet.this));
                    // The support flag is applied before the property change is reported. Only the
                    // Swing checkbox also gates the general, progress and step sections; the
                    // console and silent branches always re-enable the general settings.
                    TLookAndFeelPropertySheet.this.propertyChange(getInstaller(TLookAndFeelPropertySheet.this), "supportsSwingUI", null, new Boolean(getSwingUiCheckBox(TLookAndFeelPropertySheet.this).isSelected()));
                    TLookAndFeelPropertySheet.this.setupGeneralUIsettingsEnable(getSwingUiCheckBox(TLookAndFeelPropertySheet.this).isSelected());
                    TLookAndFeelPropertySheet.this.setupInstallProgressEnable(getSwingUiCheckBox(TLookAndFeelPropertySheet.this).isSelected());
                    TLookAndFeelPropertySheet.this.installerStepsEnable(getSwingUiCheckBox(TLookAndFeelPropertySheet.this).isSelected(), usesLabelBackgroundImage(TLookAndFeelPropertySheet.this));
                    refreshSettingsUi(TLookAndFeelPropertySheet.this);
                }
                else if (sender == getConsoleUiCheckBox(TLookAndFeelPropertySheet.this)) {
                    applySupportFlag(TLookAndFeelPropertySheet.this, getConsoleUiCheckBox(TLookAndFeelPropertySheet.this));
                    TLookAndFeelPropertySheet.this.propertyChange(getInstaller(TLookAndFeelPropertySheet.this), "supportsConsoleUI", null, new Boolean(getConsoleUiCheckBox(TLookAndFeelPropertySheet.this).isSelected()));
                    TLookAndFeelPropertySheet.this.setupGeneralUIsettingsEnable(true);
                    refreshSettingsUi(TLookAndFeelPropertySheet.this);
                }
                else if (sender == getSilentUiCheckBox(TLookAndFeelPropertySheet.this)) {
                    applySupportFlag(TLookAndFeelPropertySheet.this, getSilentUiCheckBox(TLookAndFeelPropertySheet.this));
                    TLookAndFeelPropertySheet.this.propertyChange(getInstaller(TLookAndFeelPropertySheet.this), "supportsSilentUI", null, new Boolean(getSilentUiCheckBox(TLookAndFeelPropertySheet.this).isSelected()));
                    TLookAndFeelPropertySheet.this.setupGeneralUIsettingsEnable(true);
                    refreshSettingsUi(TLookAndFeelPropertySheet.this);
                }
                else if (sender == getDefaultFrameSizeButton(TLookAndFeelPropertySheet.this)) {
                    // Resets the install frame to 600 by 400 through property changes, so both
                    // values are reported and not only set.
                    TLookAndFeelPropertySheet.this.propertyChange(getInstaller(TLookAndFeelPropertySheet.this).getInstallFrameConfigurator(), "installFrameWidth", null, new Integer(600));
                    TLookAndFeelPropertySheet.this.propertyChange(getInstaller(TLookAndFeelPropertySheet.this).getInstallFrameConfigurator(), "installFrameHeight", null, new Integer(400));
                    TLookAndFeelPropertySheet.this.setupGeneralUIsettings(true);
                    refreshSettingsUi(TLookAndFeelPropertySheet.this);
                }
                else if (sender == getTitleColorChooser(TLookAndFeelPropertySheet.this)) {
                    // The system-colour flag is stored first. The hex colour is written on every
                    // change, even when the system colour is chosen.
                    TLookAndFeelPropertySheet.this.propertyChange(getInstaller(TLookAndFeelPropertySheet.this).getInstallFrameConfigurator(), "useSystemTitleTextColorRGB", null, new Boolean(getTitleColorChooser(TLookAndFeelPropertySheet.this).isSystemColorSelected()));
                    TLookAndFeelPropertySheet.this.propertyChange(TLookAndFeelPropertySheet.this.currentInstaller().getInstallFrameConfigurator(), "titleTextColorAsHex", null, TLookAndFeelPropertySheet.this.getColorAsHex(getTitleColorChooser(TLookAndFeelPropertySheet.this).getSelectedColor()));
                    TLookAndFeelPropertySheet.this.setupGeneralUIsettings(true);
                    refreshSettingsUi(TLookAndFeelPropertySheet.this);
                }
                // This is a second if-chain, separate from the one above, so it is still tested
                // after a branch above has run. A control must not match a getter in both chains,
                // or both actions run for one event.
                if (sender == getDecorationCombo(TLookAndFeelPropertySheet.this)) {
                    // Index 1 stores decoration type 0. Every other index, including -1, stores 3.
                    // The value goes straight to the configurator, so the null propertyChange
                    // below names no property.
                    if (getDecorationCombo(TLookAndFeelPropertySheet.this).getSelectedIndex() == 1) {
                        getInstaller(TLookAndFeelPropertySheet.this).getInstallFrameConfigurator().setDecorationType(0);
                    }
                    else {
                        getInstaller(TLookAndFeelPropertySheet.this).getInstallFrameConfigurator().setDecorationType(3);
                    }
                    TLookAndFeelPropertySheet.this.propertyChange(getInstaller(TLookAndFeelPropertySheet.this), null, null, null);
                    TLookAndFeelPropertySheet.this.setupInstallerSteps(true);
                    TLookAndFeelPropertySheet.this.setupInstallProgress(true);
                    refreshSettingsUi(TLookAndFeelPropertySheet.this);
                }
                else if (sender == getDecorationStyleCombo(TLookAndFeelPropertySheet.this)) {
                    // Index 0 stores type 1 and any other index stores 2. Unlike the decoration
                    // combo, this also reports a "decorationType" property change carrying the new
                    // value.
                    if (getDecorationStyleCombo(TLookAndFeelPropertySheet.this).getSelectedIndex() == 0) {
                        getInstaller(TLookAndFeelPropertySheet.this).getInstallFrameConfigurator().setDecorationType(1);
                        TLookAndFeelPropertySheet.this.propertyChange(getInstaller(TLookAndFeelPropertySheet.this).getInstallFrameConfigurator(), "decorationType", null, new Integer(1));
                    }
                    else {
                        getInstaller(TLookAndFeelPropertySheet.this).getInstallFrameConfigurator().setDecorationType(2);
                        TLookAndFeelPropertySheet.this.propertyChange(getInstaller(TLookAndFeelPropertySheet.this).getInstallFrameConfigurator(), "decorationType", null, new Integer(2));
                    }
                    TLookAndFeelPropertySheet.this.setupInstallerSteps(true);
                    TLookAndFeelPropertySheet.this.setupInstallProgress(true);
                    refreshSettingsUi(TLookAndFeelPropertySheet.this);
                }
                else if (sender == getBevelCombo(TLookAndFeelPropertySheet.this)) {
                    // Index 0 turns bevel decoration on and any other index turns it off. The
                    // resize combo below follows the same index rule.
                    if (getBevelCombo(TLookAndFeelPropertySheet.this).getSelectedIndex() == 0) {
                        getInstaller(TLookAndFeelPropertySheet.this).getInstallFrameConfigurator().setBevelDecoration(true);
                    }
                    else {
                        getInstaller(TLookAndFeelPropertySheet.this).getInstallFrameConfigurator().setBevelDecoration(false);
                    }
                    TLookAndFeelPropertySheet.this.propertyChange(getInstaller(TLookAndFeelPropertySheet.this), null, null, null);
                }
                else if (sender == getResizePanelsCombo(TLookAndFeelPropertySheet.this)) {
                    if (getResizePanelsCombo(TLookAndFeelPropertySheet.this).getSelectedIndex() == 0) {
                        getInstaller(TLookAndFeelPropertySheet.this).getInstallFrameConfigurator().setResizePanelDecorations(true);
                    }
                    else {
                        getInstaller(TLookAndFeelPropertySheet.this).getInstallFrameConfigurator().setResizePanelDecorations(false);
                    }
                    TLookAndFeelPropertySheet.this.propertyChange(getInstaller(TLookAndFeelPropertySheet.this), null, null, null);
                }
                else if (sender == getLabelWrapCheckBox(TLookAndFeelPropertySheet.this)) {
                    getInstaller(TLookAndFeelPropertySheet.this).getInstallFrameConfigurator().setAllowLabelTextToWrap(getLabelWrapCheckBox(TLookAndFeelPropertySheet.this).isSelected());
                    TLookAndFeelPropertySheet.this.propertyChange(getInstaller(TLookAndFeelPropertySheet.this), null, null, null);
                }
                else if (sender == getLabelSelector(TLookAndFeelPropertySheet.this)) {
                    // The index is stored before the list-changed event, so listeners read the new
                    // selection.
                    setSelectedLabelIndex(TLookAndFeelPropertySheet.this, getLabelSelector(TLookAndFeelPropertySheet.this).getSelectedItemIndex());
                    getPanelSettingsController(TLookAndFeelPropertySheet.this).fireLabelListChanged();
                }
                else if (sender == getAddLabelButton(TLookAndFeelPropertySheet.this)) {
                    final DialogAddToList dal = new DialogAddToList(MirebexGuiUtil.getParentFrame(getAddLabelButton(TLookAndFeelPropertySheet.this)), IAResourceBundle.getValue("Designer.Customizer.TPanelLF.specifyNewInstallLabel"), IAResourceBundle.getValue("Designer.Customizer.TPanelLF.specifiyInstallLabel"));
                    dal.setVisible(true);
                    final String text = dal.getText();
                    // A null text skips the add. The label is inserted at the current selection,
                    // which is -1 when nothing is selected; that index is passed on unchanged.
                    if (text != null) {
                        final int selectedIndex = getLabelSelector(TLookAndFeelPropertySheet.this).getSelectedItemIndex();
                        getPanelSettingsController(TLookAndFeelPropertySheet.this).addLabel(selectedIndex, text);
                    }
                }
                else if (sender == getEditStepsButton(TLookAndFeelPropertySheet.this)) {
                    PanelSettingsCustomizerInstallSteps.showEditor(getInstallStepsSelector(TLookAndFeelPropertySheet.this));
                }
                else if (sender == getRemoveLabelButton(TLookAndFeelPropertySheet.this)) {
                    // Removal is skipped only for an empty list. With items present but none
                    // selected, -1 is passed to removeLabel.
                    if (getLabelSelector(TLookAndFeelPropertySheet.this).getItemCount() > 0) {
                        final int selectedIndex2 = getLabelSelector(TLookAndFeelPropertySheet.this).getSelectedItemIndex();
                        getPanelSettingsController(TLookAndFeelPropertySheet.this).removeLabel(selectedIndex2);
                    }
                }
                else if (sender == getAutoPopulateButton(TLookAndFeelPropertySheet.this)) {
                    final MirebexConfirmDialog dialog2 = new MirebexConfirmDialog(MirebexGuiUtil.getParentFrame(getAutoPopulateButton(TLookAndFeelPropertySheet.this)), IAResourceBundle.getValue("Designer.Customizer.iaDesigner"), IAResourceBundle.getValue("Designer.Customizer.TPanelLF.confirmAutoPopulation"), IAResourceBundle.getValue("Designer.Customizer.TPanelLF.autoPopulateLabelsMessage"));
                    dialog2.setCancelButtonVisible(true);
                    dialog2.setVisible(true);
                    // Only a last-pressed value of 1 runs auto-population. Cancel or closing the
                    // dialog leaves the labels as they are.
                    if (dialog2.getLastButtonPressed() == 1) {
                        getPanelSettingsController(TLookAndFeelPropertySheet.this).autoPopulate();
                    }
                }
                else if (sender == getConfiguratorButton(TLookAndFeelPropertySheet.this)) {
                    final MirebexFrameConfiguratorDialog configurator = new MirebexFrameConfiguratorDialog(MirebexGuiUtil.getParentFrame(getConfiguratorButton(TLookAndFeelPropertySheet.this)), getInstaller(TLookAndFeelPropertySheet.this).getInstallFrameConfigurator());
                    // 2 is WindowConstants.DISPOSE_ON_CLOSE. The isModified check below reads the
                    // user's edits correctly only if setVisible(true) returns after the dialog is
                    // closed.
                    configurator.setDefaultCloseOperation(2);
                    configurator.setVisible(true);
                    if (configurator.isModified()) {
                        TLookAndFeelPropertySheet.this.propertyChange(getInstaller(TLookAndFeelPropertySheet.this), null, null, null);
                    }
                    // The dialog is hidden and disposed here as well as by its close operation, so
                    // it is released however it was dismissed. Disposing a window twice is
                    // allowed.
                    configurator.setVisible(false);
                    configurator.dispose();
                }
                else if (sender == getMoveLabelUpButton(TLookAndFeelPropertySheet.this)) {
                    getPanelSettingsController(TLookAndFeelPropertySheet.this).moveLabelUp(getLabelSelector(TLookAndFeelPropertySheet.this).getSelectedItemIndex());
                }
                else if (sender == getMoveLabelDownButton(TLookAndFeelPropertySheet.this)) {
                    getPanelSettingsController(TLookAndFeelPropertySheet.this).moveLabelDown(getLabelSelector(TLookAndFeelPropertySheet.this).getSelectedItemIndex());
                }
                else if (sender == getStepsPreviewButton(TLookAndFeelPropertySheet.this)) {
                    InstallerPreview.showPreview(getSettingsModel(TLookAndFeelPropertySheet.this), IAResourceBundle.getValue("Designer.Customizer.TPanelLF.installerStepLabelPreview"), getInstaller(TLookAndFeelPropertySheet.this).getInstallFrameConfigurator(), null, null, getInstaller(TLookAndFeelPropertySheet.this).getOrderedInstallLabels(), getInstaller(TLookAndFeelPropertySheet.this).getInstallProgressLabelIndex());
                }
                else if (sender == getUseLabelBackgroundCheckBox(TLookAndFeelPropertySheet.this)) {
                    getInstaller(TLookAndFeelPropertySheet.this).getInstallFrameConfigurator().setUseLabelBackgroundImage(getUseLabelBackgroundCheckBox(TLookAndFeelPropertySheet.this).isSelected());
                    TLookAndFeelPropertySheet.this.propertyChange(getInstaller(TLookAndFeelPropertySheet.this), null, null, null);
                    TLookAndFeelPropertySheet.this.setupInstallerSteps(true);
                    refreshSettingsUi(TLookAndFeelPropertySheet.this);
                }
                else if (sender == getLabelBackgroundChooseButton(TLookAndFeelPropertySheet.this)) {
                    final String[] namepath2 = pickImage(TLookAndFeelPropertySheet.this);
                    if (namepath2 != null) {
                        // The label-background flag picks the target. When it is set, the
                        // configurator's label image is written directly; otherwise the
                        // installer's panel image properties are changed. The default button below
                        // uses the same split.
                        if (usesLabelBackgroundImage(TLookAndFeelPropertySheet.this)) {
                            getInstaller(TLookAndFeelPropertySheet.this).getInstallFrameConfigurator().setLabelBackgroundImagePath(namepath2[0]);
                            getInstaller(TLookAndFeelPropertySheet.this).getInstallFrameConfigurator().setLabelBackgroundImageName(namepath2[1]);
                            TLookAndFeelPropertySheet.this.propertyChange(getInstaller(TLookAndFeelPropertySheet.this), null, null, null);
                        }
                        else {
                            TLookAndFeelPropertySheet.this.propertyChange(getInstaller(TLookAndFeelPropertySheet.this), "panelImagePath", null, namepath2[0]);
                            TLookAndFeelPropertySheet.this.propertyChange(getInstaller(TLookAndFeelPropertySheet.this), "panelImageName", null, namepath2[1]);
                        }
                        TLookAndFeelPropertySheet.this.setupInstallerSteps(true);
                        refreshSettingsUi(TLookAndFeelPropertySheet.this);
                    }
                }
                else if (sender == getLabelBackgroundDefaultButton(TLookAndFeelPropertySheet.this)) {
                    if (askDefaultImage(TLookAndFeelPropertySheet.this)) {
                        if (usesLabelBackgroundImage(TLookAndFeelPropertySheet.this)) {
                            getInstaller(TLookAndFeelPropertySheet.this).getInstallFrameConfigurator().resetLabelBackgroundImageToDefault();
                            TLookAndFeelPropertySheet.this.propertyChange(getInstaller(TLookAndFeelPropertySheet.this), null, null, null);
                        }
                        else {
                            TLookAndFeelPropertySheet.this.propertyChange(getInstaller(TLookAndFeelPropertySheet.this), "panelImagePath", null, Installer.defaultPanelImagePath);
                            TLookAndFeelPropertySheet.this.propertyChange(getInstaller(TLookAndFeelPropertySheet.this), "panelImageName", null, Installer.defaultPanelImageName);
                        }
                        TLookAndFeelPropertySheet.this.setupInstallerSteps(true);
                        refreshSettingsUi(TLookAndFeelPropertySheet.this);
                    }
                }
                else if (sender == getPathPreviewButton(TLookAndFeelPropertySheet.this)) {
                    Object newInstaller = null;
                    // The path field text has variables substituted before it is previewed, so the
                    // preview shows the file that would be used.
                    final String imagePath = ZGPathManager.getInstance().getSubstitutedFilePath(getPathTextField(TLookAndFeelPropertySheet.this).getText());
                    InstallerPreview.showPreview(getPathPreviewButton(TLookAndFeelPropertySheet.this), usesLabelBackgroundImage(TLookAndFeelPropertySheet.this) ? IAResourceBundle.getValue("Designer.Customizer.TPanelLF.installLabelBackgroundImagePreview") : IAResourceBundle.getValue("Designer.Customizer.TPanelLF.defaultPanelImagePreview"), getInstaller(TLookAndFeelPropertySheet.this).getInstallFrameConfigurator(), null, imagePath, getInstaller(TLookAndFeelPropertySheet.this).getOrderedInstallLabels(), getInstaller(TLookAndFeelPropertySheet.this).getInstallProgressLabelIndex());
                }
                else if (sender == getDefaultCombo(TLookAndFeelPropertySheet.this)) {
                    if (getDefaultCombo(TLookAndFeelPropertySheet.this).getSelectedIndex() == 0) {
                        // Index 0 turns on the system background colour for install labels and
                        // enables the colour button. Any other index turns it off and disables the
                        // button.
                        TLookAndFeelPropertySheet.this.propertyChange(getInstaller(TLookAndFeelPropertySheet.this).getInstallFrameConfigurator(), "useSystemBackgroundColorForInstallLabels", null, new Boolean(true));
                        getBackgroundColorButton(TLookAndFeelPropertySheet.this).setEnabled(true);
                    }
                    else {
                        TLookAndFeelPropertySheet.this.propertyChange(getInstaller(TLookAndFeelPropertySheet.this).getInstallFrameConfigurator(), "useSystemBackgroundColorForInstallLabels", null, new Boolean(false));
                        getBackgroundColorButton(TLookAndFeelPropertySheet.this).setEnabled(false);
                    }
                }
                else if (sender == getInstallProgressImageButton(TLookAndFeelPropertySheet.this)) {
                    final MirebexFileChooser chooser = new MirebexFileChooser(IAResourceBundle.getValue("Designer.Customizer.TPanelLF.selectAnImageFile"), 0);
                    chooser.setPreviewEnabled(true);
                    chooser.showDialog(MirebexGuiUtil.getParentFrame(getInstallProgressImageButton(TLookAndFeelPropertySheet.this)));
                    final String imageName = chooser.getSelectedFileName();
                    final String imagePathString = chooser.getSelectedDirectory();
                    // Only a non-null name that passes the image check is stored, path before
                    // name. Otherwise nothing is written and the progress UI is not rebuilt.
                    if (imageName != null && DesignerUtil.isImage(imageName)) {
                        TLookAndFeelPropertySheet.this.propertyChange(getInstaller(TLookAndFeelPropertySheet.this), "installProgressImagePath", null, imagePathString);
                        TLookAndFeelPropertySheet.this.propertyChange(getInstaller(TLookAndFeelPropertySheet.this), "installProgressImageName", null, imageName);
                        TLookAndFeelPropertySheet.this.setupInstallProgress(true);
                    }
                }
                else if (sender == getInstallProgressPreviewButton(TLookAndFeelPropertySheet.this)) {
                    final String imagePath2 = ZGPathManager.getInstance().getSubstitutedFilePath(getProgressImagePathField(TLookAndFeelPropertySheet.this).getText());
                    InstallerPreview.showPreview(getInstallProgressPreviewButton(TLookAndFeelPropertySheet.this), IAResourceBundle.getValue("Designer.Customizer.TPanelLF.installProgressPanelImagePreview"), TLookAndFeelPropertySheet.this.currentInstaller().getInstallFrameConfigurator(), null, imagePath2, null, -1);
                }
                else if (sender == getProgressImageOptionCombo(TLookAndFeelPropertySheet.this)) {
                    // This maps the combo index to the stored option: 0 to 1, 1 to 3, 2 to 0, and
                    // 3 to 2. Any other index, such as -1 with no selection, writes nothing and
                    // leaves the progress UI as it is.
                    final int selection = getProgressImageOptionCombo(TLookAndFeelPropertySheet.this).getSelectedIndex();
                    if (selection == 0) {
                        TLookAndFeelPropertySheet.this.propertyChange(getInstaller(TLookAndFeelPropertySheet.this), "installProgressImageOption", null, new Integer(1));
                        TLookAndFeelPropertySheet.this.setupInstallProgress(false);
                    }
                    else if (selection == 2) {
                        TLookAndFeelPropertySheet.this.propertyChange(getInstaller(TLookAndFeelPropertySheet.this), "installProgressImageOption", null, new Integer(0));
                        TLookAndFeelPropertySheet.this.setupInstallProgress(false);
                    }
                    else if (selection == 3) {
                        TLookAndFeelPropertySheet.this.propertyChange(getInstaller(TLookAndFeelPropertySheet.this), "installProgressImageOption", null, new Integer(2));
                        TLookAndFeelPropertySheet.this.setupInstallProgress(false);
                    }
                    else if (selection == 1) {
                        TLookAndFeelPropertySheet.this.propertyChange(getInstaller(TLookAndFeelPropertySheet.this), "installProgressImageOption", null, new Integer(3));
                        TLookAndFeelPropertySheet.this.setupInstallProgress(false);
                    }
                }
                else if (sender == getProgressLabelPreviewButton(TLookAndFeelPropertySheet.this)) {
                    InstallerPreview.showPreview(getProgressLabelPreviewButton(TLookAndFeelPropertySheet.this), IAResourceBundle.getValue("Designer.Customizer.TPanelLF.installProgressLabelPreview"), TLookAndFeelPropertySheet.this.currentInstaller().getInstallFrameConfigurator(), null, null, TLookAndFeelPropertySheet.this.currentInstaller().getOrderedInstallLabels(), getInstaller(TLookAndFeelPropertySheet.this).getInstallProgressLabelIndex());
                }
                else if (sender == getProgressLabelAssignButton(TLookAndFeelPropertySheet.this)) {
                    // With no selection the selector gives -1, which is stored as 0, so assigning
                    // always records a valid first-label index. The label option is then set to 2.
                    int value = getProgressLabelSelector(TLookAndFeelPropertySheet.this).getSelectedItemIndex();
                    if (value < 0) {
                        value = 0;
                    }
                    TLookAndFeelPropertySheet.this.propertyChange(getInstaller(TLookAndFeelPropertySheet.this), "installProgressLabelIndex", null, new Integer(value));
                    TLookAndFeelPropertySheet.this.propertyChange(getInstaller(TLookAndFeelPropertySheet.this), "installProgressLabelOption", null, new Integer(2));
                    TLookAndFeelPropertySheet.this.setupInstallProgress(false);
                }
                else if (sender == getProgressLabelClearButton(TLookAndFeelPropertySheet.this)) {
                    // Only the option is set to 3. The stored label index is left as it was, so a
                    // later assign or selector event overwrites it.
                    TLookAndFeelPropertySheet.this.propertyChange(getInstaller(TLookAndFeelPropertySheet.this), "installProgressLabelOption", null, new Integer(3));
                    TLookAndFeelPropertySheet.this.setupInstallProgress(false);
                }
                else if (sender == getProgressLabelSelector(TLookAndFeelPropertySheet.this)) {
                    // Selecting a label updates only the stored index. The progress label option
                    // stays unchanged until the assign or clear button is used.
                    int value = getProgressLabelSelector(TLookAndFeelPropertySheet.this).getSelectedItemIndex();
                    if (value < 0) {
                        value = 0;
                    }
                    TLookAndFeelPropertySheet.this.propertyChange(getInstaller(TLookAndFeelPropertySheet.this), "installProgressLabelIndex", null, new Integer(value));
                }
                else if (sender == getInstallProgressImageButton(TLookAndFeelPropertySheet.this)) {
                    final MirebexFileChooser chooser = new MirebexFileChooser(IAResourceBundle.getValue("Designer.Customizer.TPanelLF.selectAnImageFile"), 0);
                    chooser.setPreviewEnabled(true);
                    chooser.showDialog(MirebexGuiUtil.getParentFrame(getInstallProgressImageButton(TLookAndFeelPropertySheet.this)));
                    final String imageName = chooser.getSelectedFileName();
                    final String imagePathString = chooser.getSelectedDirectory();
                    if (imageName != null && DesignerUtil.isImage(imageName)) {
                        TLookAndFeelPropertySheet.this.propertyChange(getInstaller(TLookAndFeelPropertySheet.this), "installProgressImagePath", null, imagePathString);
                        TLookAndFeelPropertySheet.this.propertyChange(getInstaller(TLookAndFeelPropertySheet.this), "installProgressImageName", null, imageName);
                        TLookAndFeelPropertySheet.this.setupInstallProgress(true);
                    }
                }
                else if (sender == getInstallProgressPreviewButton(TLookAndFeelPropertySheet.this)) {
                    final String imagePath2 = ZGPathManager.getInstance().getSubstitutedFilePath(getProgressImagePathField(TLookAndFeelPropertySheet.this).getText());
                    InstallerPreview.showPreview(getInstallProgressPreviewButton(TLookAndFeelPropertySheet.this), IAResourceBundle.getValue("Designer.Customizer.TPanelLF.installProgressPanelImagePreview"), TLookAndFeelPropertySheet.this.currentInstaller().getInstallFrameConfigurator(), null, imagePath2, null, -1);
                }
                else if (sender == getProgressImageOptionCombo(TLookAndFeelPropertySheet.this)) {
                    final int selection = getProgressImageOptionCombo(TLookAndFeelPropertySheet.this).getSelectedIndex();
                    if (selection == 0) {
                        TLookAndFeelPropertySheet.this.propertyChange(getInstaller(TLookAndFeelPropertySheet.this), "installProgressImageOption", null, new Integer(1));
                        TLookAndFeelPropertySheet.this.setupInstallProgress(false);
                    }
                    else if (selection == 2) {
                        TLookAndFeelPropertySheet.this.propertyChange(getInstaller(TLookAndFeelPropertySheet.this), "installProgressImageOption", null, new Integer(0));
                        TLookAndFeelPropertySheet.this.setupInstallProgress(false);
                    }
                    else if (selection == 3) {
                        TLookAndFeelPropertySheet.this.propertyChange(getInstaller(TLookAndFeelPropertySheet.this), "installProgressImageOption", null, new Integer(2));
                        TLookAndFeelPropertySheet.this.setupInstallProgress(false);
                    }
                    else if (selection == 1) {
                        TLookAndFeelPropertySheet.this.propertyChange(getInstaller(TLookAndFeelPropertySheet.this), "installProgressImageOption", null, new Integer(3));
                        TLookAndFeelPropertySheet.this.setupInstallProgress(false);
                    }
                }
                else if (sender == getProgressLabelPreviewButton(TLookAndFeelPropertySheet.this)) {
                    InstallerPreview.showPreview(getProgressLabelPreviewButton(TLookAndFeelPropertySheet.this), IAResourceBundle.getValue("Designer.Customizer.TPanelLF.installProgressLabelPreview"), TLookAndFeelPropertySheet.this.currentInstaller().getInstallFrameConfigurator(), null, null, TLookAndFeelPropertySheet.this.currentInstaller().getOrderedInstallLabels(), getInstaller(TLookAndFeelPropertySheet.this).getInstallProgressLabelIndex());
                }
                else if (sender == getProgressLabelAssignButton(TLookAndFeelPropertySheet.this)) {
                    int value = getProgressLabelSelector(TLookAndFeelPropertySheet.this).getSelectedItemIndex();
                    if (value < 0) {
                        value = 0;
                    }
                    TLookAndFeelPropertySheet.this.propertyChange(getInstaller(TLookAndFeelPropertySheet.this), "installProgressLabelIndex", null, new Integer(value));
                    TLookAndFeelPropertySheet.this.propertyChange(getInstaller(TLookAndFeelPropertySheet.this), "installProgressLabelOption", null, new Integer(2));
                    TLookAndFeelPropertySheet.this.setupInstallProgress(false);
                }
                else if (sender == getProgressLabelClearButton(TLookAndFeelPropertySheet.this)) {
                    TLookAndFeelPropertySheet.this.propertyChange(getInstaller(TLookAndFeelPropertySheet.this), "installProgressLabelOption", null, new Integer(3));
                    TLookAndFeelPropertySheet.this.setupInstallProgress(false);
                }
                else if (sender == getProgressLabelSelector(TLookAndFeelPropertySheet.this)) {
                    int value = getProgressLabelSelector(TLookAndFeelPropertySheet.this).getSelectedItemIndex();
                    if (value < 0) {
                        value = 0;
                    }
                    TLookAndFeelPropertySheet.this.propertyChange(getInstaller(TLookAndFeelPropertySheet.this), "installProgressLabelIndex", null, new Integer(value));
                }
                else if (sender == getAddImageBrowseButton(TLookAndFeelPropertySheet.this)) {
                    // The old path and name are read before the dialog opens and passed in with
                    // the property names to save under. The dialog also gets the built-in
                    // directory and default file name to fall back on. The property names must
                    // match the settings' own spelling exactly, for example "removeImagePath" with
                    // "remImageName".
                    final String oldAddImagePath = getInstaller(TLookAndFeelPropertySheet.this).getMaintModeConfigs().getRuntimePanelSettings().getAddImagePath();
                    final String oldAddImageName = getInstaller(TLookAndFeelPropertySheet.this).getMaintModeConfigs().getRuntimePanelSettings().getAddImageName();
                    showIconPreviewDialog(getInstaller(TLookAndFeelPropertySheet.this).getMaintModeConfigs().getRuntimePanelSettings(), MirebexGuiUtil.getParentFrame(getAddImageBrowseButton(TLookAndFeelPropertySheet.this)), oldAddImagePath, oldAddImageName, "addImagePath", "addImageName", "com/zerog/ia/installer/images/", "addfeature.png");
                }
                else if (sender == getRemoveImageBrowseButton(TLookAndFeelPropertySheet.this)) {
                    final String oldRemImagePath = getInstaller(TLookAndFeelPropertySheet.this).getMaintModeConfigs().getRuntimePanelSettings().getRemoveImagePath();
                    final String oldRemImageName = getInstaller(TLookAndFeelPropertySheet.this).getMaintModeConfigs().getRuntimePanelSettings().getRemImageName();
                    showIconPreviewDialog(getInstaller(TLookAndFeelPropertySheet.this).getMaintModeConfigs().getRuntimePanelSettings(), MirebexGuiUtil.getParentFrame(getRemoveImageBrowseButton(TLookAndFeelPropertySheet.this)), oldRemImagePath, oldRemImageName, "removeImagePath", "remImageName", "com/zerog/ia/installer/images/", "removefeature.png");
                }
                else if (sender == getRepairImageBrowseButton(TLookAndFeelPropertySheet.this)) {
                    final String oldRepImagePath = getInstaller(TLookAndFeelPropertySheet.this).getMaintModeConfigs().getRuntimePanelSettings().getRepairImagePath();
                    final String oldRepImageName = getInstaller(TLookAndFeelPropertySheet.this).getMaintModeConfigs().getRuntimePanelSettings().getRepImageName();
                    showIconPreviewDialog(getInstaller(TLookAndFeelPropertySheet.this).getMaintModeConfigs().getRuntimePanelSettings(), MirebexGuiUtil.getParentFrame(getRepairImageBrowseButton(TLookAndFeelPropertySheet.this)), oldRepImagePath, oldRepImageName, "repairImagePath", "repImageName", "com/zerog/ia/installer/images/", "repairproduct.png");
                }
                else if (sender == getUninstallImageBrowseButton(TLookAndFeelPropertySheet.this)) {
                    final String oldUninstImagePath = getInstaller(TLookAndFeelPropertySheet.this).getMaintModeConfigs().getRuntimePanelSettings().getUninstallImagePath();
                    final String oldUninstImageName = getInstaller(TLookAndFeelPropertySheet.this).getMaintModeConfigs().getRuntimePanelSettings().getUninstImageName();
                    showIconPreviewDialog(getInstaller(TLookAndFeelPropertySheet.this).getMaintModeConfigs().getRuntimePanelSettings(), MirebexGuiUtil.getParentFrame(getUninstallImageBrowseButton(TLookAndFeelPropertySheet.this)), oldUninstImagePath, oldUninstImageName, "uninstallImagePath", "uninstImageName", "com/zerog/ia/installer/images/", "uninstall.png");
                }
                else if (sender == getIconBrowseButton(TLookAndFeelPropertySheet.this)) {
                    final MirebexFileChooser chooser2 = new MirebexFileChooser(IAResourceBundle.getValue("Designer.Customizer.InstallerIconImage.dialog.title"), 0);
                    // The extensions are listed separately in lower and upper case. A mixed-case
                    // name such as .Png is in neither list.
                    final String[] imageExtensions = { ".png", ".PNG", ".gif", ".GIF" };
                    chooser2.setFileExtensions(imageExtensions, IAResourceBundle.getValue("Designer.Customizer.InstallerIcon.fileType"));
                    // With the all-files filter off, only the listed extensions are offered. The
                    // isIconImageFile check below still rejects a typed name that does not fit.
                    chooser2.setAcceptAllFileFilterUsed(false);
                    chooser2.showDialog(MirebexGuiUtil.getParentFrame(getIconBrowseButton(TLookAndFeelPropertySheet.this)));
                    final String newInstallerImageName = chooser2.getSelectedFileName();
                    final String newInstallerImagePath = chooser2.getSelectedDirectory();
                    if (newInstallerImageName != null && ZGUtil.isIconImageFile(newInstallerImageName)) {
                        TLookAndFeelPropertySheet.this.propertyChange(getInstaller(TLookAndFeelPropertySheet.this), "installerIconImagePath", null, newInstallerImagePath);
                        TLookAndFeelPropertySheet.this.propertyChange(getInstaller(TLookAndFeelPropertySheet.this), "installerIconImageName", null, newInstallerImageName);
                        setIconSelectionActive(TLookAndFeelPropertySheet.this, false);
                    }
                    // This runs whether or not a file was accepted, so the icon section always
                    // resyncs.
                    TLookAndFeelPropertySheet.this.setupInstallerIcon(false);
                }
                else if (sender == getDefaultIconButton(TLookAndFeelPropertySheet.this)) {
                    // Icon selection is turned off both before and after the confirm dialog. Only
                    // a last-pressed value of 1 stores the built-in image path and name.
                    setIconSelectionActive(TLookAndFeelPropertySheet.this, false);
                    final MirebexConfirmDialog dialog3 = new MirebexConfirmDialog(MirebexGuiUtil.getParentFrame(getDefaultIconButton(TLookAndFeelPropertySheet.this)), IAResourceBundle.getValue("Designer.Customizer.installAnywhere"), IAResourceBundle.getValue("Designer.Customizer.InstallerIcon.useDefaultImage"), IAResourceBundle.getValue("Designer.Customizer.InstallerIcon.reallyUseDefaultImage"));
                    dialog3.setCancelButtonVisible(true);
                    dialog3.setVisible(true);
                    setIconSelectionActive(TLookAndFeelPropertySheet.this, false);
                    switch (dialog3.getLastButtonPressed()) {
                        case 1: {
                            TLookAndFeelPropertySheet.this.propertyChange(getInstaller(TLookAndFeelPropertySheet.this), "installerIconImagePath", null, "com/zerog/ia/installer/images/");
                            TLookAndFeelPropertySheet.this.propertyChange(getInstaller(TLookAndFeelPropertySheet.this), "installerIconImageName", null, "iaIcon.png");
                            TLookAndFeelPropertySheet.this.setupInstallerIcon(false);
                            break;
                        }
                    }
                    TLookAndFeelPropertySheet.this.setupInstallerIcon(false);
                }
                else if (sender == getIconFileButton(TLookAndFeelPropertySheet.this)) {
                    final MirebexFileChooser chooser3 = new MirebexFileChooser(IAResourceBundle.getValue("Designer.Customizer.InstallerIcon.dialog.title"), 0);
                    final String[] iconExtensions = { ".ico", ".ICO" };
                    chooser3.setFileExtensions(iconExtensions, IAResourceBundle.getValue("Designer.Customizer.InstallerIcon.fileType"));
                    chooser3.setAcceptAllFileFilterUsed(false);
                    chooser3.showDialog(MirebexGuiUtil.getParentFrame(getIconFileButton(TLookAndFeelPropertySheet.this)));
                    final String iconName = chooser3.getSelectedFileName();
                    final String iconPath = chooser3.getSelectedDirectory();
                    // The icon is stored only for a non-null name that passes the icon-file check.
                    // Icon selection is turned on again after the launcher commands have been
                    // started.
                    if (iconName != null && DesignerUtil.isIconFile(iconName)) {
                        TLookAndFeelPropertySheet.this.propertyChange(getInstaller(TLookAndFeelPropertySheet.this), "installerIconPath", null, iconPath);
                        TLookAndFeelPropertySheet.this.propertyChange(getInstaller(TLookAndFeelPropertySheet.this), "installerIconName", null, iconName);
                        final MirebexPlatformInfo plat = (MirebexPlatformInfo)MirebexPlatformInfoFactory.create(getInstaller(TLookAndFeelPropertySheet.this));
                        try {
                            // Run the generated command for every launcher name, for both windows and windows64.
                            for (int i = 0; i < TLookAndFeelPropertySheet.this.exeNames.length; ++i) {
                                Runtime.getRuntime().exec(buildExecCommand(TLookAndFeelPropertySheet.this, plat, "windows", TLookAndFeelPropertySheet.this.exeNames[i], iconPath, iconName));
                                Runtime.getRuntime().exec(buildExecCommand(TLookAndFeelPropertySheet.this, plat, "windows64", TLookAndFeelPropertySheet.this.exeNames[i], iconPath, iconName));
                            }
                            // Nothing waits on or reads the started processes. This fixed 200 ms
                            // pause is the only delay before the icon settings UI is rebuilt.
                            Thread.sleep(200L);
                        }
                        catch (IOException ioe) {
                            ioe.printStackTrace();
                        }
                        catch (InterruptedException ie) {
                            ie.printStackTrace();
                        }
                        setIconSelectionActive(TLookAndFeelPropertySheet.this, true);
                        TLookAndFeelPropertySheet.this.setupInstallerIcon(false);
                    }
                }
                else if (sender == getResetIconButton(TLookAndFeelPropertySheet.this)) {
                    final MirebexConfirmDialog dialog3 = new MirebexConfirmDialog(MirebexGuiUtil.getParentFrame(getResetIconButton(TLookAndFeelPropertySheet.this)), IAResourceBundle.getValue("Designer.Customizer.installAnywhere"), IAResourceBundle.getValue("Designer.Customizer.InstallerIcon.useDefaultImage"), IAResourceBundle.getValue("Designer.Customizer.InstallerIcon.reallyUseDefaultImage"));
                    dialog3.setCancelButtonVisible(true);
                    dialog3.setVisible(true);
                    // Unlike the default-image branch, icon selection is turned on here before the
                    // choice is known, so it stays on even after cancel.
                    setIconSelectionActive(TLookAndFeelPropertySheet.this, true);
                    switch (dialog3.getLastButtonPressed()) {
                        case 1: {
                            TLookAndFeelPropertySheet.this.propertyChange(getInstaller(TLookAndFeelPropertySheet.this), "installerIconPath", null, "com/zerog/ia/installer/images/");
                            TLookAndFeelPropertySheet.this.propertyChange(getInstaller(TLookAndFeelPropertySheet.this), "installerIconName", null, "Icon1.ico");
                            // This directory is built for the commands only; the installer
                            // property above keeps the resource-relative path. On Unix, with a
                            // resource directory of /r, the result is
                            // "/r/image_defaults/com/zerog/ia/installer/images" plus a trailing
                            // separator, because the separator is appended after getAbsolutePath.
                            final String newInstallerImagePath2 = new MirebexFile(ZGUtil.getResourceDirectory().getAbsolutePath() + File.separator + "image_defaults" + File.separator + "com/zerog/ia/installer/images/").getAbsolutePath() + File.separator;
                            final MirebexPlatformInfo plat2 = (MirebexPlatformInfo)MirebexPlatformInfoFactory.create(getInstaller(TLookAndFeelPropertySheet.this));
                            try {
                                for (int j = 0; j < TLookAndFeelPropertySheet.this.exeNames.length; ++j) {
                                    Runtime.getRuntime().exec(buildExecCommand(TLookAndFeelPropertySheet.this, plat2, "windows", TLookAndFeelPropertySheet.this.exeNames[j], newInstallerImagePath2, "Icon1.ico"));
                                    Runtime.getRuntime().exec(buildExecCommand(TLookAndFeelPropertySheet.this, plat2, "windows64", TLookAndFeelPropertySheet.this.exeNames[j], newInstallerImagePath2, "Icon1.ico"));
                                }
                                Thread.sleep(200L);
                            }
                            catch (IOException ioe2) {
                                ioe2.printStackTrace();
                            }
                            catch (InterruptedException ie2) {
                                ie2.printStackTrace();
                            }
                            break;
                        }
                    }
                    TLookAndFeelPropertySheet.this.setupInstallerIcon(false);
                }
            }
            
            // Opens the preview dialog for one maintenance-mode image. The dialog gets the
            // settings object and the property names to write under; nothing is read back here
            // after it is shown.
            private void showIconPreviewDialog(final MaintenenceModeRuntimePanelSettings parentSettings, final Frame parent, final String imagePath, final String imageName, final String saveImagePath, final String saveImageName, final String imageDirectory, final String defaultImageName) {
                final IconPreviewDialog cSIDialog = new IconPreviewDialog(parent, parentSettings, imagePath, imageName, saveImagePath, saveImageName, imageDirectory, defaultImageName);
                cSIDialog.setVisible(true);
            }
        };
    }
    
}
