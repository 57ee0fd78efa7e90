/*
 * Builds the designer's preview of a user-input step from its GUI groups. Each group adds its
 * caption, if it has one, and then widgets chosen by the group's component type. All of this goes
 * into a single column below the prompt, under the step's title. Text and chooser fields show each
 * component's default value. Checkboxes and radio buttons start unselected.
 */
package com.zerog.ia.installer.installpanels;

import com.zerog.ia.installer.actions.GetUserInput;
import com.zerog.ia.installer.util.GUIComponentData;
import com.zerog.ia.installer.util.GUIGroupData;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.util.Vector;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JRadioButton;
import javax.swing.JTextField;

/**
 * The user-input panel: the prompt and, for each group, its caption and its components.
 */
public class GetUserInputPanel {
	private final GetUserInput action;

	public GetUserInputPanel(GetUserInput action) {
		this.action = action;
	}

	public JPanel getPanel() {
		// The grid has one column and as many rows as needed, so every widget takes a row of its
		// own, labels included.
		JPanel controls = new JPanel(new GridLayout(0, 1));
		Vector groups = action.getGuiGroups();
		for (int i = 0; i < groups.size(); i++) {
			GUIGroupData group = (GUIGroupData) groups.elementAt(i);
			// A null or empty caption adds no row at all.
			if (group.getCaption() != null && group.getCaption().length() > 0) {
				controls.add(new JLabel(group.getCaption()));
			}
			Vector components = group.getComponents();
			// Each group gets its own label list and its own button group. Radio buttons are
			// therefore exclusive only within their group.
			Vector labels = new Vector();
			ButtonGroup radios = new ButtonGroup();
			for (int j = 0; j < components.size(); j++) {
				GUIComponentData component = (GUIComponentData) components.elementAt(j);
				labels.addElement(component.getLabel());
				// Types 5 and 6, and any type not listed here, add nothing per component. They are
				// handled after the loop.
				switch (group.getComponentType()) {
					case 0:
						controls.add(new JLabel(component.getLabel()));
						controls.add(new JTextField(component.getDefaultValue()));
						break;
					case 9:
						controls.add(new JLabel(component.getLabel()));
						controls.add(new JPasswordField(component.getDefaultValue()));
						break;
					// Types 1 and 2 show only the label, with no input widget.
					case 1:
					case 2:
						controls.add(new JLabel(component.getLabel()));
						break;
					case 3:
						controls.add(new JCheckBox(component.getLabel()));
						break;
					case 4:
						JRadioButton radio = new JRadioButton(component.getLabel());
						radios.add(radio);
						controls.add(radio);
						break;
					// Types 7 and 8 get a field holding the default value, with a "Choose..."
					// button to its right, and no label row.
					case 7:
					case 8:
						JPanel chooser = new JPanel(new BorderLayout());
						chooser.add(new JTextField(component.getDefaultValue()), BorderLayout.CENTER);
						chooser.add(new JButton("Choose..."), BorderLayout.EAST);
						controls.add(chooser);
						break;
				}
			}
			// Type 5 adds one combo box and type 6 one list, each holding the labels of all the
			// group's components.
			if (group.getComponentType() == 5) {
				controls.add(new JComboBox(labels));
			} else if (group.getComponentType() == 6) {
				controls.add(new JList(labels));
			}
		}
		JPanel content = new JPanel(new BorderLayout(0, 5));
		content.add(new JLabel(action.getPrompt()), BorderLayout.NORTH);
		content.add(controls, BorderLayout.CENTER);
		return PanelPreview.titled(action.getTitle(), content);
	}
}
