/*
 * Empty designer panel titled either by a localized default name or by a name the caller supplies,
 * with no-op setup and setObject. It can match its parent's background and keeps at most one
 * property-change listener.
 */
package com.zerog.ia.designer.customizers;

import com.zerog.util.IAResourceBundle;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

public class ANone extends ActionDashboard {
    public ANone() {
        super(IAResourceBundle.getValue("Designer.Customizer.ANone.visualName"));
    }

    public ANone(String name) {
        super(name);
    }

    public void setup() {
    }

    public void setObject(Object object) {
    }

    /**
     * Requires a parent; copies the parent's background to both this panel and its display space.
     */
    public void normalize() {
        this.setBackground(this.getParent().getBackground());
        this.displaySpace.setBackground(this.getParent().getBackground());
    }

    /**
     * Replaces any earlier listener rather than adding to a list.
     */
    public void addPropertyChangeListener(PropertyChangeListener listener) {
        this.propertyChangeListener = listener;
    }

    /**
     * Clears the stored listener whatever argument is passed.
     */
    public void removePropertyChangeListener(PropertyChangeListener listener) {
        this.propertyChangeListener = null;
    }

    public void propertyChange(PropertyChangeEvent pce) {
    }
}
