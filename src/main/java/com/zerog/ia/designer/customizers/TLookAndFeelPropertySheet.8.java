package com.zerog.ia.designer.customizers;
import com.zerog.ia.designer.TaskCustomizer;
import com.zerog.ia.designer.util.DesignerUtil;
import com.zerog.ia.installer.Installer;
import com.zerog.ia.installer.RuntimeUIMode;
import com.zerog.ia.installer.util.IAStatement;
import com.zerog.ia.installer.util.Preferences;
import com.zerog.util.IAResourceBundle;

import java.awt.Color;
import java.awt.Component;
import java.awt.Image;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Vector;
import javax.swing.JButton;
import unnamed.ButtonPanel;
import unnamed.CheckBoxControl;
import unnamed.ChoiceControl;
import unnamed.DesignerSwingUtil;
import unnamed.DisplayField;
import unnamed.DoubleClickEvent;
import unnamed.DoubleClickListener;
import unnamed.FileChooserDialog;
import unnamed.ListControl;
import unnamed.MessageDialog;
import unnamed.OptionsPanel;
import unnamed.PropertyGroup;
import unnamed.PropertyRow;
import unnamed.SizeImageObserver;

/**
 * Customizer for the installer's look and feel and its allowed runtime UI modes. Edits go back to
 * the model through propertyChange.
 */
public class TLookAndFeelPropertySheet extends TaskCustomizer {
    private String noOptionText = IAResourceBundle.getValue("Designer.PropertySheeet.noOption");
    private ItemListener itemListener;
    private DoubleClickListener customizerView;
    private PropertyGroup generalUISettings;
    private PropertyGroup bannerDialog;
    private PropertyGroup autoPopulateTarget;
    private PropertyGroup backgroundDialog;
    private PropertyGroup titleField;
    private PropertyGroup installFrameHeightField;
    private PropertyGroup installFrameWidthField;
    private PropertyRow allowableUiModes;
    private PropertyRow choice2;
    private PropertyRow bannerUiCheck;
    private PropertyRow choice4;
    private PropertyRow choice5;
    private PropertyRow choice6;
    private PropertyRow addLabelField;
    private PropertyRow addDescField;
    private PropertyRow choice9;
    private PropertyRow choice10;
    private PropertyRow choice11;
    private PropertyRow choice12;
    private PropertyRow choice13;
    private PropertyRow choice14;
    private PropertyRow choice15;
    private PropertyGroup imageDialog;
    private PropertyGroup installLabelsGroup;
    private PropertyGroup defaultPanelImageGroup;
    private PropertyRow choice16;
    private PropertyRow additionsTypeToPanels;
    private PropertyRow backgroundImageChooser;
    private PropertyRow choice19;
    private PropertyRow choice20;
    private PropertyRow choice21;
    private PropertyRow choice24;
    private PropertyRow choice25;
    private CheckBoxControl guiCheckBox;
    private CheckBoxControl consoleCheckBox;
    private CheckBoxControl silentCheckBox;
    private ButtonPanel borderSettingsPanel;
    private DisplayField consoleOptionsField;
    private CheckBoxControl check4;
    private ButtonPanel backgroundChooseButton;
    private JButton backgroundDefaultButton;
    private ButtonPanel addImageButton;
    private CheckBoxControl check5;
    private CheckBoxControl check6;
    private OptionsPanel logoTextOptions;
    private ChoiceControl bannerTextLabel;
    private OptionsPanel borderOptions;
    private DisplayField frameHeightField;
    private DisplayField backgroundPreviewPanel;
    private ButtonPanel backgroundSettingsPanel;
    private JButton clearImageButton;
    private ChoiceControl allowLabelsTextWrapCheckBox;
    private ButtonPanel installLabels;
    private CheckBoxControl dialog1;
    private Vector imageEntries;
    private ListControl imageListControl;
    private final String doubleClickToEditText = IAResourceBundle.getValue("Designer.Customizer.TPanelLF.doubleClickToEdit");
    private int lastSelectedIndex = -1;
    private final String useImageForBackgroundText = IAResourceBundle.getValue("Designer.Customizer.TPanelLF.useThisImageForBackground");
    private final String useImageWhenNoneOtherText = IAResourceBundle.getValue("Designer.Customizer.TPanelLF.useThisImageWhenNoneOther");
    private PanelSettingsController panelSettingsController;
    private PanelSettingsCustomizerInstallSteps installSteps;
    private OptionsPanel detailPanel1;
    private DisplayField bannerPreviewPanel;
    private OptionsPanel detailPanel2;
    private DisplayField detailField2;
    private OptionsPanel addFeaturesTitleOptions;
    private DisplayField addLabelDisplay;
    private DisplayField addDescDisplay;
    private DisplayField detailField5;
    private DisplayField detailField6;
    private DisplayField detailField7;
    private DisplayField buttonPreviewPanel;
    private DisplayField detailField9;
    private DisplayField detailField10;
    private ListControl dialog2;
    private Installer installer;

