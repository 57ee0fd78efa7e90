/*
 * Designer panel for editing a BOMAction: it shows the chosen manifest file read-only, a
 * destination folder combo box beside a read-only path field, a do-not-uninstall check box and a
 * target-check chooser. setup() copies the action's stored values into those widgets, and the two
 * listener methods write each user change back to the action through propertyChange under a named
 * property. The constructor must create the widgets, lay them out and then attach listeners, in
 * that order, because each step uses the fields the one before it filled in. The manifest text is
 * derived from the action again after setup and after every button or check box event.
 */
package com.zerog.ia.designer.customizers;

import com.zerog.ia.designer.Dashboard;
import com.zerog.ia.installer.actions.BOMAction;
import com.zerog.ia.installer.util.magicfolders.MagicFolder;
import com.zerog.ui.gui.swing.JZGMagicFolderComboBox;
import com.zerog.util.IAResourceBundle;

import java.awt.Component;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import unnamed.CheckBox;
import unnamed.ComponentStyler;
import unnamed.FileChooserDialog;
import unnamed.GridBagDefaults;
import unnamed.GridBagPanel;
import unnamed.PushButton;
import unnamed.TextInputField;
import unnamed.TextLabel;
import unnamed.ThemeColors;
import unnamed.ThemeFonts;
import unnamed.WindowUtil;

/**
 * Serves as its own ActionListener and ItemListener and tells the controls apart by comparing each
 * event source with its fields.
 */
public class ABOMAction extends ActionDashboard implements ActionListener, ItemListener {
    private TextInputField sourcePathField;
    private TextInputField destinationPathField;
    private TextLabel sourcePathLabel;
    private TextLabel manifestFileLabel;
    private TextLabel destinationLabel;
    private TextLabel destinationPathLabel;
    private TextLabel ifEndUserHasFileLabel;
    private PushButton chooseManifestButton;
    private CheckBox doNotUninstallCheckBox;
    private JZGMagicFolderComboBox destinationFolderComboBox;
    private TargetCheckChooser targetCheckChooser;
    
    public ABOMAction() {
        super(BOMAction.DESCRIPTION);
        setFont(ThemeFonts.defaultFont);
        createUI();
        majorLayout();
        addListeners();
        // Runs last, once every widget is already inside displaySpace.
        ComponentStyler.applyStyle(super.displaySpace);
    }
    
    public void createUI() {
        sourcePathField = new TextInputField();
        // Display-only: the manifest changes only through the choose button, and
        // updateSourceLabel() sets this text.
        sourcePathField.setEditable(false);
        sourcePathLabel = new TextLabel(IAResourceBundle.getValue("Designer.Customizer.path"));
        destinationPathLabel = new TextLabel(IAResourceBundle.getValue("Designer.Customizer.path"));
        manifestFileLabel = new TextLabel(IAResourceBundle.getValue("Designer.Customizer.ABOMAction.manifestFile"));
        this.destinationLabel = new TextLabel(IAResourceBundle.getValue("Designer.Customizer.destination"));
        destinationPathField = new TextInputField();
        // Also display-only; setup() fills it from the action's destination path.
        destinationPathField.setEditable(false);
        this.chooseManifestButton = new PushButton(IAResourceBundle.getValue("Designer.Customizer.ABOMAction.chooseManifest"));
        doNotUninstallCheckBox = new CheckBox(IAResourceBundle.getValue("Designer.Customizer.doNotUninstall"));
        destinationFolderComboBox = Dashboard.createMagicFolderComboBox();
        destinationFolderComboBox.setFolderFilter(139023);
        destinationFolderComboBox.setDefaultFolder(MagicFolder.get(1111));
        ifEndUserHasFileLabel = new TextLabel(IAResourceBundle.getValue("Designer.Customizer.ifenduserhasfile"));
        targetCheckChooser = new TargetCheckChooser(false);
    }
    
