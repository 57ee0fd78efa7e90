/*
 * Provides the designer panel for a rule that tests an operand against a regular expression, with
 * a choice between matching and not matching. The constructor builds, lays out and wires the
 * widgets in that order. setup() copies the rule's first operand, second operand and positive flag
 * into the widgets, and shows placeholder text in the error colour for a blank operand. After
 * that, each committed text edit or selection change is written back to the same rule through
 * propertyChange. The expression field is recoloured by a compile check each time it is loaded or
 * committed.
 */
package com.zerog.ia.designer.customizers;

import com.zerog.ia.installer.rules.CompareRegExpression;
import com.zerog.util.IAResourceBundle;

import java.awt.Color;
import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.Vector;

import org.apache.regexp.RE;
import org.apache.regexp.RESyntaxException;

import unnamed.Colors;
import unnamed.Layouts;
import unnamed.TextActionHandler;
import unnamed.TextActionEvent;
import unnamed.OperationBox;
import unnamed.FieldLabel;
import unnamed.Filler;
import unnamed.OperandField;
import unnamed.NoteLabel;

public class RCompareRegExpression extends RuleDashboard implements TextActionHandler, ItemListener
{
    private OperationBox  operationBox;

    private FieldLabel  operandLabel;
    private FieldLabel  regExpressionLabel;
    private FieldLabel  installOnlyIfLabel;
    private OperandField  operandOneField;
    private OperandField  regExpressionField;
    private NoteLabel  noteLabel;
    
    private PropertyChangeSupport propertyChangeSupport = null;
    /**
     * The rule being edited. setup() assigns it, and each event handler fetches it on demand if an
     * event arrives first.
     */
    private CompareRegExpression rule;
  
    /**
     * These are the two items of operationBox. itemStateChanged compares the selected item with
     * matchesText to derive the positive flag, so these exact strings must be the ones added in
     * createComponents.
     */
    private static final String matchesText       = IAResourceBundle.getValue("Designer.Customizer.RCompareRegExpression.matches");
    private static final String doesNotMatchText  = IAResourceBundle.getValue("Designer.Customizer.RCompareRegExpression.doesNotMatch");
    /**
     * Placeholder texts that setup() writes into a blank field in the error colour.
     */
    private static final String noOperandText       = IAResourceBundle.getValue("Designer.Customizer.noOperandSpecified");
    private static final String noRegExpressionText = IAResourceBundle.getValue("Designer.Customizer.RCompareRegExpression.noRegExpressionSpecified");

    public RCompareRegExpression(Color backgroundColor)
    {
        super(IAResourceBundle.getValue("Designer.Customizer.RCompareRegExpression.matchRegExpression"));

        // The order matters: layoutComponents and addListeners use the fields that
        // createComponents assigns, so running either of them first would throw a
        // NullPointerException.
        createComponents();
        layoutComponents();
        addListeners();

        Layouts.applyStyle(displaySpace);
    }
    
    public RCompareRegExpression()
    {
        this(null);
    }

    private void createComponents()
    {
        operandLabel = new FieldLabel(IAResourceBundle.getValue("Designer.Customizer.RCompareRegExpression.operand"));
        regExpressionLabel = new FieldLabel(IAResourceBundle.getValue("Designer.Customizer.RCompareRegExpression.regExpression"));
       
       // Index 0 holds the matching choice and index 1 the negated one.
       Vector vec = new Vector();
       vec.addElement(matchesText);
       vec.addElement(doesNotMatchText);

       operationBox = new OperationBox(vec);

       operandOneField = new OperandField();
       regExpressionField = new OperandField();
       installOnlyIfLabel = new FieldLabel(IAResourceBundle.getValue("Designer.Customizer.installOnlyIf"));
       noteLabel = new NoteLabel(IAResourceBundle.getValue("Designer.Customizer.noteOperandMayBeVariable"));
    }

