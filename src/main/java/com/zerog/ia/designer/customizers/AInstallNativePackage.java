/*
 * Builds the editor panel for a native-package install action. The user picks either a resource
 * bundled at build time, whose read-only path is filled by a file chooser, or a file path used at
 * install time, plus optional indeterminate-dialog text and an opt-out from uninstalling. The
 * constructor lays out the shared rows and calls the abstract createSubUI so a subclass can insert
 * rows between them. setup copies the edited action's values into the widgets. Edits flow back
 * through actionPerformed and textActionPerformed into propertyChange, which refreshes the parent
 * view when a value really changes or an update is forced.
 */
package com.zerog.ia.designer.customizers;

import com.zerog.ia.designer.util.ZGDesignTimePathManager;
import com.zerog.ia.installer.actions.InstallNativePackageBase;
import com.zerog.ia.installer.util.IAStatement;
import com.zerog.util.IAResourceBundle;

import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import unnamed.ArchiveChooser;
import unnamed.CheckBox;
import unnamed.Colors;
import unnamed.ActionButton;
import unnamed.ChoiceGroup;
import unnamed.EditableField;
import unnamed.Filler;
import unnamed.Fonts;
import unnamed.RadioButton;
import unnamed.TextActionEvent;
import unnamed.TextActionListener;
import unnamed.Windows;

public abstract class AInstallNativePackage extends ActionDashboard implements ActionListener, TextActionListener {
   public RadioButton buildTimeButton;
   public RadioButton installTimeButton;
   public EditableField resourceField;
   public EditableField installTimeField;
   public EditableField indeterminateTextField;
   public ActionButton browseButton;
   public CheckBox showIndeterminateCheckBox;
   public CheckBox doNotUninstallCheckBox;
   private IAStatement statement = null;

   public AInstallNativePackage(String description) {
      super(description);
      this.setFont(Fonts.defaultFont);
      // buildUI runs inside the constructor, so the subclass's getDefaultDirectory and createSubUI
      // are called before the subclass's own field initializers have run.
      this.buildUI();
   }

