/*
 * Shows a read-only notice for a rule. The constructor splits a resource string on newlines, makes
 * one label per line and stacks them in displaySpace above a filler panel. setup only retitles a
 * TitledBorder with the rule's display name.
 */
package com.zerog.ia.designer.customizers;

import com.zerog.ia.installer.util.ClassInfoManager;
import com.zerog.util.IAResourceBundle;

import java.awt.Insets;
import java.util.StringTokenizer;

import javax.swing.border.TitledBorder;

import unnamed.Fonts;
import unnamed.FillerPanel;
import unnamed.TextLabel;

/**
 * A Customizer class used to customize a <code>ReadOnly</code> rule.
 */

public class RReadOnly extends RuleDashboard {

    private TextLabel[] labels;

    /**
     * Constructor method.
     */
    public RReadOnly() {
        super("Read Only");
        // buildLabels must run first, since layoutLabels reads the array it fills.
        buildLabels();
        layoutLabels();
    }

    /**
     * Sets the title.
     */

    @Override
    public void setup() {
        if (getBorder() instanceof TitledBorder) {
            ((TitledBorder) getBorder()).setTitle(ClassInfoManager.getDisplayName(rule.getClass()));
        }
    }

    /**
     * Builds the labels.
     */

    private void buildLabels() {
        // StringTokenizer skips empty tokens, so "A\n\nB" gives two labels, not three.
        StringTokenizer st = new StringTokenizer(IAResourceBundle.getValue("Designer.ReadOnly.Customizer.isReadOnly"), "\n");
        labels = new TextLabel[st.countTokens()];
        int index = 0;
        while (st.hasMoreTokens()) {
            labels[index] = new TextLabel(st.nextToken());
            labels[index].setFont(Fonts.labelFont);
            index++;
        }
    }

    /**
     * Lays out the labels.
     */

    private void layoutLabels() {
        int i = 0;
        for (; i < labels.length; i++) {
            displaySpace.add(labels[i], 0, i, 0, 1, 0, new Insets((i == 0 ? 10 : 5), 10, 0, 10), 18, 0.0, 0.0);
        }
        // The filler takes row labels.length, below the last label, and its 1.0 weights push the
        // labels to the top.
        displaySpace.add(new FillerPanel(), 0, i, 0, 0, 0, new Insets(5, 5, 0, 5), 17, 1.0, 1.0);
    }
}
