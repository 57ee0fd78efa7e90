/*
 * Dashboard shown for a rule this designer cannot edit; it displays only a fixed description.
 */
package com.zerog.ia.designer.customizers;

import com.zerog.util.IAResourceBundle;

import java.awt.Insets;

import unnamed.LayoutUtil;
import unnamed.TextLabel;

public class RNotSupported extends RuleDashboard {

  private TextLabel descriptionLabel;

  public RNotSupported() {
    super(IAResourceBundle.getValue("Designer.Customizer.RNotSupported.notSupported"));
    buildDescription();
    LayoutUtil.finish(this.displaySpace);
  }

  private void buildDescription() {
    this.descriptionLabel = new TextLabel(IAResourceBundle.getValue("Designer.Customizer.RNotSupported.desc"));
    // The description label is the only child, placed at the first cell with zero insets and zero
    // weights.
    this.displaySpace.add(this.descriptionLabel, 0, 0, 1, 1, 2,
        new Insets(0, 0, 0,
            0),
        10, 0.0D, 0.0D);
  }

  public void setup() {
  }
}
