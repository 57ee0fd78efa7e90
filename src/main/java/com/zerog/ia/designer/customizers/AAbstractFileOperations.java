/*
 * Builds the designer panel that edits an AbstractFileOperations action. The panel covers where
 * the source comes from: either a file or folder installed by another action, picked in a chooser
 * dialog, or a path typed in directly. It also covers the destination path, an optional rename, a
 * UNIX permissions override, the uninstall flag, the folder copy mode and the target-check kind.
 * setup pulls the edited action's values into the widgets, and the listener callbacks push each
 * widget change back through propertyChange under a property name, often rerunning setup so that
 * enabled states follow. The edited action and the watched target FileAction are cached in fields
 * that the callbacks share. Subclasses change behaviour through getActionType, allowsRenaming and
 * allowsUnixPermissions, which are read while the constructor runs.
 */
package com.zerog.ia.designer.customizers;

import com.zerog.ia.designer.TaskCustomizer;
import com.zerog.ia.installer.FileAction;
import com.zerog.ia.installer.GhostDirectory;
import com.zerog.ia.installer.InstallPiece;
import com.zerog.ia.installer.actions.AbstractFileOperations;
import com.zerog.ia.installer.actions.CreateShortcut;
import com.zerog.ia.installer.actions.ExecFile;
import com.zerog.ia.installer.actions.ExpandFile;
import com.zerog.ia.installer.actions.InstallDirCont;
import com.zerog.ia.installer.actions.InstallDirectory;
import com.zerog.ia.installer.actions.InstallNTService;
import com.zerog.ia.installer.actions.MakeExecutable;
import com.zerog.ia.installer.util.IAStatement;
import com.zerog.util.IAResourceBundle;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.io.File;

import javax.swing.ButtonGroup;

import unnamed.IAActionChooserDialog;
import unnamed.IAObjectFilter;
import unnamed.IATargetEvent;
import unnamed.IATargetListener;
import unnamed.IAColors;
import unnamed.IAFonts;
import unnamed.IAPanelUtil;
import unnamed.IATextActionListener;
import unnamed.IATextActionEvent;
import unnamed.IAWindowUtil;
import unnamed.IAGridBag;
import unnamed.IARadioButton;
import unnamed.IAButton;
import unnamed.IACheckBox;
import unnamed.IASpacer;
import unnamed.IAGridPanel;
import unnamed.IADisplayPanel;
import unnamed.IALabel;
import unnamed.IATextField;

/**
 * The panel is the listener for its own widgets; each callback tells which widget fired by
 * comparing the event source with the component fields, so a new widget needs both a registration
 * in addListeners and a branch in the matching callback.
 */
public class AAbstractFileOperations extends ActionDashboard implements ActionListener, IATextActionListener, IATargetListener, ItemListener
{
    private static final String fileSeparator;
    public IALabel destinationLabel;
    public IALabel originalLabel;
    public IALabel pathLabel;
    public IALabel optionsLabel;
    public IATextField destinationField;
    public IATextField targetField;
    public IATextField existingFileField;
    public IATextField renameField;
    public IATextField unixPermissionsField;
    public IARadioButton useInstalledFileRadio;
    public IARadioButton existingFileRadio;
    public IARadioButton copyFolderRadio;
    public IARadioButton copyContentsRadio;
    public IACheckBox doNotUninstallCheckBox;
    public IACheckBox overrideUnixPermsCheckBox;
    public IACheckBox renameCheckBox;
    public ButtonGroup installedButtonGroup;
    public ButtonGroup folderButtonGroup;
    public IAButton chooseTargetButton;
    public IAGridPanel folderOptionsPanel;
    public IAGridPanel optionsPanel;
    /**
     * The FileAction this panel is currently registered on as a target listener; setup unregisters
     * it before taking up a new one, so only the current target calls targetChanged.
     */
    public FileAction targetAction;
    /**
     * The edited action cast to AbstractFileOperations; setup sets it, and the event callbacks
     * fetch it themselves when they fire before setup has run.
     */
    public AbstractFileOperations action;
    /**
     * Both type strings come from the resource bundle, so getActionType comparisons match the
     * bundle text, and the same text is substituted for #ACTION_TYPE# in the radio labels and the
     * chooser title.
     */
    public static final String FOLDER_ACTION_TYPE;
    public static final String FILE_ACTION_TYPE;
    private PropertyChangeSupport propertyChangeSupport;
    public IALabel targetCheckLabel;
    public TargetCheckChooser targetCheckChooser;
    /**
     * layoutComponents reads this only once, during construction, so changing it afterwards
     * through the setter neither adds nor removes the target-check row.
     */
    private boolean allowsTargetCheckOptions;
    
