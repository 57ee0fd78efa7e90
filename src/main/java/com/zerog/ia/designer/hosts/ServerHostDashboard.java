/*
 * Builds the designer editor for a server host. The constructor fills the server type combo, lays
 * out labels, fields and check boxes, and wires each control to a ServerHostController that
 * setup() creates from the edited ServerHost. Control flows two ways: user edits go through
 * listeners to the controller, and the controller pushes values and validation results back
 * through the ServerHostView setters and notify methods. Layout uses one shared GridBagConstraints
 * that the add helpers adjust, with the wider helpers restoring what they change. nextRow moves to
 * the next grid row. Subclasses shape the editor through overridable hooks such as
 * getServerTypeList, isOptionalAuthentication and finishLayout.
 */
package com.zerog.ia.designer.hosts;

import com.zerog.ia.designer.customizers.ActionDashboard;
import com.zerog.ia.installer.hosts.ServerHost;
import com.zerog.util.IAResourceBundle;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JPanel;

import unnamed.MirebexPasswordUtil;
import unnamed.MirebexColors;
import unnamed.MirebexDesignerUtil;
import unnamed.MirebexTextActionListener;
import unnamed.MirebexTextActionEvent;
import unnamed.MirebexPasswordField;
import unnamed.MirebexCheckBox;
import unnamed.MirebexComboBox;
import unnamed.MirebexPanel;
import unnamed.MirebexLabel;
import unnamed.MirebexTabbedPane;
import unnamed.MirebexTextField;
import unnamed.MirebexMessageLabel;

public class ServerHostDashboard extends ActionDashboard implements ServerHostView
{
    /**
     * getLocalizedString joins this prefix, a dot and a short key; the four message constants
     * below spell the same prefix out in full.
     */
    public static final String KEY_PREFIX = "Designer.Dashboard.ServerHost";
    /**
     * Message texts that the notify methods write into a field in place of its value; they are
     * read from the resource bundle once, when the class loads.
     */
    public static final String PATH_NOT_SPECIFIED = IAResourceBundle.getValue("Designer.Dashboard.ServerHost.pathNotSpecified");
    public static final String USERNAME_NOT_SPECIFIED = IAResourceBundle.getValue("Designer.Dashboard.ServerHost.usernameNotSpecified");
    public static final String PASSWORD_NOT_SPECIFIED = IAResourceBundle.getValue("Designer.Dashboard.ServerHost.passwordNotSpecified");
    public static final String NAME_NOT_SPECIFIED = IAResourceBundle.getValue("Designer.Dashboard.ServerHost.nameNotSpecified");
    /**
     * Single constraints object shared by every layout helper. It is created in setupDisplaySpace,
     * so no helper may run before that. Its gridy keeps rising across all panels, and
     * GridBagLayout gives no space to row numbers that hold no component.
     */
    public GridBagConstraints constraints;
    /**
     * Null until setup() runs, yet every listener from attachListeners dereferences it, so user
     * events must not reach the controls before then.
     */
    public ServerHostController controller;
    /**
     * generalPanel and optionalPanel become tabs of tabbedPane, while tomcatPanel and
     * deploymentPanel are nested inside generalPanel; only the tabbed layout uses them.
     */
    public MirebexTabbedPane tabbedPane = new MirebexTabbedPane();
    public MirebexPanel generalPanel = new MirebexPanel();
    public MirebexPanel optionalPanel = new MirebexPanel();
    public MirebexPanel deploymentPanel = new MirebexPanel();
    public MirebexPanel tomcatPanel = new MirebexPanel();
    public MirebexLabel serverTypeLabel = new MirebexLabel(getLocalizedString("serverType"));
    public MirebexComboBox serverTypeCombo = new MirebexComboBox();
    public MirebexLabel serverPathLabel = new MirebexLabel(getLocalizedString("serverPath"));
    public MirebexLabel serverHostLabel = new MirebexLabel(getLocalizedString("serverHost"));
    public MirebexTextField serverPathField = new MirebexTextField();
    public MirebexCheckBox authenticateCheck = new MirebexCheckBox(getLocalizedString("authenticateCheck"));
    public MirebexLabel authenticateLabel = new MirebexLabel(getLocalizedString("authenticateLabel"));
    public MirebexLabel usernameLabel = new MirebexLabel(getLocalizedString("username"));
    public MirebexTextField usernameField = new MirebexTextField();
    public MirebexLabel passwordLabel = new MirebexLabel(getLocalizedString("password"));
    public MirebexPasswordField passwordField = new MirebexPasswordField();
    public MirebexMessageLabel websphereWarning = new MirebexMessageLabel(getLocalizedString("websphereWarning"));
    public MirebexLabel hostnameLabel = new MirebexLabel(getLocalizedString("hostname"));
    public MirebexTextField hostnameField = new MirebexTextField();
    public MirebexLabel portLabel = new MirebexLabel(getLocalizedString("port"));
    public MirebexTextField portField = new MirebexTextField();
    public MirebexCheckBox bundleAtBuildCheck = new MirebexCheckBox(getLocalizedString("bundleAtBuild"));
    public MirebexLabel serverNameLabel = new MirebexLabel(getLocalizedString("serverName"));
    public MirebexTextField serverNameField = new MirebexTextField();
    public MirebexLabel tomcatOptionsLabel = new MirebexLabel(getLocalizedString("tomcatDeploymentOptions"));
    public MirebexCheckBox localTomcatCheck = new MirebexCheckBox(getLocalizedString("localTomcatDeployment"));
    public MirebexCheckBox remoteTomcatCheck = new MirebexCheckBox(getLocalizedString("remoteTomcatDeployment"));
    public MirebexCheckBox amazonEC2TomcatCheck = new MirebexCheckBox(getLocalizedString("amazonEC2TomcatDeployment"));
    public MirebexCheckBox tomcatDoNotDeployCheck = new MirebexCheckBox(getLocalizedString("tomcatDoNotDeploy"));
	/**
	 * Echo character saved before any error message can replace it with 0, so
	 * notifyPasswordSpecified can restore masking.
	 */
	private char echoChar;

