/*
 * Builds and drives a designer panel that edits one install-directory action: its source folder,
 * destination folder and path, whether the folder itself or only its contents is installed,
 * classpath, uninstall and UNIX permission options, the target check kind, and include/exclude
 * file filters. The constructor creates the widgets, lays them out and registers this object as
 * their listener. setup() caches the action and copies its state into the widgets; each event
 * handler writes a change back through the inherited four-argument propertyChange and then usually
 * calls setup() again to refresh. The installer's do-not-remove-recursively list is kept in step
 * with a key made of the destination folder's variable name, the destination path and the
 * directory name.
 */
package com.zerog.ia.designer.customizers;

import com.zerog.ia.designer.Dashboard;
import com.zerog.ia.installer.SimplePatternMatcher;
import com.zerog.ia.installer.actions.InstallDirCont;
import com.zerog.ia.installer.util.magicfolders.MagicFolder;
import com.zerog.ui.gui.swing.JZGMagicFolderComboBox;
import com.zerog.util.IAResourceBundle;
import com.zerog.util.ZGUtil;

import java.awt.Component;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.Vector;

import javax.swing.ButtonGroup;

import unnamed.Colors;
import unnamed.FileChooser;
import unnamed.FilePath;
import unnamed.FilterDialog;
import unnamed.FilterPanel;
import unnamed.Fonts;
import unnamed.GridConstraints;
import unnamed.LayoutPanel;
import unnamed.Layouts;
import unnamed.OptionCheckBox;
import unnamed.OptionRadioButton;
import unnamed.TextActionEvent;
import unnamed.TextActionListener;
import unnamed.TextLabel;
import unnamed.WindowUtils;

/**
 * AInstallDirCont allows the user to specify what files will be installed
 * and where those files should go in the target filesystem.
 */
