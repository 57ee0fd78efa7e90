/*
 * Builds the designer dashboard for the uninstaller action: an AExecutableGeneral panel, plus an
 * ALauncherVMSettings panel when the launcherVmSettings feature flag is on. With the flag on, the
 * two panels sit on two tabs of a JTabbedPane that takes displaySpace's place. With the flag off,
 * the general panel goes straight into displaySpace. setup() refreshes whichever panels were
 * built.
 */
package com.zerog.ia.designer.customizers;

import com.zerog.ia.designer.Dashboard;
import com.zerog.ia.installer.actions.InstallUninstaller;
import com.zerog.util.IAResourceBundle;
import com.zerog.util.ZGUtil;

import java.awt.Insets;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;

import javax.swing.JTabbedPane;

import unnamed.ComponentStyler;
import unnamed.DesignerFonts;
import unnamed.FeatureFlags;
import unnamed.GridBagHelper;

public class AInstallUninstaller extends ActionDashboard {

    private PropertyChangeSupport propertyChangeSupport = null;
    private AExecutableGeneral executableGeneral = null;
    private ALauncherVMSettings launcherVMSettings = null;

    public AInstallUninstaller() {
        super(InstallUninstaller.DESCRIPTION);

        this.setFont(DesignerFonts.standardFont);

        executableGeneral = new AExecutableGeneral(this);

        // The flag is read here and again in setup(). launcherVMSettings exists only if the flag
        // was on at this point, so setup() relies on it reading the same later.
        if(FeatureFlags.isEnabled(FeatureFlags.launcherVmSettings)) {
            launcherVMSettings = new ALauncherVMSettings(this);
            // displaySpace is taken out so the tab pane can own the grid cell at 0,0 instead.
            this.remove(displaySpace);

            JTabbedPane tabs = new JTabbedPane();
            // On macOS the tab pane is made transparent so the dashboard background shows through;
            // elsewhere it copies the dashboard's background colour.
            if (ZGUtil.MACOSX) {
                tabs.setOpaque(false);
            } else {
                tabs.setBackground(this.getBackground());
            }

            tabs.setFont(Dashboard.tabFont);
            // The tab pane spans all remaining columns and rows and stretches both ways with
            // weights of 1.0. The top inset of -3 pulls it up by three pixels.
            this.add(tabs,0,0, GridBagHelper.constraints.REMAINDER, GridBagHelper.constraints.REMAINDER, GridBagHelper.constraints.BOTH, new Insets(-3,5,5,5), GridBagHelper.constraints.CENTER, 1.0, 1.0);

            tabs.add(executableGeneral, IAResourceBundle.getValue("Designer.Customizer.InstallPanelActionDashboard.generalSettings"));
            tabs.add(launcherVMSettings, IAResourceBundle.getValue("Designer.Customizer.AUpdateServiceClient.advancedSettingTab"));
        } else {
            displaySpace.add(executableGeneral, 0,0, GridBagHelper.constraints.REMAINDER, GridBagHelper.constraints.REMAINDER, GridBagHelper.constraints.BOTH, new Insets(-3,5,5,5), GridBagHelper.constraints.CENTER, 1.0, 1.0);
        }

        ComponentStyler.apply(displaySpace);
    }

    /**
         * Add a PropertyChangeListener.
         */
    public void addPropertyChangeListener(PropertyChangeListener l) {
        // Does nothing while propertyChangeSupport is null; the same guard applies to removal.
        if (propertyChangeSupport != null)
            propertyChangeSupport.addPropertyChangeListener(l);
    }

    /**
         * Remove a PropertyChangeListener.
         */
    public void removePropertyChangeListener(PropertyChangeListener l) {
        if (propertyChangeSupport != null)
            propertyChangeSupport.removePropertyChangeListener(l);
    }

    public void propertyChange(PropertyChangeEvent event) {

    }

        public void setup() {
            executableGeneral.setup();
            if(FeatureFlags.isEnabled(FeatureFlags.launcherVmSettings)) {
                launcherVMSettings.setup();
            }
        }
}
