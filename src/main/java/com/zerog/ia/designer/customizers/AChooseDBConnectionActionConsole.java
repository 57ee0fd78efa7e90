/*
 * A designer dashboard for editing a ChooseDBConnectionActionConsole action. The no-argument
 * constructor builds the widgets, places them on one grid, and wires the listeners. setup() then
 * loads the current action's values into those widgets. Edits flow back in two ways: the seven
 * text fields go through textActionPerformed to propertyChange with a named property, while the
 * checkbox and driver combo call the action's setters directly. Every listener works on the shared
 * action field, which only setup() assigns, so edits reach whichever action setup() last loaded.
 */
package com.zerog.ia.designer.customizers;

import com.zerog.ia.installer.actions.ChooseDBConnectionActionConsole;
import com.zerog.ia.installer.actions.InstallPanelAction;
import com.zerog.util.IAResourceBundle;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import unnamed.DesignerColors;
import unnamed.DesignerFonts;
import unnamed.PanelUtil;
import unnamed.TextActionListener;
import unnamed.TextActionEvent;
import unnamed.DesignerCheckBox;
import unnamed.DesignerComboBox;
import unnamed.GridBagPanel;
import unnamed.DesignerLabel;
import unnamed.DesignerTextField;

public class AChooseDBConnectionActionConsole extends ActionDashboard implements TextActionListener {
    private DesignerLabel titleLabel;
    private DesignerTextField titleField;
    private DesignerLabel instructionsLabel;
    private DesignerTextField descriptionField;
    private DesignerCheckBox performTestConnectionCheckBox;
    private DesignerLabel resultsLabel;
    private DesignerLabel dbNameLabel;
    private DesignerTextField dbNameField;
    private DesignerLabel usernameLabel;
    private DesignerTextField usernameField;
    private DesignerLabel serverPortLabel;
    private DesignerTextField serverPortField;
    private DesignerLabel serverHostLabel;
    private DesignerTextField serverHostField;
    private DesignerLabel passwordLabel;
    private DesignerTextField passwordField;
    private DesignerComboBox driverTypeComboBox;
    private DesignerLabel testConnectionTypeLabel;
    private DesignerLabel testConnectionSettingsLabel;
    private ChooseDBConnectionActionConsole action;
    /**
     * Resolved from the resource bundle once per instance, when the field initializers run during
     * construction.
     */
    private String hostNameNotSpecified =
            IAResourceBundle.getValue("Designer.Dashboard.DBHost.hostNameNotSpecified");

    /**
     * Order matters: the components must exist before layoutComponents places them and
     * addListeners registers on them, and displaySpace is finished only after the grid has been
     * added to it.
     */
    public AChooseDBConnectionActionConsole() {
        super(ChooseDBConnectionActionConsole.DESCRIPTION);
        setFont(DesignerFonts.defaultFont);
        createComponents();
        layoutComponents();
        addListeners();
        PanelUtil.finish(displaySpace);
    }

    /**
     * Passes only the description to the superclass. It creates no widgets and registers no
     * listeners, so setup() and textActionPerformed, which use those fields, rely on the
     * no-argument constructor's path.
     */
    public AChooseDBConnectionActionConsole(String description) {
        super(description);
    }