    /**
     * Listeners are attached only after the combo is filled, so adding its items cannot reach the
     * still-null controller. layoutComponents calls the overridable isOptionalAuthentication
     * during construction.
     */
    public ServerHostDashboard(java.lang.String s) {
        super(s);
        initComboAndFields();
        layoutComponents();
        attachListeners();
        MirebexDesignerUtil.configurePanel(displaySpace);
    }

    /**
     * The credential fields start read-only and disabled; setAuthenticate later switches both
     * properties together.
     */
    public void initComboAndFields() {
        String[] allServerTypes = getServerTypeList();

        for(int i = 0; i < allServerTypes.length; i++)
        {
            this.serverTypeCombo.addItem(allServerTypes[i]);
        }

        this.serverTypeCombo.setEditable(false);
        this.serverTypeCombo.setEnabled(true);
        usernameField.setEditable(false);
        usernameField.setEnabled(false);
        passwordField.setEditable(false);
        passwordField.setEnabled(false);
        echoChar = passwordField.getEchoChar();
    }

    /**
     * Hook that supplies the combo's server type names; with this default the combo stays empty.
     */
    public String[] getServerTypeList() {
        return new String[0];
    }

    /**
     * Default classification hook: no type counts as non-remote unless a subclass overrides this.
     */
    public boolean isNonRemoteServerType(String serverTypeName) {
        return false;
    }

    /**
     * The answer from isOptionalAuthentication decides whether the display space holds a tabbed
     * pane or a flat grid.
     */
    private void layoutComponents() {
        if(isOptionalAuthentication()) {
            layoutComponentsOptionalAuthentication();
        }
        else {
            layoutComponentsMandatoryAuthentication();
        }
    }

