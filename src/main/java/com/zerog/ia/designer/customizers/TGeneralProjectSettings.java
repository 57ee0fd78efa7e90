/*
 * Builds and drives the designer page for general project settings. It is a property table with
 * six groups: project, product, vendor, file settings, software tag and logs. Each row holds a
 * text item or a small panel of combos, fields, check boxes and buttons. createUI must run first:
 * it makes three shared listeners, then every control panel, then the table rows that embed those
 * panels. setup copies values from the installer, its InstallerInfoData,
 * SoftwareIdentificationTag, BuildSettings and maintenance-mode configuration into the controls
 * and recomputes which controls are enabled. From then on the listeners find the event source and
 * push each edit back through propertyChange.
 */
package com.zerog.ia.designer.customizers;

import com.zerog.ia.designer.DesignerHost;
import com.zerog.ia.designer.TaskCustomizer;
import com.zerog.ia.designer.build.BuildSettings;
import com.zerog.ia.designer.gui.zgbutton.ZGTaskButton;
import com.zerog.ia.designer.util.DesignerUtil;
import com.zerog.ia.installer.Installer;
import com.zerog.ia.installer.MaintModeConfiguration;
import com.zerog.ia.installer.SoftwareIdentificationTag;
import com.zerog.ia.installer.util.BuildTimeVariableManager;
import com.zerog.ia.installer.util.InstallerInfoData;
import com.zerog.ia.installer.util.Preferences;
import com.zerog.ia.installer.util.ZGPathManager;
import com.zerog.registry.UUID;
import com.zerog.util.IAResourceBundle;

import java.awt.Component;
import java.awt.FontMetrics;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Vector;

import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import unnamed.TextWrapper;
import unnamed.FileChooser;
import unnamed.CalendarChooser;
import unnamed.PropertyGroup;
import unnamed.PropertyTable;
import unnamed.PropertyItem;
import unnamed.PropertyItemFactory;
import unnamed.Features;
import unnamed.ColorUtil;
import unnamed.TextListener;
import unnamed.TextEvent;
import unnamed.ComponentUtil;
import unnamed.GridConstants;
import unnamed.RadioButton;
import unnamed.ActionButton;
import unnamed.ComboBox;
import unnamed.DialogFrame;
import unnamed.FormPanel;
import unnamed.LayoutPanel;
import unnamed.InfoLabel;
import unnamed.OptionCheckBox;
import unnamed.WarningDialog;
import unnamed.NoteArea;
import unnamed.InputField;

/**
 * Relies on TaskCustomizer for getInstaller, getProjectObject, propertyChange, showWarning,
 * designerHost and the grid-style add used to place the table. Every method here assumes
 * getInstaller already returns the open project, so nothing runs before the host has bound a
 * project to this customizer.
 */
public class TGeneralProjectSettings extends TaskCustomizer
{
    private Vector vectorOne;
    private Vector vectorTwo;
    private Vector vectorThree;
    /**
     * yesText and noText label item 0 and item 1 of every yes/no combo on this page. The handlers
     * read only the selected index, never the text, so the order must stay yes first and no
     * second, or every stored flag would flip.
     */
    private String yesText;
    private String noText;
    /**
     * Created inside createUI just before prepareTableData, which adds its groups to it, so it is
     * null until createUI runs and setup must not be called earlier.
     */
    private PropertyTable propertyTable;
    private PropertyItem installerTitleField;
    private PropertyItem installerNameField;
    private PropertyItem productNameField;
    private PropertyItem saveLocationField;
    private PropertyItem buildLocationField;
    private PropertyItem lastSavedField;
    private PropertyItem lastBuiltField;
    private PropertyItem responseFileField;
    private PropertyItem notUpdateGlobalRegistryField;
    private PropertyItem multipleLaunchField;
    private PropertyItem cancelButtonField;
    private PropertyGroup projectInfoGroup;
    private PropertyGroup softwareTagGroup;
    private PropertyGroup logSettingsGroup;
    private PropertyGroup productInfoGroup;
    private PropertyGroup vendorInfoGroup;
    /**
     * warningDialog holds the installer-name compatibility warning while it is built and shown; it
     * is non-null from creation until the worker thread clears it. A non-null value blocks a
     * second dialog from being built.
     */
    private WarningDialog warningDialog;
    /**
     * Set true by the worker thread once the installer-name warning has been dismissed, so this
     * customizer instance never shows that warning again, whatever the preference says afterwards.
     */
    private boolean warningDone;
    /**
     * True from the moment the warning thread starts until the dialog returns, so further
     * keystrokes while the dialog is up do not start another one.
     */
    private boolean warningActive;
    private boolean unusedFlagOne;
    private boolean unusedFlagTwo;
    /**
     * The three listeners are each a single object shared by many controls; their handlers tell
     * the controls apart by comparing the event source, so each new control must be added both
     * here and to the matching branch.
     */
    private TextListener textListener;
    private ActionListener actionListener;
    private ItemListener itemListener;
    private LayoutPanel buildLocationPanel;
    private InputField buildLocationText;
    private ActionButton buildLocationBrowse;
    private JButton buildLocationDefaultButton;
    private LayoutPanel responseFilePanel;
    private ComboBox responseFileCombo;
    private LayoutPanel multipleLaunchPanel;
    private ComboBox multipleLaunchCombo;
    private LayoutPanel cancelButtonPanel;
    private ComboBox cancelButtonCombo;
    private LayoutPanel registryUpdatePanel;
    private ComboBox registryUpdateCombo;
    private PropertyItem swidRequiredField;
    private PropertyItem entitlementField;
    private PropertyItem softwareProductIdField;
    private PropertyItem softwareUniqueIdField;
    private PropertyItem tagCreatorNameField;
    private PropertyItem tagCreatorRegidField;
    private PropertyItem softwareCreatorNameField;
    private PropertyItem softwareCreatorRegidField;
    private PropertyItem softwareLicensorNameField;
    private PropertyItem softwareLicensorRegidField;
    private LayoutPanel swidRequiredPanel;
    private ComboBox swidRequiredCombo;
    private LayoutPanel uniqueIdPanel;
    private InputField uniqueIdText;
    private ActionButton generateUidButton;
    private LayoutPanel tagCreatorNamePanel;
    private InputField tagCreatorNameText;
    private OptionCheckBox tagCreatorNameCheck;
    private LayoutPanel softwareCreatorNamePanel;
    private InputField softwareCreatorNameText;
    private OptionCheckBox softwareCreatorNameCheck;
    private LayoutPanel softwareCreatorRegidPanel;
    private InputField softwareCreatorRegidText;
    private OptionCheckBox softwareCreatorIdCheck;
    private LayoutPanel softwareLicensorNamePanel;
    private InputField softwareLicensorNameText;
    private OptionCheckBox softwareLicensorNameCheck;
    private LayoutPanel softwareLicensorRegidPanel;
    private InputField softwareLicensorRegidText;
    private OptionCheckBox softwareLicensorIdCheck;
    private PropertyItem installLogPathField;
    private PropertyItem logEnabledField;
    private PropertyItem addLogPathField;
    private PropertyItem repairLogPathField;
    private PropertyItem removeLogPathField;
    private PropertyItem uninstallLogPathField;
    private PropertyItem installLogFormatField;
    private PropertyItem uninstallAllLogsField;
    private PropertyItem debugOutputField;
    private PropertyItem stderrRedirectField;
    private PropertyItem stdoutRedirectField;
    private LayoutPanel logEnabledPanel;
    private ComboBox logEnabledCombo;
    private JButton resetPathsButton;
    private LayoutPanel installLogPanel;
    private InputField installLogText;
    private OptionCheckBox installLogCheck;
    private LayoutPanel addLogPanel;
    private InputField addLogText;
    private OptionCheckBox addLogCheck;
    private LayoutPanel repairLogPanel;
    private InputField repairLogText;
    private OptionCheckBox repairLogCheck;
    private LayoutPanel removeLogPanel;
    private InputField removeLogText;
    private OptionCheckBox removeLogCheck;
    private LayoutPanel uninstallLogPanel;
    private InputField uninstallLogText;
    private OptionCheckBox uninstallLogCheck;
    private LayoutPanel logFormatPanel;
    private ComboBox logFormatCombo;
    private ButtonGroup buttonGroup;
    private LayoutPanel uninstallAllLogsPanel;
    private ComboBox uninstallAllLogsCombo;
    private LayoutPanel stdErrPanel;
    private ComboBox stdErrCombo;
    private LayoutPanel stderrRedirectPanel;
    private InputField stderrRedirectText;
    private LayoutPanel stdoutRedirectPanel;
    private InputField stdoutRedirectText;
    private PropertyItem productIdField;
    private PropertyItem productVersionField;
    private PropertyItem productUrlField;
    private PropertyItem supportUrlField;
    private PropertyItem productDescriptionField;
    private PropertyItem vendorNameField;
    private PropertyItem vendorIdField;
    private PropertyItem vendorUrlField;
    private PropertyItem emailField;
    private PropertyItem saveDefaultsField;
    private PropertyGroup fileSettingsGroup;
    private LayoutPanel productIdPanel;
    private InputField productIdText;
    private ActionButton generateProductIdButton;
    private LayoutPanel versionPanel;
    private InputField majorVersionText;
    private InputField minorVersionText;
    private InputField revisionVersionText;
    private InputField subRevisionVersionText;
    private InfoLabel majorMinorDot;
    private InfoLabel minorRevisionDot;
    private InfoLabel revisionSubDot;
    private LayoutPanel copyrightPanel;
    private InputField copyrightText;
    private LayoutPanel productDescriptionPanel;
    private InputField productDescriptionText;
    private ActionButton productDescriptionButton;
    private InfoLabel productDescriptionLabel;
    private LayoutPanel vendorIdPanel;
    private InputField vendorIdText;
    private ActionButton generateVendorIdButton;
    private LayoutPanel saveDefaultsPanel;
    private ActionButton saveDefaultsButton;
    private PropertyItem inuseFileField;
    private LayoutPanel inuseFilePanel;
    private ComboBox inuseFileCombo;
    private PropertyItem defaultFileOverwriteField;
    private LayoutPanel fileOverwritePanel;
    /**
     * Combined chooser for the default file-overwrite behaviour; it reports through the shared
     * item listener, which stores its selected kind as defaultTargetCheckKind.
     */
    private TargetCheckChooser targetCheckChooser;
    private LayoutPanel fileModificationPanel;
    private InputField fileModificationText;
    private ActionButton fileModificationBrowse;
    private PropertyItem fileModificationField;
    /**
     * Both dateFormat and calendarChooser are created by initFileModificationDisplay during setup,
     * so they stay null until setup has run and the file-modification dialog depends on that
     * order.
     */
    private SimpleDateFormat dateFormat;
    private CalendarChooser calendarChooser;
    
    /**
     * The yes/no labels are loaded here, before createUI, because the create*Control methods
     * called from createUI add them as combo items. The flags start false, so the installer-name
     * warning is not marked as showing.
     */
    public TGeneralProjectSettings(final ZGTaskButton zgTaskButton, final DesignerHost designerHost) {
        super(zgTaskButton, designerHost);
        this.vectorOne = new Vector();
        this.vectorTwo = new Vector();
        this.vectorThree = new Vector();
        this.yesText = IAResourceBundle.getValue("Designer.PropertySheeet.yesOption");
        this.noText = IAResourceBundle.getValue("Designer.PropertySheeet.noOption");
        this.warningActive = false;
        this.unusedFlagOne = false;
        this.unusedFlagTwo = false;
        this.buttonGroup = new ButtonGroup();
    }
    
    @Override
    public void createUI() {
        // Listeners come first because every create*Control method registers this.textListener,
        // this.actionListener or this.itemListener on its widgets; building a control before its
        // listener exists would register a null listener and its edits would never reach the
        // model.
        this.createTextListener();
        this.createActionListeners();
        this.createItemListeners();
        // Every panel must exist before prepareTableData, since component rows wrap these panels
        // and a null panel would give an empty row.
        this.createBuildLocationControl();
        this.createResponseFileControl();
        this.createMultipleLaunchControl();
        this.createCancelButtonControl();
        this.createRegistryUpdateControl();
        this.createUidControl();
        this.createTagCreatorNameControl();
        this.createSwidRequiredControl();
        this.createSoftwareCreatorNameControl();
        this.createSoftwareCreatorRegidControl();
        this.createSoftwareLicensorNameControl();
        this.createSoftwareLicensorRegidControl();
        this.createLogEnableControl();
        this.createInstallLogControl();
        this.createAddLogControl();
        this.createRepairLogControl();
        this.createRemoveLogControl();
        this.createUninstallLogControl();
        this.createLogFormatControl();
        this.createUninstallAllLogsControl();
        this.createStdErrControl();
        this.createStderrRedirectControl();
        this.createStdoutRedirectControl();
        this.createProductIdControl();
        this.createVersionControl();
        this.createProductDescriptionControl();
        this.createCopyrightControl();
        this.createVendorIdControl();
        this.createSaveDefaultsControl();
        this.createInuseFileControl();
        this.createTargetCheckControl();
        this.createFileModificationControl();
        // The table is created only now, after all panels, and before prepareTableData, which
        // needs it to add the six groups.
        this.propertyTable = new PropertyTable();
        this.prepareTableData();
        // The table is the customizer's only direct child, placed at grid cell 0,0 with weights of
        // 1.0 in both directions, so it takes all the space the customizer gets.
        this.add(this.propertyTable, 0, 0, 1, 1, 1, new Insets(2, 2, 0, 2), 17, 1.0, 1.0);
    }
    
    /**
     * Index 0 (yes) means the global registry is updated. The action listener therefore stores the
     * inverse flag: index 0 writes notUpdateGlobalRegistry false and index 1 writes true, and
     * setup reads it back the same inverted way.
     */
    private void createRegistryUpdateControl() {
        this.registryUpdatePanel = new LayoutPanel();
        (this.registryUpdateCombo = new ComboBox()).addItem(this.yesText);
        this.registryUpdateCombo.addItem(this.noText);
        this.registryUpdateCombo.addActionListener(this.actionListener);
        this.registryUpdatePanel.add(this.registryUpdateCombo, 0, 0, 1, 1, 2, new Insets(0, 0, 0, 0), 17, 1.0, 1.0);
    }
    
    /**
     * The mapping here is inverted: index 0 (yes) stores cancelButtonEnabledDuringInstall false
     * and index 1 (no) stores true. setup selects index 0 when the installer reports the cancel
     * button as not enabled, so both directions agree.
     */
    private void createCancelButtonControl() {
        this.cancelButtonPanel = new LayoutPanel();
        (this.cancelButtonCombo = new ComboBox()).addItem(this.yesText);
        this.cancelButtonCombo.addItem(this.noText);
        this.cancelButtonCombo.addActionListener(this.actionListener);
        this.cancelButtonPanel.add(this.cancelButtonCombo, 0, 0, 1, 1, 2, new Insets(0, 0, 0, 0), 17, 1.0, 1.0);
    }
    
    /**
     * Index 0 stores multipleLaunch true and index 1 stores false; setup selects the index from
     * isMultipleLaunch with the same mapping.
     */
    private void createMultipleLaunchControl() {
        this.multipleLaunchPanel = new LayoutPanel();
        (this.multipleLaunchCombo = new ComboBox()).addItem(this.yesText);
        this.multipleLaunchCombo.addItem(this.noText);
        this.multipleLaunchCombo.addActionListener(this.actionListener);
        this.multipleLaunchPanel.add(this.multipleLaunchCombo, 0, 0, 1, 1, 2, new Insets(0, 0, 0, 0), 17, 1.0, 1.0);
    }
    
    /**
     * Direct mapping: index 0 stores responseFileEnabled true, index 1 false, and setup selects
     * the index from getResponseFileEnabled.
     */
    private void createResponseFileControl() {
        this.responseFilePanel = new LayoutPanel();
        (this.responseFileCombo = new ComboBox()).addItem(this.yesText);
        this.responseFileCombo.addItem(this.noText);
        this.responseFileCombo.addActionListener(this.actionListener);
        this.responseFilePanel.add(this.responseFileCombo, 0, 0, 1, 1, 2, new Insets(0, 0, 0, 0), 17, 1.0, 1.0);
    }
    
    /**
     * The chooser reports changes as item events, which the shared item listener turns into a
     * defaultTargetCheckKind integer on the installer; fileSettingsSetup sets its selection from
     * the same property.
     */
    private void createTargetCheckControl() {
        (this.targetCheckChooser = new TargetCheckChooser(true)).addItemListener(this.itemListener);
        (this.fileOverwritePanel = new LayoutPanel()).add(this.targetCheckChooser, 0, 0, 1, 1, 2, new Insets(0, 0, 0, 0), 17, 1.0, 1.0);
    }
    
    /**
     * Index 0 stores neverReboots false and index 1 stores true; fileSettingsSetup reads
     * getNeverReboots back with the same inversion, so yes corresponds to a project that may
     * reboot.
     */
    private void createInuseFileControl() {
        this.inuseFilePanel = new LayoutPanel();
        (this.inuseFileCombo = new ComboBox()).addItem(this.yesText);
        this.inuseFileCombo.addItem(this.noText);
        this.inuseFileCombo.addActionListener(this.actionListener);
        this.inuseFilePanel.add(this.inuseFileCombo, 0, 0, 1, 1, 2, new Insets(0, 0, 0, 0), 17, 1.0, 1.0);
    }
    
    private void createCopyrightControl() {
        this.copyrightPanel = new LayoutPanel();
        (this.copyrightText = new InputField()).setEditable(true);
        this.copyrightText.addTextListener(this.textListener);
        this.copyrightPanel.add(this.copyrightText, 0, 0, 1, 1, 2, new Insets(0, 0, 0, 0), 17, 1.0, 0.0);
    }
    
    /**
     * Four narrow fields for major, minor, revision and sub-revision, separated by dot labels and
     * placed in grid columns 0 to 6. Each field feeds the text listener, which parses its text as
     * an Integer; an empty major field means 1 and an empty minor, revision or sub-revision field
     * means 0.
     */
    private void createVersionControl() {
        this.versionPanel = new LayoutPanel();
        (this.majorVersionText = new InputField(4)).setSelectAllOnFocus(true);
        this.majorVersionText.setHorizontalAlignment(4);
        this.majorVersionText.setEditable(true);
        (this.minorVersionText = new InputField(4)).setEditable(true);
        this.minorVersionText.setSelectAllOnFocus(true);
        this.minorVersionText.setHorizontalAlignment(4);
        (this.revisionVersionText = new InputField(4)).setEditable(true);
        this.revisionVersionText.setSelectAllOnFocus(true);
        this.revisionVersionText.setHorizontalAlignment(4);
        (this.subRevisionVersionText = new InputField(4)).setEditable(true);
        this.subRevisionVersionText.setSelectAllOnFocus(true);
        this.subRevisionVersionText.setHorizontalAlignment(4);
        this.majorMinorDot = new InfoLabel(".");
        this.minorRevisionDot = new InfoLabel(".");
        this.revisionSubDot = new InfoLabel(".");
        // All four parts share the text listener, which tells them apart by source and writes
        // productVersionMajor, productVersionMinor, productVersionRevision or
        // productVersionSubRevision.
        this.majorVersionText.addTextListener(this.textListener);
        this.minorVersionText.addTextListener(this.textListener);
        this.revisionVersionText.addTextListener(this.textListener);
        this.subRevisionVersionText.addTextListener(this.textListener);
        this.versionPanel.add(this.majorVersionText, 0, 0, 1, 1, 0, new Insets(0, 0, 0, 0), 17, 0.0, 0.0);
        this.versionPanel.add(this.majorMinorDot, 1, 0, 1, 1, 0, new Insets(0, 0, 0, 0), 13, 0.0, 0.0);
        this.versionPanel.add(this.minorVersionText, 2, 0, 1, 1, 0, new Insets(0, 0, 0, 0), 13, 0.0, 0.0);
        this.versionPanel.add(this.minorRevisionDot, 3, 0, 1, 1, 0, new Insets(0, 0, 0, 0), 13, 0.0, 0.0);
        this.versionPanel.add(this.revisionVersionText, 4, 0, 1, 1, 0, new Insets(0, 0, 0, 0), 13, 0.0, 0.0);
        this.versionPanel.add(this.revisionSubDot, 5, 0, 1, 1, 0, new Insets(0, 0, 0, 0), 13, 0.0, 0.0);
        this.versionPanel.add(this.subRevisionVersionText, 6, 0, 1, 1, 0, new Insets(0, 0, 0, 0), 17, 1.0, 1.0);
    }
    
    /**
     * The product id can be typed as a UUID string or replaced with the {...} button. Typing is
     * checked for length and parsed before storing; the button generates a UUID and stores it
     * directly. Both routes end in a propertyChange on productID.
     */
    private void createProductIdControl() {
        this.productIdPanel = new LayoutPanel();
        (this.productIdText = new InputField()).setEditable(true);
        (this.generateProductIdButton = new ActionButton("{...}")).setFocusable(true);
        this.generateProductIdButton.requestFocus(true);
        this.generateProductIdButton.requestFocus();
        this.generateProductIdButton.setMargin(new Insets(2, 2, 2, 2));
        this.generateProductIdButton.setToolTipText(IAResourceBundle.getValue("Designer.Customizer.TInstallerInfo.generateProdctID"));
        this.productIdPanel.setFocusable(true);
        this.productIdPanel.requestFocus();
        this.productIdPanel.requestFocus(true);
        // The button goes to the action listener and the field to the text listener, so the two
        // paths to productID are handled in different handlers.
        this.generateProductIdButton.addActionListener(this.actionListener);
        this.productIdText.addTextListener(this.textListener);
        this.productIdPanel.add(this.productIdText, 0, 0, 1, 1, 2, new Insets(0, 0, 0, 2), 17, 1.0, 1.0);
        this.productIdPanel.add(this.generateProductIdButton, 1, 0, 1, 1, 0, new Insets(0, 0, 0, 0), 13, 0.0, 0.0);
    }
    
    /**
     * The one-line field shows the description and gets a wrapped HTML tooltip. The ... button
     * opens the multi-line editor dialog, which is how the description actually changes, because
     * the text listener resets this field to the stored value.
     */
    private void createProductDescriptionControl() {
        this.productDescriptionPanel = new LayoutPanel();
        (this.productDescriptionText = new InputField()).setEditable(true);
        (this.productDescriptionButton = new ActionButton("...")).setFocusable(true);
        this.productDescriptionButton.setMargin(new Insets(2, 2, 2, 2));
        this.productDescriptionButton.setToolTipText("View / Edit");
        this.productDescriptionButton.addActionListener(this.actionListener);
        // Text changes here reach the productDescription branch of the text listener, which
        // restores the stored description before storing it again.
        this.productDescriptionText.addTextListener(this.textListener);
        this.productDescriptionPanel.add(this.productDescriptionText, 0, 0, 1, 1, 2, new Insets(0, 0, 0, 2), 17, 1.0, 1.0);
        this.productDescriptionPanel.add(this.productDescriptionButton, 1, 0, 1, 1, 0, new Insets(0, 0, 0, 0), 13, 0.0, 0.0);
    }
    
    /**
     * Same pattern as the product id: the field accepts a typed 36-character UUID, and the {...}
     * button generates one and stores it as vendorID at once.
     */
    private void createVendorIdControl() {
        this.vendorIdPanel = new LayoutPanel();
        (this.vendorIdText = new InputField()).setEditable(true);
        (this.generateVendorIdButton = new ActionButton("{...}")).setFocusable(true);
        this.generateVendorIdButton.setMargin(new Insets(2, 2, 2, 2));
        this.generateVendorIdButton.setToolTipText(IAResourceBundle.getValue("Designer.Customizer.TInstallerInfo.generateVendorID"));
        this.generateVendorIdButton.addActionListener(this.actionListener);
        this.vendorIdText.addTextListener(this.textListener);
        this.vendorIdPanel.add(this.vendorIdText, 0, 0, 1, 1, 2, new Insets(0, 0, 0, 2), 17, 1.0, 1.0);
        this.vendorIdPanel.add(this.generateVendorIdButton, 1, 0, 1, 1, 0, new Insets(0, 0, 0, 0), 13, 0.0, 0.0);
    }
    