    @Override
    public void setup() {
        // Must run before any listener can affect an action. The cast requires the current action
        // to be a ChooseDBConnectionActionConsole.
        action = (ChooseDBConnectionActionConsole) getCurrentAction();
        String title = action.getTitle();
        // A null or empty title shows the NONE_YET placeholder in the hint color; any other title
        // is shown in the normal text color. The description below follows the same rule.
        if ((title == null) || ("".equals(title))) {
            titleField.setText(InstallPanelAction.NONE_YET);
            titleField.setForeground(DesignerColors.getHintColor());
        } else {
            titleField.setText(title);
            titleField.setForeground(DesignerColors.getTextColor());
        }

        String description = action.getDescription();
        if ((description == null) || ("".equals(description))) {
            descriptionField.setText(InstallPanelAction.NONE_YET);
            descriptionField.setForeground(DesignerColors.getHintColor());
        } else {
            descriptionField.setText(description);
            descriptionField.setForeground(DesignerColors.getTextColor());
        }

        // These fields receive the action's values exactly as returned, with no placeholder or
        // color handling, unlike the title and description.
        String dbName = action.getDbName();
        dbNameField.setText(dbName);
        String serverHost = action.getServerHost();
        serverHostField.setText(serverHost);
        String serverPort = action.getServerPort();
        serverPortField.setText(serverPort);
        String username = action.getUsername();
        usernameField.setText(username);
        String password = action.getPassword();
        passwordField.setText(password);
        // The checkbox is synced to the stored flag here because its listener toggles that flag
        // rather than reading the box's state.
        performTestConnectionCheckBox.setSelected(action.isPerformTestConnectionOnClickingNext());
        driverTypeComboBox.setSelectedValue(action.getDbDriverType());
    }

    private void createComponents() {
        titleLabel = new DesignerLabel(IAResourceBundle.getValue("Designer.Customizer.title"));
        titleField = new DesignerTextField();
        instructionsLabel = new DesignerLabel(IAResourceBundle.getValue("Designer.Customizer.instructions"));
        descriptionField = new DesignerTextField();
        resultsLabel = new DesignerLabel(IAResourceBundle.getValue("Designer.Customizer.AChooseDBConnectionAction.results"));
        resultsLabel.setFont(DesignerFonts.headingFont);
        dbNameLabel = new DesignerLabel(IAResourceBundle.getValue("Designer.Customizer.AChooseDBConnectionAction.datebaseName"));
        dbNameField = new DesignerTextField();
        serverHostLabel = new DesignerLabel(IAResourceBundle.getValue("Designer.Customizer.AChooseDBConnectionAction.serverHost"));
        serverHostField = new DesignerTextField();
        serverPortLabel = new DesignerLabel(IAResourceBundle.getValue("Designer.Customizer.AChooseDBConnectionAction.serverPort"));
        serverPortField = new DesignerTextField();
        usernameLabel = new DesignerLabel(IAResourceBundle.getValue("Designer.Customizer.AChooseDBConnectionAction.username"));
        usernameField = new DesignerTextField();
        passwordLabel = new DesignerLabel(IAResourceBundle.getValue("Designer.Customizer.AChooseDBConnectionAction.password"));
        passwordField = new DesignerTextField();

        testConnectionSettingsLabel = new DesignerLabel(IAResourceBundle.getValue("Designer.Customizer.AChooseDBConnectionAction.testConnectionSettings"));
        testConnectionSettingsLabel.setFont(DesignerFonts.headingFont);
        
        testConnectionTypeLabel = new DesignerLabel(IAResourceBundle.getValue(
                "Designer.Customizer.AChooseDBConnectionAction.testConnectionType"));
        driverTypeComboBox = new DesignerComboBox();

        // getDriverTypes supplies the combo's entries, currently a single "MySQL".
        String items[] = getDriverTypes();
        for (String item : items) {
            driverTypeComboBox.addItem(item);
        }

        // Default selection made before addListeners runs, so no listener sees it; setup() later
        // replaces it with the action's stored driver type.
        driverTypeComboBox.setSelectedValue("MySQL");
        driverTypeComboBox.setEditable(false);
        driverTypeComboBox.setEnabled(true);

        performTestConnectionCheckBox = new DesignerCheckBox(IAResourceBundle.getValue(
                "Designer.Customizer.AChooseDBConnectionActionConsole.performTestConnection"));
    }