    /**
     * The general tab stacks server type, path, the nested Tomcat panel, the WebSphere warning and
     * the nested deployment panel; the optional tab holds the authentication check box and
     * credentials. Spacer rows take the spare height at the bottom of each panel, so the rows stay
     * packed at the top. Example: addFullRowComponent(serverTypeCombo, 45, 0, ...) sets the left
     * inset to 45 and the right to 0, fills both ways and ends the row.
     */
    public void layoutComponentsOptionalAuthentication()
    {
      setupDisplaySpace(0, 3, true);
      nextRow(1, 0, this.generalPanel);
      addComponent(this.serverTypeLabel, this.generalPanel);
      addFullRowComponent(this.serverTypeCombo, 45, 0, this.generalPanel);
      nextRow(1, 0, this.generalPanel);
      addComponent(this.serverPathLabel, this.generalPanel);
      addFullRowComponent(this.serverPathField, 45, 0, this.generalPanel);
      nextRow(1, 0, this.tomcatPanel);
      addComponentWithPadding(this.serverNameLabel, 0, 0, this.tomcatPanel);
      addFullRowComponent(this.serverNameField, 6, 0, this.tomcatPanel);
      nextRow(1, 0, this.tomcatPanel);
      addComponentWithPadding(this.tomcatOptionsLabel, 0, 0, this.tomcatPanel);
      addComponent(this.localTomcatCheck, this.tomcatPanel);
      addComponent(this.remoteTomcatCheck, this.tomcatPanel);
      addComponent(this.tomcatDoNotDeployCheck, this.tomcatPanel);
      addSpacerRow(this.tomcatPanel);
      // The Tomcat panel is added as one component filling the rest of a general-tab row, after
      // its own rows and spacer are complete.
      addEndOfRowComponent(this.tomcatPanel, this.generalPanel);
      nextRow(1, 0, this.generalPanel);
      addEndOfRowComponent(this.websphereWarning, this.generalPanel);
      nextRow(1, 0, this.deploymentPanel);
      addComponentWithPadding(this.hostnameLabel, 0, 0, this.deploymentPanel);
      addFullRowComponent(this.hostnameField, 50, 0, this.deploymentPanel);
      nextRow(1, 0, this.deploymentPanel);
      addComponentWithPadding(this.portLabel, 0, 0, this.deploymentPanel);
      addFullRowComponent(this.portField, 50, 0, this.deploymentPanel);
      nextRow(1, 0, this.deploymentPanel);
      addFullRowExpandingComponent(this.bundleAtBuildCheck, this.deploymentPanel);
      addSpacerRow(this.deploymentPanel);
      addEndOfRowComponent(this.deploymentPanel, this.generalPanel);
      // finishLayout is called once per tab, each time with displaySpace, so subclasses get a
      // point to add rows.
      finishLayout(this.displaySpace);
      addSpacerRow(this.generalPanel);
      nextRow(1, 0, this.optionalPanel);
      addComponent(this.authenticateCheck, this.optionalPanel);
      nextRow(1, 0, this.optionalPanel);
      addComponentWithPadding(this.usernameLabel, 50, 0, this.optionalPanel);
      addEndOfRowComponent(this.usernameField, this.optionalPanel);
      nextRow(1, 0, this.optionalPanel);
      addComponentWithPadding(this.passwordLabel, 50, 0, this.optionalPanel);
      addEndOfRowComponent(this.passwordField, this.optionalPanel);
      nextRow(1, 0, this.optionalPanel);
      finishLayout(this.displaySpace);
      addSpacerRow(this.optionalPanel);
    }

