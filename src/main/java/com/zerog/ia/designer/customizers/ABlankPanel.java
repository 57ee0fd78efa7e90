/*
 * A customizer with no controls that only shows a caption, either passed in or a default resource
 * string, and whose setup() loads nothing.
 */
package com.zerog.ia.designer.customizers;

import com.zerog.util.IAResourceBundle;

public class ABlankPanel extends ActionDashboard
{
    public ABlankPanel(String visualName) {
        super(visualName);
    }
    
    public ABlankPanel() {
        super(IAResourceBundle.getValue("Designer.Customizer.ABlankPanel.noCustomizationRequired"));
    }
    
    @Override
    public void setup() {
    }
}
