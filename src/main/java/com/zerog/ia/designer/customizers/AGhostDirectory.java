/*
 * Edits a file action whose destination is a special folder. The constructor builds the layout
 * once: a note label, a classpath checkbox and a row with a permission-override checkbox and text
 * field. setup reads the edited FileAction's destination folder id to decide which of these are
 * visible and what the note says, then loads their values from the action. User input returns
 * through actionPerformed and textActionPerformed, which either call the action's classpath
 * methods directly or report property changes. Toggling the override checkbox calls setup again,
 * so the field follows the action's stored state.
 */
package com.zerog.ia.designer.customizers;

import com.zerog.ia.installer.FileAction;
import com.zerog.ia.installer.InstallPiece;
import com.zerog.util.IAResourceBundle;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import unnamed.CheckBox;
import unnamed.ContainerPanel;
import unnamed.FontRegistry;
import unnamed.GridPanel;
import unnamed.LayoutUtil;
import unnamed.TextActionEvent;
import unnamed.TextActionListener;
import unnamed.TextField;
import unnamed.TextLabel;

public class AGhostDirectory extends ActionDashboard implements ActionListener, TextActionListener {

    private TextLabel noteLabel;
    /**
     * Hidden by setup for folder id 993; for every other id it is shown and synced with
     * isInClasspath.
     */
    private CheckBox inClasspathCheckBox;

	private CheckBox overrideUnixCheckBox;
	/**
	 * Four-column field for the permission string; each text action reports its text as the
	 * unixPermissions property.
	 */
	private TextField unixPermissionsField;
	/**
	 * Holds the override checkbox and the field on one row, so setup can show or hide both with a
	 * single setVisible call.
	 */
	private GridPanel unixPermissionsPanel;

    public AGhostDirectory() {
        super(IAResourceBundle.getValue("Designer.Customizer.GhostDirectory.magicFolder"));
		setFont (FontRegistry.defaultFont);

		overrideUnixCheckBox = new CheckBox(IAResourceBundle.getValue("Designer.Customizer.overrideUNIXPerms"));
		overrideUnixCheckBox.addActionListener(this);

		// UNIX permissions field
		unixPermissionsField = new TextField(4);
		unixPermissionsField.addTextActionListener(this);
		unixPermissionsPanel = new GridPanel();
		// The checkbox gets no horizontal weight and the field gets 1.0, so the field takes any
		// spare width on the row.
		unixPermissionsPanel.add(overrideUnixCheckBox, 0, 0, 1, 1, 0, new Insets(0,0,0,0), GridBagConstraints.WEST, 0.0, 0.0);
		unixPermissionsPanel.add(unixPermissionsField, 1, 0, 1, 1, 0, new Insets(0,0,0,0), GridBagConstraints.WEST, 1.0, 0.0);

        noteLabel = new TextLabel();

        inClasspathCheckBox = new CheckBox(IAResourceBundle.getValue("Designer.Customizer.inClasspath"));
        inClasspathCheckBox.addActionListener(this);

        int row = 0;

        displaySpace.add (noteLabel, 0, row, 0, 1, 2, new Insets(10, 10, 0, 10), GridBagConstraints.WEST, 1.0, 0.0);
        row++;

        // The larger left inset indents this and the permissions row under the note.
        displaySpace.add (inClasspathCheckBox, 0, row, 0, 1, 2, new Insets(10, 30, 0, 10), GridBagConstraints.WEST, 1.0, 0.0);
        row++;

		displaySpace.add (unixPermissionsPanel, 0, row, 0, 1, 2, new Insets(10, 30, 0, 10), GridBagConstraints.WEST, 1.0, 0.0);
		unixPermissionsPanel.setVisible(false);	// hidden until setup()
		row++;

        // This empty panel is the only component with vertical weight, so it takes the extra
        // height and keeps the rows above pinned to the top.
        displaySpace.add(new ContainerPanel(), 0, row, 0, 0, 1, new Insets(0, 0, 0, 0), GridBagConstraints.WEST, 1.0, 1.0);

        LayoutUtil.finishLayout (displaySpace);
    }

	/**
	 * Only editability changes here; the field stays visible and keeps its text.
	 */
	private void setPermissionsEditable(boolean editable) {
		unixPermissionsField.setEditable(editable);
	}

