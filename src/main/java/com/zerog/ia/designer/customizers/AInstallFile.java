/*
 * Hosts one AFileActionGeneral panel, filling displaySpace, under the bundle title for an
 * install-file action; setup() only forwards to that panel.
 */
package com.zerog.ia.designer.customizers;

import com.zerog.util.IAResourceBundle;

import java.awt.Insets;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;

import unnamed.FontScheme;
import unnamed.PanelStyler;

public class AInstallFile extends ActionDashboard {
  public AFileActionGeneral fileActionPanel;
  public PropertyChangeSupport propertyChangeSupport = null;

  public AInstallFile() {
    super(IAResourceBundle.getValue("InstallFile.visualname.self"));
    this.setFont(FontScheme.DEFAULT_FONT);
    this.fileActionPanel = new AFileActionGeneral(this);
    this.displaySpace.add(this.fileActionPanel, 0, 0, 1, 1, 1, new Insets(0, 0, 0, 0), 10, 1.0D, 1.0D);
    PanelStyler.applyStyle(this.displaySpace);
  }

  @Override
  public void addPropertyChangeListener(PropertyChangeListener listener) {
    // A listener is stored only when propertyChangeSupport is non-null; otherwise the call does
    // nothing.
    if (this.propertyChangeSupport != null) {
      this.propertyChangeSupport.addPropertyChangeListener(listener);
    }

  }

  @Override
  public void removePropertyChangeListener(PropertyChangeListener listener) {
    if (this.propertyChangeSupport != null) {
      this.propertyChangeSupport.removePropertyChangeListener(listener);
    }

  }

  @Override
  public void propertyChange(PropertyChangeEvent event) {
  }

  @Override
  public void setup() {
    // All field loading is done by the shared file-action panel.
    this.fileActionPanel.setup();
  }
}
