/*
 * Designer customizer for a system i process subinstaller that takes its visual name from the
 * resource bundle and reports that it has no install-time layout.
 */
package com.zerog.ia.designer.iseries;

import com.zerog.ia.designer.customizers.ASubinstaller;
import com.zerog.util.IAResourceBundle;

public class ASystemiProcessSubinstaller extends ASubinstaller
{
    public ASystemiProcessSubinstaller() {
        super(IAResourceBundle.getValue("Designer.Customizer.ASystemiProcessSubinstaller.visualName"));
    }
    
    @Override
    public boolean hasInstallTimeLayout() {
        return false;
    }
}
