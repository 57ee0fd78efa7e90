/*
 * Builds and drives the Windows platform page of an installer designer: default install and
 * shortcut folders, launcher type, JVM bitness, execution level, optional installer and
 * uninstaller UI modes, code signing and VM search paths. createUI() builds every control and
 * wires this object as listener, and setup() later copies the installer's stored values into those
 * controls. Edits flow back through the listener methods, mostly as propertyChange calls on the
 * installer, its build settings, its runtime UI mode or a magic folder object, and code-signing
 * edits go straight onto the installer's WindowsCodeSign object. setup() sets the updatingUI flag
 * so that the events its own writes cause are not stored back as user edits. setup() and its
 * helpers dereference the controls, so createUI() must run before setup().
 */
package com.zerog.ia.designer.customizers;

import com.mirebex.ia.designer.windows.codesign.WindowsCodeSign;
import com.zerog.ia.designer.Dashboard;
import com.zerog.ia.designer.DesignerHost;
import com.zerog.ia.designer.TaskCustomizer;
import com.zerog.ia.designer.build.BuildSettings;
import com.zerog.ia.designer.gui.zgbutton.ZGTaskButton;
import com.zerog.ia.installer.util.magicfolders.InstallDirMF;
import com.zerog.ia.installer.util.magicfolders.MagicFolder;
import com.zerog.ia.installer.util.magicfolders.ShortcutsMF;
import com.zerog.ui.gui.swing.JZGMagicFolderComboBox;
import com.zerog.util.IAResourceBundle;

import java.awt.Color;
import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.beans.PropertyChangeListener;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.filechooser.FileNameExtensionFilter;

import unnamed.LayoutFactory;
import unnamed.FileChooserDialog;
import unnamed.GroupBorder;
import unnamed.FeatureSet;
import unnamed.PasswordEncoder;
import unnamed.DesignerFonts;
import unnamed.ComponentStyler;
import unnamed.TextActionListener;
import unnamed.TextActionEvent;
import unnamed.WindowUtil;
import unnamed.GridBagDefaults;
import unnamed.DesignerRadioButton;
import unnamed.DesignerButton;
import unnamed.DesignerComboBox;
import unnamed.FillerPanel;
import unnamed.GridBagPanel;
import unnamed.DesignerLabel;
import unnamed.DesignerTextField;
import unnamed.WrappingTextLabel;

/**
 * Acts as its own listener for item, action and text events; each handler finds the changed
 * control by comparing the event source to the fields by identity, so a control that is not one of
 * these fields is ignored.
 */
public class TWin32 extends TaskCustomizer implements ItemListener, ActionListener, TextActionListener
{
    /**
     * Each default folder is edited as a pair: a magic-folder combo picks the base folder and the
     * text field next to it holds the subpath shown after a backslash label.
     */
    private JZGMagicFolderComboBox shortcutFolderCombo;
    private JZGMagicFolderComboBox installFolderCombo;
    private DesignerRadioButton consoleLauncherButton;
    private DesignerRadioButton graphicalLauncherButton;
    private ButtonGroup launcherGroup;
    /**
     * The four UI-mode fields stay null unless WINDOWS_UI_MODE_SELECTION is supported, which is
     * why refreshUIModeChoices checks them for null before use.
     */
    private DesignerLabel installerUIModeLabel;
    private DesignerComboBox installerUIModeCombo;
    private DesignerLabel uninstallerUIModeLabel;
    private DesignerComboBox uninstallerUIModeCombo;
    private DesignerLabel shortcutFolderSeparator;
    private DesignerLabel installFolderSeparator;
    private DesignerTextField shortcutFolderField;
    private DesignerTextField installFolderField;
    private DesignerRadioButton invokerExecLevelButton;
    private DesignerRadioButton highestExecLevelButton;
    private DesignerRadioButton admExecLevelButton;
    private ButtonGroup execLevelGroup;
    private WrappingTextLabel jvmDescLabel;
    /**
     * Its selected index is stored on the installer as the launcher setting and read back by index
     * in setup(), so the entry order decides what each stored number means.
     */
    private DesignerComboBox jvmCombo;
    private WrappingTextLabel installPhaseWarningLabel;
    /**
     * Its edits are forwarded through the anonymous VMListSearchData made in createComponents, and
     * refreshUIModeChoices reloads its paths and patterns on each setup().
     */
    private VMListSearchPathPanel vmSearchPanel;
    /**
     * True only while setup() writes stored values into the controls; itemStateChanged and
     * actionPerformed return at once while it is set, so programmatic selections are not written
     * back as edits.
     */
    private boolean updatingUI;
    private DesignerLabel certificateLabel;
    private DesignerTextField certificateField;
    private DesignerButton chooseCertificateButton;
    private DesignerLabel passwordLabel;
    private DesignerTextField passwordField;
    private DesignerLabel timestampLabel;
    private DesignerTextField timestampField;

    public TWin32(final ZGTaskButton zgTaskButton, final DesignerHost designerHost) {
        super(zgTaskButton, designerHost);
        // No controls exist yet at this point; they are made in createUI(), which must run before
        // setup() or any listener can fire.
        this.updatingUI = false;
    }

    @Override
    public void createUI() {
        // The layout, colors and font are set on this panel before children are made, because
        // createComponents copies this.getBackground() into every sub-panel.
        this.initLayout(LayoutFactory.createLayout());
        this.setForeground(Color.black);
        this.setBackground(Dashboard.BACKGROUND_COLOR);
        this.setFont(DesignerFonts.DEFAULT);
        this.createComponents();
        // Runs after createComponents because the certificate button it wires only exists once
        // that method has run.
        this.addListeners();
        ComponentStyler.applyStyle(this);
    }

    private void addListeners() {
        // Only the certificate button is wired here; all other controls get this listener while
        // they are built in createComponents.
        this.chooseCertificateButton.addActionListener(this);
    }

