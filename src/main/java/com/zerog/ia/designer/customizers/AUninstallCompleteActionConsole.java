/*
 * Extends the console message customizer with two more text areas, one for an incomplete uninstall
 * message and one for a skipped one, and relabels the inherited label to ask for the complete
 * message. Each override runs the inherited step first and then handles the new areas. The areas
 * are created, laid out below the inherited rows, wired to this panel as text listener and filled
 * from the customized action in setup, after which each edit is written back as a property change.
 */
package com.zerog.ia.designer.customizers;

import com.zerog.ia.installer.actions.UninstallCompleteActionConsole;
import com.zerog.util.IAResourceBundle;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.Insets;

import unnamed.DesignerLabel;
import unnamed.DesignerTextArea;
import unnamed.TextActionEvent;

/**A customizer panel for an UninstallCompleteActionConsole*/
public class AUninstallCompleteActionConsole extends ADisplayMessageConsole {
    
    /**
     * Set in setup from the customized object; the text handler writes each edit into it.
     */
    private UninstallCompleteActionConsole action;
    
    /*For incomplete case*/
    private DesignerLabel incompleteMessageLabel;
    public DesignerTextArea incompleteMessageArea;
    
    /*For skipped case*/
    private DesignerLabel skippedMessageLabel;
    public DesignerTextArea skippedMessageArea;

    public AUninstallCompleteActionConsole(String desc) {
        super(desc); 
    }
    
    public AUninstallCompleteActionConsole() {
      // Uses the action class's description as the panel description.
      this((com.zerog.ia.installer.actions.UninstallCompleteActionConsole.DESCRIPTION));
    }

    /**
     * Marks this customizer as belonging to the uninstall side.
     */
    public boolean isUninstallationCustomizer() {
        return true;
    }
    
    @Override
    public void createComponents() {
        // Runs first so the inherited installTypeLabel exists before it is relabeled below.
        super.createComponents();
        incompleteMessageLabel = new DesignerLabel(IAResourceBundle.getValue("Designer.Customizer.AUninstallCompleteActionConsole.enterIncompleteMessage"));
        incompleteMessageArea = new DesignerTextArea("", 2, 40); 
        skippedMessageLabel = new DesignerLabel(IAResourceBundle.getValue("Designer.Customizer.AUninstallCompleteActionConsole.enterSkippedMessage"));
        skippedMessageArea = new DesignerTextArea("", 2, 40); 
        super.installTypeLabel.setText(IAResourceBundle.getValue("Designer.Customizer.AUninstallCompleteActionConsole.enterCompleteMessage"));
    }

    @Override
    public int layoutComponents() {
       // Rows continue after the last row the superclass used; if it returns 5, the four new
       // components go in rows 6 to 9 and 9 is returned.
       int displayRow = super.layoutComponents();
       displayRow++;
       displaySpace.add(incompleteMessageLabel, 0, displayRow, GridBagConstraints.REMAINDER, 1, GridBagConstraints.BOTH, new Insets(0,10,0,10),
           GridBagConstraints.WEST, 1.0, 0.0);
       displayRow++;
       displaySpace.add(incompleteMessageArea, 0, displayRow, GridBagConstraints.REMAINDER, 1, GridBagConstraints.BOTH, new Insets(0,10,10,10),
           GridBagConstraints.WEST, 1.0, 1.0);
       displayRow++;
       displaySpace.add(skippedMessageLabel, 0, displayRow, GridBagConstraints.REMAINDER, 1, GridBagConstraints.BOTH, new Insets(0,10,0,10),
           GridBagConstraints.WEST, 1.0, 0.0);
       displayRow++;
       // The last area spans the remaining rows and, like the incomplete area, has vertical weight
       // 1.0, so the two areas absorb extra height while the labels keep theirs.
       displaySpace.add(skippedMessageArea, 0, displayRow, GridBagConstraints.REMAINDER, GridBagConstraints.REMAINDER, GridBagConstraints.BOTH, new Insets(0,10,10,10),
           GridBagConstraints.WEST, 1.0, 1.0);
           
        return displayRow;
    }
    
    @Override
    public void addListeners() {
        super.addListeners();
        incompleteMessageArea.addTextActionListener(this);
        skippedMessageArea.addTextActionListener(this);
    }
    
    @Override
    public void setup() {
        super.setup();
        // The cast throws ClassCastException if the customized object is of another type.
        action = (UninstallCompleteActionConsole)getCustomizedObject();
        incompleteMessageArea.setText(action.getIncompleteMessage());
        skippedMessageArea.setText(action.getSkippedMessage());
    }

    @Override
    public void textActionPerformed(TextActionEvent e) {
        // Inherited fields are handled first; an event from either new area then sets the matching
        // property, passing null as the old value.
        super.textActionPerformed(e);
        Component source = (Component) e.getSource();
        if (source == incompleteMessageArea) {
           propertyChange(action, "incompleteMessage", null,  
                    incompleteMessageArea.getText());
        } else if (source == skippedMessageArea)
           propertyChange(action, "skippedMessage", null,  
                    skippedMessageArea.getText());
    }
}