public class AInstallDirCont extends ActionDashboard
        implements ActionListener, ItemListener, TextActionListener {

    /**
     * Offers the destination base folder; its item events are handled in itemStateChanged.
     */
    private JZGMagicFolderComboBox magicFolderCombo;

    private unnamed.TextLabel sourceLabel;
    private unnamed.TextLabel destinationLabel;
    private unnamed.TextLabel sourcePathLabel;
    private unnamed.TextLabel destinationPathLabel;
    /**
     * Both path fields are made read-only in initFields and only receive text from setup.
     */
    private unnamed.PathField sourcePathField;
    private unnamed.PathField destinationPathField;
    /**
     * The two split buttons are built with the same two entry labels; actionPerformed tells them
     * apart only by which component fired.
     */
    private unnamed.SplitButton chooseFolderButton;
    private unnamed.SplitButton configureFilterButton;

    private ButtonGroup buttonGroup = new ButtonGroup();

    /**
     * doNotUninstallCheckBox and recursivelyUninstallCheckBox both show the negation of the
     * action's flag, in setup and when written back in actionPerformed.
     */
    private OptionCheckBox inClasspathCheckBox = null;
    private OptionCheckBox doNotUninstallCheckBox = null;
    private OptionCheckBox overrideUnixPermsCheckBox = null;
    private unnamed.PathField unixPermissionsField = null;
    private OptionRadioButton installFolderAndContentsRadio = null;
    private OptionRadioButton installOnlyContentsRadio = null;
    private unnamed.OptionCheckBox recursivelyUninstallCheckBox;

    /**
     * Set when the folder chooser returns nothing; chooseSourceFolder reads it and resets it to
     * false before returning.
     */
    private boolean selectionCancelled = false;
    /**
     * Public and starting as null; the add and remove listener methods ignore calls while it is
     * still null.
     */
    public PropertyChangeSupport propertyChangeSupport = null;

    /**
     * Cached by setup from getActionObject; actionPerformed reads it before anything else, so
     * setup must have run before any widget event arrives.
     */
    private InstallDirCont installDirCont;

    /**
     * Read-only HTML view of the action's pattern matcher, refreshed by every setup.
     */
    private unnamed.DescriptionPane sourceDisplayPane;
    /**
     * Replaced on each showFilterDialog call; the static accessors at the end let that call's
     * anonymous listeners reach the current panel and dialog.
     */
    private FilterPanel filterPanel;
    private FilterDialog filterDialog;

    private TextLabel ifUserHasFileLabel;
    private TargetCheckChooser targetCheckChooser;

    /**
     * Construct an AInstallDirCont.
     */
    public AInstallDirCont() {
        // Order matters: initFields creates the components, layoutComponents adds them to
        // displaySpace, addListeners registers on them, and Layouts.apply runs only after every
        // component is in place.
        super(InstallDirCont.DESCRIPTION);
        setFont(Fonts.DIALOG_FONT);
        this.initFields();
        this.layoutComponents();
        this.addListeners();
        Layouts.apply(displaySpace);
    }

    /**
     * initialize our components. all of them.
     */
    private void initFields() {
        // Creates every widget so that layoutComponents and addListeners never meet a null field.
        sourceLabel = new TextLabel(IAResourceBundle.getValue("Designer.Customizer.source"));
        sourcePathField = new unnamed.PathField();
        sourcePathField.setEditable(false);
        destinationLabel = new TextLabel(IAResourceBundle.getValue("Designer.Customizer.destination"));
        destinationPathField = new unnamed.PathField();
        destinationPathField.setEditable(false);
        sourcePathLabel = new TextLabel(IAResourceBundle.getValue("Designer.Customizer.path"));
        destinationPathLabel = new TextLabel(IAResourceBundle.getValue("Designer.Customizer.path"));
        magicFolderCombo = Dashboard.createMagicFolderComboBox();
        magicFolderCombo.setMagicFolderFilter(139023);
        magicFolderCombo.setDefaultMagicFolder(MagicFolder.get(1111));
        chooseFolderButton = new unnamed.SplitButton(IAResourceBundle.getValue("Designer.Customizer.chooseFolder"), new String[]{IAResourceBundle.getValue("Designer.Customizer.chooseFolder"), IAResourceBundle.getValue("Designer.Customizer.AInstallDirCont.configureFilter")});
        installFolderAndContentsRadio = new OptionRadioButton(IAResourceBundle.getValue("Designer.Customizer.AInstallDirCont.installFolderAndContents"));
        installOnlyContentsRadio = new OptionRadioButton(IAResourceBundle.getValue("Designer.Customizer.AInstallDirCont.installOnlyFolderContents"));
        // A local group, not the buttonGroup field, makes the two radios mutually exclusive, so
        // selecting one in setup clears the other.
        ButtonGroup bg = new ButtonGroup();
        bg.add(installFolderAndContentsRadio);
        bg.add(installOnlyContentsRadio);
        configureFilterButton = new unnamed.SplitButton(IAResourceBundle.getValue("Designer.Customizer.AInstallDirCont.configureFilter"), new String[]{IAResourceBundle.getValue("Designer.Customizer.chooseFolder"), IAResourceBundle.getValue("Designer.Customizer.AInstallDirCont.configureFilter")});
        inClasspathCheckBox = new OptionCheckBox(IAResourceBundle.getValue("Designer.Customizer.inClasspath"));
        overrideUnixPermsCheckBox = new OptionCheckBox(IAResourceBundle.getValue("Designer.Customizer.overrideUNIXPerms"));
        unixPermissionsField = new unnamed.PathField(4);
        doNotUninstallCheckBox = new OptionCheckBox(IAResourceBundle.getValue("Designer.Customizer.doNotUninstall"));
        recursivelyUninstallCheckBox = new OptionCheckBox(IAResourceBundle.getValue("Designer.Customizer.recursivelyUninstall"));
        // Classic Mac OS gets the Mac-specific pane and all other platforms the plain one; both
        // are used only through the DescriptionPane type.
        if (!ZGUtil.MACOS) {
            sourceDisplayPane = new unnamed.TextPane();
        } else {
            sourceDisplayPane = new unnamed.MacTextPane();
        }
        // The pane renders HTML because setup fills it with the matcher's display string.
        sourceDisplayPane.setContentType("text/html");
        sourceDisplayPane.setEditable(false);

        ifUserHasFileLabel = new TextLabel(IAResourceBundle.getValue("Designer.Customizer.ifenduserhasfile"));
        targetCheckChooser = new TargetCheckChooser(false);
    }

    /**
     * layout our components.
     */
    private void layoutComponents() {
        // the source path
        LayoutPanel sourcePanel = new LayoutPanel();
        // Arguments follow the order component, x, y, width, height, fill, insets, anchor, x
        // weight, y weight; the path field takes the spare width and the button keeps its size.
        sourcePanel.add(sourcePathField, 0, 0,
                1, 1,
                GridConstraints.CONSTRAINTS.HORIZONTAL,
                new Insets(0, 0, 0, 0),
                GridConstraints.CONSTRAINTS.WEST,
                1.0,
                0.0);
        sourcePanel.add(chooseFolderButton, 1, 0,
                GridConstraints.CONSTRAINTS.REMAINDER,
                1,
                GridConstraints.CONSTRAINTS.NONE,
                new Insets(0, 5, 0, 0),
                GridConstraints.CONSTRAINTS.WEST,
                0.0,
                0.0);

        // the magic folder and its destination
        LayoutPanel destinationPanel = new LayoutPanel();
        destinationPanel.add(magicFolderCombo, 0, 0,
                1, 1,
                GridConstraints.CONSTRAINTS.NONE,
                new Insets(0, 0, 0, 0),
                GridConstraints.CONSTRAINTS.WEST,
                0.0,
                0.0);
        destinationPanel.add(destinationPathField, 1, 0,
                GridConstraints.CONSTRAINTS.REMAINDER,
                1,
                GridConstraints.CONSTRAINTS.HORIZONTAL,
                new Insets(0, 5, 0, 0),
                GridConstraints.CONSTRAINTS.WEST,
                1.0,
                0.0);

        // the row panel between filter stuff.

        LayoutPanel filterRowPanel = new LayoutPanel();
        // The filter description fills its whole cell in both directions, while the Configure
        // Filter button to its right keeps its own size.
        filterRowPanel.add((Component) sourceDisplayPane, 0, 0,
                1,
                GridConstraints.CONSTRAINTS.REMAINDER,
                GridConstraints.CONSTRAINTS.BOTH,
                new Insets(0, 0, 0, 0),
                GridConstraints.CONSTRAINTS.NORTHWEST,
                1.0, 1.0);
        filterRowPanel.add(configureFilterButton, 1, 0,
                GridConstraints.CONSTRAINTS.REMAINDER,
                GridConstraints.CONSTRAINTS.REMAINDER,
                GridConstraints.CONSTRAINTS.NONE,
                new Insets(1, 5, 0, 0),
                GridConstraints.CONSTRAINTS.NORTHWEST,
                0.0, 0.0);


        // the UNIX stuff
        LayoutPanel unixPanel = new LayoutPanel();
        unixPanel.add(overrideUnixPermsCheckBox, 0, 0,
                1, 1,
                GridConstraints.CONSTRAINTS.NONE,
                new Insets(0, 0, 0, 0),
                GridConstraints.CONSTRAINTS.WEST,
                0.0, 0.0);
        unixPanel.add(unixPermissionsField, 1, 0,
                GridConstraints.CONSTRAINTS.REMAINDER, 1,
                GridConstraints.CONSTRAINTS.NONE,
                new Insets(0, 0, 0, 0),
                GridConstraints.CONSTRAINTS.WEST,
                1.0, 0.0);

        // build the radio and checkbox panel
        LayoutPanel optionsPanel = new LayoutPanel();
        // The three checkboxes and the UNIX panel sit side by side in cells 0 to 3 of one row.
        optionsPanel.add(inClasspathCheckBox, 0, 0,
                1,
                GridConstraints.CONSTRAINTS.REMAINDER,
                GridConstraints.CONSTRAINTS.NONE,
                new Insets(0, 0, 0, 0),
                GridConstraints.CONSTRAINTS.WEST,
                1.0, 0.0);

        optionsPanel.add(doNotUninstallCheckBox, 1, 0,
                1, 1,
                GridConstraints.CONSTRAINTS.NONE,
                new Insets(0, 5, 0, 0),
                GridConstraints.CONSTRAINTS.WEST,
                1.0, 0.0);

        optionsPanel.add(recursivelyUninstallCheckBox, 2, 0,
                1,
                GridConstraints.CONSTRAINTS.REMAINDER,
                GridConstraints.CONSTRAINTS.NONE,
                new Insets(0, 5, 0, 0),
                GridConstraints.CONSTRAINTS.WEST,
                1.0, 0.0);

        optionsPanel.add(unixPanel, 3, 0,
                GridConstraints.CONSTRAINTS.REMAINDER,
                GridConstraints.CONSTRAINTS.REMAINDER,
                GridConstraints.CONSTRAINTS.NONE,
                new Insets(0, 5, 0, 0),
                GridConstraints.CONSTRAINTS.EAST,
                1.0, 0.0);

        // Rows used below: 0 source heading, 1 source path, 2 destination heading, 3 destination
        // path, 4 options label and radios, 5 if-user-has-file chooser, 6 filter heading, 7 filter
        // pane, 8 option checkboxes.
        int row = 0;

        displaySpace.add(sourceLabel, 0, row,
                GridConstraints.CONSTRAINTS.REMAINDER,
                1,
                GridConstraints.CONSTRAINTS.HORIZONTAL,
                new Insets(5, 10, 0, 10),
                GridConstraints.CONSTRAINTS.WEST,
                1.0,
                0.0);

        row++;

        displaySpace.add(sourcePathLabel, 0, row,
                1, 1,
                GridConstraints.CONSTRAINTS.NONE,
                new Insets(3, 30, 0, 0),
                GridConstraints.CONSTRAINTS.WEST,
                0.0,
                0.0);

        displaySpace.add(sourcePanel, 1, row,
                GridConstraints.CONSTRAINTS.REMAINDER,
                1,
                GridConstraints.CONSTRAINTS.HORIZONTAL,
                new Insets(3, 5, 0, 10),
                GridConstraints.CONSTRAINTS.WEST,
                1.0,
                0.0);

        row++;

        displaySpace.add(destinationLabel, 0, row,
                GridConstraints.CONSTRAINTS.REMAINDER,
                1,
                GridConstraints.CONSTRAINTS.HORIZONTAL,
                new Insets(5, 10, 0, 10),
                GridConstraints.CONSTRAINTS.WEST,
                1.0,
                0.0);

        row++;

        displaySpace.add(destinationPathLabel, 0, row,
                1, 1,
                GridConstraints.CONSTRAINTS.NONE,
                new Insets(3, 30, 0, 0),
                GridConstraints.CONSTRAINTS.WEST,
                0.0,
                0.0);

        displaySpace.add(destinationPanel, 1, row,
                GridConstraints.CONSTRAINTS.REMAINDER,
                1,
                GridConstraints.CONSTRAINTS.HORIZONTAL,
                new Insets(3, 5, 0, 10),
                GridConstraints.CONSTRAINTS.WEST,
                1.0,
                0.0);

        // The Options label is given this value as its fourth size argument: 2 cells, or 3 on
        // classic Mac OS or Mac OS X.
        int defaultHorizSpan = 2;
        if (ZGUtil.MACOS || ZGUtil.MACOSX) {
            defaultHorizSpan = 3;
        }

        row++;

        displaySpace.add(
                new unnamed.TextLabel(IAResourceBundle.getValue("Designer.Customizer.options")),
                0, row,
                1, defaultHorizSpan,
                GridConstraints.CONSTRAINTS.NONE,
                new Insets(7, 30, 0, 0),
                GridConstraints.CONSTRAINTS.NORTHWEST,
                0.0,
                0.0);

        displaySpace.add(installFolderAndContentsRadio, 1, row,
                1, 1,
                GridConstraints.CONSTRAINTS.HORIZONTAL,
                new Insets(3, 5, 0, 10),
                GridConstraints.CONSTRAINTS.WEST,
                1.0,
                0.0);

        displaySpace.add(installOnlyContentsRadio, 2, row,
                GridConstraints.CONSTRAINTS.REMAINDER,
                1,
                GridConstraints.CONSTRAINTS.NONE,
                new Insets(3, 5, 0, 10),
                GridConstraints.CONSTRAINTS.WEST,
                1.0,
                0.0);

        row++;
        LayoutPanel ifUserPanel = new LayoutPanel();
        ifUserPanel.add(ifUserHasFileLabel, 1, 0,
                1, 1,
                GridConstraints.CONSTRAINTS.NONE,
                new Insets(0, 5, 0, 10),
                GridConstraints.CONSTRAINTS.WEST,
                0.0,
                0.0);

        ifUserPanel.add(targetCheckChooser, 2, 0,
                1, 1,
                GridConstraints.CONSTRAINTS.NONE,
                new Insets(3, 5, 0, 10),
                GridConstraints.CONSTRAINTS.WEST,
                0.0,
                1.0);

        displaySpace.add(ifUserPanel, 1, row,
                GridConstraints.CONSTRAINTS.REMAINDER, 1,
                GridConstraints.CONSTRAINTS.NONE,
                new Insets(0, 5, 0, 10),
                GridConstraints.CONSTRAINTS.WEST,
                1.0,
                0.0);

        row++;

        TextLabel l = new TextLabel(IAResourceBundle.getValue("Designer.Customizer.AInstallDirCont.filterFilesC"));
        // The negative top inset of -7 pulls the filter heading up toward the row above.
        displaySpace.add(l,
                0, row,
                GridConstraints.CONSTRAINTS.REMAINDER,
                1,
                GridConstraints.CONSTRAINTS.HORIZONTAL,
                new Insets(-7, 10, 0, 10),
                GridConstraints.CONSTRAINTS.WEST,
                1.0,
                0.0);

        row++;
        // This is the only displaySpace child with a nonzero y weight, so the filter pane is the
        // row set up to take extra height.
        displaySpace.add(filterRowPanel, 0, row,
                GridConstraints.CONSTRAINTS.REMAINDER,
                1,
                GridConstraints.CONSTRAINTS.BOTH,
                new Insets(0, 10, 0, 10),
                GridConstraints.CONSTRAINTS.WEST,
                1.0, 1.0);

        row++;

        // The options row spans the remaining width and height as the last row of the panel.
        displaySpace.add(optionsPanel,
                0, row,
                GridConstraints.CONSTRAINTS.REMAINDER,
                GridConstraints.CONSTRAINTS.REMAINDER,
                GridConstraints.CONSTRAINTS.HORIZONTAL,
                new Insets(5, 10, 10, 10),
                GridConstraints.CONSTRAINTS.WEST,
                1.0,
                0.0);
    }

    /**
     * Setup our listeners.
     */
    private void addListeners() {
        // Buttons, checkboxes and radios go to actionPerformed, the magic folder combo and target
        // chooser go to itemStateChanged, and the permissions field goes to textActionPerformed;
        // the read-only path fields and display pane get no listener.
        doNotUninstallCheckBox.addActionListener(this);
        recursivelyUninstallCheckBox.addActionListener(this);
        chooseFolderButton.addActionListener(this);
        magicFolderCombo.addItemListener(this);
        inClasspathCheckBox.addActionListener(this);
        installFolderAndContentsRadio.addActionListener(this);
        installOnlyContentsRadio.addActionListener(this);
        overrideUnixPermsCheckBox.addActionListener(this);
        unixPermissionsField.addTextActionListener(this);
        configureFilterButton.addActionListener(this);
        targetCheckChooser.addItemListener(this);
    }

    /**
     * Prepares this dialog to show the proper information.
     */
    public void setup() {
        // Throws ClassCastException if the current action object is not an InstallDirCont.
        this.installDirCont = (InstallDirCont) getActionObject();

        boolean ouup = installDirCont.getOverrideUnixPermissions();

        this.inClasspathCheckBox.setSelected(installDirCont.isInClasspath());
        this.overrideUnixPermsCheckBox.setSelected(ouup);
        // Inverted mapping: an action that should uninstall shows an unchecked box, and one with
        // recursive uninstall on shows an unchecked recursive box.
        this.doNotUninstallCheckBox.setSelected(!this.installDirCont.getShouldUninstall());
        this.recursivelyUninstallCheckBox.setSelected(!this.installDirCont.getRecursivelyUninstall());

        // A true createDirectory selects installing the folder and its contents; false selects
        // installing only its contents.
        if (this.installDirCont.getCreateDirectory()) {
            this.installFolderAndContentsRadio.setSelected(true);
        } else {
            this.installOnlyContentsRadio.setSelected(true);
        }
        this.magicFolderCombo.setSelectedMagicFolder(this.installDirCont.getDestinationFolder());
        this.destinationPathField.setText(this.installDirCont.getDestinationPath());
        String p = this.installDirCont.getSourcePath();
        // With no source path the field shows a placeholder in the error colour; otherwise it
        // shows the path in the valid colour.
        this.sourcePathField.setText((p != null) ? p : IAResourceBundle.getValue("Designer.Customizer.AInstallDirCont.noDirSelected"));
        this.sourcePathField.setForeground(
                (p != null) ? Colors.getValidColor() : Colors.getErrorColor());

        // Stored permissions are shown only while the override is on, and the field is editable
        // only while the checkbox is selected.
        this.unixPermissionsField.setText((ouup) ? installDirCont.getUnixPermissions() : "");
        setUnixPermissionsEditable(this.overrideUnixPermsCheckBox.isSelected());
        // The filter button stays disabled until a source folder exists, because the filter dialog
        // is seeded with the source path.
        this.configureFilterButton.setEnabled(this.installDirCont.getSourcePath() != null);

        this.sourceDisplayPane.setText(
                this.installDirCont.getPatternMatcher().toDisplayString()
        );

        this.targetCheckChooser.setSelectedTargetKind(this.installDirCont.getTargetCheckKind());

        // The key is a plain concatenation with no separator, for example variable name A, path B/
        // and directory name C give AB/C; every setup re-syncs this key with the installer list.
        this.updateRecursiveUninstallList(this.installDirCont.getDestinationFolder().getVariableName() +
                this.installDirCont.getDestinationPath() +
                this.installDirCont.getDirectoryName(), this.installDirCont);
    }

    /**
     * Adds the key once when the action's recursive uninstall flag is false, and removes it when
     * the flag is true; the flag is read from the action, not from the checkbox.
     */
    private void updateRecursiveUninstallList(String unit, InstallDirCont installDirCont) {
        Vector unitsToPreserve = getInstaller().getDoNotRemoveFoldersRecursively();
        if (unitsToPreserve != null && !installDirCont.getRecursivelyUninstall()) {
            if (!unitsToPreserve.contains(unit)) {
                unitsToPreserve.add(unit);
            }
        } else if (unitsToPreserve != null && installDirCont.getRecursivelyUninstall()) {
            if (unitsToPreserve.contains(unit)) {
                unitsToPreserve.remove(unit);
            }
        }
        // The list is written back even when it is null or unchanged.
        getInstaller().setDoNotRemoveFoldersRecursively(unitsToPreserve);
    }

    /**
     * Removes the folder key from the list of units to protect, if it is there.
     * this should be called when the folder key is changed in this customizer panel.
     *
     * @param unit to remove from the list
     */
    private void removeFromRecursiveUninstallList(String unit) {
        // Called with the old key before a change that alters the folder, path or directory name,
        // so a stale key does not stay in the installer list; a following
        // updateRecursiveUninstallList call adds the new key if needed.
        Vector unitsToPreserve = getInstaller().getDoNotRemoveFoldersRecursively();
        if (unitsToPreserve != null && unitsToPreserve.contains(unit)) {
            unitsToPreserve.remove(unit);
        }
        getInstaller().setDoNotRemoveFoldersRecursively(unitsToPreserve);
    }

    /**
     * The user has decided to choose a source folder, so
     * show them a folder chooser and store the chosen folder.
     *
     * @param installDirCont the action to update
     * @return true if the selection was cancelled
     */
    private boolean chooseSourceFolder(final InstallDirCont installDirCont) {
        // The chooser opens at the shared starting directory, which a successful pick moves to the
        // chosen folder's parent.
        String result = FileChooser.chooseFolder(WindowUtils.getWindow(AInstallDirCont.this),
                ZGUtil.getFileDialogStartingDir(),
                IAResourceBundle.getValue("Designer.Customizer.AInstallDirCont.selectSpeedFolderDir"));
        // A null or blank result counts as a cancel and leaves the action untouched.
        if (result == null || result.trim().equals("")) {
            selectionCancelled = true;
        } else {
            FilePath file = new FilePath(result);

            // The source path is rebuilt from parent, separator and name, for example a pick of
            // /a/b gives /a + / + b; sourceName is then cleared.
            this.propertyChange(installDirCont, "sourcePath", null,file.getParent() + ZGUtil.FILE_SEPARATOR_AS_STRING + file.getName());
            this.propertyChange(installDirCont, "sourceName", null, "");
            // The old key has to be removed while directoryName still holds the previous name,
            // because after the next line the key can no longer be built.
            this.removeFromRecursiveUninstallList(installDirCont.getDestinationFolder().getVariableName() +
                    installDirCont.getDestinationPath() +
                    installDirCont.getDirectoryName());
            // The directory name becomes the chosen folder's own name, and the new key built from
            // it is then added or removed according to the recursive uninstall flag.
            this.propertyChange(installDirCont, "directoryName", null, file.getName());
            this.updateRecursiveUninstallList(installDirCont.getDestinationFolder().getVariableName() +
                    installDirCont.getDestinationPath() +
                    installDirCont.getDirectoryName(), installDirCont);
            ZGUtil.setFileDialogStartingDir(file.getParent());
            installDirCont.setDirectoryChosen(true);
        }

        // The parent view and this panel are refreshed only after a real selection.
        if (!selectionCancelled) {
            this.updateParentView();
            this.setup();
        }
        // The flag is copied and then reset so the next call starts clear; the method returns true
        // only for a cancelled pick.
        boolean result2 = selectionCancelled;
        selectionCancelled = false;
        return result2;
    }

    private void setUnixPermissionsEditable(boolean enabled) {
        this.unixPermissionsField.setEditable(enabled);
    }

    /**
     * Each call builds a fresh panel seeded with the matcher's current include and exclude
     * patterns and the source path; the cast fails if the matcher is not a SimplePatternMatcher.
     */
    private void showFilterDialog() {
        filterPanel = new FilterPanel();
        final SimplePatternMatcher matcher = (SimplePatternMatcher) this.installDirCont.getPatternMatcher();
        filterPanel.setIncludePatterns(matcher.getIncludePatterns());
        filterPanel.setExcludePatterns(matcher.getExcludePatterns());
        filterPanel.setSourcePath(installDirCont.getSourcePath());
        // On OK the patterns are copied straight into the action's matcher, a change with null
        // name and values is reported, and setup redraws the filter description.
        ActionListener okListener = new ActionListener() {
            public void actionPerformed(ActionEvent ae) {
                getFilterDialog(AInstallDirCont.this).setVisible(false);
                matcher.setIncludePatterns(getFilterPanel(AInstallDirCont.this).getIncludePatterns());
                matcher.setExcludePatterns(getFilterPanel(AInstallDirCont.this).getExcludePatterns());
                AInstallDirCont.this.propertyChange(AInstallDirCont.this.getActionObject(), null, null, null);
                AInstallDirCont.this.setup();
            }

        };
        // Cancel only hides the dialog; the panel's edits are copied to the matcher only on OK, so
        // the matcher keeps its old patterns.
        ActionListener cancelListener = new ActionListener() {
            public void actionPerformed(ActionEvent ae) {
                getFilterDialog(AInstallDirCont.this).setVisible(false);
            }

        };
        filterDialog = FilterPanel.createDialog(this,
                IAResourceBundle.getValue("Designer.Customizer.AInstallDirCont.filterFiles"),
                filterPanel,
                okListener,
                cancelListener);
        // The dialog is 550 by 400, centred, then moved 100 pixels up.
        filterDialog.setSize(550, 400);
        WindowUtils.center(filterDialog);
        filterDialog.setLocation(filterDialog.getLocation().x, filterDialog.getLocation().y - 100);
        // As a modal dialog, show blocks until the OK or Cancel listener hides it.
        filterDialog.setModal(true);
        filterDialog.show();
    }

    /**
     * textActionPerformed
     *
     * @param e unnamed.TextActionEvent
     * @see unnamed.TextActionListener#textActionPerformed
     */
    public void textActionPerformed(TextActionEvent e) {
        // Only the permissions field is handled; its text is stored as typed and no setup follows.
        if ((Component) e.getSource() == unixPermissionsField) {
            this.propertyChange(this.installDirCont, "unixPermissions", null, this.unixPermissionsField.getText());
        }
    }

    /**
     * actionPerformed
     *
     * @param e ActionEvent
     * @see java.awt.event.ActionListener#actionPerformed
     */
    public void actionPerformed(ActionEvent e) {
        Component source = (Component) e.getSource();

        // we will use this shortly
        String folderRecord = installDirCont.getDestinationFolder().getVariableName() +
                installDirCont.getDestinationPath() +
                installDirCont.getDirectoryName();

        if (source == chooseFolderButton) {
            // On success chooseSourceFolder already calls setup itself; setup then runs once more
            // at the end of this method.
            chooseSourceFolder(this.installDirCont);
        } else if (source == configureFilterButton) {
            showFilterDialog();
        } else if (source == doNotUninstallCheckBox) {
            // An unchecked box means the action should uninstall.
            boolean shouldUninstall = !doNotUninstallCheckBox.isSelected();
            this.propertyChange(this.installDirCont, "shouldUninstall", null, new Boolean(shouldUninstall));
        } else if (source == recursivelyUninstallCheckBox) {
            // The flag must be written before updateRecursiveUninstallList reads it: checking the
            // box stores false and adds the key, unchecking stores true and removes it.
            this.propertyChange(this.installDirCont, "recursivelyUninstall", null, new Boolean(!recursivelyUninstallCheckBox.isSelected()));
            this.updateRecursiveUninstallList(folderRecord, installDirCont);
        } else if (source == inClasspathCheckBox) {
            // Classpath membership is toggled from the action's current state, not from the
            // checkbox state, and setup then re-syncs the box.
            if (this.installDirCont.isInClasspath()) {
                this.installDirCont.removeFromClasspath();
            } else {
                this.installDirCont.addToClasspath();
            }
            this.updateParentView();
        } else if (source == overrideUnixPermsCheckBox) {
            // Turning the override on or off is stored first; setup then fills or clears the
            // permissions field and sets its editability.
            boolean ouup = overrideUnixPermsCheckBox.isSelected();
            this.propertyChange(this.installDirCont, "overrideUnixPermissions", null,new Boolean(ouup));
            setup();
        } else if ((source == installFolderAndContentsRadio) ||
                (source == installOnlyContentsRadio)) {
            // The recursive box is enabled for the folder-and-contents radio and disabled for the
            // contents-only radio; setup never changes this enabled state.
            recursivelyUninstallCheckBox.setEnabled(true);
            // createDirectory follows whichever radio is now selected.
            propertyChange(installDirCont,"createDirectory",null,new Boolean(installFolderAndContentsRadio.isSelected()));
            // if selected only folder contents, to remove recursive uninstall option.
            if (source == installOnlyContentsRadio) {
                recursivelyUninstallCheckBox.setEnabled(false);
            }
        }
        // Runs after every branch, including sources not matched above, so all widgets are re-read
        // from the action.
        setup();
    }

    /**
     * itemStateChanged
     *
     * @param e The ItemEvent
     * @see java.awt.event.ItemListener#itemStateChanged
     */
    public void itemStateChanged(ItemEvent e) {
        Component source = (Component) e.getSource();
        // A null selection or reselecting the action's current folder does nothing, so when setup
        // sets the combo to the action's own folder, any resulting event makes no change.
        if (source == this.magicFolderCombo) {
            MagicFolder magicFolder = magicFolderCombo.getSelectedMagicFolder();
            if(magicFolder != null) {
              if (magicFolder != this.installDirCont.getDestinationFolder()) {
                  // The old key is removed before the folder changes and the new key is
                  // re-evaluated after, in the same way as in chooseSourceFolder.
                  this.removeFromRecursiveUninstallList(this.installDirCont.getDestinationFolder().getVariableName() +
                          this.installDirCont.getDestinationPath() +
                          this.installDirCont.getDirectoryName());
                  this.propertyChange(this.installDirCont, "destinationFolder", null, magicFolder);
                  this.updateRecursiveUninstallList(this.installDirCont.getDestinationFolder().getVariableName() +
                          this.installDirCont.getDestinationPath() +
                          this.installDirCont.getDirectoryName(), installDirCont);
                  this.readjustParentView(null);
              }  
            }
        } else if (source == targetCheckChooser) {
            // The target kind is stored under the property name TargetCheckKind with no setup
            // refresh.
            propertyChange(installDirCont,"TargetCheckKind", null, new Integer(this.targetCheckChooser.getSelectedTargetKind()));
        }
    }

    /**
     * addPropertyChangeListener
     *
     * @param p PropertyChangeListener
     */
    public void addPropertyChangeListener(PropertyChangeListener p) {
        // Listeners are not recorded while propertyChangeSupport is null.
        if (this.propertyChangeSupport != null) {
            this.propertyChangeSupport.addPropertyChangeListener(p);
        }
    }

    /**
     * removePropertyChangeListener
     *
     * @param p PropertyChangeListener
     */
    public void removePropertyChangeListener(PropertyChangeListener p) {
        if (this.propertyChangeSupport != null) {
            this.propertyChangeSupport.removePropertyChangeListener(p);
        }
    }

    /**
     * Receives property change events and ignores them.
     */
    public void propertyChange(PropertyChangeEvent evt) {

    }

    /**
     * Returns the dialog from the most recent showFilterDialog call, or null before the first one.
     */
    public static FilterDialog getFilterDialog(AInstallDirCont a) {
        return a.filterDialog;
    }

    public static FilterPanel getFilterPanel(AInstallDirCont a) {
        return a.filterPanel;
    }

}