    /**
     * Its action copies the current vendor name, id, homepage and email from InstallerInfoData
     * into preferences under project.defaults.vendor.* keys; nothing in the project itself
     * changes.
     */
    private void createSaveDefaultsControl() {
        this.saveDefaultsPanel = new LayoutPanel();
        (this.saveDefaultsButton = new ActionButton(IAResourceBundle.getValue("Designer.Customizer.TInstallerInfo.saveAsDefaults"))).setFocusable(true);
        this.saveDefaultsButton.setMargin(new Insets(2, 2, 2, 2));
        this.saveDefaultsButton.addActionListener(this.actionListener);
        this.saveDefaultsPanel.add(this.saveDefaultsButton, 0, 0, 1, 1, 2, new Insets(0, 2, 0, 2), 17, 1.0, 1.0);
    }
    
    /**
     * The combo turns logging on (index 0) or off (index 1). The icon button next to it asks for
     * confirmation, then applies DesignerUtil.setLogSettings to the installer and re-runs setup.
     * Both logSettingsSetup and updateLogControlsEnabled enable that button only while logging is
     * on.
     */
    private void createLogEnableControl() {
        this.logEnabledPanel = new LayoutPanel();
        (this.logEnabledCombo = new ComboBox()).addItem(this.yesText);
        this.logEnabledCombo.addItem(this.noText);
        this.logEnabledCombo.addActionListener(this.actionListener);
        this.logEnabledCombo.setToolTipText(IAResourceBundle.getValue("Designer.Customizer.TInstaller.logs.enable"));
        (this.resetPathsButton = new JButton(new ImageIcon(ComponentUtil.getResourceUrl("com/zerog/ia/designer/images/defaultButtonIcon.png")))).setMargin(new Insets(2, 2, 2, 2));
        // The button shows only an icon, so this tooltip is its only visible description;
        // setFocusPainted and setContentAreaFilled false below draw it as a bare icon.
        this.resetPathsButton.setToolTipText("Reset Default Paths");
        this.resetPathsButton.setFocusPainted(false);
        this.resetPathsButton.setContentAreaFilled(false);
        this.resetPathsButton.addActionListener(this.actionListener);
        this.logEnabledPanel.add(this.logEnabledCombo, 0, 0, 1, 1, 2, new Insets(0, 0, 0, 0), 17, 1.0, 1.0);
        this.logEnabledPanel.add(this.resetPathsButton, 1, 0, 1, 1, 0, new Insets(0, 0, 0, 0), 17, 0.0, 0.0);
    }
    
    /**
     * The stdout target is stored in BuildSettings as stdoutRedirect. updateLogControlsEnabled
     * makes it read-only when logging is on and stdErrEnabled is true.
     */
    private void createStdoutRedirectControl() {
        this.stdoutRedirectPanel = new LayoutPanel();
        this.stdoutRedirectText = new InputField();
        this.stdoutRedirectText.setEditable(true);
        this.stdoutRedirectText.addTextListener(this.textListener);
        this.stdoutRedirectPanel.add(this.stdoutRedirectText, 1, 0, 1, 1, 2, new Insets(0, 0, 0, 0), 17, 1.0, 1.0);
    }
    
    /**
     * Counterpart of the stdout field, stored as stderrRedirect in BuildSettings and governed by
     * the same editability rule.
     */
    private void createStderrRedirectControl() {
        this.stderrRedirectPanel = new LayoutPanel();
        this.stderrRedirectText = new InputField();
        this.stderrRedirectText.setEditable(true);
        this.stderrRedirectText.addTextListener(this.textListener);
        this.stderrRedirectPanel.add(this.stderrRedirectText, 1, 0, 1, 1, 2, new Insets(0, 0, 0, 0), 17, 1.0, 1.0);
    }
    
    /**
     * Index 0 stores stdErrEnabled true and index 1 false. The combo is enabled only while logging
     * is on and at least one log is selected, and its value in turn decides whether the redirect
     * fields are editable.
     */
    private void createStdErrControl() {
        this.stdErrPanel = new LayoutPanel();
        (this.stdErrCombo = new ComboBox()).addItem(this.yesText);
        this.stdErrCombo.addItem(this.noText);
        this.stdErrCombo.addActionListener(this.actionListener);
        this.stdErrPanel.add(this.stdErrCombo, 0, 0, 1, 1, 2, new Insets(0, 0, 0, 0), 17, 1.0, 1.0);
    }
    
    /**
     * Index 0 stores true and index 1 false. The property name depends on the project's source
     * script major version, in both logSettingsSetup and the action listener; it is
     * installLogUninstall below 12 and uninstallAllLogsEnabled from 12 on.
     */
    private void createUninstallAllLogsControl() {
        this.uninstallAllLogsPanel = new LayoutPanel();
        (this.uninstallAllLogsCombo = new ComboBox()).addItem(this.yesText);
        this.uninstallAllLogsCombo.addItem(this.noText);
        this.uninstallAllLogsCombo.addActionListener(this.actionListener);
        this.uninstallAllLogsPanel.add(this.uninstallAllLogsCombo, 0, 0, 1, 1, 2, new Insets(0, 0, 0, 0), 17, 1.0, 1.0);
    }
    
    /**
     * Item 0 is plain text and item 1 is XML. The item listener stores them as installLogFormat 1
     * and 0 respectively, so list position and stored code run in opposite directions. The combo
     * uses an item listener rather than the action listener.
     */
    private void createLogFormatControl() {
        this.logFormatPanel = new LayoutPanel();
        (this.logFormatCombo = new ComboBox()).addItem(IAResourceBundle.getValue("Designer.Customizer.TProjInfo.plaintTextFormat"));
        this.logFormatCombo.addItem(IAResourceBundle.getValue("Designer.Customizer.TProjInfo.xmlFormat"));
        // Selecting an item programmatically, as logSettingsSetup and updateLogControlsEnabled do
        // with selectItem, can also fire this listener and store the same code again.
        this.logFormatCombo.addItemListener(this.itemListener);
        this.logFormatPanel.add(this.logFormatCombo, 0, 0, 1, 1, 1, new Insets(0, 0, 0, 0), 17, 1.0, 1.0);
    }
    
    /**
     * The uninstall log row: the check box in column 0 decides whether an uninstall log is
     * written, and the path field beside it is editable only while that box is checked and logging
     * is on. Unlike add, repair and remove, it has no maintenance-mode condition.
     */
    private void createUninstallLogControl() {
        this.uninstallLogPanel = new LayoutPanel();
        (this.uninstallLogText = new InputField()).setEditable(true);
        // The check box caption is a single space; its meaning is carried by the tooltip set next.
        this.uninstallLogCheck = new OptionCheckBox(IAResourceBundle.getValue(" "), false);
        this.uninstallLogCheck.setToolTipText(IAResourceBundle.getValue("Designer.Customizer.TInstaller.logs.uninstall"));
        // The check stores uninstallLogEnabled and then recomputes all log controls, since the
        // uninstall-all and stderr combos depend on whether any log is on.
        this.uninstallLogCheck.addActionListener(this.actionListener);
        this.uninstallLogText.addTextListener(this.textListener);
        this.uninstallLogPanel.add(this.uninstallLogCheck, 0, 0, 1, 1, 0, new Insets(0, 0, 0, 0), 17, 0.0, 0.0);
        this.uninstallLogPanel.add(this.uninstallLogText, 1, 0, 1, 1, 2, new Insets(0, 2, 0, 2), 17, 1.0, 1.0);
    }
    
    /**
     * The remove log row: the check box is enabled only while logging is on, maintenance-mode
     * support is on and the remove-features option is on. The path is editable only when the box
     * is also checked.
     */
    private void createRemoveLogControl() {
        this.removeLogPanel = new LayoutPanel();
        (this.removeLogText = new InputField()).setEditable(true);
        this.removeLogCheck = new OptionCheckBox(IAResourceBundle.getValue(" "), false);
        this.removeLogCheck.setToolTipText(IAResourceBundle.getValue("Designer.Customizer.TInstaller.logs.remove"));
        this.removeLogCheck.addActionListener(this.actionListener);
        this.removeLogText.addTextListener(this.textListener);
        this.removeLogPanel.add(this.removeLogCheck, 0, 0, 1, 1, 0, new Insets(0, 0, 0, 0), 17, 0.0, 0.0);
        this.removeLogPanel.add(this.removeLogText, 1, 0, 1, 1, 2, new Insets(0, 2, 0, 2), 17, 1.0, 1.0);
    }
    
    /**
     * The repair log row follows the remove pattern but depends on the repair-installs maintenance
     * option instead of remove-features.
     */
    private void createRepairLogControl() {
        this.repairLogPanel = new LayoutPanel();
        (this.repairLogText = new InputField()).setEditable(true);
        this.repairLogCheck = new OptionCheckBox(IAResourceBundle.getValue(" "), false);
        this.repairLogCheck.setToolTipText(IAResourceBundle.getValue("Designer.Customizer.TInstaller.logs.repair"));
        this.repairLogCheck.addActionListener(this.actionListener);
        this.repairLogText.addTextListener(this.textListener);
        this.repairLogPanel.add(this.repairLogCheck, 0, 0, 1, 1, 0, new Insets(0, 0, 0, 0), 17, 0.0, 0.0);
        this.repairLogPanel.add(this.repairLogText, 1, 0, 1, 1, 2, new Insets(0, 2, 0, 2), 17, 1.0, 1.0);
    }
    
    /**
     * The add log row depends on the add-features maintenance option, plus logging and
     * maintenance-mode support, as the other maintenance logs do.
     */
    private void createAddLogControl() {
        this.addLogPanel = new LayoutPanel();
        (this.addLogText = new InputField()).setEditable(true);
        this.addLogCheck = new OptionCheckBox(IAResourceBundle.getValue(" "), false);
        this.addLogCheck.setToolTipText(IAResourceBundle.getValue("Designer.Customizer.TInstaller.logs.add"));
        this.addLogCheck.addActionListener(this.actionListener);
        this.addLogText.addTextListener(this.textListener);
        this.addLogPanel.add(this.addLogCheck, 0, 0, 1, 1, 0, new Insets(0, 0, 0, 0), 17, 0.0, 0.0);
        this.addLogPanel.add(this.addLogText, 1, 0, 1, 1, 2, new Insets(0, 2, 0, 2), 17, 1.0, 1.0);
    }
    
    /**
     * The install log row needs only logging on for its check box; the path field additionally
     * needs the box checked.
     */
    private void createInstallLogControl() {
        this.installLogPanel = new LayoutPanel();
        (this.installLogText = new InputField()).setEditable(true);
        this.installLogCheck = new OptionCheckBox(IAResourceBundle.getValue(" "), false);
        this.installLogCheck.setToolTipText(IAResourceBundle.getValue("Designer.Customizer.TInstaller.logs.install"));
        this.installLogCheck.addActionListener(this.actionListener);
        this.installLogText.addTextListener(this.textListener);
        this.installLogPanel.add(this.installLogCheck, 0, 0, 1, 1, 0, new Insets(0, 0, 0, 0), 17, 0.0, 0.0);
        this.installLogPanel.add(this.installLogText, 1, 0, 1, 1, 2, new Insets(0, 2, 0, 2), 17, 1.0, 1.0);
    }
    
    /**
     * The unique id field is read-only. The {...} button generates a UUID, stores its string form
     * as softwareIdUniqueId and writes it into this field. The text listener, which stores the
     * trimmed text, sees that write.
     */
    private void createUidControl() {
        this.uniqueIdPanel = new LayoutPanel();
        (this.uniqueIdText = new InputField()).setEditable(false);
        (this.generateUidButton = new ActionButton("{...}")).setMargin(new Insets(2, 2, 2, 2));
        this.generateUidButton.setToolTipText("Generate UID");
        this.generateUidButton.addActionListener(this.actionListener);
        // Registered even though the field is read-only, so text set programmatically still
        // reaches the softwareIdUniqueId branch.
        this.uniqueIdText.addTextListener(this.textListener);
        this.uniqueIdPanel.add(this.uniqueIdText, 0, 0, 1, 1, 2, new Insets(0, 0, 0, 0), 17, 1.0, 1.0);
        this.uniqueIdPanel.add(this.generateUidButton, 1, 0, 1, 1, 0, new Insets(0, 0, 0, 0), 13, 0.0, 0.0);
    }
    
    /**
     * With the check on, the tag creator name follows the vendor name and the field is locked.
     * updateSoftwareTagEnabled enables the check only while a non-empty vendor name exists, and
     * clears it otherwise.
     */
    private void createTagCreatorNameControl() {
        this.tagCreatorNamePanel = new LayoutPanel();
        (this.tagCreatorNameText = new InputField()).setEditable(true);
        (this.tagCreatorNameCheck = new OptionCheckBox("", false)).setToolTipText(IAResourceBundle.getValue("Designer.Customizer.TInstaller.swtag.useVendorName"));
        // Toggling the box goes to the action listener, which copies the vendor name into the tag
        // before recording the flag.
        this.tagCreatorNameCheck.addActionListener(this.actionListener);
        this.tagCreatorNameText.addTextListener(this.textListener);
        this.tagCreatorNamePanel.add(this.tagCreatorNameCheck, 0, 0, 1, 1, 0, new Insets(0, 0, 0, 0), 17, 0.0, 0.0);
        this.tagCreatorNamePanel.add(this.tagCreatorNameText, 1, 0, 1, 1, 2, new Insets(0, 0, 0, 0), 13, 1.0, 1.0);
    }
    
    /**
     * Index 0 turns the software tag on; updateSoftwareTagEnabled then enables the rest of the
     * group. Index 1 disables every tag control but keeps their stored values.
     */
    private void createSwidRequiredControl() {
        this.swidRequiredPanel = new LayoutPanel();
        (this.swidRequiredCombo = new ComboBox()).addItem(this.yesText);
        this.swidRequiredCombo.addItem(this.noText);
        this.swidRequiredCombo.addActionListener(this.actionListener);
        this.swidRequiredPanel.add(this.swidRequiredCombo, 0, 0, 1, 1, 2, new Insets(0, 0, 0, 2), 17, 1.0, 1.0);
    }
    
    /**
     * With the check on, the software creator name copies the tag creator name and the field
     * becomes read-only. The check itself is enabled only while the tag holds a non-empty tag
     * creator name.
     */
    private void createSoftwareCreatorNameControl() {
        this.softwareCreatorNamePanel = new LayoutPanel();
        (this.softwareCreatorNameText = new InputField()).setEditable(true);
        (this.softwareCreatorNameCheck = new OptionCheckBox("", false)).setToolTipText(IAResourceBundle.getValue("Designer.Customizer.TInstaller.swtag.useTagCreatorName"));
        this.softwareCreatorNameCheck.addActionListener(this.actionListener);
        this.softwareCreatorNameText.addTextListener(this.textListener);
        this.softwareCreatorNamePanel.add(this.softwareCreatorNameCheck, 0, 0, 1, 1, 0, new Insets(0, 0, 0, 0), 17, 0.0, 0.0);
        this.softwareCreatorNamePanel.add(this.softwareCreatorNameText, 1, 0, 1, 1, 2, new Insets(0, 0, 0, 0), 13, 1.0, 1.0);
    }
    
    /**
     * Same copy-and-lock pattern as the creator name, but following the tag creator regid; the
     * check is enabled only while a non-empty tag creator regid is stored.
     */
    private void createSoftwareCreatorRegidControl() {
        this.softwareCreatorRegidPanel = new LayoutPanel();
        (this.softwareCreatorRegidText = new InputField()).setEditable(true);
        (this.softwareCreatorIdCheck = new OptionCheckBox("", false)).setToolTipText(IAResourceBundle.getValue("Designer.Customizer.TInstaller.swtag.useTagCreatorID"));
        this.softwareCreatorIdCheck.addActionListener(this.actionListener);
        this.softwareCreatorRegidText.addTextListener(this.textListener);
        this.softwareCreatorRegidPanel.add(this.softwareCreatorIdCheck, 0, 0, 1, 1, 0, new Insets(0, 0, 0, 0), 17, 0.0, 0.0);
        this.softwareCreatorRegidPanel.add(this.softwareCreatorRegidText, 1, 0, 1, 1, 2, new Insets(0, 0, 0, 0), 13, 1.0, 1.0);
    }
    
    /**
     * The licensor name mirrors the tag creator name the same way the creator name does, under its
     * own flag swLicensorNameFlag.
     */
    private void createSoftwareLicensorNameControl() {
        this.softwareLicensorNamePanel = new LayoutPanel();
        (this.softwareLicensorNameText = new InputField()).setEditable(true);
        (this.softwareLicensorNameCheck = new OptionCheckBox("", false)).setToolTipText(IAResourceBundle.getValue("Designer.Customizer.TInstaller.swtag.useTagCreatorName"));
        this.softwareLicensorNameCheck.addActionListener(this.actionListener);
        this.softwareLicensorNameText.addTextListener(this.textListener);
        this.softwareLicensorNamePanel.add(this.softwareLicensorNameCheck, 0, 0, 1, 1, 0, new Insets(0, 0, 0, 0), 17, 0.0, 0.0);
        this.softwareLicensorNamePanel.add(this.softwareLicensorNameText, 1, 0, 1, 1, 2, new Insets(0, 0, 0, 0), 13, 1.0, 1.0);
    }
    
    /**
     * The licensor regid copies the tag creator regid when its box is checked, under the flag
     * swLicensorIdFlag, and is validated like the other regids.
     */
    private void createSoftwareLicensorRegidControl() {
        this.softwareLicensorRegidPanel = new LayoutPanel();
        (this.softwareLicensorRegidText = new InputField()).setEditable(true);
        (this.softwareLicensorIdCheck = new OptionCheckBox("", false)).setToolTipText(IAResourceBundle.getValue("Designer.Customizer.TInstaller.swtag.useTagCreatorID"));
        this.softwareLicensorIdCheck.addActionListener(this.actionListener);
        this.softwareLicensorRegidText.addTextListener(this.textListener);
        this.softwareLicensorRegidPanel.add(this.softwareLicensorIdCheck, 0, 0, 1, 1, 0, new Insets(0, 0, 0, 0), 17, 0.0, 0.0);
        this.softwareLicensorRegidPanel.add(this.softwareLicensorRegidText, 1, 0, 1, 1, 2, new Insets(0, 0, 0, 0), 13, 1.0, 1.0);
    }
    
    /**
     * A read-only path with a ... browse button and an icon button that restores the default. The
     * panel is always built, but prepareTableData adds its row only when the BUILD_OUTPUT_LOCATION
     * feature is enabled.
     */
    private void createBuildLocationControl() {
        this.buildLocationPanel = new LayoutPanel();
        (this.buildLocationText = new InputField()).setEditable(false);
        (this.buildLocationBrowse = new ActionButton("...")).setMargin(new Insets(2, 2, 2, 2));
        (this.buildLocationDefaultButton = new JButton(new ImageIcon(ComponentUtil.getResourceUrl("com/zerog/ia/designer/images/defaultButtonIcon.png")))).setMargin(new Insets(2, 2, 2, 2));
        this.buildLocationDefaultButton.setFocusPainted(false);
        this.buildLocationDefaultButton.setContentAreaFilled(false);
        // Both buttons share the action listener; its first two branches check these two buttons
        // before the combo and check-box branches.
        this.buildLocationBrowse.addActionListener(this.actionListener);
        this.buildLocationDefaultButton.addActionListener(this.actionListener);
        this.buildLocationText.addTextListener(this.textListener);
        this.buildLocationPanel.add(this.buildLocationText, 0, 0, 1, 1, 2, new Insets(0, 0, 0, 0), 17, 1.0, 1.0);
        this.buildLocationPanel.add(this.buildLocationBrowse, 1, 0, 1, 1, 0, new Insets(0, 0, 0, 0), 17, 0.0, 0.0);
        this.buildLocationPanel.add(this.buildLocationDefaultButton, 2, 0, 1, 1, 0, new Insets(0, 0, 0, 0), 17, 0.0, 0.0);
    }
    
