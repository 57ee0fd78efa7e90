/*
 * Edits the settings of a Tomcat deployment console action in the designer. The constructor builds
 * labels and text fields, places them in a grid and registers this panel as their listener.
 * setup() loads the edited action into the fields and fills the host combo from the installer's
 * JEEHost children. Each committed text field, and each combo selection, is written back through
 * propertyChange under a named property, and text fields then refresh the parent view. setup()
 * must run before any edit event, because it is the only place that assigns options, and every
 * handler passes options on.
 */
package com.zerog.ia.designer.customizers;

import com.zerog.ia.installer.actions.InstallPanelAction;
import com.zerog.ia.installer.actions.TomcatDeploymentOptionsActionConsole;
import com.zerog.ia.installer.hosts.JEEHost;
import com.zerog.ia.installer.util.MnemonicString;
import com.zerog.util.IAResourceBundle;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import unnamed.ColorScheme;
import unnamed.FontScheme;
import unnamed.ComponentStyler;
import unnamed.TextActionListener;
import unnamed.TextActionEvent;
import unnamed.StringComboBox;
import unnamed.DesignerLabel;
import unnamed.DesignerTextField;

public class ATomcatDeploymentActionConsole extends ActionDashboard implements ActionListener, TextActionListener {
    private DesignerLabel titleLabel;
    private DesignerTextField titleField;

    private DesignerLabel instructionsLabel;
    private DesignerTextField promptField;

    private DesignerLabel associatedHostLabel;
    private StringComboBox associatedHostCombo;

    private DesignerLabel resultsLabel;

    private DesignerLabel deploymentOptionLabel;
    private DesignerTextField deploymentOptionField;

    private DesignerLabel serverPathLabel;
    private DesignerTextField serverPathField;

    private DesignerLabel serverHostNameLabel;
    private DesignerTextField serverHostNameField;

    private DesignerLabel portLabel;
    private DesignerTextField portField;

    private DesignerLabel usernameLabel;
    private DesignerTextField usernameField;

    private DesignerLabel passwordLabel;
    private DesignerTextField passwordField;

    private DesignerLabel sslLabel;
    private DesignerTextField sslField;

    /**
     * The action being edited; it stays null until setup() assigns it, so events that arrive
     * before setup() pass null to propertyChange.
     */
    private TomcatDeploymentOptionsActionConsole options;

    /**
     * The order matters: layoutComponents adds the fields that createComponents builds, and
     * registerListeners attaches to those same instances.
     */
    public ATomcatDeploymentActionConsole() {
        super(TomcatDeploymentOptionsActionConsole.DESCRIPTION);

        setFont(FontScheme.defaultFont);
        createComponents();
        layoutComponents();
        registerListeners();

        // Styling runs last so it reaches every component that layoutComponents has already added
        // to displaySpace.
        ComponentStyler.applyStyle(this.displaySpace);
    }

