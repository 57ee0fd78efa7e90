/*
 * Builds the designer panel for an update-service client action as two tabs, general and advanced,
 * whose controls mirror properties of the action returned by getCurrentAction(). The constructor
 * depends on its call order: loadLanguages fills the language arrays that createUI feeds to the
 * combo box, and layoutComponents and addListeners use the fields createUI assigns. setup() copies
 * the action's state into the controls. User edits flow back through propertyChange from button
 * events, ENTER in text fields or focus loss, followed by readjustParentView or updateParentView
 * to refresh the surrounding view. When a stored text value is empty, its field shows hint text in
 * the hint color, which focus gain clears; launcher settings are also written to the action's
 * MakeExecutable child.
 */
package com.zerog.ia.designer.customizers;

import com.zerog.ia.designer.Dashboard;
import com.zerog.ia.installer.InstallPiece;
import com.zerog.ia.installer.actions.CreateShortcut;
import com.zerog.ia.installer.actions.MakeExecutable;
import com.zerog.ia.installer.actions.UpdateServiceClient;
import com.zerog.ia.installer.util.BindingWin32;
import com.zerog.ia.installer.util.IAStatement;
import com.zerog.ia.installer.util.InstallerInfoData;
import com.zerog.ia.installer.util.magicfolders.MagicFolder;
import com.zerog.ui.gui.swing.JZGMagicFolderComboBox;
import com.zerog.util.IAResourceBundle;
import com.zerog.util.ZGUtil;

import edu.stanford.cs.ejalbert.BrowserLauncher;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridLayout;
import java.awt.Image;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.io.File;
import java.io.IOException;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JFileChooser;
import javax.swing.JTabbedPane;
import javax.swing.filechooser.FileFilter;

import unnamed.MirebexIconDialog;
import unnamed.MirebexFileChooser;
import unnamed.MirebexFeatures;
import unnamed.MirebexColors;
import unnamed.MirebexFonts;
import unnamed.MirebexStyler;
import unnamed.MirebexTextActionListener;
import unnamed.MirebexTextActionEvent;
import unnamed.MirebexGuiUtil;
import unnamed.MirebexRadioButton;
import unnamed.MirebexButton;
import unnamed.MirebexCheckBox;
import unnamed.MirebexComboBox;
import unnamed.MirebexPanel;
import unnamed.MirebexGridBagPanel;
import unnamed.MirebexTabPanel;
import unnamed.MirebexLabel;
import unnamed.MirebexMessageDialog;
import unnamed.MirebexTextField;
import unnamed.MirebexStringUtil;
import unnamed.MirebexFileUtil;

/**
 * A customizer for the UpdateServiceClient action.
 */
public class AUpdateServiceClient extends ActionDashboard implements ItemListener, ActionListener, MirebexTextActionListener {

    // GUI elements
    public JTabbedPane tabbedPane;
    /**
     * General tab: registration button, destination folder, launcher name, execution level,
     * launcher type, icon and shortcut controls, filled in layoutComponents.
     */
    public MirebexTabPanel generalPanel;
    /**
     * Advanced tab: language, version, check interval, server URL and library path groups.
     */
    public MirebexTabPanel advancedPanel;
    private MirebexLabel updateServiceLabel;
    private MirebexButton updateServiceButton;
    private MirebexLabel destinationLabel;
    private MirebexLabel pathLabel;
    private MirebexLabel launcherNameLabel;
    private MirebexLabel launcherTypeLabel;
    /**
     * Destination folder picker; its item events reach itemStateChanged, which stores the chosen
     * folder on the action.
     */
    private JZGMagicFolderComboBox folderComboBox;
    /**
     * Read-only display of the action's destination path, filled by setup.
     */
    private MirebexTextField destinationPathField;
    /**
     * Launcher name; its text reaches both the action and its MakeExecutable child only when ENTER
     * is pressed, and it is cleared and locked while the launcher box is unchecked.
     */
    private MirebexTextField destinationNameField;
    private MirebexButton shortcutButton;
    private MirebexLabel launcherIconLabel;
    /**
     * Master switch for the launcher: it drives setLauncherEnabled, and unchecking it also removes
     * the shortcuts recorded on the action.
     */
    private MirebexCheckBox addLauncherBox;
    private MirebexRadioButton guiLauncherRadio;
    private MirebexRadioButton cuiLauncherRadio;
    private MirebexLabel aliasIconLabel;
    private MirebexLabel scheduleLabel;
    /**
     * Update check interval, restricted to digits and stored as text on ENTER.
     */
    private MirebexTextField scheduleField;
    private MirebexLabel languageLabel;
    private ButtonGroup languageGroup;
    private MirebexRadioButton runtimeLanguageRadio;
    private MirebexRadioButton customLanguageRadio;
    private MirebexComboBox languageCombo;
    private MirebexLabel serverSettingLabel;
    private MirebexLabel libraryPathLabel;
    private MirebexRadioButton defaultLibraryRadio;
    private MirebexRadioButton customLibraryRadio;
    private ButtonGroup libraryGroup;
    /**
     * Path of the custom library jar; editable only while the custom library radio is selected.
     */
    private MirebexTextField isusLibField;
    /**
     * Custom server URL; unlike the other text fields it is stored when it loses focus, after
     * normalization.
     */
    private MirebexTextField isusUrlField;
    private MirebexRadioButton defaultUrlRadio;
    private MirebexRadioButton customUrlRadio;
    private ButtonGroup urlGroup;
    private MirebexLabel customVersionLabel;
    private MirebexRadioButton defaultVersionRadio;
    private MirebexRadioButton customVersionRadio;
    /**
     * Custom version text, editable only while the custom version radio is selected; focus loss
     * re-renders it from the stored value.
     */
    private MirebexTextField customVersionField;
    private MirebexButton chooseLibraryButton;
    /**
     * Localized language names shown in languageCombo, parallel to languageCodes: combo index i
     * maps to languageCodes[i], so both arrays must keep the same length and order.
     */
    private String[] languageNames;
    /**
     * Language codes stored on the action, aligned index for index with languageNames by
     * loadLanguages.
     */
    private String[] languageCodes;
    /**
     * Chooser for the library jar, configured once in createUI and reused by chooseLibrary.
     */
    private MirebexFileChooser libraryChooser;
    /**
     * Execution level choices, stored as the integers 0, 1 and 2 respectively in actionPerformed
     * and read back with the same codes in setup.
     */
    private MirebexRadioButton invokerLevelRadio, highestLevelRadio, adminLevelRadio;
    private javax.swing.ButtonGroup execLevelGroup;
    private MirebexLabel execLevelLabel;
    private final static Dimension largeIconSize = new Dimension(32, 32);
    private final static Dimension smallIconSize = new Dimension(16, 16);
    /**
     * Default icon resource paths, picked once per platform in the static block; used for the
     * initial preview and as the fallback when a custom icon cannot be loaded.
     */
    private static String smallIconPath, largeIconPath;
    /**
     * Icon objects owned by the preview labels; updateIconPreview swaps their images instead of
     * creating new icons.
     */
    private ImageIcon largeIcon, smallIcon;
    private MirebexLabel largeIconLabel, smallIconLabel;
    private MirebexButton changeIconButton, defaultIconButton;
    private MirebexLabel iconLabel;

    static {
        // Mac OS systems get the Mac icon images and every other platform gets the executable icon
        // images; the choice is made once when the class loads.
        if (ZGUtil.MACOS) {
            smallIconPath = "com/zerog/ia/designer/images/macIconSmall.png";
            largeIconPath = "com/zerog/ia/designer/images/macIconLarge.png";
        } else {
            smallIconPath = "com/zerog/ia/designer/images/winExeSmall.png";
            largeIconPath = "com/zerog/ia/designer/images/winExeLarge.png";
        }
    }


//-----------------------------------------------------------------------------------------
// BEGIN Constructor method
//-----------------------------------------------------------------------------------------

