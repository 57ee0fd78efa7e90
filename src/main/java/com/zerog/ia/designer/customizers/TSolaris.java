/*
 * Builds and drives a designer panel for the installer's Unix-side settings: the default install
 * and link folders, default file permissions, default installer and uninstaller UI modes, RPM and
 * AIX registration toggles, and VM search paths. createUI builds the widgets, lays them out and
 * registers this object as their listener. setup then copies the installer's current values into
 * the widgets with the updatingUi flag raised, so changes made by code are ignored by the
 * handlers. User edits flow back through actionPerformed, itemStateChanged and
 * textActionPerformed, and most branches call the inherited propertyChange with the installer, a
 * magic folder, the RPM spec or the runtime UI mode as the target. setup must run before the RPM
 * configure button or the AIX controls are used, because it builds the RPM dialog and the AIX
 * controller.
 */
package com.zerog.ia.designer.customizers;

import com.zerog.ia.designer.Dashboard;
import com.zerog.ia.designer.DesignerHost;
import com.zerog.ia.designer.TaskCustomizer;
import com.zerog.ia.designer.aixregistry.AIXEntryController;
import com.zerog.ia.designer.gui.zgbutton.ZGTaskButton;
import com.zerog.ia.installer.Installer;
import com.zerog.ia.installer.RPMSpec;
import com.zerog.ia.installer.aixregistry.AIXEntry;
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
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.beans.PropertyChangeListener;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.border.TitledBorder;

import unnamed.AlertDialog;
import unnamed.CustomizerButton;
import unnamed.CustomizerCheckBox;
import unnamed.CustomizerComboBox;
import unnamed.CustomizerDialog;
import unnamed.CustomizerLabel;
import unnamed.DesignerColors;
import unnamed.DesignerFonts;
import unnamed.FeatureCheck;
import unnamed.FilteredTextField;
import unnamed.GridBagPanel;
import unnamed.PlainPanel;
import unnamed.SectionBorder;
import unnamed.SectionPanel;
import unnamed.TextActionEvent;
import unnamed.TextActionListener;
import unnamed.UIStyler;
import unnamed.WindowUtil;

/**
 * Acts as its own action, item and text-action listener, so every handler identifies the widget by
 * comparing the event source with these fields by reference. A new control must be registered in
 * addListeners and also given a branch in the matching handler.
 */
public class TSolaris extends TaskCustomizer implements ActionListener, ItemListener, TextActionListener {

    /**
     * Each folder combo is paired with a name field. The chosen magic folder and the typed
     * sub-path are stored as two separate properties on the same folder object.
     */
    private JZGMagicFolderComboBox linkFolderCombo;
    private JZGMagicFolderComboBox installFolderCombo;
    /**
     * Fixed "/" labels placed between each combo and its name field.
     */
    private CustomizerLabel linkFolderPrefix;
    private CustomizerLabel installFolderPrefix;
    private FilteredTextField linkFolderNameField;
    private FilteredTextField installFolderNameField;
    /**
     * Mirrors the RPM spec's enabled flag. The configure button beside it is enabled only while
     * this box is ticked.
     */
    private CustomizerCheckBox enableRpmCheckbox;
    private CustomizerButton configureRpmButton;
    /**
     * Built once by createRpmSpecDialog on the first setup call and null until then.
     */
    private CustomizerDialog rpmSpecDialog;
    private RPMSpecCustomizer rpmSpecCustomizer;
    /**
     * Set by the RPM dialog's OK handler to whether any text field of the spec customizer was
     * empty when OK was pressed. It keeps only the result of the most recent OK press.
     */
    public boolean rpmFieldsMissing = false;
    
    /**
     * Empty label that fills the top-left cell of the 4 by 4 permissions grid, so the header
     * labels line up over the checkbox columns.
     */
    private CustomizerLabel permissionsCornerLabel;
    private CustomizerLabel ownerLabel;
    private CustomizerLabel groupLabel;
    private CustomizerLabel otherLabel;
    private CustomizerLabel readLabel;
    private CustomizerLabel writeLabel;
    private CustomizerLabel executeLabel;
    /**
     * Nine boxes covering owner, group and other by read, write and execute. getPermissionsMode
     * turns them into a three-digit octal string, and setup sets them back from one.
     */
    private CustomizerCheckBox ownerReadCheckbox;
    private CustomizerCheckBox ownerWriteCheckbox;
    private CustomizerCheckBox ownerExecuteCheckbox;
    private CustomizerCheckBox groupReadCheckbox;
    private CustomizerCheckBox groupWriteCheckbox;
    private CustomizerCheckBox groupExecuteCheckbox;
    private CustomizerCheckBox otherReadCheckbox;
    private CustomizerCheckBox otherWriteCheckbox;
    private CustomizerCheckBox otherExecuteCheckbox;

    /**
     * The UI-mode labels and combos exist only when the UI_MODE_SELECTION feature is on. Otherwise
     * they stay null, and addListeners and refreshUiModes check for that.
     */
    private CustomizerLabel installerUiModeLabel;
    private CustomizerComboBox installerUiModeCombo;
    private CustomizerLabel uninstallerUiModeLabel;
    private CustomizerComboBox uninstallerUiModeCombo;
    private CustomizerCheckBox enablePermissionsCheckbox;
    private CustomizerCheckBox enableAixCheckbox;
    private CustomizerButton configureAixButton;
    /**
     * Rebuilt at the end of every setup call and used by the AIX checkbox and button branches, so
     * those branches need setup to have run at least once.
     */
    private AIXEntryController aixEntryController;
    /**
     * Created in layoutPanels. refreshUiModes loads its paths and patterns from the installer, and
     * its callback object writes edits back.
     */
    private VMListSearchPathPanel vmSearchPathPanel;
    /**
     * Raised by setup while it loads widgets from the installer. While it is true, actionPerformed
     * and itemStateChanged return at once, so combo events fired by removeAllItems, addItem and
     * setSelectedItem are not stored back as user edits.
     */
    private boolean updatingUi = false;
    /**
     * Guards createRpmSpecDialog so the dialog is built on the first setup call only.
     */
    private boolean uiCreated = false;

    public TSolaris(ZGTaskButton zGTaskButton, DesignerHost designerHost) {
        super(zGTaskButton, designerHost);
    }