    private void createDoubleClickListener() {
        customizerView = new DoubleClickListener() {
            @Override
            public void mouseDoubleClicked(DoubleClickEvent event) {
            }
        };
    }

    private void createItemListener() {
        itemListener = new ItemListener() {
            @Override
            public void itemStateChanged(ItemEvent itemEvent) {
                Component component = (Component) itemEvent.getSource();
                // The current installer is refreshed on every event, before any branch reads it
                // through getCurrentInstaller.
                TLookAndFeelPropertySheet.setCurrentInstaller(TLookAndFeelPropertySheet.this, TLookAndFeelPropertySheet.this.getInstaller());
                if (component == TLookAndFeelPropertySheet.getMirrorImageChoice(TLookAndFeelPropertySheet.this)) {
                    int selectedIndex = TLookAndFeelPropertySheet.getMirrorImageChoice(TLookAndFeelPropertySheet.this).getSelectedIndex();
                    // Index 0 stores "2" and index 1 stores "1". Only index 1 also fires an
                    // installer-level change with null property and values.
                    if (selectedIndex == 0) {
                        TLookAndFeelPropertySheet.getCurrentInstaller(TLookAndFeelPropertySheet.this).getInstallFrameConfigurator().setMirrorBidiImage("2");
                    } else if (selectedIndex == 1) {
                        TLookAndFeelPropertySheet.getCurrentInstaller(TLookAndFeelPropertySheet.this).getInstallFrameConfigurator().setMirrorBidiImage("1");
                        TLookAndFeelPropertySheet.this.propertyChange(TLookAndFeelPropertySheet.getCurrentInstaller(TLookAndFeelPropertySheet.this), null, null, null);
                    }
                    // Every branch ends by rebuilding the general UI settings and refreshing the
                    // sheet, so the controls reflect the value just stored.
                    TLookAndFeelPropertySheet.this.setupGeneralUIsettings(true);
                    TLookAndFeelPropertySheet.callRefreshSettingsUi(TLookAndFeelPropertySheet.this);
                }
                if (component == TLookAndFeelPropertySheet.getBannerChoice(TLookAndFeelPropertySheet.this)) {
                    int selectedIndex2 = TLookAndFeelPropertySheet.getBannerChoice(TLookAndFeelPropertySheet.this).getSelectedIndex();
                    // Index 0 turns zerogBannerUI on and index 1 turns it off. Only index 1 also
                    // fires the installer-level change.
                    if (selectedIndex2 == 0) {
                        TLookAndFeelPropertySheet.this.propertyChange(TLookAndFeelPropertySheet.getCurrentInstaller(TLookAndFeelPropertySheet.this).getInstallFrameConfigurator(), "zerogBannerUI", null, new Boolean(true));
                    } else if (selectedIndex2 == 1) {
                        TLookAndFeelPropertySheet.this.propertyChange(TLookAndFeelPropertySheet.getCurrentInstaller(TLookAndFeelPropertySheet.this).getInstallFrameConfigurator(), "zerogBannerUI", null, new Boolean(false));
                        TLookAndFeelPropertySheet.this.propertyChange(TLookAndFeelPropertySheet.getCurrentInstaller(TLookAndFeelPropertySheet.this), null, null, null);
                    }
                    TLookAndFeelPropertySheet.this.setupGeneralUIsettings(true);
                    TLookAndFeelPropertySheet.callRefreshSettingsUi(TLookAndFeelPropertySheet.this);
                }
                // The three ifs are independent, not else-if. Each checks the event source against
                // its own control.
                if (component == TLookAndFeelPropertySheet.getBorderChoice(TLookAndFeelPropertySheet.this)) {
                    int selectedIndex3 = TLookAndFeelPropertySheet.getBorderChoice(TLookAndFeelPropertySheet.this).getSelectedIndex();
                    // Same pattern as the banner choice, applied to panelBorder.
                    if (selectedIndex3 == 0) {
                        TLookAndFeelPropertySheet.this.propertyChange(TLookAndFeelPropertySheet.getCurrentInstaller(TLookAndFeelPropertySheet.this).getInstallFrameConfigurator(), "panelBorder", null, new Boolean(true));
                    } else if (selectedIndex3 == 1) {
                        TLookAndFeelPropertySheet.this.propertyChange(TLookAndFeelPropertySheet.getCurrentInstaller(TLookAndFeelPropertySheet.this).getInstallFrameConfigurator(), "panelBorder", null, new Boolean(false));
                        TLookAndFeelPropertySheet.this.propertyChange(TLookAndFeelPropertySheet.getCurrentInstaller(TLookAndFeelPropertySheet.this), null, null, null);
                    }
                    TLookAndFeelPropertySheet.this.setupGeneralUIsettings(true);
                    TLookAndFeelPropertySheet.callRefreshSettingsUi(TLookAndFeelPropertySheet.this);
                }
            }
        };
    }

