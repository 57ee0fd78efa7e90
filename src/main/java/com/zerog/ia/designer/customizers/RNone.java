/*
 * Placeholder dashboard for the no-rule case: it ignores setObject and setup and stores a single
 * listener.
 */
package com.zerog.ia.designer.customizers;

import com.zerog.util.IAResourceBundle;

import java.beans.PropertyChangeListener;

public class RNone extends RuleDashboard {

  public RNone() {
    super(IAResourceBundle.getValue("Designer.Customizer.RNone.noRule"));
  }

  public void setObject(Object object) {
  }

  public void setup() {
  }

  public void addPropertyChangeListener(PropertyChangeListener l) {
    this.visibilityListener = l;
  }

  public void removePropertyChangeListener(PropertyChangeListener l) {
    // Clears the stored listener whichever listener is passed.
    this.visibilityListener = null;
  }
}
