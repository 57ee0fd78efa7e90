/*
 * Builds and drives a Swing settings panel for Mac OS X installer options: default install and
 * alias folders with sub-paths, administrator authentication, default owner/group/other
 * permissions, a Java VM version, heap sizes and code signing with a PKCS#12 certificate. createUI
 * creates every control, lays them out, registers this object as their listener and then styles
 * the panel; the fields stay null until it runs, so it must come before setup or any event. setup
 * copies values from the project, its build settings and two magic folders into the controls. Each
 * listener method finds its source control by identity and forwards the new value through the
 * inherited propertyChange, always with null as the old value.
 */
package com.zerog.ia.designer.customizers;

import com.zerog.ia.designer.Dashboard;
import com.zerog.ia.designer.DesignerHost;
import com.zerog.ia.designer.TaskCustomizer;
import com.zerog.ia.designer.build.BuildSettings;
import com.zerog.ia.designer.gui.zgbutton.ZGTaskButton;
import com.zerog.ia.installer.util.ZGPathManager;
import com.zerog.ia.installer.util.magicfolders.InstallDirMF;
import com.zerog.ia.installer.util.magicfolders.MagicFolder;
import com.zerog.ia.installer.util.magicfolders.ShortcutsMF;
import com.zerog.ui.gui.swing.JZGMagicFolderComboBox;
import com.zerog.util.IAResourceBundle;

import java.awt.Color;
import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.beans.PropertyChangeListener;
import java.io.File;

import javax.swing.BorderFactory;
import javax.swing.JFileChooser;
import javax.swing.border.TitledBorder;
import javax.swing.filechooser.FileFilter;

import unnamed.ComponentStyler;
import unnamed.DesignerButton;
import unnamed.DesignerCheckBox;
import unnamed.DesignerColors;
import unnamed.DesignerComboBox;
import unnamed.DesignerFonts;
import unnamed.DesignerLabel;
import unnamed.DesignerTextField;
import unnamed.FeatureSupport;
import unnamed.GridBagPanel;
import unnamed.HeadingCheckBox;
import unnamed.PanelBorder;
import unnamed.PlainPanel;
import unnamed.TextActionEvent;
import unnamed.TextActionListener;

/**
 * One object handles text, item and action events for all of its own controls. Each handler
 * compares the event source against the fields, so a new control needs a listener in
 * registerListeners and a matching branch in the right handler.
 */