    @Override
    public void setup() {
        // The cast throws ClassCastException if the customized object is any other type.
        this.options = (TomcatDeploymentOptionsActionConsole) getCustomizedObject();

        String forString = this.options.getTitle();
        // A null or empty title shows the NONE_YET placeholder in the hint colour;
        // textActionPerformed switches the colour back once the user commits text.
        if (forString == null || "".equals(forString)) {
            this.titleField.setText(InstallPanelAction.NONE_YET);
            this.titleField.setForeground(ColorScheme.getHintColor());
        } else {
            this.titleField.setText(forString);
            this.titleField.setForeground(ColorScheme.getTextColor());
        }

        String promptString = this.options.getPrompt();
        if (promptString == null || "".equals(promptString)) {
            this.promptField.setText(InstallPanelAction.NONE_YET);
            this.promptField.setForeground(ColorScheme.getHintColor());
        } else {
            this.promptField.setText(promptString);
            this.promptField.setForeground(ColorScheme.getTextColor());
        }
        
        String associatedServerName = this.options.getAssociatedServerName();
        Vector serverNames = new Vector();
        // Only visual children that are JEEHost instances add a name, in the order the installer
        // lists them; any other child type is skipped.
        Object[] visuals = ((TomcatDeploymentOptionsActionConsole) this.options).getInstaller().getAllVisualChildren().toArray();

        for (Object visual : visuals) {
            if (visual instanceof JEEHost) {
                serverNames.add(((JEEHost) visual).getServerName());
            }
        }
        this.associatedHostCombo.setItems(serverNames);
        // The saved host is selected when it is in the list, otherwise the first host, and nothing
        // when there are no hosts; with hosts "A" and "B" and a saved name "C", "A" is selected.
        if (serverNames.contains(associatedServerName)) {
            this.associatedHostCombo.selectItem(associatedServerName);
        } else {
            if (!serverNames.isEmpty()) {
                this.associatedHostCombo.selectItem((String) serverNames.get(0));
            }
        }

        // These fields take the stored values as they are, with no placeholder or colour change,
        // unlike the title and prompt above.
        String deploymentOptionChoice = this.options.getDeploymentOptionChoice();
        this.deploymentOptionField.setText(deploymentOptionChoice);

        String tomcatServerPath = this.options.getTomcatServerPath();
        this.serverPathField.setText(tomcatServerPath);

        String tomcatHostName = this.options.getTomcatHostName();
        this.serverHostNameField.setText(tomcatHostName);
        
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
        this.titleLabel = new DesignerLabel(IAResourceBundle.getValue("Designer.Customizer.ATomcatDeploymentAction.Panel.Title"));
        this.titleField = new DesignerTextField();

        this.instructionsLabel = new DesignerLabel(IAResourceBundle.getValue("Designer.Customizer.ATomcatDeploymentAction.Panel.Instructions"));
        this.promptField = new DesignerTextField();

        this.associatedHostLabel = new DesignerLabel(IAResourceBundle.getValue("Designer.Customizer.ATomcatDeploymentAction.Panel.Associated.Host"));
        this.associatedHostCombo = new StringComboBox();

        this.resultsLabel = new DesignerLabel(IAResourceBundle.getValue("Designer.Customizer.ATomcatDeploymentAction.Panel.Results"));
        this.resultsLabel.setFont(FontScheme.boldFont);

        this.deploymentOptionLabel = new DesignerLabel(IAResourceBundle.getValue("Designer.Customizer.ATomcatDeploymentAction.Panel.Deployment.Option.Choice"));
        this.deploymentOptionField = new DesignerTextField();

        this.serverPathLabel = new DesignerLabel(IAResourceBundle.getValue("Designer.Customizer.ATomcatDeploymentAction.Panel.Server.Path"));
        this.serverPathField = new DesignerTextField();

        this.serverHostNameLabel = new DesignerLabel(IAResourceBundle.getValue("Designer.Customizer.ATomcatDeploymentAction.Panel.Server.Host.Name"));
        this.serverHostNameField = new DesignerTextField();
        
        this.portLabel = new DesignerLabel(IAResourceBundle.getValue("Designer.Customizer.ATomcatDeploymentAction.Panel.Port"));
        this.portField = new DesignerTextField();
        
        this.usernameLabel = new DesignerLabel(IAResourceBundle.getValue("Designer.Customizer.ATomcatDeploymentAction.Panel.Username"));
        this.usernameField = new DesignerTextField();
        
        this.passwordLabel = new DesignerLabel(IAResourceBundle.getValue("Designer.Customizer.ATomcatDeploymentAction.Panel.Password"));
        this.passwordField = new DesignerTextField();
        
        // The label text is the toString() of a MnemonicString built from the resource value, not
        // the raw resource string.
        MnemonicString mnemToolTip = new MnemonicString(IAResourceBundle.getValue("TomcatDeploymentAction.panel.remote.sslEnabled"));
        this.sslLabel = new DesignerLabel(mnemToolTip.toString());
        this.sslField = new DesignerTextField();
    }

