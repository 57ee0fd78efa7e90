/*
 * Builds the designer panel that edits a JEE archive deployment action. It has three tabs:
 * general, an optional deployment plan, and Tomcat settings. The general and optional tabs are
 * laid out through one shared GridBagConstraints cursor that small helpers move row by row. The
 * constructor groups the radios, disables the path fields, builds the tabs and then registers
 * listeners, each of which forwards its event to a DeployJEEArchiveController. That controller
 * exists only after setup(), which asks it to refresh the view and then fills the Tomcat fields
 * from the edited action, showing a warning placeholder for blank values. From then on the
 * controller drives the display through the public setters and the select, notify, enable/disable
 * and show/hide methods.
 */
package com.zerog.ia.designer.jee;

import com.zerog.ia.designer.customizers.ActionDashboard;
import com.zerog.ia.installer.jee.DeployJEEArchiveAction;
import com.zerog.util.IAResourceBundle;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.ButtonGroup;
import javax.swing.JPanel;

import unnamed.ComponentStyler;
import unnamed.DashboardButton;
import unnamed.DashboardCheckBox;
import unnamed.DashboardColors;
import unnamed.DashboardLabel;
import unnamed.DashboardRadioButton;
import unnamed.DashboardTabbedPane;
import unnamed.DashboardTextField;
import unnamed.GridBagDefaults;
import unnamed.GridBagPanel;
import unnamed.TextActionEvent;
import unnamed.TextActionListener;

/**
 * Implements DeployJEEArchiveView so the controller can push state back into these widgets; every
 * label and radio caption is resolved through getText while the fields are initialized.
 */
public class DeployJEEArchiveDashboard extends ActionDashboard implements DeployJEEArchiveView {
    /**
     * Layout cursor shared by the add and next helpers for generalPanel, optionalPanel and
     * tomcatPanel. Its gridy keeps counting up across panels, which GridBagLayout tolerates
     * because only row order inside each container matters. Between helper calls it holds
     * gridwidth 1, fill VERTICAL and weightx and weighty 0.
     */
    private GridBagConstraints constraints;
    /**
     * Null until setup() runs. Listeners read it at event time through controllerOf, so they only
     * reach a controller once setup has created one.
     */
    private DeployJEEArchiveController controller;
    /**
     * Tab indices follow the addTab order in setupDisplaySpace (0 general, 1 optional, 2 Tomcat),
     * and the enable/disable tab methods depend on that order.
     */
    private DashboardTabbedPane tabbedPane = new DashboardTabbedPane();
    private GridBagPanel generalPanel = new GridBagPanel();
    private GridBagPanel optionalPanel = new GridBagPanel();
    private GridBagPanel tomcatPanel = new GridBagPanel();
    /**
     * These initializers run before the constructor body; that works because getText only performs
     * a static bundle lookup and reads no instance state.
     */
    private DashboardLabel displayNameLabel = new DashboardLabel(this.getText("displayName"));
    private DashboardTextField displayNameField = new DashboardTextField();
    private DashboardLabel sourceLabel = new DashboardLabel(this.getText("source"));
    /**
     * Each ButtonGroup keeps its pair of radios exclusive; this one pairs the archive choices and
     * planSourceGroup pairs the plan choices.
     */
    private ButtonGroup archiveSourceGroup = new ButtonGroup();
    private DashboardRadioButton resourceArchiveRadio = new DashboardRadioButton(this.getText("sourcePath"));
    private DashboardTextField sourcePathField = new DashboardTextField();
    private DashboardButton browseButton = new DashboardButton(this.getText("browse"));
    private DashboardRadioButton existingArchiveRadio = new DashboardRadioButton(this.getText("existingPath"));
    private DashboardTextField existingPathField = new DashboardTextField();
    private DashboardCheckBox undeployOnUninstallCheck = new DashboardCheckBox(this.getText("undeployOnUninstall"));
    private DashboardLabel deploymentPlanLabel = new DashboardLabel(this.getText("deploymentPlan"));
    private ButtonGroup planSourceGroup = new ButtonGroup();
    private DashboardRadioButton resourcePlanRadio = new DashboardRadioButton(this.getText("sourcePath"));
    private DashboardTextField planPathField = new DashboardTextField();
    private DashboardButton planBrowseButton = new DashboardButton(this.getText("browse"));
    private DashboardRadioButton existingPlanRadio = new DashboardRadioButton(this.getText("existingPath"));
    private DashboardTextField existingPlanPathField = new DashboardTextField();
    private DashboardLabel tomcatDeploymentOptionLabel = new DashboardLabel(this.getText("tomcat.deploymentOptionChoice"));
    private DashboardTextField deploymentOptionChoiceField = new DashboardTextField();
    private DashboardLabel tomcatServerPathLabel = new DashboardLabel(this.getText("tomcat.serverPath"));
    private DashboardTextField tomcatServerPathField = new DashboardTextField();
    private DashboardLabel tomcatHostNameLabel = new DashboardLabel(this.getText("tomcat.hostName"));
    private DashboardTextField tomcatHostNameField = new DashboardTextField();
    private DashboardLabel tomcatPortLabel = new DashboardLabel(this.getText("tomcat.port"));
    private DashboardTextField tomcatPortField = new DashboardTextField();
    private DashboardLabel tomcatUsernameLabel = new DashboardLabel(this.getText("tomcat.username"));
    private DashboardTextField tomcatUsernameField = new DashboardTextField();
    private DashboardLabel tomcatPasswordLabel = new DashboardLabel(this.getText("tomcat.password"));
    private DashboardTextField tomcatPasswordField = new DashboardTextField();
    private DashboardLabel tomcatSslLabel = new DashboardLabel(this.getText("tomcat.sslConnection"));
    private DashboardTextField tomcatSslField = new DashboardTextField();
    private DashboardCheckBox restartTomcatCheck = new DashboardCheckBox(this.getText("tomcat.restartCheck"));
    private DashboardLabel restartNoteLabel = new DashboardLabel(this.getText("tomcat.restartCheck.note"));
    private DashboardLabel undeployNoteLabel = new DashboardLabel(this.getText("tomcat.undeployment.note"));
    /**
     * Reassigned from getAction() each time updateRequiredFields runs; nothing else in this class
     * reads it.
     */
    private DeployJEEArchiveAction action;