    /**
     * Creates every widget, then lays them out, registers listeners and applies styling, in that
     * order. layoutPanels and addListeners expect every field except the feature-gated UI-mode
     * ones to be non-null by then.
     */
    @Override
    public void createUI() {
        setAccentColor(DesignerColors.getTertiaryColor());
        setForeground(Color.black);
        setBackground(Dashboard.BACKGROUND_COLOR);
        setFont(DesignerFonts.DEFAULT_FONT);

        // When the feature is off, the four UI-mode fields stay null and layoutPanels leaves their
        // section out.
        if (FeatureCheck.isEnabled(FeatureCheck.UI_MODE_SELECTION)) {
            this.installerUiModeLabel = new CustomizerLabel(IAResourceBundle.getValue("Designer.Customizer.TSolaris.installerUIMode"));
            this.installerUiModeCombo = new CustomizerComboBox();

            this.uninstallerUiModeLabel = new CustomizerLabel(IAResourceBundle.getValue("Designer.Customizer.TSolaris.uninstallerUIMode"));
            this.uninstallerUiModeCombo = new CustomizerComboBox();
        }

        this.linkFolderCombo = new JZGMagicFolderComboBox();
        this.installFolderCombo = new JZGMagicFolderComboBox();

        this.linkFolderPrefix = new CustomizerLabel("/");
        this.installFolderPrefix = new CustomizerLabel("/");

        // Both name fields are 20 columns wide and refuse backslash, colon, asterisk, question
        // mark, double quote, angle brackets and pipe. Forward slash is not in the list.
        this.linkFolderNameField = new FilteredTextField(20);
        this.linkFolderNameField.setInvalidCharacters("\\:*?\"<>|");
        this.installFolderNameField = new FilteredTextField(20);
        this.installFolderNameField.setInvalidCharacters("\\:*?\"<>|");
        
        this.permissionsCornerLabel = new CustomizerLabel("");
        this.ownerLabel = new CustomizerLabel(IAResourceBundle.getValue("Designer.Customizer.owner"));
        this.groupLabel = new CustomizerLabel(IAResourceBundle.getValue("Designer.Customizer.group"));
        this.otherLabel = new CustomizerLabel(IAResourceBundle.getValue("Designer.Customizer.other"));
        this.readLabel = new CustomizerLabel(IAResourceBundle.getValue("Designer.Customizer.read"));
        this.writeLabel = new CustomizerLabel(IAResourceBundle.getValue("Designer.Customizer.write"));
        this.executeLabel = new CustomizerLabel(IAResourceBundle.getValue("Designer.Customizer.execute"));
        
        // Owner read starts unticked here, but setup overwrites every permission box from the
        // stored mode anyway.
        this.ownerReadCheckbox = new CustomizerCheckBox();
        this.ownerWriteCheckbox = new CustomizerCheckBox();
        // These two are disabled so the user cannot change them. setup still sets their selection
        // from the stored owner digit, and getPermissionsMode counts them like any other box.
        this.ownerWriteCheckbox.setSelected(true);
        this.ownerWriteCheckbox.setEnabled(false);              //Owner write is always set and is not configurable.
        this.ownerExecuteCheckbox = new CustomizerCheckBox();
        this.ownerExecuteCheckbox.setSelected(true);
        this.ownerExecuteCheckbox.setEnabled(false);    //Owner execute is always set and is not configurable.
        this.groupReadCheckbox = new CustomizerCheckBox();
        this.groupWriteCheckbox = new CustomizerCheckBox();
        this.groupExecuteCheckbox = new CustomizerCheckBox();
        this.otherReadCheckbox = new CustomizerCheckBox();
        this.otherWriteCheckbox = new CustomizerCheckBox();
        this.otherExecuteCheckbox = new CustomizerCheckBox();
        
        // Each combo gets a numeric filter and then has specific folders removed by ID. The link
        // combo drops 158, the folder getShortcutsFolder returns, and the install combo drops 155,
        // which getInstallDirFolder returns, so neither combo lists the folder whose setting it
        // edits.
        this.linkFolderCombo.setFilter(132612);
        this.linkFolderCombo.removeMagicFolder(MagicFolder.get(158));
        // The install combo removes a longer list, which includes 158 as well as 155. The IDs are
        // passed straight to MagicFolder.get.
        this.installFolderCombo.setFilter(139023);
        this.installFolderCombo.removeMagicFolder(MagicFolder.get(155));
        this.installFolderCombo.removeMagicFolder(MagicFolder.get(996));
        this.installFolderCombo.removeMagicFolder(MagicFolder.get(156));
        this.installFolderCombo.removeMagicFolder(MagicFolder.get(158));
        this.installFolderCombo.removeMagicFolder(MagicFolder.get(993));
        this.installFolderCombo.removeMagicFolder(MagicFolder.get(22));
        this.installFolderCombo.removeMagicFolder(MagicFolder.get(23));
        this.installFolderCombo.removeMagicFolder(MagicFolder.get(24));
        this.installFolderCombo.removeMagicFolder(MagicFolder.get(25));
        this.installFolderCombo.removeMagicFolder(MagicFolder.get(255));
        this.installFolderCombo.removeMagicFolder(MagicFolder.get(11));
        this.installFolderCombo.removeMagicFolder(MagicFolder.get(2));
        this.installFolderCombo.removeMagicFolder(MagicFolder.get(998));
        this.installFolderCombo.removeMagicFolder(MagicFolder.get(997));
        this.installFolderCombo.removeMagicFolder(MagicFolder.get(999));
        this.installFolderCombo.removeMagicFolder(MagicFolder.get(983));
        this.installFolderCombo.removeMagicFolder(MagicFolder.get(981));
        this.installFolderCombo.removeMagicFolder(MagicFolder.get(1111));
        this.installFolderCombo.removeMagicFolder(MagicFolder.get(1112));
        this.installFolderCombo.removeMagicFolder(MagicFolder.get(20));

        // The link combo also loses these five IDs, and each of them is removed from the install
        // combo above too.
        this.linkFolderCombo.removeMagicFolder(MagicFolder.get(20));
        this.linkFolderCombo.removeMagicFolder(MagicFolder.get(1111));
        this.linkFolderCombo.removeMagicFolder(MagicFolder.get(998));
        this.linkFolderCombo.removeMagicFolder(MagicFolder.get(997));
        this.linkFolderCombo.removeMagicFolder(MagicFolder.get(999));

        // The RPM and AIX sections each pair an enable checkbox with a configure button, and both
        // buttons use the same caption key.
        this.enableRpmCheckbox = new CustomizerCheckBox(IAResourceBundle.getValue("Designer.Customizer.TSolaris.enableRPMregistration"));
        this.configureRpmButton = new CustomizerButton(IAResourceBundle.getValue("Designer.Customizer.configure"));

        this.enableAixCheckbox = new CustomizerCheckBox(IAResourceBundle.getValue("Designer.Customizer.TSolaris.enableAIXregistration"));
        this.configureAixButton = new CustomizerButton(IAResourceBundle.getValue("Designer.Customizer.configure"));

        // Shown ticked when the installer's disableUnixPermissions flag is false, so the stored
        // flag is the inverse of this box.
        this.enablePermissionsCheckbox = new CustomizerCheckBox(IAResourceBundle.getValue("Designer.Customizer.EnablePermissions"));

        layoutPanels();
        addListeners();
        // Styling runs last so it reaches every component created and added above.
        UIStyler.apply(this);
    }

