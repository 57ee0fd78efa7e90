/*
 * Builds the preferences panel where the user edits pairs of source path and folder, and switches
 * the path-manager feature and three built-in path variables on or off. The constructor's order
 * matters: initComponents creates the widgets, loadAccessPaths reads pairs from the shared path
 * manager and restores checkbox states from Preferences, the loaded vector goes into the list
 * editor, and layoutComponents places everything and wires the enable checkbox. savePreferences
 * writes the four checkbox states back, tells the enclosing DesignerFrame when the feature flag
 * changed, and marks the path manager's access paths dirty.
 */
package unnamed;

import com.zerog.ia.designer.util.ZGDesignTimePathManager;
import com.zerog.ia.installer.util.AccessPathData;
import com.zerog.ia.installer.util.Preferences;
import com.zerog.ia.installer.util.ZGPathManager;
import com.zerog.util.IAResourceBundle;

import java.awt.Frame;
import java.awt.Insets;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.border.TitledBorder;

/**
 * The AccessPathPanel class is responsible for displaying and working with access paths.
 */
public class AccessPathPanel extends GridBagPanel {
    /**
     * Holds the AccessPathData items the user edits; getAccessPathList and hasAccessPaths read
     * from this editor, not from the accessPaths vector.
     */
    private ListEditorPanel accessPathEditor;
    private GroupPanel defaultPathsPanel;
    private DesignerMultiLineLabel variablesLabel;

    private DesignerCheckBox enableCheckBox;
    /**
     * One checkbox per built-in variable; each label shows the variable's resolved path, and each
     * state is stored under its own preference key.
     */
    private DesignerCheckBox userHomeCheckBox, projectDirCheckBox, iaHomeCheckBox;

    /**
     * Shared path manager fetched once when the class loads; it is the source of the pairs read in
     * loadAccessPaths and the target of setAccessPaths.
     */
    private static ZGPathManager pathManager = ZGPathManager.getInstance();

    /**
     * Filled by loadAccessPaths, then passed to the editor in the constructor.
     */
    private Vector accessPaths = new Vector();


    /**
     * initComponents must run first, because loadAccessPaths ends in loadPreferences, which sets
     * checkboxes that must already exist.
     */
    public AccessPathPanel() {
        initComponents();
        loadAccessPaths();
        accessPathEditor.setItems(accessPaths);
        layoutComponents();
    }

    public void initComponents() {
        variablesLabel = new DesignerMultiLineLabel(IAResourceBundle.getValue("Designer.Preferences.AccessPathPanel.sourcePathsAreVariables"));
        variablesLabel.setFont(DesignerFonts.labelFont);
        // The prototype is the template for new items, and the two messages are what the editor
        // shows for an item with no name or a duplicate item.
        accessPathEditor = new ListEditorPanel(AccessPathData.class);
        accessPathEditor.getItemEditor().setPrototype(new AccessPathData());
        accessPathEditor.getItemEditor().setMissingNameMessage(IAResourceBundle.getValue("Designer.Preferences.AccessPathPanel.mustEnterSourcePathName"));
        accessPathEditor.getItemEditor().setDuplicateMessage(IAResourceBundle.getValue("Designer.Preferences.AccessPathPanel.sourcePathAndFolderOneToOne"));

        // Initialize GUI components for enabling access paths
        enableCheckBox = new DesignerCheckBox(IAResourceBundle.getValue("Designer.Preferences.AccessPathPanel.enableSourcePaths"));
        enableCheckBox.setFont(DesignerFonts.labelFont);
        // The label is the variable, a colon, and its substituted path in quotes.
        userHomeCheckBox = new DesignerCheckBox("$USER_HOME$: \"" + ZGPathManager.getInstance().getSubstitutedFilePath("$USER_HOME$") + "\"");
        userHomeCheckBox.setFont(DesignerFonts.labelFont);
        String projectDir = ZGPathManager.getInstance().getSubstitutedFilePath("$IA_PROJECT_DIR$");
        String projectText;
        // A substituted value equal to the literal text "null" is treated as unresolved, so a
        // localized message is shown instead of a quoted path.
        if ("null".equals(projectDir))
            projectText = IAResourceBundle.getValue("Designer.Preferences.AccessPathPanel.pathDoesNotResolveUntilProjectOpened");
        else
            projectText = "\"" + projectDir + "\"";
        projectDirCheckBox = new DesignerCheckBox("$IA_PROJECT_DIR$: " + projectText);
        iaHomeCheckBox = new DesignerCheckBox("$IA_HOME$: \"" + ZGPathManager.getInstance().getSubstitutedFilePath("$IA_HOME$") + "\"");
        projectDirCheckBox.setFont(DesignerFonts.labelFont);
        iaHomeCheckBox.setFont(DesignerFonts.labelFont);
        defaultPathsPanel = new GroupPanel();
    }