    public AUpdateServiceClient() {
        // The panel title comes from a resource string with product names resolved into it.
        super(UpdateServiceClient.getStrFromResrcResolvesProdNames("Designer.Action.AUpdateServiceClient.visualName"));
        setFont(MirebexFonts.defaultFont);
        // Must run before createUI, because the language combo box is built from languageNames.
        loadLanguages();
        // createUI assigns every control, so it must come before layoutComponents and
        // addListeners, which dereference them.
        createUI();
        layoutComponents();
        addListeners();
    }

//-----------------------------------------------------------------------------------------
// BEGIN Invoked methods
//-----------------------------------------------------------------------------------------

    /**
     * Handle button clicks.
     * @param e ActionEvent
     */
    public void actionPerformed(ActionEvent e) {
        // Dispatches on the identity of the event source. Each branch stores a value on the action
        // through propertyChange with a null old value, then refreshes the controls that depend on
        // it; the cast assumes the current action is an UpdateServiceClient.
        Component source = (Component) e.getSource();
        UpdateServiceClient updateServiceClientAction = (UpdateServiceClient) getCurrentAction();
        if (source == shortcutButton) {
            // Create a shortcut
            CreateShortcut createShortcutAction = new CreateShortcut();
            updateServiceClientAction.getVisualParent().addVisualChild(createShortcutAction);
            // The shortcut's destination folder is a fixed MagicFolder id passed through
            // unchanged.
            MagicFolder shellFolder = MagicFolder.get(158);
            shellFolder.getShortVisualName();
            createShortcutAction.setDestinationFolder(shellFolder);
            createShortcutAction.setTargetAction(updateServiceClientAction);
            createShortcutAction.addInstallParent((InstallPiece) updateServiceClientAction.getResourceComponent());
            createShortcutAction.setDestinationName(IAResourceBundle.getValue("Designer.Customizer.AUpdateServiceClient.defaultShortcutLabel"));
            updateServiceClientAction.getShortcutV().add(createShortcutAction);
            // Refreshes the parent view so the added shortcut becomes visible next to this action.
            readjustParentView(null);
        } else if (source == runtimeLanguageRadio || source == customLanguageRadio) {
            // Both language radios land here, so the stored flag follows whichever one is now
            // selected; updateLanguageState then enables the combo only for the custom choice.
            propertyChange(updateServiceClientAction, "useCustomLanguage", null, new Boolean(customLanguageRadio.isSelected()));
            updateLanguageState();
        } else if (source == defaultLibraryRadio || source == customLibraryRadio) {
            propertyChange(updateServiceClientAction, "useCustomIsuslib", null, new Boolean(customLibraryRadio.isSelected()));
            // Switching to a custom library with no stored path seeds it with the bundled jar. For
            // example, a default path of /x/us gives the field /x/us plus the separator plus
            // us.jar, and the jar install piece is pointed at that directory with us.jar as both
            // source and destination name.
            if (source == customLibraryRadio &&
                    (updateServiceClientAction.getCustomIsusLib() == null ||
                            updateServiceClientAction.getCustomIsusLib().equals(""))) {
                String defaultISUSPath = updateServiceClientAction.getDefaultISUSPath();
                String defaultLibJar = defaultISUSPath + File.separator + "us.jar";
                isusLibField.setText(defaultLibJar);
                updateServiceClientAction.getInstallUsJar().setSourcePath(defaultISUSPath);
                updateServiceClientAction.getInstallUsJar().setSourceName("us.jar");
                updateServiceClientAction.getInstallUsJar().setDestinationName("us.jar");
                // Stores the seeded path so updateLibraryState below shows it instead of the hint
                // text.
                propertyChange(updateServiceClientAction, "customIsusLib", null, defaultLibJar);
            }
            updateLibraryState();
            readjustParentView(null);
        } else if (source == defaultUrlRadio || source == customUrlRadio) {
            // Stores whether the custom server URL is used; updateUrlState then sets the field's
            // editability and text to match.
            propertyChange(updateServiceClientAction, "useCustomIsusUrl", null, new Boolean(customUrlRadio.isSelected()));
            updateUrlState();
            readjustParentView(null);
        } else if (source == guiLauncherRadio || source == cuiLauncherRadio) {
            // Set MakeExecutable flag when user changes setting
            updateServiceClientAction.getMakeExecutableAction().setGuiLauncher(guiLauncherRadio.isSelected());
        } else if (source == updateServiceButton) {
            // Open an instance of the browser with login showing.
            String urlString = "http://update-services.example/tooluser/toollogin.asp";
            urlString += "?";
            InstallerInfoData iidata = updateServiceClientAction.getInstaller().getInstallerInfoData();
            urlString += "pguid=%7B" + iidata.getProductID() + "%7D";
            urlString += "&";
            // Encode spaces in the name
            String encodedProductName = encodeProductName(iidata.getProductName());
            urlString += "pname=" + encodedProductName;
            urlString += "&";
            String versionString;
            // The custom version is used only when the action's custom-version flag is set;
            // otherwise the installer's product version string is sent.
            if (updateServiceClientAction.getUseCustomVersion()) {
                versionString = updateServiceClientAction.getCustomVersion();
            } else {
                versionString = iidata.getProductVersionString();
            }
            urlString += "vname=" + versionString;
            urlString += "&";
            urlString += "vdispname=" + encodedProductName + "+" + versionString;
            urlString += "&tool=tool";
            urlString += "&startervisible=false";
            // Launch the browser.
            try {
                // Opens the default browser. On IOException the error is printed to standard error
                // and a dialog shows a message with #URL# replaced by the base login address.
                BrowserLauncher.openURL(urlString);
            }
            catch (IOException ioe) {
                System.err.println(ioe);
                IAStatement s = new IAStatement(IAResourceBundle.getValue("Designer.Customizer.AUpdateServiceClient.errorOpeningISUrl"));
                s.setVariable("#URL#", "http://update-services.example/tooluser/toollogin.asp");
                MirebexMessageDialog msgDialog = new MirebexMessageDialog(MirebexGuiUtil.getFrame(this),
                        IAResourceBundle.getValue("Designer.Customizer.DesignerGUI.iaAdvancedDesigner"),
                        IAResourceBundle.getValue("Designer.Customizer.AUpdateServiceClient.errorOpeningISUpdate"),
                        s.toString());
                msgDialog.show();
            }
        } else if (source == languageCombo) {
            // Maps the combo index to the stored code through the parallel languageCodes array.
            propertyChange(updateServiceClientAction, "customLangage", null, languageCodes[languageCombo.getSelectedIndex()]);
        } else if (source == customVersionRadio || source == defaultVersionRadio) {
            // Both version radios land here; updateVersionField then toggles the field and shows
            // the stored version or the hint text.
            propertyChange(updateServiceClientAction, "useCustomVersion", null, new Boolean(customVersionRadio.isSelected()));
            updateVersionField();
            readjustParentView(null);
        } else if (source == chooseLibraryButton) {
            chooseLibrary();
        } else if (source == addLauncherBox) {
            propertyChange(updateServiceClientAction, "isAddLauncher", null, new Boolean(addLauncherBox.isSelected()));
            // Enables or locks the launcher controls first, then redraws the name field, which is
            // cleared when the box is unchecked.
            setLauncherEnabled(addLauncherBox.isSelected());
            updateLauncherNameState();
            // If the launcher is deselected, remove the shortcuts that target this action
            if (!addLauncherBox.isSelected()) {
                Enumeration shortcuts = updateServiceClientAction.getShortcutV().elements();
                while (shortcuts.hasMoreElements()) {
                    CreateShortcut shortcutAction = (CreateShortcut) shortcuts.nextElement();
                    if (shortcutAction.getTargetAction() == updateServiceClientAction) {
                        shortcutAction.removeFromTreeAndRemoveParentIfEmpty();
                    }
                }
                updateServiceClientAction.getShortcutV().clear();
                readjustParentView(null);
            }
        } else if (source == invokerLevelRadio) {

            // Execution level codes: 0 for the invoker level, 1 for the highest level, 2 for the
            // administrator level.
            this.propertyChange(updateServiceClientAction, "execLevel", null,
                    new Integer(0));

        } else if (source == highestLevelRadio) {

            this.propertyChange(updateServiceClientAction, "execLevel", null,
                    new Integer(1));

        } else if (source == adminLevelRadio) {

            this.propertyChange(updateServiceClientAction, "execLevel", null,
                    new Integer(2));

        }
    }

