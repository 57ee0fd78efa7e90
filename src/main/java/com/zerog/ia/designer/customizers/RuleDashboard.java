/*
 * Abstract titled panel for a rule. It wraps an inner displaySpace panel that subclasses fill and
 * draws a titled border. It copies its parent's background on normalize, keeps its first real size
 * as its preferred size, and notifies an optional listener before it is hidden.
 */
package com.zerog.ia.designer.customizers;

import com.zerog.ia.designer.Dashboard;
import com.zerog.util.IAResourceBundle;

import java.awt.Dimension;
import java.awt.Insets;
import java.beans.PropertyChangeListener;

import javax.swing.BorderFactory;

import unnamed.Normalizable;
import unnamed.StyleFonts;
import unnamed.StyledBorder;
import unnamed.StyledPanel;

public abstract class RuleDashboard extends Dashboard implements Normalizable {
    private String ruleTitle = IAResourceBundle.getValue("Designer.Customizer.rule");
    public StyledPanel displaySpace;
    private int padding = 3;
    private int sideInset = 3;
    public PropertyChangeListener visibilityListener;
    public boolean expanded = false;
    private Dimension cachedPreferredSize = null;

    public RuleDashboard(String title) {
        super(title);
        this.ruleTitle = title;
        this.configure(null);
        this.displaySpace = new StyledPanel();
        this.displaySpace.setFont(defaultFont);
        // The top inset is the negative padding, -3, while the other three sides use sideInset, 3.
        this.add(this.displaySpace, 0, 0, 0, 0, 1, new Insets(-this.padding, this.sideInset, this.sideInset, this.sideInset), 10, 1.0, 1.0);
        StyledBorder border = new StyledBorder();
        // The title gets a space on each side; 1 and 2 are the TitledBorder constants for LEFT
        // justification and TOP position.
        this.setBorder(BorderFactory.createTitledBorder(border, " " + title + " ", 1, 2, StyleFonts.titleFont));
    }

    @Override
    public void normalize() {
        // Assumes the panel already has a parent.
        this.setBackground(this.getParent().getBackground());
        this.displaySpace.setBackground(this.getBackground());
    }

    @Override
    public Dimension getPreferredSize() {
        // Returns the current size until it exceeds 1 by 1, then caches it. A 0x0 size before
        // layout is returned but not kept, and after caching, later resizes no longer change the
        // result.
        if (this.cachedPreferredSize == null) {
            Dimension dimension = super.getSize();
            if (dimension.width > 1 && dimension.height > 1) {
                this.cachedPreferredSize = dimension;
            }
            return dimension;
        }
        return this.cachedPreferredSize;
    }

    @Override
    public void setVisible(boolean visible) {
        // Only hiding notifies the listener, passing a null event, before the panel becomes
        // invisible.
        if (!visible && this.visibilityListener != null) {
            this.visibilityListener.propertyChange(null);
        }
        super.setVisible(visible);
    }
}