    private void layoutComponents() {
        int y = 0;
        // y is post-incremented, so the label, enable checkbox, editor and default-paths group go
        // into rows 0 to 3 in that order.
        add(variablesLabel, 0, y++, 0, 1, 2, new Insets(10, 10, 0, 10), GridBagDefaults.constraints.NORTH, 1.0d, 0);

        add(enableCheckBox, 0, y++, 0, 1, 2, new Insets(10, 10, 0, 10), GridBagDefaults.constraints.NORTH, 1.0d, 0);


        add(accessPathEditor, 0, y++, 0, 1, 1, new Insets(10, 10, 0, 10), GridBagDefaults.constraints.NORTH, 1.0d, 1);
        add(createDefaultPathsPanel(), 0, y++, 0, 1, 2, new Insets(10, 10, 10, 10), GridBagDefaults.constraints.WEST, 1.0d, 0);

        // load the feature preference to decide whether the enable checkbox is checked
        enableCheckBox.setSelected(Preferences.getPreferences().getBooleanProperty("designer.path.manager.feature.enabled", true));

        // Runs before the listener is attached, so the widgets' initial enabled state matches the
        // checkbox without a simulated click.
        updateEnabledState();
        // Each toggle goes through the static onToggleChanged, which re-applies the enabled state
        // to the editor and the default-path widgets.
        enableCheckBox.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent e) {
                onToggleChanged(AccessPathPanel.this);
            }
        });

    }

    private GroupPanel createDefaultPathsPanel() {
        // The title text is padded with a space on each side.
        TitledBorder defaultPaths = BorderFactory.createTitledBorder(new GroupBorder(),
                " " + IAResourceBundle.getValue("Designer.Preferences.AccessPathPanel.defaultSourcePaths") + " ",
                TitledBorder.LEFT, TitledBorder.TOP, DesignerFonts.borderTitleFont);
        defaultPathsPanel.setBorder(defaultPaths);
        int yy = 0;
        // The rows are 0 project directory, 1 installer home, 2 user home; only the last row has a
        // bottom inset.
        defaultPathsPanel.add(projectDirCheckBox, 0, yy++, 0, 1, 2, new Insets(0, 10, 0, 10), GridBagDefaults.constraints.WEST, 1.0d, 0);
        defaultPathsPanel.add(iaHomeCheckBox, 0, yy++, 0, 1, 2, new Insets(10, 10, 0, 10), GridBagDefaults.constraints.WEST, 1.0d, 0);
        defaultPathsPanel.add(userHomeCheckBox, 0, yy++, 0, 1, 2, new Insets(10, 10, 10, 10), GridBagDefaults.constraints.WEST, 1.0d, 0);
        return defaultPathsPanel;
    }

    /**
     * Loads each non-empty access path from the path manager, then loads the preferences.
     */
    public void loadAccessPaths() {
        // Each row is a two-element pair, passed in order to the AccessPathData constructor.
        String[][] accessPathList = pathManager.getAccessPaths();
        for (int ii = 0; ii < accessPathList.length; ii++) {
            // A pair with an empty string on either side is skipped, so {"", "lib"} is not added.
            if (!"".equals(accessPathList[ii][0]) && !"".equals(accessPathList[ii][1])) {
                AccessPathData accessPath = new AccessPathData(accessPathList[ii][0], accessPathList[ii][1]);
                accessPaths.addElement(accessPath);
            }
        }
        loadPreferences();
    }

    /**
     * Returns a list of access paths entered in the access path editor.
     *
     * @return a Vector of AccessPathData objects
     */
    public Vector getAccessPathList() {
        // Returns whatever the editor holds when called, so it includes the user's additions and
        // removals.
        return accessPathEditor.getItems();
    }

    /**
     * Sets the access paths in the path manager.
     *
     * @param accessPaths an array of access path string pairs
     */
    public void setAccessPaths(String[][] accessPaths) {
        // Passes the pairs straight to the shared path manager; the editor's items are left
        // unchanged.
        pathManager.setAccessPaths(accessPaths);
    }

    /**
     * Determines whether or not the access path editor has entries.
     *
     * @return boolean indicating if editor is not empty.
     */
    public boolean hasAccessPaths() {
        return !accessPathEditor.isEmpty();
    }

    /**
     * This will update the preferences.
     */
    public void savePreferences() {
        Preferences preferences = Preferences.getPreferences();
        // The old flag is captured before it is overwritten, so the comparison below can detect a
        // change.
        boolean isEnabled = preferences.getBooleanProperty("designer.path.manager.feature.enabled", true);
        // user checkbox to determine whether Path Manager feature is enabled
        preferences.setBooleanProperty("designer.path.manager.feature.enabled", enableCheckBox.isSelected());
        preferences.setBooleanProperty("designer.path.manager.ia.home.enabled", iaHomeCheckBox.isSelected());
        preferences.setBooleanProperty("designer.path.manager.ia.project.enabled", projectDirCheckBox.isSelected());
        preferences.setBooleanProperty("designer.path.manager.user.home.enabled", userHomeCheckBox.isSelected());

        // handle cases where the checkbox in preferences changes
        if (isEnabled != enableCheckBox.isSelected()) {
            Frame parent = SwingUtil.getParentFrame(this);
            if (parent instanceof DesignerFrame) {
                ((DesignerFrame) parent).pathManagerSettingChanged();
            }
        }

        // flag the access paths as dirty
        ((ZGDesignTimePathManager) ZGPathManager.getInstance()).flagsAccessPathsAsDirty();
    }

    /**
     * load the Preferences
     */
    private void loadPreferences() {
        Preferences preferences = Preferences.getPreferences();
        enableCheckBox.setSelected(preferences.getBooleanProperty("designer.path.manager.feature.enabled", true));
        iaHomeCheckBox.setSelected(preferences.getBooleanProperty("designer.path.manager.ia.home.enabled", true));
        projectDirCheckBox.setSelected(preferences.getBooleanProperty("designer.path.manager.ia.project.enabled", true));
        // Each key defaults to true, so a preference that was never saved shows as checked.
        userHomeCheckBox.setSelected(preferences.getBooleanProperty("designer.path.manager.user.home.enabled", true));
    }

    private void updateEnabledState() {
        // The editor, the three variable checkboxes and their group all follow the enable
        // checkbox.
        boolean isEnabled = enableCheckBox.isSelected();
        accessPathEditor.setEnabled(isEnabled);
        projectDirCheckBox.setEnabled(isEnabled);
        iaHomeCheckBox.setEnabled(isEnabled);
        userHomeCheckBox.setEnabled(isEnabled);
        defaultPathsPanel.setEnabled(isEnabled);
    }

    /**
     * Static entry point used by the enable checkbox's anonymous listener.
     */
    public static void onToggleChanged(AccessPathPanel panel) {
        panel.updateEnabledState();
    }
}