    private void createComponents() {
        this.shortcutFolderCombo = new JZGMagicFolderComboBox();
        this.installFolderCombo = new JZGMagicFolderComboBox();
        this.shortcutFolderSeparator = new DesignerLabel("\\");
        // The separator label shows a single backslash between folder combo and subpath; the text
        // fields made next block the other characters Windows forbids in file names but allow a
        // backslash, so a subpath such as a\b can nest folders.
        this.installFolderSeparator = new DesignerLabel("\\");
        (this.shortcutFolderField = new DesignerTextField(20)).setIllegalCharacters("/:*?\"<>|");
        (this.installFolderField = new DesignerTextField(20)).setIllegalCharacters("/:*?\"<>|");
        // The folder flag values are passed to the combo as they stand.
        this.shortcutFolderCombo.setFolderFlags(132609);
        // 158 is the id that getShortcutFolder() resolves, so the shortcut combo cannot offer the
        // shortcut folder as its own base.
        this.shortcutFolderCombo.excludeFolder(MagicFolder.get(158));
        // 155 and 158 are the ids of getInstallDirFolder() and getShortcutFolder(), so the
        // install-folder combo cannot name itself or the shortcut folder as its base.
        this.installFolderCombo.setFolderFlags(139023);
        this.installFolderCombo.excludeFolder(MagicFolder.get(155));
        this.installFolderCombo.excludeFolder(MagicFolder.get(996));
        this.installFolderCombo.excludeFolder(MagicFolder.get(156));
        this.installFolderCombo.excludeFolder(MagicFolder.get(158));
        this.installFolderCombo.excludeFolder(MagicFolder.get(993));
        this.installFolderCombo.excludeFolder(MagicFolder.get(1111));
        this.installFolderCombo.excludeFolder(MagicFolder.get(1112));
        this.installFolderCombo.excludeFolder(MagicFolder.get(995));
        this.installFolderCombo.excludeFolder(MagicFolder.get(987));
        this.installFolderCombo.excludeFolder(MagicFolder.get(986));
        this.installFolderCombo.excludeFolder(MagicFolder.get(983));
        this.installFolderCombo.excludeFolder(MagicFolder.get(998));
        this.installFolderCombo.excludeFolder(MagicFolder.get(997));
        this.installFolderCombo.excludeFolder(MagicFolder.get(999));
        this.installFolderCombo.excludeFolder(MagicFolder.get(981));
        // The shortcut combo shares this later set of excluded ids with the install combo.
        this.shortcutFolderCombo.excludeFolder(MagicFolder.get(1111));
        this.shortcutFolderCombo.excludeFolder(MagicFolder.get(1112));
        this.shortcutFolderCombo.excludeFolder(MagicFolder.get(983));
        this.shortcutFolderCombo.excludeFolder(MagicFolder.get(998));
        this.shortcutFolderCombo.excludeFolder(MagicFolder.get(997));
        this.shortcutFolderCombo.excludeFolder(MagicFolder.get(999));
        this.shortcutFolderCombo.excludeFolder(MagicFolder.get(981));
        // Graphical starts selected and console not; setup() then overrides both from the build
        // settings' console-launcher flag.
        this.launcherGroup = new ButtonGroup();
        this.graphicalLauncherButton = new DesignerRadioButton(IAResourceBundle.getValue("Designer.Customizer.AExecutableGeneral.graphicalLauncher"), true);
        this.consoleLauncherButton = new DesignerRadioButton(IAResourceBundle.getValue("Designer.Customizer.AExecutableGeneral.consoleLauncher"), false);
        this.launcherGroup.add(this.graphicalLauncherButton);
        this.launcherGroup.add(this.consoleLauncherButton);
        this.jvmDescLabel = new WrappingTextLabel(IAResourceBundle.getValue("Designer.windows.platform.launcher.jvm.desc"));
        // Entry order is the stored value: index 0 is the 64-bit entry, 1 the 32-bit, 2 the
        // 64-bit-only and 3 the 32-bit-only, because actionPerformed stores getSelectedIndex() as
        // is and setup() selects by that number.
        final Vector<String> vector = new Vector<String>();
        vector.add(IAResourceBundle.getValue("Designer.windows.platform.launcher.jvm.64bit"));
        vector.add(IAResourceBundle.getValue("Designer.windows.platform.launcher.jvm.32bit"));
        vector.add(IAResourceBundle.getValue("Designer.windows.platform.launcher.jvm.64bitOnly"));
        vector.add(IAResourceBundle.getValue("Designer.windows.platform.launcher.jvm.32bitOnly"));
        (this.jvmCombo = new DesignerComboBox((Vector)vector)).setEditable(false);
        this.installPhaseWarningLabel = new WrappingTextLabel(IAResourceBundle.getValue("Designer.windows.platform.launcher.launcherInstallPhaseWarning"));
        // The three execution-level buttons map to stored levels 0, 1 and 2 in actionPerformed and
        // setup(); the highest level starts selected until setup() applies the stored value.
        this.invokerExecLevelButton = new DesignerRadioButton(IAResourceBundle.getValue("Designer.Customizer.AExecutableGeneral.invokerExecLevel"), false);
        this.invokerExecLevelButton.addActionListener(this);
        this.highestExecLevelButton = new DesignerRadioButton(IAResourceBundle.getValue("Designer.Customizer.AExecutableGeneral.highestExecLevel"), true);
        this.highestExecLevelButton.addActionListener(this);
        this.admExecLevelButton = new DesignerRadioButton(IAResourceBundle.getValue("Designer.Customizer.AExecutableGeneral.admExecLevel"), false);
        this.admExecLevelButton.addActionListener(this);
        this.execLevelGroup = new ButtonGroup();
        this.execLevelGroup.add(this.invokerExecLevelButton);
        this.execLevelGroup.add(this.highestExecLevelButton);
        this.execLevelGroup.add(this.admExecLevelButton);
        // When the feature is missing these controls are never created and no listener is attached
        // to them.
        if (FeatureSet.isSupported(FeatureSet.WINDOWS_UI_MODE_SELECTION)) {
            this.installerUIModeLabel = new DesignerLabel(IAResourceBundle.getValue("Designer.Customizer.TWin32.installerUIMode"));
            this.installerUIModeCombo = new DesignerComboBox();
            this.installerUIModeCombo.addActionListener(this);
            this.uninstallerUIModeLabel = new DesignerLabel(IAResourceBundle.getValue("Designer.Customizer.TWin32.uninstallerUIMode"));
            this.uninstallerUIModeCombo = new DesignerComboBox();
            this.uninstallerUIModeCombo.addActionListener(this);
        }
        // The folder combos, launcher buttons and JVM combo are wired here, before setup() ever
        // runs, so their first stored values arrive while updatingUI is set and are ignored by the
        // guarded handlers.
        this.shortcutFolderField.addTextActionListener(this);
        this.installFolderField.addTextActionListener(this);
        this.shortcutFolderCombo.addItemListener(this);
        this.installFolderCombo.addItemListener(this);
        this.graphicalLauncherButton.addActionListener(this);
        this.consoleLauncherButton.addActionListener(this);
        this.jvmCombo.addActionListener(this);
        // gap sets most insets below; gap - 2 gives 8 pixels under folder and UI-mode rows and gap
        // / 2 gives 5 pixels before the UI-mode combos.
        final int gap = 10;
        // Shortcut folder row: combo, backslash label, then the subpath field, the only one of the
        // three given 1.0 in the weight position so it takes the spare width.
        final GridBagPanel shortcutFolderPanel = new GridBagPanel();
        shortcutFolderPanel.setBackground(this.getBackground());
        shortcutFolderPanel.setBorder(BorderFactory.createTitledBorder(new GroupBorder(), " " + IAResourceBundle.getValue("Designer.Customizer.TWin32.defaultShortcutFolder") + " ", 1, 2, DesignerFonts.TITLE));
        final JZGMagicFolderComboBox shortcutFolderCombo = this.shortcutFolderCombo;
        final GridBagConstraints constraints = GridBagDefaults.CONSTRAINTS;
        final Insets insets = new Insets(0, gap, gap - 2, 0);
        final GridBagConstraints constraints2 = GridBagDefaults.CONSTRAINTS;
        shortcutFolderPanel.add(shortcutFolderCombo, 0, 0, 1, 1, 0, insets, 10, 0.0, 0.0);
        final DesignerLabel shortcutFolderSeparator = this.shortcutFolderSeparator;
        final GridBagConstraints constraints3 = GridBagDefaults.CONSTRAINTS;
        final Insets insets2 = new Insets(0, gap, gap - 2, 0);
        final GridBagConstraints constraints4 = GridBagDefaults.CONSTRAINTS;
        shortcutFolderPanel.add(shortcutFolderSeparator, 1, 0, 1, 1, 0, insets2, 10, 0.0, 0.0);
        final DesignerTextField shortcutFolderField = this.shortcutFolderField;
        final GridBagConstraints constraints5 = GridBagDefaults.CONSTRAINTS;
        final GridBagConstraints constraints6 = GridBagDefaults.CONSTRAINTS;
        final Insets insets3 = new Insets(0, gap, gap - 2, gap);
        final GridBagConstraints constraints7 = GridBagDefaults.CONSTRAINTS;
        shortcutFolderPanel.add(shortcutFolderField, 2, 0, 0, 1, 2, insets3, 10, 1.0, 0.0);
        // The JVM group stacks the description, the bitness combo and the install-phase warning in
        // rows 0, 1 and 2.
        final GridBagPanel jvmPanel = new GridBagPanel();
        jvmPanel.setBackground(this.getBackground());
        jvmPanel.setBorder(BorderFactory.createTitledBorder(new GroupBorder(), " " + IAResourceBundle.getValue("Designer.windows.platform.launcher.jvm.border.caption") + " ", 1, 2, DesignerFonts.TITLE));
        final WrappingTextLabel jvmDescLabel = this.jvmDescLabel;
        final GridBagConstraints constraints8 = GridBagDefaults.CONSTRAINTS;
        final GridBagConstraints constraints9 = GridBagDefaults.CONSTRAINTS;
        final Insets insets4 = new Insets(0, 5, 5, 0);
        final GridBagConstraints constraints10 = GridBagDefaults.CONSTRAINTS;
        jvmPanel.add(jvmDescLabel, 0, 0, 0, 1, 2, insets4, 10, 1.0, 0.0);
        final DesignerComboBox jvmCombo = this.jvmCombo;
        final GridBagConstraints constraints11 = GridBagDefaults.CONSTRAINTS;
        final GridBagConstraints constraints12 = GridBagDefaults.CONSTRAINTS;
        final Insets insets5 = new Insets(0, 5, 5, 0);
        final GridBagConstraints constraints13 = GridBagDefaults.CONSTRAINTS;
        jvmPanel.add(jvmCombo, 0, 1, 0, 1, 2, insets5, 10, 1.0, 0.0);
        final WrappingTextLabel installPhaseWarningLabel = this.installPhaseWarningLabel;
        final GridBagConstraints constraints14 = GridBagDefaults.CONSTRAINTS;
        final GridBagConstraints constraints15 = GridBagDefaults.CONSTRAINTS;
        final Insets insets6 = new Insets(0, 5, 5, 0);
        final GridBagConstraints constraints16 = GridBagDefaults.CONSTRAINTS;
        jvmPanel.add(installPhaseWarningLabel, 0, 2, 0, 1, 2, insets6, 10, 1.0, 0.0);
        // Same three-cell layout as the shortcut folder row, for the default install folder.
        final GridBagPanel installFolderPanel = new GridBagPanel();
        installFolderPanel.setBackground(this.getBackground());
        installFolderPanel.setBorder(BorderFactory.createTitledBorder(new GroupBorder(), " " + IAResourceBundle.getValue("Designer.Customizer.defaultInstallFolder") + " ", 1, 2, DesignerFonts.TITLE));
        final JZGMagicFolderComboBox installFolderCombo = this.installFolderCombo;
        final GridBagConstraints constraints17 = GridBagDefaults.CONSTRAINTS;
        final Insets insets7 = new Insets(0, gap, gap - 2, 0);
        final GridBagConstraints constraints18 = GridBagDefaults.CONSTRAINTS;
        installFolderPanel.add(installFolderCombo, 0, 0, 1, 1, 0, insets7, 10, 0.0, 0.0);
        final DesignerLabel installFolderSeparator = this.installFolderSeparator;
        final GridBagConstraints constraints19 = GridBagDefaults.CONSTRAINTS;
        final Insets insets8 = new Insets(0, gap, gap - 2, 0);
        final GridBagConstraints constraints20 = GridBagDefaults.CONSTRAINTS;
        installFolderPanel.add(installFolderSeparator, 1, 0, 1, 1, 0, insets8, 10, 0.0, 0.0);
        final DesignerTextField installFolderField = this.installFolderField;
        final GridBagConstraints constraints21 = GridBagDefaults.CONSTRAINTS;
        final GridBagConstraints constraints22 = GridBagDefaults.CONSTRAINTS;
        final Insets insets9 = new Insets(0, gap, gap - 2, gap);
        final GridBagConstraints constraints23 = GridBagDefaults.CONSTRAINTS;
        installFolderPanel.add(installFolderField, 2, 0, 0, 1, 2, insets9, 10, 1.0, 0.0);
        // Launcher type group: graphical and console buttons in rows 0 and 1.
        final GridBagPanel launcherTypePanel = new GridBagPanel();
        launcherTypePanel.setBackground(this.getBackground());
        launcherTypePanel.setBorder(BorderFactory.createTitledBorder(new GroupBorder(), " " + IAResourceBundle.getValue("Designer.Customizer.TWin32.installLauncherType") + " ", 1, 2, DesignerFonts.TITLE));
        final DesignerRadioButton graphicalLauncherButton = this.graphicalLauncherButton;
        final GridBagConstraints constraints24 = GridBagDefaults.CONSTRAINTS;
        final GridBagConstraints constraints25 = GridBagDefaults.CONSTRAINTS;
        final Insets insets10 = new Insets(0, 5, 5, 0);
        final GridBagConstraints constraints26 = GridBagDefaults.CONSTRAINTS;
        launcherTypePanel.add(graphicalLauncherButton, 0, 0, 0, 1, 2, insets10, 17, 1.0, 0.0);
        final DesignerRadioButton consoleLauncherButton = this.consoleLauncherButton;
        final GridBagConstraints constraints27 = GridBagDefaults.CONSTRAINTS;
        final GridBagConstraints constraints28 = GridBagDefaults.CONSTRAINTS;
        final Insets insets11 = new Insets(0, 5, 5, 0);
        final GridBagConstraints constraints29 = GridBagDefaults.CONSTRAINTS;
        launcherTypePanel.add(consoleLauncherButton, 0, 1, 0, 1, 2, insets11, 17, 1.0, 0.0);
        // The execution-level group is always built, so setup() can set its buttons, but it is
        // only placed on screen when EXECUTION_LEVEL is supported.
        final GridBagPanel execLevelPanel = new GridBagPanel();
        execLevelPanel.setBackground(this.getBackground());
        final String value = IAResourceBundle.getValue("Designer.Customizer.TWin32.executionLevel");
        execLevelPanel.setBorder(BorderFactory.createTitledBorder(new GroupBorder(), " " + value + " ", 1, 2, DesignerFonts.TITLE));
        final DesignerRadioButton invokerExecLevelButton = this.invokerExecLevelButton;
        final GridBagConstraints constraints30 = GridBagDefaults.CONSTRAINTS;
        final Insets insets12 = new Insets(0, 0, 0, 0);
        final GridBagConstraints constraints31 = GridBagDefaults.CONSTRAINTS;
        execLevelPanel.add(invokerExecLevelButton, 0, 0, 1, 1, 2, insets12, 17, 0.0, 0.0);
        final DesignerRadioButton highestExecLevelButton = this.highestExecLevelButton;
        final GridBagConstraints constraints32 = GridBagDefaults.CONSTRAINTS;
        final Insets insets13 = new Insets(0, 0, 0, 0);
        final GridBagConstraints constraints33 = GridBagDefaults.CONSTRAINTS;
        execLevelPanel.add(highestExecLevelButton, 0, 1, 1, 1, 2, insets13, 17, 0.0, 0.0);
        final DesignerRadioButton admExecLevelButton = this.admExecLevelButton;
        final GridBagConstraints constraints34 = GridBagDefaults.CONSTRAINTS;
        final Insets insets14 = new Insets(0, 0, 0, 0);
        final GridBagConstraints constraints35 = GridBagDefaults.CONSTRAINTS;
        execLevelPanel.add(admExecLevelButton, 0, 2, 1, 1, 2, insets14, 17, 1.0, 0.0);
        // uiModePanel stays null when the feature is missing. The right-column layout below adds it
        // only when the feature is supported.
        GridBagPanel uiModePanel = null;
        if (FeatureSet.isSupported(FeatureSet.WINDOWS_UI_MODE_SELECTION)) {
            uiModePanel = new GridBagPanel();
            uiModePanel.setBackground(this.getBackground());
            uiModePanel.setBorder(BorderFactory.createTitledBorder(new GroupBorder(), " " + IAResourceBundle.getValue("Designer.Customizer.TWin32.defaultWindowsInstallerUI") + " ", 1, 2, DesignerFonts.TITLE));
            final DesignerLabel installerUIModeLabel = this.installerUIModeLabel;
            final GridBagConstraints constraints36 = GridBagDefaults.CONSTRAINTS;
            final Insets insets15 = new Insets(0, gap, gap - 2, 0);
            final GridBagConstraints constraints37 = GridBagDefaults.CONSTRAINTS;
            uiModePanel.add(installerUIModeLabel, 0, 0, 1, 1, 0, insets15, 17, 0.0, 0.0);
            final DesignerComboBox installerUIModeCombo = this.installerUIModeCombo;
            final GridBagConstraints constraints38 = GridBagDefaults.CONSTRAINTS;
            final GridBagConstraints constraints39 = GridBagDefaults.CONSTRAINTS;
            final Insets insets16 = new Insets(0, gap / 2, gap - 2, 0);
            final GridBagConstraints constraints40 = GridBagDefaults.CONSTRAINTS;
            uiModePanel.add(installerUIModeCombo, 1, 0, 0, 1, 2, insets16, 17, 1.0, 0.0);
            final DesignerLabel uninstallerUIModeLabel = this.uninstallerUIModeLabel;
            final GridBagConstraints constraints41 = GridBagDefaults.CONSTRAINTS;
            final Insets insets17 = new Insets(0, gap, gap - 2, 0);
            final GridBagConstraints constraints42 = GridBagDefaults.CONSTRAINTS;
            uiModePanel.add(uninstallerUIModeLabel, 0, 1, 1, 1, 0, insets17, 17, 0.0, 0.0);
            final DesignerComboBox uninstallerUIModeCombo = this.uninstallerUIModeCombo;
            final GridBagConstraints constraints43 = GridBagDefaults.CONSTRAINTS;
            final GridBagConstraints constraints44 = GridBagDefaults.CONSTRAINTS;
            final Insets insets18 = new Insets(0, gap / 2, gap - 2, 0);
            final GridBagConstraints constraints45 = GridBagDefaults.CONSTRAINTS;
            uiModePanel.add(uninstallerUIModeCombo, 1, 1, 0, 1, 2, insets18, 17, 1.0, 0.0);
        }
        // Code-signing controls are created here, after the other groups; addListeners depends on
        // chooseCertificateButton existing once this method returns.
        this.certificateLabel = new DesignerLabel(IAResourceBundle.getValue("Designer.Project.Platform.Windows.CodeSign.Certificate"));
        this.certificateField = new DesignerTextField();
        this.chooseCertificateButton = new DesignerButton(IAResourceBundle.getValue("Designer.Customizer.choose"));
        this.passwordLabel = new DesignerLabel(IAResourceBundle.getValue("Designer.Project.Platform.Windows.CodeSign.Password"));
        this.passwordField = new DesignerTextField();
        this.timestampLabel = new DesignerLabel(IAResourceBundle.getValue("Designer.Project.Platforms.Windows.CodeSign.timestampURL"));
        this.timestampField = new DesignerTextField();
        // Code-signing grid: certificate label, field and Choose button on row 0, timestamp on row
        // 2 and password on row 3; the timestamp and password fields span two columns so they
        // reach under the Choose button.
        final GridBagPanel codeSignPanel = new GridBagPanel();
        codeSignPanel.setBackground(this.getBackground());
        codeSignPanel.setBorder(BorderFactory.createTitledBorder(new GroupBorder(), " " + IAResourceBundle.getValue("Designer.Project.Platforms.Windows.CodeSign.title") + " ", 1, 2, DesignerFonts.TITLE));
        final DesignerLabel certificateLabel = this.certificateLabel;
        final GridBagConstraints constraints46 = GridBagDefaults.CONSTRAINTS;
        final Insets insets19 = new Insets(1, 5, 1, 0);
        final GridBagConstraints constraints47 = GridBagDefaults.CONSTRAINTS;
        codeSignPanel.add(certificateLabel, 0, 0, 1, 1, 0, insets19, 17, 0.0, 1.0);
        final DesignerTextField certificateField = this.certificateField;
        final GridBagConstraints constraints48 = GridBagDefaults.CONSTRAINTS;
        final Insets insets20 = new Insets(1, 4, 1, 4);
        final GridBagConstraints constraints49 = GridBagDefaults.CONSTRAINTS;
        codeSignPanel.add(certificateField, 1, 0, 1, 1, 2, insets20, 17, 1.0, 1.0);
        final DesignerButton chooseCertificateButton = this.chooseCertificateButton;
        final GridBagConstraints constraints50 = GridBagDefaults.CONSTRAINTS;
        final Insets insets21 = new Insets(1, 1, 1, 5);
        final GridBagConstraints constraints51 = GridBagDefaults.CONSTRAINTS;
        codeSignPanel.add(chooseCertificateButton, 2, 0, 1, 1, 0, insets21, 13, 0.0, 1.0);
        final DesignerLabel timestampLabel = this.timestampLabel;
        final GridBagConstraints constraints52 = GridBagDefaults.CONSTRAINTS;
        final Insets insets22 = new Insets(4, 5, 1, 5);
        final GridBagConstraints constraints53 = GridBagDefaults.CONSTRAINTS;
        codeSignPanel.add(timestampLabel, 0, 2, 1, 1, 0, insets22, 17, 0.0, 1.0);
        final DesignerTextField timestampField = this.timestampField;
        final GridBagConstraints constraints54 = GridBagDefaults.CONSTRAINTS;
        final Insets insets23 = new Insets(4, 5, 1, 5);
        final GridBagConstraints constraints55 = GridBagDefaults.CONSTRAINTS;
        codeSignPanel.add(timestampField, 1, 2, 2, 1, 2, insets23, 13, 1.0, 1.0);
        final DesignerLabel passwordLabel = this.passwordLabel;
        final GridBagConstraints constraints56 = GridBagDefaults.CONSTRAINTS;
        final Insets insets24 = new Insets(4, 5, 1, 5);
        final GridBagConstraints constraints57 = GridBagDefaults.CONSTRAINTS;
        codeSignPanel.add(passwordLabel, 0, 3, 1, 1, 0, insets24, 17, 0.0, 1.0);
        final DesignerTextField passwordField = this.passwordField;
        final GridBagConstraints constraints58 = GridBagDefaults.CONSTRAINTS;
        final Insets insets25 = new Insets(4, 5, 1, 5);
        final GridBagConstraints constraints59 = GridBagDefaults.CONSTRAINTS;
        codeSignPanel.add(passwordField, 1, 3, 2, 1, 2, insets25, 13, 1.0, 1.0);
        // Each code-signing field reports through textActionPerformed, which writes the value onto
        // the installer's WindowsCodeSign object.
        this.certificateField.addTextActionListener(this);
        this.timestampField.addTextActionListener(this);
        this.passwordField.addTextActionListener(this);
        final GridBagPanel rightPanel = new GridBagPanel();
        rightPanel.setBackground(this.getBackground());
        // rightRow counts the groups already placed in the right column, so the UI-mode group
        // lands right below the execution-level group or on row 0 when that group is absent.
        int rightRow = 0;
        if (FeatureSet.isSupported(FeatureSet.EXECUTION_LEVEL)) {
            final GridBagConstraints constraints60 = GridBagDefaults.CONSTRAINTS;
            final GridBagConstraints constraints61 = GridBagDefaults.CONSTRAINTS;
            final Insets insets26 = new Insets(0, 0, 0, 0);
            final GridBagConstraints constraints62 = GridBagDefaults.CONSTRAINTS;
            rightPanel.add(execLevelPanel, 0, 0, 0, 1, 2, insets26, 11, 1.0, 0.0);
            ++rightRow;
        }
        // For example, with EXECUTION_LEVEL unsupported rightRow is still 0 and the UI-mode group
        // takes row 0; with both features it goes to row 1 with a gap above it.
        if (FeatureSet.isSupported(FeatureSet.WINDOWS_UI_MODE_SELECTION)) {
            final GridBagConstraints constraints63 = GridBagDefaults.CONSTRAINTS;
            final GridBagConstraints constraints64 = GridBagDefaults.CONSTRAINTS;
            final Insets insets27 = new Insets(gap, 0, 0, 0);
            final GridBagConstraints constraints65 = GridBagDefaults.CONSTRAINTS;
            rightPanel.add(uiModePanel, 0, rightRow, 0, 1, 2, insets27, 11, 1.0, 0.0);
        }
        // The left column holds the JVM group on row 1 and the code-signing group on row 2.
        final GridBagPanel leftPanel = new GridBagPanel();
        leftPanel.setBackground(this.getBackground());
        // The JVM and code-signing panels always fill rows 1 and 2 of the left column.
        final GridBagConstraints constraints66 = GridBagDefaults.CONSTRAINTS;
        final GridBagConstraints constraints67 = GridBagDefaults.CONSTRAINTS;
        final Insets insets28 = new Insets(5, 0, 0, 0);
        final GridBagConstraints constraints68 = GridBagDefaults.CONSTRAINTS;
        leftPanel.add(jvmPanel, 0, 1, 0, 1, 2, insets28, 11, 1.0, 0.0);
        final GridBagConstraints constraints69 = GridBagDefaults.CONSTRAINTS;
        final GridBagConstraints constraints70 = GridBagDefaults.CONSTRAINTS;
        final Insets insets29 = new Insets(5, 0, 0, 0);
        final GridBagConstraints constraints71 = GridBagDefaults.CONSTRAINTS;
        leftPanel.add(codeSignPanel, 0, 2, 0, 1, 2, insets29, 15, 1.0, 0.0);
        // Top-level rows: install folder on 1, shortcut folder on 2, the left and right columns
        // side by side on 3, and the filler on 4.
        int row = 1;
        final GridBagConstraints constraints72 = GridBagDefaults.CONSTRAINTS;
        final GridBagConstraints constraints73 = GridBagDefaults.CONSTRAINTS;
        final Insets insets30 = new Insets(gap, gap, 0, gap);
        final GridBagConstraints constraints74 = GridBagDefaults.CONSTRAINTS;
        this.add(installFolderPanel, 0, row, 0, 1, 2, insets30, 11, 1.0, 0.0);
        ++row;
        final GridBagConstraints constraints75 = GridBagDefaults.CONSTRAINTS;
        final GridBagConstraints constraints76 = GridBagDefaults.CONSTRAINTS;
        final Insets insets31 = new Insets(0, gap, 0, gap);
        final GridBagConstraints constraints77 = GridBagDefaults.CONSTRAINTS;
        this.add(shortcutFolderPanel, 0, row, 0, 1, 2, insets31, 11, 1.0, 0.0);
        ++row;
        final GridBagConstraints constraints78 = GridBagDefaults.CONSTRAINTS;
        final Insets insets32 = new Insets(gap, gap, 0, gap);
        final GridBagConstraints constraints79 = GridBagDefaults.CONSTRAINTS;
        // The left column spans one cell and the right column starts at x 1 on the same row, so
        // the two sit next to each other.
        this.add(leftPanel, 0, row, 1, 1, 2, insets32, 11, 1.0, 0.0);
        final GridBagConstraints constraints80 = GridBagDefaults.CONSTRAINTS;
        final GridBagConstraints constraints81 = GridBagDefaults.CONSTRAINTS;
        final Insets insets33 = new Insets(gap, gap, 0, gap);
        final GridBagConstraints constraints82 = GridBagDefaults.CONSTRAINTS;
        this.add(rightPanel, 1, row, 0, 1, 2, insets33, 11, 1.0, 0.0);
        ++row;
        (this.vmSearchPanel = new VMListSearchPathPanel(new VMListSearchData() {
            @Override
            public void setVmSearchPaths(final Vector vector) {
                TWin32.this.propertyChange(TWin32.this.getInstaller(), "windowsVmSearchPaths", null, vector);
            }

            @Override
            public void setVmSearchExePatterns(final Vector vector) {
                TWin32.this.propertyChange(TWin32.this.getInstaller(), "windowsVmSearchExePatterns", null, vector);
            }
        })).addRegistrySearchSupport();
        // The filler takes the last row after the two columns.
        final FillerPanel component = new FillerPanel();
        final GridBagConstraints constraints83 = GridBagDefaults.CONSTRAINTS;
        final GridBagConstraints constraints84 = GridBagDefaults.CONSTRAINTS;
        final GridBagConstraints constraints85 = GridBagDefaults.CONSTRAINTS;
        final Insets insets34 = new Insets(gap, gap, 10, gap);
        final GridBagConstraints constraints86 = GridBagDefaults.CONSTRAINTS;
        this.add(component, 0, row, 0, 0, 1, insets34, 11, 1.0, 1.0);
        // The search panel is styled here but setup() fills its contents through
        // refreshUIModeChoices.
        this.vmSearchPanel.setBackground(this.getBackground());
        this.vmSearchPanel.setBorder(BorderFactory.createTitledBorder(new GroupBorder(), " " + IAResourceBundle.getValue("Designer.Customizer.TWin32.vmSearchPaths") + " ", 1, 2, DesignerFonts.TITLE));
    }