    /**
     * Enable or disable all the launcher related controls.
     */
    private void setLauncherEnabled(boolean enabled) {
        // The name field is made read-only rather than disabled; when it is locked its text is
        // also cleared, so no stale name remains on screen.
        destinationNameField.setEditable(enabled);
        guiLauncherRadio.setEnabled(enabled);
        cuiLauncherRadio.setEnabled(enabled);
        invokerLevelRadio.setEnabled(enabled);
        highestLevelRadio.setEnabled(enabled);
        adminLevelRadio.setEnabled(enabled);
        launcherIconLabel.setEnabled(enabled);
        shortcutButton.setEnabled(enabled);
        changeIconButton.setEnabled(enabled);
        defaultIconButton.setEnabled(enabled);
        if (!enabled) {
            destinationNameField.setText("");
        }
    }

    /**
     * Register the listeners.
     */
    private void addListeners() {
        // ENTER in the text fields reaches textActionPerformed and button clicks reach
        // actionPerformed. The focus adapters handle hint text: on focus gain they clear the field
        // when the action's value is empty, so the user does not edit the hint.
        updateServiceButton.addActionListener(this);
        guiLauncherRadio.addActionListener(this);
        cuiLauncherRadio.addActionListener(this);
        destinationNameField.addTextActionListener(this);
        destinationNameField.addFocusListener(new FocusAdapter() {
            // Leaving the name field only refreshes the view; the name itself is stored on ENTER.
            public void focusLost(FocusEvent e) {
                readjustParentView(null);
            }

            public void focusGained(FocusEvent e) {
                // The null check covers focus events that arrive while no action is loaded into
                // the customizer.
                UpdateServiceClient updateServiceClient = (UpdateServiceClient) getCurrentAction();
                if (updateServiceClient != null &&
                        (updateServiceClient.getDestinationName() == null ||
                                updateServiceClient.getDestinationName().equals(""))) {
                    getDestinationField(AUpdateServiceClient.this).setText("");
                    getDestinationField(AUpdateServiceClient.this).setForeground(MirebexColors.getTextColor());
                }
            }
        });
        shortcutButton.addActionListener(this);
        addLauncherBox.addActionListener(this);
        scheduleField.addTextActionListener(this);
        customLanguageRadio.addActionListener(this);
        runtimeLanguageRadio.addActionListener(this);
        languageCombo.addActionListener(this);
        defaultVersionRadio.addActionListener(this);
        customVersionRadio.addActionListener(this);
        customVersionField.addTextActionListener(this);
        customVersionField.addFocusListener(new FocusAdapter() {
            // Re-renders the field from the stored version, so text typed without pressing ENTER
            // is replaced by the last committed value or by the hint.
            public void focusLost(FocusEvent e) {
                refreshVersionField(AUpdateServiceClient.this);
                readjustParentView(null);
            }

            public void focusGained(FocusEvent e) {
                UpdateServiceClient updateServiceClient = (UpdateServiceClient) getCurrentAction();
                if (updateServiceClient != null &&
                        (updateServiceClient.getCustomVersion() == null ||
                                updateServiceClient.getCustomVersion().equals(""))) {
                    getVersionField(AUpdateServiceClient.this).setText("");
                    getVersionField(AUpdateServiceClient.this).setForeground(MirebexColors.getTextColor());
                }
            }
        });
        defaultUrlRadio.addActionListener(this);
        customUrlRadio.addActionListener(this);
        isusUrlField.addTextActionListener(this);
        isusUrlField.addFocusListener(new FocusAdapter() {
            public void focusGained(FocusEvent e) {
                UpdateServiceClient updateServiceClient = (UpdateServiceClient) getCurrentAction();
                if (updateServiceClient != null &&
                        (updateServiceClient.getCustomIsusUrl() == null ||
                                updateServiceClient.getCustomIsusUrl().equals(""))) {
                    getUrlField(AUpdateServiceClient.this).setText("");
                    getUrlField(AUpdateServiceClient.this).setForeground(MirebexColors.getTextColor());
                }
            }

            public void focusLost(FocusEvent e) {
                UpdateServiceClient updateServiceClient = (UpdateServiceClient) getCurrentAction();
                String text = getUrlField(AUpdateServiceClient.this).getText().trim();
                if (text.equals("")) {
                    getUrlField(AUpdateServiceClient.this).setText(IAResourceBundle.getValue("Designer.Customizer.ACreateShortcut.noNameSpecified"));
                    getUrlField(AUpdateServiceClient.this).setForeground(MirebexColors.getHintColor());
                } else {
                    if ((text.indexOf("$") < 0)) {
                        if ((!text.endsWith("/"))) {
                            text += "/";
                        }
                        if ((!text.startsWith("http://")) && (!text.startsWith("https://"))) {
                            text = "http://" + text;
                        }
                    }
                    getUrlField(AUpdateServiceClient.this).setText(text);
                }
                propertyChange(updateServiceClient, "customIsusUrl", null, text);
                readjustParentView(null);
            }
        });
        defaultLibraryRadio.addActionListener(this);
        customLibraryRadio.addActionListener(this);
        isusLibField.addTextActionListener(this);
        isusLibField.addFocusListener(new FocusAdapter() {
            public void focusGained(FocusEvent e) {
                UpdateServiceClient updateServiceClient = (UpdateServiceClient) getCurrentAction();
                if (updateServiceClient != null &&
                        (updateServiceClient.getCustomIsusLib() == null ||
                                updateServiceClient.getCustomIsusLib().equals(""))) {
                    getLibraryField(AUpdateServiceClient.this).setText("");
                    getLibraryField(AUpdateServiceClient.this).setForeground(MirebexColors.getTextColor());
                }
            }

            public void focusLost(FocusEvent e) {
                UpdateServiceClient updateServiceClient = (UpdateServiceClient) getCurrentAction();
                // An empty library field shows the hint again but nothing is stored here; the path
                // is stored on ENTER, by the chooser or when the custom radio seeds it.
                if ((getLibraryField(AUpdateServiceClient.this).getText().trim()).equals("")) {
                    getLibraryField(AUpdateServiceClient.this).setText(IAResourceBundle.getValue("Designer.Customizer.ACreateShortcut.noNameSpecified"));
                    getLibraryField(AUpdateServiceClient.this).setForeground(MirebexColors.getHintColor());
                }
                readjustParentView(null);
            }
        });
        chooseLibraryButton.addActionListener(this);
        // Both icon buttons go through handleIconButton, which tells them apart by source.
        changeIconButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                handleIconButton((Component) e.getSource());
            }
        });
        defaultIconButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                handleIconButton((Component) e.getSource());
            }
        });
    }

    /**
     * Create the UI components.
     */
    public void createUI() {
        // On Mac OS X the tabbed pane is made transparent; on other platforms it takes the panel's
        // background color.
        tabbedPane = new JTabbedPane();
        if (ZGUtil.MACOSX) {
            tabbedPane.setOpaque(false);
        } else {
            tabbedPane.setBackground(getBackground());
        }
        tabbedPane.setFont(Dashboard.tabFont);
        generalPanel = new MirebexTabPanel();
        advancedPanel = new MirebexTabPanel();
        updateServiceLabel = new MirebexLabel(UpdateServiceClient.getStrFromResrcResolvesProdNames("Designer.Customizer.AUpdateServiceClient.updateServiceRegLbl"));
        updateServiceButton = new MirebexButton(IAResourceBundle.getValue("Designer.Customizer.AUpdateServiceClient.updateServiceRegBttn"));
        destinationLabel = new MirebexLabel(UpdateServiceClient.getStrFromResrcResolvesProdNames("Designer.Customizer.AUpdateServiceClient.destLbl"));
        pathLabel = new MirebexLabel(IAResourceBundle.getValue("Designer.Customizer.path"));
        addLauncherBox = new MirebexCheckBox(IAResourceBundle.getValue("Designer.Customizer.AUpdateServiceClient.useLauncherCheckbox"));
        launcherNameLabel = new MirebexLabel(IAResourceBundle.getValue("Designer.Customizer.AUpdateServiceClient.laucnherName"));
        launcherTypeLabel = new MirebexLabel(IAResourceBundle.getValue("Designer.Customizer.AUpdateServiceClient.laxTypeLbl"));
        guiLauncherRadio = new MirebexRadioButton(IAResourceBundle.getValue("Designer.Customizer.AUpdateServiceClient.guiLauncherRb"));
        cuiLauncherRadio = new MirebexRadioButton(IAResourceBundle.getValue("Designer.Customizer.AUpdateServiceClient.cuiLauncherRb"));
        ButtonGroup exeGroup = new ButtonGroup();
        exeGroup.add(guiLauncherRadio);
        exeGroup.add(cuiLauncherRadio);
        folderComboBox = Dashboard.createMagicFolderComboBox();
        // Folder choices are limited by a mask value and given a default folder, both passed
        // through as numeric ids.
        folderComboBox.setFolderMask(139023);
        folderComboBox.setDefaultFolder(MagicFolder.get(1111));
        folderComboBox.addItemListener(this);
        destinationPathField = new MirebexTextField();
        destinationPathField.setEditable(false);
        destinationNameField = new MirebexTextField();
        // The launcher name rejects the characters that Windows does not allow in file names.
        destinationNameField.setInvalidCharacters("\\/:*?\"<>|");
        shortcutButton = new MirebexButton(IAResourceBundle.getValue("Designer.Action.CreateShortcut.visualNameMacOSX"));
        launcherIconLabel = new MirebexLabel(IAResourceBundle.getValue("Designer.Customizer.AUpdateServiceClient.launcherIconLbl"));
        aliasIconLabel = new MirebexLabel(IAResourceBundle.getValue("Designer.Customizer.ACreateShortcut.aliasShortcutIcon"));
        scheduleLabel = new MirebexLabel(IAResourceBundle.getValue("Designer.Customizer.AUpdateServiceClient.updateCheckInterval") + " ");
        scheduleField = new MirebexTextField();
        // Only digits may be typed into the check interval field.
        scheduleField.setNumericOnly(true);
        isusUrlField = new MirebexTextField();
        languageLabel = new MirebexLabel(UpdateServiceClient.getStrFromResrcResolvesProdNames("Designer.Customizer.AUpdateServiceClient.languageLbl"));
        languageGroup = new ButtonGroup();
        runtimeLanguageRadio = new MirebexRadioButton(IAResourceBundle.getValue("Designer.Customizer.AUpdateServiceClient.runtimeLangRb") + " ");
        customLanguageRadio = new MirebexRadioButton(IAResourceBundle.getValue("Designer.Customizer.AUpdateServiceClient.customRb") + " ");
        languageGroup.add(runtimeLanguageRadio);
        languageGroup.add(customLanguageRadio);
        // Built from the localized names, so loadLanguages must already have run.
        languageCombo = new MirebexComboBox(languageNames);
        serverSettingLabel = new MirebexLabel(UpdateServiceClient.getStrFromResrcResolvesProdNames("Designer.Customizer.AUpdateServiceClient.serverSettingLabel"));
        defaultUrlRadio = new MirebexRadioButton(UpdateServiceClient.getStrFromResrcResolvesProdNames("Designer.Customizer.AUpdateServiceClient.defaultUSServerRb") + " ");
        customUrlRadio = new MirebexRadioButton(IAResourceBundle.getValue("Designer.Customizer.AUpdateServiceClient.customUSServerRb") + " ");
        urlGroup = new ButtonGroup();
        urlGroup.add(defaultUrlRadio);
        urlGroup.add(customUrlRadio);
        isusUrlField = new MirebexTextField();
        libraryPathLabel = new MirebexLabel(UpdateServiceClient.getStrFromResrcResolvesProdNames("Designer.Customizer.AUpdateServiceClient.libraryPathSettingLabel"));
        defaultLibraryRadio = new MirebexRadioButton(UpdateServiceClient.getStrFromResrcResolvesProdNames("Designer.Customizer.AUpdateServiceClient.defaultUSLibraryRb") + " ");
        customLibraryRadio = new MirebexRadioButton(IAResourceBundle.getValue("Designer.Customizer.AUpdateServiceClient.customUSLibraryRb") + " ");
        isusLibField = new MirebexTextField();
        libraryGroup = new ButtonGroup();
        libraryGroup.add(defaultLibraryRadio);
        libraryGroup.add(customLibraryRadio);
        isusUrlField = new MirebexTextField();
        customVersionLabel = new MirebexLabel(UpdateServiceClient.getStrFromResrcResolvesProdNames("Designer.Customizer.AUpdateServiceClient.customVersionLabel"));
        defaultVersionRadio = new MirebexRadioButton(IAResourceBundle.getValue("Designer.Customizer.AUpdateServiceClient.defaultVersionRb") + " ");
        customVersionRadio = new MirebexRadioButton(IAResourceBundle.getValue("Designer.Customizer.AUpdateServiceClient.customRb") + " ");
        ButtonGroup versionGroup = new ButtonGroup();
        versionGroup.add(defaultVersionRadio);
        versionGroup.add(customVersionRadio);
        customVersionField = new MirebexTextField();
        chooseLibraryButton = new MirebexButton(IAResourceBundle.getValue("Designer.Customizer.AUpdateServiceClient.chooseLibBttn"));
        execLevelLabel = new MirebexLabel(IAResourceBundle.getValue("Designer.Customizer.AExecutableGeneral.execLevelStatement"));
        // The administrator level starts selected; setup later applies the level stored on the
        // MakeExecutable child.
        invokerLevelRadio = new MirebexRadioButton(IAResourceBundle.getValue("Designer.Customizer.AExecutableGeneral.invokerExecLevel"), false);
        invokerLevelRadio.addActionListener(this);
        highestLevelRadio = new MirebexRadioButton(IAResourceBundle.getValue("Designer.Customizer.AExecutableGeneral.highestExecLevel"), false);
        highestLevelRadio.addActionListener(this);
        adminLevelRadio = new MirebexRadioButton(IAResourceBundle.getValue("Designer.Customizer.AExecutableGeneral.admExecLevel"), true);
        adminLevelRadio.addActionListener(this);
        execLevelGroup = new javax.swing.ButtonGroup();
        execLevelGroup.add(invokerLevelRadio);
        execLevelGroup.add(highestLevelRadio);
        execLevelGroup.add(adminLevelRadio);
        // Creates the icon labels and buttons that createLauncherIconPanel later places and
        // addListeners wires.
        initIconControls();
        String title = UpdateServiceClient.getStrFromResrcResolvesProdNames("Designer.Customizer.AUpdateServiceClient.usLibChooser");
        // The chooser starts in the directory last used in this session; chooseLibrary resets it
        // before each use.
        libraryChooser = new MirebexFileChooser(ZGUtil.getFileDialogStartingDir());
        libraryChooser.setDialogTitle(title);
        libraryChooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
        libraryChooser.setApproveButtonToolTipText(IAResourceBundle.getValue("Designer.Customizer.AUpdateServiceClient.chooseLibBttn"));
        libraryChooser.setApproveButtonText(IAResourceBundle.getValue("Designer.Gui.DFolderSelectDialog.select"));
        libraryChooser.setMultiSelectionEnabled(false);
        libraryChooser.setAcceptAllFileFilterUsed(false);
        // Directories are accepted so the user can navigate; otherwise only names ending in .jar,
        // in any letter case, are listed, and the accept-all filter is turned off.
        FileFilter filter = new FileFilter() {
            public boolean accept(File pathname) {
                return (pathname.isDirectory() || pathname.getName().toLowerCase().endsWith(".jar"));
            }

            public String getDescription() {
                return IAResourceBundle.getValue("Designer.Customizer.AUpdateServiceClient.jarFiles");
            }
        };
        libraryChooser.addChoosableFileFilter(filter);
    }

    /**
     * Create a panel to display the destination folder and path for this customizer.
     */
    public MirebexGridBagPanel createDestinationPanel() {
        // The folder combo keeps its natural width while the path field stretches across the
        // remaining space.
        MirebexGridBagPanel destinationPanel = new MirebexGridBagPanel();
        destinationPanel.add(folderComboBox, 0, 0, 1, 1, 0, new Insets(0, 5, 0, 0), GridBagConstraints.NORTHWEST, 0.0, 0.0);
        destinationPanel.add(destinationPathField, 1, 0, 0, 1, GridBagConstraints.HORIZONTAL, new Insets(0, 5, 0, 0), GridBagConstraints.EAST, .5, 0.0);
        return destinationPanel;
    }

    /**
     * Create the icon panel for the MakeExecutable child of this Action.
     * @return MirebexGridBagPanel a panel containing the ui elements for setting the icons.
     */
    public MirebexGridBagPanel createLauncherIconPanel() {
        // Large and small previews sit side by side with the change and default buttons on a row
        // beneath them, and a holder panel adds the launcher icon caption on the left.
        MirebexPanel buttonPanel = new MirebexPanel();
        buttonPanel.setLayout(new GridLayout(1, 2, 5, 0));
        buttonPanel.add(changeIconButton);
        buttonPanel.add(defaultIconButton);
        MirebexGridBagPanel iconPanel = new MirebexGridBagPanel();
        iconPanel.add(largeIconLabel, 0, 0, 1, 1, 0, new Insets(0, 0, 0, 0), GridBagConstraints.NORTHWEST, 0, 0);
        iconPanel.add(smallIconLabel, 1, 0, 1, 1, 0, new Insets(0, 5, 0, 0), GridBagConstraints.NORTHWEST, 0, 0);
        iconPanel.add(buttonPanel, 0, 1, 0, 1, GridBagConstraints.HORIZONTAL, new Insets(5, 0, 0, 0), GridBagConstraints.NORTHWEST, 1, 0);
        MirebexGridBagPanel holderPanel = new MirebexGridBagPanel();
        holderPanel.add(iconLabel, 0, 0, 1, 1, 0, new Insets(3, 5, 0, 5), GridBagConstraints.NORTHWEST, 0, 0);
        holderPanel.add(iconPanel, 1, 0, 0, 1, GridBagConstraints.HORIZONTAL, new Insets(0, 5, 0, 0), GridBagConstraints.EAST, .5, 0);
        return holderPanel;
    }

    /**
     * Loads the platform default images at 32 by 32 and 16 by 16 pixels; updateIconPreview later
     * replaces these images in place when the action has its own icon.
     */
    public void initIconControls() {
        largeIcon = new ImageIcon(MirebexGuiUtil.loadImage(largeIconPath, null, 32, 32));
        largeIconLabel = new MirebexLabel(largeIcon);
        smallIcon = new ImageIcon(MirebexGuiUtil.loadImage(smallIconPath, null, 16, 16));
        smallIconLabel = new MirebexLabel(smallIcon);
        changeIconButton = new MirebexButton(IAResourceBundle.getValue("Designer.Customizer.change"));
        changeIconButton.addActionListener(this);
        largeIcon = new ImageIcon(MirebexGuiUtil.loadImage(largeIconPath, null, 32, 32));
        largeIconLabel = new MirebexLabel(largeIcon);
        smallIcon = new ImageIcon(MirebexGuiUtil.loadImage(smallIconPath, null, 16, 16));
        smallIconLabel = new MirebexLabel(smallIcon);
        defaultIconButton = new MirebexButton(IAResourceBundle.getValue("Designer.Customizer.default"));
        defaultIconButton.addActionListener(this);
        iconLabel = new MirebexLabel(IAResourceBundle.getValue("Designer.Customizer.AUpdateServiceClient.launcherIconLbl"));
    }

    /**
     * Create a panel to hold the version group.
     */
    public MirebexGridBagPanel createVersionPanel() {
        // Label and radios keep their natural width while the version field takes the rest of the
        // row.
        MirebexGridBagPanel versionPanel = new MirebexGridBagPanel();
        versionPanel.add(customVersionLabel, 0, 0, 1, 1, 0, new Insets(0, 0, 0, 0), GridBagConstraints.WEST, 0.0, 0.0);
        versionPanel.add(defaultVersionRadio, 1, 0, 1, 1, 0, new Insets(0, 5, 0, 0), GridBagConstraints.WEST, 0.0, 0.0);
        versionPanel.add(customVersionRadio, 2, 0, 1, 1, 0, new Insets(0, 5, 0, 0), GridBagConstraints.WEST, 0.0, 0.0);
        versionPanel.add(customVersionField, 3, 0, 0, 1, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), GridBagConstraints.WEST, 1.0, 0.0);
        return versionPanel;
    }

    /**
     * Create a panel for the schedule control.
     */
    public MirebexGridBagPanel createSchedulePanel() {
        // The check interval field stretches to fill the row after its label.
        MirebexGridBagPanel schedulePanel = new MirebexGridBagPanel();
        schedulePanel.add(scheduleLabel, 0, 0, 1, 1, 0, new Insets(0, 0, 0, 0), GridBagConstraints.WEST, 0.0, 0.0);
        schedulePanel.add(scheduleField, 1, 0, 0, 1, GridBagConstraints.HORIZONTAL, new Insets(0, 5, 0, 0), GridBagConstraints.WEST, 1.0, 0.0);
        return schedulePanel;
    }

    /**
     * Create a panel to hold the language group.
     */
    public MirebexGridBagPanel createLanguagePanel() {
        // The language label and both radios sit on one row, with the combo box stretching to take
        // the remaining width.
        MirebexGridBagPanel languagePanel = new MirebexGridBagPanel();
        MirebexGridBagPanel radioPanel = new MirebexGridBagPanel();
        languagePanel.add(languageLabel, 0, 0, 1, 1, 0, new Insets(0, 0, 0, 0), GridBagConstraints.WEST, 0, 0);
        languagePanel.add(runtimeLanguageRadio, 1, 0, 1, 1, 0, new Insets(0, 5, 0, 0), GridBagConstraints.WEST, 0, 0);
        languagePanel.add(customLanguageRadio, 2, 0, 1, 1, 0, new Insets(0, 5, 0, 0), GridBagConstraints.EAST, 0, 0);
        languagePanel.add(languageCombo, 3, 0, 0, 1, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), GridBagConstraints.WEST, 1, 0);
        return languagePanel;
    }

    /**
     * Create a panel to hold the library group.
     */
    public MirebexGridBagPanel createLibraryPanel() {
        // The default radio fills the first row; the custom radio shares the second row with the
        // path field and choose button.
        MirebexGridBagPanel libraryPanel = new MirebexGridBagPanel();
        MirebexGridBagPanel browsePanel = new MirebexGridBagPanel();
        browsePanel.add(isusLibField, 0, 0, 1, 1, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), GridBagConstraints.WEST, 1.0, 0.0);
        browsePanel.add(chooseLibraryButton, 1, 0, 0, 1, 0, new Insets(0, 5, 0, 0), GridBagConstraints.EAST, 0.0, 0.0);
        int row = 0;
        libraryPanel.add(defaultLibraryRadio, 0, row++, 0, 1, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), GridBagConstraints.WEST, 1.0, 0.0);
        libraryPanel.add(customLibraryRadio, 0, row, 1, 1, 0, new Insets(0, 0, 0, 0), GridBagConstraints.WEST, 0.0, 0.0);
        libraryPanel.add(browsePanel, 1, row, 0, 1, GridBagConstraints.HORIZONTAL, new Insets(0, 5, 0, 0), GridBagConstraints.WEST, 1.0, 0.0);
        return libraryPanel;
    }

    /**
     * Create a panel to hold the URL group.
     */
    public MirebexGridBagPanel createUrlPanel() {
        // Same two-row arrangement as the library panel: the default radio on the first row, the
        // custom radio and URL field on the second.
        MirebexGridBagPanel urlPanel = new MirebexGridBagPanel();
        MirebexGridBagPanel browsePanel = new MirebexGridBagPanel();
        browsePanel.add(isusUrlField, 0, 0, 1, 1, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), GridBagConstraints.WEST, 1.0, 0.0);
        browsePanel.add(chooseLibraryButton, 1, 0, 0, 1, 0, new Insets(0, 5, 0, 0), GridBagConstraints.EAST, 0.0, 0.0);
        int row = 0;
        urlPanel.add(defaultUrlRadio, 0, row++, 0, 1, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), GridBagConstraints.WEST, 1.0, 0.0);
        urlPanel.add(customUrlRadio, 0, row, 1, 1, 0, new Insets(0, 0, 0, 0), GridBagConstraints.WEST, 0.0, 0.0);
        urlPanel.add(browsePanel, 1, row, 0, 1, GridBagConstraints.HORIZONTAL, new Insets(0, 5, 0, 0), GridBagConstraints.WEST, 1.0, 0.0);
        return urlPanel;
    }

    /**
     * Only folder combo events are handled here.
     */
    public void itemStateChanged(ItemEvent e) {
        Component source = (Component) e.getSource();
        UpdateServiceClient updateServiceClient = (UpdateServiceClient) getCurrentAction();
        if (source == folderComboBox) {
            MagicFolder selectedFolder = folderComboBox.getSelectedMagicFolder();
            // The folder is stored only when a folder is selected and it differs from the action's
            // current one, so showing the action's own folder does not store it again.
            if (selectedFolder != null && selectedFolder != updateServiceClient.getDestinationFolder()) {
                propertyChange(updateServiceClient, "destinationFolder", null, selectedFolder);
                readjustParentView(null);
            }
        }
    }

    /**
     * Layout the components.
     */
    public void layoutComponents() {
        // Replaces the inherited display area with the tabbed pane, which fills the panel in both
        // directions.
        remove(displaySpace);

        add(tabbedPane, 0, 0, 0, 0, GridBagConstraints.BOTH, new Insets(-3, 5, 5, 5), GridBagConstraints.CENTER, 1.0, 1.0);

        // Add the panels.
        tabbedPane.add(generalPanel, IAResourceBundle.getValue("Designer.Customizer.InstallPanelActionDashboard.generalSettings"));
        tabbedPane.add(advancedPanel, IAResourceBundle.getValue("Designer.Customizer.AUpdateServiceClient.advancedSettingTab"));

        MirebexGridBagPanel updateServicePanel = new MirebexGridBagPanel();
        // row advances as each row is added, so rows that are added conditionally below shift
        // everything after them.
        int row = 0;
        MirebexGridBagPanel updateSerivceRegistrationPanel = new MirebexGridBagPanel();
        updateSerivceRegistrationPanel.add(updateServiceLabel, 0, 0, 1, 1, 0, new Insets(0, 0, 0, 0), GridBagConstraints.NORTHWEST, 0, 0);
        updateSerivceRegistrationPanel.add(updateServiceButton, 1, 0, 1, 1, 0, new Insets(0, 5, 0, 0), GridBagConstraints.EAST, 0, 0);

        // In general panel.
        generalPanel.add(updateSerivceRegistrationPanel, 0, row++, 0, 1, 0, new Insets(5, 10, 0, 10), GridBagConstraints.WEST, 1, 0);
        generalPanel.add(destinationLabel, 0, row++, 0, 1, 0, new Insets(5, 10, 0, 10), GridBagConstraints.WEST, 1, 0);
        generalPanel.add(pathLabel, 0, row, 1, 1, 0, new Insets(3, 30, 0, 0), GridBagConstraints.WEST, 0, 0);
        generalPanel.add(createDestinationPanel(), 1, row++, 0, 1, GridBagConstraints.HORIZONTAL, new Insets(3, 0, 0, 10), GridBagConstraints.WEST, 1, 0);

        // Next group.
        generalPanel.add(addLauncherBox, 0, row++, 0, 1, 0, new Insets(5, 10, 0, 10), GridBagConstraints.WEST, 1, 0);
        generalPanel.add(launcherNameLabel, 0, row, 1, 1, 0, new Insets(5, 30, 0, 0), GridBagConstraints.WEST, 0, 0);
        generalPanel.add(destinationNameField, 1, row, 0, 1, GridBagConstraints.HORIZONTAL, new Insets(5, 5, 0, 10), GridBagConstraints.WEST, 1, 0);
        row++;

        // The execution level row appears only when that feature is enabled; when it is off, row
        // is not advanced and the launcher type row moves up.
        if (MirebexFeatures.isEnabled(MirebexFeatures.EXECUTION_LEVEL)) {
            generalPanel.add(execLevelLabel, 0, row, 1, 1, 0, new Insets(5, 30, 5, 0), GridBagConstraints.WEST, 0, 0);

            MirebexGridBagPanel radioP = new MirebexGridBagPanel();
            radioP.add(invokerLevelRadio, 1, 0, 1, 1, GridBagConstraints.VERTICAL, new Insets(0, 0, 0, 0), GridBagConstraints.WEST, 0, 0);
            radioP.add(highestLevelRadio, 2, 0, 1, 1, GridBagConstraints.VERTICAL, new Insets(0, 0, 0, 0), GridBagConstraints.WEST, 0, 0);
            radioP.add(adminLevelRadio, 3, 0, 1, 1, GridBagConstraints.VERTICAL, new Insets(0, 0, 0, 0), GridBagConstraints.WEST, 1, 0);

            generalPanel.add(radioP, 1, row, 0, 1, GridBagConstraints.HORIZONTAL, new Insets(5, 0, 5, 10), GridBagConstraints.EAST, 1, 0);
            row++;
        }

        MirebexPanel radioButtonPanel = new MirebexPanel();
        radioButtonPanel.setLayout(new GridLayout(1, 2, 5, 0));
        radioButtonPanel.add(guiLauncherRadio);
        radioButtonPanel.add(cuiLauncherRadio);
        generalPanel.add(launcherTypeLabel, 0, row, 1, 1, 0, new Insets(5, 30, 0, 0), GridBagConstraints.WEST, 0, 0);
        generalPanel.add(radioButtonPanel, 1, row, 0, 1, 0, new Insets(5, 5, 0, 10), GridBagConstraints.WEST, 1, 0);
        row++;

        // The icon panel occupies its own row below the launcher type radios.
        generalPanel.add(createLauncherIconPanel(), 3, row, 0, 2, GridBagConstraints.HORIZONTAL, new Insets(5, 30, 0, 10), GridBagConstraints.WEST, 1, 0);
        row++;

        // The shortcut button sits on the row after the icon panel.
        generalPanel.add(shortcutButton, 0, row++, 1, 1, 0, new Insets(3, 30, 0, 0), GridBagConstraints.WEST, 0, 0);

        // An empty label takes up the leftover space so the rows above stay packed at the top of
        // the tab.
        generalPanel.add(new MirebexLabel(""), 0, row, 0, 0, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), GridBagConstraints.SOUTHEAST, 1, 1);
        MirebexStyler.apply(updateServicePanel);


        // Advanced panel.
        row = 0;
        // The advanced tab stacks language, version, check interval, server URL and library groups
        // from the top down.
        advancedPanel.add(createLanguagePanel(), 0, row++, 0, 1, GridBagConstraints.HORIZONTAL, new Insets(5, 10, 0, 10), GridBagConstraints.WEST, 1, 0);
        advancedPanel.add(createVersionPanel(), 0, row++, 0, 1, GridBagConstraints.HORIZONTAL, new Insets(5, 10, 0, 10), GridBagConstraints.WEST, 1, 0);
        advancedPanel.add(createSchedulePanel(), 0, row++, 0, 1, GridBagConstraints.HORIZONTAL, new Insets(5, 10, 0, 10), GridBagConstraints.WEST, 1, 0);
        advancedPanel.add(serverSettingLabel, 0, row++, 0, 1, 0, new Insets(10, 10, 0, 10), GridBagConstraints.WEST, 1, 0);
        advancedPanel.add(createUrlPanel(), 0, row++, 0, 1, GridBagConstraints.HORIZONTAL, new Insets(0, 30, 0, 10), GridBagConstraints.WEST, 1, 0);
        advancedPanel.add(libraryPathLabel, 0, row++, 0, 1, 0, new Insets(5, 10, 0, 10), GridBagConstraints.WEST, 1, 0);
        advancedPanel.add(createLibraryPanel(), 0, row++, 0, 1, GridBagConstraints.HORIZONTAL, new Insets(0, 30, 0, 10), GridBagConstraints.WEST, 1, 0);
        // Trailing filler that keeps the advanced rows at the top.
        advancedPanel.add(new MirebexLabel(), 0, row, 0, 0, GridBagConstraints.BOTH, new Insets(0, 30, 0, 10), GridBagConstraints.WEST, 1, 1);

        // Force colors.
        generalPanel.setBackground(getBackground());
        advancedPanel.setBackground(getBackground());

        // Force fonts.
        generalPanel.setFont(MirebexFonts.defaultFont);
        advancedPanel.setFont(MirebexFonts.defaultFont);
        MirebexStyler.apply(generalPanel);
        MirebexStyler.apply(advancedPanel);
    }

    /**
     * Initialize UI values based on the settings of the UpdateServiceClient action.
     */
    @Override
    public void setup() {
        // Copies the action's state into the controls. Each radio or check box is set before the
        // update method that reads it, because those methods decide the field text from the
        // selected radio.
        UpdateServiceClient updateServiceClient = (UpdateServiceClient) getCurrentAction();
        folderComboBox.setSelectedMagicFolder(updateServiceClient.getDestinationFolder());
        destinationPathField.setText(updateServiceClient.getDestinationPath());
        // The execution level is read from the MakeExecutable child using the same 0, 1, 2 codes
        // that actionPerformed stores.
        int level = updateServiceClient.getMakeExecutableAction().getExecLevel();
        this.invokerLevelRadio.setSelected(level == 0);
        this.highestLevelRadio.setSelected(level == 1);
        this.adminLevelRadio.setSelected(level == 2);
        addLauncherBox.setSelected(updateServiceClient.getIsAddLauncher());
        // Applies the launcher check box state to the dependent controls before the name is
        // redrawn, since a locked field is shown empty.
        setLauncherEnabled(addLauncherBox.isSelected());
        updateLauncherNameState();
        scheduleField.setText(updateServiceClient.getScheduleInterval());
        customVersionRadio.setSelected(updateServiceClient.getUseCustomVersion());
        defaultVersionRadio.setSelected(!updateServiceClient.getUseCustomVersion());
        updateVersionField();
        if (updateServiceClient.getUseCustomIsuslib()) {
            customLibraryRadio.setSelected(true);
        } else {
            defaultLibraryRadio.setSelected(true);
        }
        updateLibraryState();
        if (updateServiceClient.getUseCustomIsusUrl()) {
            customUrlRadio.setSelected(true);
        } else {
            defaultUrlRadio.setSelected(true);
        }
        updateUrlState();
        // Points the wrapper install piece at the default install path each time the panel is set
        // up.
        updateServiceClient.getInstallFNCWrapper().setSourcePath(updateServiceClient.getDefaultISUSPath());
        if (updateServiceClient.getUseCustomLanguage()) {
            customLanguageRadio.setSelected(true);
        } else {
            runtimeLanguageRadio.setSelected(true);
        }
        updateLanguageState();
        // Shows the MakeExecutable child's icon, or the platform defaults when it has none.
        updateIconPreview(updateServiceClient.getMakeExecutableAction());
        if (updateServiceClient.getMakeExecutableAction().getGuiLauncher()) {
            guiLauncherRadio.setSelected(true);
        } else {
            cuiLauncherRadio.setSelected(true);
        }
    }

    /**
     * The custom images are loaded only when the binding exists and has both a large and a small
     * icon name. Either image that is still null after that, because of a missing binding or a
     * failed load, falls back to the platform default at 32 or 16 pixels. The existing icons are
     * updated and set on the labels again, then the labels are repainted so the new images appear.
     */
    public void updateIconPreview(MakeExecutable mea) {
        Image bigIcon, litIcon;

        BindingWin32 binding = mea.getExecutableIcon();
        bigIcon = litIcon = null;
        if (binding != null && binding.getLargeIconName() != null &&
                binding.getSmallIconName() != null) {
            bigIcon = MirebexGuiUtil.loadImage(ZGUtil.makeFileSourcePath(binding.getLargeIconPath(), binding.getLargeIconName()),
                    null, 32, 32);
            litIcon = MirebexGuiUtil.loadImage(ZGUtil.makeFileSourcePath(binding.getSmallIconPath(), binding.getSmallIconName()),
                    null, 16, 16);
        }
        if (bigIcon == null) {
            bigIcon = MirebexGuiUtil.loadImage(AUpdateServiceClient.largeIconPath, null, 32, 32);
        }
        if (litIcon == null) {
            litIcon = MirebexGuiUtil.loadImage(AUpdateServiceClient.smallIconPath, null, 16, 16);
        }
        this.largeIcon.setImage(bigIcon);
        this.smallIcon.setImage(litIcon);
        this.largeIconLabel.setIcon(largeIcon);
        this.smallIconLabel.setIcon(smallIcon);
        this.largeIconLabel.repaint();
        this.smallIconLabel.repaint();
    }

    /**
     * Handle ENTER in a text field.
     */
    public void textActionPerformed(MirebexTextActionEvent optionEvent) {
        // Commits a text field's value when ENTER is pressed. The URL field is not handled here
        // because its focus-loss handler stores it.
        Component source = (Component) optionEvent.getSource();
        UpdateServiceClient updateServiceClient = (UpdateServiceClient) getCurrentAction();

        if (source == destinationNameField) {
            // The name is stored on the action and copied to the MakeExecutable child, and the
            // text color is reset in case the hint color was showing; updateParentView refreshes
            // the view.
            propertyChange(updateServiceClient, "destinationName", null, destinationNameField.getText());
            destinationNameField.setForeground(MirebexColors.getTextColor());
            updateServiceClient.getMakeExecutableAction().setDestinationName(destinationNameField.getText());
            updateParentView();
        } else if (source == customVersionField) {
            propertyChange(updateServiceClient, "customVersion", null, customVersionField.getText());
        } else if (source == isusLibField) {
            propertyChange(updateServiceClient, "customIsusLib", null, isusLibField.getText());
        } else if (source == scheduleField) {
            propertyChange(updateServiceClient, "scheduleInterval", null, scheduleField.getText());
        }
    }

