/*
 * Builds and runs the designer panel for a make-executable action. It always builds a general
 * settings panel. When the launcher VM settings feature is enabled, it removes displaySpace and
 * shows the general panel and a VM settings panel as two tabs; otherwise the general panel fills
 * displaySpace. setup() passes the call on to the sub-panels, and this class's own listener
 * methods do nothing while changeSupport is null.
 */
package com.zerog.ia.designer.customizers;

import com.zerog.ia.designer.Dashboard;
import com.zerog.ia.installer.actions.MakeExecutable;
import com.zerog.util.IAResourceBundle;
import com.zerog.util.ZGUtil;

import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;

import javax.swing.JTabbedPane;

import unnamed.MirebexFeatures;
import unnamed.MirebexFonts;
import unnamed.MirebexComponentStyler;

public class AMakeExecutable extends ActionDashboard {

    /**
     * Starts as null and is not assigned in this class, so the add and remove listener methods
     * below do nothing unless something else assigns it.
     */
    public PropertyChangeSupport changeSupport = null;


    private AExecutableGeneral generalPanel;
    /**
     * Created only when the VM settings feature is enabled, and null otherwise.
     */
    private ALauncherVMSettings vmSettingsPanel;



    public AMakeExecutable() {
        super(MakeExecutable.DESCRIPTION);
        setFont(MirebexFonts.DEFAULT);

        generalPanel = new AExecutableGeneral(this);

        if (MirebexFeatures.isEnabled(MirebexFeatures.LAUNCHER_VM_SETTINGS)) {
            vmSettingsPanel = new ALauncherVMSettings(this);
            // The tabbed pane replaces displaySpace in this panel's own layout, using the same
            // insets and weights the general panel gets in the single-panel case.
            this.remove(displaySpace);
            JTabbedPane ntabs = new JTabbedPane();
            // On macOS the tab pane is made transparent; on other platforms it copies this panel's
            // background.
            if (ZGUtil.MACOSX) {
                ntabs.setOpaque(false);
            } else {
                ntabs.setBackground(this.getBackground());
            }
            ntabs.setFont(Dashboard.TAB_FONT);
            this.add(ntabs, 0, 0, 0, 0, 1, new Insets(-3, 5, 5, 5), GridBagConstraints.CENTER, 1.0, 1.0);
            ntabs.add(generalPanel, IAResourceBundle.getValue("Designer.Customizer.InstallPanelActionDashboard.generalSettings"));
            ntabs.add(vmSettingsPanel, IAResourceBundle.getValue("Designer.Customizer.AUpdateServiceClient.advancedSettingTab"));
        } else {
            this.displaySpace.add(generalPanel, 0, 0, 0, 0, 1, new Insets(-3, 5, 5, 5), GridBagConstraints.CENTER, 1.0, 1.0);
        }

        MirebexComponentStyler.style(displaySpace);
    }


    /**
     * Adds the listener to the change support, if there is one.
     */
    @Override
    public void addPropertyChangeListener(PropertyChangeListener pcl) {
        if (changeSupport != null) {
            changeSupport.addPropertyChangeListener(pcl);
        }
    }


    /**
     * Removes the listener from the change support, if there is one.
     */
    @Override
    public void removePropertyChangeListener(PropertyChangeListener pcl) {
        if (changeSupport != null) {
            changeSupport.removePropertyChangeListener(pcl);
        }
    }


    @Override
    public void setup() {
        this.generalPanel.setup();
	// This checks the same feature flag as the constructor, so the VM settings panel is set up
	// only when it was created.
	if (MirebexFeatures.isEnabled(MirebexFeatures.LAUNCHER_VM_SETTINGS)) {
	    this.vmSettingsPanel.setup();
	}
    }


    /**
     * Property change events are ignored by this customizer.
     */
    @Override
    public void propertyChange(PropertyChangeEvent pce) {
    }

}