    private void layoutComponents() {
        // Rows in order: title and description at 0 and 1, the results heading at 3, connection
        // fields at 5 to 7, test settings at 8 to 10, and a filler at 11. Rows 2 and 4 hold
        // nothing.
        GridBagPanel gp = new GridBagPanel();
        gp.add(titleLabel, 0, 0, 1, 1, GridBagConstraints.NONE,
                new Insets(5, 0, 0, 0), GridBagConstraints.WEST, 0, 0);
        gp.add(titleField, 1, 0, GridBagConstraints.REMAINDER, 1, 2,
                new Insets(5, 5, 0, 0), GridBagConstraints.WEST, 1, 0);

        gp.add(instructionsLabel, 0, 1, 1, 1, GridBagConstraints.NONE, new Insets(5, 0, 0, 0), GridBagConstraints.WEST,
                0, 0);
        gp.add(descriptionField, 1, 1, GridBagConstraints.REMAINDER, 1, 2,
                new Insets(5, 5, 0, 0), GridBagConstraints.WEST, 1, 0);

        gp.add(resultsLabel, 0, 3, 1, 1, GridBagConstraints.NONE,
                new Insets(5, 0, 0, 5), GridBagConstraints.WEST, 0, 0);

        // Labels under the results heading get a left inset of 10 instead of 0, which indents them
        // beneath the heading.
        gp.add(dbNameLabel, 0, 5, 1, 1, GridBagConstraints.NONE,
                new Insets(5, 10, 0, 0), GridBagConstraints.WEST, 0, 0);
        gp.add(dbNameField, 1, 5, GridBagConstraints.REMAINDER, 1, 2,
                new Insets(5, 5, 0, 0), GridBagConstraints.WEST, 1.0, 0);

        // Host and port share row 6. Each field spans four columns, and the port label sits at
        // column 6. Username and password repeat this pattern on row 7.
        gp.add(serverHostLabel, 0, 6, 1, 1, GridBagConstraints.NONE,
                new Insets(5, 10, 0, 0), GridBagConstraints.WEST, 0, 0);
        gp.add(serverHostField, 1, 6, 4, 1, 2,
                new Insets(5, 5, 0, 0), GridBagConstraints.WEST, 1.0, 0);
        gp.add(serverPortLabel, 6, 6, 1, 1, GridBagConstraints.NONE,
                new Insets(5, 5, 0, 0), GridBagConstraints.WEST, 0, 0);
        gp.add(serverPortField, 7, 6, 4, 1, 2,
                new Insets(5, 5, 0, 0), GridBagConstraints.WEST, 1.0, 0);

        gp.add(usernameLabel, 0, 7, 1, 1, GridBagConstraints.NONE,
                new Insets(5, 10, 0, 0), GridBagConstraints.WEST, 0, 0);
        gp.add(usernameField, 1, 7, 4, 1, 2,
                new Insets(5, 5, 0, 0), GridBagConstraints.WEST, 1.0, 0);
        gp.add(passwordLabel, 6, 7, 1, 1, GridBagConstraints.NONE,
                new Insets(5, 5, 0, 0), GridBagConstraints.WEST, 0, 0);
        gp.add(passwordField, 7, 7, 4, 1, 2,
                new Insets(5, 5, 0, 0), GridBagConstraints.WEST, 1.0, 0);

        gp.add(testConnectionSettingsLabel, 0, 8, 1, 1, GridBagConstraints.NONE,
                new Insets(2, 0, 5, 0), GridBagConstraints.WEST, 0, 0);
        // The checkbox starts at column 0 and spans four columns, so it has no label cell of its
        // own.
        gp.add(performTestConnectionCheckBox, 0, 9, 4, 1, GridBagConstraints.NONE,
                new Insets(5, 5, 0, 0), GridBagConstraints.WEST, 1.0, 0);

        gp.add(testConnectionTypeLabel, 0, 10, 1, 1, GridBagConstraints.NONE,
                new Insets(4, 5, 0, 0), GridBagConstraints.WEST, 0, 0);
        gp.add(driverTypeComboBox, 1, 10, 4, 1, GridBagConstraints.NONE,
                new Insets(4, 5, 0, 0), GridBagConstraints.WEST, 1.0, 0);

        // empty filler that takes up the remaining space below the fields
        gp.add(new DesignerLabel(""), 0, 11, GridBagConstraints.REMAINDER, GridBagConstraints.REMAINDER, GridBagConstraints.BOTH,
                new Insets(0, 0, 0, 0), GridBagConstraints.WEST, 1.0, 1.0);

        //now add our single component to fill the full panel.
        displaySpace.add(gp, 0, 0, GridBagConstraints.REMAINDER, GridBagConstraints.REMAINDER, GridBagConstraints.BOTH,
                new Insets(10, 10, 0, 10), GridBagConstraints.WEST, 1.0, 1.0);
    }