    private void validateUiSelection(CheckBoxControl fallbackCheckBox) {
        // At least one UI mode must stay selected. Clearing the last one re-ticks the fallback box
        // and tells the user why.
        if (!this.guiCheckBox.isSelected() && !this.consoleCheckBox.isSelected() && !this.silentCheckBox.isSelected()) {
            fallbackCheckBox.setSelected(true);
            new MessageDialog(DesignerSwingUtil.getParentFrame(this), IAResourceBundle.getValue("Designer.Customizer.TPanelLF.iaWarning"), IAResourceBundle.getValue("Designer.Customizer.TPanelLF.installerUIerror"), IAResourceBundle.getValue("Designer.Customizer.TPanelLF.mustSelectUI")).setVisible(true);
        }
        // The boxes are read after any fallback is applied, so updateUiModes sees the restored
        // selection rather than three cleared boxes.
        boolean zIsSelected = this.guiCheckBox.isSelected();
        boolean zIsSelected2 = this.consoleCheckBox.isSelected();
        boolean zIsSelected3 = this.silentCheckBox.isSelected();
        RuntimeUIMode runtimeUIMode = getInstaller().getRuntimeUIMode();
        updateUiModes(runtimeUIMode, zIsSelected, zIsSelected2, zIsSelected3);
    }

    /**
     * Windows, Unix and Pure Java are updated in that order. Each may open its own warning dialog,
     * so up to three can appear in a row.
     */
    private void updateUiModes(RuntimeUIMode runtimeUIMode, boolean z, boolean z2, boolean z3) {
        updateWindowsModes(runtimeUIMode, z, z2, z3);
        updateUnixModes(runtimeUIMode, z, z2, z3);
        updatePureJavaModes(runtimeUIMode, z, z2, z3);
    }

