/*
 * Builds a designer property table of per-platform installer settings, grouping rows into Mac OS
 * X, Windows, UNIX, i5/OS and Pure Java categories, each row showing a small panel of combos,
 * fields, check boxes and buttons. createUI first creates the three shared listeners, then every
 * control panel, then prepareTableData wraps the panels into rows and categories on propertyTable.
 * setup loads current values from the installer, its build settings, its runtime UI mode and the
 * install-dir and shortcut magic folders into the controls; winSetup, unixSetup, pureJavasetup and
 * tSystemIsetup raise updatingUi so the action and item listeners skip the events their own
 * changes cause. The listeners dispatch on the event source, write edits back mostly through
 * propertyChange, and refresh the table, reaching private fields through static accessors that
 * take the sheet instance. Permission and RPM settings are edited in modal dialogs built from this
 * sheet's own controls.
 */
package com.zerog.ia.designer.customizers;

import com.mirebex.ia.designer.windows.codesign.WindowsCodeSign;
import com.zerog.ia.designer.Dashboard;
import com.zerog.ia.designer.DesignerHost;
import com.zerog.ia.designer.TaskCustomizer;
import com.zerog.ia.designer.aixregistry.AIXEntryController;
import com.zerog.ia.designer.build.BuildSettings;
import com.zerog.ia.designer.gui.zgbutton.ZGTaskButton;
import com.zerog.ia.installer.Installer;
import com.zerog.ia.installer.RPMSpec;
import com.zerog.ia.installer.aixregistry.AIXEntry;
import com.zerog.ia.installer.iseries.RAIRSpec;
import com.zerog.ia.installer.util.ZGPathManager;
import com.zerog.ia.installer.util.magicfolders.InstallDirMF;
import com.zerog.ia.installer.util.magicfolders.MagicFolder;
import com.zerog.ia.installer.util.magicfolders.ShortcutsMF;
import com.zerog.ui.gui.swing.JZGMagicFolderComboBox;
import com.zerog.util.IAResourceBundle;
import com.zerog.util.ZGUtil;

import java.awt.Color;
import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.io.File;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.WindowConstants;
import javax.swing.filechooser.FileFilter;
import javax.swing.filechooser.FileNameExtensionFilter;

import unnamed.AlertDialog;
import unnamed.DesignerButton;
import unnamed.DesignerCheckBox;
import unnamed.DesignerComboBox;
import unnamed.DesignerDialog;
import unnamed.DesignerFonts;
import unnamed.DesignerLabel;
import unnamed.DesignerTextField;
import unnamed.FileChooserDialog;
import unnamed.GridBagPanel;
import unnamed.GridPanel;
import unnamed.PasswordCodec;
import unnamed.ProductFeatures;
import unnamed.PropertyCategory;
import unnamed.PropertyFactory;
import unnamed.PropertyRow;
import unnamed.PropertyTable;
import unnamed.PropertyValuePanel;
import unnamed.SheetBorder;
import unnamed.SheetStyle;
import unnamed.TextActionEvent;
import unnamed.TextActionListener;
import unnamed.WindowUtil;

/**
* Property sheet showing the platform specific settings of the project
* (Mac OS X, Windows, UNIX, i5/OS and Pure Java).
*/
public class TPlatformsPropertySheet extends TaskCustomizer {

    /** Not used. */
    private Vector rowsCache = new Vector();
    /** Not used. */
    private Vector columnsCache = new Vector();
    /** Not used. */
    private Vector valuesCache = new Vector();

    /** Yes / No choices. */
    private Vector yesNoChoices = new Vector();
    /** Yes's value. */
    private String yesText = IAResourceBundle.getValue("Designer.PropertySheeet.yesOption");
    /** No's value. */
    private String noText = IAResourceBundle.getValue("Designer.PropertySheeet.noOption");


    /** The properties table. */
    private PropertyTable propertyTable;


    /** MAC category. */
    private PropertyCategory macOSProperty;
    /** Windows category. */
    private PropertyCategory windowsProperty;
    /**
     * Category for i5/OS whose only row is the RAIR registration combo; prepareTableData adds it
     * to the table whatever features are enabled.
     */
    private PropertyCategory i5OSProperty;
    /**
     * Category for the Pure Java UI-mode rows; it is filled and added to the table only when the
     * UI_MODE_SETTINGS feature is enabled, otherwise it stays an empty category outside the table.
     */
    private PropertyCategory pureJavaProperty;
    /** UNIX category. */
    private PropertyCategory unixProperty;
    /** Choose Default UNIX Installer UI category. */
    private PropertyCategory unixInstallerUICategory;
    /** Autentication Mac OSX category. */
    private PropertyCategory macAuthenticationCategory;
    /** CodeSign Mac OSX category. */
    private PropertyCategory macCodeSignCategory;
    /** Choose Default Windows Installer UI category. */
    private PropertyCategory winDefaultInstallerUICategory;
    /** Windows Digital Signing category. */
    private PropertyCategory winDigitalSigningCategory;


    /** Default install folder Mac OSX property. */
    private PropertyRow macDefaultInstallFolderProperty;
    /** Default alias folder Mac OSX property. */
    private PropertyRow macDefaultAliasFolderProperty;
    /** Set Java VM version Mac OSX property. */
    private PropertyRow macSelectJavaVMProperty;
    /** Required admin login Mac OSX property. */
    private PropertyRow macRequiresAdminLoginProperty;
    /** Always show GUI Mac OSX property. */
    private PropertyRow macAlwaysShowGuiProperty;
    /** pkcs12 file for Codesign Mac OSX property. */
    private PropertyRow macPkcs12FileProperty;
    /** pkcs12 file password for Codesign Mac OSX property. */
    private PropertyRow macKeyStorePasswordProperty;
    /** Default permissions Mac OSX property. */
    private PropertyRow macDefaultPermissionsProperty;
    /** Default permissions UNIX OSX property. */
    private PropertyRow unixDefaultPermissionsProperty;
    /** RPM Specification UNIX  property. */
    private PropertyRow unixRpmSpecificationProperty;
    /** AIX Registry UNIX  property. */
    private PropertyRow unixAixRegistrationProperty;
    /** Default install folder Windows property. */
    private PropertyRow winDefaultInstallFolderProperty;
    /** Default shortcut folder Windows property. */
    private PropertyRow winDefaultShortcutFolderProperty;
    /**
     * Row wrapping winLauncherPanel; the combo's selected index is the very number stored as the
     * installer's launcher 64-bit setting.
     */
    private PropertyRow winLauncherComboProperty;
    /** Default execution level Windows property. */
    private PropertyRow winExecutionLevelProperty;
    /** Default installer UI mode Windows property. */
    private PropertyRow winInstallerUIModeProperty;
    /** Default uninstaller UI mode Windows property. */
    private PropertyRow winUninstallerUIModeProperty;
    /** Certificate Windows property. */
    private PropertyRow winCertificateProperty;
    /** Password Windows property. */
    private PropertyRow winPasswordProperty;
    /** Timestamp URL Windows property. */
    private PropertyRow winTimestampUrlProperty;
    /** Default install Unix property. */
    private PropertyRow unixDefaultInstallFolderProperty;
    /** Default link folder UNIX property. */
    private PropertyRow unixDefaultLinkFolderProperty;
    /** Default installer UI mode UNIX property. */
    private PropertyRow unixInstallerUIModeProperty;
    /** Default uninstaller UI mode UNIX property. */
    private PropertyRow unixUninstallerUIModeProperty;
    /** Enable RAIR registration i5OS property. */
    private PropertyRow rairRegistrationProperty;
    /** Default PureJava Installer follow install property. */
    private PropertyRow pureJavaDefaultInstallerProperty;
    /** Default PureJava Installer Ui mode property. */
    private PropertyRow pureJavaInstallerUIModeProperty;
    /** Default PureJava Uninstaller Ui mode property. */
    private PropertyRow pureJavaUninstallerUIModeProperty;


    /** Panel for combo and text field. Mac OS X */
    private PropertyValuePanel macInstallFolderPanel;
    /** Mac OS X install folder. */
    private JZGMagicFolderComboBox macInstallFolderCombo;
    /** Text for separate system folder and text field. */
    private DesignerLabel macInstallSeparatorLabel;
    /** Text field for correspondent magic folder. */
    private DesignerTextField macInstallFolderField;

    /** Panel for combo and text field. Mac OS X */
    private PropertyValuePanel macAliasFolderPanel;
    /** Mac OS X alias folder. */
    private JZGMagicFolderComboBox macAliasFolderCombo;
    /** Text field for correspondent magic folder. */
    private DesignerTextField macAliasFolderField;

    /** Panel for combo and text field. Mac OS X */
    private PropertyValuePanel javaVmPanel;
    /** Java VM combo for Mac OS X. */
    private DesignerComboBox javaVmCombo;
    /** Java versions values. */
    private static Vector javaVersions = new Vector();

    /** Panel for combo and text field. Mac OS X */
    private PropertyValuePanel macAdminLoginPanel;
    /** Mac OSX Admin Login combo. */
    private DesignerComboBox macAdminLoginCombo;

    /** Panel for combo and text field. Mac OS X */
    private PropertyValuePanel macAlwaysShowGuiPanel;
    /** Mac OSX Always Show Gui combo. */
    private DesignerComboBox macAlwaysShowGuiCombo;

    /** Panel for combo and text field. Mac OS X */
    private PropertyValuePanel macCodeSignPanel;
    /** Mac OS X code sign check box. */
    private DesignerCheckBox macCodeSignCheckBox;

    /** Panel for combo and text field. Mac OS X */
    private PropertyValuePanel macPkcs12FilePanel;
    /** Mac OSX Pkcs12 File Field*/
    private DesignerTextField macPkcs12FileField;
    /** Mac OSX Pkcs12 Button*/
    private DesignerButton macPkcs12FileButton;

    /** Panel for combo and text field. Mac OS X */
    private PropertyValuePanel macKeyStorePasswordPanel;
    /** Mac OSX Pkcs12 KeyStore File Field*/
    private DesignerTextField macKeyStorePasswordField;

    /** Panel for combo and text field. Mac OS X */
    private PropertyValuePanel macPermissionsPanel;
    /** Mac OSX Permissions*/
    private DesignerTextField macPermissionsField;
    /** Mac OSX Permissions*/
    private DesignerButton macPermissionsButton;

    // Mac OS X Permissions dialog components
    private DesignerLabel permissionsEmptyLabel;
    /**
     * Row header labels of the Mac permissions grid, placed in the first column of the owner,
     * group and other rows by showMacPermissionsDialog.
     */
    private DesignerLabel macOwnerLabel;
    private DesignerLabel macGroupLabel;
    private DesignerLabel macOtherLabel;
    /**
     * Column header labels of the Mac permissions grid, placed after the empty corner label in the
     * grid's first row.
     */
    private DesignerLabel macReadLabel;
    private DesignerLabel macWriteLabel;
    private DesignerLabel macExecuteLabel;
    /**
     * Owner check boxes map the first permission digit: read weighs 4, write 2, execute 1. Write
     * and execute are created selected and disabled, so in the dialog only owner read can be
     * toggled, while macOSXSetup still sets all three from the stored digit.
     */
    private DesignerCheckBox macOwnerReadCheckBox;
    private DesignerCheckBox macOwnerWriteCheckBox;
    private DesignerCheckBox macOwnerExecuteCheckBox;
    /**
     * Group check boxes map the second digit with the same 4, 2, 1 weights, summed again by
     * buildMacPermissionsString.
     */
    private DesignerCheckBox macGroupReadCheckBox;
    private DesignerCheckBox macGroupWriteCheckBox;
    private DesignerCheckBox macGroupExecuteCheckBox;
    /**
     * Other check boxes map the third digit; each change reported to actionListener stores the
     * rebuilt three digits as macOSXPermissions.
     */
    private DesignerCheckBox macOtherReadCheckBox;
    private DesignerCheckBox macOtherWriteCheckBox;
    private DesignerCheckBox macOtherExecuteCheckBox;

    /** Panel for combo and text field. Windows */
    private PropertyValuePanel winInstallFolderPanel;
    /** Windows install folder combo. */
    private JZGMagicFolderComboBox winInstallFolderCombo;
    /** Text for separate system folder and text field. */
    private DesignerLabel winInstallSeparatorLabel;
    /** Text field for correspondent magic folder. */
    private DesignerTextField winInstallFolderField;

    /** Panel for combo and text field. Windows */
    private PropertyValuePanel winShortcutFolderPanel;
    /** Windows shortcut folder combo. */
    private JZGMagicFolderComboBox winShortcutFolderCombo;
    /** Text for separate system folder and text field. */
    private DesignerLabel winShortcutSeparatorLabel;
    /** Text field for correspondent magic folder. */
    private DesignerTextField winShortcutFolderField;

    /** Panel for combo and text field. Windows */
    private PropertyValuePanel winLauncherPanel;
    /** Windows Launcher*/
    private DesignerComboBox winLauncherCombo;

    /** Panel for combo and text field. Windows */
    private PropertyValuePanel winExecutionLevelPanel;
    /** Windows Execution Level*/
    private DesignerComboBox winExecutionLevelCombo;

    /** Panel for combo and text field.  Windows */
    private PropertyValuePanel winInstallerUIModePanel;
    /** Windows Installer UI Mode*/
    private DesignerComboBox winInstallerUIModeCombo;

    /** Panel for combo and text field.  Windows */
    private PropertyValuePanel winUninstallerUIModePanel;
    /** Windows Uninstaller UI Mode*/
    private DesignerComboBox winUninstallerUIModeCombo;

    /** Panel for combo and text field. Windows */
    private PropertyValuePanel winCertificatePanel;
    /** Windows Certificate Field*/
    private DesignerTextField winCertificateField;
    /** Windows Certificate Button*/
    private DesignerButton winCertificateButton;

    /** Panel for combo and text field. Windows */
    private PropertyValuePanel winPasswordPanel;
    /** Windows Password Field*/
    private DesignerTextField winPasswordField;

    /** Panel for combo and text field. Windows */
    private PropertyValuePanel winTimestampPanel;
    /** Windows Timestamp Field*/
    private DesignerTextField winTimestampField;

    /** Panel for combo and text field.  UNIX */
    private PropertyValuePanel unixInstallFolderPanel;
    /** UNIX install folder combo. */
    private JZGMagicFolderComboBox unixInstallFolderCombo;
    /** Text for separate system folder and text field. */
    private DesignerLabel unixPathSeparatorLabel;
    /** Text field for correspondent magic folder. */
    private DesignerTextField unixInstallFolderField;

    /** Panel for combo and text field.  UNIX */
    private PropertyValuePanel unixLinkFolderPanel;
    /** UNIX link folder combo. */
    private JZGMagicFolderComboBox unixLinkFolderCombo;
    /** Text field for correspondent magic folder. */
    private DesignerTextField unixLinkFolderField;

    /** Panel for combo and text field.  UNIX */
    private PropertyValuePanel unixInstallerUIModePanel;
    /** UNIX Installer UI Mode*/
    private DesignerComboBox unixInstallerUIModeCombo;

    /** Panel for combo and text field.  UNIX */
    private PropertyValuePanel unixUninstallerUIModePanel;
    /** UNIX Uninstaller UI Mode*/
    private DesignerComboBox unixUninstallerUIModeCombo;

    /** Panel for combo and text field.  UNIX */
    private PropertyValuePanel unixPermissionsPanel;
    /** UNIX Permissions*/
    private DesignerTextField unixPermissionsField;
    /** UNIX Permissions*/
    private DesignerButton unixPermissionsButton;

    /** Panel for combo and text field.  UNIX */
    private PropertyValuePanel rpmPanel;
    /** RPM Enabled*/
    private DesignerComboBox rpmEnabledCombo;
    /** RPM configure button*/
    private DesignerButton rpmConfigureButton;
    /**
     * Editor placed inside rpmSpecDialog; both are created by initRpmSpecDialog on the first
     * unixSetup call, so they are null until setup has run once.
     */
    private RPMSpecCustomizer rpmSpecCustomizer;
    /**
     * Modal RPM dialog built once and reused: the configure button shows it with setVisible(true)
     * and its OK button only hides it.
     */
    private DesignerDialog rpmSpecDialog;

    /** check for empty fields in RPM spec*/
    public boolean rpmSpecHasEmptyFields = false;

    /** Panel for combo and text field.  UNIX */
    private PropertyValuePanel aixEntryPanel;
    /** AIX registry combo for UNIX*/
    private DesignerComboBox aixEntryCombo;
    /** configure button for aix entry*/
    private DesignerButton aixEntryButton;
    /** controller for the aix entry dialog*/
    private AIXEntryController aixEntryController;

    /** Solaris permissions enable/disable selection */
    private DesignerCheckBox unixEnablePermissionsCheckBox;

    /** Solaris Permissions dialog components */
    private DesignerLabel unixOwnerLabel;
    /**
     * Row header labels of the UNIX permissions grid; unixSetup and the enable-permissions handler
     * enable or disable them together with the editable boxes.
     */
    private DesignerLabel unixGroupLabel;
    private DesignerLabel unixOtherLabel;
    private DesignerLabel unixReadLabel;
    /**
     * Column header labels of the UNIX grid, also switched on and off with the enable-permissions
     * check box.
     */
    private DesignerLabel unixWriteLabel;
    private DesignerLabel unixExecuteLabel;
    /**
     * Owner boxes for the first digit (read 4, write 2, execute 1); write and execute start
     * selected and disabled and are left out of every enable loop, so only owner read follows the
     * enable-permissions check box.
     */
    private DesignerCheckBox unixOwnerReadCheckBox;
    private DesignerCheckBox unixOwnerWriteCheckBox;
    private DesignerCheckBox unixOwnerExecuteCheckBox;
    /**
     * Group boxes for the second digit, parsed in unixSetup and summed in
     * buildUnixPermissionsString.
     */
    private DesignerCheckBox unixGroupReadCheckBox;
    private DesignerCheckBox unixGroupWriteCheckBox;
    private DesignerCheckBox unixGroupExecuteCheckBox;
    /**
     * Other boxes for the third digit; for example other read alone gives the digit 4.
     */
    private DesignerCheckBox unixOtherReadCheckBox;
    private DesignerCheckBox unixOtherWriteCheckBox;
    private DesignerCheckBox unixOtherExecuteCheckBox;

    /** Panel for combo and text field.  i5/OS */
    private PropertyValuePanel rairPanel;
    /** RAIR Enabled*/
    private DesignerComboBox rairEnabledCombo;
    /** Panel for combo and text field.  PureJava */
    private PropertyValuePanel pureJavaFollowPanel;
    /** Pure Java follows platform settings*/
    private DesignerComboBox pureJavaFollowCombo;
    /** Panel for combo and text field.  PureJava */
    private PropertyValuePanel pureJavaInstallerPanel;
    /** Pure Java installer UI mode*/
    private DesignerComboBox pureJavaInstallerUIModeCombo;
    /** Panel for combo and text field.  PureJava */
    private PropertyValuePanel pureJavaUninstallerPanel;
    /** Pure Java uninstaller UI mode*/
    private DesignerComboBox pureJavaUninstallerUIModeCombo;
    /** Ui refresh flag */
    private boolean updatingUi = false;
    /** RPM specification dialog created flag **/
    private boolean permissionsDialogCreated = false;

    /** This text listener */
    private TextActionListener textChangeListener;
    /** This action listener */
    private ActionListener actionListener;
    /** This item listener for combos */
    private ItemListener itemListener;


    // START RESOURCE IDENTIFIERS
    private static final String RESOURCE_CHOOSE = "Designer.Customizer.choose";
    /**
     * Tooltip key for the RPM and AIX configure buttons; RESOURCE_CHOOSE serves the file-choosing
     * buttons.
     */
    private static final String RESOURCE_CONFIGURE = "Designer.Customizer.configure";
    /**
     * Label key of the Windows certificate row in the digital signing category.
     */
    private static final String RESOURCE_CERTIFICISION_FILE = "Designer.Project.Platform.Windows.CodeSign.Certificate";
    /**
     * Label key of the Windows signing password row.
     */
    private static final String RESOURCE_PASSWORD_FILE = "Designer.Project.Platform.Windows.CodeSign.Password";
    /**
     * Label key of the Windows timestamp server row.
     */
    private static final String RESOURCE_TIMESTAMP_URL = "Designer.Project.Platforms.Windows.CodeSign.timestampURL";
    // END RESOURCE IDENTIFIERS


    static {
        // The static list is shared by every sheet of this class and handed to javaVmCombo in
        // initJavaVm, so the combo offers these eight entries in this order.
        javaVersions.add("1.4*");
        javaVersions.add("1.4+");
        javaVersions.add("1.5*");
        javaVersions.add("1.5+");
        javaVersions.add("1.6*");
        javaVersions.add("1.6+");
        javaVersions.add("1.7*");
        javaVersions.add("1.7+");
    }

    /**
     * Initial selection of javaVmCombo and one of the entries listed above; macOSXSetup later
     * replaces it with the version held in the build settings.
     */
    private static final String defaultJavaVersion = new String("1.5+");


    /**
    * Constructor to set the base class.
    * @param button : The corresponding ZGTaskButton.
    */
    public TPlatformsPropertySheet(ZGTaskButton button, DesignerHost host) {
        // Only hands the task button and host to TaskCustomizer; no controls exist yet, and setup
        // dereferences propertyTable and the controls, which createUI creates.
        super(button, host);
    }


