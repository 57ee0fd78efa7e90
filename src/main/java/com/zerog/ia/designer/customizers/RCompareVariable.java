/*
 * Provides the designer panel for a rule that compares two operands using one of seven string
 * operations chosen from a drop-down. The constructor builds, lays out and wires the widgets.
 * setup() then turns the rule's operation name into a list index and loads its two operands into
 * the text fields, showing a placeholder in the error colour for a blank operand. Text commits and
 * selection changes write back to the same rule through propertyChange. The item order in
 * populateOperations, the indices in setup() and the switch in itemStateChanged form one mapping
 * between indices 0 to 6 and operation names, so all three must change together.
 */
package com.zerog.ia.designer.customizers;

import com.zerog.ia.installer.rules.CompareVariable;
import com.zerog.util.IAResourceBundle;

import java.awt.Color;
import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;

import unnamed.Colors;
import unnamed.Layouts;
import unnamed.TextActionHandler;
import unnamed.TextActionEvent;
import unnamed.OperationBox;
import unnamed.FieldLabel;
import unnamed.Filler;
import unnamed.OperandField;
import unnamed.NoteLabel;

public class RCompareVariable extends RuleDashboard implements TextActionHandler, ItemListener
{
    private OperationBox  operationBox;

    private FieldLabel  operand1Label;
    private FieldLabel  operand2Label;
    private FieldLabel  installOnlyIfLabel;
    private OperandField  operandOneField;
    private OperandField  operandTwoField;
    private NoteLabel  noteLabel;
    
    private PropertyChangeSupport propertyChangeSupport = null;
    /**
     * The rule being edited. setup() assigns it, and each handler fetches it on demand if an event
     * comes first.
     */
    private CompareVariable rule;
  
    /**
     * Placeholder for a blank operand. textActionPerformed treats a field that still holds exactly
     * this text as unedited.
     */
    private static final String noOperandText       = IAResourceBundle.getValue("Designer.Customizer.noOperandSpecified");

    public RCompareVariable(Color backgroundColor)
    {
        super(IAResourceBundle.getValue("Designer.Customizer.RCompareVariable.compareIAvariables"));

        // createComponents must run first, because layoutComponents and addListeners use the
        // fields it assigns.
        createComponents();
        layoutComponents();
        addListeners();

        Layouts.applyStyle(displaySpace);
    }
    
    public RCompareVariable()
    {
        this(null);
    }

    private void createComponents()
    {
      operationBox = new OperationBox();
        // The list is filled at construction, so the indices that setup() selects already exist.
        populateOperations();

        operand1Label = new FieldLabel(IAResourceBundle.getValue("Designer.Customizer.RCompareVariable.operand1"));
        operand2Label = new FieldLabel(IAResourceBundle.getValue("Designer.Customizer.RCompareVariable.operand2"));
       
       operandOneField = new OperandField();
       operandTwoField = new OperandField();
       installOnlyIfLabel = new FieldLabel(IAResourceBundle.getValue("Designer.Customizer.installOnlyIf"));
       noteLabel = new NoteLabel(IAResourceBundle.getValue("Designer.Customizer.noteOperandMayBeVariable"));
    }

    private void layoutComponents()
    {
        // Outer padding for the heading, the note and the note's bottom margin.
        int pad = 10;

        // The grid matches the regular-expression panel: labels on row 1, the first operand,
        // operation box and second operand on row 2, the note on row 3, and a filler on row 4 that
        // absorbs spare space. Both operand fields share extra width through weight 1.0.
        displaySpace.add(
                         installOnlyIfLabel, 0, 0, 1, 1,
                         GridBagConstraints.NONE, new Insets(3, pad, 0, pad), GridBagConstraints.WEST, 0.0, 0.0
                         );

        displaySpace.add(
                         operand1Label, 0, 1, 1, 1,
                         GridBagConstraints.NONE, new Insets(7, 10, 0, 0), GridBagConstraints.WEST, 0.0, 0.0
                         );

        displaySpace.add(
                         operand2Label, 2, 1, 1, 1,
                         GridBagConstraints.NONE, new Insets(7, 5, 0, 10), GridBagConstraints.WEST, 0.0, 0.0
                         );

        displaySpace.add(
                         operandOneField, 0, 2, 1, 1,
                         GridBagConstraints.HORIZONTAL, new Insets(1, 10, 0, 0), GridBagConstraints.CENTER, 1.0, 0.0
                         );

        displaySpace.add(
                         operationBox, 1, 2, 1, 1,
                         GridBagConstraints.NONE, new Insets(1, 5, 0, 0), GridBagConstraints.CENTER, 0.0, 0.0
                         );
        
        displaySpace.add(
                         operandTwoField, 2, 2, 1, 1,
                         GridBagConstraints.HORIZONTAL, new Insets(1, 5, 0, 10), GridBagConstraints.CENTER, 1.0, 0.0
                         );

        displaySpace.add(
                         noteLabel, 0, 3, 0, 1,
                         GridBagConstraints.HORIZONTAL, new Insets(2, pad, pad, pad), GridBagConstraints.CENTER, 1.0, 0.0
                         );

        displaySpace.add(
                         new Filler(), 0, 4, 0, 0,
                         GridBagConstraints.BOTH, new Insets(0,0,0,0), GridBagConstraints.NORTHWEST, 1.0, 1.0
                         );
    }

    private void addListeners()
    {
      operationBox.addItemListener(this);

        operandOneField.addTextActionListener(this);
        operandTwoField.addTextActionListener(this);

    }