    /**
     * Handles committed text from the two folder subpath fields and the three code-signing fields;
     * it has no updatingUI check.
     */
    @Override
    public void textActionPerformed(final TextActionEvent event) {
        final Component component = (Component)event.getSource();
        // The code-sign object is fetched before the dispatch and stored again after it, so
        // whichever field changed, the installer is handed back the same object.
        final WindowsCodeSign winCodeSign = this.getInstaller().getWinCodeSign();
        if (component == this.shortcutFolderField) {
            // Subpath edits go to the shared shortcut or install-dir magic folder as its
            // win32MagicFolderPath property.
            this.propertyChange(this.getShortcutFolder(), "win32MagicFolderPath", null, this.shortcutFolderField.getText());
        }
        else if (component == this.installFolderField) {
            this.propertyChange(this.getInstallDirFolder(), "win32MagicFolderPath", null, this.installFolderField.getText());
        }
        else if (component == this.certificateField) {
            winCodeSign.setCertificationFileLoc(this.certificateField.getText());
        }
        else if (component == this.timestampField) {
            winCodeSign.setTimestampServer(this.timestampField.getText());
        }
        else if (component == this.passwordField) {
            // the password is stored in encoded form
            winCodeSign.setPassword(PasswordEncoder.encode(this.passwordField.getText(), this.getInstaller()).toString());
        }
        // Runs for every branch, the folder fields included, with the object fetched at the top.
        this.getInstaller().setWinCodeSign(winCodeSign);
    }