   private void buildUI() {
      this.installTimeField = new EditableField();
      this.resourceField = new EditableField();
      this.indeterminateTextField = new EditableField();
      this.installTimeButton = new RadioButton(IAResourceBundle.getValue("Designer.Customizer.AInstallNativePackage.installTime"));
      this.buildTimeButton = new RadioButton(IAResourceBundle.getValue("Designer.Customizer.AInstallNativePackage.buildTime"));
      // The browse button's label is whatever getDefaultDirectory returns; the same value is later
      // the first argument to the chooser.
      this.browseButton = new ActionButton(this.getDefaultDirectory());
      this.showIndeterminateCheckBox = new CheckBox(IAResourceBundle.getValue("Designer.Customizer.AInstallNativePackage.showIndeterminate"));
      this.doNotUninstallCheckBox = new CheckBox(IAResourceBundle.getValue("Designer.Customizer.AInstallNativePackage.doNotUninstall"));
      // Both radios share one group so they act as a single bundled-or-not choice;
      // isBundleAtBuildTime reads only the build-time button.
      ChoiceGroup group = new ChoiceGroup();
      group.add(this.installTimeButton);
      group.add(this.buildTimeButton);
      // The resource path is never typed: it changes only through setup and the browse handler,
      // both of which then go through textActionPerformed or set it directly.
      this.resourceField.setEditable(false);
      this.installTimeField.setFont(Fonts.defaultFont);
      this.resourceField.setFont(Fonts.defaultFont);
      this.indeterminateTextField.setFont(Fonts.defaultFont);
      this.installTimeButton.setFont(Fonts.defaultFont);
      this.buildTimeButton.setFont(Fonts.defaultFont);
      this.browseButton.setFont(Fonts.defaultFont);
      this.showIndeterminateCheckBox.setFont(Fonts.defaultFont);
      this.doNotUninstallCheckBox.setFont(Fonts.defaultFont);
      // Every widget reports to this instance, and the two handlers dispatch on the event source.
      this.installTimeButton.addActionListener(this);
      this.buildTimeButton.addActionListener(this);
      this.browseButton.addActionListener(this);
      this.showIndeterminateCheckBox.addActionListener(this);
      this.doNotUninstallCheckBox.addActionListener(this);
      this.installTimeField.addTextActionListener(this);
      this.resourceField.addTextActionListener(this);
      this.indeterminateTextField.addTextActionListener(this);
      int row = 0;
      // First row: build-time radio, the resource field (the only one here with horizontal weight
      // 1.0) and the browse button.
      this.displaySpace.add(this.buildTimeButton, 0, row, 1, 1, 0, new Insets(5, 5, 0, 5), 17, 0.0D, 0.0D);
      this.displaySpace.add(this.resourceField, 1, row, 1, 1, 2, new Insets(5, 5, 0, 5), 17, 1.0D, 0.0D);
      this.displaySpace.add(this.browseButton, 2, row, 1, 1, 0, new Insets(5, 5, 0, 5), 17, 0.0D, 0.0D);
      ++row;
      this.displaySpace.add(this.installTimeButton, 0, row, 1, 1, 0, new Insets(5, 5, 0, 5), 17, 0.0D, 0.0D);
      this.displaySpace.add(this.installTimeField, 1, row, 0, 1, 2, new Insets(5, 5, 0, 5), 17, 1.0D, 0.0D);
      ++row;
      // subclasses add their own rows and return the next free row
      row = this.createSubUI(row);
      this.displaySpace.add(this.showIndeterminateCheckBox, 0, row, 1, 1, 0, new Insets(5, 5, 0, 5), 17, 0.0D, 0.0D);
      this.displaySpace.add(this.indeterminateTextField, 1, row, 0, 1, 2, new Insets(5, 5, 0, 5), 17, 1.0D, 0.0D);
      ++row;
      this.displaySpace.add(this.doNotUninstallCheckBox, 0, row, 1, 1, 0, new Insets(5, 5, 0, 5), 17, 0.0D, 0.0D);
      ++row;
      // The trailing filler has weight 1.0 in both directions and takes up the space below the
      // last row.
      this.displaySpace.add(new Filler(), 0, row, 0, 0, 1, new Insets(0, 0, 0, 0), 17, 1.0D, 1.0D);
   }

   @Override
   public void setup() {
      // The edited action must be an InstallNativePackageBase, or this cast throws
      // ClassCastException; the same cast opens every handler.
      InstallNativePackageBase base = (InstallNativePackageBase)this.getEditedAction();
      ZGDesignTimePathManager pathManager = (ZGDesignTimePathManager)ZGDesignTimePathManager.getInstance();
      // A blank or whitespace-only path shows the placeholder in the error colour; the handlers
      // treat that exact placeholder text, ignoring case, as meaning no path.
      if (base.getInstallTimeFile().trim().length() == 0) {
         this.installTimeField.setForeground(Colors.errorColor());
         this.installTimeField.setText(IAResourceBundle.getValue("Designer.Customizer.AInstallNativePackage.noPathSpecified"));
      } else {
         this.installTimeField.setForeground(Colors.validColor());
         this.installTimeField.setText(base.getInstallTimeFile());
      }

      // Unlike the install-time check, this one does not trim, so a whitespace-only resource
      // counts as present; a real resource is shown in its access-path form.
      if (base.getResource().length() == 0) {
         this.resourceField.setForeground(Colors.errorColor());
         this.resourceField.setText(this.getNoResourceText());
      } else {
         this.resourceField.setForeground(Colors.validColor());
         this.resourceField.setText(pathManager.createPathBasedOnAccessPath(base.getResource()));
      }

      this.indeterminateTextField.setText(base.getIndeterminateDialogText());
      this.indeterminateTextField.setEnabled(base.getShowIndeterminateDialog());
      // Clicking the matching radio reruns actionPerformed, so enablement and colours follow the
      // stored flag. For example, with isBundled true, the build-time click sends isBundled from
      // TRUE to TRUE, which are equal, so the parent view is not refreshed.
      this.setBundleAtBuildTime(base.getIsBundled());
      this.showIndeterminateCheckBox.setSelected(base.getShowIndeterminateDialog());
      // The checkbox is the inverse of shouldUninstall.
      this.doNotUninstallCheckBox.setSelected(!base.getShouldUninstall());
   }