    private void updatePureJavaModes(RuntimeUIMode runtimeUIMode, boolean z, boolean z2, boolean z3) {
        String strBuildModeStatement = "";
        boolean z4 = false;
        // A default needs changing only when it names a mode that is no longer selected.
        if (isModeChangeNeeded(runtimeUIMode.getDefaultPureJavaInstallerUIMode(), z, z2, z3, "Unrecognized Default Pure Java UI Mode")) {
            z4 = true;
            // The installer default falls back to the first selected mode, in the order GUI,
            // Console, Silent. The trailing newline puts the uninstaller line below it.
            strBuildModeStatement = buildModeStatement(runtimeUIMode, runtimeUIMode.getDefaultPureJavaInstallerUIMode(), getUiModeSource(false, z, z2, z3), "defaultPureJavaInstallerUIMode", "Designer.Customizer.TPanelLF.uiDlgStatementInstallerDetail") + "\n";
        }
        if (isModeChangeNeeded(runtimeUIMode.getDefaultPureJavaUninstallerUIMode(), z, z2, z3, "Unrecognized Default Pure Java UI Mode")) {
            z4 = true;
            // The uninstaller default is always reset to SAME_AS_INSTALLER, never to a concrete
            // mode.
            strBuildModeStatement = strBuildModeStatement + buildModeStatement(runtimeUIMode, runtimeUIMode.getDefaultPureJavaUninstallerUIMode(), getUiModeSource(true, z, z2, z3), "defaultPureJavaUninstallerUIMode", "Designer.Customizer.TPanelLF.uiDlgStatementUninstallerDetail");
        }
        // Pure Java defaults are rewritten either way, but the warning appears only when Pure Java
        // does not follow the platform UI mode.
        if (z4 && !runtimeUIMode.getPureJavaFollowsPlatformUIMode()) {
            showModeChangeWarning("designer.purejava-ui-mode.onswitch.ask", "Designer.Customizer.TPanelLF.defaultPureJavaUIChanged", "Designer.Customizer.TPanelLF.uiPureJavaDlgStatement", strBuildModeStatement);
        }
    }

    private void showModeChangeWarning(String str, String str2, String str3, String str4) {
        Preferences preferences = Preferences.getPreferences();
        // The warning shows only while this preference is true.
        if (preferences.getBooleanProperty(str)) {
            MessageDialog dialog = new MessageDialog(DesignerSwingUtil.getParentFrame(this), IAResourceBundle.getValue("Designer.Customizer.TPanelLF.iaWarning"), IAResourceBundle.getValue(str2), IAResourceBundle.getValue(str3) + "\n\n" + str4);
            dialog.setCheckBoxVisible(true);
            dialog.setCheckBoxText(IAResourceBundle.getValue("Designer.Customizer.TPanelLF.doNoWarnAgain"));
            dialog.setVisible(true);
            // The box is read after setVisible returns. Ticking "do not warn again" stores false,
            // and the preference is written to disk straight away.
            boolean doNotWarnAgain = dialog.isCheckBoxSelected();
            preferences.setBooleanProperty(str, !doNotWarnAgain);
            preferences.writeProperties();
        }
    }

    private String buildModeStatement(RuntimeUIMode runtimeUIMode, String str, String str2, String str3, String str4) {
        // The new mode is written to the RuntimeUIMode before the message is built, so the warning
        // describes a change that has already been applied.
        propertyChange(runtimeUIMode, str3, null, str2);
        IAStatement iAStatement = new IAStatement(IAResourceBundle.getValue(str4));
        iAStatement.setVariable("#ORIGINAL_UI#", getUIModeName(str));
        iAStatement.setVariable("#NEW_UI#", getUIModeName(str2));
        return iAStatement.toString();
    }

    /**
     * z selects the uninstaller case, and then only SAME_AS_INSTALLER is returned. Otherwise GUI
     * wins over Console, and Console over Silent.
     */
    private String getUiModeSource(boolean z, boolean z2, boolean z3, boolean z4) {
        if (z) {
            return "SAME_AS_INSTALLER";
        }
        if (z2) {
            return "GUI";
        }
        if (z3) {
            return "Console";
        }
        if (z4) {
            return "Silent";
        }
        // No mode selected should not reach here, since validateUiSelection restores one. GUI is
        // the fallback if it does.
        System.err.println("TPanelLF: Error: No UI Mode Available (Unexpected)!!");
        return "GUI";
    }

