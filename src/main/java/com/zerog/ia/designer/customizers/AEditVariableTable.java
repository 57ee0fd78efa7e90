/*
 * Builds the designer panel for an action that sets one variable: a name field, a value field with
 * example hints, an evaluate-at-assignment checkbox and a substitution checkbox. setup() reads the
 * model from getModel() into the controls. Text edits and checkbox clicks are written back through
 * the inherited propertyChange helper. The name, value and pass-by-value changes then refresh the
 * parent view, while the substitution checkbox reloads the whole panel.
 */
package com.zerog.ia.designer.customizers;

import com.zerog.ia.installer.actions.EditVariableTable;
import com.zerog.util.IAResourceBundle;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;

import unnamed.Colors;
import unnamed.Fonts;
import unnamed.Styles;
import unnamed.TextActionListener;
import unnamed.TextActionEvent;
import unnamed.CheckBox;
import unnamed.FieldLabel;
import unnamed.EditableTextField;
import unnamed.ExampleField;
import unnamed.Spacer;

public class AEditVariableTable extends ActionDashboard implements TextActionListener, ActionListener {
	private FieldLabel variableNameLabel, setValueLabel;
	private ExampleField exampleNameField, exampleValueField;
	private EditableTextField nameTextField, valueTextField;
	private CheckBox passByValueBox;
	private PropertyChangeSupport propertyChangeSupport = null;
	private EditVariableTable action;
	private CheckBox substituteCheckBox;

	public AEditVariableTable() {
		super(EditVariableTable.DESCRIPTION);
		setFont(Fonts.DEFAULT);
		createComponents();
		layoutComponents();
		addListeners();
		Styles.apply(displaySpace);
	}

	private void createComponents() {
		// Label texts come from the resource bundle, so changing the wording means changing bundle
		// keys, not this code.
		variableNameLabel = new FieldLabel(IAResourceBundle.getValue("Designer.Customizer.AEditVariableTable.variableName"), 2);
		nameTextField = new EditableTextField();
		setValueLabel = new FieldLabel(IAResourceBundle.getValue("Designer.Customizer.AEditVariableTable.setValueTo"), 2);
		valueTextField = new EditableTextField();
		exampleNameField = new ExampleField(IAResourceBundle.getValue("Designer.Customizer.AEditVariableTable.exUserName"));
		exampleValueField = new ExampleField(IAResourceBundle.getValue("Designer.Customizer.AEditVariableTable.exValueVariableOrLiteral"));
		passByValueBox = new CheckBox(IAResourceBundle.getValue("Designer.Customizer.AEditVariableTable.evaluateAtAssignment"));
		substituteCheckBox=new CheckBox(IAResourceBundle.getValue("Designer.Customizer.AExec.doNotSubstituteUnknownVariable"));
	}

