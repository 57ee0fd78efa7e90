/*
 * Customizer for an important-note action built on the license-agreement customizer: createUI
 * relabels the source label and the force-scroll box, and setup selects the disagree radio before
 * running the parent's indirectSetup and createComponents.
 */
package com.zerog.ia.designer.customizers;

import com.zerog.ia.installer.actions.ImportantNoteAction;
import com.zerog.util.IAResourceBundle;

import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

public class AImportantNoteAction extends ALicenseAgrAction implements ActionListener, ItemListener {

    public AImportantNoteAction() {
        super(ImportantNoteAction.DESCRIPTION);
    }

    @Override
    public void createUI() {
        super.createUI();
        sourceTypeLabel.setText(IAResourceBundle.getValue("Designer.Customizer.AImportantNoteAction.textSourceFile"));
        forceScrollBox.setText(IAResourceBundle.getValue("Designer.Customizer.AImportantNoteAction.forceScroll"));
    }

    @Override
    public void setup() {
        // Selected first, so the parent's setup steps run with disagree already chosen.
        disagreeRadio.setSelected(true);
        super.indirectSetup();
        createComponents();
    }
    
    public void itemStateChanged(ItemEvent e) {
    
    }

}