    // True when the given default mode is no longer among the selected UI modes.
    private boolean isModeChangeNeeded(String str, boolean z, boolean z2, boolean z3, String str2) {
        boolean z4 = false;
        // An unset default never triggers a change.
        if (str == null) {
            return false;
        }
        if (str.equals("GUI")) {
            z4 = !z;
        } else if (str.equals("Console")) {
            z4 = !z2;
        } else if (str.equals("Silent")) {
            z4 = !z3;
        } else if (str.equals("SAME_AS_INSTALLER")) {
            // SAME_AS_INSTALLER depends on no single mode, so it never needs changing.
            z4 = false;
        } else {
            // An unrecognised mode is logged and treated as needing no change.
            System.err.println("TPanelLF: Error: " + str2 + ": '" + str + "'");
        }
        return z4;
    }

    private void updateUnixModes(RuntimeUIMode runtimeUIMode, boolean z, boolean z2, boolean z3) {
        String strBuildModeStatement = "";
        boolean z4 = false;
        // Same steps as Pure Java, except the Unix warning does not depend on any follows-platform
        // flag.
        if (isModeChangeNeeded(runtimeUIMode.getDefaultUnixInstallerUIMode(), z, z2, z3, "Unrecognized Default Unix UI Mode")) {
            z4 = true;
            strBuildModeStatement = buildModeStatement(runtimeUIMode, runtimeUIMode.getDefaultUnixInstallerUIMode(), getUiModeSource(false, z, z2, z3), "defaultUnixInstallerUIMode", "Designer.Customizer.TPanelLF.uiDlgStatementInstallerDetail") + "\n";
        }
        if (isModeChangeNeeded(runtimeUIMode.getDefaultUnixUninstallerUIMode(), z, z2, z3, "Unrecognized Default Unix UI Mode")) {
            z4 = true;
            strBuildModeStatement = strBuildModeStatement + buildModeStatement(runtimeUIMode, runtimeUIMode.getDefaultUnixUninstallerUIMode(), getUiModeSource(true, z, z2, z3), "defaultUnixUninstallerUIMode", "Designer.Customizer.TPanelLF.uiDlgStatementUninstallerDetail");
        }
        if (z4) {
            showModeChangeWarning("designer.unix-ui-mode.onswitch.ask", "Designer.Customizer.TPanelLF.defaultUnixUIChanged", "Designer.Customizer.TPanelLF.uiUnixDlgStatement", strBuildModeStatement);
        }
    }

    private void updateWindowsModes(RuntimeUIMode runtimeUIMode, boolean z, boolean z2, boolean z3) {
        String strBuildModeStatement = "";
        boolean z4 = false;
        // Same steps as Unix, using the Windows defaults and the Windows preference key.
        if (isModeChangeNeeded(runtimeUIMode.getDefaultWinInstallerUIMode(), z, z2, z3, "Unrecognized Default Windows UI Mode")) {
            z4 = true;
            strBuildModeStatement = buildModeStatement(runtimeUIMode, runtimeUIMode.getDefaultWinInstallerUIMode(), getUiModeSource(false, z, z2, z3), "defaultWinInstallerUIMode", "Designer.Customizer.TPanelLF.uiDlgStatementInstallerDetail") + "\n";
        }
        if (isModeChangeNeeded(runtimeUIMode.getDefaultWinUninstallerUIMode(), z, z2, z3, "Unrecognized Default Windows UI Mode")) {
            z4 = true;
            strBuildModeStatement = strBuildModeStatement + buildModeStatement(runtimeUIMode, runtimeUIMode.getDefaultWinUninstallerUIMode(), getUiModeSource(true, z, z2, z3), "defaultWinUninstallerUIMode", "Designer.Customizer.TPanelLF.uiDlgStatementUninstallerDetail");
        }
        if (z4) {
            showModeChangeWarning("designer.windows-ui-mode.onswitch.ask", "Designer.Customizer.TPanelLF.defaultWindowsUIChanged", "Designer.Customizer.TPanelLF.uiWindowsDlgStatement", strBuildModeStatement);
        }
    }