    @Override
    public void setObject(Object object) {
        super.setObject(object);
        // The object must be an InstallPiece or the cast throws; the title is the folder label
        // followed by the object's visual name.
        setTitle(IAResourceBundle.getValue("Designer.Customizer.GhostDirectory.magicFolder") + ": " + ((InstallPiece) object).getVisualNameSelf());
    }

    @Override
    public void setup() {

        FileAction a = (FileAction) editedObject;
        // Logs and returns without touching any control when there is no edited action or display
        // area.
        if (a == null || displaySpace == null) {
            System.err.println("AGhostDirectory: action or displaySpace was null");
            return;
        }

        // A missing destination folder maps to -1, which matches neither special id below.
        int index = (a.getDestinationFolder() == null) ? -1 : a.getDestinationFolder().getId();

		// Example: id 155 shows the permissions row and keeps the classpath box; id 993 hides the
		// classpath box and shows the not-installed note; any other id, including -1, hides the
		// permissions row and shows the standard note.
		boolean isUnixPerms = (index == 155);
		boolean isWindowsRegistry = (index == 993);

        unixPermissionsPanel.setVisible(isUnixPerms);
		inClasspathCheckBox.setVisible(!isWindowsRegistry);

        if (!isWindowsRegistry) {
            noteLabel.setText(IAResourceBundle.getValue("Designer.Customizer.AGhostDirectory.magicFoldersRepresentSpecialLocations"));
        } else {
            noteLabel.setText(IAResourceBundle.getValue("Designer.Customizer.AGhostDirectory.noteItemsNotInstalled"));
        }

        noteLabel.invalidate();

        // Visibility just changed, so the area is invalidated, laid out again and repainted to
        // collapse or reopen the affected rows.
        displaySpace.invalidate();
        displaySpace.validate();
        displaySpace.repaint();

		// Override values are only loaded for the permissions folder; for other ids the hidden
		// controls keep whatever they held before.
		if (isUnixPerms) {
			boolean chmodRecursively = a.getOverrideUnixPermissions();
			if (overrideUnixCheckBox != null) {
				overrideUnixCheckBox.setSelected(chmodRecursively);
			}
			if (overrideUnixCheckBox != null && unixPermissionsField != null) {
				// When override is off the field is cleared and made read-only; when it is on, it
				// shows the action's permission string and can be edited.
				unixPermissionsField.setText(chmodRecursively ? a.getUnixPermissions() : "");
				setPermissionsEditable(overrideUnixCheckBox.isSelected());
			}
		}
        // Synced on every call, even when the checkbox has been hidden.
        inClasspathCheckBox.setSelected(a.isInClasspath());
    }

	/**
	 * Update state for permissions components.
	 */
	public void textActionPerformed (TextActionEvent evt) {
		Component s = (Component) evt.getSource();
		FileAction a = (FileAction) getEditedObject();
		// Only the permissions field is handled; text actions from other sources are ignored.
		if (s == unixPermissionsField) {
			propertyChange (a, "unixPermissions", null, unixPermissionsField.getText());
		}
	}

	/**
	 * Update state in object based on user input.
	 */
    public void actionPerformed (ActionEvent e) {
        Component source = (Component) e.getSource();
		FileAction a = (FileAction) getEditedObject();

        // Classpath changes go straight to the action's add or remove methods instead of through
        // propertyChange, followed by a refresh of the parent view.
        if (source == inClasspathCheckBox) {
            if (inClasspathCheckBox.isSelected()) {
				a.addToClasspath();
            } else {
				a.removeFromClasspath();
			}
            updateParentView();
        } else if (source == overrideUnixCheckBox) {
			boolean chmodRecursively = overrideUnixCheckBox.isSelected();
			// The new flag is reported first, so the setup call below reads
			// getOverrideUnixPermissions after the change and fills or clears the field to match.
			propertyChange (a, "overrideUnixPermissions", null, new Boolean(chmodRecursively));
			// re-initialize in case permissions should be reset
			setup();
        }

	}

    @Override
    public void addPropertyChangeListener(PropertyChangeListener pcl) {
        // Only one listener is stored; adding another replaces the previous one.
        this.propertyChangeListener = pcl;
    }

    @Override
    public void removePropertyChangeListener(PropertyChangeListener pcl) {
        // Clears the stored listener whichever listener is passed in.
        this.propertyChangeListener = null;
    }

    /* methods for PropertyChangeListener */

    @Override
    public void propertyChange(PropertyChangeEvent e) {
        // does nothing
    }
}