    /**
     * The order matters: layoutComponents places components that createComponents builds, and
     * addListeners registers on them. The overridable getActionType, allowsRenaming and
     * allowsUnixPermissions run here, before any subclass field initializers, so overrides must
     * not depend on subclass state.
     */
    public AAbstractFileOperations(final String s) {
        super(s);
        this.targetAction = null;
        // This has to be set before layoutComponents below reads it through
        // getAllowsTargetCheckOptions.
        this.allowsTargetCheckOptions = true;
        this.setFont(IAFonts.defaultFont);
        this.createComponents();
        this.layoutComponents();
        this.addListeners();
        IAPanelUtil.configure(this.displaySpace);
    }
    
    /**
     * Uses the action's DESCRIPTION as the dashboard title.
     */
    public AAbstractFileOperations() {
        this(AbstractFileOperations.DESCRIPTION);
    }
    
    public void createComponents() {
        this.originalLabel = new IALabel(IAResourceBundle.getValue("Designer.Customizer.original"));
        // #ACTION_TYPE# is replaced with the file or folder word from getActionType, so the radio
        // label names the kind this panel edits.
        final IAStatement iaStatement = new IAStatement(IAResourceBundle.getValue("Designer.Customizer.AAbstractFileOperations.installedSomething"));
        iaStatement.setVariable("#ACTION_TYPE#", this.getActionType());
        this.useInstalledFileRadio = new IARadioButton(iaStatement.toString() + ": ");
        this.targetField = new IATextField();
        this.chooseTargetButton = new IAButton(IAResourceBundle.getValue("Designer.Customizer.chooseTarget"));
        final IAStatement iaStatement2 = new IAStatement(IAResourceBundle.getValue("Designer.Customizer.AAbstractFileOperations.existingSomething"));
        iaStatement2.setVariable("#ACTION_TYPE#", this.getActionType());
        this.existingFileRadio = new IARadioButton(iaStatement2.toString() + ": ");
        this.existingFileField = new IATextField();
        this.destinationLabel = new IALabel(IAResourceBundle.getValue("Designer.Customizer.destination"));
        this.destinationField = new IATextField();
        this.pathLabel = new IALabel(IAResourceBundle.getValue("Designer.Customizer.path"));
        this.renameCheckBox = new IACheckBox(IAResourceBundle.getValue("Designer.Customizer.renameTo"));
        this.renameField = new IATextField();
        this.overrideUnixPermsCheckBox = new IACheckBox(IAResourceBundle.getValue("Designer.Customizer.AAbstractFileOperations.overrideUNIXMacPerms"));
        this.unixPermissionsField = new IATextField(4);
        this.optionsLabel = new IALabel(IAResourceBundle.getValue("Designer.Customizer.options"));
        this.optionsPanel = new IAGridPanel();
        this.doNotUninstallCheckBox = new IACheckBox(IAResourceBundle.getValue("Designer.Customizer.doNotUninstall"));
        (this.installedButtonGroup = new ButtonGroup()).add(this.useInstalledFileRadio);
        this.installedButtonGroup.add(this.existingFileRadio);
        this.folderOptionsPanel = new IAGridPanel();
        this.copyFolderRadio = new IARadioButton(IAResourceBundle.getValue("Designer.Customizer.AAbstractFileOperations.copyFolderAndContents"));
        this.copyContentsRadio = new IARadioButton(IAResourceBundle.getValue("Designer.Customizer.AAbstractFileOperations.copyContentsOnly"));
        (this.folderButtonGroup = new ButtonGroup()).add(this.copyFolderRadio);
        this.folderButtonGroup.add(this.copyContentsRadio);
        // The target path is only ever filled from the chosen action, never typed.
        this.targetField.setEditable(false);
        this.targetCheckLabel = new IALabel(IAResourceBundle.getValue("Designer.Customizer.AAbstractFileOperations.ifFileAlreadyExists"));
        this.targetCheckChooser = new TargetCheckChooser(false);
    }
    
