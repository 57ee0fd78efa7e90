/*
 * Edits a FileChk rule's single flag, trueIfFileExistsOnTarget, through two grouped radio buttons.
 * The constructor lays out a label, both radios and a filler in displaySpace, then listens to both
 * radios. setup() copies the flag from the rule into the radios, and each radio click writes the
 * flag back through propertyChange. `rule`, inherited from RuleDashboard, must be set before
 * setup() runs or a radio is clicked.
 */
package com.zerog.ia.designer.customizers;

import com.zerog.ia.installer.rules.FileChk;
import com.zerog.ia.installer.util.ClassInfoManager;
import com.zerog.util.IAResourceBundle;

import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.ButtonGroup;

import unnamed.MirebexLayoutUtil;
import unnamed.MirebexRadioButton;
import unnamed.MirebexFiller;
import unnamed.MirebexLabel;

public class RFileChk extends RuleDashboard implements ActionListener {

    public RFileChk() {
        super(ClassInfoManager.getClassInfo(FileChk.class));
        // The group makes the two radios mutually exclusive, so actionPerformed can derive the
        // flag from alreadyExistsRadio alone.
        optionGroup.add(alreadyExistsRadio);
        optionGroup.add(notAlreadyExistsRadio);
        int i = 0;
        displaySpace.add(new MirebexLabel(IAResourceBundle.getValue("Designer.Customizer.RFileChk.installFileFolderOnlyIf")), 0, i, 0, 1, 2, new Insets(5, 10, 0, 10), 17, 1.0D, 0.0D);
        i++;
        displaySpace.add(notAlreadyExistsRadio, 0, i, 0, 1, 2, new Insets(5, 30, 0, 10), 17, 1.0D, 0.0D);
        i++;
        displaySpace.add(alreadyExistsRadio, 0, i, 0, 1, 2, new Insets(3, 30, 0, 10), 17, 1.0D, 0.0D);
        i++;
        displaySpace.add(new MirebexFiller(), 0, i, 0, 0, 1, new Insets(10, 0, 0, 0), 17, 1.0D, 1.0D);

        alreadyExistsRadio.addActionListener(this);
        notAlreadyExistsRadio.addActionListener(this);
        // Called only after every add, once the layout is complete.
        MirebexLayoutUtil.finishLayout(displaySpace);
    }

    public void actionPerformed(ActionEvent event) {
        // Both radios land here. Clicking "not already on the system" deselects
        // alreadyExistsRadio, so false is stored; clicking the other radio stores true.
        propertyChange(rule, "trueIfFileExistsOnTarget", null, new Boolean(alreadyExistsRadio.isSelected()));
    }

    @Override
    public void setup() {
        boolean existsOnTarget = ((FileChk) rule).getTrueIfFileExistsOnTarget();
        // Both radios are set explicitly, so they match the rule whichever way the flag points.
        notAlreadyExistsRadio.setSelected(!existsOnTarget);
        alreadyExistsRadio.setSelected(existsOnTarget);
    }

    public ButtonGroup optionGroup = new ButtonGroup();
    public MirebexRadioButton alreadyExistsRadio = new MirebexRadioButton(IAResourceBundle.getValue("Designer.Customizer.RFileChk.alreadyOnUsersSystem"));
    public MirebexRadioButton notAlreadyExistsRadio = new MirebexRadioButton(IAResourceBundle.getValue("Designer.Customizer.RFileChk.notAlreadyOnUsersSystem"));
}
