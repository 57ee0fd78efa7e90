/*
 * Builds the editor for an install-panel action: a code-archive row with choose and clear buttons,
 * an editable class-name field with a hint label, a dependencies panel, and a button that opens
 * bundled Javadocs in a browser. The constructor first creates the widgets and their listeners in
 * layoutTabs, then places them on the grid in updateTabStates. setup fills them from the edited
 * InstallPanelAction. Handlers push edits through propertyChange and mostly call setup again so
 * the fields redisplay the stored values. Every action event also recomputes archivesSigned, and
 * dependency edits push the dependency list and signed flag through the static
 * refreshDependencies.
 */
package com.zerog.ia.designer.customizers;

import com.zerog.ia.installer.actions.CustomAction;
import com.zerog.ia.installer.actions.InstallPanelAction;
import com.zerog.ia.installer.util.IAStatement;
import com.zerog.util.IAResourceBundle;
import com.zerog.util.ZGUtil;

import edu.stanford.cs.ejalbert.BrowserLauncher;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.io.File;
import java.io.IOException;

import unnamed.ActionButton;
import unnamed.ArchiveChooser;
import unnamed.ClassNameLabel;
import unnamed.Colors;
import unnamed.DependenciesListener;
import unnamed.DependenciesPanel;
import unnamed.DisplayPanel;
import unnamed.ErrorDialog;
import unnamed.EditableField;
import unnamed.Fonts;
import unnamed.GridDefaults;
import unnamed.PanelLayouts;
import unnamed.TextActionEvent;
import unnamed.TextActionListener;
import unnamed.TextLabel;
import unnamed.Windows;

public class AInstallPanelAction extends InstallPanelActionDashboard implements ActionListener, TextActionListener {
   private ActionButton chooseArchiveButton;
   private ActionButton clearButton;
   private ActionButton javadocButton;
   private TextLabel codeLabel;
   private TextLabel classLabel;
   private TextLabel pathLabel;
   private EditableField resourceField;
   private EditableField classNameField;
   private ClassNameLabel classNameLabel;
   private DependenciesPanel dependencyModel;
   private PropertyChangeSupport propertyChangeSupport = null;

   public AInstallPanelAction() {
      super(InstallPanelAction.DESCRIPTION);
      this.setFont(Fonts.defaultFont);
      // The order matters: updateTabStates places the widgets that layoutTabs creates, so swapping
      // the calls would add null components.
      this.layoutTabs();
      this.updateTabStates();
   }

   private void layoutTabs() {
      this.codeLabel = new TextLabel(IAResourceBundle.getValue("Designer.Customizer.ACustomActionBase.codeAndResources"));
      this.pathLabel = new TextLabel(IAResourceBundle.getValue("Designer.Customizer.path"));
      this.classLabel = new TextLabel(IAResourceBundle.getValue("Designer.Customizer.class"));
      this.classNameLabel = new ClassNameLabel(IAResourceBundle.getValue("Designer.Customizer.AInstallPanelAction.qualifiedClassName"));
      this.chooseArchiveButton = new ActionButton(IAResourceBundle.getValue("Designer.Customizer.ACustomActionBase.chooseJARorZIP"));
      // The padding spaces around the label widen the Clear button.
      this.clearButton = new ActionButton("   " + IAResourceBundle.getValue("Designer.Customizer.clear") + "   ");
      this.javadocButton = new ActionButton(IAResourceBundle.getValue("Designer.Customizer.ACustomActionBase.openJavadocs"));
      // These initial texts are replaced by setup whenever an action is loaded.
      this.resourceField = new EditableField(IAResourceBundle.getValue("Designer.Customizer.ACustomActionBase.noFileSelected"));
      this.classNameField = new EditableField(IAResourceBundle.getValue("Designer.Customizer.ACustomActionBase.noClassSpecified"));
      this.dependencyModel = new DependenciesPanel();
      // Each change in the dependencies panel sends the new list and a recomputed signed flag to
      // the action.
      this.dependencyModel.addDependenciesListener(new DependenciesListener() {
         public void dependenciesChanged(DependenciesPanel panel) {
            AInstallPanelAction.refreshDependencies(AInstallPanelAction.this);
         }
      });
      // The archive path is only set through the choose and clear buttons, followed by setup; the
      // class name is typed directly.
      this.resourceField.setEditable(false);
      this.classNameField.setEditable(true);
      this.javadocButton.addActionListener(this);
      this.chooseArchiveButton.addActionListener(this);
      this.clearButton.addActionListener(this);
      this.classNameField.addTextActionListener(this);
      this.resourceField.addTextActionListener(this);
   }