    public void layoutComponents() {
        // Puts the read-only target field and the choose button in one cell, so both sit to the
        // right of the installed-file radio.
        final IAGridPanel targetPanel = new IAGridPanel();
        final IATextField targetField = this.targetField;
        final GridBagConstraints gbc = IAGridBag.defaultConstraints;
        final Insets insets = new Insets(0, 0, 0, 0);
        final GridBagConstraints gbc2 = IAGridBag.defaultConstraints;
        targetPanel.add(targetField, 0, 0, 1, 1, 2, insets, 17, 1.0, 0.0);
        final IAButton chooseTargetButton = this.chooseTargetButton;
        final GridBagConstraints gbc3 = IAGridBag.defaultConstraints;
        final GridBagConstraints gbc4 = IAGridBag.defaultConstraints;
        final Insets insets2 = new Insets(0, 5, 0, 0);
        final GridBagConstraints gbc5 = IAGridBag.defaultConstraints;
        targetPanel.add(chooseTargetButton, 1, 0, 0, 1, 0, insets2, 13, 0.0, 0.0);
        final IAGridPanel folderOptionsPanel = this.folderOptionsPanel;
        final IARadioButton copyFolderRadio = this.copyFolderRadio;
        final GridBagConstraints gbc6 = IAGridBag.defaultConstraints;
        final Insets insets3 = new Insets(0, 0, 0, 0);
        final GridBagConstraints gbc7 = IAGridBag.defaultConstraints;
        folderOptionsPanel.add(copyFolderRadio, 0, 0, 1, 1, 0, insets3, 17, 1.0, 0.0);
        final IAGridPanel folderOptionsPanel2 = this.folderOptionsPanel;
        final IARadioButton copyContentsRadio = this.copyContentsRadio;
        final GridBagConstraints gbc8 = IAGridBag.defaultConstraints;
        final Insets insets4 = new Insets(0, 0, 0, 0);
        final GridBagConstraints gbc9 = IAGridBag.defaultConstraints;
        folderOptionsPanel2.add(copyContentsRadio, 1, 0, 1, 1, 0, insets4, 17, 1.0, 0.0);
        // Row counter for displaySpace; it starts at 1 after the increment, and each ++n opens a
        // new row. For a file action with renaming: original label on row 1, installed radio 2,
        // existing path 3, destination label 4, path 5, options label 6, rename 7, options panel
        // 9, spacer 10. A folder action adds its radios on row 7, which moves each later row down
        // by one.
        int n = 0;
        ++n;
        final IADisplayPanel displaySpace = this.displaySpace;
        final IALabel originalLabel = this.originalLabel;
        final GridBagConstraints gbc10 = IAGridBag.defaultConstraints;
        final GridBagConstraints gbc11 = IAGridBag.defaultConstraints;
        final Insets insets5 = new Insets(5, 10, 0, 10);
        final GridBagConstraints gbc12 = IAGridBag.defaultConstraints;
        displaySpace.add(originalLabel, 0, n, 0, 1, 2, insets5, 17, 1.0, 0.0);
        ++n;
        final IADisplayPanel displaySpace2 = this.displaySpace;
        final IARadioButton useInstalledFileRadio = this.useInstalledFileRadio;
        final GridBagConstraints gbc13 = IAGridBag.defaultConstraints;
        final Insets insets6 = new Insets(3, 30, 0, 0);
        final GridBagConstraints gbc14 = IAGridBag.defaultConstraints;
        displaySpace2.add(useInstalledFileRadio, 0, n, 1, 1, 0, insets6, 17, 0.0, 0.0);
        final IADisplayPanel displaySpace3 = this.displaySpace;
        final GridBagConstraints gbc15 = IAGridBag.defaultConstraints;
        final GridBagConstraints gbc16 = IAGridBag.defaultConstraints;
        final Insets insets7 = new Insets(3, 5, 0, 10);
        final GridBagConstraints gbc17 = IAGridBag.defaultConstraints;
        displaySpace3.add(targetPanel, 1, n, 0, 1, 2, insets7, 17, 1.0, 0.0);
        ++n;
        final IADisplayPanel displaySpace4 = this.displaySpace;
        final IARadioButton existingFileRadio = this.existingFileRadio;
        final GridBagConstraints gbc18 = IAGridBag.defaultConstraints;
        final Insets insets8 = new Insets(5, 30, 0, 0);
        final GridBagConstraints gbc19 = IAGridBag.defaultConstraints;
        displaySpace4.add(existingFileRadio, 0, n, 1, 1, 0, insets8, 17, 0.0, 0.0);
        final IADisplayPanel displaySpace5 = this.displaySpace;
        final IATextField existingFileField = this.existingFileField;
        final GridBagConstraints gbc20 = IAGridBag.defaultConstraints;
        final GridBagConstraints gbc21 = IAGridBag.defaultConstraints;
        final Insets insets9 = new Insets(5, 5, 0, 10);
        final GridBagConstraints gbc22 = IAGridBag.defaultConstraints;
        displaySpace5.add(existingFileField, 1, n, 0, 1, 2, insets9, 17, 1.0, 0.0);
        ++n;
        final IADisplayPanel displaySpace6 = this.displaySpace;
        final IALabel destinationLabel = this.destinationLabel;
        final GridBagConstraints gbc23 = IAGridBag.defaultConstraints;
        final GridBagConstraints gbc24 = IAGridBag.defaultConstraints;
        final Insets insets10 = new Insets(5, 10, 0, 10);
        final GridBagConstraints gbc25 = IAGridBag.defaultConstraints;
        displaySpace6.add(destinationLabel, 0, n, 0, 1, 2, insets10, 17, 1.0, 0.0);
        ++n;
        final IADisplayPanel displaySpace7 = this.displaySpace;
        final IALabel pathLabel = this.pathLabel;
        final GridBagConstraints gbc26 = IAGridBag.defaultConstraints;
        final Insets insets11 = new Insets(5, 30, 0, 0);
        final GridBagConstraints gbc27 = IAGridBag.defaultConstraints;
        displaySpace7.add(pathLabel, 0, n, 1, 1, 0, insets11, 17, 0.0, 0.0);
        final IADisplayPanel displaySpace8 = this.displaySpace;
        final IATextField destinationField = this.destinationField;
        final GridBagConstraints gbc28 = IAGridBag.defaultConstraints;
        final GridBagConstraints gbc29 = IAGridBag.defaultConstraints;
        final Insets insets12 = new Insets(5, 5, 0, 10);
        final GridBagConstraints gbc30 = IAGridBag.defaultConstraints;
        displaySpace8.add(destinationField, 1, n, 0, 1, 2, insets12, 17, 1.0, 0.0);
        ++n;
        final IADisplayPanel displaySpace9 = this.displaySpace;
        final IALabel optionsLabel = this.optionsLabel;
        final GridBagConstraints gbc31 = IAGridBag.defaultConstraints;
        final GridBagConstraints gbc32 = IAGridBag.defaultConstraints;
        final Insets insets13 = new Insets(5, 10, 0, 10);
        final GridBagConstraints gbc33 = IAGridBag.defaultConstraints;
        displaySpace9.add(optionsLabel, 0, n, 0, 1, 2, insets13, 17, 1.0, 0.0);
        // The copy-folder and copy-contents radios are added only for folder actions; for file
        // actions they are created but never placed.
        if (this.getActionType().equals(AAbstractFileOperations.FOLDER_ACTION_TYPE)) {
            ++n;
            final IADisplayPanel displaySpace10 = this.displaySpace;
            final IAGridPanel folderOptionsPanel3 = this.folderOptionsPanel;
            final GridBagConstraints gbc34 = IAGridBag.defaultConstraints;
            final GridBagConstraints gbc35 = IAGridBag.defaultConstraints;
            final Insets insets14 = new Insets(0, 30, 0, 10);
            final GridBagConstraints gbc36 = IAGridBag.defaultConstraints;
            displaySpace10.add(folderOptionsPanel3, 0, n, 0, 1, 0, insets14, 17, 1.0, 0.0);
        }
        // Left inset for the rename checkbox: 55 for folders, so it sits further in than the
        // folder radios (whose panel is inset 30), and 30 for files.
        int n2 = 30;
        if (this.getActionType().equals(AAbstractFileOperations.FOLDER_ACTION_TYPE)) {
            n2 = 55;
        }
        if (this.allowsRenaming()) {
            ++n;
            final IADisplayPanel displaySpace11 = this.displaySpace;
            final IACheckBox renameCheckBox = this.renameCheckBox;
            final GridBagConstraints gbc37 = IAGridBag.defaultConstraints;
            final Insets insets15 = new Insets(3, n2, 0, 0);
            final GridBagConstraints gbc38 = IAGridBag.defaultConstraints;
            displaySpace11.add(renameCheckBox, 0, n, 1, 1, 0, insets15, 17, 0.0, 0.0);
            final IADisplayPanel displaySpace12 = this.displaySpace;
            final IATextField renameField = this.renameField;
            final GridBagConstraints gbc39 = IAGridBag.defaultConstraints;
            final GridBagConstraints gbc40 = IAGridBag.defaultConstraints;
            final Insets insets16 = new Insets(0, 5, 0, 10);
            final GridBagConstraints gbc41 = IAGridBag.defaultConstraints;
            displaySpace12.add(renameField, 1, n, 0, 1, 2, insets16, 17, 1.0, 0.0);
        }
        ++n;
        // Column counter inside optionsPanel. With UNIX permissions, the override checkbox takes
        // column 0, its field column 1 and the uninstall checkbox column 2. Without them, the
        // uninstall checkbox moves to column 0.
        int n3 = 0;
        if (this.allowsUnixPermissions()) {
            final IAGridPanel optionsPanel = this.optionsPanel;
            final IACheckBox overrideUnixPermsCheckBox = this.overrideUnixPermsCheckBox;
            final GridBagConstraints gbc42 = IAGridBag.defaultConstraints;
            final Insets insets17 = new Insets(0, 0, 0, 0);
            final GridBagConstraints gbc43 = IAGridBag.defaultConstraints;
            optionsPanel.add(overrideUnixPermsCheckBox, 0, 0, 1, 1, 0, insets17, 17, 0.0, 0.0);
            ++n3;
            final IAGridPanel optionsPanel2 = this.optionsPanel;
            final IATextField unixPermissionsField = this.unixPermissionsField;
            final GridBagConstraints gbc44 = IAGridBag.defaultConstraints;
            final Insets insets18 = new Insets(0, 10, 0, 30);
            final GridBagConstraints gbc45 = IAGridBag.defaultConstraints;
            optionsPanel2.add(unixPermissionsField, n3, 0, 1, 1, 0, insets18, 17, 0.0, 0.0);
            ++n3;
        }
        final IAGridPanel optionsPanel3 = this.optionsPanel;
        final IACheckBox doNotUninstallCheckBox = this.doNotUninstallCheckBox;
        final GridBagConstraints gbc46 = IAGridBag.defaultConstraints;
        final Insets insets19 = new Insets(0, 0, 0, 0);
        final GridBagConstraints gbc47 = IAGridBag.defaultConstraints;
        optionsPanel3.add(doNotUninstallCheckBox, n3, 0, 1, 1, 0, insets19, 17, 1.0, 0.0);
        // The target-check label and chooser go on a second row (row 1) of optionsPanel, below the
        // checkboxes.
        if (this.getAllowsTargetCheckOptions()) {
            final IAGridPanel optionsPanel4 = this.optionsPanel;
            final IALabel targetCheckLabel = this.targetCheckLabel;
            final GridBagConstraints gbc48 = IAGridBag.defaultConstraints;
            final Insets insets20 = new Insets(10, 0, 0, 10);
            final GridBagConstraints gbc49 = IAGridBag.defaultConstraints;
            optionsPanel4.add(targetCheckLabel, 0, 1, 1, 1, 2, insets20, 17, 0.0, 1.0);
            final IAGridPanel optionsPanel5 = this.optionsPanel;
            final TargetCheckChooser targetCheckChooser = this.targetCheckChooser;
            final GridBagConstraints gbc50 = IAGridBag.defaultConstraints;
            final GridBagConstraints gbc51 = IAGridBag.defaultConstraints;
            final Insets insets21 = new Insets(10, 10, 0, 10);
            final GridBagConstraints gbc52 = IAGridBag.defaultConstraints;
            optionsPanel5.add(targetCheckChooser, 1, 1, 0, 1, 0, insets21, 17, 0.0, 1.0);
        }
        ++n;
        final IADisplayPanel displaySpace13 = this.displaySpace;
        final IAGridPanel optionsPanel6 = this.optionsPanel;
        final GridBagConstraints gbc53 = IAGridBag.defaultConstraints;
        final GridBagConstraints gbc54 = IAGridBag.defaultConstraints;
        final Insets insets22 = new Insets(3, 30, 3, 10);
        final GridBagConstraints gbc55 = IAGridBag.defaultConstraints;
        displaySpace13.add(optionsPanel6, 0, n, 0, 1, 0, insets22, 17, 1.0, 0.0);
        ++n;
        final IADisplayPanel displaySpace14 = this.displaySpace;
        final IASpacer spacer = new IASpacer();
        final GridBagConstraints gbc56 = IAGridBag.defaultConstraints;
        final GridBagConstraints gbc57 = IAGridBag.defaultConstraints;
        final GridBagConstraints gbc58 = IAGridBag.defaultConstraints;
        final Insets insets23 = new Insets(5, 0, 0, 0);
        final GridBagConstraints gbc59 = IAGridBag.defaultConstraints;
        displaySpace14.add(spacer, 0, n, 0, 0, 1, insets23, 17, 1.0, 1.0);
    }
    