    /**
     * Each text field reports back through textActionPerformed, which identifies the field by its
     * source.
     */
    private void addListeners() {
        titleField.addTextActionListener(this);
        descriptionField.addTextActionListener(this);
        dbNameField.addTextActionListener(this);
        serverHostField.addTextActionListener(this);
        serverPortField.addTextActionListener(this);
        usernameField.addTextActionListener(this);
        passwordField.addTextActionListener(this);

        // Toggles the action's flag instead of copying isSelected. Example: setup() loads false
        // with the box unchecked; a click reads false and stores true, matching the now-checked
        // box. The instanceof test is also false while action is still null, so clicks before
        // setup() change nothing.
        performTestConnectionCheckBox.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                if (action instanceof ChooseDBConnectionActionConsole) {
                    boolean value = !((ChooseDBConnectionActionConsole) action)
                                .isPerformTestConnectionOnClickingNext();
                    ((ChooseDBConnectionActionConsole) action).
                            setPerformTestConnectionOnClickingNext(value);
                }
            }
        });

        // Copies the combo's current selection into the action. As with the checkbox, the
        // instanceof test skips the write while action is null.
        driverTypeComboBox.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                if (action instanceof ChooseDBConnectionActionConsole) {
                    action.setDbDriverType(driverTypeComboBox.getSelectedValue());
                }
            }
        });
    }

    /**
     * Compares the event source by identity against each text field, so sources other than these
     * seven are ignored. For a match, it passes the field's text to propertyChange under a fixed
     * property name with a null old value. It then resets the color to the normal text color,
     * clearing the hint color setup() may have applied, and refreshes the parent view.
     */
    public void textActionPerformed(TextActionEvent tae) {
        Component comp = (Component) tae.getSource();
        if (comp == titleField) {
            propertyChange(action, "title", null, titleField.getText());
            titleField.setForeground(DesignerColors.getTextColor());
            updateParentView();
        } else if (comp == descriptionField) {
            propertyChange(action, "description", null, descriptionField.getText());
            descriptionField.setForeground(DesignerColors.getTextColor());
            updateParentView();
        } else if (comp == dbNameField) {
            propertyChange(action, "dbName", null, dbNameField.getText());
            dbNameField.setForeground(DesignerColors.getTextColor());
            updateParentView();
        } else if (comp == serverHostField) {
            propertyChange(action, "serverHost", null, serverHostField.getText());
            serverHostField.setForeground(DesignerColors.getTextColor());
            updateParentView();
        } else if (comp == serverPortField) {
            propertyChange(action, "serverPort", null, serverPortField.getText());
            serverPortField.setForeground(DesignerColors.getTextColor());
            updateParentView();
        } else if (comp == usernameField) {
            propertyChange(action, "username", null, usernameField.getText());
            usernameField.setForeground(DesignerColors.getTextColor());
            updateParentView();
        } else if (comp == passwordField) {
            propertyChange(action, "password", null, passwordField.getText());
            passwordField.setForeground(DesignerColors.getTextColor());
            updateParentView();
        }
    }

    /**
     * Returns a new one-element array on each call. Adding driver types here also adds them to the
     * combo, because createComponents adds every returned entry in order.
     */
    private String[] getDriverTypes() {
        String dbDriverTypes[] = new String[1];
        dbDriverTypes[0] = "MySQL";

        return dbDriverTypes;
    }

    /**
     * Static accessor for another instance's action field; it returns null until setup() has run
     * on that instance.
     */
    public static ChooseDBConnectionActionConsole getAction(AChooseDBConnectionActionConsole ch) {
        return ch.action;
    }

    /**
     * Static accessor that returns the instance's combo itself, so callers can read or change its
     * selection directly.
     */
    public static DesignerComboBox getDriverTypeComboBox(AChooseDBConnectionActionConsole ch) {
        return ch.driverTypeComboBox;
    }

}
