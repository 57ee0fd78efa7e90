/*
 * Hosts one AFileActionGeneral panel, filling displaySpace, for the install-directory action.
 * setup() chooses the title and whether the source components show, based on the action's source
 * path, and then hands off to the inner panel's own setup.
 */
package com.zerog.ia.designer.customizers;

import com.zerog.ia.installer.actions.InstallDirectory;

import java.awt.Insets;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;

import unnamed.FontScheme;
import unnamed.PanelStyler;

public class AInstallDirectory extends ActionDashboard {
  public AFileActionGeneral fileActionPanel;
  public PropertyChangeSupport propertyChangeSupport = null;

  public AInstallDirectory() {
    super(InstallDirectory.DESCRIPTION_1);
    this.setFont(FontScheme.DEFAULT_FONT);
    this.fileActionPanel = new AFileActionGeneral(this);
    this.displaySpace.add(this.fileActionPanel, 0, 0, 1, 1, 1, new Insets(0, 0, 0, 0), 10, 1.0D, 1.0D);
    PanelStyler.applyStyle(this.displaySpace);
  }

  @Override
  public void addPropertyChangeListener(PropertyChangeListener listener) {
    // Listeners are kept only when propertyChangeSupport is non-null.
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
    String sourcePath = ((InstallDirectory)this.getAction()).getSourcePath();
    // A non-empty source path gives DESCRIPTION_1 with the source components shown; a null or ""
    // path gives DESCRIPTION_2 with them hidden.
    if (sourcePath != null && !sourcePath.equals("")) {
      this.setTitle(InstallDirectory.DESCRIPTION_1);
      this.fileActionPanel.setSourceComponentsVisible(true);
    } else {
      this.setTitle(InstallDirectory.DESCRIPTION_2);
      this.fileActionPanel.setSourceComponentsVisible(false);
    }

    // Runs after visibility is set, so the inner panel fills the components in their final state.
    this.fileActionPanel.setup();
  }
}
