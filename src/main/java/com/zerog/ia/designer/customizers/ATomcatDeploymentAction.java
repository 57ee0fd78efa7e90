/*
 * Designer panel that edits one Tomcat deployment options action. The constructor builds the
 * labels and fields, places them on a grid and registers this instance as listener on every input.
 * setup() then copies the edited action's values into those inputs and offers the server names of
 * the installer's JEE hosts as host choices. Each later edit is pushed back through propertyChange
 * under a fixed property name. The options field is assigned only in setup(), so both listener
 * callbacks expect setup() to have run before any event arrives.
 */
package com.zerog.ia.designer.customizers;

import com.zerog.ia.installer.actions.InstallPanelAction;
import com.zerog.ia.installer.actions.TomcatDeploymentOptionsAction;
import com.zerog.ia.installer.hosts.JEEHost;
import com.zerog.util.IAResourceBundle;

import java.awt.Component;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import unnamed.ColorPalette;
import unnamed.FontPalette;
import unnamed.LayoutHelper;
import unnamed.TextEventListener;
import unnamed.ChoiceField;
import unnamed.TextEvent;
import unnamed.EditableField;
import unnamed.GridBagPanel;
import unnamed.TextLabel;

/**
 * One instance serves as the text listener for the nine editable fields and as the action listener
 * for the host choice, so each callback tells inputs apart by comparing the event source.
 */
public class ATomcatDeploymentAction extends InstallPanelActionDashboard implements TextEventListener, ActionListener {
   private TextLabel titleLabel;
   private EditableField titleField;
   private TextLabel instructionsLabel;
   private EditableField promptField;
   private TextLabel associatedHostLabel;
   private ChoiceField associatedHostComboBox;
   private TextLabel resultsLabel;
   private TextLabel deploymentOptionLabel;
   private EditableField deploymentOptionField;
   private TextLabel serverPathLabel;
   private EditableField serverPathField;
   private TextLabel hostNameLabel;
   private EditableField hostNameField;
   private TextLabel portLabel;
   private EditableField portField;
   private TextLabel usernameLabel;
   private EditableField usernameField;
   private TextLabel passwordLabel;
   private EditableField passwordField;
   private TextLabel sslLabel;
   private EditableField sslField;
   /**
    * The action being edited; set in setup() and passed as the target of every propertyChange
    * call.
    */
   private TomcatDeploymentOptionsAction options;

   public ATomcatDeploymentAction() {
      super(TomcatDeploymentOptionsAction.DESCRIPTION);
      this.setFont(FontPalette.defaultFont);
      // Components must exist before layoutTabs() adds them to the grid and before
      // updateTabStates() attaches listeners, so these three calls cannot be reordered.
      this.createComponents();
      this.layoutTabs();
      this.updateTabStates();
      LayoutHelper.initialize(this.displaySpace);
   }

