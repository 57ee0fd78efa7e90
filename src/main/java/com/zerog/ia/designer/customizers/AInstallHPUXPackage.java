/*
 * Extends the native-package customizer with a package-name row for the HP-UX package action.
 * createSubUI adds the row when the base form asks for it, setup() fills it with the action's name
 * or a placeholder, and textActionPerformed writes edits back to the action. Other events go to
 * the base class first.
 */
package com.zerog.ia.designer.customizers;

import com.zerog.ia.installer.actions.InstallHPUXPackage;
import com.zerog.util.IAResourceBundle;

import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import unnamed.ColorScheme;
import unnamed.FontScheme;
import unnamed.TextActionListener;
import unnamed.TextActionEvent;
import unnamed.TextLabel;
import unnamed.InputField;

public class AInstallHPUXPackage extends AInstallNativePackage implements TextActionListener, ActionListener {
  private InputField packageNameField;

  public AInstallHPUXPackage() {
    super(IAResourceBundle.getValue("Designer.Customizer.AInstallHPUXPackage.visualName"));
  }

  @Override
  public int createSubUI(int row) {
    TextLabel packageNameLabel = new TextLabel(IAResourceBundle.getValue("Designer.Customizer.AInstallHPUXPackage.packageName"));
    this.packageNameField = new InputField();
    packageNameLabel.setFont(FontScheme.DEFAULT_FONT);
    this.packageNameField.setFont(FontScheme.DEFAULT_FONT);
    this.packageNameField.addTextActionListener(this);
    this.displaySpace.add(packageNameLabel, 0, row, 1, 1, 0, new Insets(5, 5, 0, 5), 17, 0.0D, 0.0D);
    this.displaySpace.add(this.packageNameField, 1, row, 0, 1, 2, new Insets(5, 5, 0, 5), 17, 1.0D, 0.0D);
    ++row;
    return row;
  }

  @Override
  public void setup() {
    super.setup();
    // getPackageName() must be non-null here because trim() is called on it; a blank name shows
    // the no-package text in the placeholder color instead of an empty field.
    if (this.buildUI().getPackageName().trim().length() == 0) {
      this.packageNameField.setForeground(ColorScheme.getPlaceholderColor());
      this.packageNameField.setText(IAResourceBundle.getValue("Designer.Customizer.AInstallHPUXPackage.noPackageName"));
    } else {
      this.packageNameField.setForeground(ColorScheme.getTextColor());
      this.packageNameField.setText(this.buildUI().getPackageName());
    }

  }

  @Override
  public void textActionPerformed(TextActionEvent event) {
    // The base class handles its own fields first; this method then reacts only to the
    // package-name field.
    super.textActionPerformed(event);
    if (event.getSource() == this.packageNameField) {
      // Sends the field text with the action's current name as the old value, then reads the name
      // back from the action to decide how the field is shown.
      this.propertyChange(this.buildUI(), "packageName", this.buildUI().getPackageName(), this.packageNameField.getText());
      if (this.buildUI().getPackageName().trim().length() == 0) {
        // The placeholder is shown only when the field has lost focus, so it never replaces text
        // the user is still typing.
        if (!this.packageNameField.hasFocus()) {
          this.packageNameField.setForeground(ColorScheme.getPlaceholderColor());
          this.packageNameField.setText(IAResourceBundle.getValue("Designer.Customizer.AInstallHPUXPackage.noPackageName"));
        }

        // Whenever the name reads as blank, for example "  ", a second change to "" is sent with
        // the extra true flag.
        this.propertyChange(this.buildUI(), "packageName", this.buildUI().getPackageName(), "", true);
      } else {
        this.packageNameField.setForeground(ColorScheme.getTextColor());
      }
    }

  }

  @Override
  public void actionPerformed(ActionEvent event) {
    // Adds nothing to the base handling; button events go straight to the superclass.
    super.actionPerformed(event);
  }

  // Returns the HP-UX package action being customized.
  private InstallHPUXPackage buildUI() {
    return (InstallHPUXPackage)this.getAction();
  }

  @Override
  public String getNoResourceText() {
    // The text the base form shows when no bundled file is chosen.
    return IAResourceBundle.getValue("Designer.Customizer.AInstallHPUXPackage.noBundledFileSelected");
  }

  @Override
  public String getDefaultDirectory() {
    return IAResourceBundle.getValue("Designer.Customizer.AInstallHPUXPackage.chooseTitle");
  }
}