    /**
     * Builds the six groups and their rows in display order; each row gets a generalproperties.*
     * key and a label from the resource bundle. Component rows wrap panels that createUI built
     * earlier, so this must run after those create*Control calls and after the table exists.
     */
    public void prepareTableData() {
        this.projectInfoGroup = PropertyItemFactory.getInstance().createGroup("generalproperties.projectInformation", IAResourceBundle.getValue("Designer.Customizer.TProjInfo.projectInfo"), null);
        // Text items take a key, a label, an initial value that setup later replaces, the shared
        // text listener and a flag. The flag is true for fields the user types into and false for
        // the save location, the two dates and the tag product id.
        this.installerTitleField = PropertyItemFactory.getInstance().createTextItem("generalproperties.installerTitle", IAResourceBundle.getValue("Designer.Customizer.TProjInfo.installerTitle"), "My Insaller Titile", this.textListener, true);
        this.projectInfoGroup.addItem(this.installerTitleField);
        this.installerNameField = PropertyItemFactory.getInstance().createTextItem("generalproperties.installerName", IAResourceBundle.getValue("Designer.Customizer.TProjInfo.installerName"), "My Insaller Name", this.textListener, true);
        this.projectInfoGroup.addItem(this.installerNameField);
        this.productNameField = PropertyItemFactory.getInstance().createTextItem("generalproperties.productName", IAResourceBundle.getValue("Designer.Customizer.TProjInfo.productName"), "My Product Name", this.textListener, true);
        this.projectInfoGroup.addItem(this.productNameField);
        // The save location is display-only; setup fills it with the project file's absolute path
        // and repeats it in the tooltip.
        this.saveLocationField = PropertyItemFactory.getInstance().createTextItem("generalproperties.saveLocation", IAResourceBundle.getValue("Designer.Customizer.TProjInfo.saveLocation"), "My Project Save Location", this.textListener, false);
        this.projectInfoGroup.addItem(this.saveLocationField);
        // Without the feature the row is skipped, yet the panel still exists, so setup and
        // refreshBuildLocationTooltips can set its tooltips without a null check.
        if (Features.isEnabled(Features.BUILD_OUTPUT_LOCATION)) {
            this.buildLocationField = PropertyItemFactory.getInstance().createComponentItem("generalproperties.buildLocation", IAResourceBundle.getValue("Designer.Customizer.TProjInfo.buildLocation"), this.buildLocationPanel);
            this.projectInfoGroup.addItem(this.buildLocationField);
        }
        // The last-saved and last-built rows are display-only; refreshProjectDates fills them from
        // BuildSettings, or with a not-saved or not-built message.
        this.lastSavedField = PropertyItemFactory.getInstance().createTextItem("generalproperties.lastSaved", IAResourceBundle.getValue("Designer.Customizer.TProjInfo.lastSaved"), "My last saved date", this.textListener, false);
        this.projectInfoGroup.addItem(this.lastSavedField);
        this.lastBuiltField = PropertyItemFactory.getInstance().createTextItem("generalproperties.lastBuilt", IAResourceBundle.getValue("Designer.Customizer.TProjInfo.lastBuilt"), "My last build date", this.textListener, false);
        this.projectInfoGroup.addItem(this.lastBuiltField);
        // The next rows wrap the yes/no combo panels; their values are set by setup and stored by
        // the action listener.
        this.responseFileField = PropertyItemFactory.getInstance().createComponentItem("generalproperties.responseFileEnabled", IAResourceBundle.getValue("Designer.Customizer.TProjInfo.recordResponseFile"), this.responseFilePanel);
        this.projectInfoGroup.addItem(this.responseFileField);
        this.multipleLaunchField = PropertyItemFactory.getInstance().createComponentItem("generalproperties.multipleLaunch", IAResourceBundle.getValue("Designer.Customizer.TProjInfo.preventMultipleLaunches"), this.multipleLaunchPanel);
        this.projectInfoGroup.addItem(this.multipleLaunchField);
        this.cancelButtonField = PropertyItemFactory.getInstance().createComponentItem("generalproperties.cancelButtonEnabledDuringInstall", IAResourceBundle.getValue("Designer.Customizer.TProjInfo.cancelButtonBehavior"), this.cancelButtonPanel);
        this.projectInfoGroup.addItem(this.cancelButtonField);
        this.productInfoGroup = PropertyItemFactory.getInstance().createGroup("generalproperties.productInformation", IAResourceBundle.getValue("Designer.Customizer.TGeneralProjectSettings.productInformation"), null);
        this.productIdField = PropertyItemFactory.getInstance().createComponentItem("generalproperties.productID", IAResourceBundle.getValue("Designer.Customizer.TInstallerInfo.productID"), this.productIdPanel);
        this.productInfoGroup.addItem(this.productIdField);
        this.productVersionField = PropertyItemFactory.getInstance().createComponentItem("generalproperties.productVersion", IAResourceBundle.getValue("Designer.Customizer.TInstallerInfo.version"), this.versionPanel);
        this.productInfoGroup.addItem(this.productVersionField);
        this.productVersionField = PropertyItemFactory.getInstance().createComponentItem("generalproperties.copyright", IAResourceBundle.getValue("Designer.Customizer.TInstallerInfo.copyright"), this.copyrightPanel);
        this.productInfoGroup.addItem(this.productVersionField);
        this.productUrlField = PropertyItemFactory.getInstance().createTextItem("generalproperties.productURL", IAResourceBundle.getValue("Designer.Customizer.TInstallerInfo.productInfoURL"), "", this.textListener, true);
        this.productInfoGroup.addItem(this.productUrlField);
        this.supportUrlField = PropertyItemFactory.getInstance().createTextItem("generalproperties.supportURL", IAResourceBundle.getValue("Designer.Customizer.TInstallerInfo.supportURL"), "", this.textListener, true);
        this.productInfoGroup.addItem(this.supportUrlField);
        this.productDescriptionField = PropertyItemFactory.getInstance().createComponentItem("generalproperties.productDescription", IAResourceBundle.getValue("Designer.Customizer.TInstallerInfo.productDescription"), this.productDescriptionPanel);
        this.productInfoGroup.addItem(this.productDescriptionField);
        // The registry row sits in the product group even though its combo is built with the other
        // project-level combos.
        this.notUpdateGlobalRegistryField = PropertyItemFactory.getInstance().createComponentItem("generalproperties.notUpdateGlobalRegistry", IAResourceBundle.getValue("Designer.Customizer.TProjInfo.updateGlobalRegistry"), this.registryUpdatePanel);
        this.productInfoGroup.addItem(this.notUpdateGlobalRegistryField);
        // The vendor group ends with the save-as-defaults button row, which copies these vendor
        // values into preferences.
        this.vendorInfoGroup = PropertyItemFactory.getInstance().createGroup("generalproperties.vendorInformation", IAResourceBundle.getValue("Designer.Customizer.TGeneralProjectSettings.vendorInformation"), null);
        this.vendorNameField = PropertyItemFactory.getInstance().createTextItem("generalproperties.vendorName", IAResourceBundle.getValue("Designer.Customizer.TInstallerInfo.vendorName"), "", this.textListener, true);
        this.vendorInfoGroup.addItem(this.vendorNameField);
        this.vendorIdField = PropertyItemFactory.getInstance().createComponentItem("generalproperties.vendorID", IAResourceBundle.getValue("Designer.Customizer.TInstallerInfo.vendorID"), this.vendorIdPanel);
        this.vendorInfoGroup.addItem(this.vendorIdField);
        this.vendorUrlField = PropertyItemFactory.getInstance().createTextItem("generalproperties.vendorURL", IAResourceBundle.getValue("Designer.Customizer.TInstallerInfo.vendorHomepage"), "", this.textListener, true);
        this.vendorInfoGroup.addItem(this.vendorUrlField);
        this.emailField = PropertyItemFactory.getInstance().createTextItem("generalproperties.email", IAResourceBundle.getValue("Designer.Customizer.TInstallerInfo.vendorEmail"), "", this.textListener, true);
        this.vendorInfoGroup.addItem(this.emailField);
        this.saveDefaultsField = PropertyItemFactory.getInstance().createComponentItem("generalproperties.defaultsForNewProjects", IAResourceBundle.getValue("Designer.Customizer.TInstallerInfo.saveAsDefaults"), this.saveDefaultsPanel);
        this.vendorInfoGroup.addItem(this.saveDefaultsField);
        // File settings hold the in-use file combo, the overwrite chooser and the modification
        // timestamp summary row.
        this.fileSettingsGroup = PropertyItemFactory.getInstance().createGroup("generalproperties.fileSettings", IAResourceBundle.getValue("Designer.Customizer.TInstaller.fileSettings"), null);
        this.inuseFileField = PropertyItemFactory.getInstance().createComponentItem("generalproperties.inuseFileBehaviour", IAResourceBundle.getValue("Designer.Customizer.TFileSettings.replaceInuseFilesAfterRestart"), this.inuseFilePanel);
        this.fileSettingsGroup.addItem(this.inuseFileField);
        this.defaultFileOverwriteField = PropertyItemFactory.getInstance().createComponentItem("generalproperties.defaultFileOverwriteBehaviour", IAResourceBundle.getValue("Designer.Customizer.TFileSettings.defaultFileOverwriteBehavior"), this.fileOverwritePanel);
        this.fileSettingsGroup.addItem(this.defaultFileOverwriteField);
        this.fileModificationField = PropertyItemFactory.getInstance().createComponentItem("generalproperties.fileModificationTimestampBehavior", IAResourceBundle.getValue("Designer.Customizer.TFileSettings.fileModificationBehavior"), this.fileModificationPanel);
        this.fileSettingsGroup.addItem(this.fileModificationField);
        // The software tag group lists the required switch first, because its value decides
        // whether every other row in the group is enabled.
        this.softwareTagGroup = PropertyItemFactory.getInstance().createGroup("generalproperties.softwareTag", IAResourceBundle.getValue("Designer.Customizer.TInstaller.swtag.tabName"), null);
        this.swidRequiredField = PropertyItemFactory.getInstance().createComponentItem("generalproperties.swidTagRequired", IAResourceBundle.getValue("Designer.Customizer.TInstaller.swtag.useSWTag"), this.swidRequiredPanel);
        this.softwareTagGroup.addItem(this.swidRequiredField);
        // A check item that reports to the action listener, not the text listener; its value is
        // read back as a Boolean for entitlementRequiredIndicator.
        this.entitlementField = PropertyItemFactory.getInstance().createCheckItem("generalproperties.entitlementRequiredIndicator", IAResourceBundle.getValue("Designer.Customizer.TInstaller.swtag.swEntitlement"), IAResourceBundle.getValue("Designer.Customizer.TInstaller.swtag.swEntitlement"), false, this.actionListener);
        this.softwareTagGroup.addItem(this.entitlementField);
        // The value given here is only the initial display. softwareTagSetup replaces it with the
        // tag's product id, and updateSoftwareTagEnabled overwrites it with the installer product
        // ID while the tag is on.
        this.softwareProductIdField = PropertyItemFactory.getInstance().createTextItem("generalproperties.softwareTaggingProductId", IAResourceBundle.getValue("Designer.Customizer.TInstaller.swtag.productIdM"), "de9c4b3b-1f10-11b2-96dc-876fad9c81c7", this.textListener, false);
        this.softwareTagGroup.addItem(this.softwareProductIdField);
        this.softwareUniqueIdField = PropertyItemFactory.getInstance().createComponentItem("generalproperties.softwareTaggingUniqueId", IAResourceBundle.getValue("Designer.Customizer.TInstaller.swtag.uniqueId"), this.uniqueIdPanel);
        this.softwareTagGroup.addItem(this.softwareUniqueIdField);
        this.tagCreatorNameField = PropertyItemFactory.getInstance().createComponentItem("generalproperties.tagCreatorName", IAResourceBundle.getValue("Designer.Customizer.TInstaller.swtag.tagCreatorName"), this.tagCreatorNamePanel);
        this.softwareTagGroup.addItem(this.tagCreatorNameField);
        this.tagCreatorRegidField = PropertyItemFactory.getInstance().createTextItem("generalproperties.tagCreatorRegid", IAResourceBundle.getValue("Designer.Customizer.TInstaller.swtag.tagCreatorId"), "", this.textListener, true);
        this.softwareTagGroup.addItem(this.tagCreatorRegidField);
        this.softwareCreatorNameField = PropertyItemFactory.getInstance().createComponentItem("generalproperties.softwareCreatorName", IAResourceBundle.getValue("Designer.Customizer.TInstaller.swtag.softwareCreatorName"), this.softwareCreatorNamePanel);
        this.softwareTagGroup.addItem(this.softwareCreatorNameField);
        this.softwareCreatorRegidField = PropertyItemFactory.getInstance().createComponentItem("generalproperties.softwareCreatorRegid", IAResourceBundle.getValue("Designer.Customizer.TInstaller.swtag.softwareCreatorId"), this.softwareCreatorRegidPanel);
        this.softwareTagGroup.addItem(this.softwareCreatorRegidField);
        this.softwareLicensorNameField = PropertyItemFactory.getInstance().createComponentItem("generalproperties.softwareLicensorName", IAResourceBundle.getValue("Designer.Customizer.TInstaller.swtag.softwareLicensorName"), this.softwareLicensorNamePanel);
        this.softwareTagGroup.addItem(this.softwareLicensorNameField);
        this.softwareLicensorRegidField = PropertyItemFactory.getInstance().createComponentItem("generalproperties.softwareLicensorRegid", IAResourceBundle.getValue("Designer.Customizer.TInstaller.swtag.softwareLicensorId"), this.softwareLicensorRegidPanel);
        this.softwareTagGroup.addItem(this.softwareLicensorRegidField);
        // Log rows follow the order of the controls built in createUI: the on/off switch, five
        // per-operation paths, format, uninstall-all, stderr and the two redirects.
        this.logSettingsGroup = PropertyItemFactory.getInstance().createGroup("generalproperties.logSettings", IAResourceBundle.getValue("Designer.Customizer.TInstaller.logs"), null);
        this.logEnabledField = PropertyItemFactory.getInstance().createComponentItem("generalproperties.Log", IAResourceBundle.getValue("Designer.Customizer.TInstaller.logs.enable"), this.logEnabledPanel);
        this.logSettingsGroup.addItem(this.logEnabledField);
        this.installLogPathField = PropertyItemFactory.getInstance().createComponentItem("generalproperties.installLogPath", IAResourceBundle.getValue("Designer.Customizer.TInstaller.logs.install"), this.installLogPanel);
        this.logSettingsGroup.addItem(this.installLogPathField);
        this.addLogPathField = PropertyItemFactory.getInstance().createComponentItem("generalproperties.addLogPath", IAResourceBundle.getValue("Designer.Customizer.TInstaller.logs.add"), this.addLogPanel);
        this.logSettingsGroup.addItem(this.addLogPathField);
        this.repairLogPathField = PropertyItemFactory.getInstance().createComponentItem("generalproperties.repairLogPath", IAResourceBundle.getValue("Designer.Customizer.TInstaller.logs.repair"), this.repairLogPanel);
        this.logSettingsGroup.addItem(this.repairLogPathField);
        this.removeLogPathField = PropertyItemFactory.getInstance().createComponentItem("generalproperties.removeLogPath", IAResourceBundle.getValue("Designer.Customizer.TInstaller.logs.remove"), this.removeLogPanel);
        this.logSettingsGroup.addItem(this.removeLogPathField);
        this.uninstallLogPathField = PropertyItemFactory.getInstance().createComponentItem("generalproperties.uninstallLogPath", IAResourceBundle.getValue("Designer.Customizer.TInstaller.logs.uninstall"), this.uninstallLogPanel);
        this.logSettingsGroup.addItem(this.uninstallLogPathField);
        this.installLogFormatField = PropertyItemFactory.getInstance().createComponentItem("generalproperties.installLogFormat", IAResourceBundle.getValue("Designer.Customizer.TInstaller.logs.foramtLabel"), this.logFormatPanel);
        this.logSettingsGroup.addItem(this.installLogFormatField);
        this.uninstallAllLogsField = PropertyItemFactory.getInstance().createComponentItem("generalproperties.uninstallAllLogsEnabled", IAResourceBundle.getValue("Designer.Customizer.TInstaller.logs.uninstallAll"), this.uninstallAllLogsPanel);
        this.logSettingsGroup.addItem(this.uninstallAllLogsField);
        this.debugOutputField = PropertyItemFactory.getInstance().createComponentItem("generalproperties.debugOutputInclusion", IAResourceBundle.getValue("Designer.Customizer.TInstaller.logs.stderr"), this.stdErrPanel);
        this.logSettingsGroup.addItem(this.debugOutputField);
        this.stderrRedirectField = PropertyItemFactory.getInstance().createComponentItem("generalproperties.stderrRedirect", IAResourceBundle.getValue("Designer.Customizer.TInstallerSettings.sendStderrTo"), this.stderrRedirectPanel);
        this.logSettingsGroup.addItem(this.stderrRedirectField);
        this.stdoutRedirectField = PropertyItemFactory.getInstance().createComponentItem("generalproperties.stdoutRedirect", IAResourceBundle.getValue("Designer.Customizer.TInstallerSettings.sendStdoutTo"), this.stdoutRedirectPanel);
        this.logSettingsGroup.addItem(this.stdoutRedirectField);
        // The order of addGroup is the order on screen. expandAll opens every group, so all rows
        // are visible when the page first appears.
        this.propertyTable.addGroup(this.projectInfoGroup);
        this.propertyTable.addGroup(this.productInfoGroup);
        this.propertyTable.addGroup(this.vendorInfoGroup);
        this.propertyTable.addGroup(this.fileSettingsGroup);
        this.propertyTable.addGroup(this.softwareTagGroup);
        this.propertyTable.addGroup(this.logSettingsGroup);
        this.propertyTable.expandAll();
        this.propertyTable.refresh();
    }
    
    /**
     * Copies model values into the controls, then recomputes enablement. The update* calls must
     * follow the *Setup calls, because they read the check boxes and combos those calls fill.
     * Reordering them would compute enablement from stale control state.
     */
    @Override
    public void setup() {
        // The table is refreshed first so that its row components exist before the field values
        // and tooltips below are set.
        this.propertyTable.refresh();
        this.installerTitleField.setValue(this.getInstaller().getInstallerInfoData().getInstallerTitle());
        this.installerNameField.setValue(this.getInstaller().getInstallerInfoData().getInstallerName());
        this.productNameField.setValue(this.getInstaller().getInstallerInfoData().getProductName());
        // The project file must exist as a File here; its absolute path is both the displayed
        // value and the tooltip.
        final String absolutePath = this.getInstaller().getProjectFile().getAbsolutePath();
        this.saveLocationField.setValue(absolutePath);
        this.saveLocationField.getComponent().setToolTipText(absolutePath);
        // These row tooltips use the same resource keys as the check boxes inside the rows, so the
        // whole row and its box explain the same thing.
        this.uninstallLogPathField.getComponent().setToolTipText(IAResourceBundle.getValue("Designer.Customizer.TInstaller.logs.uninstall"));
        this.removeLogPathField.getComponent().setToolTipText(IAResourceBundle.getValue("Designer.Customizer.TInstaller.logs.remove"));
        this.repairLogPathField.getComponent().setToolTipText(IAResourceBundle.getValue("Designer.Customizer.TInstaller.logs.repair"));
        this.addLogPathField.getComponent().setToolTipText(IAResourceBundle.getValue("Designer.Customizer.TInstaller.logs.add"));
        this.installLogPathField.getComponent().setToolTipText(IAResourceBundle.getValue("Designer.Customizer.TInstaller.logs.install"));
        this.buildLocationBrowse.setToolTipText(IAResourceBundle.getValue("Designer.Customizer.TProjInfo.chooseOutputFolder"));
        this.buildLocationDefaultButton.setToolTipText("Default");
        this.refreshProjectDates();
        // The build output text is filled only when the row exists, using either the stored
        // location or a derived default.
        if (Features.isEnabled(Features.BUILD_OUTPUT_LOCATION)) {
            this.initBuildOutputDefault();
        }
        // Each yes/no combo is set from its installer flag; a direct mapping puts true on index 0.
        if (this.getInstaller().getResponseFileEnabled()) {
            this.responseFileCombo.setSelectedIndex(0);
        }
        else {
            this.responseFileCombo.setSelectedIndex(1);
        }
        // The stored flag is negative, so notUpdateGlobalRegistry true selects index 1 (no) and
        // false selects index 0 (yes).
        if (this.getInstaller().getNotUpdateGlobalRegistry()) {
            this.registryUpdateCombo.setSelectedIndex(1);
        }
        else {
            this.registryUpdateCombo.setSelectedIndex(0);
        }
        if (this.getInstaller().isMultipleLaunch()) {
            this.multipleLaunchCombo.setSelectedIndex(0);
        }
        else {
            this.multipleLaunchCombo.setSelectedIndex(1);
        }
        // Inverted as in the action listener: a cancel button not enabled during install selects
        // index 0, an enabled one selects index 1.
        if (!this.getInstaller().isCancelButtonEnabledDuringInstall()) {
            this.cancelButtonCombo.setSelectedIndex(0);
        }
        else {
            this.cancelButtonCombo.setSelectedIndex(1);
        }
        // Called here and again after the sub-setups; each call also refreshes the whole table.
        this.refreshBuildLocationTooltips();
        // softwareTagSetup also recomputes swidTagIncluded on the installer, so opening the page
        // can change that flag without any user edit.
        this.softwareTagSetup();
        this.logSettingsSetup();
        this.descriptionSetup();
        this.fileSettingsSetup();
        // initFileModificationDisplay creates the date format and calendar chooser that the
        // file-modification dialog uses, so the ... button in that row works only after setup has
        // run at least once.
        this.initFileModificationDisplay();
        this.refreshBuildLocationTooltips();
        // Enablement of tag and log controls is computed only now, after softwareTagSetup and
        // logSettingsSetup have set the check boxes these methods read.
        this.updateSoftwareTagEnabled();
        this.updateLogControlsEnabled();
        // refreshDescriptionFields runs last. It rewrites the vendor URL and email rows from
        // InstallerInfoData, this time without the null checks descriptionSetup applies.
        this.refreshDescriptionFields();
    }
    
    /**
     * Sets the in-use file combo and the overwrite chooser from the installer. Index 0 means the
     * installer may reboot (neverReboots false), mirroring the action listener.
     */
    public void fileSettingsSetup() {
        if (!this.getInstaller().getNeverReboots()) {
            this.inuseFileCombo.setSelectedIndex(0);
        }
        else {
            this.inuseFileCombo.setSelectedIndex(1);
        }
        // The chooser is given the stored kind directly; its item events then carry later changes
        // back through the item listener.
        this.targetCheckChooser.setSelectedTargetKind(this.getInstaller().getDefaultTargetCheckKind());
    }
    
    /**
     * Re-wraps the description tooltip from the field's current text and re-reads the vendor URL
     * and email. Called at the end of setup and after the description dialog's OK.
     */
    private void refreshDescriptionFields() {
        this.productDescriptionText.setToolTipText(this.wrapTooltipText(this.productDescriptionText.getText()));
        this.vendorUrlField.setValue(this.getInstaller().getInstallerInfoData().getVendorURL());
        this.emailField.setValue(this.getInstaller().getInstallerInfoData().getEmail());
    }
    
    /**
     * Fills product and vendor controls from InstallerInfoData and paints the id fields valid,
     * because stored ids already passed parsing. getProductID and getVendorID must be non-null
     * here, since toString is called on them directly.
     */
    public void descriptionSetup() {
        this.getInstaller().getInstallerInfoData().getProductName();
        this.productIdText.setText(this.getInstaller().getInstallerInfoData().getProductID().toString());
        this.productIdText.setForeground(ColorUtil.getValidColor());
        // Version integers are turned into text by concatenation with an empty string; for example
        // a major version of 2 shows as "2".
        this.majorVersionText.setText("" + this.getInstaller().getInstallerInfoData().getProductVersionMajor());
        this.minorVersionText.setText("" + this.getInstaller().getInstallerInfoData().getProductVersionMinor());
        this.revisionVersionText.setText("" + this.getInstaller().getInstallerInfoData().getProductVersionRevision());
        this.subRevisionVersionText.setText("" + this.getInstaller().getInstallerInfoData().getProductVersionSubRevision());
        this.copyrightText.setText(this.getInstaller().getInstallerInfoData().getCopyright());
        // The URL and email rows are overwritten only when the model has a value, so a null keeps
        // whatever the row already shows.
        if (this.getInstaller().getInstallerInfoData().getProductURL() != null) {
            this.productUrlField.setValue(this.getInstaller().getInstallerInfoData().getProductURL());
        }
        if (this.getInstaller().getInstallerInfoData().getSupportURL() != null) {
            this.supportUrlField.setValue(this.getInstaller().getInstallerInfoData().getSupportURL());
        }
        // The field is forced editable and its tooltip wrapped, so long descriptions can be read
        // by hovering even though the field shows a single line.
        this.productDescriptionText.setText(this.getInstaller().getInstallerInfoData().getProductDescription());
        this.productDescriptionText.setEditable(true);
        this.productDescriptionText.setToolTipText(this.wrapTooltipText(this.productDescriptionText.getText()));
        // A null vendor name is shown as an empty field rather than passed to setValue.
        String vendorName = this.getInstaller().getInstallerInfoData().getVendorName();
        if (vendorName == null) {
            vendorName = "";
        }
        this.vendorNameField.setValue(vendorName);
        // The vendor name row is painted valid, since no check applies to vendor names.
        this.vendorNameField.getComponent().setForeground(ColorUtil.getValidColor());
        this.vendorIdText.setText(this.getInstaller().getInstallerInfoData().getVendorID().toString());
        this.vendorIdText.setForeground(ColorUtil.getValidColor());
        if (this.getInstaller().getInstallerInfoData().getVendorURL() != null) {
            this.vendorUrlField.setValue(this.getInstaller().getInstallerInfoData().getVendorURL());
        }
        if (this.getInstaller().getInstallerInfoData().getEmail() != null) {
            this.emailField.setValue(this.getInstaller().getInstallerInfoData().getEmail());
        }
    }
    