    /**
    * Creating UI.
    */
    @Override
    public void createUI() {

        // Initiate listeners
        initTextListener();
        // Initiate listeners
        initActionListener();
        // Initiate listeners for combo
        initItemListener();

        //Mac OS X Install Folder
        initMacInstallFolder();

        //Mac OS X Alias Folder
        initMacAliasFolder();

        //Java VM Version
        initJavaVm();

        //Do not require admin login
        initAdminLogin();

        //Always show gui
        initAlwaysShowGui();

        //macOSX permissions
        initMacPermissions();

        //Pkcs12 key store password
        initKeyStorePassword();

        //Pkcs12 file
        initPkcs12File();

        // Code signature
        initMacCodeSign();

        //Windows Install Folder
        initWinInstallFolder();

        //Windows ShortCut Folder
        initWinShortcutFolder();

        //Windows Launcher
        initWinLauncher();

        //Windows Execution Level
        initWinExecutionLevel();

        //Windows Installer UI Mode
        initWinInstallerUIMode();

        //Windows Uninstaller UI Mode
        initWinUninstallerUIMode();

        //Windows Certificate Field
        initWinCertificatePanel();

        //Windows Password
        initWinPasswordPanel();

        //Windows Timestamp
        initWinTimestampPanel();

        //Unix Install Folder
        initUnixInstallFolder();

        //Unix Link Folder
        initUnixLinkFolder();

        //Unix Installer UI Mode
        initUnixInstallerUIMode();

        //Unix Uninstaller UI Mode
        initUnixUninstallerUIMode();

        //Unix permissions
        initUnixPermissions();

        // Order in createUI matters: the three listener fields are created first because every
        // init method registers them on its controls as it builds them, so a listener created
        // later would leave those controls without it. All panels must exist before
        // prepareTableData wraps each one in a row, and propertyTable is created right before that
        // call because prepareTableData adds the categories to it. A control initialized here but
        // given no row in prepareTableData stays off the sheet.
        initRairRegistration();

        //Pure Java follows platform
        initPureJavaFollowPlatform();

        //Pure Java Installer UI Mode
        initPureJavaInstallerUIMode();

        //Pure Java Uninstaller UI Mode
        initPureJavaUninstallerUIMode();

        // rpm specification
        initRpmSpec();

        // aix registration
        initAixEntry();


        // New instance of table
        propertyTable = new PropertyTable();

        // Creating table we prepare data
        prepareTableData();

        // Add panel
        add(propertyTable, 0, 0, 1, 1, 1, new Insets(2, 2, 0, 2), 17, 1.0, 1.0);

        // Show table
        refreshPropertyTable();

    }



    /**
    * Init Windows timestamp URL panel.
    */
    private void initWinTimestampPanel() {

            //New panel
        winTimestampPanel = new PropertyValuePanel();

            //New field for timestamp url
        winTimestampField = new DesignerTextField();
        // A text action in this field makes textChangeListener write the URL straight into the
        // installer's WindowsCodeSign object with setTimestampServer; winSetup fills it back from
        // getTimestampServer.
        winTimestampField.setEditable(true);
        winTimestampField.addTextActionListener(textChangeListener);

            // Add new field for timestamp url
        winTimestampPanel.add(winTimestampField, 1, 0, 1, 1, 2, new Insets(0, 0, 0, 0), 17, 1.0, 1.0);

    }



    /**
    * Init Windows code sign password panel.
    */
    private void initWinPasswordPanel() {

            //New panel
        winPasswordPanel = new PropertyValuePanel();

            //New field for password
        winPasswordField = new DesignerTextField();
        // The field shows plain text: winSetup decodes the stored password with PasswordCodec, and
        // textChangeListener encodes the field text with PasswordCodec before calling setPassword,
        // so this sheet hands the installer only the encoded form.
        winPasswordField.setEditable(true);
        winPasswordField.addTextActionListener(textChangeListener);

            // Add new field for password
        winPasswordPanel.add(winPasswordField, 1, 0, 1, 1, 2, new Insets(0, 0, 0, 0), 17, 1.0, 1.0);

    }



    /**
    * Init Windows certificate panel.
    */
    private void initWinCertificatePanel() {

            //New panel
        winCertificatePanel = new PropertyValuePanel();

            //New field for certificate
        winCertificateField = new DesignerTextField();
        // The path can be typed, which textChangeListener copies into WindowsCodeSign, or picked
        // with the button below, whose handler fills this field and updates WindowsCodeSign
        // itself.
        winCertificateField.setEnabled(true);
        winCertificateField.setEditable(true);

        //Create the certificate button
        winCertificateButton = new DesignerButton("...");
        // The button reports to actionListener, whose certificate branch calls chooseCertificate;
        // a chooser closed without a file returns null and leaves the field as it was.
        winCertificateButton.setToolTipText(IAResourceBundle.getValue(RESOURCE_CHOOSE));
        winCertificateButton.setButtonFont(DesignerFonts.BUTTON_FONT);
        winCertificateButton.setMargin(new Insets(2, 2, 2, 2));
        winCertificateButton.addActionListener(actionListener);

        // Set text changes listener
        winCertificateField.addTextActionListener(textChangeListener);

            // Add certificate text field
        winCertificatePanel.add(winCertificateField, 0, 0, 1, 1, 2, new Insets(0, 0, 0, 0), 17, 1.0, 1.0);

            // Add certificate button
        winCertificatePanel.add(winCertificateButton, 1, 0, 1, 1, 0, new Insets(0, 0, 0, 0), 13, 0.0, 0.0);

    }



    /**
    * Init Windows uninstaller UI mode panel.
    */
    private void initWinUninstallerUIMode() {

            // Windows uninstaller UI Mode Combo
        winUninstallerUIModePanel = null;
        // Both fields are reset to null first so that, with UI_MODE_SETTINGS disabled, they stay
        // null: refreshWinUIModes checks the combo for null, prepareTableData checks the same
        // feature before creating the row, and the listener's source comparison never matches a
        // null combo.
        winUninstallerUIModeCombo = null;

            // Windows uninstaller UI Mode Combo
        if (ProductFeatures.isEnabled(ProductFeatures.UI_MODE_SETTINGS)) {
            // The combo starts empty; refreshWinUIModes fills it with the display names of the UI
            // modes the installer supports.
            winUninstallerUIModeCombo = new DesignerComboBox();
            winUninstallerUIModeCombo.addActionListener(actionListener);
        }

            // Panel combo
        if (ProductFeatures.isEnabled(ProductFeatures.UI_MODE_SETTINGS)) {
            // The panel is created under the same feature check as the combo, so either both exist
            // or neither does.
            winUninstallerUIModePanel = new PropertyValuePanel();
            winUninstallerUIModePanel.add(winUninstallerUIModeCombo, 0, 0, 1, 1, 2, new Insets(0, 0, 0, 2), 17, 1.0, 1.0);
        }

    }


    /**
    * Init Windows installer UI mode panel.
    */
    private void initWinInstallerUIMode() {

            // Windows Installer UI Mode Combo
        winInstallerUIModePanel = null;
        // Same null-unless-enabled pattern as the uninstaller combo; refreshWinUIModes fills this
        // combo and actionListener stores the chosen mode as defaultWinInstallerUIMode.
        winInstallerUIModeCombo = null;

            // Windows Installer UI Mode Combo
        if (ProductFeatures.isEnabled(ProductFeatures.UI_MODE_SETTINGS)) {
            winInstallerUIModeCombo = new DesignerComboBox();
            winInstallerUIModeCombo.addActionListener(actionListener);
        }

            // Panel combo
        if (ProductFeatures.isEnabled(ProductFeatures.UI_MODE_SETTINGS)) {
            winInstallerUIModePanel = new PropertyValuePanel();
            winInstallerUIModePanel.add(winInstallerUIModeCombo, 0, 0, 1, 1, 2, new Insets(0, 0, 0, 2), 17, 1.0, 1.0);
        }

    }


    /**
    * Init Windows execution level panel.
    */
    private void initWinExecutionLevel() {

            // Win32 Windows Execution level Panel
        winExecutionLevelPanel = new PropertyValuePanel();

            // Windows Execution level Combo
        winExecutionLevelCombo = new DesignerComboBox();
        // Entry order defines the stored value: indexes 0, 1 and 2 are written as
        // windowsVistaExecLevel 0, 1 and 2 by itemListener, and winSetup selects the same index
        // from the stored level, so reordering these lines would change what saved levels mean.
        winExecutionLevelCombo.addItem(IAResourceBundle.getValue("Designer.Customizer.AExecutableGeneral.invokerExecLevel"));
        winExecutionLevelCombo.addItem(IAResourceBundle.getValue("Designer.Customizer.AExecutableGeneral.highestExecLevel"));
        winExecutionLevelCombo.addItem(IAResourceBundle.getValue("Designer.Customizer.AExecutableGeneral.admExecLevel"));
        // Registered with itemListener rather than actionListener, so changes reach the item
        // listener's execution-level branch.
        winExecutionLevelCombo.addItemListener(itemListener);

            // Add combo
        winExecutionLevelPanel.add(winExecutionLevelCombo, 0, 0, 1, 1, 2, new Insets(0, 0, 0, 2), 17, 1.0, 1.0);
    }



    /**
    * Init Windows launcher JVM panel.
    */
    private void initWinLauncher() {

            // Win32 64-bit JVM Startup
        winLauncherPanel = new PropertyValuePanel();

            // Set up the combo box
        Vector winLauncherChoices = new Vector();
        // The list order is the stored value: the selected index is saved unchanged with
        // setLauncher64BitLaunchSetting and winSetup selects the stored number as an index, so the
        // first entry is 0 and the last is 3.
        winLauncherChoices.add(IAResourceBundle.getValue("Designer.windows.platform.launcher.jvm.64bit"));
        winLauncherChoices.add(IAResourceBundle.getValue("Designer.windows.platform.launcher.jvm.32bit"));
        winLauncherChoices.add(IAResourceBundle.getValue("Designer.windows.platform.launcher.jvm.64bitOnly"));
        winLauncherChoices.add(IAResourceBundle.getValue("Designer.windows.platform.launcher.jvm.32bitOnly"));

        winLauncherCombo = new DesignerComboBox(winLauncherChoices);
        // Not editable, so only these four entries can be chosen.
        winLauncherCombo.setEditable(false);
        winLauncherCombo.addActionListener(actionListener);

            // Add combo
        winLauncherPanel.add(winLauncherCombo, 0, 0, 1, 1, 2, new Insets(0, 0, 0, 2), 17, 1.0, 1.0);
    }



    /**
    * Init windows shorcut folder worker.
    */
    private void initWinShortcutFolder() {

            //Win32 shortcut folder
        this.winShortcutFolderPanel = new PropertyValuePanel();
        // Same combo, separator label and field layout as the other magic-folder rows; the combo's
        // choice is stored as the base folder and the field's text as the folder path.
        winShortcutFolderCombo = new JZGMagicFolderComboBox();
        winShortcutSeparatorLabel = new DesignerLabel("\\");
        this.winShortcutFolderField = new DesignerTextField(20);
        // The forward slash is among the characters passed as invalid here while the label shows a
        // backslash; the UNIX and Mac fields pass the backslash instead and show a forward slash.
        this.winShortcutFolderField.setInvalidChars("/:*?\"<>|");

        winShortcutFolderCombo.setFolderFlags(132609);

        // Folders offered in the combo, looked up by numeric id; 158 is the id
        // getShortcutsMagicFolder casts to ShortcutsMF, the object this row's edits are written
        // to.
        winShortcutFolderCombo.addMagicFolder(MagicFolder.get(158));
        winShortcutFolderCombo.addMagicFolder(MagicFolder.get(1111));
        winShortcutFolderCombo.addMagicFolder(MagicFolder.get(1112));
        winShortcutFolderCombo.addMagicFolder(MagicFolder.get(983));
        winShortcutFolderCombo.addMagicFolder(MagicFolder.get(998));
        winShortcutFolderCombo.addMagicFolder(MagicFolder.get(997));
        winShortcutFolderCombo.addMagicFolder(MagicFolder.get(999));
        winShortcutFolderCombo.addMagicFolder(MagicFolder.get(981));

            // Add change listener for combo
        winShortcutFolderCombo.addItemListener(itemListener);

        // Text edits are stored on the ShortcutsMF as win32MagicFolderPath, while combo changes go
        // through itemListener as win32MagicFolder.
        this.winShortcutFolderField.addTextActionListener(textChangeListener);

            // Add fields
        this.winShortcutFolderPanel.add(winShortcutFolderCombo, 0, 0, 1, 1, 0, new Insets(0, 0, 0, 2), 13, 0.0, 0.0);
        this.winShortcutFolderPanel.add(winShortcutSeparatorLabel, 1, 0, 1, 1, 0, new Insets(0, 2, 0, 2), 17, 0.0, 0.0);
        this.winShortcutFolderPanel.add(this.winShortcutFolderField, 2, 0, 0, 1, 2, new Insets(0, 0, 0, 0), 17, 1.0, 0.0);
    }



    /**
     * Builds the AIX registry row: a Yes/No combo and a configure button, both reporting to
     * actionListener, which hands them to aixEntryController. That controller is created in
     * unixSetup, so these handlers rely on setup having run.
     */
    private void initAixEntry() {
        aixEntryPanel = new PropertyValuePanel();
        // AIX entry combo
        aixEntryCombo = new DesignerComboBox();
        // Yes is added first, so index 0 means enabled, as unixSetup and the listener's AIX branch
        // both assume.
        aixEntryCombo.addItem(yesText);
        aixEntryCombo.addItem(noText);
        aixEntryCombo.addActionListener(actionListener);
        // Configure button
        aixEntryButton = new DesignerButton("...");
        aixEntryButton.setToolTipText(IAResourceBundle.getValue(RESOURCE_CONFIGURE));
        aixEntryButton.setButtonFont(DesignerFonts.BUTTON_FONT);
        aixEntryButton.setMargin(new Insets(2, 2, 2, 2));
        aixEntryButton.addActionListener(actionListener);

        // Add combo and button
        aixEntryPanel.add(aixEntryCombo, 0, 0, 1, 1, 2, new Insets(0, 0, 0, 2), 17, 1.0, 1.0);
        aixEntryPanel.add(aixEntryButton, 1, 0, 1, 1, 0, new Insets(0, 0, 0, 0), 13, 0.0, 0.0);
    }



    /**
    * Init RPM spec panel worker.
    */
    private void initRpmSpec() {

            // Rpm spec panel
        rpmPanel = new PropertyValuePanel();

            // Rpm spec combo
        rpmEnabledCombo = new DesignerComboBox();
        // As with AIX, index 0 is Yes: unixSetup selects 0 when the installer's RPMSpec is
        // enabled, and the listener writes enabled true for index 0 and false for index 1.
        rpmEnabledCombo.addItem(yesText);
        rpmEnabledCombo.addItem(noText);
        rpmEnabledCombo.addActionListener(actionListener);

            // Configure button
        rpmConfigureButton = new DesignerButton("...");
        rpmConfigureButton.setToolTipText(IAResourceBundle.getValue(RESOURCE_CONFIGURE));
        rpmConfigureButton.setButtonFont(DesignerFonts.BUTTON_FONT);
        rpmConfigureButton.setMargin(new Insets(2, 2, 2, 2));
        // The configure button is enabled only while the combo shows Yes; unixSetup and the RPM
        // combo handler both keep that rule.
        rpmConfigureButton.addActionListener(actionListener);

            // Add combo and button
        rpmPanel.add(rpmEnabledCombo, 0, 0, 1, 1, 2, new Insets(0, 0, 0, 2), 17, 1.0, 1.0);
        rpmPanel.add(rpmConfigureButton, 1, 0, 1, 1, 0, new Insets(0, 0, 0, 0), 13, 0.0, 0.0);

    }



    /**
    * Init UNIX Permissions panel worker.
    */
    private void initUnixPermissions() {

            // Labels
        permissionsEmptyLabel = new DesignerLabel("");
        // permissionsEmptyLabel, assigned just above, replaces the one initMacPermissions made,
        // since createUI calls initMacPermissions first; both permission dialogs then add this
        // same label as their grid corner.
        unixOwnerLabel = new DesignerLabel(IAResourceBundle.getValue("Designer.Customizer.owner"));
        unixGroupLabel = new DesignerLabel(IAResourceBundle.getValue("Designer.Customizer.group"));
        unixOtherLabel = new DesignerLabel(IAResourceBundle.getValue("Designer.Customizer.other"));
        unixReadLabel = new DesignerLabel(IAResourceBundle.getValue("Designer.Customizer.read"));
        unixWriteLabel = new DesignerLabel(IAResourceBundle.getValue("Designer.Customizer.write"));
        unixExecuteLabel = new DesignerLabel(IAResourceBundle.getValue("Designer.Customizer.execute"));

            // Settings check boxes
        unixOwnerReadCheckBox = new DesignerCheckBox();
        unixOwnerWriteCheckBox = new DesignerCheckBox();
        // Owner write and execute start selected and disabled; they are missing from the enable
        // loops in unixSetup and the enable-permissions handler, so they stay disabled and only
        // unixSetup's parse of the stored digit changes their state.
        unixOwnerWriteCheckBox.setSelected(true);
        unixOwnerWriteCheckBox.setEnabled(false); // can't be edited
        unixOwnerExecuteCheckBox = new DesignerCheckBox();
        unixOwnerExecuteCheckBox.setSelected(true);
        unixOwnerExecuteCheckBox.setEnabled(false); // can't be edited
        unixGroupReadCheckBox = new DesignerCheckBox();
        unixGroupWriteCheckBox = new DesignerCheckBox();
        unixGroupExecuteCheckBox = new DesignerCheckBox();
        unixOtherReadCheckBox = new DesignerCheckBox();
        unixOtherWriteCheckBox = new DesignerCheckBox();
        unixOtherExecuteCheckBox = new DesignerCheckBox();

            // Enable permissions check box
        unixEnablePermissionsCheckBox = new DesignerCheckBox(IAResourceBundle.getValue("Designer.Customizer.EnablePermissions"));
        // Unchecking shows a warning dialog; either way the handler enables or disables the grid
        // and stores disableUnixPermissions as the inverse of the box.
        unixEnablePermissionsCheckBox.addActionListener(actionListener);

            // Panel permissions
        unixPermissionsPanel = new PropertyValuePanel();

            // Fields
        unixPermissionsField = new DesignerTextField(); // generic
        // Read-only: its text is the digits plus label from buildUnixPermissionsString, set by
        // unixSetup and by the dialog's OK button.
        unixPermissionsField.setEditable(false);

        unixPermissionsButton = new DesignerButton("...");
        unixPermissionsButton.setToolTipText("View / Edit");
        unixPermissionsButton.setButtonFont(DesignerFonts.BUTTON_FONT);
        unixPermissionsButton.setMargin(new Insets(2, 2, 2, 2));

            // Set up listener
        unixPermissionsButton.setToolTipText("View / Edit");
        // Every click builds a new modal dialog through showUnixPermissionsDialog around the same
        // label and check box objects.
        unixPermissionsButton.addActionListener(new ActionListener(){
            public void actionPerformed(ActionEvent ae) {
                openUnixPermissionsDialog(TPlatformsPropertySheet.this);
            }
        });
            // Add panels
        unixPermissionsPanel.add(unixPermissionsField, 0, 0, 1, 1, 2, new Insets(0, 2, 0, 2), 17, 1.0, 1.0);
        unixPermissionsPanel.add(unixPermissionsButton, 1, 0, 1, 1, 0, new Insets(0, 0, 0, 0), 13, 0.0, 0.0);

    }