    /**
     * Flat layout placed straight into displaySpace with no tabs: the type and host labels on one
     * row, the combo and path field beneath, then the authentication label and indented username
     * and password rows. Example: nextRow(5, 0, ...) gives the authentication label a top gap of 5
     * pixels, and the 30-pixel left padding indents the credential labels under it.
     */
    public void layoutComponentsMandatoryAuthentication()
    {
      setupDisplaySpace(0, 3, false);
      nextRow(0, 0, this.displaySpace);
      addComponent(this.serverTypeLabel, this.displaySpace);
      addComponent(this.serverHostLabel, this.displaySpace);
      nextRow(0, 0, this.displaySpace);
      addStretchedComponent(this.serverTypeCombo, 5, 5, this.displaySpace);
      // weightx 100 against the combo's 0 gives all extra width to the path field; afterwards
      // weightx stays at 1.0 for the rest of this grid.
      addWideComponent(this.serverPathField, this.displaySpace);
      nextRow(5, 0, this.displaySpace);
      addComponent(this.authenticateLabel, this.displaySpace);
      nextRow(0, 0, this.displaySpace);
      addComponentWithPadding(this.usernameLabel, 30, 5, this.displaySpace);
      addEndOfRowComponent(this.usernameField, this.displaySpace);
      nextRow(3, 0, this.displaySpace);
      addComponentWithPadding(this.passwordLabel, 30, 5, this.displaySpace);
      addEndOfRowComponent(this.passwordField, this.displaySpace);
      finishLayout(this.displaySpace);
      addSpacerRow(this.displaySpace);
    }

    /**
     * Empty hook that both layouts call before their final spacer row.
     */
    public void finishLayout(MirebexPanel theSpace) {
    }

    /**
     * Defaults to the tabbed layout; because it is read during construction, an override runs
     * before the subclass's own field initialisers.
     */
    public boolean isOptionalAuthentication()
    {
      return true;
    }

    /**
     * Re-adds displaySpace to this dashboard with a fresh GridBagLayout and, in optional mode
     * only, builds the tabbed pane and its two tabs using the display space's background and font.
     * It then creates the shared constraints: anchor 17 is GridBagConstraints.WEST and fill 3 is
     * VERTICAL.
     */
    private void setupDisplaySpace(int aTopMargin, int aSpacer, boolean isOptional)
    {
      remove(this.displaySpace);
      add(this.displaySpace, 0, 0, 0, 0, 
        1, new Insets(0, 0, 0, 0), 10, 1.0D, 1.0D);
      this.displaySpace.setLayout(new GridBagLayout());

      if(isOptional) {
        this.displaySpace.add(this.tabbedPane, 0, 0, 0, 0, 
          1, new Insets(0, 0, 0, 0), 10, 1.0D, 1.0D);
        this.generalPanel.setLayout(new GridBagLayout());
        this.generalPanel.setBackground(this.displaySpace.getBackground());
        this.generalPanel.setFont(this.displaySpace.getFont());
        this.optionalPanel.setLayout(new GridBagLayout());
        this.optionalPanel.setBackground(this.displaySpace.getBackground());
        this.optionalPanel.setFont(this.displaySpace.getFont());
        this.deploymentPanel.setLayout(new GridBagLayout());
        this.deploymentPanel.setBackground(this.displaySpace.getBackground());
        this.deploymentPanel.setFont(this.displaySpace.getFont());
        this.tabbedPane.setBackground(this.displaySpace.getBackground());
        this.tabbedPane.setFont(this.displaySpace.getFont());
        this.tabbedPane.addTab(getLocalizedString("generalSettings"), this.generalPanel);
        this.tabbedPane.addTab(getLocalizedString("optionalSettings"), this.optionalPanel);
      }

      this.constraints = new GridBagConstraints();
      this.constraints.gridy = 0;
      this.constraints.anchor = 17;
      this.constraints.fill = 3;
      this.constraints.insets = new Insets(aTopMargin, 0, aSpacer, 0);
      // The Tomcat panel is prepared in both modes, although only the tabbed layout places it.
      this.tomcatPanel.setLayout(new GridBagLayout());
      this.tomcatPanel.setBackground(this.displaySpace.getBackground());
      this.tomcatPanel.setFont(this.displaySpace.getFont());
    }