   private void updateTabStates() {
      int row = 0;
      DisplayPanel panel = this.displaySpace;
      TextLabel codeLabel = this.codeLabel;
      GridBagConstraints defaults = GridDefaults.defaults;
      defaults = GridDefaults.defaults;
      Insets insets = new Insets(5, 10, 0, 10);
      defaults = GridDefaults.defaults;
      // The heading spans its whole row. The next row holds the path label, the resource field
      // (the only one given horizontal weight 1.0), the choose button and the Clear button.
      panel.add(codeLabel, 0, row, 0, 1, 0, insets, 17, 1.0D, 0.0D);
      ++row;
      panel = this.displaySpace;
      TextLabel pathLabel = this.pathLabel;
      defaults = GridDefaults.defaults;
      insets = new Insets(3, 30, 0, 0);
      defaults = GridDefaults.defaults;
      panel.add(pathLabel, 0, row, 1, 1, 0, insets, 17, 0.0D, 0.0D);
      panel = this.displaySpace;
      EditableField resourceField = this.resourceField;
      defaults = GridDefaults.defaults;
      insets = new Insets(3, 5, 0, 0);
      defaults = GridDefaults.defaults;
      panel.add(resourceField, 1, row, 1, 1, 2, insets, 17, 1.0D, 0.0D);
      panel = this.displaySpace;
      ActionButton chooseArchiveButton = this.chooseArchiveButton;
      defaults = GridDefaults.defaults;
      insets = new Insets(3, 5, 0, 0);
      defaults = GridDefaults.defaults;
      panel.add(chooseArchiveButton, 2, row, 1, 1, 0, insets, 17, 0.0D, 0.0D);
      panel = this.displaySpace;
      ActionButton clearButton = this.clearButton;
      defaults = GridDefaults.defaults;
      defaults = GridDefaults.defaults;
      insets = new Insets(3, 5, 0, 10);
      defaults = GridDefaults.defaults;
      panel.add(clearButton, 3, row, 0, 1, 0, insets, 13, 0.0D, 0.0D);
      ++row;
      panel = this.displaySpace;
      TextLabel classLabel = this.classLabel;
      defaults = GridDefaults.defaults;
      insets = new Insets(5, 30, 0, 0);
      defaults = GridDefaults.defaults;
      panel.add(classLabel, 0, row, 1, 1, 0, insets, 17, 0.0D, 0.0D);
      panel = this.displaySpace;
      EditableField classNameField = this.classNameField;
      defaults = GridDefaults.defaults;
      defaults = GridDefaults.defaults;
      insets = new Insets(5, 5, 0, 10);
      defaults = GridDefaults.defaults;
      panel.add(classNameField, 1, row, 0, 1, 2, insets, 17, 1.0D, 0.0D);
      ++row;
      panel = this.displaySpace;
      ClassNameLabel classNameLabel = this.classNameLabel;
      defaults = GridDefaults.defaults;
      defaults = GridDefaults.defaults;
      // A top inset of -1 pulls the hint label one pixel up toward the class-name field above it.
      insets = new Insets(-1, 5, 0, 10);
      defaults = GridDefaults.defaults;
      panel.add(classNameLabel, 1, row, 0, 1, 2, insets, 17, 1.0D, 0.0D);
      ++row;
      panel = this.displaySpace;
      DependenciesPanel dependencyModel = this.dependencyModel;
      defaults = GridDefaults.defaults;
      defaults = GridDefaults.defaults;
      insets = new Insets(3, 10, 0, 10);
      defaults = GridDefaults.defaults;
      // The dependencies panel is the only component given vertical weight, so it absorbs extra
      // height while the Javadoc button stays on the last row.
      panel.add(dependencyModel, 0, row, 0, 1, 1, insets, 17, 1.0D, 1.0D);
      ++row;
      panel = this.displaySpace;
      ActionButton javadocButton = this.javadocButton;
      defaults = GridDefaults.defaults;
      defaults = GridDefaults.defaults;
      insets = new Insets(3, 10, 10, 10);
      defaults = GridDefaults.defaults;
      panel.add(javadocButton, 0, row, 0, 1, 0, insets, 14, 1.0D, 0.0D);
      PanelLayouts.finish(this.displaySpace);
   }

   @Override
   public void setup() {
      // The superclass setup runs first, and then this panel's own fields are filled.
      super.setup();
      InstallPanelAction action = (InstallPanelAction)this.getEditedAction();
      String resourcePath = action.getResourcePath();
      String resourceName = action.getResourceName();
      String className = action.getInstallPanelClassName();
      // Only the path decides validity; the name is appended unchecked. For example, path "/lib/"
      // and name "x.jar" build "/lib//x.jar" before removeDoubleSlashes is applied.
      if (resourcePath != null && !resourcePath.trim().equals("")) {
         StringBuffer buffer = new StringBuffer(resourcePath);
         buffer.append(File.separator);
         buffer.append(resourceName);
         this.resourceField.setText(ZGUtil.removeDoubleSlashes(buffer.toString()));
         this.resourceField.setForeground(Colors.validColor());
      } else {
         this.resourceField.setText(IAResourceBundle.getValue("Designer.Action.CustomCode.noCustomCodeClassSpecified"));
         this.resourceField.setForeground(Colors.errorColor());
      }

      if (className != null && !className.trim().equals("")) {
         this.classNameField.setText(className);
         this.classNameField.setForeground(Colors.validColor());
      } else {
         // A blank or missing class name shows CustomAction.NONE_YET in the error colour.
         this.classNameField.setText(CustomAction.NONE_YET);
         this.classNameField.setForeground(Colors.errorColor());
      }

      this.dependencyModel.setDependencies(action.getDependencies());
   }

