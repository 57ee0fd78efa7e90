/*
 * Shows the Unix JVM search paths and executable-name patterns in a VMListSearchPathPanel and
 * sends edits back to the Installer. createUI builds that panel and must run before setup, which
 * loads the Installer's Unix paths and patterns into it. Edits return through the VMListSearchData
 * callbacks and leave through propertyChange as "unixVmSearchPaths" or "unixVmSearchExePatterns"
 * events for the Installer's PropertyChangeManager.
 */
package com.zerog.ia.designer.customizers;

import com.zerog.ia.designer.PropertyChangeManager;
import com.zerog.ia.installer.Installer;
import com.zerog.util.IAResourceBundle;

import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.beans.PropertyChangeEvent;
import java.util.Vector;

import javax.swing.BorderFactory;

import unnamed.ColorScheme;
import unnamed.DesignerFonts;
import unnamed.GridBagPanel;
import unnamed.PanelBorder;

public class JVMSearchPanelUnixSettings extends GridBagPanel
{
    /**
     * Set by setInstaller or setup and read by the callbacks and propertyChange, so events go to
     * the last Installer stored.
     */
    private Installer installer;

    private VMListSearchPathPanel searchPathPanel;


    public Installer getInstaller()
    {
        return installer;
    }

    public void setInstaller(Installer inst)
    {
        installer = inst;
    }

    public void createUI()
    {
        setBackground(ColorScheme.getTertiaryColor());

        // Each callback passes the whole Vector as the new value, with no old value.
        searchPathPanel = new VMListSearchPathPanel(new VMListSearchData() {
            public void setVmSearchPaths(Vector paths) {
                propertyChange(getInstaller(), "unixVmSearchPaths", null, paths);
            }
            public void setVmSearchExePatterns(Vector patterns) {
                propertyChange(getInstaller(), "unixVmSearchExePatterns", null, patterns);
            }
        });
        searchPathPanel.setBackground(getBackground());
        searchPathPanel.setBorder(BorderFactory.createTitledBorder(new PanelBorder(),
            " " + IAResourceBundle.getValue("Designer.Customizer.TSolaris.vmSearchPaths") + " ", 1, 2, DesignerFonts.titleFont));

        layoutComponents();
    }

    private void layoutComponents()
    {
        // The search path panel is the only child and fills this panel in both directions.
        add(searchPathPanel,
                0, 0, GridBagConstraints.REMAINDER, 1,
                GridBagConstraints.BOTH, new Insets(10, 5, 10, 0),
                GridBagConstraints.NORTH,
                1.0, 1.0);
    }

    public void setup(Installer inst)
    {
        // Needs createUI to have run first, because searchPathPanel is null until then.
        installer = inst;
        searchPathPanel.setPaths(getInstaller().getUnixVmSearchPaths());
        searchPathPanel.setExePatterns(getInstaller().getUnixVmSearchExePatterns());
    }

    /**
     * Creates a PropertyChangeEvent and passes it to the installer's
     * property change manager.
     */

    public void propertyChange(Object source, String propertyName, Object oldValue, Object newValue) {
        // A null source is dropped silently. Otherwise the event goes to the PropertyChangeManager
        // of the Installer from getInstaller; if that Installer or its manager is missing, the
        // event is dropped and a message is printed to System.err.
        if(source == null)
            return;
        Installer installer = getInstaller();
        if(installer != null) {
            PropertyChangeManager pcm = (PropertyChangeManager)installer.getPropertyChangeManager();
            if(pcm != null) {
                pcm.propertyChange(new PropertyChangeEvent(source, propertyName, oldValue, newValue));
            } else {
                System.err.println("Dashboard.propertyChange: The Object: " + source);
                System.err.println("    contained an Installer: " + installer);
                System.err.println("    that did not possess a property change manager");
            }
        } else {
            System.err.println("Dashboard.propertyChange: Object " + source + " doesn't have a parent Installer");
        }
    }
}
