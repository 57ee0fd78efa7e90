/*
 * Shows a fixed notice that an item cannot be edited, one label per line of a resource string,
 * with the item's visual name as the title; setup only sets that title.
 */
package com.zerog.ia.designer.customizers;

import com.zerog.ia.installer.InstallPiece;
import com.zerog.util.IAResourceBundle;

import java.awt.Insets;
import java.util.StringTokenizer;

import unnamed.Filler;
import unnamed.Fonts;
import unnamed.TextLabel;

/**
 * Customizer that shows the read-only notice, one label per line
 */
public class AReadOnly extends ActionDashboard {

    private TextLabel lineLabels[];

    public AReadOnly() {
	super("");
	initLabels();
	layoutLabels();
    }

    @Override
    public void setup() {
	InstallPiece ip = (InstallPiece) getCustomizedObject();
	setTitle(ip.getVisualName());
    }

    private void initLabels() {
	StringTokenizer tokens =
			new StringTokenizer(IAResourceBundle.getValue("Designer.ReadOnly.Customizer.isReadOnly"), "\n");
	// StringTokenizer skips empty tokens, so "a\n\nb" counts 2 and makes two labels with no blank
	// line between them.
	lineLabels = new TextLabel[tokens.countTokens()];
	int i = 0;
	while (tokens.hasMoreTokens()) {
	    lineLabels[i] = new TextLabel(tokens.nextToken());
	    lineLabels[i++].setFont(Fonts.noticeFont);
	}
    }

    private void layoutLabels() {
	int i;
	for (i = 0; i < lineLabels.length; i++) {
	    displaySpace.add(lineLabels[i], 0, i, 0, 1, 0, new Insets(i == 0 ? 10 : 5, 10, 0, 10), 18, 0.0, 0.0);
	}

	Filler vFill = new Filler();
	displaySpace.add(vFill, 0, i, 0, 0, 0, new Insets(5, 5, 0, 5), 17, 1.0, 1.0);
    }
}