    public static String getUIModeName(String str) {
        // Matching ignores case. Null or any other value gives an empty name.
        if ("GUI".equalsIgnoreCase(str)) {
            return IAResourceBundle.getValue("Designer.Customizer.TPanelLF.swing");
        }
        if ("Console".equalsIgnoreCase(str)) {
            return IAResourceBundle.getValue("Designer.Customizer.TPanelLF.console");
        }
        if ("Silent".equalsIgnoreCase(str)) {
            return IAResourceBundle.getValue("Designer.Customizer.TPanelLF.silent");
        }
        if ("SAME_AS_INSTALLER".equalsIgnoreCase(str)) {
            return IAResourceBundle.getValue("Designer.Customizer.TPanelLF.uiModeSameAsInstaller");
        }
        return "";
    }

    /**
     * The path is str and str2 joined with nothing between them, so str must already end with any
     * separator needed.
     */
    private void loadSplashSize(Installer installer, String str, String str2) {
        try {
            Image imageAt = DesignerSwingUtil.loadImage(str + str2);
            SizeImageObserver observer = new SizeImageObserver();
            // Height is stored before width. If reading the size throws, the error is logged, and
            // a height already stored stays.
            propertyChange(installer, "splashHeight", null, new Integer(imageAt.getHeight(observer)));
            propertyChange(installer, "splashWidth", null, new Integer(imageAt.getWidth(observer)));
        } catch (Exception e) {
            System.err.println("Couldn't get size of splash screen.");
            e.printStackTrace();
        }
    }

    /**
     * Returns {directory, file}, in that order. Returns null when no file is chosen or the file is
     * not an image.
     */
    private String[] chooseImageFile() {
        FileChooserDialog chooser = new FileChooserDialog(IAResourceBundle.getValue("Designer.Customizer.TPanelLF.selectAnImageFile"), 0);
        chooser.setFilterEnabled(true);
        chooser.setFileSelectionMode(0);
        chooser.showDialog(DesignerSwingUtil.getParentFrame(this));
        String strAc = chooser.getSelectedFile();
        String strAe = chooser.getSelectedDirectory();
        if (strAc == null || !DesignerUtil.isImage(strAc)) {
            return null;
        }
        return new String[]{strAe, strAc};
    }

    private boolean askUseDefaultImage() {
        String value = IAResourceBundle.getValue("Designer.Customizer.TPanelLF.qUseDefaultImage");
        String string = value;
        String value2 = IAResourceBundle.getValue("Designer.Customizer.TPanelLF.qWantToUseDefaultImage");
        // The question text is used as both the dialog title and its heading.
        MessageDialog dialog = new MessageDialog(DesignerSwingUtil.getParentFrame(this), value, string, value2);
        dialog.setCancelButtonVisible(true);
        dialog.setVisible(true);
        // True only when button 1 is pressed. The cancel button and closing the dialog both count
        // as no.
        return dialog.getLastButtonPressed() == 1;
    }

    /**
     * Always six uppercase hex digits, RGB with alpha dropped. For example, Color(255, 8, 0) gives
     * "FF0800".
     */
    public String getColorAsHex(Color color) {
        return toHexPair(color.getRed()) + toHexPair(color.getGreen()) + toHexPair(color.getBlue());
    }

    /**
     * Pads values below 16 to two digits. For example, 10 becomes "a", then "0a", then "0A".
     * Values from 0 to 255 always give exactly two digits.
     */
    private String toHexPair(int i) {
        String hexString = Integer.toHexString(i);
        if (i < 16) {
            hexString = "0" + hexString;
        }
        return hexString.toUpperCase();
    }

    // Static accessors used by the sheet's inner classes.
    public static void callUpdateImageSettings(TLookAndFeelPropertySheet sheet) {
        sheet.updateImageSettings();
    }

    public static void callRefreshSettingsUi(TLookAndFeelPropertySheet sheet) {
        sheet.refreshSettingsUi();
    }

    public static ListControl getDialog2(TLookAndFeelPropertySheet sheet) {
        return sheet.dialog2;
    }

    public static PanelSettingsController getPanelSettingsController(TLookAndFeelPropertySheet sheet) {
        return sheet.panelSettingsController;
    }

    public static void callUpdatePanelImages(TLookAndFeelPropertySheet sheet) {
        sheet.updatePanelImages();
    }

    public static ListControl getImageListControl(TLookAndFeelPropertySheet sheet) {
        return sheet.imageListControl;
    }