    /**
     * Default placement: 5 pixels left and 0 right, at the current row and top and bottom gaps.
     */
    public void addComponent(Component theComponent, MirebexPanel theSpace) {
        addComponentWithPadding(theComponent, 5, 0, theSpace);
    }

    /**
     * Only the left and right insets change; top and bottom come from the last nextRow. The new
     * left and right gaps persist, and later nextRow calls carry them forward.
     */
    public void addComponentWithPadding(Component theComponent, int aLeftGap, int aRightGap, MirebexPanel theSpace) {
        this.constraints.insets = new Insets(this.constraints.insets.top, aLeftGap, this.constraints.insets.bottom, aRightGap);
        theSpace.add(theComponent, this.constraints);
    }

    /**
     * Places a component in an explicit cell, then restores gridx and gridy so the running row
     * position is untouched; the new left and right insets remain.
     */
    public void addComponentAtGrid(Component theComponent, int aLeftGap, int aRightGap, MirebexPanel theSpace, int gridx, int gridy) {
        int old_x = this.constraints.gridx;
        int old_y = this.constraints.gridy;
        this.constraints.gridx = gridx;
        this.constraints.gridy = gridy;
        addComponentWithPadding(theComponent, aLeftGap, aRightGap, theSpace);
        this.constraints.gridx = old_x;
        this.constraints.gridy = old_y;
    }

    /**
     * Stretched placement with the default 5-pixel left gap.
     */
    private void addStretchedComponentDefault(Component theComponent, MirebexPanel theSpace) {
        addStretchedComponent(theComponent, 5, 0, theSpace);
    }

    /**
     * Same save-and-restore of the grid cell as addComponentAtGrid, but with fill BOTH.
     */
    public void addStretchedComponentAtGrid(Component theComponent, int aLeftGap, int aRightGap, MirebexPanel theSpace, int gridx, int gridy) {
        int old_x = this.constraints.gridx;
        int old_y = this.constraints.gridy;
        this.constraints.gridx = gridx;
        this.constraints.gridy = gridy;
        addStretchedComponent(theComponent, aLeftGap, aRightGap, theSpace);
        this.constraints.gridx = old_x;
        this.constraints.gridy = old_y;
    }

    /**
     * fill 1 is GridBagConstraints.BOTH; fill goes back to 3 (VERTICAL) afterwards, not to any
     * earlier value.
     */
    public void addStretchedComponent(Component theComponent, int aLeftGap, int aRightGap, MirebexPanel theSpace) {
        this.constraints.fill = 1;
        addComponentWithPadding(theComponent, aLeftGap, aRightGap, theSpace);
        this.constraints.fill = 3;
    }

    /**
     * gridwidth 0 is GridBagConstraints.REMAINDER, which makes the component the last in its row;
     * gridwidth then returns to 1.
     */
    public void addFullRowComponent(Component theComponent, int aLeftGap, int aRightGap, MirebexPanel theSpace) {
        this.constraints.gridwidth = 0;
        addStretchedComponent(theComponent, aLeftGap, aRightGap, theSpace);
        this.constraints.gridwidth = 1;
    }

    /**
     * Like addFullRowComponent, but with the default left gap of 5 and right gap of 0.
     */
    public void addEndOfRowComponent(Component theComponent, MirebexPanel theSpace) {
        this.constraints.gridwidth = 0;
        addStretchedComponentDefault(theComponent, theSpace);
        this.constraints.gridwidth = 1;
    }

    public void addWideComponent(Component theComponent, MirebexPanel theSpace) {
        this.constraints.weightx = 100.0D;
        addStretchedComponentDefault(theComponent, theSpace);
        this.constraints.weightx = 1.0D;
    }