    /**
     * Copies every software tag property into its control and then decides whether a tag is
     * included in the build. Check boxes are set from the stored flags before
     * updateSoftwareTagEnabled runs, which may clear them when their source value is empty.
     */
    public void softwareTagSetup() {
        final SoftwareIdentificationTag softwareIdentificationTag = this.getInstaller().getSoftwareIdentificationTag();
        if (softwareIdentificationTag.isSwidRequired()) {
            this.swidRequiredCombo.setSelectedIndex(0);
        }
        else {
            this.swidRequiredCombo.setSelectedIndex(1);
        }
        // The entitlement row takes the boolean straight from the tag; later clicks come back
        // through the action listener as a Boolean value.
        this.entitlementField.setValue(softwareIdentificationTag.isEntitlementRequiredIndicator());
        // The unique id is shown from the tag's stored string and painted valid; only the generate
        // button changes it from this page.
        this.uniqueIdText.setText(softwareIdentificationTag.getSoftwareIdUniqueId().toString());
        this.uniqueIdText.setForeground(ColorUtil.getValidColor());
        this.softwareProductIdField.setValue(softwareIdentificationTag.getProductId());
        this.softwareProductIdField.getComponent().setForeground(ColorUtil.getValidColor());
        this.tagCreatorNameText.setText(softwareIdentificationTag.getTagCreatorName());
        this.tagCreatorRegidField.setValue(softwareIdentificationTag.getTagCreatorRegid());
        this.softwareCreatorNameText.setText(softwareIdentificationTag.getSoftwareCreatorName());
        this.softwareCreatorRegidText.setText(softwareIdentificationTag.getSoftwareCreatorRegid());
        this.softwareLicensorNameText.setText(softwareIdentificationTag.getSoftwareLicensorName());
        this.softwareLicensorRegidText.setText(softwareIdentificationTag.getSoftwareLicensorRegid());
        // The five copy flags are restored here; updateSoftwareTagEnabled later uses them to lock
        // fields and copy values.
        this.tagCreatorNameCheck.setSelected(softwareIdentificationTag.isTagCreatorNameFlag());
        this.softwareCreatorNameCheck.setSelected(softwareIdentificationTag.isSwCreatorNameFlag());
        this.softwareCreatorIdCheck.setSelected(softwareIdentificationTag.isSwCreatorIdFlag());
        this.softwareLicensorNameCheck.setSelected(softwareIdentificationTag.isSwLicensorNameFlag());
        this.softwareLicensorIdCheck.setSelected(softwareIdentificationTag.isSwLicensorIdFlag());
        final BuildTimeVariableManager instance = BuildTimeVariableManager.getInstance();
        // swidTagIncluded is true only if the tag is required and the unique id, product id, tag
        // creator name and tag creator regid each resolve, through build-time variable
        // substitution, to a non-null, non-empty string. For example, a required tag with an empty
        // tag creator regid leaves it false. The unique id and product id are trimmed before
        // substitution; the two creator values are not.
        if (softwareIdentificationTag.isSwidRequired() && instance.substitute(softwareIdentificationTag.getSoftwareIdUniqueId(), false) != null && !"".equals(instance.substitute(softwareIdentificationTag.getSoftwareIdUniqueId().trim(), false)) && instance.substitute(softwareIdentificationTag.getProductId(), false) != null && !"".equals(instance.substitute(softwareIdentificationTag.getProductId().trim(), false)) && instance.substitute(softwareIdentificationTag.getTagCreatorName(), false) != null && !"".equals(instance.substitute(softwareIdentificationTag.getTagCreatorName(), false)) && instance.substitute(softwareIdentificationTag.getTagCreatorRegid(), false) != null && !"".equals(instance.substitute(softwareIdentificationTag.getTagCreatorRegid(), false))) {
            this.getInstaller().setSwidTagIncluded(true);
        }
        else {
            this.getInstaller().setSwidTagIncluded(false);
        }
    }
    
    /**
     * Loads all log controls from the installer. The add, repair and remove boxes also depend on
     * the project's maintenance-mode configuration, which must be non-null here.
     */
    public void logSettingsSetup() {
    	MaintModeConfiguration maintModeConfigurations = getInstaller().getMaintModeConfigs();
                
        // Logging on selects index 0, matching the action listener, which stores logEnabled true
        // for index 0.
        if (this.getInstaller().getLogEnabled()) {
            this.logEnabledCombo.setSelectedIndex(0);
        }
        else {
            this.logEnabledCombo.setSelectedIndex(1);
        }
        
        // The install log box shows the installer flag as it is, because that log does not depend
        // on maintenance mode.
        this.installLogCheck.setSelected(this.getInstaller().getInstallLogEnabled());
        // The add, repair and remove boxes are shown checked only when the installer flag is set
        // and maintenance mode supports that operation. For example, add logging stored as on with
        // maintenance support off shows add unchecked; this display step does not change the
        // stored flag.
        this.addLogCheck.setSelected(this.getInstaller().getAddLogEnabled() && maintModeConfigurations.isMaintModeSupportEnabled() && maintModeConfigurations.isAddFeaturesEnabled());
        this.repairLogCheck.setSelected(this.getInstaller().getRepairLogEnabled() && maintModeConfigurations.isMaintModeSupportEnabled() && maintModeConfigurations.isRepairInstallsEnabled());
        this.removeLogCheck.setSelected(this.getInstaller().getRemoveLogEnabled() && maintModeConfigurations.isMaintModeSupportEnabled() && maintModeConfigurations.isRemoveFeaturesEnabled());
        
        // The uninstall box shows the stored flag directly, with no maintenance-mode condition.
        this.uninstallLogCheck.setSelected(this.getInstaller().getUninstallLogEnabled());
        
        // Projects from script versions before 12 keep this choice in the older
        // installLogUninstall property. Newer ones use uninstallAllLogsEnabled. The combo writes
        // back to the same property.
        if (this.getInstaller().getSourceScriptVersionMajor() < 12) {
          if (this.getInstaller().getInstallLogUninstall()) {
              this.uninstallAllLogsCombo.setSelectedIndex(0);
          }
          else {
            this.uninstallAllLogsCombo.setSelectedIndex(1);
          }
        }
        else {
            if (this.getInstaller().getUninstallAllLogsEnabled()) {
                this.uninstallAllLogsCombo.setSelectedIndex(0);
            }
            else {
              this.uninstallAllLogsCombo.setSelectedIndex(1);
            }
          
        }
        // stdErrEnabled true selects index 0. The value also feeds the redirect-field rule in
        // updateLogControlsEnabled.
        if (this.getInstaller().getStdErrEnabled()) {
            this.stdErrCombo.setSelectedIndex(0);
        }
        else {
            this.stdErrCombo.setSelectedIndex(1);
        }
        // The format combo is usable only while logging is on; updateLogControlsEnabled applies
        // the same rule again.
        this.logFormatCombo.setEnabled(this.getInstaller().getLogEnabled());
        // Format code 0 selects the XML item and code 1 the plain-text item; any other code leaves
        // the combo's selection unchanged.
        if (this.getInstaller().getInstallLogFormat() == 0) {
            this.logFormatCombo.selectItem(IAResourceBundle.getValue("Designer.Customizer.TProjInfo.xmlFormat"));
        }
        else if (this.getInstaller().getInstallLogFormat() == 1) {
            this.logFormatCombo.selectItem(IAResourceBundle.getValue("Designer.Customizer.TProjInfo.plaintTextFormat"));
        }
        // The five log paths are copied verbatim; whether each is editable is decided later by
        // updateLogControlsEnabled.
        this.installLogText.setText(this.getInstaller().getInstallLogPath());
        this.addLogText.setText(this.getInstaller().getAddLogPath());
        this.repairLogText.setText(this.getInstaller().getRepairLogPath());
        this.removeLogText.setText(this.getInstaller().getRemoveLogPath());
        this.uninstallLogText.setText(this.getInstaller().getUninstallLogPath());
        // The redirect targets live in BuildSettings, not on the installer, and the cast requires
        // getBuildSettings to return that type.
        final BuildSettings buildSettings = (BuildSettings) this.getInstaller().getBuildSettings();
        this.stderrRedirectText.setText(buildSettings.getStderrRedirect());
        this.stdoutRedirectText.setText(buildSettings.getStdoutRedirect());
        // The reset-paths button is enabled only with logging on, the same rule
        // updateLogControlsEnabled applies.
        this.resetPathsButton.setEnabled(this.getInstaller().getLogEnabled());
    }
    
    /**
     * Refreshes the whole property table and re-applies the two build-location tooltips. Most
     * listener branches call it through refreshProjectTooltips after a value changes, so each edit
     * also redraws the table.
     */
    private void refreshBuildLocationTooltips() {
        this.propertyTable.refresh();
        this.buildLocationBrowse.setToolTipText(IAResourceBundle.getValue("Designer.Customizer.TProjInfo.chooseOutputFolder"));
        this.buildLocationDefaultButton.setToolTipText("Default");
    }
    
    /**
     * Applies the software tag rules to the controls and to the tag itself. With the tag required
     * it enables the group, clears copy flags whose source is empty, copies sources into checked
     * fields and validates the regids. Otherwise it disables everything and changes no values.
     */
    private void updateSoftwareTagEnabled() {
        final SoftwareIdentificationTag softwareIdentificationTag = this.getInstaller().getSoftwareIdentificationTag();
        // The combo's selected index is read here, not the stored swidRequired flag, so this
        // reflects the on-screen choice immediately after the combo changes.
        if (this.swidRequiredCombo.getSelectedIndex() == 0) {
            this.entitlementField.getComponent().setEnabled(true);
            this.uniqueIdText.setEnabled(true);
            this.softwareProductIdField.getComponent().setEnabled(true);
            this.generateUidButton.setEnabled(true);
            this.tagCreatorNameText.setEnabled(true);
            this.tagCreatorRegidField.getComponent().setEnabled(true);
            this.softwareCreatorNameText.setEnabled(true);
            this.softwareCreatorRegidText.setEnabled(true);
            this.softwareLicensorNameText.setEnabled(true);
            this.softwareLicensorRegidText.setEnabled(true);
            // While the tag is on, the tag's product id row always mirrors the installer's product
            // ID, replacing any separately stored value in the display.
            this.softwareProductIdField.setValue(this.getInstaller().getInstallerInfoData().getProductID().toString());
            final String vendorName = this.getInstaller().getInstallerInfoData().getVendorName();
            // The tag creator name box needs a non-empty vendor name; without one the box is
            // disabled, unchecked and its stored flag cleared, so the tag never keeps copying from
            // an empty vendor name.
            if (vendorName != null && !"".equals(vendorName)) {
                this.tagCreatorNameCheck.setEnabled(true);
            }
            else {
                this.tagCreatorNameCheck.setEnabled(false);
                this.tagCreatorNameCheck.setSelected(false);
                softwareIdentificationTag.setTagCreatorNameFlag(false);
            }
            // The name copy boxes for the software creator and licensor need a non-empty tag
            // creator name in the tag; otherwise both are disabled, unchecked and their flags
            // cleared together.
            if (softwareIdentificationTag.getTagCreatorName() != null && !"".equals(softwareIdentificationTag.getTagCreatorName())) {
                this.softwareCreatorNameCheck.setEnabled(true);
                this.softwareLicensorNameCheck.setEnabled(true);
            }
            else {
                this.softwareCreatorNameCheck.setEnabled(false);
                this.softwareLicensorNameCheck.setEnabled(false);
                this.softwareCreatorNameCheck.setSelected(false);
                this.softwareLicensorNameCheck.setSelected(false);
                softwareIdentificationTag.setSwCreatorNameFlag(false);
                softwareIdentificationTag.setSwLicensorNameFlag(false);
            }
            // The same rule applies to the regid copy boxes, keyed on the tag's stored tag creator
            // regid rather than on the field text.
            if (softwareIdentificationTag.getTagCreatorRegid() != null && !"".equals(softwareIdentificationTag.getTagCreatorRegid())) {
                this.softwareCreatorIdCheck.setEnabled(true);
                this.softwareLicensorIdCheck.setEnabled(true);
            }
            else {
                this.softwareCreatorIdCheck.setEnabled(false);
                this.softwareLicensorIdCheck.setEnabled(false);
                this.softwareCreatorIdCheck.setSelected(false);
                this.softwareLicensorIdCheck.setSelected(false);
                softwareIdentificationTag.setSwCreatorIdFlag(false);
                softwareIdentificationTag.setSwLicensorIdFlag(false);
            }
            // A checked name box locks the field and copies a non-empty vendor name into both the
            // field and the tag, then shows the tag's name. For example, vendor Acme with the box
            // checked makes the tag creator name Acme.
            if (this.tagCreatorNameCheck.isSelected()) {
                this.tagCreatorNameText.setEditable(false);
                if (vendorName != null && !"".equals(vendorName)) {
                    this.tagCreatorNameText.setText(vendorName);
                    softwareIdentificationTag.setTagCreatorName(vendorName);
                }
                this.tagCreatorNameText.setText(softwareIdentificationTag.getTagCreatorName());
            }
            else {
                this.tagCreatorNameText.setEditable(true);
            }
            // The software creator and licensor copies run after the tag creator name is settled,
            // so the chain vendor, tag creator, software creator resolves in one pass. With vendor
            // Acme and both name boxes checked, all three names end as Acme.
            if (this.softwareCreatorNameCheck.isSelected()) {
                this.softwareCreatorNameText.setEditable(false);
                softwareIdentificationTag.setSoftwareCreatorName(softwareIdentificationTag.getTagCreatorName());
                this.softwareCreatorNameText.setText(softwareIdentificationTag.getTagCreatorName());
            }
            else {
                this.softwareCreatorNameText.setEditable(true);
            }
            if (this.softwareCreatorIdCheck.isSelected()) {
                this.softwareCreatorRegidText.setEditable(false);
                softwareIdentificationTag.setSoftwareCreatorRegid(softwareIdentificationTag.getTagCreatorRegid());
                this.softwareCreatorRegidText.setText(softwareIdentificationTag.getSoftwareCreatorRegid());
            }
            else {
                this.softwareCreatorRegidText.setEditable(true);
            }
            if (this.softwareLicensorNameCheck.isSelected()) {
                this.softwareLicensorNameText.setEditable(false);
                softwareIdentificationTag.setSoftwareLicensorName(softwareIdentificationTag.getTagCreatorName());
                this.softwareLicensorNameText.setText(softwareIdentificationTag.getTagCreatorName());
            }
            else {
                this.softwareLicensorNameText.setEditable(true);
            }
            if (this.softwareLicensorIdCheck.isSelected()) {
                this.softwareLicensorRegidText.setEditable(false);
                softwareIdentificationTag.setSoftwareLicensorRegid(softwareIdentificationTag.getTagCreatorRegid());
                this.softwareLicensorRegidText.setText(softwareIdentificationTag.getSoftwareLicensorRegid());
            }
            else {
                this.softwareLicensorRegidText.setEditable(true);
            }
            // The three regids are validated last, after any copying, so a copied regid is checked
            // in its final form. validateRegid only paints failures and never restores the valid
            // colour.
            this.validateRegid(this.tagCreatorRegidField.getComponent(), this.tagCreatorRegidField.getValue().toString());
            this.validateRegid(this.softwareCreatorRegidText, this.softwareCreatorRegidText.getText());
            this.validateRegid(this.softwareLicensorRegidText, this.softwareLicensorRegidText.getText());
        }
        else {
            // With the tag not required, every tag control, including the five check boxes, is
            // disabled. Their values and flags are left as they are, so switching back on restores
            // them.
            this.entitlementField.getComponent().setEnabled(false);
            this.uniqueIdText.setEnabled(false);
            this.softwareProductIdField.getComponent().setEnabled(false);
            this.generateUidButton.setEnabled(false);
            this.tagCreatorNameText.setEnabled(false);
            this.tagCreatorRegidField.getComponent().setEnabled(false);
            this.softwareCreatorNameText.setEnabled(false);
            this.softwareCreatorRegidText.setEnabled(false);
            this.softwareLicensorNameText.setEnabled(false);
            this.softwareLicensorRegidText.setEnabled(false);
            this.tagCreatorNameCheck.setEnabled(false);
            this.softwareCreatorNameCheck.setEnabled(false);
            this.softwareCreatorIdCheck.setEnabled(false);
            this.softwareLicensorNameCheck.setEnabled(false);
            this.softwareLicensorIdCheck.setEnabled(false);
        }
    }
    
    /**
     * Recomputes which log controls can be used from the installer's current flags and the
     * maintenance-mode configuration. The action and item listeners call it after every log
     * change, and setup calls it once after logSettingsSetup.
     */
    private void updateLogControlsEnabled() {
    	MaintModeConfiguration maintModeConfigurations = getInstaller().getMaintModeConfigs();
        // Maintenance-mode support is read once; together with logging and each operation's own
        // maintenance option it gates the add, repair and remove rows.
        boolean isMaintModeSupportEnabled = (getInstaller().getMaintModeConfigs().isMaintModeSupportEnabled());
    	
    	// Example: logging on, maintenance support on, add-features off leaves the add box
    	// disabled, whatever its stored flag.
    	this.addLogCheck.setEnabled(getInstaller().getLogEnabled() && maintModeConfigurations.isAddFeaturesEnabled() && isMaintModeSupportEnabled);
        // Path fields also require their box checked, so unchecking a log freezes its path without
        // clearing it.
        this.addLogText.setEditable(getInstaller().getLogEnabled() && maintModeConfigurations.isAddFeaturesEnabled() && this.addLogCheck.isSelected() && isMaintModeSupportEnabled);
    	
        this.repairLogCheck.setEnabled(getInstaller().getLogEnabled() && maintModeConfigurations.isRepairInstallsEnabled() && isMaintModeSupportEnabled);
        this.repairLogText.setEditable(getInstaller().getLogEnabled() && maintModeConfigurations.isRepairInstallsEnabled() && this.repairLogCheck.isSelected() && isMaintModeSupportEnabled);
        
        this.removeLogCheck.setEnabled(getInstaller().getLogEnabled() && maintModeConfigurations.isRemoveFeaturesEnabled() && isMaintModeSupportEnabled);
        this.removeLogText.setEditable(getInstaller().getLogEnabled() && maintModeConfigurations.isRemoveFeaturesEnabled() && this.removeLogCheck.isSelected() && isMaintModeSupportEnabled);
        
        // The install row needs only logging on; its path additionally needs the box checked.
        this.installLogCheck.setEnabled(getInstaller().getLogEnabled());
        this.installLogText.setEditable(getInstaller().getLogEnabled() && this.installLogCheck.isSelected());
        
        // The uninstall box depends only on logging; its path editability is set further down,
        // after the format combo.
        this.uninstallLogCheck.setEnabled(getInstaller().getLogEnabled());
        
        // The uninstall-all and stderr combos are enabled only while logging is on and at least
        // one log is on. With logging on and only the uninstall log stored as enabled, both combos
        // are enabled; with nothing selected, both are disabled. The uninstall term reads the
        // installer flag, the others read the check boxes.
        this.uninstallAllLogsCombo.setEnabled(getInstaller().getLogEnabled() && 
                                             (  this.installLogCheck.isSelected() 
                                             || this.addLogCheck.isSelected() 
                                             || this.repairLogCheck.isSelected() 
                                             || this.removeLogCheck.isSelected() 
                                             || getInstaller().getUninstallLogEnabled()));
       
        // The stderr combo uses the same condition as the uninstall-all combo, so the two always
        // change enabled state together.
        this.stdErrCombo.setEnabled(getInstaller().getLogEnabled() && 
        			                (  this.installLogCheck.isSelected() 
        			                || this.addLogCheck.isSelected() 
        			                || this.repairLogCheck.isSelected() 
        			                || this.removeLogCheck.isSelected() 
        			                || getInstaller().getUninstallLogEnabled()));
        
        // The format selection is re-applied from the stored code with the same 0 means XML, 1
        // means plain text mapping as logSettingsSetup.
        this.logFormatCombo.setEnabled(getInstaller().getLogEnabled());
        if (getInstaller().getInstallLogFormat() == 0) {
            this.logFormatCombo.selectItem(IAResourceBundle.getValue("Designer.Customizer.TProjInfo.xmlFormat"));
        }
        else if (getInstaller().getInstallLogFormat() == 1) {
            this.logFormatCombo.selectItem(IAResourceBundle.getValue("Designer.Customizer.TProjInfo.plaintTextFormat"));
        }
        // The uninstall path follows the same pattern as the other paths: logging on and its box
        // checked.
        this.uninstallLogText.setEditable(getInstaller().getLogEnabled() && this.uninstallLogCheck.isSelected());
        // Both redirect fields are locked only when the combo shows logging on and stdErrEnabled
        // is true; with logging off, or stderr off, they are editable. This reads the combo index,
        // while the other rules here read the installer's logEnabled.
        final boolean logEnabledSelected = this.logEnabledCombo.getSelectedIndex() == 0;
        this.stderrRedirectText.setEditable(!logEnabledSelected || (logEnabledSelected && !getInstaller().getStdErrEnabled()));
        this.stdoutRedirectText.setEditable(!logEnabledSelected || (logEnabledSelected && !getInstaller().getStdErrEnabled()));
        // The reset button follows the stored logEnabled, so it is disabled whenever logging is
        // off.
        this.resetPathsButton.setEnabled(getInstaller().getLogEnabled());
    }
    
