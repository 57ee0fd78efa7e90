/*
 * Shortcut customizer whose target is chosen from the installer tree instead of typed in.
 * buildFileSourcePanel makes a read-only path field with a browse button, and addSourceListeners
 * wires that button. Because it uses the button, addSourceListeners can only run after the panel
 * is built. Clicking the button calls layoutFields, which opens an object chooser, writes filePath
 * and destinationName into the entity, reloads with setup and refreshes the parent view.
 * updateTargetFields shows the stored path, or a placeholder when none is set.
 */
package com.zerog.ia.designer.customizers;

import com.zerog.ia.installer.FileAction;
import com.zerog.ia.installer.GhostDirectory;
import com.zerog.ia.installer.actions.Comment;
import com.zerog.ia.installer.actions.CreateDIMFileShortcut;
import com.zerog.ia.installer.actions.InstallFile;
import com.zerog.ia.installer.dim.DIMReference;
import com.zerog.util.IAResourceBundle;

import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.event.ActionEvent;

import unnamed.BrowseButton;
import unnamed.ColorHelper;
import unnamed.ComponentPanel;
import unnamed.DialogHelper;
import unnamed.ObjectChooser;
import unnamed.ObjectFilter;
import unnamed.TextField;
import unnamed.TextLabel;

public class ACreateDIMFileShortcut extends ACreateShortcut {

    private TextField installedFileField;
    private TextLabel installedFileLabel;
    private BrowseButton chooseTargetButton2;

    public ACreateDIMFileShortcut() {
        super(CreateDIMFileShortcut.DESCRIPTION);
    }

    @Override
    public ComponentPanel buildFileSourcePanel() {
        ComponentPanel result = new ComponentPanel();
        ComponentPanel panel = new ComponentPanel();

        this.installedFileField = new TextField();
        this.installedFileLabel = new TextLabel(IAResourceBundle.getValue("Designer.Customizer.installedFile"));
        // The field is read-only, so the path can change only through the chooser.
        this.installedFileField.setEditable(false);
        this.chooseTargetButton2 = new BrowseButton(IAResourceBundle.getValue("Designer.Customizer.chooseTarget"));
        panel.add(this.installedFileField, 0, 0, 1, 1, 2, new Insets(0, 0, 0, 0), GridBagConstraints.WEST, 1.0, 0.0);
        panel.add(this.chooseTargetButton2, 1, 0, 0, 1, 0, new Insets(0, 5, 0, 0), GridBagConstraints.EAST, 0.0, 0.0);
        result.add(this.installedFileLabel, 0, 0, 1, 1, 0, new Insets(0, 0, 0, 0), GridBagConstraints.WEST, 0.0, 0.0);
        // Inside the row the label takes column 0 and the nested field-and-button panel takes
        // column 1, with a 33-pixel left inset from the label.
        result.add(panel, 1, 0, 0, 1, 2, new Insets(0, 33, 0, 0), GridBagConstraints.WEST, 1.0, 0.0);
        return result;
    }

    @Override
    public void addSourceListeners() {
        this.chooseTargetButton2.addActionListener(this);
    }

    @Override
    public void actionPerformed(ActionEvent ae) {
        // Only the browse button is handled here; every other source goes to the inherited
        // handler.
        if (ae.getSource() == this.chooseTargetButton2) {
            this.layoutFields();
        } else {
            super.actionPerformed(ae);
        }
    }

    @Override
    public void updateTargetFields() {
        String path = ((CreateDIMFileShortcut) getEntity()).getFilePath();
        // Both a null path and "" count as no target and show the noTargetSelected text in the
        // inactive color.
        if (path == null || path.length() == 0) {
            this.installedFileField.setText(IAResourceBundle.getValue("Designer.Customizer.noTargetSelected"));
            this.installedFileField.setForeground(ColorHelper.getInactiveColor());
        } else {
            this.installedFileField.setText(path);
            this.installedFileField.setForeground(ColorHelper.getActiveColor());
        }
    }

    // removes a trailing ".exe" from the given name
    private String stripExeExtension(String path) {
        // The check is case-sensitive: "setup.exe" becomes "setup" by dropping its last 4
        // characters, while "SETUP.EXE" and null come back unchanged.
        if (path != null && path.endsWith(".exe")) {
            path = path.substring(0, path.length() - 4);
        }
        return path;
    }

    private void layoutFields() {
        // The filter lets DIMReference, InstallFile, GhostDirectory and Comment nodes be shown,
        // and the two addAcceptedType calls below also list DIMReference and Comment as types that
        // can be picked.
        ObjectChooser oc = new ObjectChooser(DialogHelper.getOwner(this), getTreeRoot(), new ObjectFilter() {

            public boolean isObjectAcceptable(Object obj) {
                return (obj instanceof DIMReference ||
                        obj instanceof InstallFile ||
                        obj instanceof GhostDirectory ||
                        obj instanceof Comment);
            }
        }, null, true);
        oc.setTitle(IAResourceBundle.getValue("Designer.Customizer.ACreateShortcut.chooseAliasLinkShortcutTarget"));
        oc.addAcceptedType(DIMReference.class);
        oc.addAcceptedType(Comment.class);
        oc.setVisible(true);
        Object selected = oc.getSelectedObject();
        // A selection that is not a FileAction, including a cancelled chooser that yields null,
        // becomes null here.
        FileAction fa = selected instanceof FileAction ? (FileAction) selected : null;
        // Nothing is written when no file action is selected.
        if (fa != null) {
            // The target's classpath is stored as filePath, with null as the old value.
            propertyChange(getEntity(), "filePath", null, fa.getClasspath());
            String name = fa.getDestinationName();
            // The stored destination name drops a trailing ".exe", so a target named "app.exe"
            // gets the shortcut name "app".
            propertyChange(getEntity(), "destinationName", null, stripExeExtension(name));
            this.setup();
            updateParentView();
        }
    }
}