    /**
     * Buttons and checkboxes route to actionPerformed, text fields to textActionPerformed, and the
     * target-check chooser to itemStateChanged. The destination and existing-file fields also
     * rerun setup when they lose focus.
     */
    public void addListeners() {
        this.destinationField.addTextActionListener(this);
        // setup rereads the stored values into the widgets; this is what restores the placeholder
        // text and inactive colour when the stored value is blank.
        this.destinationField.addFocusListener(new FocusAdapter() {
            @Override
            public void focusLost(final FocusEvent focusEvent) {
                AAbstractFileOperations.this.setup();
            }
        });
        this.existingFileField.addTextActionListener(this);
        this.existingFileField.addFocusListener(new FocusAdapter() {
            @Override
            public void focusLost(final FocusEvent focusEvent) {
                AAbstractFileOperations.this.setup();
            }
        });
        this.chooseTargetButton.addActionListener(this);
        this.useInstalledFileRadio.addActionListener(this);
        this.existingFileRadio.addActionListener(this);
        this.doNotUninstallCheckBox.addActionListener(this);
        this.copyFolderRadio.addActionListener(this);
        this.copyContentsRadio.addActionListener(this);
        this.renameCheckBox.addActionListener(this);
        this.renameField.addTextActionListener(this);
        this.targetCheckChooser.addItemListener(this);
        this.overrideUnixPermsCheckBox.addActionListener(this);
        this.unixPermissionsField.addTextActionListener(this);
    }
    