    /**
     * One listener serves all text controls. It compares the event source with each field and
     * stores the new text in the matching model property. Three separate if-chains run in turn:
     * project names, software tag fields, then logs, product and vendor. A source is a single
     * component, so at most one branch acts.
     */
    private void createTextListener() {
        this.textListener = new TextListener() {
            // The flag belongs to this listener object, which createUI builds once, so the
            // product-name warning appears at most once per customizer instance.
            private boolean warnedProductName = false;
            
            public void textActionPerformed(final TextEvent textEvent) {
                // The source must be a Component; it is compared by identity with each field or
                // with the component behind each PropertyItem.
                final Component source = (Component)textEvent.getSource();
                final SoftwareIdentificationTag softwareIdentificationTag = TGeneralProjectSettings.this.getInstaller().getSoftwareIdentificationTag();
                // The tag and BuildSettings are fetched on every event, including events that
                // touch neither; the cast requires getBuildSettings to return a BuildSettings.
                final BuildSettings buildSettings = (BuildSettings)TGeneralProjectSettings.this.getInstaller().getBuildSettings();
                if (source == TGeneralProjectSettings.getInstallerTitleField(TGeneralProjectSettings.this).getComponent()) {
                    // Concatenating with an empty string turns a null value into the text "null"
                    // instead of throwing.
                    final String string = "" + TGeneralProjectSettings.getInstallerTitleField(TGeneralProjectSettings.this).getValue();
                    TGeneralProjectSettings.this.propertyChange(TGeneralProjectSettings.this.getInstaller().getInstallerInfoData(), "installerTitle", null, string);
                    // Title changes also refresh the host window's title, so the window reflects
                    // the edit at once.
                    TGeneralProjectSettings.getDesignerHost(TGeneralProjectSettings.this).updateTitle();
                }
                else if (source == TGeneralProjectSettings.getInstallerNameField(TGeneralProjectSettings.this).getComponent()) {
                    // The preference object is read now so the worker thread can write the
                    // don't-show-again choice back to it.
                    final Preferences preferences = Preferences.getPreferences();
                    final String s = "" + TGeneralProjectSettings.getInstallerNameField(TGeneralProjectSettings.this).getValue();
                    // long names or names with spaces get a one-time compatibility warning, shown off the event thread
                    if ((s.length() >= 9 || s.indexOf(" ") != -1) && preferences.getBooleanProperty("designer.installer-name.invalid.asl") && TGeneralProjectSettings.getWarningDialog(TGeneralProjectSettings.this) == null && TGeneralProjectSettings.this.isShowing() && !TGeneralProjectSettings.isWarningDone(TGeneralProjectSettings.this) && !TGeneralProjectSettings.isWarningActive(TGeneralProjectSettings.this)) {
                        TGeneralProjectSettings.setWarningDialog(TGeneralProjectSettings.this, new WarningDialog(ComponentUtil.getOwnerFrame(source), IAResourceBundle.getValue("Designer.Customizer.TProjInfo.compatibilityWarning"), IAResourceBundle.getValue("Designer.Customizer.TProjInfo.incompatibleInstallerName"), IAResourceBundle.getValue("Designer.Customizer.TProjInfo.platformsMessage")));
                        TGeneralProjectSettings.getWarningDialog(TGeneralProjectSettings.this).setDontShowAgainVisible(true);
                        TGeneralProjectSettings.getWarningDialog(TGeneralProjectSettings.this).setDontShowAgainText(IAResourceBundle.getValue("Designer.Customizer.TProjInfo.dontShowAgain"));
                        // After show returns, the worker clears warningActive and saves the
                        // inverse of the don't-show-again box to the preference. It then writes
                        // the preferences, sets warningDone so this instance never warns again,
                        // and drops the dialog reference.
                        new Thread() {
                            @Override
                            public void run() {
                                TGeneralProjectSettings.getWarningDialog(TGeneralProjectSettings.this).show();
                                TGeneralProjectSettings.setWarningActive(TGeneralProjectSettings.this, false);
                                preferences.setBooleanProperty("designer.installer-name.invalid.asl", !TGeneralProjectSettings.getWarningDialog(TGeneralProjectSettings.this).isDontShowAgainChecked());
                                preferences.writeProperties();
                                TGeneralProjectSettings.setWarningDone(TGeneralProjectSettings.this, true);
                                TGeneralProjectSettings.setWarningDialog(TGeneralProjectSettings.this, null);
                            }
                        }.start();
                        // warningActive is set on the event thread right after the worker starts;
                        // the worker clears it again once the dialog returns.
                        TGeneralProjectSettings.setWarningActive(TGeneralProjectSettings.this, true);
                    }
                    // The name is stored trimmed, whether or not a warning was shown, so "My App "
                    // is saved as "My App".
                    TGeneralProjectSettings.this.propertyChange(TGeneralProjectSettings.this.getInstaller().getInstallerInfoData(), "installerName", null, s.trim());
                }
                else if (source == TGeneralProjectSettings.getProductNameField(TGeneralProjectSettings.this).getComponent()) {
                    final String string2 = "" + TGeneralProjectSettings.getProductNameField(TGeneralProjectSettings.this).getValue();
                    // Warns once when the last character is neither a letter nor a digit, such as
                    // "Acme." or "Tool!", but not "Tool2". An empty name is skipped by the length
                    // check before charAt is reached.
                    if (!this.warnedProductName && 0 < string2.length() && !Character.isLetterOrDigit(string2.charAt(string2.length() - 1))) {
                        TGeneralProjectSettings.showWarningFor(TGeneralProjectSettings.this, IAResourceBundle.getValue("Designer.Customizer.TProjInfo.compatibilityWarning"), IAResourceBundle.getValue("Designer.Customizer.TProjInfo.incompatibleProductName"), IAResourceBundle.getValue("Designer.Customizer.TProjInfo.mightHaveProblems"));
                        this.warnedProductName = true;
                    }
                    // The product name is stored untrimmed, unlike the installer name, and the
                    // window title is refreshed afterwards.
                    TGeneralProjectSettings.this.propertyChange(TGeneralProjectSettings.this.getInstaller().getInstallerInfoData(), "productName", null, string2);
                    TGeneralProjectSettings.getDesignerHostCopy(TGeneralProjectSettings.this).updateTitle();
                }
                // Each tag field stores its text, is painted valid, and then reruns
                // updateSoftwareTagEnabled so dependent checks and copies follow. Regid fields are
                // validated again afterwards, which may repaint them invalid.
                if (source == TGeneralProjectSettings.getSoftwareCreatorRegidText(TGeneralProjectSettings.this)) {
                    TGeneralProjectSettings.this.propertyChange(softwareIdentificationTag, "softwareCreatorRegid", null, TGeneralProjectSettings.getSoftwareCreatorRegidText(TGeneralProjectSettings.this).getText());
                    TGeneralProjectSettings.getSoftwareCreatorRegidText(TGeneralProjectSettings.this).setForeground(ColorUtil.getValidColor());
                    TGeneralProjectSettings.updateSoftwareTagControls(TGeneralProjectSettings.this);
                    TGeneralProjectSettings.refreshProjectTooltips(TGeneralProjectSettings.this);
                    // Validation runs after the valid colour is set, so a bad regid ends up in the
                    // invalid colour and a good one stays valid.
                    TGeneralProjectSettings.checkRegidComponent(TGeneralProjectSettings.this, source, TGeneralProjectSettings.getSoftwareCreatorRegidText(TGeneralProjectSettings.this).getText());
                }
                else if (source == TGeneralProjectSettings.getSoftwareCreatorNameText(TGeneralProjectSettings.this)) {
                    TGeneralProjectSettings.this.propertyChange(softwareIdentificationTag, "softwareCreatorName", null, TGeneralProjectSettings.getSoftwareCreatorNameText(TGeneralProjectSettings.this).getText());
                    TGeneralProjectSettings.getSoftwareCreatorNameText(TGeneralProjectSettings.this).setForeground(ColorUtil.getValidColor());
                    TGeneralProjectSettings.updateSoftwareTagControls(TGeneralProjectSettings.this);
                    TGeneralProjectSettings.refreshProjectTooltips(TGeneralProjectSettings.this);
                }
                else if (source == TGeneralProjectSettings.getSoftwareLicensorRegidText(TGeneralProjectSettings.this)) {
                    TGeneralProjectSettings.this.propertyChange(softwareIdentificationTag, "softwareLicensorRegid", null, TGeneralProjectSettings.getSoftwareLicensorRegidText(TGeneralProjectSettings.this).getText());
                    TGeneralProjectSettings.getSoftwareLicensorRegidText(TGeneralProjectSettings.this).setForeground(ColorUtil.getValidColor());
                    TGeneralProjectSettings.updateSoftwareTagControls(TGeneralProjectSettings.this);
                    TGeneralProjectSettings.refreshProjectTooltips(TGeneralProjectSettings.this);
                    TGeneralProjectSettings.checkRegidComponent(TGeneralProjectSettings.this, source, TGeneralProjectSettings.getSoftwareLicensorRegidText(TGeneralProjectSettings.this).getText());
                }
                else if (source == TGeneralProjectSettings.getSoftwareLicensorNameText(TGeneralProjectSettings.this)) {
                    TGeneralProjectSettings.this.propertyChange(softwareIdentificationTag, "softwareLicensorName", null, TGeneralProjectSettings.getSoftwareLicensorNameText(TGeneralProjectSettings.this).getText());
                    TGeneralProjectSettings.getSoftwareLicensorNameText(TGeneralProjectSettings.this).setForeground(ColorUtil.getValidColor());
                    TGeneralProjectSettings.updateSoftwareTagControls(TGeneralProjectSettings.this);
                    TGeneralProjectSettings.refreshProjectTooltips(TGeneralProjectSettings.this);
                }
                else if (source == TGeneralProjectSettings.getTagCreatorRegidField(TGeneralProjectSettings.this).getComponent()) {
                    // The tag creator regid fans out. When the software creator or licensor regid
                    // box is checked, the same value is also stored in that regid, and each
                    // affected field is validated afterwards.
                    TGeneralProjectSettings.this.propertyChange(softwareIdentificationTag, "tagCreatorRegid", null, TGeneralProjectSettings.getTagCreatorRegidField(TGeneralProjectSettings.this).getValue());
                    // The flags read here are the tag's stored ones, so a box that
                    // updateSoftwareTagEnabled just cleared no longer receives the copy.
                    if (softwareIdentificationTag.isSwCreatorIdFlag()) {
                        TGeneralProjectSettings.this.propertyChange(softwareIdentificationTag, "softwareCreatorRegid", null, TGeneralProjectSettings.getTagCreatorRegidField(TGeneralProjectSettings.this).getValue());
                    }
                    if (softwareIdentificationTag.isSwLicensorIdFlag()) {
                        TGeneralProjectSettings.this.propertyChange(softwareIdentificationTag, "softwareLicensorRegid", null, TGeneralProjectSettings.getTagCreatorRegidField(TGeneralProjectSettings.this).getValue());
                    }
                    TGeneralProjectSettings.getTagCreatorRegidField(TGeneralProjectSettings.this).getComponent().setForeground(ColorUtil.getValidColor());
                    TGeneralProjectSettings.updateSoftwareTagControls(TGeneralProjectSettings.this);
                    TGeneralProjectSettings.refreshProjectTooltips(TGeneralProjectSettings.this);
                    TGeneralProjectSettings.checkRegidComponent(TGeneralProjectSettings.this, source, TGeneralProjectSettings.getTagCreatorRegidField(TGeneralProjectSettings.this).getValue().toString());
                    if (softwareIdentificationTag.isSwCreatorIdFlag()) {
                        TGeneralProjectSettings.checkRegidComponent(TGeneralProjectSettings.this, TGeneralProjectSettings.getSoftwareCreatorRegidText(TGeneralProjectSettings.this), TGeneralProjectSettings.getSoftwareCreatorRegidText(TGeneralProjectSettings.this).getText());
                    }
                    if (softwareIdentificationTag.isSwLicensorIdFlag()) {
                        TGeneralProjectSettings.checkRegidComponent(TGeneralProjectSettings.this, TGeneralProjectSettings.getSoftwareLicensorRegidText(TGeneralProjectSettings.this), TGeneralProjectSettings.getSoftwareLicensorRegidText(TGeneralProjectSettings.this).getText());
                    }
                    // Enablement and tooltips are refreshed a second time, after the extra
                    // validations of the copied regids.
                    TGeneralProjectSettings.updateSoftwareTagControls(TGeneralProjectSettings.this);
                    TGeneralProjectSettings.refreshProjectTooltips(TGeneralProjectSettings.this);
                }
                else if (source == TGeneralProjectSettings.getTagCreatorNameText(TGeneralProjectSettings.this)) {
                    // Tag creator name edits fan out the same way to the software creator and
                    // licensor names whose copy flags are set.
                    TGeneralProjectSettings.this.propertyChange(softwareIdentificationTag, "tagCreatorName", null, TGeneralProjectSettings.getTagCreatorNameText(TGeneralProjectSettings.this).getText());
                    if (softwareIdentificationTag.isSwCreatorNameFlag()) {
                        TGeneralProjectSettings.this.propertyChange(softwareIdentificationTag, "softwareCreatorName", null, TGeneralProjectSettings.getTagCreatorNameText(TGeneralProjectSettings.this).getText());
                    }
                    if (softwareIdentificationTag.isSwLicensorNameFlag()) {
                        TGeneralProjectSettings.this.propertyChange(softwareIdentificationTag, "softwareLicensorName", null, TGeneralProjectSettings.getTagCreatorNameText(TGeneralProjectSettings.this).getText());
                    }
                    TGeneralProjectSettings.getTagCreatorNameText(TGeneralProjectSettings.this).setForeground(ColorUtil.getValidColor());
                    TGeneralProjectSettings.updateSoftwareTagControls(TGeneralProjectSettings.this);
                    TGeneralProjectSettings.refreshProjectTooltips(TGeneralProjectSettings.this);
                }
                else if (source == TGeneralProjectSettings.getUniqueIdText(TGeneralProjectSettings.this)) {
                    // The unique id is stored trimmed; this branch also sees the text the generate
                    // button writes into the read-only field.
                    final String trim = TGeneralProjectSettings.getUniqueIdText(TGeneralProjectSettings.this).getText().trim();
                    TGeneralProjectSettings.this.propertyChange(softwareIdentificationTag, "softwareIdUniqueId", null, trim);
                    TGeneralProjectSettings.getUniqueIdText(TGeneralProjectSettings.this).setForeground(ColorUtil.getValidColor());
                    TGeneralProjectSettings.updateSoftwareTagControls(TGeneralProjectSettings.this);
                    TGeneralProjectSettings.refreshProjectTooltips(TGeneralProjectSettings.this);
                }
                else if (source == TGeneralProjectSettings.getSoftwareProductIdField(TGeneralProjectSettings.this).getComponent()) {
                    // The tag product id row stores its value as a string. While the tag is on,
                    // updateSoftwareTagEnabled rewrites this row from the installer product ID.
                    final String string3 = TGeneralProjectSettings.getSoftwareProductIdField(TGeneralProjectSettings.this).getValue().toString();
                    TGeneralProjectSettings.this.propertyChange(softwareIdentificationTag, "productId", null, string3);
                    TGeneralProjectSettings.getSoftwareProductIdField(TGeneralProjectSettings.this).getComponent().setForeground(ColorUtil.getValidColor());
                    TGeneralProjectSettings.updateSoftwareTagControls(TGeneralProjectSettings.this);
                    TGeneralProjectSettings.refreshProjectTooltips(TGeneralProjectSettings.this);
                }
                // The log path fields store their raw text straight into the installer's
                // installLogPath, addLogPath, removeLogPath, repairLogPath and uninstallLogPath
                // properties and are painted valid; the paths are not checked.
                if (source == TGeneralProjectSettings.getInstallLogText(TGeneralProjectSettings.this)) {
                    TGeneralProjectSettings.this.propertyChange(TGeneralProjectSettings.this.getInstaller(), "installLogPath", null, TGeneralProjectSettings.getInstallLogText(TGeneralProjectSettings.this).getText());
                    TGeneralProjectSettings.getInstallLogText(TGeneralProjectSettings.this).setForeground(ColorUtil.getValidColor());
                }
                else if (source == TGeneralProjectSettings.getAddLogText(TGeneralProjectSettings.this)) {
                    TGeneralProjectSettings.this.propertyChange(TGeneralProjectSettings.this.getInstaller(), "addLogPath", null, TGeneralProjectSettings.getAddLogText(TGeneralProjectSettings.this).getText());
                    TGeneralProjectSettings.getAddLogText(TGeneralProjectSettings.this).setForeground(ColorUtil.getValidColor());
                }
                else if (source == TGeneralProjectSettings.getRemoveLogText(TGeneralProjectSettings.this)) {
                    TGeneralProjectSettings.this.propertyChange(TGeneralProjectSettings.this.getInstaller(), "removeLogPath", null, TGeneralProjectSettings.getRemoveLogText(TGeneralProjectSettings.this).getText());
                    TGeneralProjectSettings.getRemoveLogText(TGeneralProjectSettings.this).setForeground(ColorUtil.getValidColor());
                }
                else if (source == TGeneralProjectSettings.getRepairLogText(TGeneralProjectSettings.this)) {
                    TGeneralProjectSettings.this.propertyChange(TGeneralProjectSettings.this.getInstaller(), "repairLogPath", null, TGeneralProjectSettings.getRepairLogText(TGeneralProjectSettings.this).getText());
                    TGeneralProjectSettings.getRepairLogText(TGeneralProjectSettings.this).setForeground(ColorUtil.getValidColor());
                }
                else if (source == TGeneralProjectSettings.getUninstallLogText(TGeneralProjectSettings.this)) {
                    TGeneralProjectSettings.this.propertyChange(TGeneralProjectSettings.this.getInstaller(), "uninstallLogPath", null, TGeneralProjectSettings.getUninstallLogText(TGeneralProjectSettings.this).getText());
                    TGeneralProjectSettings.getUninstallLogText(TGeneralProjectSettings.this).setForeground(ColorUtil.getValidColor());
                }
                else if (source == TGeneralProjectSettings.getStderrRedirectText(TGeneralProjectSettings.this)) {
                    // The redirect targets are written to BuildSettings rather than to the
                    // installer, matching where logSettingsSetup reads them.
                    TGeneralProjectSettings.this.propertyChange(buildSettings, "stderrRedirect", null, TGeneralProjectSettings.getStderrRedirectText(TGeneralProjectSettings.this).getText());
                }
                else if (source == TGeneralProjectSettings.getStdoutRedirectText(TGeneralProjectSettings.this)) {
                    TGeneralProjectSettings.this.propertyChange(buildSettings, "stdoutRedirect", null, TGeneralProjectSettings.getStdoutRedirectText(TGeneralProjectSettings.this).getText());
                }
                else if (TGeneralProjectSettings.getProductIdText(TGeneralProjectSettings.this) != null && source == TGeneralProjectSettings.getProductIdText(TGeneralProjectSettings.this)) {
                    // A typed product id is trimmed before checking, so surrounding spaces do not
                    // count against its length.
                    final String trim2 = TGeneralProjectSettings.getProductIdText(TGeneralProjectSettings.this).getText().trim();
                    // The id is stored only if its trimmed text has 36 characters, the length of
                    // the standard hyphenated UUID form, and UUID.getInstance accepts it without
                    // throwing. Otherwise the field turns the invalid colour and the previous id
                    // stays in the model.
                    if (trim2.length() != 36) {
                        TGeneralProjectSettings.getProductIdText(TGeneralProjectSettings.this).setForeground(ColorUtil.getInvalidColor());
                    }
                    else {
                        try {
                            final UUID instance = UUID.getInstance(trim2);
                            TGeneralProjectSettings.this.propertyChange(TGeneralProjectSettings.this.getInstaller().getInstallerInfoData(), "productID", null, instance);
                            TGeneralProjectSettings.getProductIdText(TGeneralProjectSettings.this).setForeground(ColorUtil.getValidColor());
                        }
                        catch (Exception ex) {
                            TGeneralProjectSettings.getProductIdText(TGeneralProjectSettings.this).setForeground(ColorUtil.getInvalidColor());
                        }
                    }
                }
                else if (TGeneralProjectSettings.getMajorVersionText(TGeneralProjectSettings.this) != null && source == TGeneralProjectSettings.getMajorVersionText(TGeneralProjectSettings.this)) {
                    String text = TGeneralProjectSettings.getMajorVersionText(TGeneralProjectSettings.this).getText();
                    // An empty major field is stored as 1. Text that new Integer cannot parse,
                    // such as "1a", only beeps and leaves the stored number unchanged.
                    if ("".equals(text)) {
                        text = "1";
                    }
                    try {
                        TGeneralProjectSettings.this.propertyChange(TGeneralProjectSettings.this.getInstaller().getInstallerInfoData(), "productVersionMajor", null, new Integer(text));
                    }
                    catch (Exception ex2) {
                        Toolkit.getDefaultToolkit().beep();
                    }
                }
                else if (TGeneralProjectSettings.getMinorVersionText(TGeneralProjectSettings.this) != null && source == TGeneralProjectSettings.getMinorVersionText(TGeneralProjectSettings.this)) {
                    String text2 = TGeneralProjectSettings.getMinorVersionText(TGeneralProjectSettings.this).getText();
                    // An empty minor field is stored as 0; unparsable text beeps and stores
                    // nothing.
                    if ("".equals(text2)) {
                        text2 = "0";
                    }
                    try {
                        TGeneralProjectSettings.this.propertyChange(TGeneralProjectSettings.this.getInstaller().getInstallerInfoData(), "productVersionMinor", null, new Integer(text2));
                    }
                    catch (Exception ex3) {
                        Toolkit.getDefaultToolkit().beep();
                    }
                }
                else if (TGeneralProjectSettings.getRevisionVersionText(TGeneralProjectSettings.this) != null && source == TGeneralProjectSettings.getRevisionVersionText(TGeneralProjectSettings.this)) {
                    String text3 = TGeneralProjectSettings.getRevisionVersionText(TGeneralProjectSettings.this).getText();
                    // The revision part uses the same empty means 0 rule and beeps on text it
                    // cannot parse.
                    if ("".equals(text3)) {
                        text3 = "0";
                    }
                    try {
                        TGeneralProjectSettings.this.propertyChange(TGeneralProjectSettings.this.getInstaller().getInstallerInfoData(), "productVersionRevision", null, new Integer(text3));
                    }
                    catch (Exception ex4) {
                        Toolkit.getDefaultToolkit().beep();
                    }
                }
                else if (TGeneralProjectSettings.getSubRevisionVersionText(TGeneralProjectSettings.this) != null && source == TGeneralProjectSettings.getSubRevisionVersionText(TGeneralProjectSettings.this)) {
                    String text4 = TGeneralProjectSettings.getSubRevisionVersionText(TGeneralProjectSettings.this).getText();
                    // The sub-revision part uses the same rule as minor and revision.
                    if ("".equals(text4)) {
                        text4 = "0";
                    }
                    try {
                        TGeneralProjectSettings.this.propertyChange(TGeneralProjectSettings.this.getInstaller().getInstallerInfoData(), "productVersionSubRevision", null, new Integer(text4));
                    }
                    catch (Exception ex5) {
                        Toolkit.getDefaultToolkit().beep();
                    }
                }
                else if (source == TGeneralProjectSettings.getCopyrightText(TGeneralProjectSettings.this)) {
                    TGeneralProjectSettings.this.propertyChange(TGeneralProjectSettings.this.getInstaller().getInstallerInfoData(), "copyright", null, TGeneralProjectSettings.getCopyrightText(TGeneralProjectSettings.this).getText());
                    TGeneralProjectSettings.getCopyrightText(TGeneralProjectSettings.this).setForeground(ColorUtil.getValidColor());
                }
                else if (source == TGeneralProjectSettings.getProductUrlField(TGeneralProjectSettings.this).getComponent()) {
                    TGeneralProjectSettings.this.propertyChange(TGeneralProjectSettings.this.getInstaller().getInstallerInfoData(), "productURL", null, TGeneralProjectSettings.getProductUrlField(TGeneralProjectSettings.this).getValue());
                    TGeneralProjectSettings.getProductUrlField(TGeneralProjectSettings.this).getComponent().setForeground(ColorUtil.getValidColor());
                }
                else if (source == TGeneralProjectSettings.getSupportUrlField(TGeneralProjectSettings.this).getComponent()) {
                    TGeneralProjectSettings.this.propertyChange(TGeneralProjectSettings.this.getInstaller().getInstallerInfoData(), "supportURL", null, TGeneralProjectSettings.getSupportUrlField(TGeneralProjectSettings.this).getValue());
                    TGeneralProjectSettings.getSupportUrlField(TGeneralProjectSettings.this).getComponent().setForeground(ColorUtil.getValidColor());
                }
                else if (source == TGeneralProjectSettings.getProductDescriptionText(TGeneralProjectSettings.this)) {
                    // The field's text is first reset to the stored description, so anything typed
                    // here is discarded and the same value is stored again. The dialog opened by
                    // the ... button is what changes the description.
                    TGeneralProjectSettings.getProductDescriptionText(TGeneralProjectSettings.this).setText(TGeneralProjectSettings.this.getInstaller().getInstallerInfoData().getProductDescription());
                    TGeneralProjectSettings.this.propertyChange(TGeneralProjectSettings.this.getInstaller().getInstallerInfoData(), "productDescription", null, TGeneralProjectSettings.getProductDescriptionText(TGeneralProjectSettings.this).getText());
                    TGeneralProjectSettings.getProductDescriptionText(TGeneralProjectSettings.this).setForeground(ColorUtil.getValidColor());
                }
                else if (TGeneralProjectSettings.getVendorNameField(TGeneralProjectSettings.this).getComponent() != null && source == TGeneralProjectSettings.getVendorNameField(TGeneralProjectSettings.this).getComponent()) {
                    // The vendor name decides whether the tag creator name box is usable, so the
                    // tag controls are recomputed after storing it.
                    TGeneralProjectSettings.this.propertyChange(TGeneralProjectSettings.this.getInstaller().getInstallerInfoData(), "vendorName", null, TGeneralProjectSettings.getVendorNameField(TGeneralProjectSettings.this).getValue());
                    TGeneralProjectSettings.getVendorNameField(TGeneralProjectSettings.this).getComponent().setForeground(ColorUtil.getValidColor());
                    TGeneralProjectSettings.updateSoftwareTagControls(TGeneralProjectSettings.this);
                    TGeneralProjectSettings.refreshProjectTooltips(TGeneralProjectSettings.this);
                }
                else if (TGeneralProjectSettings.getVendorIdText(TGeneralProjectSettings.this) != null && source == TGeneralProjectSettings.getVendorIdText(TGeneralProjectSettings.this)) {
                    final String trim3 = TGeneralProjectSettings.getVendorIdText(TGeneralProjectSettings.this).getText().trim();
                    // A typed vendor id follows the product id rule: it is stored only when the
                    // trimmed text is 36 characters long and UUID.getInstance accepts it;
                    // otherwise the field turns the invalid colour.
                    if (trim3.length() != 36) {
                        TGeneralProjectSettings.getVendorIdText(TGeneralProjectSettings.this).setForeground(ColorUtil.getInvalidColor());
                    }
                    else {
                        try {
                            final UUID instance2 = UUID.getInstance(trim3);
                            TGeneralProjectSettings.this.propertyChange(TGeneralProjectSettings.this.getInstaller().getInstallerInfoData(), "vendorID", null, instance2);
                            TGeneralProjectSettings.getVendorIdText(TGeneralProjectSettings.this).setForeground(ColorUtil.getValidColor());
                        }
                        catch (Exception ex6) {
                            TGeneralProjectSettings.getVendorIdText(TGeneralProjectSettings.this).setForeground(ColorUtil.getInvalidColor());
                        }
                    }
                }
                else if (TGeneralProjectSettings.getVendorUrlField(TGeneralProjectSettings.this).getComponent() != null && source == TGeneralProjectSettings.getVendorUrlField(TGeneralProjectSettings.this).getComponent()) {
                    TGeneralProjectSettings.this.propertyChange(TGeneralProjectSettings.this.getInstaller().getInstallerInfoData(), "vendorURL", null, TGeneralProjectSettings.getVendorUrlField(TGeneralProjectSettings.this).getValue());
                    TGeneralProjectSettings.getVendorUrlField(TGeneralProjectSettings.this).getComponent().setForeground(ColorUtil.getValidColor());
                }
                else if (TGeneralProjectSettings.getEmailField(TGeneralProjectSettings.this).getComponent() != null && source == TGeneralProjectSettings.getEmailField(TGeneralProjectSettings.this).getComponent()) {
                    TGeneralProjectSettings.this.propertyChange(TGeneralProjectSettings.this.getInstaller().getInstallerInfoData(), "email", null, TGeneralProjectSettings.getEmailField(TGeneralProjectSettings.this).getValue());
                    TGeneralProjectSettings.getEmailField(TGeneralProjectSettings.this).getComponent().setForeground(ColorUtil.getValidColor());
                }
            }
        };
    }
    