   @Override
   public void setup() {
      super.setup();
      // The cast throws ClassCastException if the customized action is of any other type.
      this.options = (TomcatDeploymentOptionsAction)this.getCustomizedAction();
      String title = this.options.getTitle();
      // A null title and an empty title are treated alike: the field shows the NONE_YET
      // placeholder in the placeholder color instead of a blank.
      if (title != null && !"".equals(title)) {
         this.titleField.setText(title);
         this.titleField.setForeground(ColorPalette.getTextColor());
      } else {
         this.titleField.setText(InstallPanelAction.NONE_YET);
         this.titleField.setForeground(ColorPalette.getPlaceholderColor());
      }

      String prompt = this.options.getPrompt();
      // Same placeholder rule as the title: null or "" shows NONE_YET in the placeholder color.
      if (prompt != null && !"".equals(prompt)) {
         this.promptField.setText(prompt);
         this.promptField.setForeground(ColorPalette.getTextColor());
      } else {
         this.promptField.setText(InstallPanelAction.NONE_YET);
         this.promptField.setForeground(ColorPalette.getPlaceholderColor());
      }

      String associatedServerName = this.options.getAssociatedServerName();
      // Offer the server names of all JEE hosts in the installer as choices
      Vector serverNames = new Vector();

      // Children that are not JEEHost are skipped. Two hosts with the same server name both
      // appear, because a Vector keeps duplicates.
      for(Object child : this.options.getInstaller().getAllVisualChildren()) {
         if (child instanceof JEEHost) {
            JEEHost host = (JEEHost)child;
            serverNames.add(host.getServerName());
         }
      }

      this.associatedHostComboBox.setItems(serverNames);
      // The stored name is kept only if some host still has it; otherwise the first name is
      // chosen. For example, with hosts [A, B] and stored name C, A is selected. With no hosts
      // nothing is selected.
      if (serverNames.contains(associatedServerName)) {
         this.associatedHostComboBox.selectItem(associatedServerName);
      } else if (!serverNames.isEmpty()) {
         this.associatedHostComboBox.selectItem((String)serverNames.get(0));
      }

      // The remaining values are copied straight into their fields, with no placeholder or color
      // handling for null or empty values.
      String deploymentOptionChoice = this.options.getDeploymentOptionChoice();
      this.deploymentOptionField.setText(deploymentOptionChoice);
      String tomcatServerPath = this.options.getTomcatServerPath();
      this.serverPathField.setText(tomcatServerPath);
      String tomcatHostName = this.options.getTomcatHostName();
      this.hostNameField.setText(tomcatHostName);
      String tomcatPort = this.options.getTomcatPort();
      this.portField.setText(tomcatPort);
      String tomcatUsername = this.options.getTomcatUsername();
      this.usernameField.setText(tomcatUsername);
      String tomcatPassword = this.options.getTomcatPassword();
      this.passwordField.setText(tomcatPassword);
      String tomcatSSLConnectionStatus = this.options.getTomcatSSLConnectionStatus();
      this.sslField.setText(tomcatSSLConnectionStatus);
   }

   private void createComponents() {
      // Every label text comes from the resource bundle under its own key, so renaming a key here
      // also needs the matching bundle entry.
      this.titleLabel = new TextLabel(IAResourceBundle.getValue("Designer.Customizer.ATomcatDeploymentAction.Panel.Title"));
      this.titleField = new EditableField();
      this.instructionsLabel = new TextLabel(IAResourceBundle.getValue("Designer.Customizer.ATomcatDeploymentAction.Panel.Instructions"));
      this.promptField = new EditableField();
      this.associatedHostLabel = new TextLabel(IAResourceBundle.getValue("Designer.Customizer.ATomcatDeploymentAction.Panel.Associated.Host"));
      this.associatedHostComboBox = new ChoiceField();
      this.resultsLabel = new TextLabel(IAResourceBundle.getValue("Designer.Customizer.ATomcatDeploymentAction.Panel.Results"));
      // The header font sets the results label apart from the field labels. The rows laid out
      // under it belong to that section.
      this.resultsLabel.setFont(FontPalette.headerFont);
      this.deploymentOptionLabel = new TextLabel(IAResourceBundle.getValue("Designer.Customizer.ATomcatDeploymentAction.Panel.Deployment.Option.Choice"));
      this.deploymentOptionField = new EditableField();
      this.serverPathLabel = new TextLabel(IAResourceBundle.getValue("Designer.Customizer.ATomcatDeploymentAction.Panel.Server.Path"));
      this.serverPathField = new EditableField();
      this.hostNameLabel = new TextLabel(IAResourceBundle.getValue("Designer.Customizer.ATomcatDeploymentAction.Panel.Server.Host.Name"));
      this.hostNameField = new EditableField();
      this.portLabel = new TextLabel(IAResourceBundle.getValue("Designer.Customizer.ATomcatDeploymentAction.Panel.Port"));
      this.portField = new EditableField();
      this.usernameLabel = new TextLabel(IAResourceBundle.getValue("Designer.Customizer.ATomcatDeploymentAction.Panel.Username"));
      this.usernameField = new EditableField();
      this.passwordLabel = new TextLabel(IAResourceBundle.getValue("Designer.Customizer.ATomcatDeploymentAction.Panel.Password"));
      this.passwordField = new EditableField();
      this.sslLabel = new TextLabel(IAResourceBundle.getValue("Designer.Customizer.ATomcatDeploymentAction.Panel.sslEnabled"));
      this.sslField = new EditableField();
   }