    /**
     * Called by the FileAction registered in setup, so the displayed target path follows changes
     * reported by that action.
     */
    public void targetChanged(final IATargetEvent event) {
        this.setup();
    }
    
    @Override
    public void setup() {
        this.action = (AbstractFileOperations)this.getEditedAction();
        // The installed-file source is disabled when the customizer found by TaskCustomizer.find
        // is a TPreActions, or when the installer's uninstall actions contain this action. A
        // stored true is first reset to false, so the radios below show the existing-path choice.
        if (TaskCustomizer.find(this) instanceof TPreActions || this.getInstaller().getAllUninstallActions().contains(this.action)) {
            if (this.action.getUseInstalledFile()) {
                this.propertyChange(this.action, "useInstalledFile", null, new Boolean(false));
            }
            this.useInstalledFileRadio.setEnabled(false);
            this.chooseTargetButton.setEnabled(false);
        }
        // An uninstall action gets no "do not uninstall" option, so that checkbox is hidden.
        if (this.getInstaller().getAllUninstallActions().contains(this.action)) {
            this.doNotUninstallCheckBox.setVisible(false);
        }
        String s = this.action.getDestination();
        String trim = (s == null) ? "" : s.trim();
        // When no destination is typed, one is built from the destination action's classpath: a
        // classpath "lib" gives "lib$/$". A destination action that is not a FileAction leaves it
        // empty.
        if ("".equals(trim)) {
            final InstallPiece destinationAction = this.action.getDestinationAction();
            if (destinationAction != null && destinationAction instanceof FileAction) {
                final FileAction fileAction = (FileAction)destinationAction;
                if (fileAction != null) {
                    trim = fileAction.getClasspath() + "$" + "/" + "$";
                }
            }
        }
        // A non-empty destination, typed or derived, is sent back through propertyChange, so a
        // derived value is stored on the action the first time setup runs.
        if (!trim.equals("")) {
            this.propertyChange(this.getEditedAction(), "destination", null, trim);
            this.destinationField.setForeground(IAColors.getTextColor());
            this.destinationField.setText(trim);
        }
        else {
            // The placeholder is shown in the inactive colour, and nothing is stored.
            this.destinationField.setText("No destination name specified");
            this.destinationField.setForeground(IAColors.getInactiveTextColor());
        }
        // The radios and their fields mirror useInstalledFile: true enables the target field and
        // choose button and disables the path field; false does the reverse.
        final boolean useInstalledFile = this.action.getUseInstalledFile();
        this.useInstalledFileRadio.setSelected(useInstalledFile);
        this.existingFileRadio.setSelected(!useInstalledFile);
        this.targetField.setEnabled(useInstalledFile);
        this.targetField.setEditable(false);
        this.chooseTargetButton.setEnabled(useInstalledFile);
        this.existingFileField.setEnabled(!useInstalledFile);
        final FileAction targetAction = this.action.getTargetAction();
        // Detach from the previously watched target before possibly attaching to a new one;
        // otherwise an old target keeps calling targetChanged, and repeated setup calls would
        // register this panel twice.
        if (this.targetAction != null) {
            this.targetAction.removeTargetListener(this);
            this.targetAction = null;
        }
        // Only a target with a non-blank classpath is watched and shown; anything else falls
        // through to the no-target message.
        if (targetAction != null && targetAction.getClasspath() != null && !targetAction.getClasspath().trim().equals("")) {
            this.targetAction = targetAction;
            this.targetAction.addTargetListener(this);
            String classpath = targetAction.getClasspath();
            // One trailing separator of either kind is dropped for display: "dir/" shows as "dir",
            // and "dir//" as "dir/".
            if (classpath.endsWith("/") || classpath.endsWith("\\")) {
                classpath = classpath.substring(0, classpath.length() - 1);
            }
            this.targetField.setText(classpath);
            this.targetField.setForeground(IAColors.getTextColor());
        }
        else {
            this.targetField.setText(IAResourceBundle.getValue("Designer.Customizer.noTargetSelected"));
            this.targetField.setForeground(IAColors.getInactiveTextColor());
        }
        final String existingFilePath = this.action.getExistingFilePath();
        final String s2 = (existingFilePath == null) ? "" : existingFilePath.trim();
        this.existingFileField.setText(s2.equals("") ? IAResourceBundle.getValue("Designer.Customizer.noFileSpecified") : s2);
        this.existingFileField.setForeground(s2.equals("") ? IAColors.getInactiveTextColor() : IAColors.getTextColor());
        // The checkbox is the inverse of uninstallFlag: a flag of true leaves it clear.
        this.doNotUninstallCheckBox.setSelected(!this.action.getUninstallFlag());
        // For folders, rename shows as selected only when renames is set and the folder option is
        // not 90, and the checkbox is disabled for 90. So a contents-only copy never offers a
        // rename, even if renames is stored as true.
        if (this.getActionType().equals(AAbstractFileOperations.FOLDER_ACTION_TYPE)) {
            this.updateFolderOptionRadios();
            this.renameCheckBox.setSelected(this.action.getRenames() && this.action.getFolderOptions() != 90);
            if (!this.renameCheckBox.isSelected()) {
                this.renameField.setEditable(false);
            }
            this.renameCheckBox.setEnabled(this.action.getFolderOptions() != 90);
        }
        else {
            this.renameCheckBox.setSelected(this.action.getRenames());
        }
        this.renameField.setText(this.action.getDestinationRename());
        // This decides editability in the end for both file and folder cases: the rename field is
        // editable exactly when the checkbox ends up selected.
        this.renameField.setEditable(this.renameCheckBox.isSelected());
        // The permissions field shows the stored string only while the override is on; otherwise
        // it is blank and read-only.
        final boolean overrideUnixPermissions = this.action.getOverrideUnixPermissions();
        if (this.overrideUnixPermsCheckBox != null) {
            this.overrideUnixPermsCheckBox.setSelected(overrideUnixPermissions);
        }
        if (this.unixPermissionsField != null) {
            this.unixPermissionsField.setText(overrideUnixPermissions ? this.action.getUnixPermissions() : "");
            this.unixPermissionsField.setEditable(this.overrideUnixPermsCheckBox.isSelected());
        }
        this.targetCheckChooser.setSelectedTargetKind(this.action.getTargetCheckKind());
    }
    