    /**
     * Handles buttons, combos and check boxes by event source. Combo branches map index 0 and 1 to
     * stored booleans, some inverted. The tag and log branches then call the matching update
     * method so that enablement and copied values follow the change.
     */
    private void createActionListeners() {
        this.actionListener = new ActionListener() {
            public void actionPerformed(final ActionEvent actionEvent) {
                // The source is cast to Component and compared by identity. The null checks on
                // some buttons guard against events arriving before those buttons are built.
                final Component source = (Component)actionEvent.getSource();
                // The tag is fetched for every action, because the tag branches below refer to it.
                final SoftwareIdentificationTag softwareIdentificationTag = TGeneralProjectSettings.this.getInstaller().getSoftwareIdentificationTag();
                if (TGeneralProjectSettings.getBuildLocationBrowse(TGeneralProjectSettings.this) != null && source == TGeneralProjectSettings.getBuildLocationBrowse(TGeneralProjectSettings.this)) {
                    // The chooser is given the parent of the current output folder or, when none
                    // is stored, the parent of the project's folder. For example, a project saved
                    // as /work/app/app.iap with no stored location starts the chooser in /work.
                    final String buildOutputLocation = ((BuildSettings)TGeneralProjectSettings.this.getInstaller().getBuildSettings()).getBuildOutputLocation();
                    File file = null;
                    if (buildOutputLocation != null) {
                        ZGPathManager.getInstance().getSubstitutedFilePath(buildOutputLocation);
                        file = new File(buildOutputLocation);
                    }
                    else {
                        file = new File(TGeneralProjectSettings.this.getInstaller().getProjectFile().getParent());
                    }
                    // A null result means the chooser closed without a choice, and nothing
                    // changes.
                    final String chooseDirectory = FileChooser.chooseDirectory(ComponentUtil.getOwnerFrame(TGeneralProjectSettings.getBuildLocationBrowse(TGeneralProjectSettings.this)), file.getParent(), IAResourceBundle.getValue("Designer.Customizer.TProjInfo.chooseOutputFolder"));
                    if (chooseDirectory != null) {
                        final BuildSettings buildSettings = (BuildSettings)TGeneralProjectSettings.this.getInstaller().getBuildSettings();
                        buildSettings.setBuildOutputLocation(chooseDirectory);
                        final String buildOutputLocation2 = buildSettings.getBuildOutputLocation();
                        // The displayed path and tooltip are read back from BuildSettings after
                        // setting, so they show whatever value BuildSettings returns.
                        TGeneralProjectSettings.getBuildLocationText(TGeneralProjectSettings.this).setText(buildOutputLocation2);
                        TGeneralProjectSettings.getBuildLocationText(TGeneralProjectSettings.this).setToolTipText(buildOutputLocation2);
                        // The change is reported through propertyChange with no property name or
                        // values, because BuildSettings was already updated directly.
                        TGeneralProjectSettings.this.propertyChange(TGeneralProjectSettings.this.getInstaller(), null, null, null);
                    }
                }
                else if (TGeneralProjectSettings.getBuildLocationDefaultButton(TGeneralProjectSettings.this) != null && source == TGeneralProjectSettings.getBuildLocationDefaultButton(TGeneralProjectSettings.this)) {
                    // Nothing changes unless the confirmation dialog returns button 1.
                    if (TGeneralProjectSettings.isRestoreDefaultConfirmed(TGeneralProjectSettings.this)) {
                        ((BuildSettings)TGeneralProjectSettings.this.getInstaller().getBuildSettings()).restoreDefaultBuildOutputLocation();
                        // After the reset, initBuildOutputDefault recomputes the text; if the
                        // stored location is now null it derives the default folder name beside
                        // the project file.
                        TGeneralProjectSettings.this.propertyChange(TGeneralProjectSettings.this.getInstaller(), null, null, null);
                        TGeneralProjectSettings.initBuildOutputLocation(TGeneralProjectSettings.this);
                    }
                }
                else if (source == TGeneralProjectSettings.getResponseFileCombo(TGeneralProjectSettings.this)) {
                    final int selectedIndex2 = TGeneralProjectSettings.getResponseFileCombo(TGeneralProjectSettings.this).getSelectedIndex();
                    // Index 0 stores responseFileEnabled true and index 1 false; any other index,
                    // such as -1 with nothing selected, stores nothing.
                    if (selectedIndex2 == 0) {
                        TGeneralProjectSettings.this.propertyChange(TGeneralProjectSettings.this.getInstaller(), "responseFileEnabled", null, true);
                    }
                    else if (selectedIndex2 == 1) {
                        TGeneralProjectSettings.this.propertyChange(TGeneralProjectSettings.this.getInstaller(), "responseFileEnabled", null, false);
                    }
                }
                else if (source == TGeneralProjectSettings.getRegistryUpdateCombo(TGeneralProjectSettings.this)) {
                    final int selectedIndex3 = TGeneralProjectSettings.getRegistryUpdateCombo(TGeneralProjectSettings.this).getSelectedIndex();
                    // Index 0 (yes, update the registry) stores notUpdateGlobalRegistry false and
                    // index 1 stores true.
                    if (selectedIndex3 == 0) {
                        TGeneralProjectSettings.this.propertyChange(TGeneralProjectSettings.this.getInstaller(), "notUpdateGlobalRegistry", null, false);
                    }
                    else if (selectedIndex3 == 1) {
                        TGeneralProjectSettings.this.propertyChange(TGeneralProjectSettings.this.getInstaller(), "notUpdateGlobalRegistry", null, true);
                    }
                }
                else if (source == TGeneralProjectSettings.getMultipleLaunchCombo(TGeneralProjectSettings.this)) {
                    final int selectedIndex4 = TGeneralProjectSettings.getMultipleLaunchCombo(TGeneralProjectSettings.this).getSelectedIndex();
                    if (selectedIndex4 == 0) {
                        TGeneralProjectSettings.this.propertyChange(TGeneralProjectSettings.this.getInstaller(), "multipleLaunch", null, true);
                    }
                    else if (selectedIndex4 == 1) {
                        TGeneralProjectSettings.this.propertyChange(TGeneralProjectSettings.this.getInstaller(), "multipleLaunch", null, false);
                    }
                }
                else if (source == TGeneralProjectSettings.getCancelButtonCombo(TGeneralProjectSettings.this)) {
                    final int selectedIndex5 = TGeneralProjectSettings.getCancelButtonCombo(TGeneralProjectSettings.this).getSelectedIndex();
                    if (selectedIndex5 == 0) {
                        // Inverted like setup: index 0 (yes) stores
                        // cancelButtonEnabledDuringInstall false and index 1 stores true.
                        TGeneralProjectSettings.this.propertyChange(TGeneralProjectSettings.this.getInstaller(), "cancelButtonEnabledDuringInstall", null, false);
                    }
                    else if (selectedIndex5 == 1) {
                        TGeneralProjectSettings.this.propertyChange(TGeneralProjectSettings.this.getInstaller(), "cancelButtonEnabledDuringInstall", null, true);
                    }
                }
                else if (TGeneralProjectSettings.getGenerateUidButton(TGeneralProjectSettings.this) != null && source == TGeneralProjectSettings.getGenerateUidButton(TGeneralProjectSettings.this)) {
                    final UUID generate = UUID.generate();
                    // The new UUID is stored as a string on the tag and then written into the
                    // read-only field, whose text listener stores the same value again, trimmed.
                    TGeneralProjectSettings.this.propertyChange(softwareIdentificationTag, "softwareIdUniqueId", null, generate.toString());
                    TGeneralProjectSettings.getUniqueIdText(TGeneralProjectSettings.this).setText(generate.toString());
                    TGeneralProjectSettings.getUniqueIdText(TGeneralProjectSettings.this).setForeground(ColorUtil.getValidColor());
                }
                else if (source == TGeneralProjectSettings.getTagCreatorNameCheck(TGeneralProjectSettings.this)) {
                    // Toggling this box always copies the current vendor name into the tag,
                    // whether the box was checked or unchecked. It then records the box state and
                    // passes the name on to the creator and licensor names whose flags are set.
                    // updateSoftwareTagEnabled then locks or unlocks the fields.
                    final String vendorName = TGeneralProjectSettings.this.getInstaller().getInstallerInfoData().getVendorName();
                    TGeneralProjectSettings.this.propertyChange(softwareIdentificationTag, "tagCreatorName", null, vendorName);
                    TGeneralProjectSettings.this.propertyChange(softwareIdentificationTag, "tagCreatorNameFlag", null, new Boolean(TGeneralProjectSettings.getTagCreatorNameCheck(TGeneralProjectSettings.this).isSelected()));
                    if (softwareIdentificationTag.isSwCreatorNameFlag()) {
                        TGeneralProjectSettings.this.propertyChange(softwareIdentificationTag, "softwareCreatorName", null, softwareIdentificationTag.getTagCreatorName());
                    }
                    if (softwareIdentificationTag.isSwLicensorNameFlag()) {
                        TGeneralProjectSettings.this.propertyChange(softwareIdentificationTag, "softwareLicensorName", null, softwareIdentificationTag.getTagCreatorName());
                    }
                    TGeneralProjectSettings.updateSoftwareTagControls(TGeneralProjectSettings.this);
                    TGeneralProjectSettings.refreshProjectTooltips(TGeneralProjectSettings.this);
                }
                else if (source == TGeneralProjectSettings.getSoftwareCreatorNameCheck(TGeneralProjectSettings.this)) {
                    // The software creator name is taken from the tag creator field's text before
                    // the flag is stored, so checking the box copies at once.
                    TGeneralProjectSettings.this.propertyChange(softwareIdentificationTag, "softwareCreatorName", null, TGeneralProjectSettings.getTagCreatorNameText(TGeneralProjectSettings.this).getText());
                    TGeneralProjectSettings.this.propertyChange(softwareIdentificationTag, "swCreatorNameFlag", null, new Boolean(TGeneralProjectSettings.getSoftwareCreatorNameCheck(TGeneralProjectSettings.this).isSelected()));
                    TGeneralProjectSettings.updateSoftwareTagControls(TGeneralProjectSettings.this);
                    TGeneralProjectSettings.refreshProjectTooltips(TGeneralProjectSettings.this);
                }
                else if (source == TGeneralProjectSettings.getSoftwareCreatorIdCheck(TGeneralProjectSettings.this)) {
                    // The regid is copied from the tag creator regid row's current value, then the
                    // flag is stored; later tag creator regid edits keep copying while the flag
                    // stays set.
                    TGeneralProjectSettings.this.propertyChange(softwareIdentificationTag, "softwareCreatorRegid", null, TGeneralProjectSettings.getTagCreatorRegidField(TGeneralProjectSettings.this).getValue());
                    TGeneralProjectSettings.this.propertyChange(softwareIdentificationTag, "swCreatorIdFlag", null, new Boolean(TGeneralProjectSettings.getSoftwareCreatorIdCheck(TGeneralProjectSettings.this).isSelected()));
                    TGeneralProjectSettings.updateSoftwareTagControls(TGeneralProjectSettings.this);
                    TGeneralProjectSettings.refreshProjectTooltips(TGeneralProjectSettings.this);
                }
                else if (source == TGeneralProjectSettings.getSoftwareLicensorNameCheck(TGeneralProjectSettings.this)) {
                    // The licensor name follows the same copy-then-flag order as the creator name.
                    TGeneralProjectSettings.this.propertyChange(softwareIdentificationTag, "softwareLicensorName", null, TGeneralProjectSettings.getTagCreatorNameText(TGeneralProjectSettings.this).getText());
                    TGeneralProjectSettings.this.propertyChange(softwareIdentificationTag, "swLicensorNameFlag", null, new Boolean(TGeneralProjectSettings.getSoftwareLicensorNameCheck(TGeneralProjectSettings.this).isSelected()));
                    TGeneralProjectSettings.updateSoftwareTagControls(TGeneralProjectSettings.this);
                    TGeneralProjectSettings.refreshProjectTooltips(TGeneralProjectSettings.this);
                }
                else if (source == TGeneralProjectSettings.getSoftwareLicensorIdCheck(TGeneralProjectSettings.this)) {
                    // The licensor regid copies the tag creator regid row and records
                    // swLicensorIdFlag; validation happens in the update call.
                    TGeneralProjectSettings.this.propertyChange(softwareIdentificationTag, "softwareLicensorRegid", null, TGeneralProjectSettings.getTagCreatorRegidField(TGeneralProjectSettings.this).getValue());
                    TGeneralProjectSettings.this.propertyChange(softwareIdentificationTag, "swLicensorIdFlag", null, new Boolean(TGeneralProjectSettings.getSoftwareLicensorIdCheck(TGeneralProjectSettings.this).isSelected()));
                    TGeneralProjectSettings.updateSoftwareTagControls(TGeneralProjectSettings.this);
                    TGeneralProjectSettings.refreshProjectTooltips(TGeneralProjectSettings.this);
                }
                else if (source == TGeneralProjectSettings.getLogEnabledCombo(TGeneralProjectSettings.this)) {
                    // Index 0 stores logEnabled true; any other index stores false.
                    if (TGeneralProjectSettings.getLogEnabledCombo(TGeneralProjectSettings.this).getSelectedIndex() == 0) {
                        TGeneralProjectSettings.this.propertyChange(TGeneralProjectSettings.this.getInstaller(), "logEnabled", null, new Boolean(true));
                    }
                    else {
                        TGeneralProjectSettings.this.propertyChange(TGeneralProjectSettings.this.getInstaller(), "logEnabled", null, new Boolean(false));
                    }
                    // Every log rule starts from logEnabled, so all log controls are recomputed.
                    TGeneralProjectSettings.updateLogControls(TGeneralProjectSettings.this);
                    TGeneralProjectSettings.refreshProjectTooltips(TGeneralProjectSettings.this);
                }
                else if (source == TGeneralProjectSettings.getInstallLogCheck(TGeneralProjectSettings.this)) {
                    // Each per-operation box stores its own installer flag, then all log controls
                    // are recomputed, because the uninstall-all and stderr combos depend on
                    // whether any log is on.
                    TGeneralProjectSettings.this.propertyChange(TGeneralProjectSettings.this.getInstaller(), "installLogEnabled", null, new Boolean(TGeneralProjectSettings.getInstallLogCheck(TGeneralProjectSettings.this).isSelected()));
                    TGeneralProjectSettings.updateLogControls(TGeneralProjectSettings.this);
                    TGeneralProjectSettings.refreshProjectTooltips(TGeneralProjectSettings.this);
                }
                else if (source == TGeneralProjectSettings.getAddLogCheck(TGeneralProjectSettings.this)) {
                    TGeneralProjectSettings.this.propertyChange(TGeneralProjectSettings.this.getInstaller(), "addLogEnabled", null, new Boolean(TGeneralProjectSettings.getAddLogCheck(TGeneralProjectSettings.this).isSelected()));
                    TGeneralProjectSettings.updateLogControls(TGeneralProjectSettings.this);
                    TGeneralProjectSettings.refreshProjectTooltips(TGeneralProjectSettings.this);
                }
                else if (source == TGeneralProjectSettings.getRepairLogCheck(TGeneralProjectSettings.this)) {
                    TGeneralProjectSettings.this.propertyChange(TGeneralProjectSettings.this.getInstaller(), "repairLogEnabled", null, new Boolean(TGeneralProjectSettings.getRepairLogCheck(TGeneralProjectSettings.this).isSelected()));
                    TGeneralProjectSettings.updateLogControls(TGeneralProjectSettings.this);
                    TGeneralProjectSettings.refreshProjectTooltips(TGeneralProjectSettings.this);
                }
                else if (source == TGeneralProjectSettings.getRemoveLogCheck(TGeneralProjectSettings.this)) {
                    TGeneralProjectSettings.this.propertyChange(TGeneralProjectSettings.this.getInstaller(), "removeLogEnabled", null, new Boolean(TGeneralProjectSettings.getRemoveLogCheck(TGeneralProjectSettings.this).isSelected()));
                    TGeneralProjectSettings.updateLogControls(TGeneralProjectSettings.this);
                    TGeneralProjectSettings.refreshProjectTooltips(TGeneralProjectSettings.this);
                }
                else if (source == TGeneralProjectSettings.getUninstallLogCheck(TGeneralProjectSettings.this)) {
                    TGeneralProjectSettings.this.propertyChange(TGeneralProjectSettings.this.getInstaller(), "uninstallLogEnabled", null, new Boolean(TGeneralProjectSettings.getUninstallLogCheck(TGeneralProjectSettings.this).isSelected()));
                    TGeneralProjectSettings.updateLogControls(TGeneralProjectSettings.this);
                    TGeneralProjectSettings.refreshProjectTooltips(TGeneralProjectSettings.this);
                }
                else if (source == TGeneralProjectSettings.getUninstallAllLogsCombo(TGeneralProjectSettings.this)) {
                    // Index 0 stores true and index 1 false; any other index stores nothing but
                    // still recomputes the controls.
                    final int selectedIndex6 = TGeneralProjectSettings.getUninstallAllLogsCombo(TGeneralProjectSettings.this).getSelectedIndex();
                    if (selectedIndex6 == 0) {
                        // The property written matches the one logSettingsSetup reads:
                        // installLogUninstall for projects whose source script major version is
                        // below 12, uninstallAllLogsEnabled otherwise. For example, a project from
                        // version 11 writes installLogUninstall.
                        TGeneralProjectSettings.this.propertyChange(TGeneralProjectSettings.this.getInstaller(), TGeneralProjectSettings.this.getInstaller().getSourceScriptVersionMajor() < 12 ? "installLogUninstall" : "uninstallAllLogsEnabled", null, new Boolean(true));
                    }
                    else if (selectedIndex6 == 1) {
                        TGeneralProjectSettings.this.propertyChange(TGeneralProjectSettings.this.getInstaller(), TGeneralProjectSettings.this.getInstaller().getSourceScriptVersionMajor() < 12 ? "installLogUninstall" : "uninstallAllLogsEnabled", null, new Boolean(false));
                    }
                    TGeneralProjectSettings.updateLogControls(TGeneralProjectSettings.this);
                    TGeneralProjectSettings.refreshProjectTooltips(TGeneralProjectSettings.this);
                }
                else if (source == TGeneralProjectSettings.getStdErrCombo(TGeneralProjectSettings.this)) {
                    final int selectedIndex7 = TGeneralProjectSettings.getStdErrCombo(TGeneralProjectSettings.this).getSelectedIndex();
                    if (selectedIndex7 == 0) {
                        TGeneralProjectSettings.this.propertyChange(TGeneralProjectSettings.this.getInstaller(), "stdErrEnabled", null, new Boolean(true));
                    }
                    else if (selectedIndex7 == 1) {
                        TGeneralProjectSettings.this.propertyChange(TGeneralProjectSettings.this.getInstaller(), "stdErrEnabled", null, new Boolean(false));
                    }
                    TGeneralProjectSettings.updateLogControls(TGeneralProjectSettings.this);
                    TGeneralProjectSettings.refreshProjectTooltips(TGeneralProjectSettings.this);
                }
                else if (source == TGeneralProjectSettings.getResetPathsButton(TGeneralProjectSettings.this)) {
                    // The confirmation uses a warning dialog with cancel visible; setVisible
                    // returns before getLastButtonPressed is read.
                    final WarningDialog warningDialog = new WarningDialog(ComponentUtil.getOwnerFrame(TGeneralProjectSettings.getResetPathsButton(TGeneralProjectSettings.this)), IAResourceBundle.getValue("Designer.Customizer.installAnywhere"), IAResourceBundle.getValue("Designer.Customizer.TInstaller.logs.useDafaultPath"), IAResourceBundle.getValue("Designer.Customizer.TInstaller.logs.useDafaultPath.narrative"));
                    warningDialog.setCancelButtonVisible(true);
                    warningDialog.setVisible(true);
                    // Only result 1 applies the default log settings; any other result, including
                    // cancel, leaves them alone.
                    switch (warningDialog.getLastButtonPressed()) {
                        case 1: {
                            DesignerUtil.setLogSettings(TGeneralProjectSettings.this.getInstaller());
                            // setup reloads every control from the changed installer, including
                            // the log paths that DesignerUtil.setLogSettings replaced.
                            TGeneralProjectSettings.this.setup();
                            break;
                        }
                    }
                }
                else if (TGeneralProjectSettings.getGenerateProductIdButton(TGeneralProjectSettings.this) != null && source == TGeneralProjectSettings.getGenerateProductIdButton(TGeneralProjectSettings.this)) {
                    final UUID generate2 = UUID.generate();
                    // The generated id is stored as a UUID object, not a string, unlike the tag's
                    // unique id; the field is then set and painted valid.
                    TGeneralProjectSettings.this.propertyChange(TGeneralProjectSettings.this.getInstaller().getInstallerInfoData(), "productID", null, generate2);
                    TGeneralProjectSettings.getProductIdText(TGeneralProjectSettings.this).setText(generate2.toString());
                    TGeneralProjectSettings.getProductIdText(TGeneralProjectSettings.this).setForeground(ColorUtil.getValidColor());
                }
                else if (TGeneralProjectSettings.getProductDescriptionButton(TGeneralProjectSettings.this) != null && source == TGeneralProjectSettings.getProductDescriptionButton(TGeneralProjectSettings.this)) {
                    // Opens an editor seeded with the stored description. OK stores the note
                    // area's text and mirrors it into the one-line field and its wrapped tooltip.
                    // Cancel and closing the window only dispose the dialog.
                    final DialogFrame dialogFrame = new DialogFrame(ComponentUtil.getOwnerFrame(TGeneralProjectSettings.getProductDescriptionButton(TGeneralProjectSettings.this)), "Product Description", true);
                    // The label is stored in a field through the accessor so the layout code below
                    // can fetch it.
                    TGeneralProjectSettings.setProductDescriptionLabel(TGeneralProjectSettings.this, new InfoLabel("Enter Product Description:"));
                    dialogFrame.setSize(400, 250);
                    dialogFrame.setResizable(true);
                    final LayoutPanel layoutPanel = new LayoutPanel();
                    final NoteArea noteArea = new NoteArea();
                    noteArea.setText(TGeneralProjectSettings.this.getInstaller().getInstallerInfoData().getProductDescription());
                    final ActionButton actionButton = new ActionButton(IAResourceBundle.getValue("Designer.Customizer.ok"));
                    final ActionButton actionButton2 = new ActionButton(IAResourceBundle.getValue("Designer.Customizer.cancel"));
                    actionButton.addActionListener(new ActionListener() {
                        public void actionPerformed(final ActionEvent actionEvent) {
                            if (actionEvent.getSource() == actionButton) {
                                final String text = noteArea.getText();
                                // OK stores the text first, then updates the field, so the text
                                // listener that the field update may trigger restores the value
                                // just stored.
                                TGeneralProjectSettings.this.propertyChange(TGeneralProjectSettings.this.getInstaller().getInstallerInfoData(), "productDescription", null, text);
                                TGeneralProjectSettings.getProductDescriptionText(TGeneralProjectSettings.this).setForeground(ColorUtil.getValidColor());
                                TGeneralProjectSettings.getProductDescriptionText(TGeneralProjectSettings.this).setText(text);
                                // The tooltip is wrapped from the new field text, so long
                                // descriptions show as several short HTML lines.
                                TGeneralProjectSettings.getProductDescriptionText(TGeneralProjectSettings.this).setToolTipText(TGeneralProjectSettings.wrapTooltip(TGeneralProjectSettings.this, TGeneralProjectSettings.getProductDescriptionText(TGeneralProjectSettings.this).getText()));
                                // refreshDescriptionFields also re-reads the vendor URL and email
                                // rows, and refreshProjectTooltips redraws the table.
                                TGeneralProjectSettings.refreshDescriptionFieldsFor(TGeneralProjectSettings.this);
                                TGeneralProjectSettings.refreshProjectTooltips(TGeneralProjectSettings.this);
                                dialogFrame.dispose();
                            }
                        }
                    });
                    // Cancel only disposes; the note area's text is discarded.
                    actionButton2.addActionListener(new ActionListener() {
                        public void actionPerformed(final ActionEvent actionEvent) {
                            if (actionEvent.getSource() == actionButton2) {
                                dialogFrame.dispose();
                            }
                        }
                    });
                    // The label sits at row 0, anchored NORTHWEST (18) with no fill. The note area
                    // at row 1 fills both ways with weight 1.0, so it grows with the resizable
                    // dialog.
                    final GridBagConstraints gridBagConstraints = new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0, 18, 0, new Insets(5, 5, 5, 0), 0, 0);
                    layoutPanel.add(TGeneralProjectSettings.getProductDescriptionLabel(TGeneralProjectSettings.this), gridBagConstraints);
                    final GridBagConstraints gridBagConstraints2 = new GridBagConstraints(0, 1, 1, 1, 1.0, 1.0, 18, 1, new Insets(3, 1, 0, 1), 0, 0);
                    layoutPanel.add(noteArea, gridBagConstraints2);
                    final JPanel panel = new JPanel();
                    panel.add(actionButton2);
                    panel.add(actionButton);
                    // The note area's constraints object is changed in place for the button row:
                    // row 2, no weight, anchor SOUTHEAST (14) and no fill, so the Cancel and OK
                    // buttons stay at the lower right.
                    gridBagConstraints2.gridx = 0;
                    gridBagConstraints2.gridy = 2;
                    gridBagConstraints2.gridwidth = 1;
                    gridBagConstraints2.gridheight = 1;
                    gridBagConstraints2.weightx = 0.0;
                    gridBagConstraints2.weighty = 0.0;
                    gridBagConstraints2.anchor = 14;
                    gridBagConstraints2.fill = 0;
                    layoutPanel.add(panel, gridBagConstraints2);
                    actionButton2.setDefault(true);
                    actionButton.setDefault(true);
                    actionButton.setEnabled(true);
                    actionButton2.setEnabled(true);
                    // Closing the window disposes without saving, the same as Cancel.
                    dialogFrame.addWindowListener(new WindowAdapter() {
                        @Override
                        public void windowClosing(final WindowEvent windowEvent) {
                            dialogFrame.dispose();
                        }
                    });
                    dialogFrame.getContentPane().add(layoutPanel);
                    // The dialog is shown last, after its content is assembled.
                    dialogFrame.show();
                }
                else if (TGeneralProjectSettings.getGenerateVendorIdButton(TGeneralProjectSettings.this) != null && source == TGeneralProjectSettings.getGenerateVendorIdButton(TGeneralProjectSettings.this)) {
                    // Like the product id button, this stores a UUID object as vendorID and writes
                    // its string form into the field.
                    final UUID generate3 = UUID.generate();
                    TGeneralProjectSettings.this.propertyChange(TGeneralProjectSettings.this.getInstaller().getInstallerInfoData(), "vendorID", null, generate3);
                    TGeneralProjectSettings.getVendorIdText(TGeneralProjectSettings.this).setText(generate3.toString());
                    TGeneralProjectSettings.getVendorIdText(TGeneralProjectSettings.this).setForeground(ColorUtil.getValidColor());
                }
                else if (source == TGeneralProjectSettings.getSaveDefaultsButton(TGeneralProjectSettings.this)) {
                    final Preferences preferences = Preferences.getPreferences();
                    final InstallerInfoData installerInfoData = TGeneralProjectSettings.this.getInstaller().getInstallerInfoData();
                    // Each of the four vendor values is saved under its project.defaults.vendor.*
                    // key; a null value is written as an empty string, so a value saved earlier is
                    // cleared.
                    if (installerInfoData.getVendorName() != null) {
                        preferences.setStringProperty("project.defaults.vendor.name", installerInfoData.getVendorName());
                    }
                    else {
                        preferences.setStringProperty("project.defaults.vendor.name", "");
                    }
                    if (installerInfoData.getVendorID() != null) {
                        preferences.setStringProperty("project.defaults.vendor.id", installerInfoData.getVendorID().toString());
                    }
                    else {
                        preferences.setStringProperty("project.defaults.vendor.id", "");
                    }
                    if (installerInfoData.getVendorURL() != null) {
                        preferences.setStringProperty("project.defaults.vendor.homepage", installerInfoData.getVendorURL());
                    }
                    else {
                        preferences.setStringProperty("project.defaults.vendor.homepage", "");
                    }
                    if (installerInfoData.getEmail() != null) {
                        preferences.setStringProperty("project.defaults.vendor.email", installerInfoData.getEmail());
                    }
                    else {
                        preferences.setStringProperty("project.defaults.vendor.email", "");
                    }
                    // The preferences are written once, after all four keys are set.
                    preferences.writeProperties();
                }
                else if (source == TGeneralProjectSettings.getInuseFileCombo(TGeneralProjectSettings.this)) {
                    final int selectedIndex8 = TGeneralProjectSettings.getInuseFileCombo(TGeneralProjectSettings.this).getSelectedIndex();
                    // Index 0 stores neverReboots false and index 1 stores true, matching
                    // fileSettingsSetup.
                    if (selectedIndex8 == 0) {
                        TGeneralProjectSettings.this.propertyChange(TGeneralProjectSettings.this.getInstaller(), "neverReboots", null, new Boolean(false));
                    }
                    else if (selectedIndex8 == 1) {
                        TGeneralProjectSettings.this.propertyChange(TGeneralProjectSettings.this.getInstaller(), "neverReboots", null, new Boolean(true));
                    }
                }
                else if (source == TGeneralProjectSettings.getEntitlementField(TGeneralProjectSettings.this).getComponent()) {
                    // The entitlement row's value is cast to Boolean; the row must hold a Boolean
                    // for this cast to succeed.
                    TGeneralProjectSettings.this.propertyChange(softwareIdentificationTag, "entitlementRequiredIndicator", null, (Boolean)TGeneralProjectSettings.getEntitlementField(TGeneralProjectSettings.this).getValue());
                }
                else if (source == TGeneralProjectSettings.getSwidRequiredCombo(TGeneralProjectSettings.this)) {
                    // Index 0 stores swidRequired true. updateSoftwareTagEnabled then enables the
                    // tag controls and copies the installer product ID into the tag product id
                    // row.
                    if (TGeneralProjectSettings.getSwidRequiredCombo(TGeneralProjectSettings.this).getSelectedIndex() == 0) {
                        TGeneralProjectSettings.this.propertyChange(softwareIdentificationTag, "swidRequired", null, new Boolean(true));
                    }
                    else {
                        TGeneralProjectSettings.this.propertyChange(softwareIdentificationTag, "swidRequired", null, new Boolean(false));
                    }
                    TGeneralProjectSettings.updateSoftwareTagControls(TGeneralProjectSettings.this);
                    TGeneralProjectSettings.refreshProjectTooltips(TGeneralProjectSettings.this);
                }
            }
        };
    }
    
    /**
     * Builds an HTML tooltip for the product description. TextWrapper is built with 300 and "..."
     * and measures candidate strings in pixels with the field's font metrics. Each returned line
     * is followed by <br>; for example, lines a and b give <html>a<br>b<br></html>.
     */
    private String wrapTooltipText(final String s) {
        // The metrics come from the description field, so line widths are measured in the font
        // that field uses.
        final FontMetrics fontMetrics = this.productDescriptionText.getFontMetrics(this.productDescriptionText.getFont());
        final List lines = new TextWrapper(300, "...") {
            @Override
            public int measure(final String str) {
                // The width of each candidate string is measured in pixels, so the wrapping
                // follows the rendered width rather than the character count.
                return SwingUtilities.computeStringWidth(fontMetrics, str);
            }
        }.wrap(s);
        final StringBuffer sb = new StringBuffer("<html>");
        for (final Object line : lines) {
            sb.append(line);
            sb.append("<br>");
        }
        // A trailing <br> stays after the last line, and an empty line list still gives
        // <html></html>.
        sb.append("</html>");
        return sb.toString();
    }
    
    /**
     * Shows the stored build output location if there is one. Otherwise it derives a folder beside
     * the project file and displays it without storing it, so the project keeps a null location
     * until the user browses.
     */
    private void initBuildOutputDefault() {
        String str = ((BuildSettings)this.getInstaller().getBuildSettings()).getBuildOutputLocation();
        if (str == null) {
            String str2 = DesignerUtil.formatProjectFilename(this.getInstaller().getProjectFile().getName());
            // A formatted name of 37 characters is kept whole; from 38 characters on it is cut to
            // its first 36.
            if (str2.length() > 37) {
                str2 = str2.substring(0, 36);
            }
            // Spaces become underscores and _Build_Output is appended; for example, a name
            // formatted as My App gives My_App_Build_Output.
            final String str3 = str2.replace(' ', '_') + "_Build_Output";
            final File file = new File(this.getInstaller().getProjectFile().getParent(), str3);
            final String absolutePath = file.getAbsolutePath();
            // The absolute path beside the project file is passed through
            // ZGPathManager.createPathBasedOnAccessPath before display.
            str = ZGPathManager.getInstance().createPathBasedOnAccessPath(absolutePath);
        }
        this.buildLocationText.setText(str);
        this.buildLocationText.setToolTipText(str);
    }
    
    private void createItemListeners() {
        // Serves the log format combo and the target check chooser; the two checks are independent
        // ifs, and only the source decides which one acts.
        this.itemListener = new ItemListener() {
            public void itemStateChanged(final ItemEvent itemEvent) {
                final Component source = (Component)itemEvent.getSource();
                if (source == TGeneralProjectSettings.getLogFormatCombo(TGeneralProjectSettings.this)) {
                    // Item events fire for both the deselected and the selected item, so this may
                    // run twice per change; each run stores the code for the current selection.
                    final int selectedIndex = TGeneralProjectSettings.getLogFormatCombo(TGeneralProjectSettings.this).getSelectedIndex();
                    if (selectedIndex == 1) {
                        TGeneralProjectSettings.this.propertyChange(TGeneralProjectSettings.this.getInstaller(), "installLogFormat", null, new Integer(0));
                    }
                    else if (selectedIndex == 0) {
                        TGeneralProjectSettings.this.propertyChange(TGeneralProjectSettings.this.getInstaller(), "installLogFormat", null, new Integer(1));
                    }
                    TGeneralProjectSettings.updateLogControls(TGeneralProjectSettings.this);
                    TGeneralProjectSettings.refreshProjectTooltips(TGeneralProjectSettings.this);
                }
                // The chooser's selected kind is stored as an Integer named
                // defaultTargetCheckKind.
                if (source == TGeneralProjectSettings.getTargetCheckChooser(TGeneralProjectSettings.this)) {
                    TGeneralProjectSettings.this.propertyChange(TGeneralProjectSettings.this.getInstaller(), "defaultTargetCheckKind", null, new Integer(TGeneralProjectSettings.getTargetCheckChooser(TGeneralProjectSettings.this).getSelectedTargetKind()));
                }
            }
        };
    }
    
    /**
     * A null or empty date string shows the not-saved or not-built message instead, so a new
     * project never shows a blank date row.
     */
    private void refreshProjectDates() {
        String projectSaveDate = ((BuildSettings)this.getInstaller().getBuildSettings()).getProjectSaveDate();
        if (projectSaveDate == null || projectSaveDate.equals("")) {
            projectSaveDate = IAResourceBundle.getValue("Designer.Customizer.TProjInfo.projectNotSaved");
            this.lastSavedField.setValue(projectSaveDate);
        }
        else {
            this.lastSavedField.setValue(projectSaveDate);
        }
        String projectBuildDate = ((BuildSettings)this.getInstaller().getBuildSettings()).getProjectBuildDate();
        if (projectBuildDate == null || projectBuildDate.equals("")) {
            projectBuildDate = IAResourceBundle.getValue("Designer.Customizer.TProjInfo.projectNotBuilt");
            this.lastBuiltField.setValue(projectBuildDate);
        }
        else {
            this.lastBuiltField.setValue(projectBuildDate);
        }
    }
    
    /**
     * Asks before the build output location is restored; true only when the last button pressed is
     * 1, and any other button result returns false.
     */
    private boolean confirmRestoreDefaults() {
        String value = IAResourceBundle.getValue("Designer.Customizer.TProjInfo.qRestoreDefaultBuildLocation");
        final String s = value;
        value = IAResourceBundle.getValue("Designer.Customizer.TProjInfo.qReallyRestore");
        // The question text is used as both the title and the heading, with the follow-up question
        // as the body.
        final WarningDialog warningDialog = new WarningDialog(ComponentUtil.getOwnerFrame(this), s, s, value);
        warningDialog.setCancelButtonVisible(true);
        warningDialog.setVisible(true);
        return warningDialog.getLastButtonPressed() == 1;
    }
    
    /**
     * Checks a regid of the shape regid.YYYY-MM.rest: longer than 14 characters, starting with
     * regid., a hyphen at index 10, a month from 1 to 12 at indexes 11 and 12, and a dot at index
     * 13. Failures are painted in the invalid colour; the valid colour is never set here. The tag
     * creator validity flag on the tag changes only for the tag creator field.
     */
    private void validateRegid(final Component component, final String str) {
        try {
            final String s = str;
            // A null value paints nothing; it only marks the tag creator id invalid when the null
            // came from that field.
            if (s == null) {
                if (component == this.tagCreatorRegidField.getComponent()) {
                    this.getInstaller().getSoftwareIdentificationTag().setValidTagCreatorId(false);
                }
            }
            // values with more than one '@' are left unchecked
            else if (s.indexOf("@") != s.lastIndexOf("@")) {}
            else if (s.length() > 14) {
                // Values longer than 14 characters must begin with regid. to reach the detailed
                // checks.
                if (!s.startsWith("regid.")) {
                    component.setForeground(ColorUtil.getInvalidColor());
                    if (component == this.tagCreatorRegidField.getComponent()) {
                        this.getInstaller().getSoftwareIdentificationTag().setValidTagCreatorId(false);
                    }
                }
                else {
                    // substring(6, 9) parses the three characters after regid.; for example it
                    // gives 201 from regid.2010-04.example.com, and substring(11, 13) gives the
                    // month 04, that is 4. Non-digits there throw NumberFormatException, which the
                    // catch below treats as invalid.
                    final int int1 = Integer.parseInt(s.substring(6, 9));
                    final int int2 = Integer.parseInt(s.substring(11, 13));
                    // For regid.2010-04.example.com, index 10 is '-', the month 4 lies between 1
                    // and 12, and index 13 is '.', so the tag creator id is marked valid.
                    if (!(!s.startsWith("regid.")) && s.charAt(10) == '-' && int1 >= 0 && int2 >= 1 && int2 <= 12 && s.charAt(13) == '.') {
                        if (component == this.tagCreatorRegidField.getComponent()) {
                            this.getInstaller().getSoftwareIdentificationTag().setValidTagCreatorId(true);
                        }
                    }
                    else {
                        component.setForeground(ColorUtil.getInvalidColor());
                        if (component == this.tagCreatorRegidField.getComponent()) {
                            this.getInstaller().getSoftwareIdentificationTag().setValidTagCreatorId(false);
                        }
                    }
                }
            }
            else if (s.length() <= 14) {
                // Values of 14 characters or fewer are invalid; for example regid.2010-04 has only
                // 13.
                component.setForeground(ColorUtil.getInvalidColor());
                if (component == this.tagCreatorRegidField.getComponent()) {
                    this.getInstaller().getSoftwareIdentificationTag().setValidTagCreatorId(false);
                }
            }
        }
        catch (NumberFormatException ex) {
            // Non-numeric year or month characters end here and are treated like any other
            // failure.
            component.setForeground(ColorUtil.getInvalidColor());
            if (component == this.tagCreatorRegidField.getComponent()) {
                this.getInstaller().getSoftwareIdentificationTag().setValidTagCreatorId(false);
            }
        }
    }
    
    /**
     * A read-only summary with a ... button that opens the timestamp dialog; the dialog changes
     * the model and this field only reflects the choice.
     */
    private void createFileModificationControl() {
        this.fileModificationPanel = new LayoutPanel();
        (this.fileModificationText = new InputField()).setEditable(false);
        (this.fileModificationBrowse = new ActionButton("...")).setMargin(new Insets(2, 2, 2, 2));
        // The browse button uses its own anonymous listener, not the shared action listener, so it
        // has no branch there.
        this.fileModificationBrowse.setToolTipText("View / Edit");
        this.fileModificationBrowse.addActionListener(new ActionListener() {
            public void actionPerformed(final ActionEvent actionEvent) {
                TGeneralProjectSettings.showFileModificationDialogFor(TGeneralProjectSettings.this);
            }
        });
        this.fileModificationPanel.add(this.fileModificationText, 0, 0, 1, 1, 2, new Insets(0, 2, 0, 2), 17, 1.0, 1.0);
        this.fileModificationPanel.add(this.fileModificationBrowse, 1, 0, 1, 1, 0, new Insets(0, 0, 0, 0), 13, 0.0, 0.0);
    }
    
    /**
     * Builds a new dialog on each call, with three radio buttons for behaviour codes 0 (install
     * time), 1 (preserve) and 2 (specified date). It shares the calendar chooser that
     * initFileModificationDisplay created, so setup must have run first.
     */
    private void showFileModificationDialog() {
        // A local button group makes the three radios exclusive; the field named buttonGroup plays
        // no part here.
        final ButtonGroup buttonGroup = new ButtonGroup();
        final RadioButton radioButton = new RadioButton(IAResourceBundle.getValue("Designer.Customizer.TFileSettings.installTimeTimestamp"));
        final RadioButton radioButton2 = new RadioButton(IAResourceBundle.getValue("Designer.Customizer.TFileSettings.preserveTimestamp"));
        final RadioButton radioButton3 = new RadioButton(IAResourceBundle.getValue("Designer.Customizer.TFileSettings.specifyTimestamp"));
        // The chooser takes the customizer's background so it blends into the dialog.
        this.calendarChooser.setBackground(this.getBackground());
        buttonGroup.add(radioButton);
        buttonGroup.add(radioButton2);
        buttonGroup.add(radioButton3);
        radioButton.addActionListener(new ActionListener() {
            public void actionPerformed(final ActionEvent actionEvent) {
                if (radioButton.isSelected()) {
                    // Choosing code 0 stores it together with a timestamp of -1 straight away,
                    // before OK is pressed.
                    TGeneralProjectSettings.this.propertyChange(TGeneralProjectSettings.this.getInstaller(), "fileModificationTimestampBehavior", null, new Integer(0));
                    TGeneralProjectSettings.updateFileModificationTimestamp(TGeneralProjectSettings.this, null);
                }
                // The calendar is disabled even if the handler runs for a deselected radio, so
                // only code 2 leaves it enabled.
                TGeneralProjectSettings.getCalendarChooser(TGeneralProjectSettings.this).setEnabled(false);
            }
        });
        radioButton2.addActionListener(new ActionListener() {
            public void actionPerformed(final ActionEvent actionEvent) {
                if (radioButton2.isSelected()) {
                    TGeneralProjectSettings.this.propertyChange(TGeneralProjectSettings.this.getInstaller(), "fileModificationTimestampBehavior", null, new Integer(1));
                    TGeneralProjectSettings.updateFileModificationTimestamp(TGeneralProjectSettings.this, null);
                }
                TGeneralProjectSettings.getCalendarChooser(TGeneralProjectSettings.this).setEnabled(false);
            }
        });
        radioButton3.addActionListener(new ActionListener() {
            public void actionPerformed(final ActionEvent actionEvent) {
                if (radioButton3.isSelected()) {
                    // Code 2 resets the calendar to the current time and stores its milliseconds;
                    // later calendar edits are stored by the property-change listener below.
                    TGeneralProjectSettings.this.propertyChange(TGeneralProjectSettings.this.getInstaller(), "fileModificationTimestampBehavior", null, new Integer(2));
                    TGeneralProjectSettings.getCalendarChooser(TGeneralProjectSettings.this).setCalendar(GregorianCalendar.getInstance());
                    TGeneralProjectSettings.updateFileModificationTimestamp(TGeneralProjectSettings.this, TGeneralProjectSettings.getCalendarChooser(TGeneralProjectSettings.this).getCalendar());
                    TGeneralProjectSettings.getCalendarChooser(TGeneralProjectSettings.this).setEnabled(true);
                }
            }
        });
        this.calendarChooser.addPropertyChangeListener(new PropertyChangeListener() {
            public void propertyChange(final PropertyChangeEvent propertyChangeEvent) {
                // Any property change from the chooser is treated as a new Calendar and stored as
                // the timestamp in epoch milliseconds.
                TGeneralProjectSettings.updateFileModificationTimestamp(TGeneralProjectSettings.this, (Calendar)propertyChangeEvent.getNewValue());
            }
        });
        // Pre-selects the radio for the stored code. For code 2 the calendar shows the stored
        // timestamp; any other code leaves every radio unselected.
        switch (this.getInstaller().getFileModificationTimestampBehavior()) {
            case 0: {
                radioButton.setSelected(true);
                this.calendarChooser.setEnabled(false);
                break;
            }
            case 1: {
                radioButton2.setSelected(true);
                this.calendarChooser.setEnabled(false);
                break;
            }
            case 2: {
                radioButton3.setSelected(true);
                this.calendarChooser.setEnabled(true);
                // The project object must be an Installer; its stored milliseconds are wrapped in
                // a Calendar for the chooser.
                final long fileModificationTimestamp = ((Installer)this.getProjectObject()).getFileModificationTimestamp();
                final Calendar instance = Calendar.getInstance();
                instance.setTime(new Date(fileModificationTimestamp));
                this.calendarChooser.setCalendar(instance);
                break;
            }
        }
        final DialogFrame dialogFrame = new DialogFrame(ComponentUtil.getOwnerFrame(this.fileModificationBrowse), "File Modification Timestamp Behavior", true);
        final ActionButton actionButton = new ActionButton(IAResourceBundle.getValue("Designer.Customizer.ok"));
        actionButton.addActionListener(new ActionListener() {
            public void actionPerformed(final ActionEvent actionEvent) {
                // OK only rewrites the summary text from the selected radio, or from the formatted
                // date plus hrs., because the radio handlers already stored the model change.
                // Closing the window keeps those changes but skips this refresh.
                if (radioButton2.isSelected()) {
                    TGeneralProjectSettings.getFileModificationText(TGeneralProjectSettings.this).setText(radioButton2.getText());
                }
                else if (radioButton.isSelected()) {
                    TGeneralProjectSettings.getFileModificationText(TGeneralProjectSettings.this).setText(radioButton.getText());
                }
                else if (radioButton3.isSelected()) {
                    // The date uses the shared yyyy/MM/dd  HH:mm:ss pattern (two spaces between
                    // date and time), so the summary matches what initFileModificationDisplay
                    // shows.
                    final String str = TGeneralProjectSettings.getDateFormat(TGeneralProjectSettings.this).format(TGeneralProjectSettings.getCalendarChooser(TGeneralProjectSettings.this).getCalendar().getTime()) + " hrs.";
                    TGeneralProjectSettings.getFileModificationText(TGeneralProjectSettings.this).setText(str);
                }
                TGeneralProjectSettings.refreshProjectTooltips(TGeneralProjectSettings.this);
                dialogFrame.dispose();
            }
        });
        // Closing the window disposes without touching the summary text.
        dialogFrame.addWindowListener(new WindowAdapter() {
            @Override
            public void windowClosing(final WindowEvent windowEvent) {
                dialogFrame.dispose();
            }
        });
        final FormPanel formPanel = new FormPanel();
        final GridBagConstraints gc = GridConstants.DEFAULT_CONSTRAINTS;
        final GridBagConstraints gridBagConstraints = GridConstants.DEFAULT_CONSTRAINTS;
        final Insets insets = new Insets(0, 10, 0, 0);
        final GridBagConstraints gc2 = GridConstants.DEFAULT_CONSTRAINTS;
        // The preserve radio (code 1) is placed at row 0, above install time (code 0) at row 1, so
        // the screen order differs from the code order.
        formPanel.add(radioButton2, 0, 0, 0, 1, 0, insets, 17, 1.0, 0.0);
        final GridBagConstraints gc3 = GridConstants.DEFAULT_CONSTRAINTS;
        final GridBagConstraints gridBagConstraints2 = GridConstants.DEFAULT_CONSTRAINTS;
        final Insets insets2 = new Insets(5, 10, 0, 0);
        final GridBagConstraints gc4 = GridConstants.DEFAULT_CONSTRAINTS;
        formPanel.add(radioButton, 0, 1, 0, 1, 0, insets2, 17, 1.0, 0.0);
        final GridBagConstraints gc5 = GridConstants.DEFAULT_CONSTRAINTS;
        final GridBagConstraints gridBagConstraints3 = GridConstants.DEFAULT_CONSTRAINTS;
        final Insets insets3 = new Insets(5, 10, 10, 0);
        final GridBagConstraints gc6 = GridConstants.DEFAULT_CONSTRAINTS;
        formPanel.add(radioButton3, 0, 2, 1, 0, 0, insets3, 18, 1.0, 0.0);
        final CalendarChooser calendarChooser = this.calendarChooser;
        final GridBagConstraints gc7 = GridConstants.DEFAULT_CONSTRAINTS;
        final Insets insets4 = new Insets(40, 50, 10, 10);
        final GridBagConstraints gc8 = GridConstants.DEFAULT_CONSTRAINTS;
        // The calendar sits in row 3 below the specify radio, indented by its large left inset.
        formPanel.add(calendarChooser, 0, 3, 2, 1, 0, insets4, 18, 1.0, 0.0);
        final GridBagConstraints gc9 = GridConstants.DEFAULT_CONSTRAINTS;
        final Insets insets5 = new Insets(10, 5, 10, 10);
        final GridBagConstraints gc10 = GridConstants.DEFAULT_CONSTRAINTS;
        formPanel.add(actionButton, 1, 4, 1, 1, 0, insets5, 14, 0.0, 0.0);
        // The dialog has a fixed 300 by 250 size and cannot be resized.
        dialogFrame.setSize(300, 250);
        dialogFrame.setResizable(false);
        dialogFrame.getContentPane().add(formPanel);
        dialogFrame.show();
    }
    
    /**
     * Stores the file modification timestamp for the behaviour handlers. A null calendar means no
     * specific time and is stored as -1; otherwise the calendar's epoch milliseconds are stored.
     */
    private void applyFileModificationTimestamp(final Calendar calendar) {
        long time = -1L;
        if (calendar != null) {
            time = calendar.getTime().getTime();
        }
        // The value is boxed as a Long, so -1 is stored as a long value, not as a missing value.
        this.propertyChange(this.getInstaller(), "fileModificationTimestamp", null, new Long(time));
    }
    
    /**
     * Creates a new date format and calendar chooser on every setup, then writes the summary for
     * code 0, 1 or 2; any other code leaves the summary text unchanged.
     */
    private void initFileModificationDisplay() {
        // The pattern puts two spaces between date and time; the dialog's OK handler formats with
        // this same object.
        this.dateFormat = new SimpleDateFormat("yyyy/MM/dd  HH:mm:ss");
        // A new chooser per setup means a dialog opened after setup always uses the chooser made
        // here.
        this.calendarChooser = new CalendarChooser();
        switch (this.getInstaller().getFileModificationTimestampBehavior()) {
            case 0: {
                this.fileModificationText.setText(IAResourceBundle.getValue("Designer.Customizer.TFileSettings.installTimeTimestamp"));
                break;
            }
            case 1: {
                this.fileModificationText.setText(IAResourceBundle.getValue("Designer.Customizer.TFileSettings.preserveTimestamp"));
                break;
            }
            case 2: {
                // For code 2 the stored milliseconds are shown through the chooser's calendar,
                // formatted, and followed by hrs.
                final long fileModificationTimestamp = ((Installer)this.getProjectObject()).getFileModificationTimestamp();
                final Calendar instance = Calendar.getInstance();
                instance.setTime(new Date(fileModificationTimestamp));
                this.calendarChooser.setCalendar(instance);
                final String str = this.dateFormat.format(this.calendarChooser.getCalendar().getTime()) + " hrs.";
                this.fileModificationText.setText(str);
                break;
            }
        }
    }
    
    /**
     * The static accessors from here on let the anonymous listeners reach this instance's private
     * fields and helpers; each one only reads a field, writes it, or delegates to a private
     * method.
     */
    public static PropertyItem getInstallerTitleField(final TGeneralProjectSettings tGeneralProjectSettings) {
        return tGeneralProjectSettings.installerTitleField;
    }
    
    public static DesignerHost getDesignerHost(final TGeneralProjectSettings tGeneralProjectSettings) {
        return tGeneralProjectSettings.designerHost;
    }
    
    public static PropertyItem getInstallerNameField(final TGeneralProjectSettings tGeneralProjectSettings) {
        return tGeneralProjectSettings.installerNameField;
    }
    
    public static WarningDialog getWarningDialog(final TGeneralProjectSettings tGeneralProjectSettings) {
        return tGeneralProjectSettings.warningDialog;
    }
    
    public static boolean isWarningDone(final TGeneralProjectSettings tGeneralProjectSettings) {
        return tGeneralProjectSettings.warningDone;
    }
    
    public static boolean isWarningActive(final TGeneralProjectSettings tGeneralProjectSettings) {
        return tGeneralProjectSettings.warningActive;
    }
    
    /**
     * Setters return the assigned value, the result of the assignment expression.
     */
    public static WarningDialog setWarningDialog(final TGeneralProjectSettings tGeneralProjectSettings, final WarningDialog warningDialog) {
        return tGeneralProjectSettings.warningDialog = warningDialog;
    }
    
    public static boolean setWarningActive(final TGeneralProjectSettings tGeneralProjectSettings, final boolean warningActive) {
        return tGeneralProjectSettings.warningActive = warningActive;
    }
    
    public static boolean setWarningDone(final TGeneralProjectSettings tGeneralProjectSettings, final boolean warningDone) {
        return tGeneralProjectSettings.warningDone = warningDone;
    }
    
    public static PropertyItem getProductNameField(final TGeneralProjectSettings tGeneralProjectSettings) {
        return tGeneralProjectSettings.productNameField;
    }
    
    public static void showWarningFor(final TGeneralProjectSettings tGeneralProjectSettings, final String s, final String s2, final String s3) {
        tGeneralProjectSettings.showWarning(s, s2, s3);
    }
    
    /**
     * Returns the same designerHost field as getDesignerHost.
     */
    public static DesignerHost getDesignerHostCopy(final TGeneralProjectSettings tGeneralProjectSettings) {
        return tGeneralProjectSettings.designerHost;
    }
    
    public static InputField getSoftwareCreatorRegidText(final TGeneralProjectSettings tGeneralProjectSettings) {
        return tGeneralProjectSettings.softwareCreatorRegidText;
    }
    
    /**
     * Delegates to updateSoftwareTagEnabled; the listeners call it after any tag or vendor edit so
     * copies and enablement stay consistent.
     */
    public static void updateSoftwareTagControls(final TGeneralProjectSettings tGeneralProjectSettings) {
        tGeneralProjectSettings.updateSoftwareTagEnabled();
    }
    
    /**
     * Delegates to refreshBuildLocationTooltips, which also refreshes the whole property table.
     */
    public static void refreshProjectTooltips(final TGeneralProjectSettings tGeneralProjectSettings) {
        tGeneralProjectSettings.refreshBuildLocationTooltips();
    }
    
    /**
     * Delegates to validateRegid, which paints only failures and updates the tag creator validity
     * flag for that field.
     */
    public static void checkRegidComponent(final TGeneralProjectSettings tGeneralProjectSettings, final Component component, final String s) {
        tGeneralProjectSettings.validateRegid(component, s);
    }
    
    public static InputField getSoftwareCreatorNameText(final TGeneralProjectSettings tGeneralProjectSettings) {
        return tGeneralProjectSettings.softwareCreatorNameText;
    }
    
    public static InputField getSoftwareLicensorRegidText(final TGeneralProjectSettings tGeneralProjectSettings) {
        return tGeneralProjectSettings.softwareLicensorRegidText;
    }
    
    public static InputField getSoftwareLicensorNameText(final TGeneralProjectSettings tGeneralProjectSettings) {
        return tGeneralProjectSettings.softwareLicensorNameText;
    }
    
    public static PropertyItem getTagCreatorRegidField(final TGeneralProjectSettings tGeneralProjectSettings) {
        return tGeneralProjectSettings.tagCreatorRegidField;
    }
    
    public static InputField getTagCreatorNameText(final TGeneralProjectSettings tGeneralProjectSettings) {
        return tGeneralProjectSettings.tagCreatorNameText;
    }
    
    public static InputField getUniqueIdText(final TGeneralProjectSettings tGeneralProjectSettings) {
        return tGeneralProjectSettings.uniqueIdText;
    }
    
    public static PropertyItem getSoftwareProductIdField(final TGeneralProjectSettings tGeneralProjectSettings) {
        return tGeneralProjectSettings.softwareProductIdField;
    }
    
    public static InputField getInstallLogText(final TGeneralProjectSettings tGeneralProjectSettings) {
        return tGeneralProjectSettings.installLogText;
    }
    
    public static InputField getAddLogText(final TGeneralProjectSettings tGeneralProjectSettings) {
        return tGeneralProjectSettings.addLogText;
    }
    
    public static InputField getRemoveLogText(final TGeneralProjectSettings tGeneralProjectSettings) {
        return tGeneralProjectSettings.removeLogText;
    }
    
    public static InputField getRepairLogText(final TGeneralProjectSettings tGeneralProjectSettings) {
        return tGeneralProjectSettings.repairLogText;
    }
    
    public static InputField getUninstallLogText(final TGeneralProjectSettings tGeneralProjectSettings) {
        return tGeneralProjectSettings.uninstallLogText;
    }
    
    public static InputField getStderrRedirectText(final TGeneralProjectSettings tGeneralProjectSettings) {
        return tGeneralProjectSettings.stderrRedirectText;
    }
    
    public static InputField getStdoutRedirectText(final TGeneralProjectSettings tGeneralProjectSettings) {
        return tGeneralProjectSettings.stdoutRedirectText;
    }
    
    public static InputField getProductIdText(final TGeneralProjectSettings tGeneralProjectSettings) {
        return tGeneralProjectSettings.productIdText;
    }
    
    public static InputField getMajorVersionText(final TGeneralProjectSettings tGeneralProjectSettings) {
        return tGeneralProjectSettings.majorVersionText;
    }
    
    public static InputField getMinorVersionText(final TGeneralProjectSettings tGeneralProjectSettings) {
        return tGeneralProjectSettings.minorVersionText;
    }
    
    public static InputField getRevisionVersionText(final TGeneralProjectSettings tGeneralProjectSettings) {
        return tGeneralProjectSettings.revisionVersionText;
    }
    
    public static InputField getSubRevisionVersionText(final TGeneralProjectSettings tGeneralProjectSettings) {
        return tGeneralProjectSettings.subRevisionVersionText;
    }
    
    public static InputField getCopyrightText(final TGeneralProjectSettings tGeneralProjectSettings) {
        return tGeneralProjectSettings.copyrightText;
    }
    
    public static PropertyItem getProductUrlField(final TGeneralProjectSettings tGeneralProjectSettings) {
        return tGeneralProjectSettings.productUrlField;
    }
    
    public static PropertyItem getSupportUrlField(final TGeneralProjectSettings tGeneralProjectSettings) {
        return tGeneralProjectSettings.supportUrlField;
    }
    
    public static InputField getProductDescriptionText(final TGeneralProjectSettings tGeneralProjectSettings) {
        return tGeneralProjectSettings.productDescriptionText;
    }
    
    public static PropertyItem getVendorNameField(final TGeneralProjectSettings tGeneralProjectSettings) {
        return tGeneralProjectSettings.vendorNameField;
    }
    
    public static InputField getVendorIdText(final TGeneralProjectSettings tGeneralProjectSettings) {
        return tGeneralProjectSettings.vendorIdText;
    }
    
    public static PropertyItem getVendorUrlField(final TGeneralProjectSettings tGeneralProjectSettings) {
        return tGeneralProjectSettings.vendorUrlField;
    }
    
    public static PropertyItem getEmailField(final TGeneralProjectSettings tGeneralProjectSettings) {
        return tGeneralProjectSettings.emailField;
    }
    
    public static ActionButton getBuildLocationBrowse(final TGeneralProjectSettings tGeneralProjectSettings) {
        return tGeneralProjectSettings.buildLocationBrowse;
    }
    
    public static InputField getBuildLocationText(final TGeneralProjectSettings tGeneralProjectSettings) {
        return tGeneralProjectSettings.buildLocationText;
    }
    
    public static JButton getBuildLocationDefaultButton(final TGeneralProjectSettings tGeneralProjectSettings) {
        return tGeneralProjectSettings.buildLocationDefaultButton;
    }
    
    /**
     * Shows the restore confirmation and reports whether button 1 was pressed.
     */
    public static boolean isRestoreDefaultConfirmed(final TGeneralProjectSettings tGeneralProjectSettings) {
        return tGeneralProjectSettings.confirmRestoreDefaults();
    }
    
    /**
     * Redisplays the stored or derived build output location after a reset.
     */
    public static void initBuildOutputLocation(final TGeneralProjectSettings tGeneralProjectSettings) {
        tGeneralProjectSettings.initBuildOutputDefault();
    }
    
    public static ComboBox getResponseFileCombo(final TGeneralProjectSettings tGeneralProjectSettings) {
        return tGeneralProjectSettings.responseFileCombo;
    }
    
    public static ComboBox getRegistryUpdateCombo(final TGeneralProjectSettings tGeneralProjectSettings) {
        return tGeneralProjectSettings.registryUpdateCombo;
    }
    
    public static ComboBox getMultipleLaunchCombo(final TGeneralProjectSettings tGeneralProjectSettings) {
        return tGeneralProjectSettings.multipleLaunchCombo;
    }
    
    public static ComboBox getCancelButtonCombo(final TGeneralProjectSettings tGeneralProjectSettings) {
        return tGeneralProjectSettings.cancelButtonCombo;
    }
    
    public static ActionButton getGenerateUidButton(final TGeneralProjectSettings tGeneralProjectSettings) {
        return tGeneralProjectSettings.generateUidButton;
    }
    
    public static OptionCheckBox getTagCreatorNameCheck(final TGeneralProjectSettings tGeneralProjectSettings) {
        return tGeneralProjectSettings.tagCreatorNameCheck;
    }
    
    public static OptionCheckBox getSoftwareCreatorNameCheck(final TGeneralProjectSettings tGeneralProjectSettings) {
        return tGeneralProjectSettings.softwareCreatorNameCheck;
    }
    
    public static OptionCheckBox getSoftwareCreatorIdCheck(final TGeneralProjectSettings tGeneralProjectSettings) {
        return tGeneralProjectSettings.softwareCreatorIdCheck;
    }
    
    public static OptionCheckBox getSoftwareLicensorNameCheck(final TGeneralProjectSettings tGeneralProjectSettings) {
        return tGeneralProjectSettings.softwareLicensorNameCheck;
    }
    
    public static OptionCheckBox getSoftwareLicensorIdCheck(final TGeneralProjectSettings tGeneralProjectSettings) {
        return tGeneralProjectSettings.softwareLicensorIdCheck;
    }
    
    public static ComboBox getLogEnabledCombo(final TGeneralProjectSettings tGeneralProjectSettings) {
        return tGeneralProjectSettings.logEnabledCombo;
    }
    
    /**
     * Delegates to updateLogControlsEnabled; every log-related listener branch calls it after
     * storing a change.
     */
    public static void updateLogControls(final TGeneralProjectSettings tGeneralProjectSettings) {
        tGeneralProjectSettings.updateLogControlsEnabled();
    }
    
    public static OptionCheckBox getInstallLogCheck(final TGeneralProjectSettings tGeneralProjectSettings) {
        return tGeneralProjectSettings.installLogCheck;
    }
    
    public static OptionCheckBox getAddLogCheck(final TGeneralProjectSettings tGeneralProjectSettings) {
        return tGeneralProjectSettings.addLogCheck;
    }
    
    public static OptionCheckBox getRepairLogCheck(final TGeneralProjectSettings tGeneralProjectSettings) {
        return tGeneralProjectSettings.repairLogCheck;
    }
    
    public static OptionCheckBox getRemoveLogCheck(final TGeneralProjectSettings tGeneralProjectSettings) {
        return tGeneralProjectSettings.removeLogCheck;
    }
    
    public static OptionCheckBox getUninstallLogCheck(final TGeneralProjectSettings tGeneralProjectSettings) {
        return tGeneralProjectSettings.uninstallLogCheck;
    }
    
    public static ComboBox getUninstallAllLogsCombo(final TGeneralProjectSettings tGeneralProjectSettings) {
        return tGeneralProjectSettings.uninstallAllLogsCombo;
    }
    
    public static ComboBox getStdErrCombo(final TGeneralProjectSettings tGeneralProjectSettings) {
        return tGeneralProjectSettings.stdErrCombo;
    }
    
    public static JButton getResetPathsButton(final TGeneralProjectSettings tGeneralProjectSettings) {
        return tGeneralProjectSettings.resetPathsButton;
    }
    
    public static ActionButton getGenerateProductIdButton(final TGeneralProjectSettings tGeneralProjectSettings) {
        return tGeneralProjectSettings.generateProductIdButton;
    }
    
    public static ActionButton getProductDescriptionButton(final TGeneralProjectSettings tGeneralProjectSettings) {
        return tGeneralProjectSettings.productDescriptionButton;
    }
    
    public static InfoLabel setProductDescriptionLabel(final TGeneralProjectSettings tGeneralProjectSettings, final InfoLabel productDescriptionLabel) {
        return tGeneralProjectSettings.productDescriptionLabel = productDescriptionLabel;
    }
    
    /**
     * Wraps text with the description field's font metrics into an HTML tooltip.
     */
    public static String wrapTooltip(final TGeneralProjectSettings tGeneralProjectSettings, final String s) {
        return tGeneralProjectSettings.wrapTooltipText(s);
    }
    
    /**
     * Re-reads the description tooltip, vendor URL and email after the description dialog's OK.
     */
    public static void refreshDescriptionFieldsFor(final TGeneralProjectSettings tGeneralProjectSettings) {
        tGeneralProjectSettings.refreshDescriptionFields();
    }
    
    public static InfoLabel getProductDescriptionLabel(final TGeneralProjectSettings tGeneralProjectSettings) {
        return tGeneralProjectSettings.productDescriptionLabel;
    }
    
    public static ActionButton getGenerateVendorIdButton(final TGeneralProjectSettings tGeneralProjectSettings) {
        return tGeneralProjectSettings.generateVendorIdButton;
    }
    
    public static ActionButton getSaveDefaultsButton(final TGeneralProjectSettings tGeneralProjectSettings) {
        return tGeneralProjectSettings.saveDefaultsButton;
    }
    
    public static ComboBox getInuseFileCombo(final TGeneralProjectSettings tGeneralProjectSettings) {
        return tGeneralProjectSettings.inuseFileCombo;
    }
    
    public static PropertyItem getEntitlementField(final TGeneralProjectSettings tGeneralProjectSettings) {
        return tGeneralProjectSettings.entitlementField;
    }
    
    public static ComboBox getSwidRequiredCombo(final TGeneralProjectSettings tGeneralProjectSettings) {
        return tGeneralProjectSettings.swidRequiredCombo;
    }
    
    public static ComboBox getLogFormatCombo(final TGeneralProjectSettings tGeneralProjectSettings) {
        return tGeneralProjectSettings.logFormatCombo;
    }
    
    public static TargetCheckChooser getTargetCheckChooser(final TGeneralProjectSettings tGeneralProjectSettings) {
        return tGeneralProjectSettings.targetCheckChooser;
    }
    
    /**
     * Opens the timestamp dialog; it needs setup to have run first, because the dialog uses the
     * calendar chooser created there.
     */
    public static void showFileModificationDialogFor(final TGeneralProjectSettings tGeneralProjectSettings) {
        tGeneralProjectSettings.showFileModificationDialog();
    }
    
    /**
     * A null calendar stores a timestamp of -1; otherwise its epoch milliseconds are stored.
     */
    public static void updateFileModificationTimestamp(final TGeneralProjectSettings tGeneralProjectSettings, final Calendar calendar) {
        tGeneralProjectSettings.applyFileModificationTimestamp(calendar);
    }
    
    /**
     * Null until setup has run initFileModificationDisplay; the radio handlers and the OK action
     * rely on it.
     */
    public static CalendarChooser getCalendarChooser(final TGeneralProjectSettings tGeneralProjectSettings) {
        return tGeneralProjectSettings.calendarChooser;
    }
    
    public static InputField getFileModificationText(final TGeneralProjectSettings tGeneralProjectSettings) {
        return tGeneralProjectSettings.fileModificationText;
    }
    
    /**
     * Also created by initFileModificationDisplay, so the OK handler can format a specified date
     * only after setup.
     */
    public static SimpleDateFormat getDateFormat(final TGeneralProjectSettings tGeneralProjectSettings) {
        return tGeneralProjectSettings.dateFormat;
    }
}
