/*
 * Designer dashboard for the install-zipfile action, holding one AFileActionGeneral panel that
 * fills displaySpace. setup() passes straight through to that panel. Listener add and remove calls
 * reach propertyChangeSupport only when that public field has been assigned.
 */
package com.zerog.ia.designer.customizers;

import com.zerog.util.IAResourceBundle;

import java.awt.Insets;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;

import unnamed.ComponentStyler;
import unnamed.DesignerFonts;
import unnamed.GridBagHelper;

public class AInstallZipfile extends ActionDashboard {

	public PropertyChangeSupport propertyChangeSupport = null;
	public AFileActionGeneral fileActionGeneral;
	
	public AInstallZipfile() 
	{
		super(IAResourceBundle.getValue("Designer.Action.InstallZipfile.visualName"));
		
		setFont(DesignerFonts.standardFont);
		
		fileActionGeneral = new AFileActionGeneral(this);
		// The panel takes one grid cell at 0,0 with zero insets. Weights of 1.0 give it all extra
		// space in both directions.
		displaySpace.add(fileActionGeneral, 0, 0, 1, 1, GridBagHelper.constraints.BOTH, new Insets(0,0,0,0), GridBagHelper.constraints.CENTER, 1.0, 1.0);
		ComponentStyler.apply(displaySpace);
		
	}

    /**
     * Add a PropertyChangeListener.
     */
     public void addPropertyChangeListener(PropertyChangeListener l)
     {
	// A null propertyChangeSupport makes both add and remove silent no-ops.
	if (propertyChangeSupport != null)
             propertyChangeSupport.addPropertyChangeListener(l);
    }

    /**
     * Remove a PropertyChangeListener.
     */
    public void removePropertyChangeListener(PropertyChangeListener l)
    {
	if (propertyChangeSupport != null)
             propertyChangeSupport.removePropertyChangeListener(l);
    }

	public void propertyChange(java.beans.PropertyChangeEvent event) 
	{ 
	
	}
	
	public void setup()
	{
		fileActionGeneral.setup();
	}
}