public class TMacOSX extends TaskCustomizer implements
        TextActionListener, ItemListener,
        ActionListener {
    /**
     * The alias and install folder pickers each pair with a fixed "/" root label and a free-text
     * sub-path field. Together they describe one magic folder plus a relative path.
     */
    private JZGMagicFolderComboBox aliasFolderCombo;
    private com.zerog.ui.gui.swing.JZGMagicFolderComboBox installFolderCombo;
    private DesignerLabel aliasFolderRootField;
    private DesignerLabel installFolderRootField;
    /**
     * Text from these fields is stored as the macXMagicFolderPath property of the shortcuts and
     * install-dir magic folders.
     */
    private DesignerTextField aliasFolderPathField;
    private DesignerTextField installFolderPathField;
    private DesignerCheckBox requireAdminLoginCheckBox;
    private DesignerCheckBox alwaysShowGuiCheckBox;
    private DesignerLabel blankHeaderLabel;
    private DesignerLabel ownerLabel;
    private DesignerLabel groupLabel;
    private DesignerLabel otherLabel;
    private DesignerLabel readLabel;
    private DesignerLabel writeLabel;
    private DesignerLabel executeLabel;
    /**
     * These nine boxes mirror the three octal digits of the project's macOSXPermissions string.
     * Read counts 4, write 2 and execute 1 within each digit.
     */
    private DesignerCheckBox ownerReadCheckBox;
    private DesignerCheckBox ownerWriteCheckBox;
    private DesignerCheckBox ownerExecuteCheckBox;
    private DesignerCheckBox groupReadCheckBox;
    private DesignerCheckBox groupWriteCheckBox;
    private DesignerCheckBox groupExecuteCheckBox;
    private DesignerCheckBox otherReadCheckBox;
    private DesignerCheckBox otherWriteCheckBox;
    private DesignerCheckBox otherExecuteCheckBox;
    /**
     * The heap fields accept digits only, and their text goes to the build settings as minHeapSize
     * and maxHeapSize.
     */
    private HeadingCheckBox specifyHeapSizeCheckBox;
    private DesignerTextField minHeapSizeField;
    private DesignerTextField maxHeapSizeField;
    private DesignerLabel minHeapSizeLabel;
    private DesignerLabel maxHeapSizeLabel;
    private DesignerComboBox javaVmList;
    /**
     * The Vector is static, so every instance shares it. It is filled once by the static block
     * below, and each instance's VM combo is built from it.
     */
    private static java.util.Vector javaVmVersions = new java.util.Vector();
    private DesignerCheckBox codeSignCheckBox;
    private DesignerLabel pkcs12FileLabel;
    private DesignerTextField pkcs12CertificateField;
    private DesignerButton chooseCertificateButton;

    private DesignerLabel keystorePasswordLabel;
    private DesignerTextField keystorePasswordField;
    private DesignerCheckBox oldStyleInstallerCheckBox;

    static {
        // Entries appear in the combo in the order they are added here.
        javaVmVersions.add("1.4*");
        javaVmVersions.add("1.4+");
        javaVmVersions.add("1.5*");
        javaVmVersions.add("1.5+");
        javaVmVersions.add("1.6*");
        javaVmVersions.add("1.6+");
        javaVmVersions.add("1.7*");
        javaVmVersions.add("1.7+");

    }

    /**
     * This is only the selection shown before setup runs; setup replaces it with the version
     * stored in the build settings.
     */
    private static final String defaultVmVersion = new String("1.5+");


    /**
     * The constructor builds no controls. The fields stay null until createUI runs.
     */
    public TMacOSX(ZGTaskButton taskButton, DesignerHost designerHost) {
        super(taskButton, designerHost);
    }

    @Override
    public void createUI() {
        setAccentColor(DesignerColors.getTertiaryColor());
        setForeground(Color.black);
        setBackground(Dashboard.backgroundColor);
        setFont(DesignerFonts.defaultFont);
        aliasFolderCombo = new JZGMagicFolderComboBox();
        installFolderCombo = new JZGMagicFolderComboBox();
        aliasFolderRootField = new DesignerLabel("/");

        installFolderRootField = new DesignerLabel("/");
        aliasFolderPathField = new DesignerTextField();
        // The sub-path fields reject backslash, colon, asterisk, question mark, double quote,
        // angle brackets and pipe.
        aliasFolderPathField.setInvalidCharacters("\\:*?\"<>|");
        installFolderPathField = new DesignerTextField();
        installFolderPathField.setInvalidCharacters("\\:*?\"<>|");
        requireAdminLoginCheckBox = new DesignerCheckBox(IAResourceBundle.getValue("Designer.Customizer.TMacOSX.requiresAdminLogin"));
        alwaysShowGuiCheckBox = new DesignerCheckBox(IAResourceBundle.getValue("Designer.Customizer.TMacOSX.alwaysShowGUI"));
        // The mask is applied first, and the folders below are then added explicitly. The alias
        // combo's extra entry, folder 158, is the same one that getShortcutsFolder returns.
        aliasFolderCombo.setFolderMask(134668);
        aliasFolderCombo.addMagicFolder(MagicFolder.get(158));
        installFolderCombo.setFolderMask(139023);
        // Folder 155, added first here, is the same folder that getInstallDirFolder returns and
        // that this combo's selection is written to.
        installFolderCombo.addMagicFolder(MagicFolder.get(155));
        installFolderCombo.addMagicFolder(MagicFolder.get(996));
        installFolderCombo.addMagicFolder(MagicFolder.get(156));
        installFolderCombo.addMagicFolder(MagicFolder.get(158));
        installFolderCombo.addMagicFolder(MagicFolder.get(993));
        installFolderCombo.addMagicFolder(MagicFolder.get(22));
        installFolderCombo.addMagicFolder(MagicFolder.get(23));
        installFolderCombo.addMagicFolder(MagicFolder.get(24));
        installFolderCombo.addMagicFolder(MagicFolder.get(25));
        installFolderCombo.addMagicFolder(MagicFolder.get(255));
        installFolderCombo.addMagicFolder(MagicFolder.get(11));
        installFolderCombo.addMagicFolder(MagicFolder.get(2));
        installFolderCombo.addMagicFolder(MagicFolder.get(998));
        installFolderCombo.addMagicFolder(MagicFolder.get(997));
        installFolderCombo.addMagicFolder(MagicFolder.get(999));
        installFolderCombo.addMagicFolder(MagicFolder.get(1111));

        aliasFolderCombo.addMagicFolder(MagicFolder.get(998));
        aliasFolderCombo.addMagicFolder(MagicFolder.get(997));
        aliasFolderCombo.addMagicFolder(MagicFolder.get(999));

        blankHeaderLabel = new DesignerLabel("");
        ownerLabel = new DesignerLabel(IAResourceBundle.getValue("Designer.Customizer.owner"));
        groupLabel = new DesignerLabel(IAResourceBundle.getValue("Designer.Customizer.group"));
        otherLabel = new DesignerLabel(IAResourceBundle.getValue("Designer.Customizer.other"));
        readLabel = new DesignerLabel(IAResourceBundle.getValue("Designer.Customizer.read"));
        writeLabel = new DesignerLabel(IAResourceBundle.getValue("Designer.Customizer.write"));
        executeLabel = new DesignerLabel(IAResourceBundle.getValue("Designer.Customizer.execute"));
        ownerReadCheckBox = new DesignerCheckBox();
        ownerWriteCheckBox = new DesignerCheckBox();
        // Owner write and execute start selected and disabled, and registerListeners never
        // registers them. A user can therefore only toggle owner read, giving an owner digit of 3
        // or 7 (2+1, plus 4 for read).
        ownerWriteCheckBox.setSelected(true);
        ownerWriteCheckBox.setEnabled(false);
        ownerExecuteCheckBox = new DesignerCheckBox();
        ownerExecuteCheckBox.setSelected(true);
        ownerExecuteCheckBox.setEnabled(false);
        groupReadCheckBox = new DesignerCheckBox();
        groupWriteCheckBox = new DesignerCheckBox();
        groupExecuteCheckBox = new DesignerCheckBox();
        otherReadCheckBox = new DesignerCheckBox();
        otherWriteCheckBox = new DesignerCheckBox();
        otherExecuteCheckBox = new DesignerCheckBox();
        specifyHeapSizeCheckBox = new HeadingCheckBox(IAResourceBundle.getValue("Designer.Customizer.TMacOSX.specifyHeadSize"));
        specifyHeapSizeCheckBox.setFont(DesignerFonts.defaultFont);
        minHeapSizeLabel = new DesignerLabel(IAResourceBundle.getValue("Designer.Customizer.TMacOSX.minHeapSize"));
        maxHeapSizeLabel = new DesignerLabel(IAResourceBundle.getValue("Designer.Customizer.TMacOSX.maxHeapSize"));
        minHeapSizeField = new DesignerTextField();
        // Numeric-only input keeps the heap values digit strings before they reach the build
        // settings.
        minHeapSizeField.setNumericOnly(true);
        maxHeapSizeField = new DesignerTextField();
        maxHeapSizeField.setNumericOnly(true);
        javaVmList = new DesignerComboBox(javaVmVersions);
        // The default must match one of the Vector's strings exactly for the combo to select it.
        javaVmList.setSelectedValue(defaultVmVersion);
        codeSignCheckBox = new DesignerCheckBox(IAResourceBundle.getValue("Designer.Project.Platforms.MacOSX.CodeSign.codesign.chk"));
        pkcs12FileLabel = new DesignerLabel(IAResourceBundle.getValue("Designer.Project.Platforms.MacOSX.CodeSign.pkcs12file"));
        pkcs12CertificateField = new DesignerTextField();
        chooseCertificateButton = new DesignerButton();
        chooseCertificateButton.setText(IAResourceBundle.getValue("Designer.Customizer.choose"));

        keystorePasswordLabel = new DesignerLabel(IAResourceBundle.getValue("Designer.Project.Platforms.MacOSX.CodeSign.pkcs12KeyStorePassword"));
        keystorePasswordField = new DesignerTextField();
        // Twenty columns sets the password field's preferred width. Other code-signing fields take
        // their width from the grid's horizontal fill.
        keystorePasswordField.setColumns(20);

        oldStyleInstallerCheckBox = new DesignerCheckBox(IAResourceBundle.getValue("Designer.Project.Platforms.MacOSX.Authentication.OldStyleInstaller"));

        // layoutPanels and registerListeners both use the controls built above, so they must run
        // after them. Styling runs last, once the panel is fully assembled.
        layoutPanels();
        registerListeners();
        ComponentStyler.applyStyle(this);
    }

    /**
     * Rows are stacked top to bottom: install folder, alias folder, Java VM, authentication (only
     * when the feature is supported), permissions, a filler and then code signing. Each panel is
     * built separately and then added at the next y.
     */
    private void layoutPanels() {
        int pad = 10;
        // The require-admin and always-show-GUI boxes share the first row. The old-style installer
        // box sits below require-admin.
        GridBagPanel autheticationPanel = new GridBagPanel();
        autheticationPanel.setBackground(getBackground());
        autheticationPanel.setBorder(BorderFactory.createTitledBorder(new PanelBorder(), " " + IAResourceBundle.getValue("Designer.Customizer.TMacOSX.autentication") + " ", TitledBorder.LEFT, TitledBorder.TOP, DesignerFonts.titleFont));
        autheticationPanel.add(
                requireAdminLoginCheckBox, 0, 0, 1, 1, 0, new Insets(0, pad, pad - 2, 0),
                17, 0, 0);
        autheticationPanel.add(
                alwaysShowGuiCheckBox, 1, 0, 1, 1, 0, new Insets(0, pad, pad - 2, 0),
                17, 0, 0);
        autheticationPanel.add(
                oldStyleInstallerCheckBox, 0, 1, 1, 1, 0, new Insets(0, pad, pad - 2, 0),
                17, 0, 0);

        // The empty panel spans the rest of the first row, fills horizontally and has weight 1. It
        // takes up the extra width so the checkboxes stay packed at the left.
        autheticationPanel.add(new PlainPanel(), 2, 0, GridBagConstraints.REMAINDER, 1,
                GridBagConstraints.HORIZONTAL,
                new Insets(0, pad, pad - 2, 0), GridBagConstraints.WEST, 1, 0);
        GridBagPanel defaultAliasPanel = new GridBagPanel();
        defaultAliasPanel.setBackground(getBackground());
        defaultAliasPanel.setBorder(BorderFactory.createTitledBorder(new PanelBorder(), " " + IAResourceBundle.getValue("Designer.Customizer.TMac.defaultAliasFolder") + " ", TitledBorder.LEFT, TitledBorder.TOP, DesignerFonts.titleFont));
        // The combo and the "/" label have zero weight. The path field has weight 1 and fills
        // horizontally, so it receives all spare width, with right padding only on that last cell.
        defaultAliasPanel.add(aliasFolderCombo, 0, 0, 1, 1, 0, new Insets(0, pad, pad - 2, 0), GridBagConstraints.CENTER, 0, 0);
        defaultAliasPanel.add(aliasFolderRootField, 1, 0, 1, 1, 0, new Insets(0, pad, pad - 2, 0), GridBagConstraints.CENTER, 0, 0);
        defaultAliasPanel.add(aliasFolderPathField, 2, 0, GridBagConstraints.REMAINDER, 1, GridBagConstraints.HORIZONTAL, new Insets(0, pad, pad - 2, pad), GridBagConstraints.CENTER, 1, 0);
        GridBagPanel defaultFolderPanel = new GridBagPanel();
        defaultFolderPanel.setBackground(getBackground());
        defaultFolderPanel.setBorder(BorderFactory.createTitledBorder(new PanelBorder(), " " + IAResourceBundle.getValue("Designer.Customizer.defaultInstallFolder") + " ", TitledBorder.LEFT, TitledBorder.TOP, DesignerFonts.titleFont));
        defaultFolderPanel.add(installFolderCombo, 0, 0, 1, 1, 0, new Insets(0, pad, pad - 2, 0), GridBagConstraints.CENTER, 0, 0);
        defaultFolderPanel.add(installFolderRootField, 1, 0, 1, 1, 0, new Insets(0, pad, pad - 2, 0), GridBagConstraints.CENTER, 0, 0);
        defaultFolderPanel.add(installFolderPathField, 2, 0, GridBagConstraints.REMAINDER, 1, GridBagConstraints.HORIZONTAL, new Insets(0, pad, pad - 2, pad), GridBagConstraints.CENTER, 1, 0);
        GridBagPanel defaultPermissionPanel = new GridBagPanel();
        defaultPermissionPanel.setBackground(getBackground());
        defaultPermissionPanel.setBorder(BorderFactory.createTitledBorder(new PanelBorder(), " " + IAResourceBundle.getValue("Designer.Customizer.defaultPermissions") + " ", TitledBorder.LEFT, TitledBorder.TOP, DesignerFonts.titleFont));
        PlainPanel permissionsFormPanel = new PlainPanel();
        // GridLayout fills cells row by row, so the add order below fixes the table. It produces a
        // header row (blank, read, write, execute), then the owner, group and other rows, each
        // with a label followed by three boxes. Changing the order moves boxes under the wrong
        // headings.
        permissionsFormPanel.setLayout(new GridLayout(4, 4, 5, 5));
        permissionsFormPanel.add(blankHeaderLabel);
        permissionsFormPanel.add(readLabel);
        permissionsFormPanel.add(writeLabel);
        permissionsFormPanel.add(executeLabel);
        permissionsFormPanel.add(ownerLabel);
        permissionsFormPanel.add(ownerReadCheckBox);
        permissionsFormPanel.add(ownerWriteCheckBox);
        permissionsFormPanel.add(ownerExecuteCheckBox);
        permissionsFormPanel.add(groupLabel);
        permissionsFormPanel.add(groupReadCheckBox);
        permissionsFormPanel.add(groupWriteCheckBox);
        permissionsFormPanel.add(groupExecuteCheckBox);
        permissionsFormPanel.add(otherLabel);
        permissionsFormPanel.add(otherReadCheckBox);
        permissionsFormPanel.add(otherWriteCheckBox);
        permissionsFormPanel.add(otherExecuteCheckBox);
        defaultPermissionPanel.add(permissionsFormPanel, 0, 0, 1, 1, 0, new Insets(0, pad, 5, 0), GridBagConstraints.WEST, 1, 1);
        // y is the outer row index. It advances before each panel is added, so the rows stay
        // contiguous even when the authentication row is skipped.
        int y = 0;
        add(defaultFolderPanel, 0, y, 1, 1, GridBagConstraints.HORIZONTAL,
                new Insets(pad, pad, 0, pad), GridBagConstraints.NORTH, 1, 0);

        y++;
        add(defaultAliasPanel, 0, y, 1, 1, GridBagConstraints.HORIZONTAL,
                new Insets(pad, pad, 0, pad), GridBagConstraints.NORTH, 1, 0);

        GridBagPanel javaVmPanel = new GridBagPanel();
        javaVmPanel.setBackground(getBackground());
        javaVmPanel.setBorder(
                BorderFactory.createTitledBorder(new PanelBorder(), " " + IAResourceBundle.getValue("Designer.Customizer.TMacOSX.selectJavaVM") + " ", TitledBorder.LEFT, TitledBorder.TOP, DesignerFonts.titleFont));
        javaVmPanel.add(javaVmList, 0, 0, GridBagConstraints.REMAINDER, 1, GridBagConstraints.NONE, new Insets(5, 10, 5, 10), GridBagConstraints.WEST, 1, 1);
        // The VM combo copies the install folder combo's preferred size so both line up. This
        // works because createUI has already filled that combo with its folders.
        javaVmList.setPreferredSize(installFolderCombo.getPreferredSize());
        y++;
        add(javaVmPanel, 0, y, GridBagConstraints.REMAINDER, 1, GridBagConstraints.HORIZONTAL,
                new Insets(pad, pad, pad, pad), GridBagConstraints.WEST, 1, 0);
        // When the feature is unsupported, the authentication panel is never added. Its checkboxes
        // still exist and setup and actionPerformed still update them.
        if (FeatureSupport.isSupported(FeatureSupport.MAC_AUTHENTICATION)) {
            y++;
            add(autheticationPanel, 0, y, 1, 1,
                    GridBagConstraints.HORIZONTAL,
                    new Insets(pad, pad, 0, pad), GridBagConstraints.NORTH, 1, 0);
        }

        y++;
        add(defaultPermissionPanel, 0, y, 1, 1,
                GridBagConstraints.HORIZONTAL,
                new Insets(pad, pad, 0, pad), GridBagConstraints.NORTH, 1, 0);

        // Filler.
        y++;
        PlainPanel filler = new PlainPanel();
        // The filler spans the remaining width and height with weights 1 and 1, so it takes up the
        // spare space.
        add(filler, 0, y, GridBagConstraints.REMAINDER, GridBagConstraints.REMAINDER,
                GridBagConstraints.BOTH,
                new Insets(0, 0, 0, 0), GridBagConstraints.CENTER, 1, 1);

        GridBagPanel codeSigningPanel = new GridBagPanel();
        codeSigningPanel.setBackground(getBackground());
        codeSigningPanel.setBorder(BorderFactory.createTitledBorder(new PanelBorder(), IAResourceBundle.getValue("Designer.Project.Platforms.MacOSX.CodeSign.title") + " ", TitledBorder.LEFT, TitledBorder.TOP, DesignerFonts.titleFont));
        // The checkbox spans the full width. The certificate field spans columns 1 to 5 between
        // its label and the Choose button in column 6. The password field spans columns 1 to 6.
        codeSigningPanel.add(codeSignCheckBox, 0, 0, GridBagConstraints.REMAINDER, 1, GridBagConstraints.HORIZONTAL, new Insets(5, 10, 5, 10), GridBagConstraints.WEST, 1, 0);
        codeSigningPanel.add(pkcs12FileLabel, 0, 1, 1, 1, GridBagConstraints.NONE, new Insets(5, 10, 5, 10), GridBagConstraints.WEST, 0, 0);
        codeSigningPanel.add(pkcs12CertificateField, 1, 1, 5, 1, GridBagConstraints.HORIZONTAL, new Insets(5, 10, 5, 10), GridBagConstraints.WEST, 1, 0);
        codeSigningPanel.add(chooseCertificateButton, 6, 1, 1, 1, GridBagConstraints.NONE, new Insets(5, 10, 5, 10), GridBagConstraints.EAST, 0, 0);
        codeSigningPanel.add(keystorePasswordLabel, 0, 2, 1, 1, GridBagConstraints.NONE, new Insets(5, 10, 5, 10), GridBagConstraints.WEST, 0, 0);
        codeSigningPanel.add(keystorePasswordField, 1, 2, 6, 1, GridBagConstraints.HORIZONTAL, new Insets(5, 10, 5, 10), GridBagConstraints.WEST, 1, 1);

        y++;
        // The code-signing panel goes in the row right after the filler.
        add(codeSigningPanel, 0, y, 1, 1,
                GridBagConstraints.HORIZONTAL,
                new Insets(pad, pad, 0, pad), GridBagConstraints.NORTH, 1, 0);
    }

    /**
     * Text fields report through textActionPerformed, the combos through itemStateChanged, and the
     * checkboxes and button through actionPerformed. Owner write and owner execute are left out
     * because they are disabled.
     */
    private void registerListeners() {
        aliasFolderPathField.addTextActionListener(this);
        installFolderPathField.addTextActionListener(this);
        aliasFolderCombo.addItemListener(this);
        installFolderCombo.addItemListener(this);
        requireAdminLoginCheckBox.addActionListener(this);
        alwaysShowGuiCheckBox.addActionListener(this);
        oldStyleInstallerCheckBox.addActionListener(this);
        ownerReadCheckBox.addActionListener(this);
        groupReadCheckBox.addActionListener(this);
        groupWriteCheckBox.addActionListener(this);
        groupExecuteCheckBox.addActionListener(this);
        otherReadCheckBox.addActionListener(this);
        otherWriteCheckBox.addActionListener(this);
        otherExecuteCheckBox.addActionListener(this);
        javaVmList.addItemListener(this);
        codeSignCheckBox.addActionListener(this);
        chooseCertificateButton.addActionListener(this);
        pkcs12CertificateField.addTextActionListener(this);
        keystorePasswordField.addTextActionListener(this);
        minHeapSizeField.addTextActionListener(this);
        maxHeapSizeField.addTextActionListener(this);
    }

    /**
     * The magic-folder sub-paths go to their folder objects, the heap sizes go to the build
     * settings, and the certificate path and keystore password go to the project. Sources that
     * match no branch are ignored.
     */
    public void textActionPerformed(TextActionEvent e) {
        Component component = (Component) e.getSource();
        if (component == aliasFolderPathField) {
            propertyChange(getShortcutsFolder(), "macXMagicFolderPath", null, aliasFolderPathField.getText());
        } else if (component == installFolderPathField) {
            propertyChange(getInstallDirFolder(), "macXMagicFolderPath", null, installFolderPathField.getText());
        } else if (component == minHeapSizeField) {
            propertyChange(getProject().getBuildSettings(), "minHeapSize", null, minHeapSizeField.getText());
        } else if (component == maxHeapSizeField) {
            propertyChange(getProject().getBuildSettings(), "maxHeapSize", null, maxHeapSizeField.getText());
        } else if (component == pkcs12CertificateField) {
            propertyChange(getProject(), "pkcs12Certificate", null, pkcs12CertificateField.getText());
        } else if (component == keystorePasswordField) {
            propertyChange(getProject(), "keystorePassword", null, keystorePasswordField.getText());
        }
    }

    /**
     * Checkboxes pass their new state as a Boolean, and permission boxes pass a rebuilt
     * three-digit string. Besides storing values, several branches enable, disable, show or hide
     * related controls so the panel stays consistent with what was just chosen.
     */
    public void actionPerformed(ActionEvent e) {
        Component component = (Component) e.getSource();
        if (component == requireAdminLoginCheckBox) {
            propertyChange(getProject().getBuildSettings(), "wantAuthenticationMacOSX", null, new Boolean(requireAdminLoginCheckBox.isSelected()));
            // The dependent boxes follow the admin-login box's enabled state only; their
            // selections are left as they are and remain stored.
            alwaysShowGuiCheckBox.setEnabled(requireAdminLoginCheckBox.isSelected());
            oldStyleInstallerCheckBox.setEnabled(requireAdminLoginCheckBox.isSelected());
        } else if (component == alwaysShowGuiCheckBox) {
            propertyChange(getProject().getBuildSettings(), "wantAuthenticationMacOSXShowGUI", null, new Boolean(alwaysShowGuiCheckBox.isSelected()));
        } else if (component == oldStyleInstallerCheckBox) {
            propertyChange(getProject(), "oldStyleInstallersEnabled", null, new Boolean(oldStyleInstallerCheckBox.isSelected()));
            // With the old-style installer selected, all code-signing controls are disabled,
            // matching what setup does from isOldStyleInstallersEnabled.
            codeSignCheckBox.setEnabled(!oldStyleInstallerCheckBox.isSelected());
            chooseCertificateButton.setEnabled(!oldStyleInstallerCheckBox.isSelected());
            pkcs12CertificateField.setEnabled(!oldStyleInstallerCheckBox.isSelected());
            pkcs12FileLabel.setEnabled(!oldStyleInstallerCheckBox.isSelected());
            keystorePasswordLabel.setEnabled(!oldStyleInstallerCheckBox.isSelected());
            keystorePasswordField.setEnabled(!oldStyleInstallerCheckBox.isSelected());
            // Turning the old-style installer on clears code signing in the UI and hides its
            // fields. This change is sent through propertyChange, so the project's
            // codeSignOnMacEnabled value is cleared too. Turning the old-style installer off
            // does not re-show the fields.
            if (codeSignCheckBox.isSelected()) {
                codeSignCheckBox.setSelected(false);
                propertyChange(getProject(), "codeSignOnMacEnabled", null, Boolean.FALSE);
                chooseCertificateButton.setVisible(false);
                pkcs12CertificateField.setVisible(false);
                pkcs12FileLabel.setVisible(false);
                keystorePasswordLabel.setVisible(false);
                keystorePasswordField.setVisible(false);

            }
        } else if (component == ownerWriteCheckBox || component == ownerReadCheckBox || component == ownerExecuteCheckBox || component == groupReadCheckBox || component == groupWriteCheckBox || component == groupExecuteCheckBox || component == otherReadCheckBox || component == otherWriteCheckBox || component == otherExecuteCheckBox) {
            // The permissions are rebuilt from all nine boxes rather than only the one clicked.
            // For example, owner read on and group write on gives "720", given owner write and
            // execute on. setup then reloads every control from the project.
            propertyChange(super.project, "macOSXPermissions", null, buildPermissionsString());
            setup();
        } else if (component == codeSignCheckBox) {
            propertyChange(getProject(), "codeSignOnMacEnabled", null, new Boolean(codeSignCheckBox.isSelected()));
            // The certificate and password rows are shown only while code signing is selected.
            // Their text is reloaded from the project on each toggle, so the fields show the
            // stored values again.
            pkcs12CertificateField.setVisible(codeSignCheckBox.isSelected());
            chooseCertificateButton.setVisible(codeSignCheckBox.isSelected());
            pkcs12FileLabel.setVisible(codeSignCheckBox.isSelected());
            keystorePasswordLabel.setVisible(codeSignCheckBox.isSelected());
            keystorePasswordField.setVisible(codeSignCheckBox.isSelected());
            pkcs12CertificateField.setText(getProject().getPkcs12Certificate());
            keystorePasswordField.setText(getProject().getKeystorePassword());
        } else if (component == chooseCertificateButton) {
            final String extension = ".p12";
            String choice = chooseCertificateFile(IAResourceBundle.getValue("Designer.Project.Platforms.MacOSX.CodeSign.FileChooser.title"), extension);
            // If the chooser is cancelled, choice is null, and the stored certificate is kept.
            if (choice != null) {
                // The absolute path from the chooser is converted by the path manager, and the
                // field and the project both receive the converted string rather than the raw
                // path.
                pkcs12CertificateField.setText(ZGPathManager.getInstance().createPathBasedOnAccessPath(choice));
                propertyChange(getProject(), "pkcs12Certificate", null, pkcs12CertificateField.getText());
            }
        }
    }

    /**
     * Opens a modal single-file open dialog limited to directories and files ending in extension.
     * It returns the chosen file's absolute path, or null when the dialog is not approved.
     */
    private String chooseCertificateFile(String title, final String extension) {
        JFileChooser fileChooser = new JFileChooser();
        fileChooser.setDialogTitle(title);
        FileFilter filter = new FileFilter() {
            public boolean accept(File file) {
                // Directories are accepted so the user can browse into folders.
                if (file.isDirectory())
                    return true;
                // String.endsWith is case-sensitive, so "cert.p12" is listed but "CERT.P12" is
                // not.
                if (file.getAbsolutePath().endsWith(extension))
                    return true;
                else
                    return false;
            }

            public String getDescription() {
                return IAResourceBundle.getValue("Designer.Project.Platforms.MacOSX.CodeSign.pkcs12file") +
                        "(*" + extension + ")";
            }
        };
        fileChooser.setFileFilter(filter);
        // With the all-files filter turned off, only the extension filter is offered.
        fileChooser.setAcceptAllFileFilterUsed(false);
        fileChooser.setMultiSelectionEnabled(false);
        // The panel is passed as the dialog's parent, so the dialog is placed relative to this
        // customizer.
        int returnValue = fileChooser.showOpenDialog(this);
        if (returnValue == JFileChooser.APPROVE_OPTION) {
            return fileChooser.getSelectedFile().getAbsolutePath();
        } else {
            return null;
        }
    }


    /**
     * The selected magic folder of each folder combo is stored on the matching folder object. The
     * VM string is stored in the build settings.
     */
    public void itemStateChanged(ItemEvent e) {
        Component source = (Component) e.getSource();
        if (source == aliasFolderCombo) {
            propertyChange(getShortcutsFolder(), "macXMagicFolder", null, aliasFolderCombo.getSelectedMagicFolder());
        } else if (source == installFolderCombo) {
            propertyChange(getInstallDirFolder(), "macXMagicFolder", null, installFolderCombo.getSelectedMagicFolder());
        } else if (source == javaVmList) {
            // A null selection is not forwarded, so the stored VM version is left unchanged.
            if (javaVmList.getSelectedValue() != null) {
                propertyChange(getProject().getBuildSettings(), "macOSXPlatformVMVersion", null, javaVmList.getSelectedValue());
            }
        }
    }

    /**
     * This override and removePropertyChangeListener below have empty bodies, so listeners passed
     * to them are neither stored nor notified.
     */
    public void addPropertyChangeListener(PropertyChangeListener listener) {
    }

    public void removePropertyChangeListener(PropertyChangeListener listener) {
    }

    /**
     * Copies the stored state into every control. It is called after createUI, and actionPerformed
     * calls it again after each permission change. Values are read fresh from the project and
     * build settings each time.
     */
    public void setup() {
        aliasFolderCombo.setSelectedMagicFolder(getShortcutsFolder().getMacXMagicFolder());
        aliasFolderPathField.setText(getShortcutsFolder().getMacXMagicFolderPath());
        installFolderCombo.setSelectedMagicFolder(getInstallDirFolder().getMacXMagicFolder());
        installFolderPathField.setText(getInstallDirFolder().getMacXMagicFolderPath());
        // getBuildSettings is cast to BuildSettings to reach the Mac OS X getters; the same cast
        // is repeated for each read below.
        requireAdminLoginCheckBox.setSelected(((BuildSettings) getProject().getBuildSettings()).getWantAuthenticationMacOSX());
        alwaysShowGuiCheckBox.setEnabled(((BuildSettings) getProject().getBuildSettings()).getWantAuthenticationMacOSX());
        alwaysShowGuiCheckBox.setSelected(((BuildSettings) getProject().getBuildSettings()).getWantAuthenticationMacOSXShowGUI());
        String permissions = getProject().getMacOSXPermissions();
        // A null value or one shorter than three characters is replaced with "775", and that
        // default is written back to the project. For example, "75" becomes "775" and is stored.
        if (permissions == null || permissions.length() < 3) {
            permissions = "775";
            getProject().setMacOSXPermissions(permissions);
        }
        // Only the last three octal digits (owner, group, other) are shown.
        if (permissions.length() > 3) {
            permissions = permissions.substring(permissions.length() - 3, permissions.length());
        }
        // Each character is parsed separately. A non-digit character makes the Integer constructor
        // throw NumberFormatException.
        Integer ownerValue = new Integer(permissions.substring(0, 1));
        Integer groupValue = new Integer(permissions.substring(1, 2));
        Integer otherValue = new Integer(permissions.substring(2, 3));
        // The value lists test the individual bits: 4, 5, 6 and 7 contain read, 2, 3, 6 and 7
        // contain write, and 1, 3, 5 and 7 contain execute. For example, "754" selects all owner
        // boxes, group read and execute, and other read only. A digit of 8 or 9 selects none.
        if (ownerValue == 4 || ownerValue == 5 || ownerValue == 6 || ownerValue == 7) {
            ownerReadCheckBox.setSelected(true);
        } else {
            ownerReadCheckBox.setSelected(false);
        }
        if (ownerValue == 2 || ownerValue == 3 || ownerValue == 6 || ownerValue == 7) {
            ownerWriteCheckBox.setSelected(true);
        } else {
            ownerWriteCheckBox.setSelected(false);
        }
        if (ownerValue == 1 || ownerValue == 3 || ownerValue == 5 || ownerValue == 7) {
            ownerExecuteCheckBox.setSelected(true);
        } else {
            ownerExecuteCheckBox.setSelected(false);
        }
        if (groupValue == 4 || groupValue == 5 || groupValue == 6 || groupValue == 7) {
            groupReadCheckBox.setSelected(true);
        } else {
            groupReadCheckBox.setSelected(false);
        }
        if (groupValue == 2 || groupValue == 3 || groupValue == 6 || groupValue == 7) {
            groupWriteCheckBox.setSelected(true);
        } else {
            groupWriteCheckBox.setSelected(false);
        }
        if (groupValue == 1 || groupValue == 3 || groupValue == 5 || groupValue == 7) {
            groupExecuteCheckBox.setSelected(true);
        } else {
            groupExecuteCheckBox.setSelected(false);
        }
        if (otherValue == 4 || otherValue == 5 || otherValue == 6 || otherValue == 7) {
            otherReadCheckBox.setSelected(true);
        } else {
            otherReadCheckBox.setSelected(false);
        }
        if (otherValue == 2 || otherValue == 3 || otherValue == 6 || otherValue == 7) {
            otherWriteCheckBox.setSelected(true);
        } else {
            otherWriteCheckBox.setSelected(false);
        }
        if (otherValue == 1 || otherValue == 3 || otherValue == 5 || otherValue == 7) {
            otherExecuteCheckBox.setSelected(true);
        } else {
            otherExecuteCheckBox.setSelected(false);
        }
        // The heap fields are filled directly from the build settings' stored strings.
        minHeapSizeField.setText(((BuildSettings) getProject().getBuildSettings()).getMinHeapSize());
        maxHeapSizeField.setText(((BuildSettings) getProject().getBuildSettings()).getMaxHeapSize());
        // This replaces the default set in createUI with the stored version.
        javaVmList.setSelectedValue(((BuildSettings) getProject().getBuildSettings()).getMacOSXPlatformVMVersion());
        // The old-style box is enabled only when admin authentication is wanted, the same rule
        // actionPerformed applies when require-admin is toggled.
        oldStyleInstallerCheckBox.setEnabled(((BuildSettings) getProject().getBuildSettings()).getWantAuthenticationMacOSX());
        oldStyleInstallerCheckBox.setSelected(getProject().isOldStyleInstallersEnabled());
        codeSignCheckBox.setSelected(getProject().isCodeSignOnMacEnabled());
        // Visibility is set before the text so that the isVisible checks below load the
        // certificate and password only when code signing is on.
        chooseCertificateButton.setVisible(codeSignCheckBox.isSelected());
        pkcs12CertificateField.setVisible(codeSignCheckBox.isSelected());
        pkcs12FileLabel.setVisible(codeSignCheckBox.isSelected());
        keystorePasswordLabel.setVisible(codeSignCheckBox.isSelected());
        keystorePasswordField.setVisible(codeSignCheckBox.isSelected());
        // When code signing is off, the certificate and password fields keep whatever text they
        // already had.
        if (pkcs12CertificateField.isVisible()) {
            pkcs12CertificateField.setText(getProject().getPkcs12Certificate());
        }
        if (keystorePasswordField.isVisible()) {
            keystorePasswordField.setText(getProject().getKeystorePassword());
        }
        // These enabled states all depend on the old-style installer flag, just as the old-style
        // branch of actionPerformed sets them.
        codeSignCheckBox.setEnabled(!getProject().isOldStyleInstallersEnabled());
        chooseCertificateButton.setEnabled(!getProject().isOldStyleInstallersEnabled());
        pkcs12CertificateField.setEnabled(!getProject().isOldStyleInstallersEnabled());
        pkcs12FileLabel.setEnabled(!getProject().isOldStyleInstallersEnabled());
        keystorePasswordLabel.setEnabled(!getProject().isOldStyleInstallersEnabled());
        keystorePasswordField.setEnabled(!getProject().isOldStyleInstallersEnabled());
    }

    /**
     * Adds 1 for execute, 2 for write and 4 for read within each of owner, group and other, then
     * joins the three sums. For example, owner read, write and execute with group read and execute
     * gives "750".
     */
    private String buildPermissionsString() {
        int ownerValue = 0;
        int groupValue = 0;
        int otherValue = 0;
        if (ownerExecuteCheckBox.isSelected()) {
            ownerValue++;
        }
        if (ownerWriteCheckBox.isSelected()) {
            ownerValue = ownerValue + 2;
        }
        if (ownerReadCheckBox.isSelected()) {
            ownerValue = ownerValue + 4;
        }
        if (groupExecuteCheckBox.isSelected()) {
            groupValue++;
        }
        if (groupWriteCheckBox.isSelected()) {
            groupValue = groupValue + 2;
        }
        if (groupReadCheckBox.isSelected()) {
            groupValue = groupValue + 4;
        }
        if (otherExecuteCheckBox.isSelected()) {
            otherValue++;
        }
        if (otherWriteCheckBox.isSelected()) {
            otherValue = otherValue + 2;
        }
        if (otherReadCheckBox.isSelected()) {
            otherValue = otherValue + 4;
        }
        // Each sum is between 0 and 7, so the result is always exactly three digits. Any longer
        // prefix seen by setup, such as the leading 0 of "0755", is dropped once a box is changed.
        return new Integer(ownerValue).toString() + new Integer(groupValue).toString() + new Integer(otherValue).toString();
    }

    /**
     * The folder is looked up through MagicFolder.get on every call and cast to ShortcutsMF. The
     * alias controls read from and write to this folder.
     */
    private static ShortcutsMF getShortcutsFolder() {
        return (ShortcutsMF) MagicFolder.get(158);
    }

    /**
     * Like getShortcutsFolder, this looks the folder up on each call. It casts the result to
     * InstallDirMF, which backs the install folder controls.
     */
    private static InstallDirMF getInstallDirFolder() {
        return (InstallDirMF) MagicFolder.get(155);
    }

}