   public void textActionPerformed(TextActionEvent event) {
      Component source = (Component)event.getSource();
      InstallPanelAction action = (InstallPanelAction)this.getEditedAction();
      if (source == this.resourceField) {
         // The field text is split with File. For example, "/lib/x.jar" stores path "/lib" and
         // name "x.jar".
         File file = new File(this.resourceField.getText());
         this.propertyChange(action, "resourcePath", null, file.getParent());
         this.propertyChange(action, "resourceName", null, file.getName());
      } else if (source == this.classNameField) {
         // The class name is stored exactly as typed and coloured valid without checking its
         // content, even if it is blank.
         this.propertyChange(action, "installPanelClassName", null, this.classNameField.getText());
         this.classNameField.setForeground(Colors.validColor());
         this.updateParentView();
      }

   }

   public void actionPerformed(ActionEvent event) {
      Component source = (Component)event.getSource();
      InstallPanelAction action = (InstallPanelAction)this.getEditedAction();
      if (source == this.chooseArchiveButton) {
         ArchiveChooser chooser = new ArchiveChooser(IAResourceBundle.getValue("Designer.Customizer.AInstallPanelAction.chooseCodeArchive"), 0);
         // Only files can be picked; the path and name are stored only when both come back
         // non-null and verifyCodeArchive accepts the name. Otherwise the action keeps its
         // previous archive.
         chooser.setFilesOnly(true);
         chooser.setParentFrame(Windows.parentFrame(this));
         chooser.showDialog();
         String directory = chooser.getSelectedDirectory();
         String name = chooser.getSelectedName();
         if (directory != null && name != null && action.verifyCodeArchive(name)) {
            this.propertyChange(action, "resourcePath", null, directory);
            this.propertyChange(action, "resourceName", null, name);
         }

         chooser.dispose();
         this.updateParentView();
         // setup rereads the action, so after a cancel or a rejected archive the field shows the
         // previous stored path again.
         this.setup();
      } else if (source == this.clearButton) {
         // Empty strings make setup show the no-code message in the error colour.
         this.propertyChange(action, "resourcePath", null, "");
         this.propertyChange(action, "resourceName", null, "");
         this.updateParentView();
         this.setup();
      } else if (source == this.javadocButton) {
         this.openJavadocs();
      }

      // This runs after every branch, the Javadoc button included, recomputing the signed flag
      // from the action's current archive.
      this.propertyChange(action, "archivesSigned", null, new Boolean(this.isArchiveSigned(action)));
   }

   private void updateDependencyProperties() {
      // The dependency list is pushed before areArchivesSigned is called, so that call runs after
      // the action has been handed the new list.
      this.propertyChange(this.getEditedAction(), "dependencies", null, this.dependencyModel.getDependencies());
      this.propertyChange(this.getEditedAction(), "archivesSigned", null, new Boolean(this.areArchivesSigned(this.getEditedAction())));
   }

   private void openJavadocs() {
      File resourceDirectory = ZGUtil.getResourceDirectory();
      String url = "file://" + resourceDirectory.getParent() + File.separator + "javadoc" + File.separator + "index.html";

      try {
         BrowserLauncher.openURL(url);
      } catch (IOException e) {
         System.err.println(e);
         // If the browser cannot be opened, the error is printed and a dialog shows the message
         // with the attempted URL substituted for #URL#.
         IAStatement statement = new IAStatement(IAResourceBundle.getValue("Designer.Customizer.AInstallPanelAction.errorStatement"));
         statement.setVariable("#URL#", url);
         ErrorDialog dialog = new ErrorDialog(Windows.parentFrame(this), IAResourceBundle.getValue("Designer.Customizer.AInstallPanelAction.iaAdvancedDesigner"), statement.toString());
         dialog.show();
      }

   }

   @Override
   public void addPropertyChangeListener(PropertyChangeListener listener) {
      // Registration and removal are passed on only when a support object is present; otherwise
      // the calls do nothing.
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

   /**
    * Events delivered through this method are ignored.
    */
   @Override
   public void propertyChange(PropertyChangeEvent event) {
   }

   // called from the anonymous dependencies listener to reach the private update method
   public static void refreshDependencies(AInstallPanelAction customizer) {
      customizer.updateDependencyProperties();
   }
}