   /**
    * Rows are added top to bottom by incrementing row: title; prompt with host choice; results
    * header; deployment option; server path; host name with port; username with password; SSL;
    * then the filler. Paired rows put the second label in column 5 and its field in column 6.
    */
   private void layoutTabs() {
      int row = 0;
      GridBagPanel panel = new GridBagPanel();
      panel.add(this.titleLabel, 0, row, 1, 1, 0, new Insets(5, 5, 0, 0), 17, 0.0D, 0.0D);
      panel.add(this.titleField, 1, row, 0, 1, 2, new Insets(5, 5, 0, 5), 17, 1.0D, 0.0D);
      ++row;
      panel.add(this.instructionsLabel, 0, row, 1, 1, 0, new Insets(5, 5, 0, 0), 17, 0.0D, 0.0D);
      panel.add(this.promptField, 1, row, 4, 1, 2, new Insets(5, 5, 0, 0), 17, 1.0D, 0.0D);
      panel.add(this.associatedHostLabel, 5, row, 1, 1, 0, new Insets(5, 10, 0, 0), 17, 0.0D, 0.0D);
      panel.add(this.associatedHostComboBox, 6, row, 4, 1, 2, new Insets(5, 5, 0, 5), 17, 1.0D, 0.0D);
      ++row;
      panel.add(this.resultsLabel, 0, row, 1, 1, 0, new Insets(8, 5, 0, 5), 17, 0.0D, 0.0D);
      ++row;
      // Rows below the results header use a left inset of 15 rather than 5, which indents them
      // under the header.
      panel.add(this.deploymentOptionLabel, 0, row, 1, 1, 0, new Insets(5, 15, 0, 0), 17, 0.0D, 0.0D);
      panel.add(this.deploymentOptionField, 1, row, 0, 1, 2, new Insets(5, 5, 0, 5), 17, 1.0D, 0.0D);
      ++row;
      panel.add(this.serverPathLabel, 0, row, 1, 1, 0, new Insets(5, 15, 0, 0), 17, 0.0D, 0.0D);
      panel.add(this.serverPathField, 1, row, 0, 1, 2, new Insets(3, 5, 0, 5), 17, 1.0D, 0.0D);
      ++row;
      panel.add(this.hostNameLabel, 0, row, 1, 1, 0, new Insets(5, 15, 0, 0), 17, 0.0D, 0.0D);
      panel.add(this.hostNameField, 1, row, 4, 1, 2, new Insets(5, 5, 0, 0), 17, 1.0D, 0.0D);
      panel.add(this.portLabel, 5, row, 1, 1, 0, new Insets(5, 10, 0, 0), 17, 0.0D, 0.0D);
      panel.add(this.portField, 6, row, 4, 1, 2, new Insets(5, 5, 0, 5), 17, 1.0D, 0.0D);
      ++row;
      panel.add(this.usernameLabel, 0, row, 1, 1, 0, new Insets(5, 15, 0, 0), 17, 0.0D, 0.0D);
      panel.add(this.usernameField, 1, row, 4, 1, 2, new Insets(5, 5, 0, 0), 17, 1.0D, 0.0D);
      panel.add(this.passwordLabel, 5, row, 1, 1, 0, new Insets(5, 10, 0, 0), 17, 0.0D, 0.0D);
      panel.add(this.passwordField, 6, row, 4, 1, 2, new Insets(5, 5, 0, 5), 17, 1.0D, 0.0D);
      ++row;
      panel.add(this.sslLabel, 0, row, 1, 1, 0, new Insets(5, 15, 0, 0), 17, 0.0D, 0.0D);
      panel.add(this.sslField, 1, row, 4, 1, 2, new Insets(5, 5, 0, 0), 17, 1.0D, 0.0D);
      ++row;
      // Filler that takes up the remaining space below the fields
      TextLabel filler = new TextLabel(" ");
      panel.add(filler, 0, row, 0, 0, 1, new Insets(0, 0, 0, 0), 18, 1.0D, 1.0D);
      // The whole grid becomes the single child of displaySpace, placed at its origin.
      this.displaySpace.add(panel, 0, 0, 0, 0, 1, new Insets(0, 0, 0, 0), 18, 1.0D, 1.0D);
   }

