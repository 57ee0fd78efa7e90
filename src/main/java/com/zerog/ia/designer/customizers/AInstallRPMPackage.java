/*
 * Adds three check boxes (relocatable, ignore dependencies, force) under the native-package fields
 * that the superclass builds, and keeps them in step with the panel's InstallRPMPackage action.
 * setup copies the action's flags into the boxes, and actionPerformed writes a box's state back
 * when it is clicked. createSubUI must run before setup and actionPerformed, because both use the
 * boxes it creates. Both overrides call the superclass first, so the inherited fields are still
 * handled.
 */
package com.zerog.ia.designer.customizers;

import com.zerog.ia.installer.actions.InstallRPMPackage;
import com.zerog.util.IAResourceBundle;

import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import unnamed.DesignerFonts;
import unnamed.DesignerCheckBox;

public class AInstallRPMPackage
    extends AInstallNativePackage
    implements ActionListener
{
    public DesignerCheckBox relocatableBox;
    public DesignerCheckBox ignoreDependenciesBox;
    public DesignerCheckBox forceBox;
    
    public AInstallRPMPackage()
    {
        super(IAResourceBundle.getValue("Designer.Customizer.AInstallRPMPackage.visualName"));
    }

    /**
     * Puts one box on each row in column 0, starting at row value, and returns the next free row:
     * with value 4 the boxes go on rows 4, 5 and 6, and 7 is returned. It also registers this
     * panel on the inherited install-time and resource text fields.
     */
    @Override
    public int createSubUI(int value) {
        relocatableBox = new DesignerCheckBox(IAResourceBundle.getValue("Designer.Customizer.AInstallRPMPackage.relocateable"));
        ignoreDependenciesBox = new DesignerCheckBox(IAResourceBundle.getValue("Designer.Customizer.AInstallRPMPackage.ignoreDependencies"));
        forceBox = new DesignerCheckBox(IAResourceBundle.getValue("Designer.Customizer.AInstallRPMPackage.force"));

        relocatableBox.setFont(DesignerFonts.defaultFont);
        ignoreDependenciesBox.setFont(DesignerFonts.defaultFont);
        forceBox.setFont(DesignerFonts.defaultFont);

        this.installTimeField.addTextActionListener(this);
        this.resourceField.addTextActionListener(this);

        relocatableBox.addActionListener(this);
        ignoreDependenciesBox.addActionListener(this);
        forceBox.addActionListener(this);

        relocatableBox.setBackground(Color.red);
        
        this.displaySpace.add(relocatableBox, 0, value++, 1, 1, 0, new Insets(5,5,0,5), GridBagConstraints.NORTHWEST, 0.0, 0.0);
        this.displaySpace.add(ignoreDependenciesBox, 0, value++, 1, 1, 0, new Insets(5,5,0,5), GridBagConstraints.NORTHWEST, 0.0, 0.0);
        this.displaySpace.add(forceBox, 0, value++, 1, 1, 0, new Insets(5,5,0,5), GridBagConstraints.NORTHWEST, 0.0, 0.0);

        return value;
    }


    /**
     * The cast assumes the action being edited is an InstallRPMPackage; any other action type
     * throws ClassCastException here.
     */
    @Override
    public void setup()
    {
        super.setup();
        InstallRPMPackage irpmp = (InstallRPMPackage)getInstallAction();
        relocatableBox.setSelected(irpmp.getRelocatable());
        ignoreDependenciesBox.setSelected(irpmp.getIgnoreDependencies());
        forceBox.setSelected(irpmp.getForce());
    }

    /**
     * After the superclass handles the event, only the box that fired it is copied into the
     * action. Events from any other source change no RPM flag here.
     */
    @Override
    public void actionPerformed(ActionEvent evt)
    {
        super.actionPerformed(evt);
        Object source = evt.getSource();
        InstallRPMPackage irpmp = (InstallRPMPackage)getInstallAction();
        if (source == relocatableBox)
        {
            irpmp.setRelocatable(relocatableBox.isSelected());
        } else if(source == ignoreDependenciesBox)
        {
            irpmp.setIgnoreDependencies(ignoreDependenciesBox.isSelected());
        } else if(source == forceBox)
        {
            irpmp.setForce(forceBox.isSelected());
        }
    }

    @Override
    public String getNoResourceText()
    {
        return IAResourceBundle.getValue("Designer.Customizer.AInstallRPMPackage.noBundledFileSelected");
    }

    /**
     * Returns the localized text stored under the chooser-title key.
     */
    @Override
    public String getDefaultDirectory()
    {
        return IAResourceBundle.getValue("Designer.Customizer.AInstallRPMPackage.chooseTitle");
    }

}
