/*
 * Designer panel for the install IFS action, built on the shared chooser base. Its layout places
 * only the step title, instructions text with its hint, and prompt rows, so the other base widgets
 * are created and receive listeners but are never shown. setup, updateTabStates and
 * createComponents defer to the base class, and actionPerformed loads the action before it
 * delegates.
 */
package com.zerog.ia.designer.iseries;

import com.zerog.ia.installer.iseries.InstallIFSAction;
import com.zerog.util.IAResourceBundle;

import java.awt.Component;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public class AInstallIFSAction extends AAbstractIFSChooser implements ActionListener
{
    public String titleText;
    public String promptText;
    public String instructionsText;
    
    /**
     * The three text fields are assigned only after the base constructor has already built and
     * laid out the panel.
     */
    public AInstallIFSAction() {
        super(InstallIFSAction.DESCRIPTION);
        this.titleText = IAResourceBundle.getValue("Designer.Customizer.title");
        this.promptText = IAResourceBundle.getValue("Designer.Customizer.prompt");
        this.instructionsText = IAResourceBundle.getValue("Designer.Customizer.instructions");
    }
    
    @Override
    public void createComponents() {
        super.createComponents();
        IAResourceBundle.getValue("Designer.Customizer.platforms");
    }
    
    /**
     * n counts grid rows and is advanced only after the editor in column 1, so each label shares a
     * row with its editor: title and step title on row 0, instructions and text area on row 1,
     * hint on row 2, prompt on row 3.
     */
    @Override
    public void layoutTabs() {
        int n = 0;
        this.displaySpace.add(super.titleLabel, 0, n, 1, 1, 0, new Insets(10, 10, 0, 0), 17, 0.0, 0.0);
        this.displaySpace.add(this.stepTitleField, 1, n++, 0, 1, 2, new Insets(10, 5, 0, 10), 17, 1.0, 0.0);
        this.displaySpace.add(super.instructionsLabel, 0, n, 1, 1, 0, new Insets(2, 10, 0, 0), 18, 0.0, 0.0);
        this.displaySpace.add(this.additionalTextArea, 1, n++, 0, 1, 1, new Insets(2, 5, 0, 10), 17, 1.0, 1.0);
        // The hint sits alone in column 1 under the text area, and its negative top inset draws it
        // one pixel closer.
        this.displaySpace.add(this.hintLabel, 1, n++, 0, 1, 2, new Insets(-1, 5, 0, 10), 17, 1.0, 0.0);
        this.displaySpace.add(super.promptLabel, 0, n, 1, 1, 0, new Insets(2, 10, 0, 0), 17, 0.0, 0.0);
        this.displaySpace.add(this.promptField, 1, n++, 0, 1, 2, new Insets(2, 5, 0, 10), 17, 1.0, 0.0);
    }
    
    @Override
    public void setup() {
        super.setup();
    }
    
    @Override
    public void updateTabStates() {
        super.updateTabStates();
    }
    
    /**
     * Loads the action as InstallIFSAction before delegating, so the base handler finds action
     * already set and skips its own lookup.
     */
    @Override
    public void actionPerformed(final ActionEvent actionEvent) {
        final Component component = (Component)actionEvent.getSource();
        if (this.action == null) {
            this.action = (InstallIFSAction)this.getAction();
        }
        super.actionPerformed(actionEvent);
    }
}