    private void layoutComponents()
    {
        // Outer padding used for the heading, the note and the note's bottom margin.
        int pad = 10;

        // Builds a three-column grid: labels on row 1; the operand field, operation box and
        // expression field on row 2; the note on row 3; and a filler on row 4 that takes the spare
        // space so the rows stay at the top. The two fields carry horizontal weight 1.0, so they
        // share extra width while the box keeps its own size.
        displaySpace.add(
                         installOnlyIfLabel, 0, 0, 1, 1,
                         GridBagConstraints.NONE, new Insets(3, pad, 0, pad), GridBagConstraints.WEST, 0.0, 0.0
                         );

        displaySpace.add(
                         operandLabel, 0, 1, 1, 1,
                         GridBagConstraints.NONE, new Insets(7, 10, 0, 0), GridBagConstraints.WEST, 0.0, 0.0
                         );

        displaySpace.add(
                         regExpressionLabel, 2, 1, 1, 1,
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
                         regExpressionField, 2, 2, 1, 1,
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
        operandOneField.addTextActionListener(this);
        regExpressionField.addTextActionListener(this);
        operationBox.addItemListener(this);
    }

    @Override
    public void setup()
    {
        // The cast throws a ClassCastException if the dashboard holds any other rule type.
        rule = (CompareRegExpression) getRule();

        String operand1 = rule.getOperandOne();

     // A value of only spaces counts as blank: for "  ", trim() yields "", so the placeholder is
     // shown in the error colour.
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
        
        String regExp = rule.getOperandTwo();
        
     if (regExp != null && ! regExp.trim().equals("") )
        {
         regExpressionField.setText(regExp);
         // The colour comes from compiling the text rather than from validText, so a saved
         // expression that does not compile shows red as soon as the panel loads.
         validateRegExpression(regExpressionField.getText());
        }
     else
        {
         regExpressionField.setText(noRegExpressionText);
         regExpressionField.setForeground(Colors.errorText());
        }

        
         if (rule.getPositive() == true )
         {
         operationBox.selectItem(matchesText);
         }
         else
         {
         operationBox.selectItem(doesNotMatchText);
      }
    }
    
    /**
     * Handles commits from both text fields. The operand is saved and set to the valid colour with
     * no check, while the expression is saved before it is compiled, so text that fails to compile
     * is still stored and only its colour changes.
     */
    public void textActionPerformed(TextActionEvent evt)
    {
        Component comp = (Component) evt.getSource();

        // An event can arrive before setup() has run, so the rule is looked up here too.
        if (rule == null)
        {
            rule = (CompareRegExpression) getRule();
        }

        if (comp == operandOneField)
        {
            propertyChange(rule, "operandOne", null, operandOneField.getText());
            operandOneField.setForeground(Colors.validText());
        }
        else if (comp == regExpressionField)
        {
           propertyChange(rule, "operandTwo", null, regExpressionField.getText());
           validateRegExpression(regExpressionField.getText());
        }
    }
    
    /**
     * Only colours the field and never rejects or alters the text. An expression that compiles
     * resets to the panel's foreground, while text such as "[a-z" with an unclosed class raises
     * RESyntaxException and turns red.
     */
    private void validateRegExpression(String regExp)
    {
       try
     {
        // compiling the expression checks its syntax
        new RE(regExp);
        regExpressionField.setForeground(getForeground());
     }
     catch (RESyntaxException exception)
     {
        regExpressionField.setForeground(Color.red);
     }
    }
    
    public void itemStateChanged(ItemEvent evt)
    {
        Component comp = (Component) evt.getSource();
        
        if (rule == null)
        {
            rule = (CompareRegExpression) getRule();
        }
        
        if (comp == operationBox)
        {
           // Any other selection, which can only be doesNotMatchText, stores positive as false.
           if ( ((String)operationBox.getSelectedItem()).equals(matchesText) == true )
         {
          propertyChange(rule, "positive", null, new Boolean(true));
         }
         else
         {
             propertyChange(rule, "positive", null, new Boolean(false));
         }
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
