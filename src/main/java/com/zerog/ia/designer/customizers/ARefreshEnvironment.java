/*
 * Designer dashboard for the refresh-environment action that shows only one instruction text.
 * setup is empty, so the panel never changes after it is built.
 */
package com.zerog.ia.designer.customizers;

import com.zerog.util.IAResourceBundle;

import java.awt.Insets;

import unnamed.DesignerFonts;
import unnamed.GridBagDefaults;
import unnamed.InfoText;

public class ARefreshEnvironment extends ActionDashboard
{
    private InfoText instructionsLabel;
    
    public ARefreshEnvironment()
    {
        super(IAResourceBundle.getValue("Designer.Action.RefreshEnvironment.visualName"));
        setFont(DesignerFonts.DEFAULT_FONT);
        // Creation comes before layout because layoutComponents adds instructionsLabel, which is
        // null until createComponents runs.
        createComponents();
        layoutComponents();
    }

    private void createComponents() {
        instructionsLabel = new InfoText(IAResourceBundle.getValue("Designer.Customizer.ARefreshEnvironment.instructions"));
    }
    
    private void layoutComponents() {
        displaySpace.add(instructionsLabel, 0, 1, 1, GridBagDefaults.constraints.REMAINDER, GridBagDefaults.constraints.HORIZONTAL, new Insets(15, 10, 0, 10), GridBagDefaults.constraints.NORTHWEST, 1.0, 1.0);
        instructionsLabel.normalize();
    }
    
    @Override
    public void setup() 
    { 
    }
}