   /**
    * The three source checks are independent ifs, and each branch writes only its own properties.
    */
   public void textActionPerformed(TextActionEvent event) {
      InstallNativePackageBase base = (InstallNativePackageBase)this.getEditedAction();
      Object source = event.getSource();
      if (source == this.installTimeField) {
         // Typing an install-time path switches the action to not bundled directly, without going
         // through propertyChange.
         base.setIsBundled(false);
         this.propertyChange(base, "installTimeFile", base.getInstallTimeFile(), this.installTimeField.getText());
         // Valid means non-blank and not the placeholder. Otherwise the stored value is forced to
         // "", overwriting the field text stored just above. The placeholder is put back only when
         // the field has lost focus, so a user who has just cleared it can keep typing. For
         // example, clearing the field and tabbing away shows the red placeholder and stores "".
         if (this.installTimeField.getText().trim().length() != 0 && !this.installTimeField.getText().equalsIgnoreCase(IAResourceBundle.getValue("Designer.Customizer.AInstallNativePackage.noPathSpecified"))) {
            this.installTimeField.setForeground(Colors.validColor());
         } else {
            if (!this.installTimeField.hasFocus()) {
               this.installTimeField.setForeground(Colors.errorColor());
               this.installTimeField.setText(IAResourceBundle.getValue("Designer.Customizer.AInstallNativePackage.noPathSpecified"));
            }

            this.propertyChange(base, "installTimeFile", base.getInstallTimeFile(), "", true);
         }
      }

      if (source == this.resourceField) {
         // Matching the no-resource text, ignoring case, clears both name and path and forces a
         // refresh even if they were already empty.
         if (this.resourceField.getText().equalsIgnoreCase(this.getNoResourceText())) {
            this.propertyChange(base, "resourceName", base.getResourceName(), "", true);
            this.propertyChange(base, "resourcePath", base.getResourcePath(), "", true);
            this.resourceField.setForeground(Colors.errorColor());
            this.resourceField.setText(this.getNoResourceText());
         } else {
            base.setIsBundled(true);
            ZGDesignTimePathManager pathManager = (ZGDesignTimePathManager)ZGDesignTimePathManager.getInstance();
            // The displayed access path is turned back into a real file path, then split. For
            // example, "/a/b/pkg.rpm" stores name "pkg.rpm" and path "/a/b".
            File file = new File(pathManager.getSubstitutedFilePath(this.resourceField.getText()));
            this.propertyChange(base, "resourceName", base.getResourceName(), file.getName());
            this.propertyChange(base, "resourcePath", base.getResourcePath(), file.getParent());
            this.resourceField.setForeground(Colors.validColor());
         }
      }

      if (source == this.indeterminateTextField) {
         this.propertyChange(base, "indeterminateDialogText", base.getIndeterminateDialogText(), this.indeterminateTextField.getText());
      }

   }