    public DeployJEEArchiveDashboard() {
        super(DeployJEEArchiveAction.DESCRIPTION);
        // Order matters: radio groups and field states first, then layout, then listeners once
        // every widget exists, and styling last, after the tabs and panels sit inside
        // displaySpace.
        this.initComponentStates();
        this.layoutComponents();
        this.addListeners();
        ComponentStyler.applyStyle(this.displaySpace);
    }

    private void initComponentStates() {
        this.archiveSourceGroup.add(this.resourceArchiveRadio);
        this.archiveSourceGroup.add(this.existingArchiveRadio);
        this.planSourceGroup.add(this.resourcePlanRadio);
        this.planSourceGroup.add(this.existingPlanRadio);
        // Every path field starts disabled and read-only; the select methods later enable
        // whichever field matches the chosen radio.
        this.sourcePathField.setEditable(false);
        this.sourcePathField.setEnabled(false);
        this.existingPathField.setEditable(false);
        this.existingPathField.setEnabled(false);
        this.planPathField.setEditable(false);
        this.planPathField.setEnabled(false);
        this.existingPlanPathField.setEditable(false);
        this.existingPlanPathField.setEnabled(false);
    }

    private void layoutComponents() {
        // Creates the tab shell and the shared constraints; it must run before any nextRow or add
        // call, which would otherwise dereference a null constraints.
        this.setupDisplaySpace(0, 3);
        // Each nextRow advances gridy and sets the top and bottom insets, and the add calls that
        // follow set left and right. Example: nextRow(5, 0) then addComponent(radio, 30, 5) places
        // the radio with insets (5, 30, 0, 5).
        this.nextRow(5, 0, this.generalPanel);
        this.addRow(this.displayNameLabel, this.generalPanel);
        this.addEndOfRow(this.displayNameField, this.generalPanel);
        this.nextRow(5, 0, this.generalPanel);
        this.addRow(this.sourceLabel, this.generalPanel);
        this.nextRow(5, 0, this.generalPanel);
        // Row layout: the radio indented 30 px, then the path field weighted to take the spare
        // width, then the browse button at its natural size.
        this.addComponent(this.resourceArchiveRadio, 30, 5, this.generalPanel);
        this.addWeightedRow(this.sourcePathField, this.generalPanel);
        this.addComponent(this.browseButton, 5, 0, this.generalPanel);
        this.nextRow(5, 0, this.generalPanel);
        this.addComponent(this.existingArchiveRadio, 30, 5, this.generalPanel);
        this.addEndOfRow(this.existingPathField, this.generalPanel);
        this.nextRow(5, 0, this.generalPanel);
        this.addRow(this.undeployOnUninstallCheck, this.generalPanel);
        // A negative top inset of -25 pulls the note label up toward the checkbox row above it.
        this.nextRow(-25, 0, this.generalPanel);
        this.addFullRow(this.undeployNoteLabel, this.generalPanel);
        // The spacer row absorbs the leftover height, so the rows above stay packed at the top of
        // the tab.
        this.addSpacerRow(this.generalPanel);
        // The optional tab reuses the same constraints; its gridy simply continues from the
        // general tab's last row number.
        this.nextRow(5, 0, this.optionalPanel);
        this.addRow(this.deploymentPlanLabel, this.optionalPanel);
        this.nextRow(5, 0, this.optionalPanel);
        this.addComponent(this.resourcePlanRadio, 30, 5, this.optionalPanel);
        this.addWeightedRow(this.planPathField, this.optionalPanel);
        this.addComponent(this.planBrowseButton, 5, 0, this.optionalPanel);
        // nextRow ignores its panel argument, so this only advances the shared row and sets the
        // insets for the existing-plan row that follows.
        this.nextRow(5, 0, this.generalPanel);
        this.addComponent(this.existingPlanRadio, 30, 5, this.optionalPanel);
        this.addEndOfRow(this.existingPlanPathField, this.optionalPanel);
        this.nextRow(5, 0, this.optionalPanel);
        this.addSpacerRow(this.optionalPanel);
        // The Tomcat tab uses its own JPanel and local constraints instead of the shared helpers,
        // forming a four-row grid of label and field pairs.
        JPanel configPanel = new JPanel();
        configPanel.setFont(this.displaySpace.getFont());
        configPanel.setBackground(this.getBackground());
        configPanel.setLayout(new GridBagLayout());
        // Starts at cell (0,0), anchored NORTHWEST with HORIZONTAL fill and 5 px insets on the
        // top, left and right. The same object is mutated and reused for each cell, which is
        // possible because GridBagLayout copies the constraints on add.
        GridBagConstraints constraints = new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0, 18, 2, new Insets(5, 5, 0, 5), 0, 0);
        configPanel.add(this.tomcatDeploymentOptionLabel, constraints);
        // Fields span five columns with weightx 1 so they stretch; labels take one column with
        // weightx 0. The left pairs use column 0 and columns 1–5, the right pairs column 6 and
        // columns 7–11.
        constraints.gridx = 1;
        constraints.gridwidth = 5;
        constraints.weightx = 1.0;
        configPanel.add(this.deploymentOptionChoiceField, constraints);
        constraints.gridx = 6;
        constraints.gridy = 0;
        // gridwidth and weightx must be reset before each label, or the label would inherit the
        // previous field's five-column span and stretch.
        constraints.gridwidth = 1;
        constraints.weightx = 0.0;
        configPanel.add(this.tomcatServerPathLabel, constraints);
        constraints.gridx = 7;
        constraints.gridy = 0;
        constraints.gridwidth = 5;
        constraints.weightx = 1.0;
        configPanel.add(this.tomcatServerPathField, constraints);
        constraints.gridx = 0;
        constraints.gridy = 1;
        constraints.gridwidth = 1;
        constraints.weightx = 0.0;
        configPanel.add(this.tomcatHostNameLabel, constraints);
        constraints.gridx = 1;
        constraints.gridy = 1;
        constraints.weightx = 1.0;
        constraints.gridwidth = 5;
        configPanel.add(this.tomcatHostNameField, constraints);
        constraints.gridx = 6;
        constraints.gridy = 1;
        constraints.gridwidth = 1;
        constraints.weightx = 0.0;
        configPanel.add(this.tomcatPortLabel, constraints);
        constraints.gridx = 7;
        constraints.gridy = 1;
        constraints.gridwidth = 5;
        constraints.weightx = 1.0;
        configPanel.add(this.tomcatPortField, constraints);
        constraints.gridx = 0;
        constraints.gridy = 2;
        constraints.gridwidth = 1;
        constraints.weightx = 0.0;
        configPanel.add(this.tomcatUsernameLabel, constraints);
        constraints.gridx = 1;
        constraints.gridy = 2;
        constraints.gridwidth = 5;
        constraints.weightx = 1.0;
        configPanel.add(this.tomcatUsernameField, constraints);
        constraints.gridx = 6;
        constraints.gridy = 2;
        constraints.gridwidth = 1;
        constraints.weightx = 0.0;
        configPanel.add(this.tomcatPasswordLabel, constraints);
        constraints.gridx = 7;
        constraints.gridy = 2;
        constraints.gridwidth = 5;
        constraints.weightx = 1.0;
        configPanel.add(this.tomcatPasswordField, constraints);
        constraints.gridx = 0;
        constraints.gridy = 3;
        constraints.gridwidth = 1;
        constraints.weightx = 0.0;
        configPanel.add(this.tomcatSslLabel, constraints);
        constraints.gridx = 1;
        constraints.gridy = 3;
        constraints.gridwidth = 5;
        constraints.weightx = 1.0;
        configPanel.add(this.tomcatSslField, constraints);
        constraints.gridx = 0;
        // Filler cell at row 6 with REMAINDER width and height, BOTH fill and full weights; it
        // takes all leftover space so the grid above stays at the top-left.
        constraints.gridy = 6;
        constraints.gridwidth = 0;
        constraints.gridheight = 0;
        constraints.weightx = 1.0;
        constraints.weighty = 1.0;
        constraints.fill = 1;
        configPanel.add(new DashboardLabel(""), constraints);
        // Embeds the finished config grid in the Tomcat tab.
        this.tomcatPanel.add(configPanel, 0, 0, 0, 0, 1, new Insets(0, 0, 0, 0), 18, 1.0, 1.0);
        // Adds a filling spacer to the Tomcat tab through the shared helpers.
        this.addSpacerRow(this.tomcatPanel);
    }

    private void setupDisplaySpace(int nTop, int nBottom) {
        // Detaches displaySpace and re-adds it so it fills this dashboard, then gives it a fresh
        // GridBagLayout that holds only the tab pane.
        this.remove(this.displaySpace);
        GridBagPanel targetPanel = this.displaySpace;
        GridBagConstraints defaultsWidth = GridBagDefaults.DEFAULT_CONSTRAINTS;
        GridBagConstraints defaultsHeight = GridBagDefaults.DEFAULT_CONSTRAINTS;
        GridBagConstraints defaultsFill = GridBagDefaults.DEFAULT_CONSTRAINTS;
        Insets zeroInsets = new Insets(0, 0, 0, 0);
        GridBagConstraints defaultsAnchor = GridBagDefaults.DEFAULT_CONSTRAINTS;
        this.add(targetPanel, 0, 0, 0, 0, 1, zeroInsets, 10, 1.0, 1.0);
        this.displaySpace.setLayout(new GridBagLayout());
        GridBagPanel space = this.displaySpace;
        Component tabs = this.tabbedPane;
        targetPanel = space;
        defaultsWidth = GridBagDefaults.DEFAULT_CONSTRAINTS;
        defaultsHeight = GridBagDefaults.DEFAULT_CONSTRAINTS;
        defaultsFill = GridBagDefaults.DEFAULT_CONSTRAINTS;
        zeroInsets = new Insets(0, 0, 0, 0);
        defaultsAnchor = GridBagDefaults.DEFAULT_CONSTRAINTS;
        targetPanel.add(tabs, 0, 0, 0, 0, 1, zeroInsets, 10, 1.0, 1.0);
        // Each tab panel copies the background and font of displaySpace so the tabs match the
        // surrounding dashboard.
        this.generalPanel.setLayout(new GridBagLayout());
        this.generalPanel.setBackground(this.displaySpace.getBackground());
        this.generalPanel.setFont(this.displaySpace.getFont());
        this.optionalPanel.setLayout(new GridBagLayout());
        this.optionalPanel.setBackground(this.displaySpace.getBackground());
        this.optionalPanel.setFont(this.displaySpace.getFont());
        this.tomcatPanel.setLayout(new GridBagLayout());
        this.tomcatPanel.setBackground(this.displaySpace.getBackground());
        this.tomcatPanel.setFont(this.displaySpace.getFont());
        this.tabbedPane.setBackground(this.displaySpace.getBackground());
        this.tabbedPane.setFont(this.displaySpace.getFont());
        // This order fixes the indices later passed to setEnabledAt.
        this.tabbedPane.addTab(this.getText("generalSettings"), this.generalPanel);
        this.tabbedPane.addTab(this.getText("optionalSettings"), this.optionalPanel);
        this.tabbedPane.addTab(this.getText("tomcat.tomcatSettings"), this.tomcatPanel);
        // Fresh cursor at row 0, anchor WEST, fill VERTICAL, with top and bottom insets taken from
        // the arguments. The first nextRow moves to row 1 and overwrites top and bottom, so the
        // (0, 3) passed by layoutComponents lasts only until then.
        this.constraints = new GridBagConstraints();
        this.constraints.gridy = 0;
        this.constraints.anchor = 17;
        this.constraints.fill = 3;
        this.constraints.insets = new Insets(nTop, 0, nBottom, 0);
    }

    /**
     * Adds with a 5 px left indent and no right inset, using whatever fill, width and weights are
     * currently set.
     */
    private void addRow(Component component, GridBagPanel panelToAddTo) {
        this.addComponent(component, 5, 0, panelToAddTo);
    }

    private void addComponent(Component component, int nLeft, int nRight, GridBagPanel panelToAddTo) {
        // Keeps the top and bottom set by the last nextRow and replaces only left and right,
        // building a new Insets rather than mutating the shared one.
        this.constraints.insets = new Insets(this.constraints.insets.top, nLeft, this.constraints.insets.bottom, nRight);
        panelToAddTo.add(component, this.constraints);
    }

    private void addFilledRow(Component component, GridBagPanel panelToAddTo) {
        this.addFilledComponent(component, 5, 0, panelToAddTo);
    }

    private void addFilledComponent(Component component, int nLeft, int nRight, GridBagPanel panelToAddTo) {
        // Switches to BOTH fill for this one component, then restores VERTICAL, the default the
        // other helpers assume.
        this.constraints.fill = 1;
        this.addComponent(component, nLeft, nRight, panelToAddTo);
        this.constraints.fill = 3;
    }

    private void addEndOfRow(Component component, GridBagPanel panelToAddTo) {
        // REMAINDER width makes this the last component in its row; resetting to 1 afterwards
        // stops the next row's first component from spanning.
        this.constraints.gridwidth = 0;
        this.addFilledRow(component, panelToAddTo);
        this.constraints.gridwidth = 1;
    }

    private void addWeightedRow(Component component, GridBagPanel panelToAddTo) {
        // weightx 1 makes this component take the spare horizontal space, while the others in the
        // row keep weight 0.
        this.constraints.weightx = 1.0;
        this.addFilledRow(component, panelToAddTo);
        this.constraints.weightx = 0.0;
    }

    private void addFullRow(Component component, GridBagPanel panelToAddTo) {
        // Combines REMAINDER width, BOTH fill and both weights set to 1, then restores all four
        // defaults so later rows are unaffected.
        this.constraints.gridwidth = 0;
        this.constraints.fill = 1;
        this.constraints.weightx = 1.0;
        this.constraints.weighty = 1.0;
        this.addRow(component, panelToAddTo);
        this.constraints.gridwidth = 1;
        this.constraints.fill = 3;
        this.constraints.weightx = 0.0;
        this.constraints.weighty = 0.0;
    }

    private void nextRow(int nTop, int nBottom, GridBagPanel panel) {
        // The panel argument is not read; the shared constraints carry the row for whichever panel
        // is added to next. Left and right insets carry over until the next addComponent.
        ++this.constraints.gridy;
        this.constraints.insets = new Insets(nTop, this.constraints.insets.left, nBottom, this.constraints.insets.right);
    }

    private void addSpacerRow(GridBagPanel panelToAddTo) {
        // Top and bottom insets of 0 keep the spacer from adding a gap of its own.
        this.nextRow(0, 0, panelToAddTo);
        this.addFullRow(this.createSpacer(), panelToAddTo);
    }

    private Component createSpacer() {
        // A plain JPanel painted with the dashboard background serves as invisible filler.
        JPanel spacer = new JPanel();
        spacer.setBackground(this.getBackground());
        return spacer;
    }

    private void addListeners() {
        // Text fields report through TextActionListener with their current text; radios, buttons
        // and checkboxes report through ActionListener. Each handler looks up the controller
        // through controllerOf when the event fires, not when it was registered.
        this.existingPathField.addTextActionListener(new TextActionListener() {
            public void textActionPerformed(TextActionEvent ae) {
                controllerOf(DeployJEEArchiveDashboard.this).onExistingPathChanged(existingPathFieldOf(DeployJEEArchiveDashboard.this).getText());
            }
        });
        this.resourceArchiveRadio.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent ae) {
                // Code 0 marks the browsed resource archive and 1 the typed existing path; the
                // plan radios pass the same codes to onPlanTypeChanged.
                controllerOf(DeployJEEArchiveDashboard.this).onSourceTypeChanged(0);
            }
        });
        this.existingArchiveRadio.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent ae) {
                controllerOf(DeployJEEArchiveDashboard.this).onSourceTypeChanged(1);
            }
        });
        this.browseButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent ae) {
                controllerOf(DeployJEEArchiveDashboard.this).browseArchive();
            }
        });
        this.undeployOnUninstallCheck.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent ae) {
                // Checkbox handlers pass no value and only report that a toggle happened.
                controllerOf(DeployJEEArchiveDashboard.this).undeployOnUninstallToggled();
            }
        });
        this.existingPlanPathField.addTextActionListener(new TextActionListener() {
            public void textActionPerformed(TextActionEvent ae) {
                controllerOf(DeployJEEArchiveDashboard.this).onExistingPlanPathChanged(existingPlanPathFieldOf(DeployJEEArchiveDashboard.this).getText());
            }
        });
        this.resourcePlanRadio.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent ae) {
                controllerOf(DeployJEEArchiveDashboard.this).onPlanTypeChanged(0);
            }
        });
        this.existingPlanRadio.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent ae) {
                controllerOf(DeployJEEArchiveDashboard.this).onPlanTypeChanged(1);
            }
        });
        this.planBrowseButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent ae) {
                controllerOf(DeployJEEArchiveDashboard.this).browsePlan();
            }
        });
        this.displayNameField.addTextActionListener(new TextActionListener() {
            public void textActionPerformed(TextActionEvent ae) {
                controllerOf(DeployJEEArchiveDashboard.this).onDisplayNameChanged(displayNameFieldOf(DeployJEEArchiveDashboard.this).getText());
            }
        });
        this.deploymentOptionChoiceField.addTextActionListener(new TextActionListener() {
            public void textActionPerformed(TextActionEvent ae) {
                controllerOf(DeployJEEArchiveDashboard.this).onDeploymentOptionChanged(deploymentOptionChoiceFieldOf(DeployJEEArchiveDashboard.this).getText());
            }
        });
        this.tomcatServerPathField.addTextActionListener(new TextActionListener() {
            public void textActionPerformed(TextActionEvent ae) {
                controllerOf(DeployJEEArchiveDashboard.this).onTomcatServerPathChanged(tomcatServerPathFieldOf(DeployJEEArchiveDashboard.this).getText());
            }
        });
        this.tomcatHostNameField.addTextActionListener(new TextActionListener() {
            public void textActionPerformed(TextActionEvent ae) {
                controllerOf(DeployJEEArchiveDashboard.this).onTomcatHostNameChanged(tomcatHostNameFieldOf(DeployJEEArchiveDashboard.this).getText());
            }
        });
        this.tomcatPortField.addTextActionListener(new TextActionListener() {
            public void textActionPerformed(TextActionEvent ae) {
                controllerOf(DeployJEEArchiveDashboard.this).onTomcatPortChanged(tomcatPortFieldOf(DeployJEEArchiveDashboard.this).getText());
            }
        });
        this.tomcatUsernameField.addTextActionListener(new TextActionListener() {
            public void textActionPerformed(TextActionEvent ae) {
                controllerOf(DeployJEEArchiveDashboard.this).onTomcatUsernameChanged(tomcatUsernameFieldOf(DeployJEEArchiveDashboard.this).getText());
            }
        });
        this.tomcatPasswordField.addTextActionListener(new TextActionListener() {
            public void textActionPerformed(TextActionEvent ae) {
                controllerOf(DeployJEEArchiveDashboard.this).onTomcatPasswordChanged(tomcatPasswordFieldOf(DeployJEEArchiveDashboard.this).getText());
            }
        });
        this.tomcatSslField.addTextActionListener(new TextActionListener() {
            public void textActionPerformed(TextActionEvent ae) {
                controllerOf(DeployJEEArchiveDashboard.this).onTomcatSSLStatusChanged(tomcatSslFieldOf(DeployJEEArchiveDashboard.this).getText());
            }
        });
        this.restartTomcatCheck.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent ae) {
                controllerOf(DeployJEEArchiveDashboard.this).restartTomcatToggled();
            }
        });
    }

    @Override
    public void setup() {
        // A new controller is built on each setup call for the action currently being edited;
        // refreshView then pushes that state into this view.
        this.controller = new DeployJEEArchiveController(this.getAction(), this);
        this.controller.refreshView();
        // Runs after refreshView, so the Tomcat fields end up showing either the action's value or
        // the warning placeholder set here.
        this.updateRequiredFields();
    }

    /**
     * For each of the seven Tomcat string settings, a null or whitespace-only value shows the "no
     * variable specified" text in the warning colour; otherwise the value appears in the normal
     * colour. For example, a port of "  " gets the placeholder while "8080" is shown as is.
     */
    public void updateRequiredFields() {
        this.action = this.getAction();
        String deploymentOptionChoiceValue = this.action.getDeploymentOptionChoice();
        // trim() makes a value made only of blanks count as missing.
        if (deploymentOptionChoiceValue == null || deploymentOptionChoiceValue.trim().equals("")) {
            // This key lies outside the dashboard's own namespace, so it is read straight from
            // IAResourceBundle rather than through getText.
            this.deploymentOptionChoiceField.setText(IAResourceBundle.getValue("Designer.Customizer.noVariableSpecified"));
            this.deploymentOptionChoiceField.setForeground(DashboardColors.getWarningColor());
        } else {
            this.deploymentOptionChoiceField.setText(deploymentOptionChoiceValue);
            this.deploymentOptionChoiceField.setForeground(DashboardColors.getNormalColor());
        }

        String tomcatServerPathValue = this.action.getTomcatServerPath();
        if (tomcatServerPathValue == null || tomcatServerPathValue.trim().equals("")) {
            this.tomcatServerPathField.setText(IAResourceBundle.getValue("Designer.Customizer.noVariableSpecified"));
            this.tomcatServerPathField.setForeground(DashboardColors.getWarningColor());
        } else {
            this.tomcatServerPathField.setText(tomcatServerPathValue);
            this.tomcatServerPathField.setForeground(DashboardColors.getNormalColor());
        }

        String tomcatHostNameValue = this.action.getTomcatHostName();
        if (tomcatHostNameValue == null || tomcatHostNameValue.trim().equals("")) {
            this.tomcatHostNameField.setText(IAResourceBundle.getValue("Designer.Customizer.noVariableSpecified"));
            this.tomcatHostNameField.setForeground(DashboardColors.getWarningColor());
        } else {
            this.tomcatHostNameField.setText(tomcatHostNameValue);
            this.tomcatHostNameField.setForeground(DashboardColors.getNormalColor());
        }

        String tomcatPortValue = this.action.getTomcatPort();
        if (tomcatPortValue == null || tomcatPortValue.trim().equals("")) {
            this.tomcatPortField.setText(IAResourceBundle.getValue("Designer.Customizer.noVariableSpecified"));
            this.tomcatPortField.setForeground(DashboardColors.getWarningColor());
        } else {
            this.tomcatPortField.setText(tomcatPortValue);
            this.tomcatPortField.setForeground(DashboardColors.getNormalColor());
        }

        String tomcatUsernameValue = this.action.getTomcatUsername();
        if (tomcatUsernameValue == null || tomcatUsernameValue.trim().equals("")) {
            this.tomcatUsernameField.setText(IAResourceBundle.getValue("Designer.Customizer.noVariableSpecified"));
            this.tomcatUsernameField.setForeground(DashboardColors.getWarningColor());
        } else {
            this.tomcatUsernameField.setText(tomcatUsernameValue);
            this.tomcatUsernameField.setForeground(DashboardColors.getNormalColor());
        }

        String tomcatPasswordValue = this.action.getTomcatPassword();
        if (tomcatPasswordValue == null || tomcatPasswordValue.trim().equals("")) {
            this.tomcatPasswordField.setText(IAResourceBundle.getValue("Designer.Customizer.noVariableSpecified"));
            this.tomcatPasswordField.setForeground(DashboardColors.getWarningColor());
        } else {
            this.tomcatPasswordField.setText(tomcatPasswordValue);
            this.tomcatPasswordField.setForeground(DashboardColors.getNormalColor());
        }

        String tomcatSSLStatusValue = this.action.getTomcatSSLConnectionStatus();
        if (tomcatSSLStatusValue == null || tomcatSSLStatusValue.trim().equals("")) {
            this.tomcatSslField.setText(IAResourceBundle.getValue("Designer.Customizer.noVariableSpecified"));
            this.tomcatSslField.setForeground(DashboardColors.getWarningColor());
        } else {
            this.tomcatSslField.setText(tomcatSSLStatusValue);
            this.tomcatSslField.setForeground(DashboardColors.getNormalColor());
        }

        // The restart checkbox has no placeholder state; it simply mirrors the action's boolean.
        boolean restartTomcatValue = this.action.getRestartTomcat();
        this.restartTomcatCheck.setSelected(restartTomcatValue);
    }

    public DeployJEEArchiveAction getAction() {
        // Casts the base class's edited action, so this dashboard must only be given
        // DeployJEEArchiveAction instances.
        return (DeployJEEArchiveAction)this.getEditedAction();
    }

    public void setDisplayName(String name) {
        this.displayNameField.setText(name);
    }

    /**
     * The source and plan path fields are never editable, so their text changes only through these
     * setters and showNotSpecified.
     */
    public void setSourcePath(String path) {
        this.sourcePathField.setText(path);
    }

    public void setExistingPath(String path) {
        this.existingPathField.setText(path);
    }

    /**
     * Checkbox setters change only the selection, not the enabled state.
     */
    public void setUndeployOnUninstall(boolean undeploy) {
        this.undeployOnUninstallCheck.setSelected(undeploy);
    }

    public void setDeploymentOptionChoice(String choice) {
        this.deploymentOptionChoiceField.setText(choice);
    }

    public void setTomcatServerPath(String path) {
        this.tomcatServerPathField.setText(path);
    }

    public void setTomcatHostName(String host) {
        this.tomcatHostNameField.setText(host);
    }

    public void setTomcatPort(String port) {
        this.tomcatPortField.setText(port);
    }

    public void setTomcatUsername(String username) {
        this.tomcatUsernameField.setText(username);
    }

    public void setTomcatPassword(String password) {
        this.tomcatPasswordField.setText(password);
    }

    public void setSSLConnectionStatus(String sslStatus) {
        this.tomcatSslField.setText(sslStatus);
    }

    public void setRestartTomcat(boolean restart) {
        this.restartTomcatCheck.setSelected(restart);
    }

    public String getText(String key) {
        // Prefixes each key with this dashboard's bundle namespace; for example, "browse" is
        // looked up as "Designer.Dashboard.DeployJEEArchiveAction.browse".
        return IAResourceBundle.getValue("Designer.Dashboard.DeployJEEArchiveAction." + key);
    }

    public void selectResourceArchive() {
        // Enables the browsed path field but keeps it read-only, so only the browse flow changes
        // its text. The existing-path field is disabled and reset to the normal colour so an old
        // warning doesn't linger.
        this.resourceArchiveRadio.setSelected(true);
        this.sourcePathField.setEnabled(true);
        this.sourcePathField.setEditable(false);
        this.browseButton.setEnabled(true);
        this.existingPathField.setEnabled(false);
        this.existingPathField.setForeground(DashboardColors.getNormalColor());
    }

    public void selectExistingArchive() {
        // Mirror of selectResourceArchive: the existing path becomes typeable and its edits reach
        // onExistingPathChanged, while browsing is turned off.
        this.existingArchiveRadio.setSelected(true);
        this.existingPathField.setEnabled(true);
        this.existingPathField.setEditable(true);
        this.browseButton.setEnabled(false);
        this.sourcePathField.setEnabled(false);
        this.sourcePathField.setForeground(DashboardColors.getNormalColor());
    }

    public void notifyResourceArchiveNotSpecified() {
        // The notify methods turn controller validation results into field appearance through
        // showNotSpecified or markSpecified.
        this.showNotSpecified(this.sourcePathField);
    }

    public void notifyExistingArchiveNotSpecified() {
        this.showNotSpecified(this.existingPathField);
    }

    public void notifyExistingArchiveSpecified() {
        this.markSpecified(this.existingPathField);
    }

    private void showNotSpecified(DashboardTextField targetField) {
        // Replaces the field's text with ARCHIVE_NOT_SPECIFIED in the warning colour; the plan
        // fields use the same text.
        targetField.setText(DeployJEEArchiveAction.ARCHIVE_NOT_SPECIFIED);
        targetField.setForeground(DashboardColors.getWarningColor());
    }

    private void markSpecified(DashboardTextField targetField) {
        // Restores only the normal colour; any text already in the field stays.
        targetField.setForeground(DashboardColors.getNormalColor());
    }

    public void setPlanPath(String path) {
        this.planPathField.setText(path);
    }

    public void setExistingPlanPath(String path) {
        this.existingPlanPathField.setText(path);
    }

    public void notifyTomcatPortSpecified() {
        // The Tomcat notify methods only clear the warning colour; replacing the placeholder text
        // is left to the matching setter.
        this.markSpecified(this.tomcatPortField);
    }

    public void notifyDeploymentOptionChoiceSpecified() {
        this.markSpecified(this.deploymentOptionChoiceField);
    }

    public void notifyTomcatServerPathSpecified() {
        this.markSpecified(this.tomcatServerPathField);
    }

    public void notifyTomcatHostNameSpecified() {
        this.markSpecified(this.tomcatHostNameField);
    }

    public void notifyTomcatUsernameSpecified() {
        this.markSpecified(this.tomcatUsernameField);
    }

    public void notifyTomcatPasswordSpecified() {
        this.markSpecified(this.tomcatPasswordField);
    }

    public void notifyTomcatSSLConnectionStatusSpecified() {
        this.markSpecified(this.tomcatSslField);
    }

    public void selectResourcePlan() {
        // Plan counterpart of selectResourceArchive, with the same read-only browsed field and
        // colour reset.
        this.resourcePlanRadio.setSelected(true);
        this.planPathField.setEnabled(true);
        this.planPathField.setEditable(false);
        this.planBrowseButton.setEnabled(true);
        this.existingPlanPathField.setEnabled(false);
        this.existingPlanPathField.setForeground(DashboardColors.getNormalColor());
    }

    public void selectExistingPlan() {
        this.existingPlanRadio.setSelected(true);
        this.existingPlanPathField.setEnabled(true);
        this.existingPlanPathField.setEditable(true);
        this.planBrowseButton.setEnabled(false);
        this.planPathField.setEnabled(false);
        this.planPathField.setForeground(DashboardColors.getNormalColor());
    }

    public void notifyResourcePlanNotSpecified() {
        this.showNotSpecified(this.planPathField);
    }

    public void notifyExistingPlanNotSpecified() {
        this.showNotSpecified(this.existingPlanPathField);
    }

    public void notifyExistingPlanSpecified() {
        this.markSpecified(this.existingPlanPathField);
    }

    public void disableTomcatSettingsTab() {
        // Greys out tab 2 and disables each Tomcat input, including the restart checkbox.
        this.tabbedPane.setEnabledAt(2, false);
        this.deploymentOptionChoiceField.setEnabled(false);
        this.tomcatServerPathField.setEnabled(false);
        this.tomcatHostNameField.setEnabled(false);
        this.tomcatPortField.setEnabled(false);
        this.tomcatUsernameField.setEnabled(false);
        this.tomcatPasswordField.setEnabled(false);
        this.tomcatSslField.setEnabled(false);
        this.restartTomcatCheck.setEnabled(false);
    }

    public void enableTomcatSettingsTab() {
        // Reopens tab 2 but enables only the deployment option field; the other inputs keep their
        // state until showTomcatLocalFields, showTomcatRemoteFields or hideAllTomcatFields sets
        // them.
        this.tabbedPane.setEnabledAt(2, true);
        this.deploymentOptionChoiceField.setEnabled(true);
    }

    public void disableOptionalSettingsTab() {
        // Disables tab 1 together with both plan radios, both path fields and the plan browse
        // button.
        this.tabbedPane.setEnabledAt(1, false);
        this.resourcePlanRadio.setEnabled(false);
        this.planPathField.setEnabled(false);
        this.planBrowseButton.setEnabled(false);
        this.existingPlanRadio.setEnabled(false);
        this.existingPlanPathField.setEnabled(false);
    }

    public void enableOptionalSettingsTab() {
        // Re-enables every plan control, including both path fields, whichever radio is currently
        // selected.
        this.tabbedPane.setEnabledAt(1, true);
        this.resourcePlanRadio.setEnabled(true);
        this.planPathField.setEnabled(true);
        this.planBrowseButton.setEnabled(true);
        this.existingPlanRadio.setEnabled(true);
        this.existingPlanPathField.setEnabled(true);
    }

    public void showTomcatLocalFields() {
        // Local mode enables the server path and the restart checkbox and disables the host, port,
        // username, password and SSL label and field pairs.
        this.tomcatServerPathLabel.setEnabled(true);
        this.tomcatServerPathField.setEnabled(true);
        this.tomcatHostNameLabel.setEnabled(false);
        this.tomcatHostNameField.setEnabled(false);
        this.tomcatPortLabel.setEnabled(false);
        this.tomcatPortField.setEnabled(false);
        this.tomcatUsernameLabel.setEnabled(false);
        this.tomcatUsernameField.setEnabled(false);
        this.tomcatPasswordLabel.setEnabled(false);
        this.tomcatPasswordField.setEnabled(false);
        this.tomcatSslLabel.setEnabled(false);
        this.tomcatSslField.setEnabled(false);
        this.restartTomcatCheck.setEnabled(true);
    }

    public void showTomcatRemoteFields(boolean remoteOnly) {
        // When remoteOnly is true, the server path and restart checkbox are disabled; when false
        // they stay enabled. The five connection pairs are enabled in both cases.
        if (!remoteOnly) {
            this.tomcatServerPathLabel.setEnabled(true);
            this.tomcatServerPathField.setEnabled(true);
            this.restartTomcatCheck.setEnabled(true);
        } else {
            this.tomcatServerPathLabel.setEnabled(false);
            this.tomcatServerPathField.setEnabled(false);
            this.restartTomcatCheck.setEnabled(false);
        }

        this.tomcatHostNameLabel.setEnabled(true);
        this.tomcatHostNameField.setEnabled(true);
        this.tomcatPortLabel.setEnabled(true);
        this.tomcatPortField.setEnabled(true);
        this.tomcatUsernameLabel.setEnabled(true);
        this.tomcatUsernameField.setEnabled(true);
        this.tomcatPasswordLabel.setEnabled(true);
        this.tomcatPasswordField.setEnabled(true);
        this.tomcatSslLabel.setEnabled(true);
        this.tomcatSslField.setEnabled(true);
    }

    public void hideAllTomcatFields() {
        // Disables the server path, host, port, username and password pairs and the restart
        // checkbox; the SSL pair and the deployment option field keep their current state.
        this.tomcatServerPathLabel.setEnabled(false);
        this.tomcatServerPathField.setEnabled(false);
        this.tomcatHostNameLabel.setEnabled(false);
        this.tomcatHostNameField.setEnabled(false);
        this.tomcatPortLabel.setEnabled(false);
        this.tomcatPortField.setEnabled(false);
        this.tomcatUsernameLabel.setEnabled(false);
        this.tomcatUsernameField.setEnabled(false);
        this.tomcatPasswordLabel.setEnabled(false);
        this.tomcatPasswordField.setEnabled(false);
        this.restartTomcatCheck.setEnabled(false);
    }

    /**
     * These static accessors let the anonymous listeners reach private members; each returns the
     * live widget or controller, not a copy.
     */
    public static DashboardTextField existingPathFieldOf(DeployJEEArchiveDashboard dashboard) {
        return dashboard.existingPathField;
    }

    public static DeployJEEArchiveController controllerOf(DeployJEEArchiveDashboard dashboard) {
        return dashboard.controller;
    }

    public static DashboardTextField existingPlanPathFieldOf(DeployJEEArchiveDashboard dashboard) {
        return dashboard.existingPlanPathField;
    }

    public static DashboardTextField displayNameFieldOf(DeployJEEArchiveDashboard dashboard) {
        return dashboard.displayNameField;
    }

    public static DashboardTextField deploymentOptionChoiceFieldOf(DeployJEEArchiveDashboard dashboard) {
        return dashboard.deploymentOptionChoiceField;
    }

    public static DashboardTextField tomcatServerPathFieldOf(DeployJEEArchiveDashboard dashboard) {
        return dashboard.tomcatServerPathField;
    }

    public static DashboardTextField tomcatHostNameFieldOf(DeployJEEArchiveDashboard dashboard) {
        return dashboard.tomcatHostNameField;
    }

    public static DashboardTextField tomcatPortFieldOf(DeployJEEArchiveDashboard dashboard) {
        return dashboard.tomcatPortField;
    }

    public static DashboardTextField tomcatUsernameFieldOf(DeployJEEArchiveDashboard dashboard) {
        return dashboard.tomcatUsernameField;
    }

    public static DashboardTextField tomcatPasswordFieldOf(DeployJEEArchiveDashboard dashboard) {
        return dashboard.tomcatPasswordField;
    }

    public static DashboardTextField tomcatSslFieldOf(DeployJEEArchiveDashboard dashboard) {
        return dashboard.tomcatSslField;
    }
}