    /**
     * Ends the row with a component that fills and takes weight in both directions, then resets to
     * fill VERTICAL with zero weights. weightx returns to 0 here, not to the 1.0 that
     * addWideComponent leaves.
     */
    private void addFullRowExpandingComponent(Component theComponent, MirebexPanel theSpace) {
        this.constraints.gridwidth = 0;
        this.constraints.fill = 1;
        this.constraints.weightx = 1.0D;
        this.constraints.weighty = 1.0D;
        addComponent(theComponent, theSpace);
        this.constraints.gridwidth = 1;
        this.constraints.fill = 3;
        this.constraints.weightx = 0.0D;
        this.constraints.weighty = 0.0D;
    }

    /**
     * Example: with insets (0, 5, 3, 0), nextRow(5, 0, p) raises gridy by one and sets the insets
     * to (5, 5, 0, 0).
     */
    public void nextRow(int aTopGap, int aBottomGap, MirebexPanel theSpace) {
        this.constraints.gridy++;
        this.constraints.insets = new Insets(aTopGap, this.constraints.insets.left, aBottomGap, this.constraints.insets.right);
    }

    /**
     * Adds a weighted empty panel as the last row, so it takes the leftover height.
     */
    private void addSpacerRow(MirebexPanel theSpace) {
        nextRow(0, 0, theSpace);
        addFullRowExpandingComponent(createSpacerPanel(), theSpace);
    }

    /**
     * The background is copied from this dashboard so the spacer matches its surroundings.
     */
    private Component createSpacerPanel() {
        JPanel panel = new JPanel();
        panel.setBackground(getBackground());
        return panel;
    }

    /**
     * Each listener forwards the control's current value or toggle to controller. Text fields use
     * text action events, while check boxes and the combo use action events. Every handler reads
     * controller at event time, so setup() must have run first.
     */
    public void attachListeners() {
        serverPathField.addTextActionListener(new MirebexTextActionListener() {
            public void textActionPerformed(MirebexTextActionEvent event) {
                controller.setServerPath(serverPathField.getText());
            }
        });
        authenticateCheck.addActionListener(new ActionListener() {
           public void actionPerformed(ActionEvent event) {
               controller.authenticateToggled();
           }
        });
        usernameField.addTextActionListener(new MirebexTextActionListener() {
            public void textActionPerformed(MirebexTextActionEvent event) {
                controller.setUsername(usernameField.getText());
            } 
        });
        passwordField.addTextActionListener(new MirebexTextActionListener() {
            public void textActionPerformed(MirebexTextActionEvent event) {
                // The password is sent as plain text together with the editor context; setPassword
                // below runs the stored value through MirebexPasswordUtil.decode.
                controller.setPassword(String.valueOf(passwordField.getPassword()), getEditorContext());
            }
        });
        serverTypeCombo.addActionListener(new ActionListener() {
           public void actionPerformed(ActionEvent event) {
               controller.serverTypeChanged(serverTypeCombo.getSelectedText());
           } 
        });
        hostnameField.addTextActionListener(new MirebexTextActionListener() {
            public void textActionPerformed(MirebexTextActionEvent event) {
                controller.setHostname(hostnameField.getText());
            }
        });
        portField.addTextActionListener(new MirebexTextActionListener() {
            public void textActionPerformed(MirebexTextActionEvent event) {
                controller.setPort(portField.getText());
            }
        });
        bundleAtBuildCheck.addActionListener(new ActionListener() {
           public void actionPerformed(ActionEvent event) {
               controller.toggleBundleAtBuild();
           } 
        });
        serverNameField.addTextActionListener(new MirebexTextActionListener() {
            public void textActionPerformed(MirebexTextActionEvent event) {
                controller.setServerName(serverNameField.getText());
            } 
        });
        localTomcatCheck.addActionListener(new ActionListener() {
           public void actionPerformed(ActionEvent event) {
               controller.toggleLocalTomcatDeploy();
           } 
        });
        remoteTomcatCheck.addActionListener(new ActionListener() {
           public void actionPerformed(ActionEvent event) {
               controller.toggleRemoteTomcatDeploy();
           } 
        });
        amazonEC2TomcatCheck.addActionListener(new ActionListener() {
           public void actionPerformed(ActionEvent event) {
               controller.toggleAmazonEC2TomcatDeploy();
           } 
        });
        tomcatDoNotDeployCheck.addActionListener(new ActionListener() {
           public void actionPerformed(ActionEvent event) {
             controller.toggleTomcatDoNotDeploy();
           } 
        });
    }