    /**
    * Shows UNIX permissions dialog.
    */
    private void showUnixPermissionsDialog() {

            // Create main panel for perms dialog
        GridPanel unixMainPermDialogPanel = new GridPanel();
        // Four-by-four grid filled row by row: the empty corner and the read, write and execute
        // headers, then for owner, group and other a label followed by its three boxes.
        unixMainPermDialogPanel.setLayout(new GridLayout(4, 4, 5, 5));
        unixMainPermDialogPanel.add(permissionsEmptyLabel);
        unixMainPermDialogPanel.add(unixReadLabel);
        unixMainPermDialogPanel.add(unixWriteLabel);
        unixMainPermDialogPanel.add(unixExecuteLabel);
        unixMainPermDialogPanel.add(unixOwnerLabel);
        unixMainPermDialogPanel.add(unixOwnerReadCheckBox);
        unixMainPermDialogPanel.add(unixOwnerWriteCheckBox);
        unixMainPermDialogPanel.add(unixOwnerExecuteCheckBox);
        unixMainPermDialogPanel.add(unixGroupLabel);
        unixMainPermDialogPanel.add(unixGroupReadCheckBox);
        unixMainPermDialogPanel.add(unixGroupWriteCheckBox);
        unixMainPermDialogPanel.add(unixGroupExecuteCheckBox);
        unixMainPermDialogPanel.add(unixOtherLabel);
        unixMainPermDialogPanel.add(unixOtherReadCheckBox);
        unixMainPermDialogPanel.add(unixOtherWriteCheckBox);
        unixMainPermDialogPanel.add(unixOtherExecuteCheckBox);

            // Add listeners
        unixOwnerReadCheckBox.addActionListener(actionListener);
        // Together with owner read above, each enabled box reports to actionListener, which stores
        // the first three characters of buildUnixPermissionsString as unixPermissions and reruns
        // unixSetup; the disabled owner write and execute boxes get no listener.
        unixGroupReadCheckBox.addActionListener(actionListener);
        unixGroupWriteCheckBox.addActionListener(actionListener);
        unixGroupExecuteCheckBox.addActionListener(actionListener);
        unixOtherReadCheckBox.addActionListener(actionListener);
        unixOtherWriteCheckBox.addActionListener(actionListener);
        unixOtherExecuteCheckBox.addActionListener(actionListener);

            // Dialog definition
        final DesignerDialog dialog = new DesignerDialog(WindowUtil.getOwnerFrame(this.unixPermissionsButton), "Permissions", true);
        DesignerButton okButton = new DesignerButton(IAResourceBundle.getValue("Designer.Customizer.ok"));
        okButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent ae) {
                // OK copies the rebuilt text into the sheet's field; the permission value itself
                // was already stored by each check box event.
                TPlatformsPropertySheet.getUnixPermissionsField(TPlatformsPropertySheet.this).setText(TPlatformsPropertySheet.getUnixPermissionsText(TPlatformsPropertySheet.this));
                TPlatformsPropertySheet.refreshSheet(TPlatformsPropertySheet.this);
                dialog.dispose();
            }
        });
        // Closing the window only disposes it; the field already shows the stored value, since
        // each box change reran unixSetup, which sets the field text.
        dialog.addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent we) {
                dialog.dispose();
            }
        });

        GridBagPanel permissionsPanel = new GridBagPanel();
        permissionsPanel.add(unixEnablePermissionsCheckBox, 0, 0, 1, 1, 0, new Insets(20, 0, 0, 0), 17, 0.0, 0.0);
        // The grid sits under the enable-permissions check box with the OK button beside it; that
        // extra check box row is what sets this dialog apart from the Mac one.
        permissionsPanel.add(unixMainPermDialogPanel, 0, 1, 0, 1, 0, new Insets(-20, 10, 0, 0), 17, 1.0, 0.0);
        permissionsPanel.add(okButton, 1, 1, 1, 1, 0, new Insets(10, 5, 10, 10), 14, 1.0, 1.0);

        // according to the OS the dialog size is defined
        if (ZGUtil.UNIX) {
            dialog.setSize(350, 220);
        } else {
            dialog.setSize(300, 220);
        }
        dialog.setResizable(false);
        dialog.getContentPane().add(permissionsPanel);
        // Blocks until OK or the window close disposes the dialog; the refresh below then shows
        // any change made meanwhile.
        dialog.show();
        refreshPropertyTable();

    }



    /**
    * Init UNIX uninstaller UI mode panel.
    */
    private void initUnixUninstallerUIMode() {

            // Unix Uninstaller UI Mode Combo
        unixUninstallerUIModePanel = null;
        // Null unless UI_MODE_SETTINGS is enabled; refreshUnixUIModes checks the same feature and
        // null before filling the combo.
        unixUninstallerUIModeCombo = null;

            // Unix uninstaller UI Mode Combo
        if (ProductFeatures.isEnabled(ProductFeatures.UI_MODE_SETTINGS)) {
            // Filled by refreshUnixUIModes; the listener stores the choice as
            // defaultUnixUninstallerUIMode and reruns unixSetup.
            unixUninstallerUIModeCombo = new DesignerComboBox();
            unixUninstallerUIModeCombo.addActionListener(actionListener);
        }

            // Panel combo
        if (ProductFeatures.isEnabled(ProductFeatures.UI_MODE_SETTINGS)) {
            // Created under the same feature check as the combo, so prepareTableData's row has a
            // panel exactly when the combo exists.
            unixUninstallerUIModePanel = new PropertyValuePanel();
            unixUninstallerUIModePanel.add(unixUninstallerUIModeCombo, 0, 0, 1, 1, 2, new Insets(0, 0, 0, 2), 17, 1.0, 1.0);
        }

    }



    /**
    * Init UNIX installer UI mode panel.
    */
    private void initUnixInstallerUIMode() {

            // UNIX Installer UI Mode Combo
        unixInstallerUIModePanel = null;
        // Same pattern for the installer mode; the listener stores the choice as
        // defaultUnixInstallerUIMode and reruns unixSetup.
        unixInstallerUIModeCombo = null;

            // Unix Installer UI Mode Combo
        if (ProductFeatures.isEnabled(ProductFeatures.UI_MODE_SETTINGS)) {
            unixInstallerUIModeCombo = new DesignerComboBox();
            unixInstallerUIModeCombo.addActionListener(actionListener);
        }

            // Panel combo
        if (ProductFeatures.isEnabled(ProductFeatures.UI_MODE_SETTINGS)) {
            unixInstallerUIModePanel = new PropertyValuePanel();
            unixInstallerUIModePanel.add(unixInstallerUIModeCombo, 0, 0, 1, 1, 2, new Insets(0, 0, 0, 2), 17, 1.0, 1.0);
        }

    }



    /**
    * Init unix link folder.
    */
    private void initUnixLinkFolder() {

            // Unix shortcut folder
        this.unixLinkFolderPanel = new PropertyValuePanel();
        // UNIX link-folder row: the combo's choice is stored as solarisMagicFolder and the field
        // text as solarisMagicFolderPath on ShortcutsMF.
        unixLinkFolderCombo = new JZGMagicFolderComboBox();
        // This replaces the label initUnixInstallFolder stored in the same field; the install
        // panel keeps its own instance, so each panel has a separate label.
        unixPathSeparatorLabel = new DesignerLabel("/");
        this.unixLinkFolderField = new DesignerTextField(20);
        this.unixLinkFolderField.setInvalidChars("\\:*?\"<>|");

        unixLinkFolderCombo.setFolderFlags(132612);

        // Includes 158, the shortcuts folder that edits of this row are written to.
        unixLinkFolderCombo.addMagicFolder(MagicFolder.get(158));
        unixLinkFolderCombo.addMagicFolder(MagicFolder.get(20));
        unixLinkFolderCombo.addMagicFolder(MagicFolder.get(1111));
        unixLinkFolderCombo.addMagicFolder(MagicFolder.get(998));
        unixLinkFolderCombo.addMagicFolder(MagicFolder.get(997));
        unixLinkFolderCombo.addMagicFolder(MagicFolder.get(999));

            // Add change listener for combo
        unixLinkFolderCombo.addItemListener(itemListener);

        this.unixLinkFolderField.addTextActionListener(textChangeListener);

            // Add fields
        this.unixLinkFolderPanel.add(unixLinkFolderCombo, 0, 0, 1, 1, 0, new Insets(0, 0, 0, 2), 13, 0.0, 0.0);
        this.unixLinkFolderPanel.add(unixPathSeparatorLabel, 1, 0, 1, 1, 0, new Insets(0, 2, 0, 2), 17, 0.0, 0.0);
        this.unixLinkFolderPanel.add(this.unixLinkFolderField, 2, 0, 0, 1, 2, new Insets(0, 0, 0, 0), 17, 1.0, 0.0);
    }




    /**
    * Init unix install folder.
    */
    private void initUnixInstallFolder() {

            //Unix install folder
        this.unixInstallFolderPanel = new PropertyValuePanel();
        // UNIX install-folder row: the combo's choice is stored as solarisMagicFolder and the
        // field text as solarisMagicFolderPath on InstallDirMF, the folder with id 155, which is
        // listed first below.
        unixInstallFolderCombo = new JZGMagicFolderComboBox();
        unixPathSeparatorLabel = new DesignerLabel("/");
        this.unixInstallFolderField = new DesignerTextField(20);
        this.unixInstallFolderField.setInvalidChars("\\:*?\"<>|");

        // The same flag value is given to the Windows and Mac install-folder combos.
        unixInstallFolderCombo.setFolderFlags(139023);

        unixInstallFolderCombo.addMagicFolder(MagicFolder.get(155));
        unixInstallFolderCombo.addMagicFolder(MagicFolder.get(996));
        unixInstallFolderCombo.addMagicFolder(MagicFolder.get(156));
        unixInstallFolderCombo.addMagicFolder(MagicFolder.get(158));
        unixInstallFolderCombo.addMagicFolder(MagicFolder.get(993));
        unixInstallFolderCombo.addMagicFolder(MagicFolder.get(22));
        unixInstallFolderCombo.addMagicFolder(MagicFolder.get(23));
        unixInstallFolderCombo.addMagicFolder(MagicFolder.get(24));
        unixInstallFolderCombo.addMagicFolder(MagicFolder.get(25));
        unixInstallFolderCombo.addMagicFolder(MagicFolder.get(255));
        unixInstallFolderCombo.addMagicFolder(MagicFolder.get(11));
        unixInstallFolderCombo.addMagicFolder(MagicFolder.get(2));
        unixInstallFolderCombo.addMagicFolder(MagicFolder.get(998));
        unixInstallFolderCombo.addMagicFolder(MagicFolder.get(997));
        unixInstallFolderCombo.addMagicFolder(MagicFolder.get(999));
        unixInstallFolderCombo.addMagicFolder(MagicFolder.get(983));
        unixInstallFolderCombo.addMagicFolder(MagicFolder.get(981));
        unixInstallFolderCombo.addMagicFolder(MagicFolder.get(1111));
        unixInstallFolderCombo.addMagicFolder(MagicFolder.get(1112));
        unixInstallFolderCombo.addMagicFolder(MagicFolder.get(20));

            // Add change listener for combo
        unixInstallFolderCombo.addItemListener(itemListener);

        this.unixInstallFolderField.addTextActionListener(textChangeListener);

            // Add fields
        this.unixInstallFolderPanel.add(unixInstallFolderCombo, 0, 0, 1, 1, 0, new Insets(0, 0, 0, 2), 13, 0.0, 0.0);
        this.unixInstallFolderPanel.add(unixPathSeparatorLabel, 1, 0, 1, 1, 0, new Insets(0, 2, 0, 2), 17, 0.0, 0.0);
        this.unixInstallFolderPanel.add(this.unixInstallFolderField, 2, 0, 0, 1, 2, new Insets(0, 0, 0, 0), 17, 1.0, 0.0);

    }


    /**
    * Init Pure Java uninstaller UI mode panel.
    */
    private void initPureJavaUninstallerUIMode() {

            // PureJava Uninstaller UI Mode Combo
        pureJavaUninstallerPanel = null;
        // Null unless UI_MODE_SETTINGS is enabled; pureJavasetup skips the combo when it is null.
        pureJavaUninstallerUIModeCombo = null;

            // PureJava uninstaller UI Mode Combo
        if (ProductFeatures.isEnabled(ProductFeatures.UI_MODE_SETTINGS)) {
            // Filled by pureJavasetup, which also disables it while the follow-platform combo
            // shows Yes.
            pureJavaUninstallerUIModeCombo = new DesignerComboBox();
            pureJavaUninstallerUIModeCombo.addActionListener(actionListener);
        }

            // Panel combo
        if (ProductFeatures.isEnabled(ProductFeatures.UI_MODE_SETTINGS)) {
            pureJavaUninstallerPanel = new PropertyValuePanel();
            pureJavaUninstallerPanel.add(pureJavaUninstallerUIModeCombo, 0, 0, 1, 1, 2, new Insets(0, 0, 0, 2), 17, 1.0, 1.0);
        }

    }


    /**
    * Init Pure Java installer UI mode panel.
    */
    private void initPureJavaInstallerUIMode() {

            // PureJava Installer UI Mode Combo
        pureJavaInstallerPanel = null;
        pureJavaInstallerUIModeCombo = null;

            // PureJava Installer UI Mode Combo
        if (ProductFeatures.isEnabled(ProductFeatures.UI_MODE_SETTINGS)) {
            // Same null-unless-enabled pattern; pureJavasetup fills it and the listener stores
            // defaultPureJavaInstallerUIMode before rerunning pureJavasetup.
            pureJavaInstallerUIModeCombo = new DesignerComboBox();
            pureJavaInstallerUIModeCombo.addActionListener(actionListener);
        }

            // Panel combo
        if (ProductFeatures.isEnabled(ProductFeatures.UI_MODE_SETTINGS)) {
            pureJavaInstallerPanel = new PropertyValuePanel();
            pureJavaInstallerPanel.add(pureJavaInstallerUIModeCombo, 0, 0, 1, 1, 2, new Insets(0, 0, 0, 2), 17, 1.0, 1.0);
        }

    }


    /**
    * Init Pure Java "follow platform settings" panel.
    */
    private void initPureJavaFollowPlatform() {


            // Pure Java follow platform
        pureJavaFollowPanel = null;
        // The follow combo is created under the same feature check as the two UI-mode combos, so
        // pureJavasetup can read its index whenever one of them exists.
        pureJavaFollowCombo = null;

        int index = 10;

            // Pure Java follow platform combo
        if (ProductFeatures.isEnabled(ProductFeatures.UI_MODE_SETTINGS)) {
            // Yes at index 0 means the Pure Java installer follows the platform UI mode:
            // pureJavasetup selects 0 when getPureJavaFollowsPlatformUIMode is true, and the
            // listener stores true for index 0.
            pureJavaFollowCombo = new DesignerComboBox();
            pureJavaFollowCombo.addItem(yesText);
            pureJavaFollowCombo.addItem(noText);
            pureJavaFollowCombo.addActionListener(actionListener);
        }

            // Panel combo
        if (ProductFeatures.isEnabled(ProductFeatures.UI_MODE_SETTINGS)) {
            pureJavaFollowPanel = new PropertyValuePanel();
            pureJavaFollowPanel.add(pureJavaFollowCombo, 0, 0, 1, 1, 2, new Insets(0, 0, 0, 2), 17, 1.0, 1.0);
        }
    }




    /**
    * Init R.A.I.R. panel worker.
    */
    private void initRairRegistration() {

            // Rair registration panel
        rairPanel = new PropertyValuePanel();

            // Rair registration combo
        rairEnabledCombo = new DesignerComboBox();
        // Index 0 (Yes) enables RAIR registration; the listener creates the installer's RAIRSpec
        // on first use if it has none.
        rairEnabledCombo.addItem(yesText);
        rairEnabledCombo.addItem(noText);
        rairEnabledCombo.addActionListener(actionListener);

            // Add combo
        rairPanel.add(rairEnabledCombo, 0, 0, 1, 1, 2, new Insets(0, 0, 0, 2), 17, 1.0, 1.0);

    }


    /**
    * Init Mac OSX Permissions panel worker.
    */
    private void initMacPermissions() {

            // Labels
        permissionsEmptyLabel = new DesignerLabel("");
        // Same label set as the UNIX dialog, built from the same resource keys but as separate
        // objects, so each dialog has its own.
        macOwnerLabel = new DesignerLabel(IAResourceBundle.getValue("Designer.Customizer.owner"));
        macGroupLabel = new DesignerLabel(IAResourceBundle.getValue("Designer.Customizer.group"));
        macOtherLabel = new DesignerLabel(IAResourceBundle.getValue("Designer.Customizer.other"));
        macReadLabel = new DesignerLabel(IAResourceBundle.getValue("Designer.Customizer.read"));
        macWriteLabel = new DesignerLabel(IAResourceBundle.getValue("Designer.Customizer.write"));
        macExecuteLabel = new DesignerLabel(IAResourceBundle.getValue("Designer.Customizer.execute"));

            // Settings check boxes
        macOwnerReadCheckBox = new DesignerCheckBox();
        macOwnerWriteCheckBox = new DesignerCheckBox();
        // As on UNIX, owner write and execute start selected and disabled and never get a
        // listener, so in the Mac dialog only owner read can change the owner digit.
        macOwnerWriteCheckBox.setSelected(true);
        macOwnerWriteCheckBox.setEnabled(false); // can't be edited
        macOwnerExecuteCheckBox = new DesignerCheckBox();
        macOwnerExecuteCheckBox.setSelected(true);
        macOwnerExecuteCheckBox.setEnabled(false); // can't be edited
        macGroupReadCheckBox = new DesignerCheckBox();
        macGroupWriteCheckBox = new DesignerCheckBox();
        macGroupExecuteCheckBox = new DesignerCheckBox();
        macOtherReadCheckBox = new DesignerCheckBox();
        macOtherWriteCheckBox = new DesignerCheckBox();
        macOtherExecuteCheckBox = new DesignerCheckBox();

            // Panel permissions
        macPermissionsPanel = new PropertyValuePanel();

            // Fields
        macPermissionsField = new DesignerTextField(); // generic
        // Read-only; macOSXSetup and the dialog's OK button set its text from
        // buildMacPermissionsString.
        macPermissionsField.setEditable(false);

        macPermissionsButton = new DesignerButton("...");
        macPermissionsButton.setButtonFont(DesignerFonts.BUTTON_FONT);
        macPermissionsButton.setMargin(new Insets(2, 2, 2, 2));

            // Set up listener
        macPermissionsButton.setToolTipText("View / Edit");
        // Each click builds a fresh modal dialog around the shared check boxes.
        macPermissionsButton.addActionListener(new ActionListener(){
            public void actionPerformed(ActionEvent ae) {
                openMacPermissionsDialog(TPlatformsPropertySheet.this);
            }
        });
            // Add panels
        macPermissionsPanel.add(macPermissionsField, 0, 0, 1, 1, 2, new Insets(0, 2, 0, 2), 17, 1.0, 1.0);
        macPermissionsPanel.add(macPermissionsButton, 1, 0, 1, 1, 0, new Insets(0, 0, 0, 0), 13, 0.0, 0.0);

    }



    /**
    * Shows Mac OSX permissions dialog.
    */
    private void showMacPermissionsDialog() {

            // Create main panel for perms dialog
        GridPanel macMainPermDialogPanel = new GridPanel();
        // Same four-by-four grid as the UNIX dialog: empty corner, column headers, then one row
        // per owner, group and other.
        macMainPermDialogPanel.setLayout(new GridLayout(4, 4, 5, 5));
        macMainPermDialogPanel.add(permissionsEmptyLabel);
        macMainPermDialogPanel.add(macReadLabel);
        macMainPermDialogPanel.add(macWriteLabel);
        macMainPermDialogPanel.add(macExecuteLabel);
        macMainPermDialogPanel.add(macOwnerLabel);
        macMainPermDialogPanel.add(macOwnerReadCheckBox);
        macMainPermDialogPanel.add(macOwnerWriteCheckBox);
        macMainPermDialogPanel.add(macOwnerExecuteCheckBox);
        macMainPermDialogPanel.add(macGroupLabel);
        macMainPermDialogPanel.add(macGroupReadCheckBox);
        macMainPermDialogPanel.add(macGroupWriteCheckBox);
        macMainPermDialogPanel.add(macGroupExecuteCheckBox);
        macMainPermDialogPanel.add(macOtherLabel);
        macMainPermDialogPanel.add(macOtherReadCheckBox);
        macMainPermDialogPanel.add(macOtherWriteCheckBox);
        macMainPermDialogPanel.add(macOtherExecuteCheckBox);

            // Add listeners
        macOwnerReadCheckBox.addActionListener(actionListener);
        // With owner read above, these boxes report to actionListener, which stores the first
        // three characters of buildMacPermissionsString as macOSXPermissions and reruns
        // macOSXSetup.
        macGroupReadCheckBox.addActionListener(actionListener);
        macGroupWriteCheckBox.addActionListener(actionListener);
        macGroupExecuteCheckBox.addActionListener(actionListener);
        macOtherReadCheckBox.addActionListener(actionListener);
        macOtherWriteCheckBox.addActionListener(actionListener);
        macOtherExecuteCheckBox.addActionListener(actionListener);

            // Dialog definition
        final DesignerDialog dialog = new DesignerDialog(WindowUtil.getOwnerFrame(this.macPermissionsButton), "Permissions", true);
        DesignerButton okButton = new DesignerButton(IAResourceBundle.getValue("Designer.Customizer.ok"));
        okButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent ae) {
                // OK writes the rebuilt text into the Mac field and refreshes; the value itself
                // was already stored on each box change.
                TPlatformsPropertySheet.getMacPermissionsField(TPlatformsPropertySheet.this).setText(TPlatformsPropertySheet.getMacPermissionsText(TPlatformsPropertySheet.this));
                TPlatformsPropertySheet.refreshSheet(TPlatformsPropertySheet.this);
                dialog.dispose();
            }
        });
        dialog.addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent we) {
                dialog.dispose();
            }
        });

        GridBagPanel permissionsPanel = new GridBagPanel();
        // There is no enable-permissions check box here, unlike the UNIX dialog, so the grid takes
        // the first row.
        permissionsPanel.add(macMainPermDialogPanel, 0, 0, 0, 1, 0, new Insets(0, 10, 0, 0), 17, 1.0, 0.0);
        permissionsPanel.add(okButton, 1, 1, 1, 1, 0, new Insets(10, 5, 10, 10), 14, 0.0, 0.0);

        // according to the OS the dialog size is defined
        if (ZGUtil.UNIX) {
            dialog.setSize(350, 220);
        } else {
            dialog.setSize(300, 220);
        }
        dialog.setResizable(false);
        dialog.getContentPane().add(permissionsPanel);
        dialog.show();

    }
    /**
    * Init Pkcs12KeyStorePassword panel worker.
    */
    private void initKeyStorePassword() {

            //Pkcs12KeyStorePassword file panel
        macKeyStorePasswordPanel = new PropertyValuePanel();

            //Field
        macKeyStorePasswordField = new DesignerTextField();
        // Editable at creation, but macOSXSetup and the code-sign handler enable it only while Mac
        // code signing is checked; text edits are stored as keystorePassword on the installer.
        macKeyStorePasswordField.setEditable(true);

        macKeyStorePasswordField.addTextActionListener(textChangeListener);

            //Add field
        macKeyStorePasswordPanel.add(macKeyStorePasswordField, 0, 0, 1, 1, 2, new Insets(0, 0, 0, 2), 17, 1.0, 1.0);
    }

    /**
    * Init Pkcs12 file panel worker.
    */
    private void initPkcs12File() {

            //Pkcs12 file panel
        macPkcs12FilePanel = new PropertyValuePanel();

            //Field
        macPkcs12FileField = new DesignerTextField();
        // macOSXSetup and the code-sign handler make this field and its button follow the
        // code-sign check box; typed text is stored as pkcs12Certificate.
        macPkcs12FileField.setEditable(true);

            //Button
        macPkcs12FileButton = new DesignerButton("...");
        macPkcs12FileButton.setToolTipText(IAResourceBundle.getValue(RESOURCE_CHOOSE));
        macPkcs12FileButton.setButtonFont(DesignerFonts.BUTTON_FONT);
        macPkcs12FileButton.setMargin(new Insets(2, 2, 2, 2));
        // Opens chooseFile filtered to .p12; the chosen absolute path is converted with
        // ZGPathManager.createPathBasedOnAccessPath before being shown and stored.
        macPkcs12FileButton.addActionListener(actionListener);

        macPkcs12FileField.addTextActionListener(textChangeListener);

            //Add field and button
        macPkcs12FilePanel.add(macPkcs12FileField, 0, 0, 1, 1, 2, new Insets(0, 2, 0, 2), 17, 1.0, 1.0);
        macPkcs12FilePanel.add(macPkcs12FileButton, 1, 0, 1, 1, 0, new Insets(0, 0, 0, 0), 13, 0.0, 0.0);

    }


    /**
    * Init Mac OSX code sign panel worker.
    */
    private void initMacCodeSign() {

            // Mac OSX code sign panel
        macCodeSignPanel = new PropertyValuePanel();

            // Code sign check Box
        macCodeSignCheckBox = new DesignerCheckBox(IAResourceBundle.getValue("Designer.Project.Platforms.MacOSX.CodeSign.codesign.chk"));
        // Toggling stores codeSignOnMacEnabled and switches the pkcs12 field, its button and the
        // keystore password field on or off, then reloads their texts from the installer.
        macCodeSignCheckBox.addActionListener(actionListener);

            // Add
        macCodeSignPanel.add(macCodeSignCheckBox, 0, 0, 1, 1, 2, new Insets(0, 0, 0, 0), 17, 1.0, 1.0);

    }


    /**
    * Init Mac OSX always show Gui panel worker.
    */
    private void initAlwaysShowGui() {

            // Mac OS X always show gui panel
        macAlwaysShowGuiPanel = new PropertyValuePanel();

            // Mac OS X always show gui
        macAlwaysShowGuiCombo = new DesignerComboBox();
        // Yes at index 0; the choice is written as wantAuthenticationMacOSXShowGUI. The combo is
        // enabled only while admin login is Yes, both in macOSXSetup and in the admin-login
        // handler.
        macAlwaysShowGuiCombo.addItem(yesText);
        macAlwaysShowGuiCombo.addItem(noText);
        macAlwaysShowGuiCombo.addItemListener(itemListener);

            // Add
        macAlwaysShowGuiPanel.add(macAlwaysShowGuiCombo, 0, 0, 1, 1, 2, new Insets(0, 0, 0, 0), 17, 1.0, 1.0);

    }


    /**
    * Init Mac OSX admin login panel worker.
    */
    private void initAdminLogin() {

            // Mac OS X admin login panel
        macAdminLoginPanel = new PropertyValuePanel();

            // Mac OS X admin login
        macAdminLoginCombo = new DesignerComboBox();
        // Yes at index 0 stores wantAuthenticationMacOSX true; the same handler enables or
        // disables the always-show-GUI combo.
        macAdminLoginCombo.addItem(yesText);
        macAdminLoginCombo.addItem(noText);
        macAdminLoginCombo.addItemListener(itemListener);

            // Add
        macAdminLoginPanel.add(macAdminLoginCombo, 0, 0, 1, 1, 2, new Insets(0, 0, 0, 0), 17, 1.0, 1.0);

    }


    /**
    * Init Java version panel worker.
    */
    private void initJavaVm() {

            // Mac OS X Java Vm panel
        javaVmPanel = new PropertyValuePanel();

            // Mac OS X Java VM Version
        javaVmCombo = new DesignerComboBox(javaVersions);
        // The combo is built from the shared static javaVersions list and starts on
        // defaultJavaVersion; selection changes are stored as macOSXPlatformVMVersion on the build
        // settings when getSelectedValue is not null.
        javaVmCombo.selectItem(defaultJavaVersion);
        javaVmCombo.addItemListener(itemListener);

            // Add
        javaVmPanel.add(javaVmCombo, 0, 0, 1, 1, 1, new Insets(0, 0, 0, 0), 17, 1.0, 1.0);

    }


    /**
    * Setup Mac alias folder Panel.
    */
    private void initMacAliasFolder() {

            // Mac OS X Alias Folder Panel
        this.macAliasFolderPanel = new PropertyValuePanel();
        // Mac alias row: the combo's choice is stored as macXMagicFolder and the field text as
        // macXMagicFolderPath on ShortcutsMF.
        macAliasFolderCombo = new JZGMagicFolderComboBox();
        // Replaces the separator label initMacInstallFolder created, which createUI runs first;
        // the install panel keeps its own instance.
        macInstallSeparatorLabel = new DesignerLabel("/");
        this.macAliasFolderField = new DesignerTextField();
        this.macAliasFolderField.setInvalidChars("\\:*?\"<>|");
        this.macAliasFolderField.setEditable(true);

        macAliasFolderCombo.setFolderFlags(134668);

        macAliasFolderCombo.addMagicFolder(MagicFolder.get(158));
        macAliasFolderCombo.addMagicFolder(MagicFolder.get(998));
        macAliasFolderCombo.addMagicFolder(MagicFolder.get(997));
        macAliasFolderCombo.addMagicFolder(MagicFolder.get(999));

            // Add change listener for combo
        macAliasFolderCombo.addItemListener(itemListener);

        this.macAliasFolderField.addTextActionListener(textChangeListener);

            // Add fields
        this.macAliasFolderPanel.add(macAliasFolderCombo, 0, 0, 1, 1, 0, new Insets(0, 0, 0, 2), 13, 0.0, 0.0);
        this.macAliasFolderPanel.add(macInstallSeparatorLabel, 1, 0, 1, 1, 0, new Insets(0, 2, 0, 2), 17, 0.0, 0.0);
        this.macAliasFolderPanel.add(this.macAliasFolderField, 2, 0, 0, 1, 2, new Insets(0, 0, 0, 0), 17, 1.0, 0.0);

    }

    /**
    * Init Windows install folder worker.
    */
    private void initWinInstallFolder() {

            //Win32 install folder
        this.winInstallFolderPanel = new PropertyValuePanel();
        // Windows install row: the combo's choice is stored as win32MagicFolder and the field text
        // as win32MagicFolderPath on InstallDirMF; the field passes the forward slash as invalid
        // and the label shows a backslash.
        winInstallSeparatorLabel = new DesignerLabel("\\");
        this.winInstallFolderField = new DesignerTextField(20);
        this.winInstallFolderField.setInvalidChars("/:*?\"<>|");
        this.winInstallFolderField.setEditable(true);
        winInstallFolderCombo = new JZGMagicFolderComboBox();

        winInstallFolderCombo.setFolderFlags(139023);

        // The list begins with 155, the install-dir folder this row writes to.
        winInstallFolderCombo.addMagicFolder(MagicFolder.get(155));
        winInstallFolderCombo.addMagicFolder(MagicFolder.get(996));
        winInstallFolderCombo.addMagicFolder(MagicFolder.get(156));
        winInstallFolderCombo.addMagicFolder(MagicFolder.get(158));
        winInstallFolderCombo.addMagicFolder(MagicFolder.get(993));
        winInstallFolderCombo.addMagicFolder(MagicFolder.get(1111));
        winInstallFolderCombo.addMagicFolder(MagicFolder.get(1112));
        winInstallFolderCombo.addMagicFolder(MagicFolder.get(995));
        winInstallFolderCombo.addMagicFolder(MagicFolder.get(987));
        winInstallFolderCombo.addMagicFolder(MagicFolder.get(986));
        winInstallFolderCombo.addMagicFolder(MagicFolder.get(983));
        winInstallFolderCombo.addMagicFolder(MagicFolder.get(998));
        winInstallFolderCombo.addMagicFolder(MagicFolder.get(997));
        winInstallFolderCombo.addMagicFolder(MagicFolder.get(999));
        winInstallFolderCombo.addMagicFolder(MagicFolder.get(981));

            // Add change listener for combo
        winInstallFolderCombo.addItemListener(itemListener);

        this.winInstallFolderField.addTextActionListener(textChangeListener);

            // Add fields
        this.winInstallFolderPanel.add(winInstallFolderCombo, 0, 0, 1, 1, 0, new Insets(0, 0, 0, 2), 13, 0.0, 0.0);
        this.winInstallFolderPanel.add(winInstallSeparatorLabel, 1, 0, 1, 1, 0, new Insets(0, 2, 0, 2), 17, 0.0, 0.0);
        this.winInstallFolderPanel.add(this.winInstallFolderField, 2, 0, 0, 1, 2, new Insets(0, 0, 0, 0), 17, 1.0, 0.0);
    }



    /**
    * Init Mac OSX install folder worker.
    */
    private void initMacInstallFolder() {

            //Mac OSX install folder
        this.macInstallFolderPanel = new PropertyValuePanel();
        // Mac install row: the combo's choice is stored as macXMagicFolder and the field text as
        // macXMagicFolderPath on InstallDirMF.
        macInstallSeparatorLabel = new DesignerLabel("/");
        this.macInstallFolderField = new DesignerTextField();
        this.macInstallFolderField.setInvalidChars("\\:*?\"<>|");
        this.macInstallFolderField.setEditable(true);
        macInstallFolderCombo = new JZGMagicFolderComboBox();

        // Same flag value as the other install-folder combos; the list again starts with 155.
        macInstallFolderCombo.setFolderFlags(139023);

        macInstallFolderCombo.addMagicFolder(MagicFolder.get(155));
        macInstallFolderCombo.addMagicFolder(MagicFolder.get(996));
        macInstallFolderCombo.addMagicFolder(MagicFolder.get(156));
        macInstallFolderCombo.addMagicFolder(MagicFolder.get(158));
        macInstallFolderCombo.addMagicFolder(MagicFolder.get(993));
        macInstallFolderCombo.addMagicFolder(MagicFolder.get(22));
        macInstallFolderCombo.addMagicFolder(MagicFolder.get(23));
        macInstallFolderCombo.addMagicFolder(MagicFolder.get(24));
        macInstallFolderCombo.addMagicFolder(MagicFolder.get(25));
        macInstallFolderCombo.addMagicFolder(MagicFolder.get(255));
        macInstallFolderCombo.addMagicFolder(MagicFolder.get(11));
        macInstallFolderCombo.addMagicFolder(MagicFolder.get(2));
        macInstallFolderCombo.addMagicFolder(MagicFolder.get(998));
        macInstallFolderCombo.addMagicFolder(MagicFolder.get(997));
        macInstallFolderCombo.addMagicFolder(MagicFolder.get(999));
        macInstallFolderCombo.addMagicFolder(MagicFolder.get(1111));

            // Add change listener for combo
        macInstallFolderCombo.addItemListener(itemListener);

        this.macInstallFolderField.addTextActionListener(textChangeListener);

            // Add fields
        this.macInstallFolderPanel.add(macInstallFolderCombo, 0, 0, 1, 1, 0, new Insets(0, 0, 0, 2), 13, 0.0, 0.0);
        this.macInstallFolderPanel.add(macInstallSeparatorLabel, 1, 0, 1, 1, 0, new Insets(0, 2, 0, 2), 17, 0.0, 0.0);
        this.macInstallFolderPanel.add(this.macInstallFolderField, 2, 0, 0, 1, 2, new Insets(0, 0, 0, 0), 17, 1.0, 0.0);

    }


    /**
    * Setup and fill UI with data.
    */
    public void prepareTableData() {

        // Yes is appended before No, the same order every Yes/No combo uses, where index 0 means
        // Yes.
        yesNoChoices.addElement(yesText);
        yesNoChoices.addElement(noText);

            // Category 1 MAC
        macOSProperty = PropertyFactory.getInstance().createCategory("platformsProperties.macOS", IAResourceBundle.getValue("Designer.Customizer.macOSX"), null);
        macDefaultInstallFolderProperty  = PropertyFactory.getInstance().createProperty("platformsProperties.defaultInstallFolderP", IAResourceBundle.getValue("Designer.Customizer.defaultInstallFolder"),  macInstallFolderPanel);
        macOSProperty.addProperty(macDefaultInstallFolderProperty);

        macDefaultAliasFolderProperty  = PropertyFactory.getInstance().createProperty("platformsProperties.defaultAliasFolder", IAResourceBundle.getValue("Designer.Customizer.TMac.defaultAliasFolder"),  macAliasFolderPanel);
        macOSProperty.addProperty(macDefaultAliasFolderProperty);

        macSelectJavaVMProperty  = PropertyFactory.getInstance().createProperty("platformsProperties.selectJavaVM", IAResourceBundle.getValue("Designer.Customizer.TMacOSX.selectJavaVM"),  javaVmPanel);
        macOSProperty.addProperty(macSelectJavaVMProperty);

        // The authentication category and its two rows are always built and filled, but the
        // category is attached to the Mac section only when MAC_AUTHENTICATION is enabled;
        // otherwise the admin-login and always-show-GUI rows stay off the table, though
        // macOSXSetup still sets their combos.
        macAuthenticationCategory = PropertyFactory.getInstance().createCategory("platformsProperties.autentication", IAResourceBundle.getValue("Designer.Customizer.TMacOSX.autentication"),  null);
            // Only shown when the feature is available
        if (ProductFeatures.isEnabled(ProductFeatures.MAC_AUTHENTICATION)) {
            macOSProperty.addProperty(macAuthenticationCategory);
        }
        macRequiresAdminLoginProperty = PropertyFactory.getInstance().createProperty("platformsProperties.requiresAdminLogin", IAResourceBundle.getValue("Designer.Customizer.TMacOSX.requiresAdminLogin"),  macAdminLoginPanel);
        macAuthenticationCategory.addProperty(macRequiresAdminLoginProperty);

        macAlwaysShowGuiProperty = PropertyFactory.getInstance().createProperty("platformsProperties.alwaysShowGUI", IAResourceBundle.getValue("Designer.Customizer.TMacOSX.alwaysShowGUI"),  macAlwaysShowGuiPanel);
        macAuthenticationCategory.addProperty(macAlwaysShowGuiProperty);

        macDefaultPermissionsProperty = PropertyFactory.getInstance().createProperty("platformsProperties.defaultPermissions", IAResourceBundle.getValue("Designer.Customizer.defaultPermissions"),  macPermissionsPanel);
        macOSProperty.addProperty(macDefaultPermissionsProperty);

        // Unlike the other categories this one is given a panel, macCodeSignPanel with the
        // code-sign check box, and the pkcs12 file and password rows are nested under it.
        macCodeSignCategory = PropertyFactory.getInstance().createCategory("platformsProperties.title", IAResourceBundle.getValue("Designer.Project.Platforms.MacOSX.CodeSign.title"),  macCodeSignPanel);
        macOSProperty.addProperty(macCodeSignCategory);

        macPkcs12FileProperty = PropertyFactory.getInstance().createProperty("platformsProperties.pkcs12file", IAResourceBundle.getValue("Designer.Project.Platforms.MacOSX.CodeSign.pkcs12file"),  macPkcs12FilePanel);
        macCodeSignCategory.addProperty(macPkcs12FileProperty);

        macKeyStorePasswordProperty = PropertyFactory.getInstance().createProperty("platformsProperties.pkcs12KeyStorePassword", IAResourceBundle.getValue("Designer.Project.Platforms.MacOSX.CodeSign.pkcs12KeyStorePassword"),  macKeyStorePasswordPanel);
        macCodeSignCategory.addProperty(macKeyStorePasswordProperty);


            // Category 2 WIN
        windowsProperty = PropertyFactory.getInstance().createCategory("platformsProperties.windows", IAResourceBundle.getValue("Designer.Customizer.windows"),  null);
        winDefaultInstallFolderProperty = PropertyFactory.getInstance().createProperty("platformsProperties.winDefaultInstallFolderP", IAResourceBundle.getValue("Designer.Customizer.defaultInstallFolder"),  winInstallFolderPanel);
        windowsProperty.addProperty(winDefaultInstallFolderProperty);

        winDefaultShortcutFolderProperty = PropertyFactory.getInstance().createProperty("platformsProperties.winDefaultShortcutFolder", IAResourceBundle.getValue("Designer.Customizer.TWin32.defaultShortcutFolder"),  winShortcutFolderPanel);
        windowsProperty.addProperty(winDefaultShortcutFolderProperty);

        winLauncherComboProperty = PropertyFactory.getInstance().createProperty("platformsProperties.winLauncherCombo", IAResourceBundle.getValue("Designer.windows.platform.launcher.jvm.desc"), winLauncherPanel);
        windowsProperty.addProperty(winLauncherComboProperty);

        winExecutionLevelProperty = PropertyFactory.getInstance().createProperty("platformsProperties.winexecutionLevel", IAResourceBundle.getValue("Designer.Customizer.TWin32.executionLevel"), winExecutionLevelPanel);
        windowsProperty.addProperty(winExecutionLevelProperty);

        // The category is always created but filled and attached only with UI_MODE_SETTINGS;
        // without the feature the two mode rows stay null, matching the null combos from the init
        // methods.
        winDefaultInstallerUICategory = PropertyFactory.getInstance().createCategory("platformsProperties.catDefaultWindowsInstallerUI", IAResourceBundle.getValue("Designer.Customizer.TWin32.defaultWindowsInstallerUI"), null);

        if (ProductFeatures.isEnabled(ProductFeatures.UI_MODE_SETTINGS)) {
            winInstallerUIModeProperty = PropertyFactory.getInstance().createProperty("platformsProperties.winInstallerUIMode", IAResourceBundle.getValue("Designer.Customizer.TWin32.installerUIMode"),  winInstallerUIModePanel);
            winDefaultInstallerUICategory.addProperty(winInstallerUIModeProperty);
        }

        if (ProductFeatures.isEnabled(ProductFeatures.UI_MODE_SETTINGS)) {
            winUninstallerUIModeProperty = PropertyFactory.getInstance().createProperty("platformsProperties.winUninstallerUIMode", IAResourceBundle.getValue("Designer.Customizer.TWin32.uninstallerUIMode"),  winUninstallerUIModePanel);
            winDefaultInstallerUICategory.addProperty(winUninstallerUIModeProperty);
        }

        if (ProductFeatures.isEnabled(ProductFeatures.UI_MODE_SETTINGS)) {
            windowsProperty.addProperty(winDefaultInstallerUICategory);
        }

        // Signing rows are added in the order certificate, timestamp URL, password, and the
        // category is attached whatever features are enabled.
        winDigitalSigningCategory = PropertyFactory.getInstance().createCategory("platformsProperties.winDigitalSigning", IAResourceBundle.getValue("Designer.Project.Platforms.Windows.CodeSign.title"),  null);
        winCertificateProperty = PropertyFactory.getInstance().createProperty("platformsProperties.winCertificate", IAResourceBundle.getValue(RESOURCE_CERTIFICISION_FILE),  winCertificatePanel);
        winDigitalSigningCategory.addProperty(winCertificateProperty);

        winTimestampUrlProperty = PropertyFactory.getInstance().createProperty("platformsProperties.winTimestampURL", IAResourceBundle.getValue(RESOURCE_TIMESTAMP_URL),  winTimestampPanel);
        winDigitalSigningCategory.addProperty(winTimestampUrlProperty);

        winPasswordProperty = PropertyFactory.getInstance().createProperty("platformsProperties.winPassword", IAResourceBundle.getValue(RESOURCE_PASSWORD_FILE),  winPasswordPanel);
        winDigitalSigningCategory.addProperty(winPasswordProperty);

        windowsProperty.addProperty(winDigitalSigningCategory);

            // Category AS/400 i5
        i5OSProperty = PropertyFactory.getInstance().createCategory("platformsProperties.i5OS", IAResourceBundle.getValue("Designer.Customizer.os400"), null);
        // The i5/OS category holds only the RAIR row, whose combo tSystemIsetup loads.
        rairRegistrationProperty = PropertyFactory.getInstance().createProperty("platformsProperties.enableRAIRregistration", IAResourceBundle.getValue("Designer.Customizer.TSystemi.enableRAIRregistration"), rairPanel);
        i5OSProperty.addProperty(rairRegistrationProperty);

            // Category Pure Java
        pureJavaProperty = PropertyFactory.getInstance().createCategory("platformsProperties.pureJava", IAResourceBundle.getValue("Designer.Customizer.pureJava"), null);
        // All three Pure Java rows need UI_MODE_SETTINGS, matching the null combos their init
        // methods leave when it is off; the category is added to the table under the same check
        // further down.
        if (ProductFeatures.isEnabled(ProductFeatures.UI_MODE_SETTINGS)) {
            pureJavaDefaultInstallerProperty = PropertyFactory.getInstance().createProperty(
                    "platformsProperties.defaultPureJavaInstaller",
                    IAResourceBundle.getValue("Designer.Customizer.TPureJava.followPlatformSettings"),
                    pureJavaFollowPanel);
            pureJavaProperty.addProperty(pureJavaDefaultInstallerProperty);
        }

        if (ProductFeatures.isEnabled(ProductFeatures.UI_MODE_SETTINGS)) {
            pureJavaInstallerUIModeProperty = PropertyFactory.getInstance().createProperty(
                    "platformsProperties.InstallerUIMode",
                    IAResourceBundle.getValue("Designer.Customizer.TPureJava.installerUIMode"),
                    pureJavaInstallerPanel);
            pureJavaProperty.addProperty(pureJavaInstallerUIModeProperty);
        }

        if (ProductFeatures.isEnabled(ProductFeatures.UI_MODE_SETTINGS)) {
            pureJavaUninstallerUIModeProperty = PropertyFactory.getInstance().createProperty(
                    "platformsProperties.UninstallerUIMode",
                    IAResourceBundle.getValue("Designer.Customizer.TPureJava.uninstallerUIMode"),
                    pureJavaUninstallerPanel);
            pureJavaProperty.addProperty(pureJavaUninstallerUIModeProperty);
        }

            // Category 3 UNIX
        unixProperty = PropertyFactory.getInstance().createCategory("platformsProperties.unix", IAResourceBundle.getValue("Designer.Customizer.unix"),  null);
        // UNIX rows appear in the order install folder, link folder, UI-mode subcategory when the
        // feature allows, permissions, RPM, AIX.
        unixDefaultInstallFolderProperty = PropertyFactory.getInstance().createProperty("platformsProperties.udefaultInstallFolder", IAResourceBundle.getValue("Designer.Customizer.defaultInstallFolder"),  unixInstallFolderPanel);
        unixProperty.addProperty(unixDefaultInstallFolderProperty);

        unixDefaultLinkFolderProperty = PropertyFactory.getInstance().createProperty("platformsProperties.udefaultLinkFolder", IAResourceBundle.getValue("Designer.Customizer.TSolaris.defaultLinkFolder"),  unixLinkFolderPanel);
        unixProperty.addProperty(unixDefaultLinkFolderProperty);

        // Unix installer UI mode
        unixInstallerUICategory = PropertyFactory.getInstance().createCategory("platformsProperties.defaultUnixInstallerUIMode", IAResourceBundle.getValue("Designer.Customizer.TSolaris.defaultUnixInstallerUI"), null);

        // Same feature gating as for Windows: the two mode rows and their subcategory reach the
        // table only with UI_MODE_SETTINGS.
        if (ProductFeatures.isEnabled(ProductFeatures.UI_MODE_SETTINGS)) {
            unixInstallerUIModeProperty = PropertyFactory.getInstance().createProperty("platformsProperties.uInstallerUIMode", IAResourceBundle.getValue("Designer.Customizer.TSolaris.installerUIMode"),  unixInstallerUIModePanel);
            unixInstallerUICategory.addProperty(unixInstallerUIModeProperty);
        }

        if (ProductFeatures.isEnabled(ProductFeatures.UI_MODE_SETTINGS)) {
            unixUninstallerUIModeProperty = PropertyFactory.getInstance().createProperty("platformsProperties.uuninstallerUIMode", IAResourceBundle.getValue("Designer.Customizer.TSolaris.uninstallerUIMode"),  unixUninstallerUIModePanel);
            unixInstallerUICategory.addProperty(unixUninstallerUIModeProperty);
        }

        if (ProductFeatures.isEnabled(ProductFeatures.UI_MODE_SETTINGS)) {
            unixProperty.addProperty(unixInstallerUICategory);
        }


        unixDefaultPermissionsProperty = PropertyFactory.getInstance().createProperty("platformsProperties.udefaultPermissions", IAResourceBundle.getValue("Designer.Customizer.defaultPermissions"),  unixPermissionsPanel);
        unixProperty.addProperty(unixDefaultPermissionsProperty);

        unixRpmSpecificationProperty = PropertyFactory.getInstance().createProperty("platformsProperties.urpmSpecification", IAResourceBundle.getValue("Designer.Customizer.TSolaris.enableRPMregistration"),  rpmPanel);
        unixProperty.addProperty(unixRpmSpecificationProperty);

        unixAixRegistrationProperty = PropertyFactory.getInstance().createProperty("platformsProperties.aixRegistryIntegration", IAResourceBundle.getValue("Designer.Customizer.TSolaris.enableAIXregistration"), aixEntryPanel);
        unixProperty.addProperty(unixAixRegistrationProperty);


             // MAIN table all properties
        propertyTable.addCategory(macOSProperty);
        // The table takes categories in call order: Mac, Windows, UNIX, i5/OS, then Pure Java only
        // when UI_MODE_SETTINGS is enabled.
        propertyTable.addCategory(windowsProperty);
        propertyTable.addCategory(unixProperty);
        propertyTable.addCategory(i5OSProperty);
        if (ProductFeatures.isEnabled(ProductFeatures.UI_MODE_SETTINGS)) {
            propertyTable.addCategory(pureJavaProperty);
        }

            // Prepare
        propertyTable.buildTable();
        // Refresh
        propertyTable.refresh();
        // Show table
        refreshPropertyTable();
    }


    /**
    * Setup UI.
    */
    @Override
    public void setup() {
        // Refreshes, loads every platform's controls from the installer, and refreshes again.
        // unixSetup also builds the RPM dialog on its first call and a new aixEntryController each
        // time, which the RPM configure button and the AIX handlers use, so those controls need
        // setup to have run.
        propertyTable.refresh();
        macOSXSetup();
        tSystemIsetup();
        pureJavasetup();
        unixSetup();
        winSetup();
        refreshPropertyTable();
    }


    /**
    * Windows setUp.
    */
    synchronized public void winSetup() {

        // Suppress listener events while updating
        updatingUi = true;

        // Set up shortcut folder for Windows
        winShortcutFolderCombo.setSelectedMagicFolder(getShortcutsMagicFolder().getWin32MagicFolder());
        // updatingUi silences only actionListener and itemListener; textChangeListener has no such
        // check. Each folder combo gets the stored folder first and its field the stored path
        // second.
        winShortcutFolderField.setText(getShortcutsMagicFolder().getWin32MagicFolderPath());

        // Set up install folder for Windows
        winInstallFolderCombo.setSelectedMagicFolder(getInstallDirMagicFolder().getWin32MagicFolder());
        winInstallFolderField.setText(getInstallDirMagicFolder().getWin32MagicFolderPath());

        // The fields take the installer's WindowsCodeSign values; the password is decoded with
        // PasswordCodec, the reverse of the encoding textChangeListener applies when storing it.
        WindowsCodeSign winCodeSign = getInstaller().getWinCodeSign();
        winCertificateField.setText(winCodeSign.getCertificationFileLoc());
        winTimestampField.setText(winCodeSign.getTimestampServer());
        winPasswordField.setText((String)PasswordCodec.decode(winCodeSign.getPassword(), getInstaller()));

        // Launcher 64bit/32-bit
        int launcher64BitLaunchSetting = getInstaller().getLauncher64BitLaunchSetting();
        // The stored setting is used directly as an index into the four entries from
        // initWinLauncher; for example 2 selects the third entry.
        winLauncherCombo.setSelectedIndex(launcher64BitLaunchSetting);

        // Levels 0, 1 and 2 select the same index; any other stored value leaves the combo on
        // whatever selection it already had.
        int winLevel = ((BuildSettings)getInstaller().getBuildSettings()).getWindowsVistaExecLevel();
        if (winLevel == 0) {
            winExecutionLevelCombo.setSelectedIndex(0);
        } else if (winLevel == 1) {
            winExecutionLevelCombo.setSelectedIndex(1);
        } else if (winLevel == 2) {
            winExecutionLevelCombo.setSelectedIndex(2);
        }

        // Called while updatingUi is still true, so any action events raised while the mode combos
        // are cleared and refilled return early in actionListener instead of writing modes back.
        refreshWinUIModes();

        // Updating is finished
        updatingUi = false;
        refreshPropertyTable();
    }



    /**
    * Refreshes the Windows installer / uninstaller UI mode combos.
    */
    private void refreshWinUIModes() {

        // Local store
        Vector possibleModes = new Vector();

        // Get possible modes from the installer
        if (getInstaller().getSupportsAWTUI() || getInstaller().getSupportsSwingUI()) {
            // Collects internal mode names in a fixed order: GUI when AWT or Swing UI is
            // supported, then Console, then Silent. For an installer supporting only Swing and
            // Silent, the list is GUI, Silent.
            possibleModes.add("GUI");
        }
        if (getInstaller().getSupportsConsoleUI()) {
            possibleModes.add("Console");
        }
        if (getInstaller().getSupportsSilentUI()) {
            possibleModes.add("Silent");
        }

        // Windows
        if (winInstallerUIModeCombo != null) {
            // The stored default is an internal name; the combo shows names converted by
            // TPanelLF.getUIModeName, and the listener maps them back with
            // getUIModeFromUIModeName.
            String winUIMode = getInstaller().getRuntimeUIMode().getDefaultWinInstallerUIMode();

            // Remove current
            winInstallerUIModeCombo.removeAllItems();
            // Populate
            for (int i = 0; i < possibleModes.size(); i++) {
                String textMode = TPanelLF.getUIModeName((String)possibleModes.get(i));
                winInstallerUIModeCombo.addItem(textMode);
            }
            // Select
            if (possibleModes.contains(winUIMode)) {
                // A stored mode that the installer still supports is selected by its display name;
                // otherwise the first internal name in the list is passed to setSelectedItem. With
                // no supported mode at all the list is empty and get(0) throws
                // ArrayIndexOutOfBoundsException.
                winInstallerUIModeCombo.selectItem(TPanelLF.getUIModeName(winUIMode));
            } else {
                winInstallerUIModeCombo.setSelectedItem(possibleModes.get(0));
            }
        }

        if (winUninstallerUIModeCombo != null) {
            // The uninstaller list is made by inserting SAME_AS_INSTALLER at the front of the same
            // vector, so the installer combo must be filled first or it would offer that entry
            // too. Example: GUI, Console becomes SAME_AS_INSTALLER, GUI, Console, and an
            // unsupported stored mode falls back to SAME_AS_INSTALLER.
            String winUIMode = getInstaller().getRuntimeUIMode().getDefaultWinUninstallerUIMode();

            // Add same as installer by default
            possibleModes.add(0, "SAME_AS_INSTALLER");
            // Remove current
            winUninstallerUIModeCombo.removeAllItems();
            // Populate
            for (int i = 0; i < possibleModes.size(); i++) {
                String textMode = TPanelLF.getUIModeName((String)possibleModes.get(i));
                winUninstallerUIModeCombo.addItem(textMode);
            }
            // Select
            if (possibleModes.contains(winUIMode)) {
                winUninstallerUIModeCombo.selectItem(TPanelLF.getUIModeName(winUIMode));
            } else {
                winUninstallerUIModeCombo.setSelectedItem(possibleModes.get(0));
            }
        }
        refreshPropertyTable();
    }

    /**
    * UNIX setup.
    */
    synchronized public void unixSetup() {

        // Suppress listener events while updating
        updatingUi = true;
        // The flag makes the RPM dialog get built only on the first unixSetup; later calls reuse
        // rpmSpecDialog and rpmSpecCustomizer.
        if (!permissionsDialogCreated) {
            permissionsDialogCreated = true;
            initRpmSpecDialog();
        }
        // Set up link (shortcut) folder for UNIX
        unixLinkFolderCombo.setSelectedMagicFolder(getShortcutsMagicFolder().getSolarisMagicFolder());
        // The link folder reads from ShortcutsMF and the install folder from InstallDirMF, the
        // same objects the listeners write to.
        unixLinkFolderField.setText(getShortcutsMagicFolder().getSolarisMagicFolderPath());

        // Set up install folder for UNIX
        unixInstallFolderCombo.setSelectedMagicFolder(getInstallDirMagicFolder().getSolarisMagicFolder());
        unixInstallFolderField.setText(getInstallDirMagicFolder().getSolarisMagicFolderPath());

        // Set up permissions field
        String currentPermString = getInstaller().getUnixPermissions();
        // Missing or short values are replaced by 775 and written back, and longer ones keep their
        // last three characters. Examples: null or "75" become "775"; "0755" becomes "755". A
        // non-digit character makes the Integer parse below throw NumberFormatException.
        if (currentPermString == null || currentPermString.length() < 3) {
            currentPermString = "775"; // default
            getInstaller().setUnixPermissions(currentPermString);
        }
        // keep only the last three digits
        if (currentPermString.length() > 3) {
            currentPermString = currentPermString.substring(currentPermString.length() - 3, currentPermString.length());
        }
        // Each character is one permission digit, for owner, group and other in that order.
        int owner = new Integer(currentPermString.substring(0, 1));
        int group = new Integer(currentPermString.substring(1, 2));
        int other = new Integer(currentPermString.substring(2, 3));

            // Assign the right check values based on int numbers
        if (owner == 4 || owner == 5 || owner == 6 || owner == 7) {
            // Each box is checked when its bit is in the digit: read for 4 to 7, write for 2, 3, 6
            // and 7, execute for 1, 3, 5 and 7. Digit 5 checks read and execute only; digits 0, 8
            // and 9 check none.
            unixOwnerReadCheckBox.setSelected(true);
        } else {
            unixOwnerReadCheckBox.setSelected(false);
        }

        // The same bit test applies to the disabled owner write box, so a stored owner digit
        // without the 2 bit shows it unchecked.
        if (owner == 2 || owner == 3 || owner == 6 || owner == 7) {
            unixOwnerWriteCheckBox.setSelected(true);
        } else {
            unixOwnerWriteCheckBox.setSelected(false);
        }

        if (owner == 1 || owner == 3 || owner == 5 || owner == 7) {
            unixOwnerExecuteCheckBox.setSelected(true);
        } else {
            unixOwnerExecuteCheckBox.setSelected(false);
        }

        if (group == 4 || group == 5 || group == 6 || group == 7) {
            unixGroupReadCheckBox.setSelected(true);
        } else {
            unixGroupReadCheckBox.setSelected(false);
        }

        if (group == 2 || group == 3 || group == 6 || group == 7) {
            unixGroupWriteCheckBox.setSelected(true);
        } else {
            unixGroupWriteCheckBox.setSelected(false);
        }

        if (group == 1 || group == 3 || group == 5 || group == 7) {
            unixGroupExecuteCheckBox.setSelected(true);
        } else {
            unixGroupExecuteCheckBox.setSelected(false);
        }

        if (other == 4 || other == 5 || other == 6 || other == 7) {
            unixOtherReadCheckBox.setSelected(true);
        } else {
            unixOtherReadCheckBox.setSelected(false);
        }

        if (other == 2 || other == 3 || other == 6 || other == 7) {
            unixOtherWriteCheckBox.setSelected(true);
        } else {
            unixOtherWriteCheckBox.setSelected(false);
        }

        if (other == 1 || other == 3 || other == 5 || other == 7) {
            unixOtherExecuteCheckBox.setSelected(true);
        } else {
            unixOtherExecuteCheckBox.setSelected(false);
        }
        // The enable box shows the inverse of the installer's disableUnixPermissions flag.
        unixEnablePermissionsCheckBox.setSelected(!getInstaller().getDisableUnixPermissions());
        // Same component list as the enable-permissions handler uses: every grid box and label
        // except owner write and execute, which stay disabled.
        Component[] disabled = new Component[] {unixOwnerReadCheckBox,
                                                unixGroupReadCheckBox, unixGroupWriteCheckBox, unixGroupExecuteCheckBox,
                                                unixOtherReadCheckBox, unixOtherWriteCheckBox, unixOtherExecuteCheckBox,
                                                unixReadLabel, unixWriteLabel, unixExecuteLabel,
                                                unixOwnerLabel, unixGroupLabel, unixOtherLabel};
        for (int i = 0; i < disabled.length; ++i) {
            disabled[i].setEnabled(unixEnablePermissionsCheckBox.isSelected());
        }

            // Set the field
        unixPermissionsField.setText(buildUnixPermissionsString());
        // Runs while updatingUi is still true, so refilling the mode combos writes nothing back.
        refreshUnixUIModes();
        // rpm spec
        RPMSpec rpmSpecification = getInstaller().getRPMSpec();
        // A missing RPMSpec counts as disabled and selects No; the spec is created only when the
        // user changes the combo. The configure button follows the same enabled flag.
        boolean rpmSpecEnabled = rpmSpecification != null && rpmSpecification.getEnabled();
        if(rpmSpecEnabled) { rpmEnabledCombo.setSelectedIndex(0); }
        else { rpmEnabledCombo.setSelectedIndex(1); }
        rpmConfigureButton.setEnabled(rpmSpecEnabled);
        // aix entry
        AIXEntry aixEntry = getInstaller().getAIXEntry();
        // Same rule for AIX: a missing entry counts as disabled and selects No.
        boolean aixEntryEnabled = aixEntry != null && aixEntry.getEnabled();
        if(aixEntryEnabled) { aixEntryCombo.setSelectedIndex(0); }
        else { aixEntryCombo.setSelectedIndex(1); }
        aixEntryButton.setEnabled(aixEntryEnabled);
        // A new controller is created on every unixSetup, bound to the installer and this sheet;
        // the AIX combo and button handlers call whichever one is current.
        aixEntryController = new AIXEntryController(getInstaller(), this);
        // Updating done
        updatingUi = false;
        refreshPropertyTable();
    }

    /**
    * Refreshes the UNIX installer / uninstaller UI mode combos.
    */
    private void refreshUnixUIModes() {

        // Local store
        Vector possibleModes = new Vector();

        // Get possible modes from the installer
        if (getInstaller().getSupportsAWTUI() || getInstaller().getSupportsSwingUI()) {
            // Same supported-mode list as refreshWinUIModes: GUI when AWT or Swing, then Console,
            // then Silent.
            possibleModes.add("GUI");
        }
        if (getInstaller().getSupportsConsoleUI()) {
            possibleModes.add("Console");
        }
        if (getInstaller().getSupportsSilentUI()) {
            possibleModes.add("Silent");
        }

        // The feature check repeats the one that decided whether the combos exist; with it off
        // both are null and nothing is filled.
        if (ProductFeatures.isEnabled(ProductFeatures.UI_MODE_SETTINGS)) {
            if (unixInstallerUIModeCombo != null) {
                String unixUIMode = getInstaller().getRuntimeUIMode().getDefaultUnixInstallerUIMode();
                // Remove current
                unixInstallerUIModeCombo.removeAllItems();
                // Populate
                for (int i = 0; i < possibleModes.size(); i++) {
                    String textMode = TPanelLF.getUIModeName((String)possibleModes.get(i));
                    unixInstallerUIModeCombo.addItem(textMode);
                }
                // Select
                if (possibleModes.contains(unixUIMode)) {
                    unixInstallerUIModeCombo.selectItem(TPanelLF.getUIModeName(unixUIMode));
                } else {
                    unixInstallerUIModeCombo.setSelectedItem(possibleModes.get(0));
                }
            }

            if (unixUninstallerUIModeCombo != null) {
                // SAME_AS_INSTALLER is inserted only after the installer combo is filled, exactly
                // as for Windows; an unsupported stored mode falls back to that first entry.
                String unixUIMode = getInstaller().getRuntimeUIMode().getDefaultUnixUninstallerUIMode();
                // Add same as installer by default
                possibleModes.add(0, "SAME_AS_INSTALLER");
                // Remove current
                unixUninstallerUIModeCombo.removeAllItems();
                // Populate
                for (int i = 0; i < possibleModes.size(); i++) {
                    String textMode = TPanelLF.getUIModeName((String)possibleModes.get(i));
                    unixUninstallerUIModeCombo.addItem(textMode);
                }
                // Select
                if (possibleModes.contains(unixUIMode)) {
                    unixUninstallerUIModeCombo.selectItem(TPanelLF.getUIModeName(unixUIMode));
                } else {
                    unixUninstallerUIModeCombo.setSelectedItem(possibleModes.get(0));
                }
            }
        }
        refreshPropertyTable();
    }


    /**
    * PureJava setUp.
    */
    synchronized public void pureJavasetup() {
        // Besides loading values, this method resets the sheet style and colors, which happens
        // again on each Pure Java combo change, since the listener reruns it.
        propertyTable.refresh();
        setSheetStyle(SheetStyle.getDefault());
        setForeground(Color.black);
        setBackground(Dashboard.BACKGROUND_COLOR);
            // Suppress listener events while updating
        updatingUi = true;
        // Mode list built the same way as in refreshWinUIModes, here inline.
        Vector possibleModes = new Vector();

            // Get possible modes from the installer
        if (getInstaller().getSupportsAWTUI() || getInstaller().getSupportsSwingUI()) {
            possibleModes.add("GUI");
        }
        if (getInstaller().getSupportsConsoleUI()) {
            possibleModes.add("Console");
        }
        if (getInstaller().getSupportsSilentUI()) {
            possibleModes.add("Silent");
        }

            // Pure Java Follows
        if (pureJavaFollowCombo != null) {
            // Index 0 (Yes) when the installer follows the platform UI mode, index 1 otherwise.
            boolean pureJavaFollows = getInstaller().getRuntimeUIMode().getPureJavaFollowsPlatformUIMode();
            if (pureJavaFollows) {
                pureJavaFollowCombo.setSelectedIndex(0);
            } else {
                pureJavaFollowCombo.setSelectedIndex(1);
            }
        }

            // PureJava installer
        if (pureJavaInstallerUIModeCombo != null) {
            // The combo is cleared and refilled on every call, so it always reflects the UI kinds
            // the installer currently supports.
            String pureJavaInstallerUIMode = getInstaller().getRuntimeUIMode().getDefaultPureJavaInstallerUIMode();

                // Remove current
            pureJavaInstallerUIModeCombo.removeAllItems();

                // Populate
            for (int i = 0; i < possibleModes.size(); i++) {
                String textMode = TPanelLF.getUIModeName((String)possibleModes.get(i));
                pureJavaInstallerUIModeCombo.addItem(textMode);
            }

                // Select
            if (possibleModes.contains(pureJavaInstallerUIMode)) {
                pureJavaInstallerUIModeCombo.selectItem(TPanelLF.getUIModeName(pureJavaInstallerUIMode));
            } else {
                pureJavaInstallerUIModeCombo.setSelectedItem(possibleModes.get(0));
            }

            // While the follow combo shows Yes, both Pure Java mode combos are disabled; the
            // follow combo is created under the same feature check as this one, so it exists here.
            if ((pureJavaFollowCombo.getSelectedIndex() == 0)) {
                pureJavaInstallerUIModeCombo.setEnabled(false);
            } else {
                pureJavaInstallerUIModeCombo.setEnabled(true);
            }
        }


            // PureJava Uninstaller
        if (pureJavaUninstallerUIModeCombo != null) {
            // Same SAME_AS_INSTALLER insertion as for the other platforms, made after the
            // installer combo was filled from the same vector.
            String pureJavaUninstallerUIMode = getInstaller().getRuntimeUIMode().getDefaultPureJavaUninstallerUIMode();

                // Add same as installer by default
            possibleModes.add(0, "SAME_AS_INSTALLER");

                // Remove current
            pureJavaUninstallerUIModeCombo.removeAllItems();


                // Populate
            for (int i = 0; i < possibleModes.size(); i++) {
                String textMode = TPanelLF.getUIModeName((String)possibleModes.get(i));
                pureJavaUninstallerUIModeCombo.addItem(textMode);
            }

                // Select
            if (possibleModes.contains(pureJavaUninstallerUIMode)) {
                pureJavaUninstallerUIModeCombo.selectItem(TPanelLF.getUIModeName(pureJavaUninstallerUIMode));
            } else {
                pureJavaUninstallerUIModeCombo.setSelectedItem(possibleModes.get(0));
            }

            if ((pureJavaFollowCombo.getSelectedIndex() == 0)) {
                pureJavaUninstallerUIModeCombo.setEnabled(false);
            } else {
                pureJavaUninstallerUIModeCombo.setEnabled(true);
            }
        }

            // Complete
        updatingUi = false;
        refreshPropertyTable();
    }

    /**
     * Loads the RAIR combo: Yes when the installer has a RAIRSpec that is enabled, No when it has
     * none or it is disabled.
     */
    synchronized public void tSystemIsetup() {

        // Suppress listener events while updating
        updatingUi = true;
        // rair registration
        RAIRSpec rairSpecification = getInstaller().getRAIRSpec();
        boolean rairSpecEnabled = rairSpecification != null && rairSpecification.getEnabled();
        if (rairSpecEnabled) {
            rairEnabledCombo.setSelectedIndex(0);
        } else {
            rairEnabledCombo.setSelectedIndex(1);
        }
        updatingUi = false;
        refreshPropertyTable();
    }


    /**
     * Loads the Mac controls from the installer and its build settings; the permission check box
     * and code-sign handlers call it again after storing a change, so it must reflect the stored
     * state alone.
     */
    public void macOSXSetup() {

        // Set up alias folder for MacOSX
        macAliasFolderCombo.setSelectedMagicFolder(getShortcutsMagicFolder().getMacXMagicFolder());
        // Alias settings come from ShortcutsMF and install settings from InstallDirMF, combo first
        // and path text second.
        macAliasFolderField.setText(getShortcutsMagicFolder().getMacXMagicFolderPath());

        // Set up install folder for MacOSX
        macInstallFolderCombo.setSelectedMagicFolder(getInstallDirMagicFolder().getMacXMagicFolder());
        macInstallFolderField.setText(getInstallDirMagicFolder().getMacXMagicFolderPath());

        // Selects choices of MAC button
        if (((BuildSettings)getInstaller().getBuildSettings()).getWantAuthenticationMacOSX()) {
            // Yes at index 0 when authentication is wanted.
            macAdminLoginCombo.setSelectedIndex(0);
        } else {
            macAdminLoginCombo.setSelectedIndex(1);
        }

        // Always-show-GUI is enabled only when authentication is wanted, the same rule the
        // admin-login handler applies.
        macAlwaysShowGuiCombo.setEnabled(((BuildSettings)getInstaller().getBuildSettings()).getWantAuthenticationMacOSX());

        if (((BuildSettings)getInstaller().getBuildSettings()).getWantAuthenticationMacOSXShowGUI()) {
            macAlwaysShowGuiCombo.setSelectedIndex(0);
        } else {
            macAlwaysShowGuiCombo.setSelectedIndex(1);
        }

        // Parsed the same way as UNIX permissions: missing or short values become 775 and are
        // written back with setMacOSXPermissions, longer ones keep their last three characters.
        String currentPermString = getInstaller().getMacOSXPermissions();
        if (currentPermString == null || currentPermString.length() < 3) {
            currentPermString = "775"; // default
            getInstaller().setMacOSXPermissions(currentPermString);
        }
        // keep only the last three digits
        if (currentPermString.length() > 3) {
            currentPermString = currentPermString.substring(currentPermString.length() - 3, currentPermString.length());
        }
        int owner = new Integer(currentPermString.substring(0, 1));
        int group = new Integer(currentPermString.substring(1, 2));
        int other = new Integer(currentPermString.substring(2, 3));

            // Assign the right check values based on int numbers
        if (macOwnerReadCheckBox != null) {
            // The null checks guard the boxes created by initMacPermissions during createUI. Read
            // is checked for digits 4 to 7, write for 2, 3, 6 and 7, execute for 1, 3, 5 and 7;
            // for example 6 checks read and write.
            if (owner == 4 || owner == 5 || owner == 6 || owner == 7) {
                macOwnerReadCheckBox.setSelected(true);
            } else {
                macOwnerReadCheckBox.setSelected(false);
            }
        }

        if (macOwnerWriteCheckBox != null) {
            if (owner == 2 || owner == 3 || owner == 6 || owner == 7) {
                macOwnerWriteCheckBox.setSelected(true);
            } else {
                macOwnerWriteCheckBox.setSelected(false);
            }
        }
        if (macOwnerExecuteCheckBox != null) {
            if (owner == 1 || owner == 3 || owner == 5 || owner == 7) {
                macOwnerExecuteCheckBox.setSelected(true);
            } else {
                macOwnerExecuteCheckBox.setSelected(false);
            }
        }
        if (macGroupReadCheckBox != null) {
            if (group == 4 || group == 5 || group == 6 || group == 7) {
                macGroupReadCheckBox.setSelected(true);
            } else {
                macGroupReadCheckBox.setSelected(false);
            }
        }

        if (macGroupWriteCheckBox != null) {
            if (group == 2 || group == 3 || group == 6 || group == 7) {
                macGroupWriteCheckBox.setSelected(true);
            } else {
                macGroupWriteCheckBox.setSelected(false);
            }
        }

        if (macGroupExecuteCheckBox != null) {
            if (group == 1 || group == 3 || group == 5 || group == 7) {
                macGroupExecuteCheckBox.setSelected(true);
            } else {
                macGroupExecuteCheckBox.setSelected(false);
            }
        }

        if (macOtherReadCheckBox != null) {
            if (other == 4 || other == 5 || other == 6 || other == 7) {
                macOtherReadCheckBox.setSelected(true);
            } else {
                macOtherReadCheckBox.setSelected(false);
            }
        }

        if (macOtherWriteCheckBox != null) {
            if (other == 2 || other == 3 || other == 6 || other == 7) {
                macOtherWriteCheckBox.setSelected(true);
            } else {
                macOtherWriteCheckBox.setSelected(false);
            }
        }

        if (macOtherExecuteCheckBox != null) {
            if (other == 1 || other == 3 || other == 5 || other == 7) {
                macOtherExecuteCheckBox.setSelected(true);
            } else {
                macOtherExecuteCheckBox.setSelected(false);
            }
        }

        // Java vm version
        javaVmCombo.selectItem(((BuildSettings)getInstaller().getBuildSettings()).getMacOSXPlatformVMVersion());

            // Set the field
        macPermissionsField.setText(buildMacPermissionsString());

            // Codesign
        macCodeSignCheckBox.setSelected(getInstaller().isCodeSignOnMacEnabled());
        // The pkcs12 field, its button and the password field follow the code-sign box: enabled
        // and editable only while it is selected.
        macPkcs12FileButton.setEnabled(macCodeSignCheckBox.isSelected());
        macPkcs12FileField.setEnabled(macCodeSignCheckBox.isSelected());
        macPkcs12FileField.setEditable(macCodeSignCheckBox.isSelected());
        macKeyStorePasswordField.setEnabled(macCodeSignCheckBox.isSelected());
        macKeyStorePasswordField.setEditable(macCodeSignCheckBox.isSelected());
        // Texts are loaded only into enabled fields, so with code signing off the pkcs12 field
        // keeps its previous text.
        if (macPkcs12FileField.isEnabled()) {
            macPkcs12FileField.setText(getInstaller().getPkcs12Certificate());
        }
        if (macKeyStorePasswordField.isEnabled()) {
            macKeyStorePasswordField.setText(getInstaller().getKeystorePassword());
        }
        // The code-sign box itself is disabled while old-style installers are enabled, but keeps
        // its stored selection.
        macCodeSignCheckBox.setEnabled(!getInstaller().isOldStyleInstallersEnabled());
        if (macCodeSignCheckBox.isSelected()) {
            macPkcs12FileButton.setEnabled(macCodeSignCheckBox.isSelected());
            macPkcs12FileField.setEnabled(macCodeSignCheckBox.isSelected());
            macPkcs12FileField.setEditable(macCodeSignCheckBox.isSelected());
            macKeyStorePasswordField.setEnabled(macCodeSignCheckBox.isSelected());
            macPkcs12FileField.setText(getInstaller().getPkcs12Certificate());
            macKeyStorePasswordField.setText(getInstaller().getKeystorePassword());
        }
        // The password field is reloaded from the installer regardless of the code-sign state.
        macKeyStorePasswordField.setText(getInstaller().getKeystorePassword());

        refreshPropertyTable();
    }

    // Refresh
    private void refreshPropertyTable() {
        // Every refresh in this class goes through here, directly or through the static
        // refreshSheet.
        propertyTable.refresh();
    }


    /**
    * Creates the listener for text changes in the fields.
    */
    private void initTextListener(){
        // One listener serves every text field; it dispatches on the event source and, unlike the
        // other two listeners, does not check updatingUi.
        textChangeListener = new TextActionListener() {
            public void textActionPerformed(TextActionEvent ae) {
                /*
                * Changes in text field
                */
                Component comp = (Component)ae.getSource();

                // Folder paths are written through propertyChange on the shared magic-folder
                // objects: alias and link fields to ShortcutsMF, install fields to InstallDirMF,
                // under the platform's path property name.
                if (comp == TPlatformsPropertySheet.getMacAliasFolderField(TPlatformsPropertySheet.this)) {
                    TPlatformsPropertySheet.this.propertyChange(TPlatformsPropertySheet.getShortcutsFolder(), "macXMagicFolderPath", null, TPlatformsPropertySheet.getMacAliasFolderField(TPlatformsPropertySheet.this).getText());
                    TPlatformsPropertySheet.refreshSheet(TPlatformsPropertySheet.this);
                }
                else if (comp == TPlatformsPropertySheet.getMacInstallFolderField(TPlatformsPropertySheet.this)) {
                    TPlatformsPropertySheet.this.propertyChange(TPlatformsPropertySheet.getInstallDirFolder(), "macXMagicFolderPath", null, TPlatformsPropertySheet.getMacInstallFolderField(TPlatformsPropertySheet.this).getText());
                    TPlatformsPropertySheet.refreshSheet(TPlatformsPropertySheet.this);
                }
                else if (comp == TPlatformsPropertySheet.getPkcs12FileField(TPlatformsPropertySheet.this)) {
                    // The pkcs12 path and the keystore password go to the installer itself as
                    // pkcs12Certificate and keystorePassword.
                    TPlatformsPropertySheet.this.propertyChange(TPlatformsPropertySheet.this.getInstaller(), "pkcs12Certificate", null, TPlatformsPropertySheet.getPkcs12FileField(TPlatformsPropertySheet.this).getText());
                    TPlatformsPropertySheet.refreshSheet(TPlatformsPropertySheet.this);
                }
                else if (comp == TPlatformsPropertySheet.getMacKeyStorePasswordField(TPlatformsPropertySheet.this)) {
                    TPlatformsPropertySheet.this.propertyChange(TPlatformsPropertySheet.this.getInstaller(), "keystorePassword", null, TPlatformsPropertySheet.getMacKeyStorePasswordField(TPlatformsPropertySheet.this).getText());
                    TPlatformsPropertySheet.refreshSheet(TPlatformsPropertySheet.this);
                }

                // A new if chain starts here, but each branch compares against a different field,
                // so one event still matches at most one branch.
                if (comp == TPlatformsPropertySheet.getUnixLinkFolderField(TPlatformsPropertySheet.this)) {
                    TPlatformsPropertySheet.this.propertyChange(TPlatformsPropertySheet.getShortcutsFolder(), "solarisMagicFolderPath", null, TPlatformsPropertySheet.getUnixLinkFolderField(TPlatformsPropertySheet.this).getText());
                    TPlatformsPropertySheet.refreshSheet(TPlatformsPropertySheet.this);
                }
                else if (comp == TPlatformsPropertySheet.getUnixInstallFolderField(TPlatformsPropertySheet.this)) {
                    TPlatformsPropertySheet.this.propertyChange(TPlatformsPropertySheet.getInstallDirFolder(), "solarisMagicFolderPath", null, TPlatformsPropertySheet.getUnixInstallFolderField(TPlatformsPropertySheet.this).getText());
                    TPlatformsPropertySheet.refreshSheet(TPlatformsPropertySheet.this);
                }

                // WindowsCodeSign is fetched for every text event; the certificate, timestamp and
                // password branches set it directly instead of going through propertyChange, and
                // setWinCodeSign below runs for every text event, whichever field fired.
                WindowsCodeSign winCodeSign = TPlatformsPropertySheet.this.getInstaller().getWinCodeSign();
                if (comp == TPlatformsPropertySheet.getWinShortcutFolderField(TPlatformsPropertySheet.this)) {
                    TPlatformsPropertySheet.this.propertyChange(TPlatformsPropertySheet.getShortcutsFolder(), "win32MagicFolderPath", null, TPlatformsPropertySheet.getWinShortcutFolderField(TPlatformsPropertySheet.this).getText());
                    TPlatformsPropertySheet.refreshSheet(TPlatformsPropertySheet.this);
                }
                else if (comp == TPlatformsPropertySheet.getWinInstallFolderField(TPlatformsPropertySheet.this)) {
                    TPlatformsPropertySheet.this.propertyChange(TPlatformsPropertySheet.getInstallDirFolder(), "win32MagicFolderPath", null, TPlatformsPropertySheet.getWinInstallFolderField(TPlatformsPropertySheet.this).getText());
                    TPlatformsPropertySheet.refreshSheet(TPlatformsPropertySheet.this);
                } else if (comp == TPlatformsPropertySheet.getWinCertificateField(TPlatformsPropertySheet.this)) {
                    winCodeSign.setCertificationFileLoc(TPlatformsPropertySheet.getWinCertificateField(TPlatformsPropertySheet.this).getText());
                } else if (comp == TPlatformsPropertySheet.getWinTimestampField(TPlatformsPropertySheet.this)) {
                    winCodeSign.setTimestampServer(TPlatformsPropertySheet.getWinTimestampField(TPlatformsPropertySheet.this).getText());
                } else if (comp == TPlatformsPropertySheet.getWinPasswordField(TPlatformsPropertySheet.this)) {
                    // The field text is encoded with PasswordCodec before storing; winSetup
                    // decodes it back for display.
                    winCodeSign.setPassword(PasswordCodec.encode(TPlatformsPropertySheet.getWinPasswordField(TPlatformsPropertySheet.this).getText(), TPlatformsPropertySheet.this.getInstaller()).toString());
                }
                TPlatformsPropertySheet.this.getInstaller().setWinCodeSign(winCodeSign);
            }
        };
    }



    /**
     * Builds the listener shared by the combos, buttons and check boxes registered with
     * actionListener. It returns at once while updatingUi is set; otherwise it dispatches on the
     * event source, stores the change, for some sources reruns that platform's setup, and
     * refreshes the table at the end.
     */
    private void initActionListener(){
        actionListener = new ActionListener() {
            public void actionPerformed(ActionEvent ae) {

                // Setup methods set updatingUi while they fill controls, so the events those
                // changes raise are dropped here instead of being written back.
                if (TPlatformsPropertySheet.isUpdatingUi(TPlatformsPropertySheet.this)) {
                    return;
                }

                Installer installer = TPlatformsPropertySheet.this.getInstaller();
                // Read up front for the RAIR branch, which creates a spec when this is null.
                RAIRSpec rairSpecification = installer.getRAIRSpec();

                Component c = (Component)ae.getSource();

                BuildSettings buildSettings = (BuildSettings)TPlatformsPropertySheet.this.getInstaller().getBuildSettings();

                /*
                * 64-bit Startup.
                */
                if (c == TPlatformsPropertySheet.getWinLauncherCombo(TPlatformsPropertySheet.this)) {
                    // The selected index is stored with the installer's own setter rather than
                    // propertyChange, and the project is marked save-dirty explicitly.
                    TPlatformsPropertySheet.this.getInstaller().setLauncher64BitLaunchSetting(TPlatformsPropertySheet.getWinLauncherCombo(TPlatformsPropertySheet.this).getSelectedIndex());
                    TPlatformsPropertySheet.this.getInstaller().setSaveDirty(true);
                }

                /* Windows Installer UI Mode Combo
                */
                else if (c == TPlatformsPropertySheet.getWinInstallerUIModeCombo(TPlatformsPropertySheet.this)) {
                    // The display name is mapped back to the internal mode with
                    // TPanelLF.getUIModeFromUIModeName before storing. winSetup then refills the
                    // combos; it sets updatingUi, so the events of that refill do not re-enter
                    // this branch.
                    if (TPlatformsPropertySheet.getWinInstallerUIModeCombo(TPlatformsPropertySheet.this).getSelectedItem() != null) {
                        String item = (String)TPlatformsPropertySheet.getWinInstallerUIModeCombo(TPlatformsPropertySheet.this).getSelectedItem();
                        TPlatformsPropertySheet.this.propertyChange(TPlatformsPropertySheet.this.getInstaller().getRuntimeUIMode(),
                                "defaultWinInstallerUIMode",
                                null,
                                TPanelLF.getUIModeFromUIModeName(item));
                    }
                    TPlatformsPropertySheet.this.winSetup();
                    TPlatformsPropertySheet.refreshSheet(TPlatformsPropertySheet.this);

                }

                /* Windows Uninstaller UI Mode Combo
                */
                else if (c == TPlatformsPropertySheet.getWinUninstallerUIModeCombo(TPlatformsPropertySheet.this)) {
                    if (TPlatformsPropertySheet.getWinUninstallerUIModeCombo(TPlatformsPropertySheet.this).getSelectedItem() != null) {
                        String item = (String)TPlatformsPropertySheet.getWinUninstallerUIModeCombo(TPlatformsPropertySheet.this).getSelectedItem();
                        TPlatformsPropertySheet.this.propertyChange(TPlatformsPropertySheet.this.getInstaller().getRuntimeUIMode(),
                                "defaultWinUninstallerUIMode",
                                null,
                                TPanelLF.getUIModeFromUIModeName(item));
                    }
                    TPlatformsPropertySheet.this.winSetup();
                    TPlatformsPropertySheet.refreshSheet(TPlatformsPropertySheet.this);

                }

                else if (c == TPlatformsPropertySheet.getWinCertificateButton(TPlatformsPropertySheet.this)) {
                    // browseCertificate returns directory plus file name, or null when no file was
                    // chosen, in which case nothing is changed.
                    String certificateLoc = TPlatformsPropertySheet.browseCertificate(TPlatformsPropertySheet.this);
                    if (certificateLoc != null) {
                        TPlatformsPropertySheet.getWinCertificateField(TPlatformsPropertySheet.this).setText(certificateLoc);
                        WindowsCodeSign winCodeSign = TPlatformsPropertySheet.this.getInstaller().getWinCodeSign();
                        winCodeSign.setCertificationFileLoc(TPlatformsPropertySheet.getWinCertificateField(TPlatformsPropertySheet.this).getText());
                        TPlatformsPropertySheet.this.getInstaller().setWinCodeSign(winCodeSign);
                    }
                    TPlatformsPropertySheet.refreshSheet(TPlatformsPropertySheet.this);
                }
                /*
                * Mac OSX permission check boxes
                */
                if (c == TPlatformsPropertySheet.getMacOwnerWriteCheckBox(TPlatformsPropertySheet.this) || c == TPlatformsPropertySheet.getMacOwnerReadCheckBox(TPlatformsPropertySheet.this) || c == TPlatformsPropertySheet.getMacOwnerExecuteCheckBox(TPlatformsPropertySheet.this) || c == TPlatformsPropertySheet.getMacGroupReadCheckBox(TPlatformsPropertySheet.this) || c == TPlatformsPropertySheet.getMacGroupWriteCheckBox(TPlatformsPropertySheet.this) || c == TPlatformsPropertySheet.getMacGroupExecuteCheckBox(TPlatformsPropertySheet.this)
                        || c == TPlatformsPropertySheet.getMacOtherReadCheckBox(TPlatformsPropertySheet.this) || c == TPlatformsPropertySheet.getMacOtherWriteCheckBox(TPlatformsPropertySheet.this) || c == TPlatformsPropertySheet.getMacOtherExecuteCheckBox(TPlatformsPropertySheet.this)) {

                    // Only the three digits of the field text are stored, without the label,
                    // so macOSXSetup can parse them back.
                    TPlatformsPropertySheet.this.propertyChange(TPlatformsPropertySheet.getMacPermissionsTarget(TPlatformsPropertySheet.this), "macOSXPermissions", null, TPlatformsPropertySheet.getMacPermissionsText(TPlatformsPropertySheet.this).substring(0, 3));

                    // macOSXSetup reparses the stored digits and rebuilds the field. Example: all
                    // owner boxes, group read and execute, other read and execute checked give
                    // "755  (label)", stored as "755".
                    TPlatformsPropertySheet.this.macOSXSetup();
                    TPlatformsPropertySheet.refreshSheet(TPlatformsPropertySheet.this);

                }
                else if (c == TPlatformsPropertySheet.getMacCodeSignCheckBox(TPlatformsPropertySheet.this)) {
                    // Stores the new state as a Boolean, then enables the three dependent controls
                    // to match.
                    TPlatformsPropertySheet.this.propertyChange(TPlatformsPropertySheet.this.getInstaller(), "codeSignOnMacEnabled", null, new Boolean(TPlatformsPropertySheet.getMacCodeSignCheckBox(TPlatformsPropertySheet.this).isSelected()));
                    TPlatformsPropertySheet.getMacPkcs12FileButton(TPlatformsPropertySheet.this).setEnabled(TPlatformsPropertySheet.getMacCodeSignCheckBox(TPlatformsPropertySheet.this).isSelected());
                    TPlatformsPropertySheet.getMacKeyStorePasswordField(TPlatformsPropertySheet.this).setEnabled(TPlatformsPropertySheet.getMacCodeSignCheckBox(TPlatformsPropertySheet.this).isSelected());
                    TPlatformsPropertySheet.getMacKeyStorePasswordField(TPlatformsPropertySheet.this).setEditable(TPlatformsPropertySheet.getMacCodeSignCheckBox(TPlatformsPropertySheet.this).isSelected());
                    TPlatformsPropertySheet.getPkcs12FileField(TPlatformsPropertySheet.this).setEnabled(TPlatformsPropertySheet.getMacCodeSignCheckBox(TPlatformsPropertySheet.this).isSelected());
                    TPlatformsPropertySheet.getPkcs12FileField(TPlatformsPropertySheet.this).setEditable(TPlatformsPropertySheet.getMacCodeSignCheckBox(TPlatformsPropertySheet.this).isSelected());
                    // The texts are reloaded from the installer rather than kept, so switching
                    // code signing on shows the stored values.
                    TPlatformsPropertySheet.getPkcs12FileField(TPlatformsPropertySheet.this).setText(TPlatformsPropertySheet.this.getInstaller().getPkcs12Certificate());
                    TPlatformsPropertySheet.getMacKeyStorePasswordField(TPlatformsPropertySheet.this).setText(TPlatformsPropertySheet.this.getInstaller().getKeystorePassword());
                    TPlatformsPropertySheet.refreshSheet(TPlatformsPropertySheet.this);

                }
                else if (c == TPlatformsPropertySheet.getMacPkcs12FileButton(TPlatformsPropertySheet.this)) {
                    // The chooser accepts only files ending in .p12, plus directories for
                    // browsing.
                    String url = TPlatformsPropertySheet.browseFile(TPlatformsPropertySheet.this,
                            IAResourceBundle.getValue("Designer.Project.Platforms.MacOSX.CodeSign.FileChooser.title"),
                            ".p12");
                    if (url != null) {
                        // The absolute path is converted by ZGPathManager before it is shown and
                        // stored as pkcs12Certificate.
                        TPlatformsPropertySheet.getPkcs12FileField(TPlatformsPropertySheet.this).setText(ZGPathManager.getInstance().createPathBasedOnAccessPath(url));
                        TPlatformsPropertySheet.this.propertyChange(TPlatformsPropertySheet.this.getInstaller(), "pkcs12Certificate", null, TPlatformsPropertySheet.getPkcs12FileField(TPlatformsPropertySheet.this).getText());
                    }
                    TPlatformsPropertySheet.refreshSheet(TPlatformsPropertySheet.this);

                }

                /**
                * UNIX Installer UI Mode Combo
                */
                else if (c == TPlatformsPropertySheet.getUnixInstallerUIModeCombo(TPlatformsPropertySheet.this)) {
                    if (TPlatformsPropertySheet.getUnixInstallerUIModeCombo(TPlatformsPropertySheet.this).getSelectedItem() != null) {
                        String item = (String)TPlatformsPropertySheet.getUnixInstallerUIModeCombo(TPlatformsPropertySheet.this).getSelectedItem();
                        TPlatformsPropertySheet.this.propertyChange(TPlatformsPropertySheet.this.getInstaller().getRuntimeUIMode(),
                                "defaultUnixInstallerUIMode",
                                null,
                                TPanelLF.getUIModeFromUIModeName(item));
                        TPlatformsPropertySheet.refreshSheet(TPlatformsPropertySheet.this);
                    }
                    // unixSetup rebuilds the mode combos, permissions and RPM and AIX state under
                    // updatingUi, so its own events return early.
                    TPlatformsPropertySheet.this.unixSetup();
                    TPlatformsPropertySheet.refreshSheet(TPlatformsPropertySheet.this);

                }

                /**
                * UNIX Uninstaller UI Mode Combo
                */
                else if (c == TPlatformsPropertySheet.getUnixUninstallerUIModeCombo(TPlatformsPropertySheet.this)) {
                    if (TPlatformsPropertySheet.getUnixUninstallerUIModeCombo(TPlatformsPropertySheet.this).getSelectedItem() != null) {
                        String item = (String)TPlatformsPropertySheet.getUnixUninstallerUIModeCombo(TPlatformsPropertySheet.this).getSelectedItem();
                        TPlatformsPropertySheet.this.propertyChange(TPlatformsPropertySheet.this.getInstaller().getRuntimeUIMode(),
                                "defaultUnixUninstallerUIMode",
                                null,
                                TPanelLF.getUIModeFromUIModeName(item));
                    }
                    TPlatformsPropertySheet.this.unixSetup();
                    TPlatformsPropertySheet.refreshSheet(TPlatformsPropertySheet.this);
                }

                /*
                * UNIX permission check boxes
                */
                if (c == TPlatformsPropertySheet.getUnixOwnerWriteCheckBox(TPlatformsPropertySheet.this) || c == TPlatformsPropertySheet.getUnixOwnerReadCheckBox(TPlatformsPropertySheet.this) || c == TPlatformsPropertySheet.getUnixOwnerExecuteCheckBox(TPlatformsPropertySheet.this) || c == TPlatformsPropertySheet.getUnixGroupReadCheckBox(TPlatformsPropertySheet.this) || c == TPlatformsPropertySheet.getUnixGroupWriteCheckBox(TPlatformsPropertySheet.this) || c == TPlatformsPropertySheet.getUnixGroupExecuteCheckBox(TPlatformsPropertySheet.this) || c == TPlatformsPropertySheet.getUnixOtherReadCheckBox(TPlatformsPropertySheet.this) || c == TPlatformsPropertySheet.getUnixOtherWriteCheckBox(TPlatformsPropertySheet.this) || c == TPlatformsPropertySheet.getUnixOtherExecuteCheckBox(TPlatformsPropertySheet.this)) {

                    // The three digits of the field text are stored for UNIX, and unixSetup
                    // parses them again right away.
                    TPlatformsPropertySheet.this.propertyChange(TPlatformsPropertySheet.getUnixPermissionsTarget(TPlatformsPropertySheet.this), "unixPermissions", null, TPlatformsPropertySheet.getUnixPermissionsText(TPlatformsPropertySheet.this).substring(0, 3));
                    // Same as for Mac but for UNIX: the three digits go to unixPermissions on the
                    // customized object and unixSetup reparses them.
                    TPlatformsPropertySheet.this.unixSetup();
                    TPlatformsPropertySheet.refreshSheet(TPlatformsPropertySheet.this);
                }

                /**
                * rpm specification
                */
                else if (c == TPlatformsPropertySheet.getRpmEnabledCombo(TPlatformsPropertySheet.this)) {

                    // The first time RPM is switched either way, a spec is created from the
                    // product info and attached to the installer, so later reads find it non-null.
                    RPMSpec rpmSpecification = installer.getRPMSpec();

                    // initial setup in case spec is empty
                    if(rpmSpecification == null) {
                        rpmSpecification = new RPMSpec();
                        rpmSpecification.setInstaller(installer);
                        rpmSpecification.setName(installer.getInstallerInfoData().getProductName());
                        String version = installer.getInstallerInfoData().getProductVersionMajor() + "."
                                + installer.getInstallerInfoData().getProductVersionMinor() + "."
                                + installer.getInstallerInfoData().getProductVersionRevision() + "."
                                + installer.getInstallerInfoData().getProductVersionSubRevision();
                        rpmSpecification.setVersion(version);
                        rpmSpecification.setRelease(version);
                        rpmSpecification.setDescription(installer.getInstallerInfoData().getProductDescription());
                        // Summary and distribution get the same placeholder resource value, and
                        // the group gets its own default resource value.
                        rpmSpecification.setSummary(IAResourceBundle.getValue("Designer.Customizer.TSolaris.none"));
                        rpmSpecification.setCopyright(installer.getInstallerInfoData().getCopyright());
                        rpmSpecification.setLicense(installer.getInstallerInfoData().getLicense());
                        rpmSpecification.setUrl(installer.getInstallerInfoData().getVendorURL());
                        rpmSpecification.setDistribution(IAResourceBundle.getValue("Designer.Customizer.TSolaris.none"));
                        rpmSpecification.setVendor(installer.getInstallerInfoData().getVendorName());
                        rpmSpecification.setGroup(IAResourceBundle.getValue("Designer.Customizer.TSolaris.applications/System"));
                        installer.setRPMSpec(rpmSpecification);
                    }
                    // Index 0 (Yes) enables the spec and its configure button, index 1 disables
                    // both.
                    int index = TPlatformsPropertySheet.getRpmEnabledCombo(TPlatformsPropertySheet.this).getSelectedIndex();
                    if (index == 0) {
                        TPlatformsPropertySheet.this.propertyChange(rpmSpecification, "enabled", null, new Boolean(true));
                        TPlatformsPropertySheet.getRpmConfigureButton(TPlatformsPropertySheet.this).setEnabled(true);
                    } else if (index == 1) {
                        TPlatformsPropertySheet.this.propertyChange(rpmSpecification, "enabled", null, new Boolean(false));
                        TPlatformsPropertySheet.getRpmConfigureButton(TPlatformsPropertySheet.this).setEnabled(false);
                    }

                    TPlatformsPropertySheet.refreshSheet(TPlatformsPropertySheet.this);

                }

                /**
                * rpm configure button
                */
                else if (c == TPlatformsPropertySheet.getRpmConfigureButton(TPlatformsPropertySheet.this)) {

                    // setup
                    TPlatformsPropertySheet.getRpmSpecCustomizer(TPlatformsPropertySheet.this).setInstaller(TPlatformsPropertySheet.this.getInstaller());

                    // show hidden dialog
                    TPlatformsPropertySheet.getRpmSpecDialog(TPlatformsPropertySheet.this).setVisible(true);

                    // rpmSpecDialog was set modal in initRpmSpecDialog, so this refresh follows
                    // the dialog closing; the customizer is rebound to the current installer
                    // before each showing.
                    TPlatformsPropertySheet.refreshSheet(TPlatformsPropertySheet.this);

                }
                else if (c == TPlatformsPropertySheet.getAixEntryCombo(TPlatformsPropertySheet.this)) {
                    if (TPlatformsPropertySheet.getAixEntryCombo(TPlatformsPropertySheet.this).getSelectedIndex() == 0) {
                        // The controller receives the combo state as a toggle, with index 0
                        // meaning on.
                        TPlatformsPropertySheet.getAixEntryController(TPlatformsPropertySheet.this).enableCheckboxToggled(true);
                    } else {
                        TPlatformsPropertySheet.getAixEntryController(TPlatformsPropertySheet.this).enableCheckboxToggled(false);
                    }

                    TPlatformsPropertySheet.refreshSheet(TPlatformsPropertySheet.this);
                }

                else if (c == TPlatformsPropertySheet.getAixEntryButton(TPlatformsPropertySheet.this)) {
                    // Forwarded unchanged to the controller's configureButtonPressed.
                    TPlatformsPropertySheet.getAixEntryController(TPlatformsPropertySheet.this).configureButtonPressed();
                    TPlatformsPropertySheet.refreshSheet(TPlatformsPropertySheet.this);
                }

                /**
                * Permission enable/disable
                */
                else if (c == TPlatformsPropertySheet.getUnixEnablePermissionsCheckBox(TPlatformsPropertySheet.this)) {
                    // The warning appears only when permissions are switched off; switching them
                    // on shows nothing.
                    if (!TPlatformsPropertySheet.getUnixEnablePermissionsCheckBox(TPlatformsPropertySheet.this).isSelected()) {
                        AlertDialog message = new AlertDialog(IAResourceBundle.getValue("Designer.Customizer.warning"),
                                IAResourceBundle.getValue("Designer.Customizer.EnablePermissions.Warning"));
                        message.setAlertLevel(0);
                        message.show();
                    }

                    // Same list as in unixSetup: every grid control except owner write and
                    // execute.
                    Component[] enableLater = new Component[] {TPlatformsPropertySheet.getUnixOwnerReadCheckBox(TPlatformsPropertySheet.this),
                            TPlatformsPropertySheet.getUnixGroupReadCheckBox(TPlatformsPropertySheet.this), TPlatformsPropertySheet.getUnixGroupWriteCheckBox(TPlatformsPropertySheet.this), TPlatformsPropertySheet.getUnixGroupExecuteCheckBox(TPlatformsPropertySheet.this),
                            TPlatformsPropertySheet.getUnixOtherReadCheckBox(TPlatformsPropertySheet.this), TPlatformsPropertySheet.getUnixOtherWriteCheckBox(TPlatformsPropertySheet.this), TPlatformsPropertySheet.getUnixOtherExecuteCheckBox(TPlatformsPropertySheet.this),
                            TPlatformsPropertySheet.getUnixReadLabel(TPlatformsPropertySheet.this), TPlatformsPropertySheet.getUnixWriteLabel(TPlatformsPropertySheet.this), TPlatformsPropertySheet.getUnixExecuteLabel(TPlatformsPropertySheet.this),
                            TPlatformsPropertySheet.getUnixOwnerLabel(TPlatformsPropertySheet.this), TPlatformsPropertySheet.getUnixGroupLabel(TPlatformsPropertySheet.this), TPlatformsPropertySheet.getUnixOtherLabel(TPlatformsPropertySheet.this)};
                    for (int i = 0; i < enableLater.length; ++i) {
                        enableLater[i].setEnabled(TPlatformsPropertySheet.getUnixEnablePermissionsCheckBox(TPlatformsPropertySheet.this).isSelected());
                    }
                    // disableUnixPermissions is stored as the inverse of the box, and the old
                    // value passed is the box state itself.
                    TPlatformsPropertySheet.this.propertyChange(TPlatformsPropertySheet.getPermissionsTarget(TPlatformsPropertySheet.this),
                            "disableUnixPermissions",
                            new Boolean(TPlatformsPropertySheet.getUnixEnablePermissionsCheckBox(TPlatformsPropertySheet.this).isSelected()),
                            new Boolean(!TPlatformsPropertySheet.getUnixEnablePermissionsCheckBox(TPlatformsPropertySheet.this).isSelected()));
                    TPlatformsPropertySheet.refreshSheet(TPlatformsPropertySheet.this);
                }

                /**
                * Pure Java
                */
                else if (c == TPlatformsPropertySheet.getPureJavaFollowCombo(TPlatformsPropertySheet.this)) {
                    // Index 0 (Yes) stores pureJavaFollowsPlatformUIMode true; pureJavasetup then
                    // disables or enables the two mode combos to match.
                    if(TPlatformsPropertySheet.getPureJavaFollowCombo(TPlatformsPropertySheet.this).getSelectedIndex() == 0) {
                        TPlatformsPropertySheet.this.propertyChange(
                                TPlatformsPropertySheet.this.getInstaller().getRuntimeUIMode(),
                                "pureJavaFollowsPlatformUIMode",
                                null,
                                new Boolean(true));
                    } else {
                        TPlatformsPropertySheet.this.propertyChange(
                                TPlatformsPropertySheet.this.getInstaller().getRuntimeUIMode(),
                                "pureJavaFollowsPlatformUIMode",
                                null,
                                new Boolean(false));
                    }
                    TPlatformsPropertySheet.this.pureJavasetup();
                    TPlatformsPropertySheet.refreshSheet(TPlatformsPropertySheet.this);

                }

                /* PureJava Installer UI Mode Combo
                */
                else if (c == TPlatformsPropertySheet.getPureJavaInstallerUIModeCombo(TPlatformsPropertySheet.this)) {
                    if (TPlatformsPropertySheet.getPureJavaInstallerUIModeCombo(TPlatformsPropertySheet.this).getSelectedItem() != null) {
                        String item = (String)TPlatformsPropertySheet.getPureJavaInstallerUIModeCombo(TPlatformsPropertySheet.this).getSelectedItem();
                        TPlatformsPropertySheet.this.propertyChange(TPlatformsPropertySheet.this.getInstaller().getRuntimeUIMode(),
                                "defaultPureJavaInstallerUIMode",
                                null,
                                TPanelLF.getUIModeFromUIModeName(item));

                    }
                    TPlatformsPropertySheet.this.pureJavasetup();
                    TPlatformsPropertySheet.refreshSheet(TPlatformsPropertySheet.this);

                }

                /* PureJava Uninstaller UI Mode Combo
                */
                else if (c == TPlatformsPropertySheet.getPureJavaUninstallerUIModeCombo(TPlatformsPropertySheet.this)) {
                    if (TPlatformsPropertySheet.getPureJavaUninstallerUIModeCombo(TPlatformsPropertySheet.this).getSelectedItem() != null) {
                        String item = (String)TPlatformsPropertySheet.getPureJavaUninstallerUIModeCombo(TPlatformsPropertySheet.this).getSelectedItem();
                        TPlatformsPropertySheet.this.propertyChange(TPlatformsPropertySheet.this.getInstaller().getRuntimeUIMode(),
                                "defaultPureJavaUninstallerUIMode",
                                null,
                                TPanelLF.getUIModeFromUIModeName(item));
                    }
                    TPlatformsPropertySheet.this.pureJavasetup();
                    TPlatformsPropertySheet.refreshSheet(TPlatformsPropertySheet.this);

                }

                /**
                * Rair registration
                */
                else if (c == TPlatformsPropertySheet.getRairEnabledCombo(TPlatformsPropertySheet.this)) {
                    // A spec created here is registered with the installer as a visual and install
                    // child and marked to uninstall; an existing spec is reused.
                    if(rairSpecification == null) {
                        rairSpecification = new RAIRSpec();
                        installer.setRAIRSpec(rairSpecification);
                        installer.addVisualChild(rairSpecification);
                        installer.addInstallChild(rairSpecification);
                        rairSpecification.setShouldUninstall(true);
                    }
                    // The installer is set again even on an existing spec.
                    rairSpecification.setInstaller(installer);
                    if (TPlatformsPropertySheet.getRairEnabledCombo(TPlatformsPropertySheet.this).getSelectedIndex() == 0) {
                        TPlatformsPropertySheet.this.propertyChange(rairSpecification, "enabled", null, new Boolean(true));
                    } else {
                        TPlatformsPropertySheet.this.propertyChange(rairSpecification, "enabled", null, new Boolean(false));
                    }
                    TPlatformsPropertySheet.refreshSheet(TPlatformsPropertySheet.this);
                }

                // Runs for every event that got past the updatingUi check, including sources no
                // branch matched, so most branches refresh twice.
                TPlatformsPropertySheet.refreshSheet(TPlatformsPropertySheet.this);

            }
        };
    }



    /**
    * Lets the user pick a file with the given extension; returns null if cancelled.
    */
    private String chooseFile(String dialogMessage, final String extension){

        // Plain Swing JFileChooser with one filter and no all-files option, so only matching files
        // can be chosen.
        JFileChooser jFileChooser = new JFileChooser();

        jFileChooser.setDialogTitle(dialogMessage);

        FileFilter zargFileFilter = new FileFilter() {
            public boolean accept(File f) {

                if (f.isDirectory()) return true;
                // The test is a case-sensitive suffix check on the absolute path: with ".p12",
                // "cert.p12" passes and "cert.P12" does not.
                if (f.getAbsolutePath().endsWith(extension)) return true;

                return false;
            }
            public String getDescription() {
                // The description reuses the pkcs12 file label whatever the extension, giving for
                // example that label followed by "(*.p12)".
                return IAResourceBundle.getValue("Designer.Project.Platforms.MacOSX.CodeSign.pkcs12file") + "(*" + extension + ")";
            }
        };

        jFileChooser.setFileFilter(zargFileFilter);
        jFileChooser.setAcceptAllFileFilterUsed(false);
        jFileChooser.setMultiSelectionEnabled(false);

        // Opens with this sheet as parent; any result other than APPROVE_OPTION, cancel and error
        // included, returns null.
        int returnVal = jFileChooser.showOpenDialog(this);
        if (returnVal == JFileChooser.APPROVE_OPTION) {
            return jFileChooser.getSelectedFile().getAbsolutePath();
        } else {
            return null;
        }
    }


    // Item Listener for combo

    private void initItemListener(){
        // Serves the magic-folder combos, the Java VM combo, the execution-level combo and the two
        // Mac authentication combos; like actionListener it returns at once while updatingUi is
        // set.
        itemListener = new ItemListener() {
            public void itemStateChanged(ItemEvent ie) {

                if (TPlatformsPropertySheet.isUpdatingUi(TPlatformsPropertySheet.this)) {
                    return;
                }

                Component c = (Component)ie.getSource();

                // Used by the execution-level branch.
                BuildSettings buildSettings = (BuildSettings)TPlatformsPropertySheet.this.getInstaller().getBuildSettings();

                /*
                * Changes in Windows Shortcut Folder
                */
                if (c == TPlatformsPropertySheet.getWinShortcutFolderCombo(TPlatformsPropertySheet.this)) {
                    // The selected magic folder object itself is stored, on ShortcutsMF for
                    // shortcut, alias and link rows and on InstallDirMF for install rows.
                    TPlatformsPropertySheet.this.propertyChange(TPlatformsPropertySheet.getShortcutsFolder(), "win32MagicFolder", null, TPlatformsPropertySheet.getWinShortcutFolderCombo(TPlatformsPropertySheet.this).getSelectedMagicFolder());
                    TPlatformsPropertySheet.refreshSheet(TPlatformsPropertySheet.this);

                }

                /*
                * Changes in Windows install Folder
                */
                else if (c == TPlatformsPropertySheet.getWinInstallFolderCombo(TPlatformsPropertySheet.this)) {
                    TPlatformsPropertySheet.this.propertyChange(TPlatformsPropertySheet.getInstallDirFolder(), "win32MagicFolder", null, TPlatformsPropertySheet.getWinInstallFolderCombo(TPlatformsPropertySheet.this).getSelectedMagicFolder());
                    TPlatformsPropertySheet.refreshSheet(TPlatformsPropertySheet.this);

                }

                /*
                * Changes in Mac OSX alias Folder
                */
                if (c == TPlatformsPropertySheet.getMacAliasFolderCombo(TPlatformsPropertySheet.this)) {
                    // A new if chain begins, but each branch matches a different combo, so one
                    // event reaches at most one branch.
                    TPlatformsPropertySheet.this.propertyChange(TPlatformsPropertySheet.getShortcutsFolder(), "macXMagicFolder", null, TPlatformsPropertySheet.getMacAliasFolderCombo(TPlatformsPropertySheet.this).getSelectedMagicFolder());
                    TPlatformsPropertySheet.refreshSheet(TPlatformsPropertySheet.this);

                }

                /*
                * Changes in Mac OSX install Folder
                */
                else if (c == TPlatformsPropertySheet.getMacInstallFolderCombo(TPlatformsPropertySheet.this)) {
                    TPlatformsPropertySheet.this.propertyChange(TPlatformsPropertySheet.getInstallDirFolder(), "macXMagicFolder", null, TPlatformsPropertySheet.getMacInstallFolderCombo(TPlatformsPropertySheet.this).getSelectedMagicFolder());
                    TPlatformsPropertySheet.refreshSheet(TPlatformsPropertySheet.this);

                }


                /**
                * Java miniumu version for Mac OSX
                */
                else if (c == TPlatformsPropertySheet.getJavaVmCombo(TPlatformsPropertySheet.this)) {
                    // Nothing is stored while the combo has no selected value.
                    if(TPlatformsPropertySheet.getJavaVmCombo(TPlatformsPropertySheet.this).getSelectedValue() != null) {
                        TPlatformsPropertySheet.this.propertyChange(TPlatformsPropertySheet.this.getInstaller().getBuildSettings(),
                                "macOSXPlatformVMVersion", null, TPlatformsPropertySheet.getJavaVmCombo(TPlatformsPropertySheet.this).getSelectedValue());
                    }
                    TPlatformsPropertySheet.refreshSheet(TPlatformsPropertySheet.this);

                }

                /**
                * Execution level Win32
                */
                else if (c == TPlatformsPropertySheet.getWinExecutionLevelCombo(TPlatformsPropertySheet.this)) {
                    // Indexes 0, 1 and 2 are stored as Integer levels 0, 1 and 2; winSetup maps
                    // them back the same way.
                    int index = TPlatformsPropertySheet.getWinExecutionLevelCombo(TPlatformsPropertySheet.this).getSelectedIndex();
                    if (index == 0) {
                        TPlatformsPropertySheet.this.propertyChange(buildSettings,
                                "windowsVistaExecLevel", null, new Integer(0));
                    } else if (index == 1) {
                        TPlatformsPropertySheet.this.propertyChange(buildSettings,
                                "windowsVistaExecLevel", null, new Integer(1));
                    } else if (index == 2) {
                        TPlatformsPropertySheet.this.propertyChange(buildSettings,
                                "windowsVistaExecLevel", null, new Integer(2));
                    }
                    TPlatformsPropertySheet.refreshSheet(TPlatformsPropertySheet.this);

                }


                /**
                * Admin login Mac OSX
                */
                else if (c == TPlatformsPropertySheet.getMacAdminLoginCombo(TPlatformsPropertySheet.this)) {
                    // Besides storing the flag, the always-show-GUI combo is enabled only for Yes,
                    // matching macOSXSetup.
                    int index = TPlatformsPropertySheet.getMacAdminLoginCombo(TPlatformsPropertySheet.this).getSelectedIndex();
                    if (index == 0) {
                        TPlatformsPropertySheet.this.propertyChange(TPlatformsPropertySheet.this.getInstaller().getBuildSettings(), "wantAuthenticationMacOSX", null, new Boolean(true));
                        TPlatformsPropertySheet.getMacAlwaysShowGuiCombo(TPlatformsPropertySheet.this).setEnabled(true);
                    } else if (index == 1) {
                        TPlatformsPropertySheet.this.propertyChange(TPlatformsPropertySheet.this.getInstaller().getBuildSettings(), "wantAuthenticationMacOSX", null, new Boolean(false));
                        TPlatformsPropertySheet.getMacAlwaysShowGuiCombo(TPlatformsPropertySheet.this).setEnabled(false);
                    }
                    TPlatformsPropertySheet.refreshSheet(TPlatformsPropertySheet.this);

                }

                /**
                * Always show gui Mac OSX
                */
                else if (c == TPlatformsPropertySheet.getMacAlwaysShowGuiCombo(TPlatformsPropertySheet.this)) {
                    int index = TPlatformsPropertySheet.getMacAlwaysShowGuiCombo(TPlatformsPropertySheet.this).getSelectedIndex();
                    if (index == 0) {
                        TPlatformsPropertySheet.this.propertyChange(TPlatformsPropertySheet.this.getInstaller().getBuildSettings(), "wantAuthenticationMacOSXShowGUI", null, new Boolean(true));
                    } else if (index == 1) {
                        TPlatformsPropertySheet.this.propertyChange(TPlatformsPropertySheet.this.getInstaller().getBuildSettings(), "wantAuthenticationMacOSXShowGUI", null, new Boolean(false));
                    }
                    TPlatformsPropertySheet.refreshSheet(TPlatformsPropertySheet.this);
                }

                /*
                * Changes in UNIX link Folder
                */
                if (c == TPlatformsPropertySheet.getUnixLinkFolderCombo(TPlatformsPropertySheet.this)) {
                    // The UNIX folder branches do not refresh themselves; the final refresh below
                    // covers them.
                    TPlatformsPropertySheet.this.propertyChange(TPlatformsPropertySheet.getShortcutsFolder(), "solarisMagicFolder", null, TPlatformsPropertySheet.getUnixLinkFolderCombo(TPlatformsPropertySheet.this).getSelectedMagicFolder());
                }

                /*
                * Changes in UNIX install Folder
                */
                else if (c == TPlatformsPropertySheet.getUnixInstallFolderCombo(TPlatformsPropertySheet.this)) {
                    TPlatformsPropertySheet.this.propertyChange(TPlatformsPropertySheet.getInstallDirFolder(), "solarisMagicFolder", null, TPlatformsPropertySheet.getUnixInstallFolderCombo(TPlatformsPropertySheet.this).getSelectedMagicFolder());
                }


                TPlatformsPropertySheet.refreshSheet(TPlatformsPropertySheet.this);

            }

        };

    }


    /**
    * Build permissions string by selected checkboxes for UNIX
    * @return created string
    */
    private String buildUnixPermissionsString() {

        // Rebuilds the permission text from the boxes: within each class execute adds 1, write 2,
        // read 4. Example: all owner boxes, group read and execute, other read give "754", then
        // two spaces and the label in parentheses. Each digit is one character, so the first three
        // characters are always the digits, which the listener's substring(0, 3) relies on.
        int owner = 0;
        int group = 0;
        int other = 0;
        if (unixOwnerExecuteCheckBox.isSelected()) {
            owner += 1;
        }
        if (unixOwnerWriteCheckBox.isSelected()) {
            owner += 2;
        }
        if (unixOwnerReadCheckBox.isSelected()) {
            owner += 4;
        }

        if (unixGroupExecuteCheckBox.isSelected()) {
            group += 1;
        }
        if (unixGroupWriteCheckBox.isSelected()) {
            group += 2;
        }
        if (unixGroupReadCheckBox.isSelected()) {
            group += 4;
        }

        if (unixOtherExecuteCheckBox.isSelected()) {
            other += 1;
        }
        if (unixOtherWriteCheckBox.isSelected()) {
            other += 2;
        }
        if (unixOtherReadCheckBox.isSelected()) {
            other += 4;
        }
        String permissionsText;
        permissionsText = new Integer(owner).toString() + new Integer(group).toString() + new Integer(other).toString();
        return permissionsText + "  (" + IAResourceBundle.getValue("Designer.Customizer.unixPermissions") + ")";

    }



    /**
    * Build permissions string by selected checkboxes for Mac OSX
    * @return created string
    */
    private String buildMacPermissionsString() {

        // Same construction as the UNIX string, from the Mac boxes; macOSXSetup and the dialog's
        // OK button put the result in the Mac field.
        int owner = 0;
        int group = 0;
        int other = 0;
        if (macOwnerExecuteCheckBox.isSelected()) {
            owner += 1;
        }
        if (macOwnerWriteCheckBox.isSelected()) {
            owner += 2;
        }
        if (macOwnerReadCheckBox.isSelected()) {
            owner += 4;
        }

        if (macGroupExecuteCheckBox.isSelected()) {
            group += 1;
        }
        if (macGroupWriteCheckBox.isSelected()) {
            group += 2;
        }
        if (macGroupReadCheckBox.isSelected()) {
            group += 4;
        }

        if (macOtherExecuteCheckBox.isSelected()) {
            other += 1;
        }
        if (macOtherWriteCheckBox.isSelected()) {
            other += 2;
        }
        if (macOtherReadCheckBox.isSelected()) {
            other += 4;
        }
        String permissionsText;
        permissionsText = new Integer(owner).toString() + new Integer(group).toString() + new Integer(other).toString();
        return permissionsText + "  (" + IAResourceBundle.getValue("Designer.Customizer.unixPermissions") + ")";
    }

    /**
     * Id 158 is cast to ShortcutsMF; every shortcut, alias and link edit on this sheet is written
     * to this object.
     */
    private static ShortcutsMF getShortcutsMagicFolder() {
        return (ShortcutsMF) MagicFolder.get(158);
    }

    /**
     * Id 155 is cast to InstallDirMF, the object every install-folder edit on this sheet is
     * written to.
     */
    private static InstallDirMF getInstallDirMagicFolder() {
        return (InstallDirMF) MagicFolder.get(155);
    }

    /**
    * Sets up dialog for UNIX rpm specification
    */
    private void initRpmSpecDialog() {
        // Owned by the frame around this sheet.
        rpmSpecDialog = new DesignerDialog(WindowUtil.getOwnerFrame(this));
        // The close handler below checks the fields but cannot stop the close.
        rpmSpecDialog.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
        // Modal, so the configure handler's setVisible(true) blocks until the dialog is hidden or
        // closed.
        rpmSpecDialog.setModal(true);

        rpmSpecCustomizer = new RPMSpecCustomizer();

        DesignerButton okButton = new DesignerButton(IAResourceBundle.getValue("Designer.Customizer.ok"), new String[] {IAResourceBundle.getValue("Designer.Customizer.ok"), IAResourceBundle.getValue("Designer.Customizer.cancel")});
        okButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent ae) {
                // OK checks the customizer's components and hides the dialog only when none of the
                // checked text fields is empty; the result is kept in the public
                // rpmSpecHasEmptyFields.
                rpmSpecHasEmptyFields = validateRpmSpecFields(TPlatformsPropertySheet.this,
                                                              getRpmSpecCustomizer(TPlatformsPropertySheet.this).getComponents(),
                                                              false);
                if (!rpmSpecHasEmptyFields) {
                    // Hidden rather than disposed, so the same dialog and customizer are shown
                    // again next time.
                    getRpmSpecDialog(TPlatformsPropertySheet.this).setVisible(false);
                }
            }
        });
        rpmSpecDialog.addWindowListener(new WindowListener()  {
            public void windowActivated(WindowEvent e) {}
            public void windowClosed(WindowEvent e) {}
            public void windowClosing(WindowEvent e) {
                // On window close the fields are checked with cancelPressed true, which shows the
                // not-saved message when one is empty.
                validateRpmSpecFields(TPlatformsPropertySheet.this,
                                      getRpmSpecCustomizer(TPlatformsPropertySheet.this).getComponents(),
                                      true);
            }
            public void windowDeactivated(WindowEvent e) {}
            public void windowDeiconified(WindowEvent e) {}
            public void windowIconified(WindowEvent e) {}
            public void windowOpened(WindowEvent e) {}
        });

        GridBagPanel customizerPanel = new GridBagPanel();
        // The titled border carries the RPM settings heading, padded with a space on each side.
        customizerPanel.setBorder(BorderFactory.createTitledBorder(new SheetBorder(), " "+
            IAResourceBundle.getValue("Designer.Customizer.TSolaris.rpmSpecificationSettings")+" ",
                                                                   1, 2, DesignerFonts.TITLE_FONT));

        customizerPanel.add(rpmSpecCustomizer, 0, 0, 0, 0, GridBagConstraints.BOTH, new Insets(0,10,10,10), GridBagConstraints.CENTER,
                            1.0, 1.0);
        GridBagPanel outerPanel = new GridBagPanel();
        outerPanel.add(customizerPanel, 0, 0, 0, 1, GridBagConstraints.BOTH, new Insets(5,10,0,10), GridBagConstraints.CENTER, 1.0, 1.0);
        outerPanel.add(okButton, 0, 1, 0, 0, GridBagConstraints.NONE, new Insets(10,10,10,10), GridBagConstraints.EAST, 1.0, 0.0);
        rpmSpecDialog.getContentPane().add(outerPanel);

        // pack sizes the dialog first, but setSize below replaces that size.
        rpmSpecDialog.pack();

        // Width 530; height 680 on UNIX hosts other than Mac OS X and 580 elsewhere, capped at
        // screen height minus 20. On a 600-pixel-high screen the height is 580 everywhere.
        rpmSpecDialog.setSize(530, Math.min(Toolkit.getDefaultToolkit().getScreenSize().height-20, (ZGUtil.UNIX&&!ZGUtil.MACOSX)?680:580));
        // Resizable only where the taller size applies.
        rpmSpecDialog.setResizable(ZGUtil.UNIX&&!ZGUtil.MACOSX);

    }

    /*
    * checks text fields in RPM spec for empty states
    * @param comps check Component[]
    * returns true if a field is left empty
    */
    private boolean checkRpmFields(Component[] comps, boolean cancelPressed) {

        // Only the components in the array are examined; text fields inside nested containers are
        // not visited. The first empty field sets the result and shows one message, the
        // mandatory-fields text for OK or the not-saved text for close; later empty fields add
        // nothing.
        boolean hasEmptyFields = false;

        for (int i=0; i<comps.length; i++){

            if (comps[i] instanceof DesignerTextField){
                DesignerTextField textField = (DesignerTextField)comps[i];
                // A null or empty text counts as empty; text made only of spaces does not.
                if (textField != null && (textField.getText() == null || textField.getText().equals(""))) {
                    if (!hasEmptyFields) {
                        hasEmptyFields = true;
                        if(!cancelPressed) {
                            String msg = IAResourceBundle.getValue("Designer.Customizer.RPMSpecCustomizer.okButton.allFieldsMandatory");
                            JOptionPane.showMessageDialog(rpmSpecDialog, msg);
                        }
                        else {
                            String msg = IAResourceBundle.getValue("Designer.Customizer.RPMSpecCustomizer.closeButton.notSaved");
                            JOptionPane.showMessageDialog(rpmSpecDialog, msg);
                        }
                    }
                }
            }
        }
        return hasEmptyFields;
    }


    /**
    * Lets the user pick a .pfx certificate; returns null if none was chosen.
    */
    private String chooseCertificate()
    {
        // Restricted to a single pfx extension filter, with the selection mode value passed as is.
        FileChooserDialog chooser = new FileChooserDialog(IAResourceBundle.getValue("Designer.Customizer.TPanelLF.selectCertificate"),
                                         0);
        chooser.setRestrictToFilter(true);
        chooser.setFileSelectionMode(0);
        String[] formats = {"pfx"};
        FileNameExtensionFilter filter = new FileNameExtensionFilter(null, formats);
        chooser.setFileFilter(filter);
        chooser.showDialog(WindowUtil.getOwnerFrame(this.winCertificateButton));
        String fileName = chooser.getSelectedFileName();
        String directory = chooser.getSelectedDirectory();
        if (fileName != null) {
            // Directory and file name are joined without adding a separator; null comes back when
            // no file name was chosen.
            return directory + fileName;
        }
        return null;
    }

    /**
     * The anonymous listeners and dialog buttons call these static accessors with
     * TPlatformsPropertySheet.this to reach private fields and methods; each one just returns a
     * field or forwards to the instance.
     */
    public static void openUnixPermissionsDialog(TPlatformsPropertySheet ins){
        ins.showUnixPermissionsDialog();
    }

    public static String getUnixPermissionsText(TPlatformsPropertySheet ins){

        return ins.buildUnixPermissionsString();
    }

    public static DesignerTextField getUnixPermissionsField(TPlatformsPropertySheet ins){
        return ins.unixPermissionsField;
    }

    /**
     * Shared refresh entry point for listener code.
     */
    public static void refreshSheet(TPlatformsPropertySheet ins){
        ins.refreshPropertyTable();
    }

    public static void openMacPermissionsDialog(TPlatformsPropertySheet ins){
        ins.showMacPermissionsDialog();
    }

    public static String getMacPermissionsText(TPlatformsPropertySheet ins){

        return ins.buildMacPermissionsString();
    }

    public static DesignerTextField getMacPermissionsField(TPlatformsPropertySheet ins){
        return ins.macPermissionsField;
    }

    public static DesignerTextField getMacAliasFolderField(TPlatformsPropertySheet ins){
        return ins.macAliasFolderField;
    }

    public static ShortcutsMF getShortcutsFolder(){
        return TPlatformsPropertySheet.getShortcutsMagicFolder();
    }

    public static DesignerTextField getMacInstallFolderField(TPlatformsPropertySheet ins){
        return ins.macInstallFolderField;
    }

    public static InstallDirMF getInstallDirFolder(){
        return TPlatformsPropertySheet.getInstallDirMagicFolder();
    }

    public static DesignerTextField getPkcs12FileField(TPlatformsPropertySheet ins){
        return ins.macPkcs12FileField;
    }

    public static DesignerTextField getMacKeyStorePasswordField(TPlatformsPropertySheet ins){
        return ins.macKeyStorePasswordField;
    }

    public static DesignerTextField getUnixLinkFolderField(TPlatformsPropertySheet ins){
        return ins.unixLinkFolderField;
    }

    public static DesignerTextField getUnixInstallFolderField(TPlatformsPropertySheet ins){
        return ins.unixInstallFolderField;
    }

    public static DesignerTextField getWinShortcutFolderField(TPlatformsPropertySheet ins){
        return ins.winShortcutFolderField;
    }

    public static DesignerTextField getWinInstallFolderField(TPlatformsPropertySheet ins){
        return ins.winInstallFolderField;
    }

    public static DesignerTextField getWinCertificateField(TPlatformsPropertySheet ins){
        return ins.winCertificateField;
    }

    public static DesignerTextField getWinTimestampField(TPlatformsPropertySheet ins){
        return ins.winTimestampField;
    }

    public static DesignerTextField getWinPasswordField(TPlatformsPropertySheet ins){
        return ins.winPasswordField;
    }

    /**
     * Read by actionListener and itemListener to drop events raised while a setup method fills
     * controls.
     */
    public static boolean isUpdatingUi(TPlatformsPropertySheet ins){
        return ins.updatingUi;
    }

    public static DesignerComboBox getWinLauncherCombo(TPlatformsPropertySheet ins){
        return ins.winLauncherCombo;
    }

    public static DesignerComboBox getWinInstallerUIModeCombo(TPlatformsPropertySheet ins){
        return ins.winInstallerUIModeCombo;
    }

    public static DesignerComboBox getWinUninstallerUIModeCombo(TPlatformsPropertySheet ins){
        return ins.winUninstallerUIModeCombo;
    }

    public static DesignerButton getWinCertificateButton(TPlatformsPropertySheet ins){
        return ins.winCertificateButton;
    }

    public static String browseCertificate(TPlatformsPropertySheet ins){
        return ins.chooseCertificate();
    }

    public static DesignerCheckBox getMacOwnerWriteCheckBox(TPlatformsPropertySheet ins){
        return ins.macOwnerWriteCheckBox;
    }

    public static DesignerCheckBox getMacOwnerReadCheckBox(TPlatformsPropertySheet ins){
        return ins.macOwnerReadCheckBox;
    }

    public static DesignerCheckBox getMacOwnerExecuteCheckBox(TPlatformsPropertySheet ins){
        return ins.macOwnerExecuteCheckBox;
    }

    public static DesignerCheckBox getMacGroupReadCheckBox(TPlatformsPropertySheet ins){
        return ins.macGroupReadCheckBox;
    }

    public static DesignerCheckBox getMacGroupWriteCheckBox(TPlatformsPropertySheet ins){
        return ins.macGroupWriteCheckBox;
    }

    public static DesignerCheckBox getMacGroupExecuteCheckBox(TPlatformsPropertySheet ins){
        return ins.macGroupExecuteCheckBox;
    }

    public static DesignerCheckBox getMacOtherReadCheckBox(TPlatformsPropertySheet ins){
        return ins.macOtherReadCheckBox;
    }

    public static DesignerCheckBox getMacOtherWriteCheckBox(TPlatformsPropertySheet ins){
        return ins.macOtherWriteCheckBox;
    }

    public static DesignerCheckBox getMacOtherExecuteCheckBox(TPlatformsPropertySheet ins){
        return ins.macOtherExecuteCheckBox;
    }

    /**
     * The Mac and UNIX permission targets and getPermissionsTarget all return the same
     * customizedObject, the object permission changes are stored on.
     */
    public static Object getMacPermissionsTarget(TPlatformsPropertySheet ins){
        return ((TaskCustomizer) ins).customizedObject;
    }

    public static DesignerCheckBox getMacCodeSignCheckBox(TPlatformsPropertySheet ins){
        return ins.macCodeSignCheckBox;
    }

    public static DesignerButton getMacPkcs12FileButton(TPlatformsPropertySheet ins){
        return ins.macPkcs12FileButton;
    }

    public static String browseFile(TPlatformsPropertySheet ins, String url, String ext){
        return ins.chooseFile(url, ext);
    }

    public static DesignerComboBox getUnixInstallerUIModeCombo(TPlatformsPropertySheet ins){
        return ins.unixInstallerUIModeCombo;
    }

    public static DesignerComboBox getUnixUninstallerUIModeCombo(TPlatformsPropertySheet ins){
        return ins.unixUninstallerUIModeCombo;
    }

    public static DesignerCheckBox getUnixOwnerWriteCheckBox(TPlatformsPropertySheet ins){
        return ins.unixOwnerWriteCheckBox;
    }

    public static DesignerCheckBox getUnixOwnerReadCheckBox(TPlatformsPropertySheet ins){
        return ins.unixOwnerReadCheckBox;
    }

    public static DesignerCheckBox getUnixOwnerExecuteCheckBox(TPlatformsPropertySheet ins){
        return ins.unixOwnerExecuteCheckBox;
    }

    public static DesignerCheckBox getUnixGroupReadCheckBox(TPlatformsPropertySheet ins){
        return ins.unixGroupReadCheckBox;
    }

    public static DesignerCheckBox getUnixGroupWriteCheckBox(TPlatformsPropertySheet ins){
        return ins.unixGroupWriteCheckBox;
    }

    public static DesignerCheckBox getUnixGroupExecuteCheckBox(TPlatformsPropertySheet ins){
        return ins.unixGroupExecuteCheckBox;
    }

    public static DesignerCheckBox getUnixOtherReadCheckBox(TPlatformsPropertySheet ins){
        return ins.unixOtherReadCheckBox;
    }

    public static DesignerCheckBox getUnixOtherWriteCheckBox(TPlatformsPropertySheet ins){
        return ins.unixOtherWriteCheckBox;
    }

    public static DesignerCheckBox getUnixOtherExecuteCheckBox(TPlatformsPropertySheet ins){
        return ins.unixOtherExecuteCheckBox;
    }

    public static Object getUnixPermissionsTarget(TPlatformsPropertySheet ins){
        return ((TaskCustomizer) ins).customizedObject;
    }

    public static DesignerComboBox getRpmEnabledCombo(TPlatformsPropertySheet ins){
        return ins.rpmEnabledCombo;
    }

    public static DesignerButton getRpmConfigureButton(TPlatformsPropertySheet ins){
        return ins.rpmConfigureButton;
    }

    public static RPMSpecCustomizer getRpmSpecCustomizer(TPlatformsPropertySheet ins){
        return ins.rpmSpecCustomizer;
    }

    public static DesignerDialog getRpmSpecDialog(TPlatformsPropertySheet ins){
        return ins.rpmSpecDialog;
    }

    public static DesignerComboBox getAixEntryCombo(TPlatformsPropertySheet ins){
        return ins.aixEntryCombo;
    }

    public static AIXEntryController getAixEntryController(TPlatformsPropertySheet ins){
        return ins.aixEntryController;
    }

    public static DesignerButton getAixEntryButton(TPlatformsPropertySheet ins){
        return ins.aixEntryButton;
    }

    public static DesignerCheckBox getUnixEnablePermissionsCheckBox(TPlatformsPropertySheet ins){
        return ins.unixEnablePermissionsCheckBox;
    }

    public static DesignerLabel getUnixReadLabel(TPlatformsPropertySheet ins){
        return ins.unixReadLabel;
    }

    public static DesignerLabel getUnixWriteLabel(TPlatformsPropertySheet ins){
        return ins.unixWriteLabel;
    }

    public static DesignerLabel getUnixExecuteLabel(TPlatformsPropertySheet ins){
        return ins.unixExecuteLabel;
    }

    public static DesignerLabel getUnixOwnerLabel(TPlatformsPropertySheet ins){
        return ins.unixOwnerLabel;
    }

    public static DesignerLabel getUnixGroupLabel(TPlatformsPropertySheet ins){
        return ins.unixGroupLabel;
    }

    public static DesignerLabel getUnixOtherLabel(TPlatformsPropertySheet ins){
        return ins.unixOtherLabel;
    }

    public static Object getPermissionsTarget(TPlatformsPropertySheet ins){
        return ((TaskCustomizer) ins).customizedObject;
    }

    public static DesignerComboBox getPureJavaFollowCombo(TPlatformsPropertySheet ins){
        return ins.pureJavaFollowCombo;
    }

    public static DesignerComboBox getPureJavaInstallerUIModeCombo(TPlatformsPropertySheet ins){
        return ins.pureJavaInstallerUIModeCombo;
    }

    public static DesignerComboBox getPureJavaUninstallerUIModeCombo(TPlatformsPropertySheet ins){
        return ins.pureJavaUninstallerUIModeCombo;
    }

    public static DesignerComboBox getRairEnabledCombo(TPlatformsPropertySheet ins){
        return ins.rairEnabledCombo;
    }

    public static JZGMagicFolderComboBox getWinShortcutFolderCombo(TPlatformsPropertySheet ins){
        return ins.winShortcutFolderCombo;
    }

    public static JZGMagicFolderComboBox getWinInstallFolderCombo(TPlatformsPropertySheet ins){
        return ins.winInstallFolderCombo;
    }

    public static JZGMagicFolderComboBox getMacAliasFolderCombo(TPlatformsPropertySheet ins){
        return ins.macAliasFolderCombo;
    }

    public static JZGMagicFolderComboBox getMacInstallFolderCombo(TPlatformsPropertySheet ins){
        return ins.macInstallFolderCombo;
    }

    public static DesignerComboBox getJavaVmCombo(TPlatformsPropertySheet ins){
        return ins.javaVmCombo;
    }

    public static DesignerComboBox getWinExecutionLevelCombo(TPlatformsPropertySheet ins){
        return ins.winExecutionLevelCombo;
    }

    public static DesignerComboBox getMacAdminLoginCombo(TPlatformsPropertySheet ins){
        return ins.macAdminLoginCombo;
    }

    public static DesignerComboBox getMacAlwaysShowGuiCombo(TPlatformsPropertySheet ins){
        return ins.macAlwaysShowGuiCombo;
    }

    public static JZGMagicFolderComboBox getUnixLinkFolderCombo(TPlatformsPropertySheet ins){
        return ins.unixLinkFolderCombo;
    }

    public static JZGMagicFolderComboBox getUnixInstallFolderCombo(TPlatformsPropertySheet ins){
        return ins.unixInstallFolderCombo;
    }

    /**
     * Returns true when an empty text field was found, after showing the matching message.
     */
    public static boolean validateRpmSpecFields(TPlatformsPropertySheet ins, Component[] comps, boolean cancelPressed){
        return ins.checkRpmFields(comps, cancelPressed);
    }

}