    public static DisplayField getBackgroundPreviewPanel(TLookAndFeelPropertySheet sheet) {
        return sheet.backgroundPreviewPanel;
    }

    public static DisplayField getFrameHeightField(TLookAndFeelPropertySheet sheet) {
        return sheet.frameHeightField;
    }

    public static PropertyRow getBannerUiCheck(TLookAndFeelPropertySheet sheet) {
        return sheet.bannerUiCheck;
    }

    public static PropertyRow getChoice4(TLookAndFeelPropertySheet sheet) {
        return sheet.choice4;
    }

    public static PropertyRow getChoice5(TLookAndFeelPropertySheet sheet) {
        return sheet.choice5;
    }

    public static PropertyRow getChoice6(TLookAndFeelPropertySheet sheet) {
        return sheet.choice6;
    }

    public static DisplayField getConsoleOptionsField(TLookAndFeelPropertySheet sheet) {
        return sheet.consoleOptionsField;
    }

    public static DisplayField getBannerPreviewPanel(TLookAndFeelPropertySheet sheet) {
        return sheet.bannerPreviewPanel;
    }

    public static DisplayField getDetailField2(TLookAndFeelPropertySheet sheet) {
        return sheet.detailField2;
    }

    public static DisplayField getAddLabelDisplay(TLookAndFeelPropertySheet sheet) {
        return sheet.addLabelDisplay;
    }

    public static DisplayField getAddDescDisplay(TLookAndFeelPropertySheet sheet) {
        return sheet.addDescDisplay;
    }

    public static DisplayField getDetailField5(TLookAndFeelPropertySheet sheet) {
        return sheet.detailField5;
    }

    public static DisplayField getDetailField6(TLookAndFeelPropertySheet sheet) {
        return sheet.detailField6;
    }

    public static DisplayField getDetailField7(TLookAndFeelPropertySheet sheet) {
        return sheet.detailField7;
    }

    public static DisplayField getButtonPreviewPanel(TLookAndFeelPropertySheet sheet) {
        return sheet.buttonPreviewPanel;
    }

    public static DisplayField getDetailField9(TLookAndFeelPropertySheet sheet) {
        return sheet.detailField9;
    }

    public static DisplayField getDetailField10(TLookAndFeelPropertySheet sheet) {
        return sheet.detailField10;
    }

    /**
     * Returns the installer passed in, so the call can be used inline.
     */
    public static Installer setCurrentInstaller(TLookAndFeelPropertySheet sheet, Installer installer) {
        sheet.installer = installer;
        return installer;
    }

    public static CheckBoxControl getCheck4(TLookAndFeelPropertySheet sheet) {
        return sheet.check4;
    }

    public static Installer getCurrentInstaller(TLookAndFeelPropertySheet sheet) {
        return sheet.installer;
    }

    public static CheckBoxControl getCheck5(TLookAndFeelPropertySheet sheet) {
        return sheet.check5;
    }

    public static CheckBoxControl getCheck6(TLookAndFeelPropertySheet sheet) {
        return sheet.check6;
    }

    public static ButtonPanel getBackgroundChooseButton(TLookAndFeelPropertySheet sheet) {
        return sheet.backgroundChooseButton;
    }

    public static String[] callChooseImageFile(TLookAndFeelPropertySheet sheet) {
        return sheet.chooseImageFile();
    }

    public static JButton getBackgroundDefaultButton(TLookAndFeelPropertySheet sheet) {
        return sheet.backgroundDefaultButton;
    }

    public static boolean callAskUseDefaultImage(TLookAndFeelPropertySheet sheet) {
        return sheet.askUseDefaultImage();
    }

    public static ButtonPanel getAddImageButton(TLookAndFeelPropertySheet sheet) {
        return sheet.addImageButton;
    }

    public static ButtonPanel getBackgroundSettingsPanel(TLookAndFeelPropertySheet sheet) {
        return sheet.backgroundSettingsPanel;
    }

    public static ButtonPanel getBorderSettingsPanel(TLookAndFeelPropertySheet sheet) {
        return sheet.borderSettingsPanel;
    }
}