      /**
       * The insertion order fixes each index: 0 does not contain, 1 does not equal, 2 contains, 3
       * equals, 4 begins with, 5 ends with, 6 equals ignore case.
       */
      private void populateOperations()
    {
      operationBox.addItem(IAResourceBundle.getValue("Designer.Customizer.RCompareVariable.doesNotContain"));
      operationBox.addItem(IAResourceBundle.getValue("Designer.Customizer.RCompareVariable.doesNotEqual"));
      operationBox.addItem(IAResourceBundle.getValue("Designer.Customizer.RCompareVariable.contains"));
      operationBox.addItem(IAResourceBundle.getValue("Designer.Customizer.RCompareVariable.equals"));
      operationBox.addItem(IAResourceBundle.getValue("Designer.Customizer.RCompareVariable.beginsWith"));
      operationBox.addItem(IAResourceBundle.getValue("Designer.Customizer.RCompareVariable.endsWith"));
          operationBox.addItem(IAResourceBundle.getValue("Designer.Customizer.RCompareVariable.equalsIgnoreCase"));
   }

 @Override
 public void setup()
 {
    // The cast throws a ClassCastException if the dashboard holds another rule type.
    rule = (CompareVariable) getRule();

    // getOperation() must not be null, since each test calls a method on it. The names are
    // compared ignoring case, so a stored "Begins With" still selects index 4.
    if (rule.getOperation().equalsIgnoreCase("does not contain"))
    {
      operationBox.setSelectedIndex(0);
    }
    else if (rule.getOperation().equalsIgnoreCase("does not equal"))
    {
      operationBox.setSelectedIndex(1) ;
    }
    else if (rule.getOperation().equalsIgnoreCase("contains"))
    {
      operationBox.setSelectedIndex(2) ;
    }
    else if (rule.getOperation().equalsIgnoreCase("equals"))
    {
      operationBox.setSelectedIndex(3);
    }
    else if (rule.getOperation().equalsIgnoreCase("begins with"))
    {
      operationBox.setSelectedIndex(4) ;
    }
    else if (rule.getOperation().equalsIgnoreCase("ends with"))
    {
      operationBox.setSelectedIndex(5);
    }
  else if (rule.getOperation().equalsIgnoreCase("equals ignore case"))
    {
      operationBox.setSelectedIndex(6);
    }
      else
      {
       // An unrecognised name is shown as index 5, ends with, which is the same value the default
       // branch of itemStateChanged stores.
       operationBox.setSelectedIndex(5);
      }

        String operand1 = rule.getOperandOne();

     // A value of only spaces counts as blank: "  " trims to "", so the placeholder is shown in
     // the error colour.
     if (operand1 != null && ! operand1.trim().equals("") )
        {
         operandOneField.setText(operand1);
         operandOneField.setForeground(Colors.validText());
        }
     else
        {
       operandOneField.setText(noOperandText);
         operandOneField.setForeground(Colors.errorText());
        }
        
        // The second operand follows the same blank rule as the first.
        String operand2 = rule.getOperandTwo();
        
     if (operand2 != null && ! operand2.trim().equals("") )
        {
         operandTwoField.setText(operand2);
         operandTwoField.setForeground(Colors.validText());
        }
     else
        {
         operandTwoField.setText(noOperandText);
         operandTwoField.setForeground(Colors.errorText());
        }

        }
    
    public void textActionPerformed(TextActionEvent evt)
    {
        Component comp = (Component) evt.getSource();

        if (rule == null)
        {
            rule = (CompareVariable) getRule();
        }

        // If the text still equals the placeholder, nothing is stored and the colour stays as it
        // was, so confirming a field that was shown blank leaves it in the error colour.
        if (comp == operandOneField)
        {
            // Any committed text other than the placeholder counts as valid, including an empty string.
            if (!noOperandText.equals(operandOneField.getText()))
            {
                propertyChange(rule, "operandOne", null, operandOneField.getText());
                operandOneField.setForeground(Colors.validText());
            }
        }
        else if (comp == operandTwoField)
        {
            // The second field applies the same placeholder check before anything is saved.
            if (!noOperandText.equals(operandTwoField.getText()))
            {
                propertyChange(rule, "operandTwo", null, operandTwoField.getText());
                operandTwoField.setForeground(Colors.validText());
            }
        }
    }

     /**
      * Turns the selected index back into the operation name that the rule stores and that setup()
      * recognises.
      */
     public void itemStateChanged(ItemEvent evt)
    {
        Component comp = (Component) evt.getSource();
        
        if (rule == null)
        {
            rule = (CompareVariable) getRule();
        }
        
      if (comp == operationBox)
      {
         String operation;
            // For example, index 3 stores "equals". Any index outside 0 to 6 falls to the default
            // and stores "ends with".
            switch (operationBox.getSelectedIndex())
            {
            case 0:
                operation = "does not contain";
               break;
            case 1:
               operation = "does not equal";
               break;
            case 2:
               operation = "contains";
               break;
            case 3:
               operation = "equals";
               break;
            case 4:
               operation = "begins with";
               break;
            case 5:
               operation = "ends with";
               break;
            case 6:
               operation = "equals ignore case";
               break;
               default:
                  operation = "ends with";
            }

            // Each selection event from the box writes an operation, even one equal to the rule's
            // current value.
            propertyChange(rule, "operation", null, operation);    
        }
    }

    
    @Override
    public void addPropertyChangeListener(PropertyChangeListener listener)
    {
        // Registration is forwarded only while propertyChangeSupport is non-null; otherwise the
        // call does nothing.
        if (propertyChangeSupport != null)
        {
            propertyChangeSupport.addPropertyChangeListener(listener);
        }
    }

    @Override
    public void removePropertyChangeListener(PropertyChangeListener listener)
    {
        // Removal is forwarded under the same non-null condition as registration.
        if (propertyChangeSupport != null)
        {
            propertyChangeSupport.removePropertyChangeListener(listener);
        }
    }
}