    // folder option 90 copies the contents only, 91 copies the folder and its contents
    public void updateFolderOptionRadios() {
        // Any other stored value leaves both radios as they were.
        switch (this.action.getFolderOptions()) {
            case 90: {
                this.copyContentsRadio.setSelected(true);
                break;
            }
            case 91: {
                this.copyFolderRadio.setSelected(true);
                break;
            }
        }
    }
    
    /**
     * Stores the text of whichever field fired under its property name; destination and
     * existing-file changes also refresh the parent view.
     */
    public void textActionPerformed(final IATextActionEvent event) {
        final Component component = (Component)event.getSource();
        // Fetches the edited action when a text action arrives before setup has cached it.
        if (this.action == null) {
            this.action = (AbstractFileOperations)this.getEditedAction();
        }
        if (component == this.destinationField) {
            this.propertyChange(this.action, "destination", null, this.destinationField.getText());
            // This only switches to the normal colour; the inactive colour comes back through
            // setup when the stored value is blank.
            if (!this.action.getDestination().trim().equals("")) {
                this.destinationField.setForeground(IAColors.getTextColor());
            }
            this.updateParentView();
        }
        else if (component == this.existingFileField) {
            this.propertyChange(this.action, "existingFilePath", null, this.existingFileField.getText());
            if (!this.action.getExistingFilePath().trim().equals("")) {
                this.existingFileField.setForeground(IAColors.getTextColor());
            }
            this.updateParentView();
        }
        else if (component == this.renameField) {
            this.propertyChange(this.action, "destinationRename", null, this.renameField.getText());
        }
        else if (component == this.unixPermissionsField) {
            this.propertyChange(this.action, "unixPermissions", null, this.unixPermissionsField.getText());
        }
    }
    
