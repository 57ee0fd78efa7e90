/*
 * Builds the designer panel that edits a rule comparing two operands numerically with one of six
 * operators. The constructor creates the widgets, places them on the grid of displaySpace,
 * registers this object as their listener, and then styles the result. setup() reads the rule
 * object into the operator choice and both operand fields. User edits flow back through
 * propertyChange under the names "operandOne", "operandTwo" and "operation". The operator is
 * mapped by list index in both directions, so the order in populateOperations must match the
 * strings used in setup and itemStateChanged.
 */
package com.zerog.ia.designer.customizers;

import com.zerog.ia.installer.rules.CompareVariableNumerically;
import com.zerog.util.IAResourceBundle;

import java.awt.Color;
import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;

import unnamed.ThemeColors;
import unnamed.ComponentStyler;
import unnamed.TextActionListener;
import unnamed.TextActionEvent;
import unnamed.ChoiceBox;
import unnamed.FillerPanel;
import unnamed.TextLabel;
import unnamed.InputField;
import unnamed.NoteLabel;

public class RCompareVariableNumerically extends RuleDashboard implements TextActionListener, ItemListener {
	
	private ChoiceBox  operationBox;
	private TextLabel operandOneLabel;
	private TextLabel operandTwoLabel;
	private TextLabel installOnlyIfLabel;
	private InputField operandOneField;
	private InputField operandTwoField;
	private NoteLabel noteLabel;
	private PropertyChangeSupport changeSupport = null;
	
	private CompareVariableNumerically rule;
	/**
	 * Hint text shown in an operand field whose rule value is blank; it is looked up once, when
	 * the class is initialized.
	 */
	private static final String noOperandText = IAResourceBundle.getValue("Designer.Customizer.noOperandSpecified");
	
	/**
	 * The order matters: initComponents must create the fields before layoutComponents and
	 * addListeners use them, and styling runs last so it reaches every component already added to
	 * displaySpace.
	 */
	public RCompareVariableNumerically(Color bgColor) {
		super(IAResourceBundle.getValue("Designer.Customizer.RCompareVariable.compareIAvariablesNumerically"));
		initComponents();
		layoutComponents();
		addListeners();
		ComponentStyler.applyStyle(displaySpace);
	}
	
	public RCompareVariableNumerically() {
		this(null);
	}

	private void initComponents() {
		operationBox = new ChoiceBox();
		// Must follow the creation of operationBox, since it fills that box.
		populateOperations();
		operandOneLabel = new TextLabel(IAResourceBundle.getValue("Designer.Customizer.RCompareVariable.operand1"));
		operandTwoLabel = new TextLabel(IAResourceBundle.getValue("Designer.Customizer.RCompareVariable.operand2"));
		operandOneField = new InputField();
		operandTwoField = new InputField();
		installOnlyIfLabel = new TextLabel(IAResourceBundle.getValue("Designer.Customizer.installOnlyIf"));
		noteLabel = new NoteLabel(IAResourceBundle.getValue("Designer.Customizer.noteOperandMayBeVariable"));
	}
	
	/**
	 * Grid layout: row 0 holds the heading, row 1 the two operand labels in columns 0 and 2, row 2
	 * the first operand field, operator box and second operand field in columns 0 to 2, row 3 the
	 * note across the row, and row 4 a filler.
	 */
	private void layoutComponents() {
		
		int y=0;
		int y_delta = 1;
		int x=0;
		displaySpace.add (
			installOnlyIfLabel,
			x,y,
			y_delta,1,
			GridBagConstraints.NONE,
			new Insets (
				3, 10, 0,10),
			GridBagConstraints.WEST,
			0.0,
			0.0);

		y++;	
		displaySpace.add (
			operandOneLabel,
			x,y,
			y_delta,1,
			GridBagConstraints.NONE,
			new Insets (
				7, 10, 0,0),
			GridBagConstraints.WEST,
			0.0,
			0.0);
		
		displaySpace.add (
			operandTwoLabel,
			x+2, y,
			y_delta,1,
			GridBagConstraints.NONE,
			new Insets (
				7, 5, 0,10),
			GridBagConstraints.WEST,
			0.0,
			0.0);
		
		y++;
		
		// Both operand fields have weightx 1.0, so they share any extra width equally while the
		// operator box keeps its preferred size.
		displaySpace.add (
			operandOneField,
			x,y,
			y_delta,1,
			GridBagConstraints.HORIZONTAL,
			new Insets (
				1, 10, 0,0),
			GridBagConstraints.CENTER,
			1.0,
			0.0);
			
		displaySpace.add (
			operationBox,
			x+1,y,
			y_delta,1,
			GridBagConstraints.NONE,
			new Insets (
				1, 5, 0,0),
			GridBagConstraints.CENTER,
			0.0,
			0.0);
			
		displaySpace.add (
			operandTwoField,
			x+2,y,
			y_delta,1,
			GridBagConstraints.HORIZONTAL,
			new Insets (
				1, 5, 0,10),
			GridBagConstraints.CENTER,
			1.0,
			0.0);
		
		y++;
		displaySpace.add (
			noteLabel,
			x,y,
			GridBagConstraints.REMAINDER,1,
			GridBagConstraints.HORIZONTAL,
			new Insets (
				2, 10, 10,10),
			GridBagConstraints.CENTER,
			1.0,
			0.0);
		

		y++;
		// A width and height of 0 equal GridBagConstraints.REMAINDER, and weights of 1.0 in both
		// directions let the filler absorb all spare space, which keeps the real controls packed
		// at the top left.
		displaySpace.add (
			new FillerPanel(),
			x,y,
			0,0,
			GridBagConstraints.BOTH,
			new Insets (
				0, 0, 0,0),
			GridBagConstraints.NORTHWEST,
			1.0,
			1.0);
	}
	