    private void layoutComponents() {
        // Grid plan: labels sit in column 0 and fields in columns 1 to 4; a second label goes in
        // column 5 and its field in column 6 onward; yIndex moves down one row after each pair.
        int yIndex = 0;

        // Title label and field
        this.displaySpace.add(this.titleLabel, 0, yIndex, 1, 1, GridBagConstraints.NONE, new Insets(10, 10, 0, 0), GridBagConstraints.WEST, 0, 0);
        // REMAINDER lets the title field span every column to the right, and weightx 1 makes it
        // take the spare width.
        this.displaySpace.add(this.titleField, 1, yIndex, GridBagConstraints.REMAINDER, 1, GridBagConstraints.HORIZONTAL, new Insets(10, 5, 0, 10), GridBagConstraints.WEST, 1, 0);
        ++yIndex;

        // Instructions label and Associated Host field
        this.displaySpace.add(this.instructionsLabel, 0, yIndex, 1, 1, GridBagConstraints.NONE, new Insets(5, 10, 0, 0), GridBagConstraints.WEST, 0, 0);
        this.displaySpace.add(this.promptField, 1, yIndex, 4, 1, GridBagConstraints.HORIZONTAL, new Insets(5, 5, 0, 10), GridBagConstraints.WEST, 1, 0);
        this.displaySpace.add(this.associatedHostLabel, 5, yIndex, 1, 1, GridBagConstraints.NONE, new Insets(5, 10, 0, 0), GridBagConstraints.WEST, 0, 0);
        this.displaySpace.add(this.associatedHostCombo, 6, yIndex, GridBagConstraints.REMAINDER, 1, GridBagConstraints.HORIZONTAL, new Insets(5, 5, 0, 10), GridBagConstraints.WEST, 1, 0);
        ++yIndex;

        // RESULTS
        this.displaySpace.add(this.resultsLabel, 0, yIndex, 1, 1, GridBagConstraints.NONE, new Insets(5, 10, 0, 0), GridBagConstraints.WEST, 0, 0);
        ++yIndex;

        // Deployment Option Choice options
        this.displaySpace.add(this.deploymentOptionLabel, 0, yIndex, 1, 1, GridBagConstraints.NONE, new Insets(3, 30, 0, 0), GridBagConstraints.WEST, 0, 0);
        this.displaySpace.add(this.deploymentOptionField, 1, yIndex, 4, 1, GridBagConstraints.HORIZONTAL, new Insets(5, 5, 0, 10), GridBagConstraints.WEST, 1, 0);

        this.displaySpace.add(this.serverPathLabel, 5, yIndex, 1, 1, GridBagConstraints.NONE, new Insets(3, 5, 0, 0), GridBagConstraints.WEST, 0, 0);
        this.displaySpace.add(this.serverPathField, 6, yIndex, 4, 1, GridBagConstraints.HORIZONTAL, new Insets(5, 5, 0, 10), GridBagConstraints.WEST, 1, 0);
        ++yIndex;

        // Server Host options
        this.displaySpace.add(this.serverHostNameLabel, 0, yIndex, 1, 1, GridBagConstraints.NONE, new Insets(3, 30, 0, 0), GridBagConstraints.WEST, 0, 0);
        this.displaySpace.add(this.serverHostNameField, 1, yIndex, 4, 1, GridBagConstraints.HORIZONTAL, new Insets(5, 5, 0, 10), GridBagConstraints.WEST, 1, 0);
        
        this.displaySpace.add(this.portLabel, 5, yIndex, 1, 1, GridBagConstraints.NONE, new Insets(3, 5, 0, 0), GridBagConstraints.WEST, 0, 0);
        this.displaySpace.add(this.portField, 6, yIndex, 4, 1, GridBagConstraints.HORIZONTAL, new Insets(5, 5, 0, 10), GridBagConstraints.WEST, 1, 0);
        ++yIndex;
        
        // Remote Connection Information
        this.displaySpace.add(this.usernameLabel, 0, yIndex, 1, 1, GridBagConstraints.NONE, new Insets(3, 30, 0, 0), GridBagConstraints.WEST, 0, 0);
        this.displaySpace.add(this.usernameField, 1, yIndex, 4, 1, GridBagConstraints.HORIZONTAL, new Insets(5, 5, 0, 10), GridBagConstraints.WEST, 1, 0);

        this.displaySpace.add(this.passwordLabel, 5, yIndex, 1, 1, GridBagConstraints.NONE, new Insets(3, 5, 0, 0), GridBagConstraints.WEST, 0, 0);
        this.displaySpace.add(this.passwordField, 6, yIndex, 4, 1, GridBagConstraints.HORIZONTAL, new Insets(5, 5, 0, 10), GridBagConstraints.WEST, 1, 0);
        ++yIndex;
        
        this.displaySpace.add(this.sslLabel, 0, yIndex, 1, 1, GridBagConstraints.NONE, new Insets(3, 30, 0, 0), GridBagConstraints.WEST, 0, 0);
        this.displaySpace.add(this.sslField, 1, yIndex, 4, 1, GridBagConstraints.HORIZONTAL, new Insets(5, 5, 0, 10), GridBagConstraints.WEST, 1, 0);
        ++yIndex;
        
        // Spacer to help group the components in the upper left
        DesignerLabel spacerLabel = new DesignerLabel(" ");
        // Weights of 1 and 1 with BOTH give all spare space to this blank label, which keeps the
        // real rows packed at the top-left.
        this.displaySpace.add(spacerLabel, 0, yIndex, GridBagConstraints.REMAINDER, GridBagConstraints.REMAINDER, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), GridBagConstraints.NORTHWEST, 1, 1);
    }

    /**
     * The combo box reports through ActionListener and every text field through
     * TextActionListener; all of them call back into this panel.
     */
    private void registerListeners() {
        this.titleField.addTextActionListener(this);
        this.promptField.addTextActionListener(this);
        this.deploymentOptionField.addTextActionListener(this);
        this.serverPathField.addTextActionListener(this);
        this.serverHostNameField.addTextActionListener(this);
        this.portField.addTextActionListener(this);
        this.usernameField.addTextActionListener(this);
        this.passwordField.addTextActionListener(this);
        this.associatedHostCombo.addActionListener(this);
        this.sslField.addTextActionListener(this);
    }

    /**
     * The event source is compared by identity against each field. The matching branch writes the
     * field's text under the property name that matches the option's getter, with null as the old
     * value. It then resets the colour so the hint look goes away, and refreshes the parent view.
     * Events from any other source are ignored.
     */
    public void textActionPerformed(TextActionEvent e) {
        Component source = (Component) e.getSource();
        if (source == this.titleField) {
            this.propertyChange(this.options, "title", null, this.titleField.getText());
            this.titleField.setForeground(ColorScheme.getTextColor());
            this.updateParentView();
        } else if (source == this.promptField) {
            this.propertyChange(this.options, "prompt", null, this.promptField.getText());
            this.promptField.setForeground(ColorScheme.getTextColor());
            this.updateParentView();
        } else if (source == this.deploymentOptionField) {
            this.propertyChange(this.options, "deploymentOptionChoice", null, this.deploymentOptionField.getText());
            this.deploymentOptionField.setForeground(ColorScheme.getTextColor());
            this.updateParentView();
        } else if (source == this.serverPathField) {
            this.propertyChange(this.options, "tomcatServerPath", null, this.serverPathField.getText());
            this.serverPathField.setForeground(ColorScheme.getTextColor());
            this.updateParentView();
        } else if (source == this.serverHostNameField) {
            this.propertyChange(this.options, "tomcatHostName", null, this.serverHostNameField.getText());
            this.serverHostNameField.setForeground(ColorScheme.getTextColor());
            this.updateParentView();
        } else if (source == this.portField) {
            this.propertyChange(this.options, "tomcatPort", null, this.portField.getText());
            this.portField.setForeground(ColorScheme.getTextColor());
            this.updateParentView();
        } else if (source == this.usernameField) {
            this.propertyChange(this.options, "tomcatUsername", null, this.usernameField.getText());
            this.usernameField.setForeground(ColorScheme.getTextColor());
            this.updateParentView();
        } else if (source == this.passwordField) {
            this.propertyChange(this.options, "tomcatPassword", null, this.passwordField.getText());
            this.passwordField.setForeground(ColorScheme.getTextColor());
            this.updateParentView();
        } else if (source == this.sslField) {
            this.propertyChange(this.options, "tomcatSSLConnectionStatus", null, this.sslField.getText());
            this.sslField.setForeground(ColorScheme.getTextColor());
            this.updateParentView();
        }
    }

    /**
     * A selection from the combo is written as associatedServerName; events from other sources are
     * ignored.
     */
    public void actionPerformed(ActionEvent e) {
        if (e.getSource() == this.associatedHostCombo) {
            String associatedHost = (String) associatedHostCombo.getSelectedItem();
            propertyChange(this.options, "associatedServerName", null, associatedHost);
        }
    }
}