    @Override
    public void setup() {
        // Builds the controller for the edited ServerHost with this dashboard as its view, then
        // has it push the current model values into the controls.
        this.controller = createController(getServerHost(), this);
        this.controller.updateView();
    }

    private ServerHost getServerHost() {
        // The cast throws ClassCastException if the edited object is a non-null object that is not
        // a ServerHost.
        return (ServerHost)this.getEditedObject();
    }

    public Object getObjectType() {
        return getEditedObject();
    }

    /**
     * Factory hook, so subclasses can supply a different controller.
     */
    public ServerHostController createController(ServerHost theModel, ServerHostView theView) {
        return new ServerHostController(theModel, theView);
    }

    /**
     * Hides the Tomcat panel and shows the path row in every case. When yes is true it also hides
     * the deployment settings and drops the optional tab at index 1. The tab-count checks stop
     * that tab from being removed or added twice; in the flat layout the tabbed pane has no tabs,
     * so neither branch changes it.
     */
    public void hideNonRemoteFields(boolean yes) {
      this.tomcatPanel.setVisible(false);
      this.serverPathLabel.setVisible(true);
      this.serverPathField.setVisible(true);
      this.deploymentPanel.setVisible(!yes);
      if (yes)
      {
        if (this.tabbedPane.getTabCount() > 1)
        {
          this.tabbedPane.removeTabAt(1);
        }
      }
      else if (this.tabbedPane.getTabCount() == 1) {
        this.tabbedPane.addTab(getLocalizedString("optionalSettings"), this.optionalPanel);
      }
    }

    /**
     * Of these groups only the Tomcat panel stays visible, and the optional tab is removed if
     * present.
     */
    public void hideNonTomcatFields() {
      this.tomcatPanel.setVisible(true);
      this.serverPathLabel.setVisible(false);
      this.serverPathField.setVisible(false);
      this.deploymentPanel.setVisible(false);
      if (this.tabbedPane.getTabCount() > 1)
      {
        this.tabbedPane.removeTabAt(1);
      }
    }

    /**
     * Also sets WebSphere-specific state. For exactly "WebSphere 6.1" the warning shows, the
     * controller resets the host to localhost, and the hostname and bundle controls are disabled;
     * any other type clears the warning and re-enables them. A null type throws
     * NullPointerException at the equals call, after the selection has been set.
     */
    public void setServerType(String type) {
        // select the type without notifying the combo's listeners
        ActionListener[] actionArray = this.serverTypeCombo.getActionListeners();
        // The listeners are re-added in their original order once the selection is set, so a
        // programmatic selection cannot reach controller.serverTypeChanged.
        for(int i = 0; i < actionArray.length; i++) {
            this.serverTypeCombo.removeActionListener(actionArray[i]);
        }
        this.serverTypeCombo.setSelectedText(type);
        for(int i = 0; i < actionArray.length; i++) {
            this.serverTypeCombo.addActionListener(actionArray[i]);
        }

        if(type.equals("WebSphere 6.1")) {
            this.websphereWarning.setText(getLocalizedString("websphereWarning"));
            // Dereferences controller, so this branch may only run after setup().
            this.controller.resetHostToLocalhost();
            this.hostnameField.setEnabled(false);
            this.bundleAtBuildCheck.setEnabled(false);
        }
        else {
            this.websphereWarning.setText("");
            this.hostnameField.setEnabled(true);
            this.bundleAtBuildCheck.setEnabled(true);
        }

    }