    /**
     * Builds one titled section per setting group and places the sections on this customizer's
     * grid. Install folder takes the first row and link folder the next, then the optional UI-mode
     * section. Below that, permissions sit in the left column spanning two rows, beside RPM over
     * AIX in the right column.
     */
    private void layoutPanels() {
        // padding drives most insets. halfPadding works out to 5 and only pads the top of the
        // first row.
        int padding = 10;
        int halfPadding = padding / 2;

        SectionPanel linkFolderPanel = new SectionPanel();
        linkFolderPanel.setBackground(this.getBackground());
        linkFolderPanel.setBorder(BorderFactory.createTitledBorder(new SectionBorder(), " " + IAResourceBundle.getValue("Designer.Customizer.TSolaris.defaultLinkFolder") + " ", TitledBorder.LEFT, TitledBorder.TOP, DesignerFonts.BORDER_TITLE_FONT));
        // The combo, the "/" label and the name field share one row. Only the field stretches
        // (weightx 1.0) and takes the remaining columns. Each has an 8-pixel bottom inset from
        // padding - 2.
        linkFolderPanel.add(this.linkFolderCombo, 0, 0, 1, 1, GridBagConstraints.NONE, new Insets(0, padding, padding - 2, 0), GridBagConstraints.CENTER, 0.0, 0.0);
        linkFolderPanel.add(this.linkFolderPrefix, 1, 0, 1, 1, GridBagConstraints.NONE, new Insets(0, padding, padding - 2, 0), GridBagConstraints.CENTER, 0.0, 0.0);
        linkFolderPanel.add(this.linkFolderNameField, 2, 0, GridBagConstraints.REMAINDER, 1, GridBagConstraints.HORIZONTAL, new Insets(0, padding, padding - 2, padding), GridBagConstraints.CENTER, 1.0, 0.0);

        SectionPanel installFolderPanel = new SectionPanel();
        installFolderPanel.setBackground(this.getBackground());
        installFolderPanel.setBorder(BorderFactory.createTitledBorder(new SectionBorder(), " " + IAResourceBundle.getValue("Designer.Customizer.defaultInstallFolder") + " ", TitledBorder.LEFT, TitledBorder.TOP, DesignerFonts.BORDER_TITLE_FONT));
        installFolderPanel.add(this.installFolderCombo, 0, 0, 1, 1, GridBagConstraints.NONE, new Insets(0, padding, padding - 2, 0), GridBagConstraints.CENTER, 0.0, 0.0);
        installFolderPanel.add(this.installFolderPrefix, 1, 0, 1, 1, GridBagConstraints.NONE, new Insets(0, padding, padding - 2, 0), GridBagConstraints.CENTER, 0.0, 0.0);
        installFolderPanel.add(this.installFolderNameField, 2, 0, GridBagConstraints.REMAINDER, 1, GridBagConstraints.HORIZONTAL, new Insets(0, padding, padding - 2, padding), GridBagConstraints.CENTER, 1.0, 0.0);

        SectionPanel permissionsPanel = new SectionPanel();
        permissionsPanel.setBackground(this.getBackground());
        permissionsPanel.setBorder(BorderFactory.createTitledBorder(new SectionBorder(), " " + IAResourceBundle.getValue("Designer.Customizer.defaultPermissions") + " ", TitledBorder.LEFT, TitledBorder.TOP, DesignerFonts.BORDER_TITLE_FONT));

        // GridLayout fills cells row by row in the order components are added, so the sixteen adds
        // below must stay in this sequence: the corner and three headers, then each role label
        // followed by its read, write and execute boxes.
        PlainPanel permissionsGridPanel = new PlainPanel();
        // 4 rows by 4 columns, with 5-pixel horizontal gaps and no vertical gap.
        permissionsGridPanel.setLayout(new GridLayout(4, 4, 5, 0));
        permissionsGridPanel.add(this.permissionsCornerLabel);
        permissionsGridPanel.add(this.readLabel);
        permissionsGridPanel.add(this.writeLabel);
        permissionsGridPanel.add(this.executeLabel);
        permissionsGridPanel.add(this.ownerLabel);
        permissionsGridPanel.add(this.ownerReadCheckbox);
        permissionsGridPanel.add(this.ownerWriteCheckbox);
        permissionsGridPanel.add(this.ownerExecuteCheckbox);
        permissionsGridPanel.add(this.groupLabel);
        permissionsGridPanel.add(this.groupReadCheckbox);
        permissionsGridPanel.add(this.groupWriteCheckbox);
        permissionsGridPanel.add(this.groupExecuteCheckbox);
        permissionsGridPanel.add(this.otherLabel);
        permissionsGridPanel.add(this.otherReadCheckbox);
        permissionsGridPanel.add(this.otherWriteCheckbox);
        permissionsGridPanel.add(this.otherExecuteCheckbox);

        permissionsPanel.add(this.enablePermissionsCheckbox, 0, 0, 1, 1, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), GridBagConstraints.WEST, 0.0, 0.0);
        permissionsPanel.add(permissionsGridPanel, 0, 1, 1, 1, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), GridBagConstraints.WEST, 0.0, 0.0);

        // Stays null when the feature is off, and the later null test uses that to skip a row.
        SectionPanel unixInstallerPanel = null;
        if (FeatureCheck.isEnabled(FeatureCheck.UI_MODE_SELECTION)) {
            unixInstallerPanel = new SectionPanel();
            unixInstallerPanel.setBackground(this.getBackground());
            unixInstallerPanel.setBorder(BorderFactory.createTitledBorder(new SectionBorder(), " " + IAResourceBundle.getValue("Designer.Customizer.TSolaris.defaultUnixInstallerUI") + " ", TitledBorder.LEFT, TitledBorder.TOP, DesignerFonts.BORDER_TITLE_FONT));
            unixInstallerPanel.add(this.installerUiModeLabel, 0, 0, 1, 1, GridBagConstraints.NONE, new Insets(0, padding, padding - 2, 0), GridBagConstraints.WEST, 0.0, 0.0);
            unixInstallerPanel.add(this.installerUiModeCombo, 1, 0, 1, 1, GridBagConstraints.HORIZONTAL, new Insets(0, padding / 2, padding - 2, 0), GridBagConstraints.WEST, 1.0, 0.0);
            unixInstallerPanel.add(this.uninstallerUiModeLabel, 2, 0, 1, 1, GridBagConstraints.NONE, new Insets(0, padding, padding - 2, 0), GridBagConstraints.WEST, 0.0, 0.0);
            unixInstallerPanel.add(this.uninstallerUiModeCombo, 3, 0, 1, 1, GridBagConstraints.HORIZONTAL, new Insets(0, padding / 2, padding - 2, padding), GridBagConstraints.WEST, 1.0, 0.0);
        }

        SectionPanel rpmPanel = new SectionPanel();
        rpmPanel.setBackground(this.getBackground());
        rpmPanel.setBorder(BorderFactory.createTitledBorder(new SectionBorder(), " " + IAResourceBundle.getValue("Designer.Customizer.TSolaris.rpmSpecification") + " ", TitledBorder.LEFT, TitledBorder.TOP, DesignerFonts.BORDER_TITLE_FONT));

        // Transparent wrapper so the section background shows through. The checkbox sits on row 0
        // and the configure button is centred under it on row 1.
        JPanel rpmCheckPanel = new JPanel();
        rpmCheckPanel.setBackground(this.getBackground());
        rpmCheckPanel.setLayout(new GridLayout(1, 0));

        rpmCheckPanel.add(this.enableRpmCheckbox);
        rpmCheckPanel.setOpaque(false);
        rpmPanel.add(rpmCheckPanel, 0, 0, 1, 1, GridBagConstraints.NONE, new Insets(0, 20, 0, 35), GridBagConstraints.WEST, 0.0, 0.0);
        rpmPanel.add(this.configureRpmButton, 0, 1, GridBagConstraints.REMAINDER, 1, GridBagConstraints.NONE, new Insets(0, 5, 0, 0), GridBagConstraints.CENTER, 0.0, 0.0);

        SectionPanel aixPanel = new SectionPanel();
        aixPanel.setBackground(this.getBackground());
        aixPanel.setBorder(BorderFactory.createTitledBorder(new SectionBorder(), " " + IAResourceBundle.getValue("Designer.Customizer.TSolaris.aixRegistryIntegration") + " ", TitledBorder.LEFT, TitledBorder.TOP, DesignerFonts.BORDER_TITLE_FONT));
        JPanel aixCheckPanel = new JPanel();
        aixCheckPanel.setBackground(this.getBackground());
        aixCheckPanel.setLayout(new GridLayout(1, 0));
        aixCheckPanel.add(this.enableAixCheckbox);
        aixCheckPanel.setOpaque(false);
        aixPanel.add(aixCheckPanel, 0, 0, 1, 1, GridBagConstraints.BOTH, new Insets(0, 20, 0, 35), GridBagConstraints.WEST, 0.0, 0.0);
        aixPanel.add(this.configureAixButton, 0, 1, GridBagConstraints.REMAINDER, 1, GridBagConstraints.NONE, new Insets(0, 5, 0, 0), GridBagConstraints.CENTER, 0.0, 0.0);

        // row counts up as sections are placed. Example: with the feature on, install is row 0,
        // link 1, UI modes 2, permissions 3 spanning rows 3 and 4, RPM 3 and AIX 4. With it off,
        // each of the last three moves up by one.
        int row = 0;
        int column = 0;

        add(installFolderPanel, column, row, GridBagConstraints.REMAINDER, 1, GridBagConstraints.HORIZONTAL, new Insets(halfPadding, padding, 0, 0), GridBagConstraints.NORTH, 1.0, 0.0);
        row++;

        add(linkFolderPanel, column, row, GridBagConstraints.REMAINDER, 1, GridBagConstraints.HORIZONTAL, new Insets(0, padding, 0, 0), GridBagConstraints.NORTH, 1.0, 0.0);
     
        if (unixInstallerPanel != null) {
            row++;
            add(unixInstallerPanel, column, row, GridBagConstraints.REMAINDER, 1, GridBagConstraints.HORIZONTAL, new Insets(0, padding, 0, 0), GridBagConstraints.NORTH, 1.0, 0.0);
        }

        row++;
        // Permissions span two rows in column 0 so that RPM and AIX can stack beside them in
        // column 1.
        add(permissionsPanel, column, row, 1, 2, GridBagConstraints.HORIZONTAL, new Insets(0, padding, 0, 0), GridBagConstraints.NORTH, 0.0, 0.0);
        add(rpmPanel, column + 1, row, 1, 1, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), GridBagConstraints.NORTH, 0.0, 0.0);
        row++;
        // AIX takes the remaining rows with weighty 1.0, so it absorbs spare vertical space and
        // keeps the sections above at the top.
        add(aixPanel, column + 1, row, 1, GridBagConstraints.REMAINDER, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), GridBagConstraints.NORTH, 0.0, 1.0);
        
        row++;
        // The panel's callbacks forward each edited list to the installer as the unixVmSearchPaths
        // or unixVmSearchExePatterns property, with null as the old value.
        this.vmSearchPathPanel = new VMListSearchPathPanel(new VMListSearchData() {
            public void setVmSearchPaths(Vector paths) {
                TSolaris.this.propertyChange(TSolaris.this.getInstaller(), "unixVmSearchPaths", null, paths);
            }
            public void setVmSearchExePatterns(Vector patterns) {
                TSolaris.this.propertyChange(TSolaris.this.getInstaller(), "unixVmSearchExePatterns", null, patterns);
            }
        });
        vmSearchPathPanel.setBackground(getBackground());
        vmSearchPathPanel.setBorder(BorderFactory.createTitledBorder(
                new SectionBorder(), " " + IAResourceBundle.getValue("Designer.Customizer.TSolaris.vmSearchPaths") + " ", 
                TitledBorder.LEFT, TitledBorder.TOP, DesignerFonts.BORDER_TITLE_FONT));
    }

    /**
     * Hooks this object to every user-editable control. The UI-mode combos and the boxes and
     * buttons get action events, and the folder combos get item events. The two owner boxes that
     * createUI disables get no listener.
     */
    private void addListeners() {
        if (this.installerUiModeCombo != null) {
            this.installerUiModeCombo.addActionListener(this);
        }
        if (this.uninstallerUiModeCombo != null) {
            this.uninstallerUiModeCombo.addActionListener(this);
        }
        this.ownerReadCheckbox.addActionListener(this);
        this.groupReadCheckbox.addActionListener(this);
        this.groupWriteCheckbox.addActionListener(this);
        this.groupExecuteCheckbox.addActionListener(this);
        this.otherReadCheckbox.addActionListener(this);
        this.otherWriteCheckbox.addActionListener(this);
        this.otherExecuteCheckbox.addActionListener(this);
        this.linkFolderCombo.addItemListener(this);
        this.installFolderCombo.addItemListener(this);
        this.linkFolderNameField.addTextActionListener(this);
        this.installFolderNameField.addTextActionListener(this);
        this.enableRpmCheckbox.addActionListener(this);
        this.configureRpmButton.addActionListener(this);
        this.enableAixCheckbox.addActionListener(this);
        this.configureAixButton.addActionListener(this);
        this.enablePermissionsCheckbox.addActionListener(this);
    }

    /**
     * Looks only at direct children that are FilteredTextField, not at fields nested deeper, and
     * returns true when any of them has null or empty text. The message is shown at most once per
     * call, however many fields are empty. Example: fields holding "a", "" and "" produce one
     * message and true. Text made only of spaces counts as filled.
     */
    private boolean checkMandatoryFields(Component[] components, boolean isCalledOnClose) {
        boolean isCheckedForMandatoryFields = false;
        boolean isTriggeredOnce = false;
        for (int i = 0; i < components.length; i++)
            if (components[i] instanceof FilteredTextField) {
                FilteredTextField textField = (FilteredTextField) components[i];
                if (textField != null) {
                    if ((textField.getText() == null) || (textField.getText().equals(""))) {
                        isCheckedForMandatoryFields = true;
                        if (!isTriggeredOnce) {
                            isTriggeredOnce = true;
                            // An OK press and a window close use different resource messages, both
                            // parented on the RPM dialog.
                            if (!isCalledOnClose) {
                                String message = IAResourceBundle.getValue("Designer.Customizer.RPMSpecCustomizer.okButton.allFieldsMandatory");
                                JOptionPane.showMessageDialog(this.rpmSpecDialog, message);
                            } else {
                                String message = IAResourceBundle.getValue("Designer.Customizer.RPMSpecCustomizer.closeButton.notSaved");
                                JOptionPane.showMessageDialog(this.rpmSpecDialog, message);
                            }
                        }
                    }
                }
            }
        return isCheckedForMandatoryFields;
    }

    /**
     * Builds the modal RPM dialog around a fresh RPMSpecCustomizer with an OK button underneath.
     * Because the dialog is modal, setVisible(true) in actionPerformed blocks until the OK handler
     * hides the dialog or the window is closed.
     */
    private void createRpmSpecDialog() {
        this.rpmSpecDialog = new CustomizerDialog(WindowUtil.getParentFrame(this));
        // Closing through the window frame disposes the dialog even when the closing check finds
        // empty fields. Only the OK path keeps the dialog open.
        this.rpmSpecDialog.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
        this.rpmSpecDialog.setModal(true);

        this.rpmSpecCustomizer = new RPMSpecCustomizer();

        CustomizerButton okButton = new CustomizerButton(IAResourceBundle.getValue("Designer.Customizer.ok"), new String[]{IAResourceBundle.getValue("Designer.Customizer.ok"), IAResourceBundle.getValue("Designer.Customizer.cancel")});
        okButton.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent actionEvent) {
                // The inner class reaches the private checker and fields through the static
                // accessors at the bottom of the class. The dialog is hidden only when no field
                // was empty, and the result stays in rpmFieldsMissing.
                rpmFieldsMissing = TSolaris.checkMandatoryFieldsOf(TSolaris.this, TSolaris.getRpmSpecCustomizer(TSolaris.this).getComponents(), false);
                if (!rpmFieldsMissing) {
                    TSolaris.getRpmSpecDialog(TSolaris.this).setVisible(false);
                }
            }
        });

        this.rpmSpecDialog.addWindowListener(new WindowListener() {

            public void windowActivated(WindowEvent windowEvent) {
            }

            public void windowClosed(WindowEvent windowEvent) {
            }

            // Runs the same check with isCalledOnClose true, which shows the not-saved message.
            // The result is discarded and rpmFieldsMissing keeps its previous value.
            public void windowClosing(WindowEvent windowEvent) {
                checkMandatoryFieldsOf(TSolaris.this, TSolaris.getRpmSpecCustomizer(TSolaris.this).getComponents(), true);
            }

            public void windowDeactivated(WindowEvent windowEvent) {
            }

            public void windowDeiconified(WindowEvent windowEvent) {
            }

            public void windowIconified(WindowEvent windowEvent) {
            }

            public void windowOpened(WindowEvent windowEvent) {
            }
        });

        GridBagPanel rpmSpecPanel = new GridBagPanel();
        rpmSpecPanel.setBorder(BorderFactory.createTitledBorder(new SectionBorder(), " " + IAResourceBundle.getValue("Designer.Customizer.TSolaris.rpmSpecificationSettings") + " ", TitledBorder.LEFT, TitledBorder.TOP, DesignerFonts.BORDER_TITLE_FONT));
        rpmSpecPanel.add(this.rpmSpecCustomizer, 0, 0, GridBagConstraints.REMAINDER, GridBagConstraints.REMAINDER, GridBagConstraints.BOTH, new Insets(0, 10, 10, 10), GridBagConstraints.CENTER, 1.0, 1.0);

        GridBagPanel dialogPanel = new GridBagPanel();
        dialogPanel.add(rpmSpecPanel, 0, 0, GridBagConstraints.REMAINDER, 1, GridBagConstraints.BOTH, new Insets(5, 10, 0, 10), GridBagConstraints.CENTER, 1.0, 1.0);
        dialogPanel.add(okButton, 0, 1, GridBagConstraints.REMAINDER, GridBagConstraints.REMAINDER, GridBagConstraints.NONE, new Insets(10, 10, 10, 10), GridBagConstraints.EAST, 1.0, 0.0);

        this.rpmSpecDialog.getContentPane().add(dialogPanel);
        this.rpmSpecDialog.pack();
        // Width is fixed at 530. Height is 680 when ZGUtil.UNIX is set and ZGUtil.MACOSX is not,
        // and 580 otherwise, capped at screen height minus 20. Example: a 700-pixel screen in the
        // first case gives min(680, 680) = 680, and a 600-pixel screen gives 580 in either case.
        this.rpmSpecDialog.setSize(530, Math.min(Toolkit.getDefaultToolkit().getScreenSize().height - 20, ZGUtil.UNIX && !ZGUtil.MACOSX ? 680 : 580));
        // Only that same flag combination lets the user resize the dialog.
        this.rpmSpecDialog.setResizable(ZGUtil.UNIX && !ZGUtil.MACOSX);
	}

    /**
     * Stores the typed sub-path from a folder name field on the matching magic folder as
     * solarisMagicFolderPath, with null as the old value.
     */
    public void textActionPerformed(TextActionEvent textActionEvent) {
        Component component = (Component) textActionEvent.getSource();
        if (component == this.linkFolderNameField) {
            this.propertyChange(TSolaris.this.getShortcutsFolder(), "solarisMagicFolderPath", null, this.linkFolderNameField.getText());
        }
        else if (component == this.installFolderNameField) {
            this.propertyChange(TSolaris.this.getInstallDirFolder(), "solarisMagicFolderPath", null, this.installFolderNameField.getText());
        }
    }

    /**
     * Dispatches on the event source by reference. Permission boxes and UI-mode combos store their
     * value and then call setup, which reloads every widget from the installer with updatingUi
     * raised. The RPM, permissions-enable and AIX branches update only their own controls.
     */
    public void actionPerformed(ActionEvent actionEvent) {
        // Ignores events fired while setup is loading widgets.
        if (updatingUi)
            return;

        Component component = (Component) actionEvent.getSource();
        if (component == this.ownerWriteCheckbox ||
                component == this.ownerReadCheckbox ||
                component == this.ownerExecuteCheckbox ||
                component == this.groupReadCheckbox ||
                component == this.groupWriteCheckbox ||
                component == this.groupExecuteCheckbox ||
                component == this.otherReadCheckbox ||
                component == this.otherWriteCheckbox ||
                component == this.otherExecuteCheckbox) {
            // Sends the full three-digit mode rebuilt from all nine boxes, not just the one that
            // changed. setup then re-reads it, so the boxes show what was stored.
            this.propertyChange(super.installer, "unixPermissions", null, getPermissionsMode());
            setup();
        } else if (component == this.installerUiModeCombo) {
            // The combo shows display names, and TPanelLF.getUIModeFromUIModeName maps the chosen
            // name back before it is stored on the runtime UI mode object. A null selection stores
            // nothing but still refreshes.
            if (this.installerUiModeCombo.getSelectedItem() != null) {
                String strSelectedItem = (String) this.installerUiModeCombo.getSelectedItem();
                this.propertyChange(getInstaller().getRuntimeUIMode(), "defaultUnixInstallerUIMode",
                        null, TPanelLF.getUIModeFromUIModeName(strSelectedItem));
            }
            setup();
        } else if (component == this.uninstallerUiModeCombo) {
            if (this.uninstallerUiModeCombo.getSelectedItem() != null) {
                String strSelectedItem = (String) this.uninstallerUiModeCombo.getSelectedItem();
                this.propertyChange(getInstaller().getRuntimeUIMode(), "defaultUnixUninstallerUIMode",
                        null, TPanelLF.getUIModeFromUIModeName(strSelectedItem));
            }
            setup();
        } else if (component == this.enableRpmCheckbox) {
            // The first time RPM is enabled on an installer with no spec, a default spec is filled
            // in from the product info and attached to the installer. Later toggles reuse that
            // spec instead of building a new one.
            Installer installer = getInstaller();
            RPMSpec rpmSpec = installer.getRPMSpec();
            if (rpmSpec == null) {
                // create a default RPM spec from the product info
                rpmSpec = new RPMSpec();
                rpmSpec.setInstaller(installer);
                rpmSpec.setName(installer.getInstallerInfoData().getProductName());
            
                String productVersion = installer.getInstallerInfoData().getProductVersionMajor() + "."
                        + installer.getInstallerInfoData().getProductVersionMinor() + "."
                        + installer.getInstallerInfoData().getProductVersionRevision() + "."
                        + installer.getInstallerInfoData().getProductVersionSubRevision();
                rpmSpec.setVersion(productVersion);
                rpmSpec.setRelease(productVersion);
                rpmSpec.setDescription(installer.getInstallerInfoData().getProductDescription());
                // Summary and distribution use the same resource string, while group uses its own
                // key.
                rpmSpec.setSummary(IAResourceBundle.getValue("Designer.Customizer.TSolaris.none"));
                rpmSpec.setCopyright(installer.getInstallerInfoData().getCopyright());
                rpmSpec.setLicense(installer.getInstallerInfoData().getLicense());
                rpmSpec.setUrl(installer.getInstallerInfoData().getVendorURL());
                rpmSpec.setDistribution(IAResourceBundle.getValue("Designer.Customizer.TSolaris.none"));
                rpmSpec.setVendor(installer.getInstallerInfoData().getVendorName());
                rpmSpec.setGroup(IAResourceBundle.getValue("Designer.Customizer.TSolaris.applications/System"));
            
                installer.setRPMSpec(rpmSpec);
            }

            // The enabled flag is set on the spec whether it was just created or already existed.
            // The configure button follows the checkbox.
            propertyChange(rpmSpec, "enabled", null, new Boolean(enableRpmCheckbox.isSelected()));
            this.configureRpmButton.setEnabled(this.enableRpmCheckbox.isSelected());
        } else if (component == this.configureRpmButton) {
            // Hands the current installer to the customizer before each showing. rpmSpecDialog
            // exists only after setup has run.
            this.rpmSpecCustomizer.setInstaller(getInstaller());
            this.rpmSpecDialog.setVisible(true);
        } else if (component == this.enablePermissionsCheckbox) {
            // Unticking shows a warning at alert level 0 before the controls are greyed out.
            // Ticking shows nothing.
            if (!this.enablePermissionsCheckbox.isSelected()) {
                AlertDialog dialog = new AlertDialog(IAResourceBundle.getValue("Designer.Customizer.warning"), IAResourceBundle.getValue("Designer.Customizer.EnablePermissions.Warning"));
                dialog.setAlertLevel(0);
                dialog.show();
            } 
            // The same thirteen components that setup toggles. The owner write and execute boxes
            // are left out and stay disabled from createUI.
            Component[] comps = new Component[] { this.ownerReadCheckbox, this.groupReadCheckbox, this.groupWriteCheckbox, this.groupExecuteCheckbox, this.otherReadCheckbox,  this.otherWriteCheckbox, this.otherExecuteCheckbox, this.readLabel, this.writeLabel, this.executeLabel, this.ownerLabel, this.groupLabel, this.otherLabel};
            for (int i = 0; i < comps.length; i++) {
                comps[i].setEnabled(this.enablePermissionsCheckbox.isSelected());
            }
            // The stored property is the inverse of the checkbox, so disableUnixPermissions
            // becomes true when the box is unticked and false when it is ticked.
            propertyChange(super.installer, "disableUnixPermissions", new Boolean(this.enablePermissionsCheckbox.isSelected()), new Boolean(!this.enablePermissionsCheckbox.isSelected()));
        } else if (component == this.enableAixCheckbox) {
            // AIX handling is left to the controller built in setup.
            aixEntryController.enableCheckboxToggled(this.enableAixCheckbox.isSelected());
        } else if (component == this.configureAixButton) {
            aixEntryController.configureButtonPressed();
    }
    }

    /**
     * Stores the chosen magic folder as solarisMagicFolder on the shortcuts or install-dir folder
     * object that setup reads back from.
     */
    public void itemStateChanged(ItemEvent itemEvent) {
        if (this.updatingUi)
            return;

        Component component = (Component) itemEvent.getSource();
        if (component == this.linkFolderCombo)
            this.propertyChange(TSolaris.this.getShortcutsFolder(), "solarisMagicFolder", null, this.linkFolderCombo.getSelectedMagicFolder());
        else if (component == this.installFolderCombo)
            this.propertyChange(TSolaris.this.getInstallDirFolder(), "solarisMagicFolder", null, this.installFolderCombo.getSelectedMagicFolder());
    }

    /**
     * Adds 4 for read, 2 for write and 1 for execute per role, then joins the digits in the order
     * owner, group, other. Example: owner with all three is 7, group with read and execute is 5,
     * other with read only is 4, giving "754". Each digit is 0 to 7, so the result is always three
     * characters.
     */
    private String getPermissionsMode() {
        int owner = 0;
        if (this.ownerExecuteCheckbox.isSelected()) owner += 1;
        if (this.ownerWriteCheckbox.isSelected()) owner += 2;
        if (this.ownerReadCheckbox.isSelected()) owner += 4;
        
        int group = 0;
        if (this.groupExecuteCheckbox.isSelected()) group += 1;
        if (this.groupWriteCheckbox.isSelected()) group += 2;
        if (this.groupReadCheckbox.isSelected()) group += 4;
        
        int other = 0;
        if (this.otherExecuteCheckbox.isSelected()) other += 1;
        if (this.otherWriteCheckbox.isSelected()) other += 2;
        if (this.otherReadCheckbox.isSelected()) other += 4;
        
        return (new Integer(owner)).toString() + (new Integer(group)).toString() + (new Integer(other)).toString();
    }
    
    /**
     * Listener registration is overridden to do nothing, so listeners passed to this customizer
     * are dropped.
     */
    @Override
    public void addPropertyChangeListener(PropertyChangeListener propertyChangeListener) {
    }

    /**
     * Likewise a no-op.
     */
    @Override
    public void removePropertyChangeListener(PropertyChangeListener propertyChangeListener) {
    }

    /**
     * Loads every widget from the installer's current state. It raises updatingUi for the whole
     * call so the combo events it triggers are ignored, builds the RPM dialog on the first call,
     * and ends by replacing the AIX controller. The permission and UI-mode branches call it after
     * each change to resync the view.
     */
    @Override
    public synchronized void setup() {
        // avoid propertyChange events.
        updatingUi = true;

        if (!this.uiCreated) {
            this.uiCreated = true;
            createRpmSpecDialog();
        }

        // The folder combos and name fields are filled from the same two magic folder objects that
        // the handlers write to.
        this.linkFolderCombo.setSelectedMagicFolder(getShortcutsFolder().getSolarisMagicFolder());
        this.linkFolderNameField.setText(getShortcutsFolder().getSolarisMagicFolderPath());
        this.installFolderCombo.setSelectedMagicFolder(getInstallDirFolder().getSolarisMagicFolder());
        this.installFolderNameField.setText(getInstallDirFolder().getSolarisMagicFolderPath());
        
        String unixPermissions = getInstaller().getUnixPermissions(); //default unixPermissions: 775 == '-rwxrwxr-x'
        // A null value, or one shorter than three characters, is replaced with "775" and written
        // back to the installer, so calling setup can change stored state.
        if (unixPermissions == null || unixPermissions.length() < 3) {
            unixPermissions = "775";
            getInstaller().setUnixPermissions(unixPermissions);
        }
        // Longer values keep only their last three digits. Example: "0644" becomes "644" and
        // "4755" becomes "755".
        if (unixPermissions.length() > 3) {
            // get the lower 3 digits of the permissions
            unixPermissions = unixPermissions.substring(unixPermissions.length() - 3, unixPermissions.length());
        }
        
        // Each digit is parsed on its own, and a non-digit character makes the Integer constructor
        // throw NumberFormatException.
        int ownerPermissions = (new Integer(unixPermissions.substring(0, 1))).intValue();
        int groupPermissions = (new Integer(unixPermissions.substring(1, 2))).intValue();
        int otherPermissions = (new Integer(unixPermissions.substring(2, 3))).intValue();
        //7==Read_Write_Execute (4_2_1)
        //6==Read_Write (4_2)
        //5==Read_Execute (4_1)
        //4==Read
        //3==Write_Execute (2_1)
        //2==Write
        //1==Execute
        if (ownerPermissions != 4 && ownerPermissions != 5 && ownerPermissions != 6 && ownerPermissions != 7)
            this.ownerReadCheckbox.setSelected(false);
        else
            this.ownerReadCheckbox.setSelected(true);
        
        // Write is set for 2, 3, 6 and 7, and execute for 1, 3, 5 and 7, the values with the 2 or
        // 1 bit set. With the read test above, digit 6 ticks read and write and clears execute.
        // Digits 8 and 9 match none of the lists and clear all three.
        if (ownerPermissions != 2 && ownerPermissions != 3 && ownerPermissions != 6 && ownerPermissions != 7)
            this.ownerWriteCheckbox.setSelected(false);
        else
            this.ownerWriteCheckbox.setSelected(true);

        if (ownerPermissions != 1 && ownerPermissions != 3 && ownerPermissions != 5 && ownerPermissions != 7)
            this.ownerExecuteCheckbox.setSelected(false);
        else
            this.ownerExecuteCheckbox.setSelected(true);

        // Group and other digits are decoded the same way.
        if (groupPermissions != 4 && groupPermissions != 5 && groupPermissions != 6 && groupPermissions != 7)
            this.groupReadCheckbox.setSelected(false);
        else
            this.groupReadCheckbox.setSelected(true);

        if (groupPermissions != 2 && groupPermissions != 3 && groupPermissions != 6 && groupPermissions != 7)
            this.groupWriteCheckbox.setSelected(false);
        else
            this.groupWriteCheckbox.setSelected(true);

        if (groupPermissions != 1 && groupPermissions != 3 && groupPermissions != 5 && groupPermissions != 7)
            this.groupExecuteCheckbox.setSelected(false);
        else
            this.groupExecuteCheckbox.setSelected(true);

        if (otherPermissions != 4 && otherPermissions != 5 && otherPermissions != 6 && otherPermissions != 7)
            this.otherReadCheckbox.setSelected(false);
        else
            this.otherReadCheckbox.setSelected(true);

        if (otherPermissions != 2 && otherPermissions != 3 && otherPermissions != 6 && otherPermissions != 7)
            this.otherWriteCheckbox.setSelected(false);
        else
            this.otherWriteCheckbox.setSelected(true);

        if (otherPermissions != 1 && otherPermissions != 3 && otherPermissions != 5 && otherPermissions != 7)
            this.otherExecuteCheckbox.setSelected(false);
        else
            this.otherExecuteCheckbox.setSelected(true);

        // Permission controls are enabled only while the enable box is ticked, matching what
        // actionPerformed does when it is toggled.
        this.enablePermissionsCheckbox.setSelected(!getInstaller().getDisableUnixPermissions());
        Component[] comps = new Component[] { this.ownerReadCheckbox, this.groupReadCheckbox, this.groupWriteCheckbox, this.groupExecuteCheckbox, this.otherReadCheckbox,  this.otherWriteCheckbox, this.otherExecuteCheckbox, this.readLabel, this.writeLabel, this.executeLabel, this.ownerLabel, this.groupLabel, this.otherLabel};
        for (int i = 0; i < comps.length; i++) {
            comps[i].setEnabled(this.enablePermissionsCheckbox.isSelected());
        }
        
        // refreshUiModes uses vmSearchPathPanel from layoutPanels, so setup depends on createUI
        // having run first.
        refreshUiModes();

        RPMSpec rpmSpec = getInstaller().getRPMSpec();
        // A missing spec shows as disabled. The default spec is built only when the user ticks the
        // box.
        boolean enabled = rpmSpec != null && rpmSpec.getEnabled();
        this.enableRpmCheckbox.setSelected(enabled);
        this.configureRpmButton.setEnabled(enabled);

        AIXEntry aixEntry = getInstaller().getAIXEntry();
        enabled = aixEntry != null && aixEntry.getEnabled();
        this.enableAixCheckbox.setSelected(enabled);
        this.configureAixButton.setEnabled(enabled);
        // A new controller is built on every setup call and replaces the previous one.
        aixEntryController = new AIXEntryController(getInstaller(), this);
        
        updatingUi = false;
    }

    /**
     * Builds the list of supported internal mode names in a fixed order: GUI when AWT or Swing is
     * supported, then Console, then Silent. It fills each combo with their display names and
     * selects the stored default. Example: with Swing and Silent supported, the installer combo
     * gets GUI and Silent, and the uninstaller combo gets SAME_AS_INSTALLER, GUI and Silent.
     */
    private void refreshUiModes() {
        Vector uiModeVector = new Vector();

        if (getInstaller().getSupportsAWTUI()
                || getInstaller().getSupportsSwingUI()) {
            uiModeVector.add("GUI");
        }
        if (getInstaller().getSupportsConsoleUI()) {
            uiModeVector.add("Console");
        }
        if (getInstaller().getSupportsSilentUI()) {
            uiModeVector.add("Silent");
        }

        // The stored default is matched against the internal names, then selected through its
        // display name.
        if (this.installerUiModeCombo != null) {
            String strDefaultInstallerUI = getInstaller().getRuntimeUIMode().getDefaultUnixInstallerUIMode();
            // fill the UI modes list depending on the supported UI modes
            installerUiModeCombo.removeAllItems();
            for (int i = 0; i < uiModeVector.size(); i++) {
                // add all the UI modes we have
                String strUIModeName = TPanelLF.getUIModeName((String) uiModeVector.get(i));
                installerUiModeCombo.addItem(strUIModeName);
            }
            // select the one required
            if (uiModeVector.contains(strDefaultInstallerUI))
                installerUiModeCombo.selectByName(TPanelLF.getUIModeName(strDefaultInstallerUI));
            else
                installerUiModeCombo.setSelectedItem(uiModeVector.get(0));
        }
        // This block inserts SAME_AS_INSTALLER at index 0 of the shared list, so it must come
        // after the installer combo is filled, or that combo would offer it too.
        if (this.uninstallerUiModeCombo != null) {
            String strDefaultUninstallerUI = getInstaller().getRuntimeUIMode().getDefaultUnixUninstallerUIMode();

            // add the SAME_AS_INSTALLER UI mode first
            uiModeVector.add(0, "SAME_AS_INSTALLER");
            // fill the UI modes list depending on the supported UI modes
            uninstallerUiModeCombo.removeAllItems();
            for (int i = 0; i < uiModeVector.size(); i++) {
                // add all the UI modes we have
                String strUIModeName = TPanelLF.getUIModeName((String) uiModeVector.get(i));
                uninstallerUiModeCombo.addItem(strUIModeName);
            }
            // select the one required
            if (uiModeVector.contains(strDefaultUninstallerUI))
                uninstallerUiModeCombo.selectByName(TPanelLF.getUIModeName(strDefaultUninstallerUI));
            else
                uninstallerUiModeCombo.setSelectedItem(uiModeVector.get(0));
        }
        // VM search paths and patterns are loaded whether or not the UI-mode feature is on.
        vmSearchPathPanel.setPaths(getInstaller().getUnixVmSearchPaths());
        vmSearchPathPanel.setExePatterns(getInstaller().getUnixVmSearchExePatterns());
    }

    /**
     * Both folder getters look up a fixed magic folder ID and cast the result. These are the
     * objects the folder widgets read from and write to.
     */
    private static ShortcutsMF getShortcutsFolder() {
        return (ShortcutsMF) MagicFolder.get(158);
    }

    private static InstallDirMF getInstallDirFolder() {
        return (InstallDirMF) MagicFolder.get(155);
    }

    /**
     * Static accessors that take an instance, used by the anonymous listeners in
     * createRpmSpecDialog to reach private state. They only return a field or delegate, adding no
     * checks.
     */
    public static RPMSpecCustomizer getRpmSpecCustomizer(TSolaris tSolaris) {
        return tSolaris.rpmSpecCustomizer;
    }

    /**
     * Delegates straight to checkMandatoryFields, including its message dialog.
     */
    public static boolean checkMandatoryFieldsOf(TSolaris tSolaris, Component[] components, boolean isCalledOnClose) {
        return tSolaris.checkMandatoryFields(components, isCalledOnClose);
    }

    public static CustomizerDialog getRpmSpecDialog(TSolaris tSolaris) {
        return tSolaris.rpmSpecDialog;
    }
}
