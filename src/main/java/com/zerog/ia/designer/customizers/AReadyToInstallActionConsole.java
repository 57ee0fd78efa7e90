/*
 * Designer customizer for the ready-to-install console action; the no-argument form passes
 * ReadyToInstallActionConsole.DESCRIPTION as the name.
 */
package com.zerog.ia.designer.customizers;

import com.zerog.ia.installer.actions.ReadyToInstallActionConsole;

public class AReadyToInstallActionConsole extends ADisplayMessageConsole
{
    public AReadyToInstallActionConsole(String actionName)
    {
        super(actionName);
    }
    
    public AReadyToInstallActionConsole()
    {
        this(ReadyToInstallActionConsole.DESCRIPTION);
    }
}
