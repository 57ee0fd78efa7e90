/*
 * Builds the designer's preview of an advanced user-input step. getPanel reads the action's input
 * method and entries and turns each entry into a widget of the matching kind. It places the prompt
 * above those widgets and hands the whole to PanelPreview to be put under the step's title. Each
 * call builds a new panel from the action's current values.
 */
package com.zerog.ia.installer.installpanels;

import com.zerog.ia.installer.actions.CreateDialog;
import com.zerog.ia.installer.util.EntryAtom;
import com.zerog.ia.installer.util.iGetUserInput;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.util.Vector;

import javax.swing.ButtonGroup;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;

/**
 * The advanced user-input panel: the prompt and the entries in the panel's input method.
 */
public class CreateDialogPanel {
	private final CreateDialog action;

	public CreateDialogPanel(CreateDialog action) {
		this.action = action;
	}

	/**
	 * getApparentInputMethod must not return null, because it is compared with equalsIgnoreCase
	 * directly.
	 */
	public JPanel getPanel() {
		String method = action.getApparentInputMethod();
		Vector entries = action.getEntryAtoms();
		// The labels are gathered for every method, but only the popup-menu and list branches use
		// them.
		Vector labels = new Vector();
		for (int i = 0; i < entries.size(); i++) {
			labels.addElement(((EntryAtom) entries.elementAt(i)).getLabel());
		}
		// Zero rows lets the grid grow to fit. With labels beside, a text-field label and its
		// field share a row.
		JPanel controls = new JPanel(new GridLayout(0, action.isLabelsBeside() ? 2 : 1));
		if (method.equalsIgnoreCase("Popup menu")) {
			controls.add(new JComboBox(labels));
		} else if (method.equalsIgnoreCase("List")) {
			controls.add(new JList(labels));
		} else {
			// Every radio button goes into this one group, so only one can be selected. When
			// several entries default to true, the group keeps the first and clears the later
			// ones.
			ButtonGroup radios = new ButtonGroup();
			for (int i = 0; i < entries.size(); i++) {
				EntryAtom entry = (EntryAtom) entries.elementAt(i);
				if (method.equalsIgnoreCase(iGetUserInput.TEXTFIELD)) {
					controls.add(new JLabel(entry.getLabel()));
					controls.add(new JTextField(entry.getDefaultString()));
				} else if (method.equalsIgnoreCase("Checkboxes")) {
					// Boolean.valueOf is true only for "true" in any case, so "yes", "1" or null
					// leave the box unchecked.
					controls.add(new JCheckBox(entry.getLabel(), Boolean.valueOf(entry.getDefaultString()).booleanValue()));
				} else {
					// Any method not matched above, and not a text field or checkboxes, falls
					// through to radio buttons.
					JRadioButton radio = new JRadioButton(entry.getLabel(), Boolean.valueOf(entry.getDefaultString()).booleanValue());
					radios.add(radio);
					controls.add(radio);
				}
			}
		}
		JPanel content = new JPanel(new BorderLayout(0, 5));
		content.add(new JLabel(action.getPrompt()), BorderLayout.NORTH);
		content.add(controls, BorderLayout.CENTER);
		return PanelPreview.titled(action.getTitle(), content);
	}
}