    /**
     * Item events only come from the two folder combos; the selected magic folder is stored on the
     * matching folder object.
     */
    @Override
    public void itemStateChanged(final ItemEvent itemEvent) {
        // Skips events caused by setup() selecting the stored folders.
        if (this.updatingUI) {
            return;
        }
        final Component component = (Component)itemEvent.getSource();
        if (component == this.shortcutFolderCombo) {
            this.propertyChange(this.getShortcutFolder(), "win32MagicFolder", null, this.shortcutFolderCombo.getSelectedFolder());
        }
        else if (component == this.installFolderCombo) {
            this.propertyChange(this.getInstallDirFolder(), "win32MagicFolder", null, this.installFolderCombo.getSelectedFolder());
        }
    }

    /**
     * Dispatches button and combo actions to the build settings, the installer or its runtime UI
     * mode, after the same updatingUI guard as itemStateChanged.
     */
    public void actionPerformed(final ActionEvent actionEvent) {
        if (this.updatingUI) {
            return;
        }
        final Component component = (Component)actionEvent.getSource();
        final BuildSettings buildSettings = (BuildSettings)this.getInstaller().getBuildSettings();
        if (component == this.graphicalLauncherButton) {
            // The console-launcher flag is stored as a Boolean: false for the graphical button,
            // true for the console button.
            this.propertyChange(buildSettings, "useWindowsConsoleLauncher", null, new Boolean(false));
        }
        else if (component == this.consoleLauncherButton) {
            this.propertyChange(buildSettings, "useWindowsConsoleLauncher", null, new Boolean(true));
        }
        else if (component == this.jvmCombo) {
            // The JVM choice bypasses propertyChange; the index goes straight onto the installer,
            // which is then marked as needing a save.
            this.getInstaller().setLauncher64BitLaunchSetting(this.jvmCombo.getSelectedIndex());
            this.getInstaller().setSaveDirty(true);
        }
        else if (component == this.installerUIModeCombo) {
            // The combo holds display names, so the name is mapped back to a mode before storing;
            // an empty selection stores nothing.
            if (this.installerUIModeCombo.getSelectedItem() != null) {
                final String s = (String)this.installerUIModeCombo.getSelectedItem();
                this.propertyChange(this.getInstaller().getRuntimeUIMode(), "defaultWinInstallerUIMode", null, TPanelLF.getUIModeFromUIModeName(s));
            }
            // Rebuilding the choices calls setup(), which sets updatingUI first, so the combo
            // events fired by removeAllItems and addItem return early instead of calling back into
            // setup() without end.
            this.setup();
        }
        else if (component == this.uninstallerUIModeCombo) {
            if (this.uninstallerUIModeCombo.getSelectedItem() != null) {
                final String s = (String)this.uninstallerUIModeCombo.getSelectedItem();
                this.propertyChange(this.getInstaller().getRuntimeUIMode(), "defaultWinUninstallerUIMode", null, TPanelLF.getUIModeFromUIModeName(s));
            }
            this.setup();
        }
        else if (component == this.invokerExecLevelButton) {
            // Execution levels are stored as 0 for the invoker button, 1 for highest and 2 for
            // administrator, the same numbers setup() checks.
            this.propertyChange(buildSettings, "windowsVistaExecLevel", null, new Integer(0));
        }
        else if (component == this.highestExecLevelButton) {
            this.propertyChange(buildSettings, "windowsVistaExecLevel", null, new Integer(1));
        }
        else if (component == this.admExecLevelButton) {
            this.propertyChange(buildSettings, "windowsVistaExecLevel", null, new Integer(2));
        }
        else if (component == this.chooseCertificateButton) {
            // chooseCertificateFile() returns null when the dialog is closed without a file, and
            // then the current certificate setting is kept.
            final String certificateFile = this.chooseCertificateFile();
            if (certificateFile == null) {
                return;
            }
            // A chosen file is shown in the field and also written onto the code-sign object at
            // once, without waiting for a text action from the field.
            this.certificateField.setText(certificateFile);
            final WindowsCodeSign winCodeSign = this.getInstaller().getWinCodeSign();
            winCodeSign.setCertificationFileLoc(this.certificateField.getText());
            this.getInstaller().setWinCodeSign(winCodeSign);
        }
    }

