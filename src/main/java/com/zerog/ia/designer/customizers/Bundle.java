/*
 * Edits the name, short name and description of one InstallBundle in a form. Each edit becomes a
 * PropertyChangeEvent that is sent to the project's PropertyChangeManager, and the feature tree is
 * repainted afterwards. setObject chooses the bundle. Until it is called, or for any object that
 * is not a bundle, the fields are empty and disabled and edits are dropped.
 */
package com.zerog.ia.designer.customizers;

import com.zerog.ia.designer.PropertyChangeManager;
import com.zerog.ia.installer.InstallBundle;

import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.beans.PropertyChangeEvent;

import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;

import unnamed.GridBagPanel;
import unnamed.InstallTree;

/**
 * The properties of the selected product feature: its name, short name and description. A new
 * name is shown in the feature tree at once.
 */
public class Bundle extends GridBagPanel {
	/** The feature tree of the task, repainted after a rename. */
	public InstallTree tree;
	private InstallBundle bundle;
	private final JTextField nameField = new JTextField();
	private final JTextField shortNameField = new JTextField();
	private final JTextArea descriptionArea = new JTextArea(4, 30);

	public Bundle() {
		add(new JLabel("Feature Name:"), 0, 0, 1, 1, GridBagConstraints.NONE, new Insets(10, 10, 0, 5), GridBagConstraints.WEST, 0.0, 0.0);
		add(nameField, 1, 0, 1, 1, GridBagConstraints.HORIZONTAL, new Insets(10, 0, 0, 10), GridBagConstraints.WEST, 1.0, 0.0);
		add(new JLabel("Short Name:"), 0, 1, 1, 1, GridBagConstraints.NONE, new Insets(5, 10, 0, 5), GridBagConstraints.WEST, 0.0, 0.0);
		add(shortNameField, 1, 1, 1, 1, GridBagConstraints.HORIZONTAL, new Insets(5, 0, 0, 10), GridBagConstraints.WEST, 1.0, 0.0);
		add(new JLabel("Description:"), 0, 2, 1, 1, GridBagConstraints.NONE, new Insets(5, 10, 0, 5), GridBagConstraints.NORTHWEST, 0.0, 0.0);
		add(new JScrollPane(descriptionArea), 1, 2, 1, 1, GridBagConstraints.BOTH, new Insets(5, 0, 10, 10), GridBagConstraints.WEST, 1.0, 1.0);
		// The two text fields commit on Enter through their action events. The description commits
		// when it loses focus, since Enter in a text area inserts a line break.
		nameField.addActionListener(e -> edit("bundleName", nameField.getText()));
		shortNameField.addActionListener(e -> edit("shortName", shortNameField.getText()));
		descriptionArea.addFocusListener(new FocusAdapter() {
			public void focusLost(FocusEvent e) {
				edit("description", descriptionArea.getText());
			}
		});
	}

	/** Shows the feature (anything else: nothing). */
	public void setObject(Object o) {
		// A null or non-InstallBundle object clears and disables the form, and it leaves edit()
		// with nothing to write to.
		bundle = o instanceof InstallBundle ? (InstallBundle) o : null;
		nameField.setText(bundle == null ? "" : bundle.getBundleName());
		shortNameField.setText(bundle == null ? "" : bundle.getShortName());
		descriptionArea.setText(bundle == null ? "" : bundle.getDescription());
		nameField.setEnabled(bundle != null);
		shortNameField.setEnabled(bundle != null);
		descriptionArea.setEnabled(bundle != null);
	}

	private void edit(String property, String value) {
		// An edit is dropped unless the bundle, its installer and that installer's change manager
		// all exist. The old value is always sent as null.
		if (bundle != null && bundle.getInstaller() != null && bundle.getInstaller().getPropertyChangeManager() != null) {
			((PropertyChangeManager) bundle.getInstaller().getPropertyChangeManager()).propertyChange(new PropertyChangeEvent(bundle, property, null, value));
			// The repaint follows only a change that was actually sent, so a renamed feature shows
			// at once. A null tree is skipped.
			if (tree != null) {
				tree.repaint();
			}
		}
	}
}