    /**
     * Builds a source panel (caption row, then label, stretching path field and button) and a
     * destination panel (caption row, then label, folder combo and stretching path field), then
     * stacks both in mainPanel above the check box and the target-check row.
     */
    public void majorLayout() {
        GridBagPanel mainPanel = new GridBagPanel();
        GridBagPanel sourcePanel = new GridBagPanel();
        GridBagPanel destinationPanel = new GridBagPanel();
        sourcePanel.add(manifestFileLabel, 0, 0, GridBagDefaults.constraints.REMAINDER, 1, GridBagDefaults.constraints.NONE,
                new Insets(5, 10, 0, 10), GridBagDefaults.constraints.WEST, 1.0, 0.0);
        sourcePanel.add(sourcePathLabel, 0, 1, 1, 1, GridBagDefaults.constraints.NONE,
                new Insets(3, 30, 0, 5), GridBagDefaults.constraints.WEST, 0.0, 0.0);
        sourcePanel.add(sourcePathField, 1, 1, 1, 1, GridBagDefaults.constraints.HORIZONTAL,
                new Insets(3, 0, 0, 0), GridBagDefaults.constraints.WEST, 1.0, 0.0);
        sourcePanel.add(chooseManifestButton, 2, 1, 1, 1, GridBagDefaults.constraints.NONE,
                new Insets(3, 5, 0, 10), GridBagDefaults.constraints.WEST, 0.0, 0.0);
        destinationPanel.add(destinationLabel, 0, 0, GridBagDefaults.constraints.REMAINDER, 1, GridBagDefaults.constraints.NONE,
                new Insets(5, 5, 5, 5), GridBagDefaults.constraints.WEST, 1.0, 0.0);
        destinationPanel.add(destinationPathLabel, 0, 1, 1, 1, GridBagDefaults.constraints.NONE,
                new Insets(3, 30, 0, 5), GridBagDefaults.constraints.WEST, 0.0, 0.0);
        destinationPanel.add(destinationFolderComboBox, 1, 1, 1, 1, GridBagDefaults.constraints.NONE,
                new Insets(0, 0, 0, 5), GridBagDefaults.constraints.WEST, 0.0, 0.0);
        destinationPanel.add(destinationPathField, 2, 1, 1, 1, GridBagDefaults.constraints.HORIZONTAL,
                new Insets(0, 0, 0, 10), GridBagDefaults.constraints.WEST, 1.0, 0.0);
        mainPanel.add(sourcePanel, 0, 0, GridBagDefaults.constraints.REMAINDER, 1, GridBagDefaults.constraints.HORIZONTAL,
                new Insets(0, 0, 0, 0), GridBagDefaults.constraints.WEST, 1.0, 0.0);
        mainPanel.add(destinationPanel, 0, 1, GridBagDefaults.constraints.REMAINDER, 1, GridBagDefaults.constraints.HORIZONTAL,
                new Insets(0, 0, 0, 0), GridBagDefaults.constraints.WEST, 1.0, 0.0);
        mainPanel.add(doNotUninstallCheckBox, 0, 2, GridBagDefaults.constraints.REMAINDER, 1, GridBagDefaults.constraints.NONE,
                new Insets(10, 10, 0, 10), GridBagDefaults.constraints.WEST, 1.0, 0.0);
        mainPanel.add(ifEndUserHasFileLabel, 0, 3, 1, 1, GridBagDefaults.constraints.NONE,
                new Insets(5, 10, 0, 10), GridBagDefaults.constraints.WEST, 0.0, 0.0);
        mainPanel.add(targetCheckChooser, 1, 3, 1, 1, GridBagDefaults.constraints.NONE,
                new Insets(5, 5, 0, 10), GridBagDefaults.constraints.WEST, 1.0, 0.0);
        // A weighty of 1.0 with a NORTHWEST anchor leaves spare height below the form, so the form
        // stays at the top left.
        super.displaySpace.add(mainPanel, 0, 0, 1, 1, GridBagDefaults.constraints.HORIZONTAL,
                new Insets(0, 0, 0, 0), GridBagDefaults.constraints.NORTHWEST, 1.0, 1.0);
    }
    