   /**
    * Despite its name, this method only registers listeners: the nine editable fields get this as
    * text listener and the host choice gets this as action listener. Nothing is enabled or
    * disabled here.
    */
   private void updateTabStates() {
      this.titleField.addTextEventListener(this);
      this.promptField.addTextEventListener(this);
      this.deploymentOptionField.addTextEventListener(this);
      this.serverPathField.addTextEventListener(this);
      this.hostNameField.addTextEventListener(this);
      this.portField.addTextEventListener(this);
      this.usernameField.addTextEventListener(this);
      this.passwordField.addTextEventListener(this);
      this.sslField.addTextEventListener(this);
      this.associatedHostComboBox.addActionListener(this);
   }

   /**
    * Each branch sends the field's current text as the new value, with null as the old value,
    * under a property name string. That string must match the action's property, so renaming a
    * property means changing it here too. Events from any other source are ignored.
    */
   public void textActionPerformed(TextEvent event) {
      Component source = (Component)event.getSource();
      if (source == this.titleField) {
         this.propertyChange(this.options, "title", null, this.titleField.getText());
         // Resetting to the text color clears the placeholder look set by setup(). An edit back to
         // empty stores "" and keeps the text color; the placeholder returns only on the next
         // setup().
         this.titleField.setForeground(ColorPalette.getTextColor());
         this.updateParentView();
      } else if (source == this.promptField) {
         this.propertyChange(this.options, "prompt", null, this.promptField.getText());
         this.promptField.setForeground(ColorPalette.getTextColor());
         this.updateParentView();
      } else if (source == this.deploymentOptionField) {
         this.propertyChange(this.options, "deploymentOptionChoice", null, this.deploymentOptionField.getText());
         this.deploymentOptionField.setForeground(ColorPalette.getTextColor());
         this.updateParentView();
      } else if (source == this.serverPathField) {
         this.propertyChange(this.options, "tomcatServerPath", null, this.serverPathField.getText());
         this.serverPathField.setForeground(ColorPalette.getTextColor());
         this.updateParentView();
      } else if (source == this.hostNameField) {
         this.propertyChange(this.options, "tomcatHostName", null, this.hostNameField.getText());
         this.hostNameField.setForeground(ColorPalette.getTextColor());
         this.updateParentView();
      } else if (source == this.portField) {
         // For example, typing 8080 in the port field calls propertyChange(options, "tomcatPort",
         // null, "8080") and then refreshes the parent view.
         this.propertyChange(this.options, "tomcatPort", null, this.portField.getText());
         this.portField.setForeground(ColorPalette.getTextColor());
         this.updateParentView();
      } else if (source == this.usernameField) {
         this.propertyChange(this.options, "tomcatUsername", null, this.usernameField.getText());
         this.usernameField.setForeground(ColorPalette.getTextColor());
         this.updateParentView();
      } else if (source == this.passwordField) {
         this.propertyChange(this.options, "tomcatPassword", null, this.passwordField.getText());
         this.passwordField.setForeground(ColorPalette.getTextColor());
         this.updateParentView();
      } else if (source == this.sslField) {
         this.propertyChange(this.options, "tomcatSSLConnectionStatus", null, this.sslField.getText());
         this.sslField.setForeground(ColorPalette.getTextColor());
         this.updateParentView();
      }

   }

   /**
    * Unlike text edits, a host selection only records associatedServerName. It neither resets a
    * color nor calls updateParentView.
    */
   public void actionPerformed(ActionEvent event) {
      if (event.getSource() == this.associatedHostComboBox) {
         // The selected item is cast to String, which matches the server names put into the choice
         // in setup().
         String selectedItem = (String)this.associatedHostComboBox.getSelectedItem();
         this.propertyChange(this.options, "associatedServerName", null, selectedItem);
      }

   }
}