    /**
     * Opens a file dialog for a certificate and returns the chosen directory joined to the file
     * name, or null when the dialog returns no file name.
     */
    private String chooseCertificateFile() {
        final FileChooserDialog chooser = new FileChooserDialog(IAResourceBundle.getValue("Designer.Customizer.TPanelLF.selectCertificate"), 0);
        chooser.setOpenMode(true);
        chooser.setFileSelectionMode(0);
        // The filter offers only files with the pfx extension.
        chooser.setFileFilter(new FileNameExtensionFilter((String)null, new String[] { "pfx" }));
        chooser.showDialog(WindowUtil.getParentFrame(this));
        final String fileName = chooser.getFileName();
        final String directory = chooser.getDirectory();
        if (fileName != null) {
            return directory + fileName;
        }
        return null;
    }

    /**
     * Both overrides are empty, so property-change listeners handed to this customizer are neither
     * kept nor removed.
     */
    @Override
    public void addPropertyChangeListener(final PropertyChangeListener propertyChangeListener) {
    }

    @Override
    public void removePropertyChangeListener(final PropertyChangeListener propertyChangeListener) {
    }

    /**
     * Copies the installer's stored values into every control; updatingUI stays true for the whole
     * method so the guarded handlers ignore the events these writes cause.
     */
    @Override
    public synchronized void setup() {
        this.updatingUI = true;
        this.shortcutFolderCombo.setSelectedFolder(this.getShortcutFolder().getWin32MagicFolder());
        this.shortcutFolderField.setText(this.getShortcutFolder().getWin32MagicFolderPath());
        this.installFolderCombo.setSelectedFolder(this.getInstallDirFolder().getWin32MagicFolder());
        this.installFolderField.setText(this.getInstallDirFolder().getWin32MagicFolderPath());
        final WindowsCodeSign winCodeSign = this.getInstaller().getWinCodeSign();
        this.certificateField.setText(winCodeSign.getCertificationFileLoc());
        this.timestampField.setText(winCodeSign.getTimestampServer());
        // The stored password is decoded with the installer before display, the reverse of the
        // encoding in textActionPerformed.
        this.passwordField.setText((String)PasswordEncoder.decode(winCodeSign.getPassword(), this.getInstaller()));
        final int launcher64BitLaunchSetting = this.getInstaller().getLauncher64BitLaunchSetting();
        // The stored number is used directly as the combo index, so it must be 0 to 3 to match the
        // four entries.
        this.jvmCombo.setSelectedIndex(launcher64BitLaunchSetting);
        final BuildSettings buildSettings = (BuildSettings)this.getInstaller().getBuildSettings();
        // Both groups are made in createComponents, so these checks only matter if setup() runs
        // before createUI().
        if (this.launcherGroup != null) {
            if (buildSettings.getUseWindowsConsoleLauncher()) {
                this.consoleLauncherButton.setSelected(true);
            }
            else {
                this.graphicalLauncherButton.setSelected(true);
            }
        }
        if (this.execLevelGroup != null) {
            final int windowsVistaExecLevel = buildSettings.getWindowsVistaExecLevel();
            // Exactly one button gets true for a stored level of 0, 1 or 2; for any other level
            // none of the three calls passes true.
            this.invokerExecLevelButton.setSelected(windowsVistaExecLevel == 0);
            this.highestExecLevelButton.setSelected(windowsVistaExecLevel == 1);
            this.admExecLevelButton.setSelected(windowsVistaExecLevel == 2);
        }
        // Also runs under the updatingUI guard, since it empties and refills the UI-mode combos.
        this.refreshUIModeChoices();
        this.updatingUI = false;
    }