    public void addListeners() {
        destinationFolderComboBox.addItemListener(this);
        doNotUninstallCheckBox.addActionListener(this);
        chooseManifestButton.addActionListener(this);
        targetCheckChooser.addItemListener(this);
    }
    
    @Override
    public void setup() {
        // The dashboard's action must be a BOMAction; any other type makes this cast throw
        // ClassCastException.
        BOMAction actionObject = (BOMAction)super.action;
        // The check box states the opposite of the stored flag, so a shouldUninstall of true shows
        // an unchecked box.
        doNotUninstallCheckBox.setSelected(!actionObject.getShouldUninstall());
        destinationFolderComboBox.setSelectedFolder(actionObject.getDestinationFolder());
        destinationPathField.setText(actionObject.getDestinationPath());
        targetCheckChooser.setSelectedTargetKind(actionObject.getTargetCheckKind());
        updateSourceLabel();
    }
    
    public void actionPerformed(ActionEvent e) {
        Object source = e.getSource();
        if (source == chooseManifestButton) {
            chooseSourceFile();
        } else if (source == doNotUninstallCheckBox) {
            // The value is negated for the same reason as in setup(): checking the box stores
            // shouldUninstall as false.
            propertyChange(action, "shouldUninstall", null, new Boolean(!doNotUninstallCheckBox.isSelected()));
        }
        // Runs for every action event, so a manifest picked in chooseSourceFile() shows up at
        // once.
        updateSourceLabel();
    }
    
    private void chooseSourceFile() {
        FileChooserDialog fileChooser = new FileChooserDialog(IAResourceBundle.getValue("Designer.Customizer.ABOMAction.selectLOCfile"), 0);
        fileChooser.setOwnerFrame(WindowUtil.findFrame(this));
        String fileName = fileChooser.getFileName();
        // A cancelled dialog or an empty name leaves the action untouched; otherwise the directory
        // and the file name go into two separate properties.
        if (fileName != null && !fileName.equals("")) {
            propertyChange(action, "sourcePath", null, fileChooser.getDirectory());
            propertyChange(action, "sourceName", null, fileName);
        }
        // The parent view is refreshed even when nothing was chosen.
        updateParentView();
    }
    
    private void updateSourceLabel() {
        BOMAction bomAction = (BOMAction)action;
        // Path and name are joined with no separator added; for example, directory "C:\dir\" and
        // name "a.xml" give "C:\dir\a.xml".
        sourcePathField.setText((bomAction.getSourcePath() != null) ? (bomAction.getSourcePath() + bomAction.getSourceName()) : IAResourceBundle.getValue("Designer.Customizer.noFileSelected"));
        // Only sourcePath decides between the normal colour and the inactive colour used for the
        // placeholder text.
        sourcePathField.setForeground((bomAction.getSourcePath() != null) ? ThemeColors.getTextColor() : ThemeColors.getInactiveTextColor());
    }
    
    public void itemStateChanged(ItemEvent e) {
        Component component = (Component)e.getSource();
        if (component == destinationFolderComboBox) {
            final MagicFolder folder = destinationFolderComboBox.getSelectedFolder();
            // The identity check skips re-selecting the folder the action already holds, so no
            // property change or relayout happens then.
            if (folder != null && folder != ((BOMAction)action).getDestinationFolder()) {
                propertyChange(action, "destinationFolder", null, folder);
                // The layout is readjusted only after a real folder change.
                this.readjustParentView(null);
            }
        } else if (component == targetCheckChooser) {
            // The chooser's int kind is wrapped in an Integer and stored under the property name
            // "TargetCheckKind".
            propertyChange(action, "TargetCheckKind", null, new Integer(targetCheckChooser.getSelectedTargetKind()));
        }
    }
}