    /**
     * Dispatches on the source component; the branches for the source radios and the permissions
     * override rerun setup so that dependent fields follow.
     */
    public void actionPerformed(final ActionEvent actionEvent) {
        final Component component = (Component)actionEvent.getSource();
        if (this.action == null) {
            this.action = (AbstractFileOperations)this.getEditedAction();
        }
        if (component == this.chooseTargetButton) {
            this.chooseTarget();
        }
        else if (component == this.useInstalledFileRadio || component == this.existingFileRadio) {
            // Both radios send the same value, the selection of useInstalledFileRadio, which the
            // button group makes correct whichever radio was clicked. setup then enables the
            // matching fields.
            this.propertyChange(this.action, "useInstalledFile", null, new Boolean(this.useInstalledFileRadio.isSelected()));
            this.updateParentView();
            this.setup();
        }
        else if (component == this.doNotUninstallCheckBox) {
            // Stored inverted: checking "do not uninstall" stores uninstallFlag false.
            this.propertyChange(this.action, "uninstallFlag", null, new Boolean(!this.doNotUninstallCheckBox.isSelected()));
        }
        else if (component == this.copyFolderRadio) {
            // Copying the whole folder (91) makes rename available again; the checkbox keeps
            // whatever selection it had.
            this.renameCheckBox.setEnabled(true);
            this.propertyChange(this.action, "folderOptions", null, new Integer(91));
        }
        else if (component == this.copyContentsRadio) {
            // A contents-only copy (90) clears and disables rename in the panel. The stored
            // renames flag is not sent here; setup masks it for option 90.
            this.renameCheckBox.setSelected(false);
            this.renameCheckBox.setEnabled(false);
            this.renameField.setEditable(false);
            this.propertyChange(this.action, "folderOptions", null, new Integer(90));
        }
        else if (component == this.renameCheckBox) {
            // Stores the new renames flag and makes the rename field editable only while the
            // checkbox is selected.
            this.propertyChange(this.action, "renames", null, new Boolean(this.renameCheckBox.isSelected()));
            this.renameField.setEditable(this.renameCheckBox.isSelected());
        }
        else if (component == this.overrideUnixPermsCheckBox) {
            // setup reruns, so the permissions field shows or blanks the stored value, and its
            // editability follows the checkbox.
            final boolean selected = this.overrideUnixPermsCheckBox.isSelected();
            this.propertyChange(this.action, "overrideUnixPermissions", null, new Boolean(selected));
            this.setup();
        }
    }
    