	private void addListeners() {
		operationBox.addItemListener(this);
		operandOneField.addTextActionListener(this);
		operandTwoField.addTextActionListener(this);
	}

	/**
	 * The index order is fixed at 0 equal, 1 not equal, 2 less than, 3 less than or equals, 4
	 * greater than, 5 greater than or equals; setup and itemStateChanged translate through these
	 * positions.
	 */
	private void populateOperations() {
		operationBox.addItem(IAResourceBundle.getValue("Designer.Customizer.RCompareVariableNumerically.equal"));
		operationBox.addItem(IAResourceBundle.getValue("Designer.Customizer.RCompareVariableNumerically.notEqual"));
		operationBox.addItem(IAResourceBundle.getValue("Designer.Customizer.RCompareVariableNumerically.lessThan"));
		operationBox.addItem(IAResourceBundle.getValue("Designer.Customizer.RCompareVariableNumerically.lessThanOrEquals"));
		operationBox.addItem(IAResourceBundle.getValue("Designer.Customizer.RCompareVariableNumerically.greaterThan"));
		operationBox.addItem(IAResourceBundle.getValue("Designer.Customizer.RCompareVariableNumerically.greaterThanOrEquals"));												
	}
	
	@Override
	public void setup() {
		// Caches the rule; the listener methods fetch it themselves if they run before setup.
		rule = (CompareVariableNumerically)getRuleObject();
		
		// The match ignores case, and any other operation string, such as "between", falls through
		// to index 5, greater than or equals.
		if(rule.getOperation().equalsIgnoreCase("equal to"))
			operationBox.setSelectedIndex(0);
		else if(rule.getOperation().equalsIgnoreCase("not equal to"))
			operationBox.setSelectedIndex(1);
		else if(rule.getOperation().equalsIgnoreCase("less than"))
			operationBox.setSelectedIndex(2);
		else if(rule.getOperation().equalsIgnoreCase("less than or equals"))
			operationBox.setSelectedIndex(3);
		else if(rule.getOperation().equalsIgnoreCase("greater than"))
			operationBox.setSelectedIndex(4);
		else if(rule.getOperation().equalsIgnoreCase("greater than or equals"))
			operationBox.setSelectedIndex(5);
		else
			operationBox.setSelectedIndex(5);
		
		// A null, empty or whitespace-only operand, such as "  ", shows the hint text in the hint
		// color; any other value is shown as is in the normal text color.
		String operandOne = rule.getOperandOne();
		if (operandOne != null && !operandOne.trim().equals("")) {
			operandOneField.setText(operandOne);
			operandOneField.setForeground(ThemeColors.getTextColor());
		} else {
			operandOneField.setText(noOperandText);
			operandOneField.setForeground(ThemeColors.getHintColor());
		}
		
		String operandTwo = rule.getOperandTwo();
		if (operandTwo != null && !operandTwo.trim().equals("")) {
			operandTwoField.setText(operandTwo);
			operandTwoField.setForeground(ThemeColors.getTextColor());
		} else {
			operandTwoField.setText(noOperandText);
			operandTwoField.setForeground(ThemeColors.getHintColor());
		}	
	}
	
	/**
	 * Sends the field's current text to the rule with a null old value, then switches the field to
	 * the normal text color because typed content replaces the hint.
	 */
	public void textActionPerformed(TextActionEvent e) {
		Component c = (Component)e.getSource();
		if (rule == null)
			rule = (CompareVariableNumerically)getRuleObject();
		
		if (c == operandOneField) {
			propertyChange(rule, "operandOne", null, operandOneField.getText() );
			operandOneField.setForeground(ThemeColors.getTextColor());
		} else if (c == operandTwoField) {
			propertyChange(rule, "operandTwo", null, operandTwoField.getText() );
			operandTwoField.setForeground(ThemeColors.getTextColor());
		}
	}
	
    public void itemStateChanged(ItemEvent event) {
		Component c = (Component)event.getSource();
		if (rule == null)
			rule = (CompareVariableNumerically)getRuleObject();
		
		if (c == operationBox) {
			String change = null;
			// Turns the selected index back into the rule's operation string; any index outside 0
			// to 5, such as -1 when nothing is selected, is stored as "greater than or equals".
			switch(operationBox.getSelectedIndex()){
				case 0:
					change = "equal to";
					break;
				case 1:
					change = "not equal to";
					break;
				case 2:
					change = "less than";
					break;
				case 3:
					change = "less than or equals";
					break;
				case 4:
					change = "greater than";
					break;
				case 5:
					change = "greater than or equals";
					break;
				default:
					change = "greater than or equals";
					break;
			}
			propertyChange(rule, "operation", null, change);
		}
    }
	
	/**
	 * Registration goes to changeSupport only when it is non-null; otherwise the listener is
	 * ignored, and removal follows the same rule.
	 */
	@Override
	public void addPropertyChangeListener(PropertyChangeListener l) {
		if (changeSupport != null)
			changeSupport.addPropertyChangeListener(l);
	}
	
	@Override
	public void removePropertyChangeListener(PropertyChangeListener l) {
		if (changeSupport != null)
			changeSupport.removePropertyChangeListener(l);
	}

}