//-----------------------------------------------------------------------------------------
// BEGIN Private methods
//-----------------------------------------------------------------------------------------

    /**
     * Update the display of language selection UI components.
     */
    private void updateLanguageState() {
        // The combo is usable only with the custom choice. Its selection follows the stored code,
        // or the English code when none is stored; an unknown code selects index 0.
        UpdateServiceClient updateServiceClient = (UpdateServiceClient) getCurrentAction();
        // Enable or disable combo box as needed.
        languageCombo.setEnabled(customLanguageRadio.isSelected());
        // Update selection in the combo box as needed.
        if (updateServiceClient.getCustomLangage() != null) {
            languageCombo.setSelectedIndex(findLanguageIndex(updateServiceClient.getCustomLangage()));
        } else {
            languageCombo.setSelectedIndex(findLanguageIndex(UpdateServiceClient.ENGLISH_CODE));
        }
    }

    /**
     * Update the display of library path UI components.
     */
    private void updateLibraryState() {
        // The field is editable only with the custom radio. With custom selected, an empty stored
        // path shows hint text in the hint color; with default selected, the field is blanked.
        UpdateServiceClient updateServiceClient = (UpdateServiceClient) getCurrentAction();
        // Enable or disable text field as needed.
        isusLibField.setEditable(customLibraryRadio.isSelected());
        // Update the text shown in the field.
        String libPath = updateServiceClient.getCustomIsusLib();
        if (customLibraryRadio.isSelected()) {
            if (libPath == null || libPath.equals("")) {
                isusLibField.setForeground(MirebexColors.getHintColor());
                isusLibField.setText(IAResourceBundle.getValue("Designer.Customizer.AUpdateServiceClient.noTextSpecified"));
            } else {
                isusLibField.setForeground(MirebexColors.getTextColor());
                isusLibField.setText(libPath);
            }
        } else {
            isusLibField.setText("");
        }
    }

    /**
     * Update the display of URL UI components.
     */
    private void updateUrlState() {
        // Same pattern as the library field: editable only for the custom URL, hint text when
        // nothing is stored, and blank when the default server is chosen.
        UpdateServiceClient updateServiceClient = (UpdateServiceClient) getCurrentAction();
        // Enable or disable text field as needed.
        isusUrlField.setEditable(customUrlRadio.isSelected());
        // Update the text shown in the field.
        String urlPath = updateServiceClient.getCustomIsusUrl();
        if (customUrlRadio.isSelected()) {
            if (urlPath == null || urlPath.equals("")) {
                isusUrlField.setForeground(MirebexColors.getHintColor());
                isusUrlField.setText(IAResourceBundle.getValue("Designer.Customizer.AUpdateServiceClient.noTextSpecified"));
            } else {
                isusUrlField.setForeground(MirebexColors.getTextColor());
                isusUrlField.setText(urlPath);
            }
        } else {
            isusUrlField.setText("");
        }
    }

    /**
     * Update the launcher name field, showing placeholder text if no name is set or an empty field
     * when the check box is not selected.
     */
    private void updateLauncherNameState() {
        // The launcher name shows the stored name, or hint text when it is empty, while the box is
        // checked; otherwise the field is blanked.
        String name = ((UpdateServiceClient) getCurrentAction()).getDestinationName();
        if (addLauncherBox.isSelected()) {
            if (name == null || name.equals("")) {
                destinationNameField.setForeground(MirebexColors.getHintColor());
                destinationNameField.setText(IAResourceBundle.getValue("Designer.Customizer.AUpdateServiceClient.noTextSpecified"));
            } else {
                destinationNameField.setForeground(MirebexColors.getTextColor());
                destinationNameField.setText(name);
            }
        } else {
            destinationNameField.setText("");
        }
    }

    /**
     * Update the version field.
     */
    private void updateVersionField() {
        // The version field is editable only for the custom version; an empty stored version shows
        // hint text, and the default choice blanks the field.
        UpdateServiceClient updateServiceClient = (UpdateServiceClient) getCurrentAction();
        // Enable or disable text field as needed.
        customVersionField.setEditable(customVersionRadio.isSelected());
        String version = updateServiceClient.getCustomVersion();
        if (customVersionRadio.isSelected()) {
            if (version == null || version.equals("")) {
                customVersionField.setForeground(MirebexColors.getHintColor());
                customVersionField.setText(IAResourceBundle.getValue("Designer.Customizer.AUpdateServiceClient.noTextSpecified"));
            } else {
                customVersionField.setForeground(MirebexColors.getTextColor());
                customVersionField.setText(version);
            }
        } else {
            customVersionField.setText("");
        }
    }

    /**
     * Encode a product name for submission to the update server (as a URL parameter).
     * @param productName String the product name
     * @return String the name with spaces encoded.
     */
    private String encodeProductName(String productName) {
        // Replace spaces with + signs
        return MirebexStringUtil.replace(productName, " ", "+");
    }

    /**
     * Load the languages that have a localized name.
     */
    private void loadLanguages() {
        // Get all languages.
        Vector namesV = new Vector();
        // Walks the codes in row 0 of languageMap and keeps only those with a non-empty localized
        // name, taking the stored code from the same index in row 1. The kept names and codes stay
        // aligned: if the second of three entries has no localized name, the arrays hold entries
        // one and three.
        Vector codesV = new Vector();
        Vector filteredNamesV = new Vector();
        String[] allLanguageCodes = UpdateServiceClient.languageMap[0];
        for (int i = 0; i < allLanguageCodes.length; i++) {
            String language = IAResourceBundle.getValue("Designer.ZGLocales." + allLanguageCodes[i]);
            if (language != null && !language.equals("")) {
                // Was not the empty string, so legit.
                namesV.add(allLanguageCodes[i]);
                codesV.add(UpdateServiceClient.languageMap[1][i]);
                filteredNamesV.add(language);
            }
        }
        languageNames = (String[]) filteredNamesV.toArray(new String[0]);
        languageCodes = (String[]) codesV.toArray(new String[0]);
    }

    /**
     * Find the index of a language code.
     * @param code String the language code
     * @return int the index, or 0 if not found.
     */
    private int findLanguageIndex(String code) {
        // Linear search over the stored codes. A missing or null code matches nothing and yields
        // 0, the first combo entry.
        for (int i = 0; i < languageCodes.length; i++) {
            if (languageCodes[i].equals(code)) {
                return i;
            }
        }
        return 0;	// Not found.
    }

    /**
     * Choose the update service library file.
     */
    private void chooseLibrary() {
        // Launch a JFileChooser
        Frame frame = MirebexGuiUtil.getFrame(this);
        // The chooser opens at the session's last directory. A selected file's path is remembered
        // for later dialogs even when the dialog is cancelled, but a cancel discards the path so
        // nothing is stored.
        String lastPathChosen = ZGUtil.getFileDialogStartingDir();
        String path = null;
        int status;
        libraryChooser.setStartingDirectory(lastPathChosen);
        status = libraryChooser.showDialog(frame, null);
        java.io.File selectedFile = libraryChooser.getSelectedFile();
        if (selectedFile != null) {
            path = MirebexFileUtil.getFilePath(selectedFile);
            // Remember the path for this session of the program
            ZGUtil.setFileDialogStartingDir(path);
            if (status == JFileChooser.CANCEL_OPTION) {
                path = null;
            }
        }
        // A blank path is ignored; otherwise the trimmed path is shown and stored as the custom
        // library.
        if (path != null && !path.trim().equals("")) {
            isusLibField.setText(path.trim());
            propertyChange((UpdateServiceClient) getCurrentAction(), "customIsusLib", null, path.trim());
        }
    }

    /**
     * Handle a button widget for setting icons.
     */
    public void handleIconButton(Component source) {
        // The default button clears the executable icon so the preview falls back to the platform
        // images. The change button opens an icon dialog on the existing binding, or on an empty
        // one when there is none.
        UpdateServiceClient updateServiceClient = (UpdateServiceClient) getCurrentAction();
        MakeExecutable makeExecutableAction = updateServiceClient.getMakeExecutableAction();
        if (source == defaultIconButton) {
            makeExecutableAction.setExecutableIcon(null);
        } else if (source == changeIconButton) {
            BindingWin32 previousIcon = makeExecutableAction.getExecutableIcon();
            if (previousIcon == null) {
                previousIcon = new BindingWin32(null, null, null, null, null, null, null, null);
            }
            // Get a icon chooser panel.
            Frame frame = MirebexGuiUtil.getFrame(this);
            MirebexIconDialog panel = new MirebexIconDialog(frame, makeExecutableAction.getInstaller(), previousIcon, true);
            panel.setVisible(true);
            // The binding is attached only when the dialog was approved, the action still has no
            // icon, and the binding now has a large, small or Mac OS X icon name.
            if (panel.isApproved() && makeExecutableAction.getExecutableIcon() == null &&
                    ((previousIcon.getLargeIconName() != null || previousIcon.getSmallIconName() != null || previousIcon.getMacOSXIconName() != null))) {
                makeExecutableAction.setExecutableIcon(previousIcon);
            }
            panel.setVisible(false);
            panel.dispose();
        }
        // Setup again.
        setup();
        updateParentView();
    }


////////////////////////////////////////////////////////////////////////////////////////////////
// Static accessors used by the listeners.
////////////////////////////////////////////////////////////////////////////////////////////////

    public static MirebexTextField getDestinationField(AUpdateServiceClient inst) {
        // The anonymous listeners in addListeners reach the private fields of the enclosing
        // instance through these static accessors.
        return inst.destinationNameField;
    }

    public static void refreshVersionField(AUpdateServiceClient inst) {
        // Redraws the version field from the value stored on the action.
        inst.updateVersionField();
    }

    public static MirebexTextField getVersionField(AUpdateServiceClient inst) {
        return inst.customVersionField;
    }

    public static MirebexTextField getUrlField(AUpdateServiceClient inst) {
        return inst.isusUrlField;
    }

    public static MirebexTextField getLibraryField(AUpdateServiceClient inst) {
        return inst.isusLibField;
    }
}