    /**
     * Sends the chooser's selected kind under "TargetCheckKind" whenever its item state changes.
     */
    public void itemStateChanged(final ItemEvent itemEvent) {
        if ((Component)itemEvent.getSource() == this.targetCheckChooser) {
            this.propertyChange(this.action, "TargetCheckKind", null, new Integer(this.targetCheckChooser.getSelectedTargetKind()));
        }
    }
    
    /**
     * Opens a chooser over the installer's actions, filtered by createTargetFilter and titled with
     * the action type. A non-null selection is stored as targetAction, and then setup starts
     * watching it and shows its path.
     */
    public void chooseTarget() {
        final IAObjectFilter targetFilter = this.createTargetFilter();
        final IAActionChooserDialog chooserDialog = new IAActionChooserDialog(IAWindowUtil.getParentFrame(this), this.getInstaller(), targetFilter);
        final IAStatement iaStatement = new IAStatement(IAResourceBundle.getValue("Designer.Customizer.AAbstractFileOperations.chooseSomething"));
        iaStatement.setVariable("#ACTION_TYPE#", this.getActionType());
        chooserDialog.setTitle(iaStatement.toString());
        chooserDialog.setVisible(true);
        // Read after setVisible returns; a null selection leaves the stored target unchanged.
        final FileAction fileAction = (FileAction)chooserDialog.getSelectedObject();
        if (fileAction != null) {
            this.propertyChange(this.getEditedAction(), "targetAction", null, fileAction);
            this.setup();
            this.updateParentView();
        }
    }
    
    /**
     * Folder actions may target only InstallDirectory, GhostDirectory or InstallDirCont. File
     * actions may target any FileAction except the excluded kinds, so an InstallDirCont is a valid
     * folder target but never a file target.
     */
    public IAObjectFilter createTargetFilter() {
        if (this.getActionType().equals(AAbstractFileOperations.FOLDER_ACTION_TYPE)) {
            return new IAObjectFilter() {
                public boolean isObjectAcceptable(final Object o) {
                    return o instanceof InstallDirectory || o instanceof GhostDirectory || o instanceof InstallDirCont;
                }
            };
        }
        return new IAObjectFilter() {
            public boolean isObjectAcceptable(final Object o) {
                return o instanceof FileAction && !(o instanceof ExecFile) && !(o instanceof CreateShortcut) && !(o instanceof MakeExecutable) && !(o instanceof InstallDirCont) && !(o instanceof ExpandFile) && !(o instanceof InstallNTService);
            }
        };
    }
    
    /**
     * A subclass returns FOLDER_ACTION_TYPE to switch layout, setup and the target filter to
     * folder behaviour; the comparison is equals on the resource strings.
     */
    public String getActionType() {
        return AAbstractFileOperations.FILE_ACTION_TYPE;
    }
    
    /**
     * A listener is registered only while propertyChangeSupport is non-null; otherwise the call
     * does nothing, and removal below behaves the same way.
     */
    @Override
    public void addPropertyChangeListener(final PropertyChangeListener propertyChangeListener) {
        if (this.propertyChangeSupport != null) {
            this.propertyChangeSupport.addPropertyChangeListener(propertyChangeListener);
        }
    }
    
    @Override
    public void removePropertyChangeListener(final PropertyChangeListener propertyChangeListener) {
        if (this.propertyChangeSupport != null) {
            this.propertyChangeSupport.removePropertyChangeListener(propertyChangeListener);
        }
    }
    
    /**
     * Incoming PropertyChangeEvents are ignored; the widgets are refreshed only through setup.
     */
    @Override
    public void propertyChange(final PropertyChangeEvent propertyChangeEvent) {
    }
    
    /**
     * Read during layout; returning false leaves the rename checkbox and field out of the panel,
     * though setup still sets their state.
     */
    public boolean allowsRenaming() {
        return true;
    }
    
    /**
     * Read during layout; returning false leaves the override checkbox and permissions field out,
     * and the uninstall checkbox moves to the first column.
     */
    public boolean allowsUnixPermissions() {
        return true;
    }
    
    public void setAllowsTargetCheckOptions(final boolean allowsTargetCheckOptions) {
        this.allowsTargetCheckOptions = allowsTargetCheckOptions;
    }
    
    public boolean getAllowsTargetCheckOptions() {
        return this.allowsTargetCheckOptions;
    }
    
    static {
        fileSeparator = File.separator;
        FOLDER_ACTION_TYPE = IAResourceBundle.getValue("Designer.Customizer.folder");
        FILE_ACTION_TYPE = IAResourceBundle.getValue("Designer.Customizer.file");
    }
}