	private void layoutComponents() {
		int y = 0;

		displaySpace.add(variableNameLabel, 0, y, 1, 1, GridBagConstraints.NONE, new Insets(10, 10, 0, 0), GridBagConstraints.WEST, 0, 0);
		displaySpace.add(nameTextField, 1, y++, GridBagConstraints.REMAINDER, 1, GridBagConstraints.HORIZONTAL, new Insets(10, 5, 0, 10), GridBagConstraints.WEST, 1, 0);

		// A top inset of -1 places the example hint right under the name field, with no gap
		// between them.
		displaySpace.add(exampleNameField, 1, y++, GridBagConstraints.REMAINDER, 1, GridBagConstraints.HORIZONTAL, new Insets(-1, 5, 0, 10), GridBagConstraints.WEST, 1, 0);
		displaySpace.add(setValueLabel, 0, y, 1, 1, GridBagConstraints.NONE, new Insets(10, 10, 0, 0), GridBagConstraints.WEST, 0, 0);
		displaySpace.add(valueTextField, 1, y++, GridBagConstraints.REMAINDER, 1, GridBagConstraints.HORIZONTAL, new Insets(10, 5, 0, 10), GridBagConstraints.WEST, 1, 0);

		displaySpace.add(exampleValueField, 1, y++, GridBagConstraints.REMAINDER, 1, GridBagConstraints.HORIZONTAL, new Insets(-1, 5, 0, 10), GridBagConstraints.WEST, 1, 0);
		// Rows run: name 0, name hint 1, value 2, value hint 3, pass-by-value 4, substitution 5,
		// spacer 6.
		displaySpace.add(passByValueBox, 0, y++, GridBagConstraints.REMAINDER, 1, GridBagConstraints.HORIZONTAL, new Insets(10, 10, 0, 0), GridBagConstraints.WEST, 1, 0);
		
		displaySpace.add(substituteCheckBox, 0, y++, GridBagConstraints.REMAINDER, 1, GridBagConstraints.HORIZONTAL, new Insets(10, 10, 0, 0), GridBagConstraints.WEST, 1, 0);
		
		// The spacer has weight 1 both ways and fills all leftover space, keeping the controls
		// packed at the top.
		displaySpace.add(new Spacer(), 0, y++, GridBagConstraints.REMAINDER, GridBagConstraints.REMAINDER, GridBagConstraints.BOTH, new Insets(10, 0, 0, 0), GridBagConstraints.WEST, 1, 1);
	}

	private void addListeners() {
		nameTextField.addTextActionListener(this);
		valueTextField.addTextActionListener(this);
		passByValueBox.addActionListener(this);
		substituteCheckBox.addActionListener(this);
	}

	public void setup() {
		action = (EditVariableTable) getModel();

		String comment = action.getName();
		// A null or blank name is shown as the NONE_YET placeholder in the hint color instead of
		// an empty field.
		if (comment == null || "".equals(comment.trim())) {
			nameTextField.setText(EditVariableTable.NONE_YET);
			nameTextField.setForeground(Colors.getHintColor());
		} else {
			nameTextField.setText(comment);
			nameTextField.setForeground(Colors.getTextColor());
		}
		// The value is cast to String, so getValue() must return a String or null here.
		valueTextField.setText((String) action.getValue());
		passByValueBox.setSelected(action.getPassByValue());
		substituteCheckBox.setSelected(action.isSubstituteUnknownVariable());
	}

	public void textActionPerformed(TextActionEvent cae) {
		Component source = (Component) cae.getSource();
		// Fetches the action lazily when a text event comes before setup().
		if (action == null) action = (EditVariableTable) getModel();

		if (source == nameTextField) {
			propertyChange((EditVariableTable) getModel(), "name", null, nameTextField.getText());
			// The name is read back from the action after the change, and the normal text color is
			// used only when that stored name is not blank.
			if (!action.getName().trim().equals("")) {
				nameTextField.setForeground(Colors.getTextColor());
			}
			updateParentView();
		} else if (source == valueTextField) {
			propertyChange((EditVariableTable) getModel(), "value", null, valueTextField.getText());
			updateParentView();
		}
	}

	public void addPropertyChangeListener(PropertyChangeListener listener) {
		if (propertyChangeSupport != null) propertyChangeSupport.addPropertyChangeListener(listener);
	}

	public void removePropertyChangeListener(PropertyChangeListener listener) {
		if (propertyChangeSupport != null) propertyChangeSupport.removePropertyChangeListener(listener);
	}

	public void propertyChange(PropertyChangeEvent pce) {
	}

	public void actionPerformed(ActionEvent ae) {
		if (ae.getSource() == passByValueBox) {
			propertyChange((EditVariableTable) getModel(), "passByValue", null, new Boolean(passByValueBox.isSelected()));
			updateParentView();
		}
		else if (ae.getSource() == substituteCheckBox) {
			// After the substitution flag is stored, setup() reloads every control from the
			// action.
			propertyChange(action, "substituteUnknownVariable", null, new Boolean(substituteCheckBox.isSelected()));					
			setup();
		}
		
	}
}