    public void setServerPath(String path) {
        this.serverPathField.setText(path);
    }

    public void setServerName(String name) {
        this.serverNameField.setText(name);
    }

    /**
     * The check box state and the fields' usability change together; with active false the
     * credential texts stay in the fields but cannot be edited.
     */
    public void setAuthenticate(boolean active) {
        this.authenticateCheck.setSelected(active);
        this.usernameField.setEditable(active);
        this.usernameField.setEnabled(active);
        this.passwordField.setEditable(active);
        this.passwordField.setEnabled(active);
    }

    public void setUsername(String username) {
        usernameField.setText(username);
    }

    public void setPassword(String password) {
        // The stored value is decoded with the editor context before display, and the result is
        // cast to String.
        passwordField.setText((String)MirebexPasswordUtil.decode(password, getEditorContext()));
    }

    public void setHostname(String host) {
        this.hostnameField.setText(host);
    }

    public void setPort(String port) {
        this.portField.setText(port);
    }

    public void setBundleAtBuild(boolean active) {
        this.bundleAtBuildCheck.setSelected(active);
    }

    public void setLocalTomcatDeploy(boolean active) {
        this.localTomcatCheck.setSelected(active);
    }
    public void setRemoteTomcatDeploy(boolean active) {
        this.remoteTomcatCheck.setSelected(active);
    }
    public void setAmazonEC2TomcatDeploy(boolean active) {
        this.amazonEC2TomcatCheck.setSelected(active);
    }
    public void setTomcatDoNotDeploy(boolean active) {
        this.tomcatDoNotDeployCheck.setSelected(active);
    }

    /**
     * Example: key "port" reads the resource "Designer.Dashboard.ServerHost.port".
     */
    private String getLocalizedString(String key) {
        return IAResourceBundle.getValue(KEY_PREFIX + "." + key);
    }

    /**
     * The message replaces the field's own text and shows in the error colour. clearFieldError
     * only restores the colour, so the message stays until a setter writes the real value.
     */
    public void showFieldError(MirebexTextField field, String message) {
        field.setText(message);
        field.setForeground(MirebexColors.getErrorColor());
    }

    public void clearFieldError(MirebexTextField field) {
        field.setForeground(MirebexColors.getTextColor());
    }

    /**
     * Echoing is restored only in notifyPasswordSpecified, using the character saved during
     * construction.
     */
    public void showPasswordError(MirebexPasswordField field, String message) {
		// show the message in clear text instead of echo characters
		field.setEchoChar((char) 0);
        field.setText(message);
        field.setForeground(MirebexColors.getErrorColor());
    }

    /**
     * Only restores the colour; notifyPasswordSpecified restores the echo character before calling
     * this.
     */
    public void clearPasswordError(MirebexPasswordField field) {
        field.setForeground(MirebexColors.getTextColor());
    }

    /**
     * Each notify pair maps one field to its error message or to a colour reset.
     */
    public void notifyServerPathNotSpecified() {
        showFieldError(serverPathField, PATH_NOT_SPECIFIED);
    }

    public void notifyServerPathSpecified() {
        clearFieldError(serverPathField);
    }

    public void notifyServerNameSpecified() {
        clearFieldError(serverNameField);
    }

    public void notifyServerNameNotSpecified() {
        showFieldError(serverNameField, NAME_NOT_SPECIFIED);
    }

    public void notifyUsernameNotSpecified() {
        showFieldError(usernameField, USERNAME_NOT_SPECIFIED);
    }

    public void notifyUsernameSpecified() {
        clearFieldError(usernameField);
    }

    public void notifyPasswordNotSpecified() {
        showPasswordError(passwordField, PASSWORD_NOT_SPECIFIED);
    }

    public void notifyPasswordSpecified() {
		// Restores masking first, so the next password text is hidden again.
		passwordField.setEchoChar(echoChar);
        clearPasswordError(passwordField);
    }
}