    /**
     * Lists the UI modes the installer supports, as the keys GUI, Console and Silent, then fills
     * each existing UI-mode combo with their display names and selects the stored default.
     */
    private void refreshUIModeChoices() {
        final Vector<String> vector = new Vector<String>();
        // GUI counts as supported when either the AWT or the Swing UI is.
        if (this.getInstaller().getSupportsAWTUI() || this.getInstaller().getSupportsSwingUI()) {
            vector.add("GUI");
        }
        if (this.getInstaller().getSupportsConsoleUI()) {
            vector.add("Console");
        }
        if (this.getInstaller().getSupportsSilentUI()) {
            vector.add("Silent");
        }
        // Uses the key list before the uninstaller block inserts into it, so this block must stay
        // first.
        if (this.installerUIModeCombo != null) {
            final String defaultWinInstallerUIMode = this.getInstaller().getRuntimeUIMode().getDefaultWinInstallerUIMode();
            this.installerUIModeCombo.removeAllItems();
            for (int i = 0; i < vector.size(); ++i) {
                final String uiModeName = TPanelLF.getUIModeName(vector.get(i));
                this.installerUIModeCombo.addItem(uiModeName);
            }
            // Example: with Swing and Silent supported the keys are GUI and Silent; a stored
            // default of Console is not among them, so the combo falls back to the first key, GUI.
            // That fallback reads entry 0, so at least one mode must be supported.
            if (vector.contains(defaultWinInstallerUIMode)) {
                this.installerUIModeCombo.selectItem(TPanelLF.getUIModeName(defaultWinInstallerUIMode));
            }
            else {
                this.installerUIModeCombo.setSelectedItem(vector.get(0));
            }
        }
        if (this.uninstallerUIModeCombo != null) {
            final String defaultWinUninstallerUIMode = this.getInstaller().getRuntimeUIMode().getDefaultWinUninstallerUIMode();
            // SAME_AS_INSTALLER goes to the front, so the uninstaller list is never empty and
            // falls back to it; in the example above it becomes SAME_AS_INSTALLER, GUI, Silent.
            vector.add(0, "SAME_AS_INSTALLER");
            this.uninstallerUIModeCombo.removeAllItems();
            for (int j = 0; j < vector.size(); ++j) {
                final String uiModeName2 = TPanelLF.getUIModeName(vector.get(j));
                this.uninstallerUIModeCombo.addItem(uiModeName2);
            }
            if (vector.contains(defaultWinUninstallerUIMode)) {
                this.uninstallerUIModeCombo.selectItem(TPanelLF.getUIModeName(defaultWinUninstallerUIMode));
            }
            else {
                this.uninstallerUIModeCombo.setSelectedItem(vector.get(0));
            }
        }
        // The VM search paths and exe patterns are reloaded here on each setup().
        this.vmSearchPanel.setPaths(this.getInstaller().getWindowsVmSearchPaths());
        this.vmSearchPanel.setExePatterns(this.getInstaller().getWindowsVmSearchExePatterns());
    }

    /**
     * Both helpers are static and resolve a magic folder by id, 158 for the shortcuts folder and
     * 155 for the install directory, cast to the matching subclass.
     */
    private static ShortcutsMF getShortcutFolder() {
        return (ShortcutsMF)MagicFolder.get(158);
    }

    private static InstallDirMF getInstallDirFolder() {
        return (InstallDirMF)MagicFolder.get(155);
    }
}