   public void actionPerformed(ActionEvent event) {
      InstallNativePackageBase base = (InstallNativePackageBase)this.getEditedAction();
      if (event.getSource() == this.installTimeButton) {
         this.resourceField.setEnabled(false);
         this.browseButton.setEnabled(false);
         this.installTimeField.setEnabled(true);
         // The install-time field turns red if it shows the placeholder or the stored path is
         // blank, even when the field holds other text.
         this.installTimeField.setForeground(!this.installTimeField.getText().equalsIgnoreCase(IAResourceBundle.getValue("Designer.Customizer.AInstallNativePackage.noPathSpecified")) && base.getInstallTimeFile().trim().length() != 0 ? Colors.validColor() : Colors.errorColor());
         // isBundled goes through propertyChange, so the parent refreshes only when the mode
         // actually flips.
         this.propertyChange(base, "isBundled", new Boolean(base.getIsBundled()), Boolean.FALSE);
      }

      if (event.getSource() == this.buildTimeButton) {
         this.installTimeField.setEnabled(false);
         this.resourceField.setEnabled(true);
         this.resourceField.setForeground(!this.installTimeField.getText().equalsIgnoreCase(this.getNoResourceText()) && base.getResource().length() != 0 ? Colors.validColor() : Colors.errorColor());
         this.browseButton.setEnabled(true);
         this.propertyChange(base, "isBundled", new Boolean(base.getIsBundled()), Boolean.TRUE);
      }

      if (event.getSource() == this.browseButton) {
         ArchiveChooser chooser = new ArchiveChooser(this.getDefaultDirectory(), 0);
         chooser.setApproveButtonText(IAResourceBundle.getValue("Designer.Customizer.AInstallNativePackage.chooseBttn"));
         chooser.setParentFrame(Windows.parentFrame(this));
         chooser.showDialog();
         // A cancelled dialog leaves the field text as it was.
         if (chooser.getSelectedName() != null) {
            String path = chooser.getSelectedDirectory() + File.separator + chooser.getSelectedName();
            String accessPath = ((ZGDesignTimePathManager)ZGDesignTimePathManager.getInstance()).createPathBasedOnAccessPath(path);
            this.resourceField.setText(accessPath);
         }

         // The resource handler runs even after a cancel, so the current text is applied again. A
         // field still showing the no-resource text clears name and path again.
         this.textActionPerformed(new TextActionEvent(this.resourceField));
         this.updateParentView();
      }

      if (event.getSource() == this.showIndeterminateCheckBox) {
         // These two checkboxes write straight to the action without propertyChange, so they
         // trigger no parent refresh here.
         base.setShowIndeterminateDialog(this.showIndeterminateCheckBox.isSelected());
         this.indeterminateTextField.setEnabled(this.showIndeterminateCheckBox.isSelected());
      }

      if (event.getSource() == this.doNotUninstallCheckBox) {
         // Ticking "do not uninstall" stores shouldUninstall as false.
         base.setShouldUninstall(!this.doNotUninstallCheckBox.isSelected());
      }

   }

   public boolean isBundleAtBuildTime() {
      // This reports whether the build-time button is selected.
      return this.buildTimeButton.isSelected();
   }

   // clicking the radio button runs actionPerformed, which updates the fields and the action
   public void setBundleAtBuildTime(boolean bundled) {
      if (bundled) {
         this.buildTimeButton.doClick();
      } else {
         this.installTimeButton.doClick();
      }

   }

   /**
    * Text shown when no resource is set. The handlers compare against it ignoring case, so a
    * resource path equal to it would be treated as empty.
    */
   public abstract String getNoResourceText();

   /**
    * Called during construction for the browse button label, and again on each browse as the
    * chooser's first argument.
    */
   public abstract String getDefaultDirectory();

   /**
    * Receives the first free grid row (2 here) and must return the next free row, after which the
    * indeterminate and uninstall rows are placed.
    */
   public abstract int createSubUI(int row);

   @Override
   public void propertyChange(Object source, String propertyName, Object oldValue, Object newValue) {
      // Plain changes are not forced, so equal old and new values cause no refresh.
      this.propertyChange(source, propertyName, oldValue, newValue, false);
   }

   public void propertyChange(Object source, String propertyName, Object oldValue, Object newValue, boolean forceUpdate) {
      super.propertyChange(source, propertyName, oldValue, newValue);
      // oldValue must not be null because equals is called on it. Forcing refreshes even when the
      // values match, for example "" to "" after a field is cleared.
      if (!oldValue.equals(newValue) || forceUpdate) {
         this.updateParentView();
      }

   }
}
