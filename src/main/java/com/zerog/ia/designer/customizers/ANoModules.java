/*
 * Placeholder designer panel with a localized title and no controls; setup and setObject do
 * nothing.
 */
package com.zerog.ia.designer.customizers;

import com.zerog.util.IAResourceBundle;

public class ANoModules extends ActionDashboard {
    public ANoModules() {
        super(IAResourceBundle.getValue("Designer.Customizer.ANoModules"));
    }

    public void setup() {
    }

    public void setObject(Object object) {
    }
}
