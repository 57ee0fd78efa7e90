/*
 * Builds the database host editor: a host name field, a custom driver checkbox, a driver class
 * field, a dependencies panel, driver warnings and a custom connection string that appears only
 * for the generic type. finishLayout must run first, because it calls layoutComponents to create
 * every widget; attachListeners and all the view setters dereference those fields. Text edits,
 * dependency changes and checkbox clicks go to the controller, cast to DBHostController. The
 * controller calls back through the DBHostView methods to fill fields, flag missing values and
 * show or hide warnings. The visibility of the generic-only widgets follows the selected server
 * type each time it is set.
 */
package com.zerog.ia.designer.hosts;

import com.zerog.ia.installer.hosts.ServerHost;
import com.zerog.util.IAResourceBundle;

import java.awt.Cursor;
import java.awt.Desktop;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.Vector;

import unnamed.CheckBox;
import unnamed.DatabaseTypes;
import unnamed.DependenciesListener;
import unnamed.DependenciesPanel;
import unnamed.GenericDatabaseType;
import unnamed.LayoutPanel;
import unnamed.MirebexPanel;
import unnamed.MultiLineLabel;
import unnamed.TextActionEvent;
import unnamed.TextActionListener;
import unnamed.TextField;
import unnamed.TextLabel;

public class DBHostDashboard extends ServerHostDashboard implements DBHostView {
    /**
     * Same prefix that getLocalizedString2 puts in front of short keys when it builds resource
     * keys.
     */
    public static final String KEY_PREFIX = "Designer.Dashboard.DBHost";
    /**
     * These error texts are read from the resource bundle once, at class initialization, and are
     * shared by every dashboard instance.
     */
    public static final String JDBC_DRIVER_CLASS_NOT_SPECIFIED = IAResourceBundle.getValue("Designer.Dashboard.DBHost.jdbcDriverClassNotSpecified");
    public static final String CONNECTION_STRING_NOT_SPECIFIED = IAResourceBundle.getValue("Designer.Dashboard.DBHost.connectionStringNotSpecified");
    public static final String DBHOSTNAME_NOT_SPECIFIED = IAResourceBundle.getValue("Designer.Dashboard.DBHost.dbhostnamenotspecified");
    private TextLabel dbHostNameLabel;
    private TextField dbHostNameField;
    private TextLabel jdbcDriverClassLabel;
    private TextField jdbcDriverClassField;
    private TextLabel customConnectionStringLabel;
    private TextField customConnectionStringField;
    private CheckBox customDriverSettingsCheckBox;
    private DependenciesPanel dependenciesPanel;
    private MultiLineLabel driversWarningLabel;
    private TextLabel driversWarningRedirectorLabel;
    private LayoutPanel driverPanel;
    /**
     * Set only by updateRedirectorMessage; it stays null until then, and the click handler opens
     * nothing while it is null.
     */
    private String redirectorUrl;

    public DBHostDashboard() {
        super(IAResourceBundle.getValue("Designer.Dashboard.DBHost.description"));
    }

    /**
     * Creates every widget but places none of them; finishLayout places them afterwards, so
     * calling this alone leaves nothing visible.
     */
    public void layoutComponents() {
        this.dbHostNameLabel = new TextLabel(this.getLocalizedString2("databaseHostName"));
        this.dbHostNameField = new TextField();
        this.jdbcDriverClassLabel = new TextLabel(this.getLocalizedString2("jdbcDriverClass"));
        this.jdbcDriverClassField = new TextField();
        this.customConnectionStringLabel = new TextLabel(this.getLocalizedString2("customConnectionString"));
        this.customConnectionStringField = new TextField();
        this.dependenciesPanel = new DependenciesPanel();
        this.customDriverSettingsCheckBox = new CheckBox(this.getLocalizedString2("customDriverSettings"));
        this.driversWarningLabel = new MultiLineLabel(this.getLocalizedString2("driversWarning"));
        // Both warning labels take the dashboard's own font, so they match the surrounding text
        // instead of keeping the labels' default.
        this.driversWarningLabel.setFont(this.getFont());
        this.driversWarningRedirectorLabel = new TextLabel(this.getLocalizedString2("driversWarningRedirector"));
        this.driversWarningRedirectorLabel.setFont(this.getFont());
        this.driverPanel = new LayoutPanel();
        // The nested panel copies the display area's background and font so it blends into the
        // form it is placed in.
        this.driverPanel.setBackground(this.displaySpace.getBackground());
        this.driverPanel.setFont(this.displaySpace.getFont());
    }

    @Override
    public void initComboAndFields() {
        super.initComboAndFields();
    }

    @Override
    public void finishLayout(MirebexPanel panel_) {
        // The superclass layout runs first; the inherited widgets that are removed below must
        // already be in panel_ at that point.
        super.finishLayout(panel_);
        this.layoutComponents();
        this.nextRow(0, 0, panel_);
        this.addComponent(this.dbHostNameLabel, panel_);
        this.nextRow(0, 0, panel_);
        this.addStretchedComponent(this.dbHostNameField, 5, 5, panel_);
        this.nextRow(0, 0, panel_);
        this.addEndOfRowComponent(this.customDriverSettingsCheckBox, panel_);
        this.nextRow(0, 0, panel_);
        this.addFullRowComponent(this.jdbcDriverClassLabel, 30, 5, panel_);
        this.nextRow(0, 0, panel_);
        this.addFullRowComponent(this.jdbcDriverClassField, 30, 5, panel_);
        this.nextRow(0, 0, panel_);
        this.addFullRowComponent(this.dependenciesPanel, 30, 5, panel_);
        this.nextRow(3, 0, panel_);
        this.addEndOfRowComponent(this.driversWarningLabel, panel_);
        this.nextRow(3, 0, panel_);
        this.addEndOfRowComponent(this.driversWarningRedirectorLabel, panel_);
        // Removes the inherited server path and authentication widgets from panel_. Only the
        // server type and the database fields remain, which agrees with isOptionalAuthentication
        // returning false.
        panel_.remove(this.serverHostLabel);
        panel_.remove(this.serverPathField);
        panel_.remove(this.authenticateLabel);
        panel_.remove(this.usernameLabel);
        panel_.remove(this.usernameField);
        panel_.remove(this.passwordLabel);
        panel_.remove(this.passwordField);
        // constraints is a shared object that each add call reads. Its insets and weight are set
        // here before the connection string label and field go into driverPanel.
        this.constraints.insets.top = 0;
        this.constraints.weightx = 100.0;
        this.addComponentAtGrid(this.customConnectionStringLabel, 5, 5, this.driverPanel, 1, 1);
        this.addStretchedComponentAtGrid(this.customConnectionStringField, 5, 0, this.driverPanel, 1, 2);
        // A gridheight of 2 lets driverPanel span two rows of panel_. The insets are zeroed again
        // because the earlier adds may have changed them.
        this.constraints.gridheight = 2;
        this.constraints.insets.top = 0;
        this.constraints.insets.bottom = 0;
        this.constraints.weightx = 100.0;
        this.addStretchedComponentAtGrid(this.driverPanel, 0, 0, panel_, 2, 1);
        // Sets the initial visibility from whatever server type is selected once layout is
        // finished.
        this.updateComponentVisibility();
    }

    /**
     * A generic type shows the custom connection string widgets and hides the download redirector
     * link; any other type does the reverse. It runs at the end of finishLayout and on every
     * setServerType. driversWarningLabel is left alone here; notifyExistingDrivers and
     * notifyNonExistingDrivers control it.
     */
    private void updateComponentVisibility() {
        new DatabaseTypes();
        // the custom connection string is only offered for the generic database type
        boolean flag = DatabaseTypes.getDatabaseType(this.serverTypeCombo.getSelectedValue()) instanceof GenericDatabaseType;
        this.customConnectionStringLabel.setVisible(flag);
        this.customConnectionStringField.setVisible(flag);
        this.driverPanel.setVisible(flag);
        this.driversWarningRedirectorLabel.setVisible(!flag);
    }

    @Override
    public boolean isOptionalAuthentication() {
        // Authentication is never optional for a database host.
        return false;
    }

    @Override
    public void attachListeners() {
        super.attachListeners();
        // Each text listener sends the field's whole current text to the matching controller
        // setter. createController supplies a DBHostController, which these casts expect.
        DBHostDashboard.getDBHostNameField(this).addTextActionListener(new TextActionListener(){

            public void textActionPerformed(TextActionEvent actionEvent) {
                ((DBHostController)DBHostDashboard.this.controller).setDbHostName(DBHostDashboard.getDBHostNameField(DBHostDashboard.this).getText());
            }
        });
        DBHostDashboard.getJdbcDriverClassField(this).addTextActionListener(new TextActionListener(){

            public void textActionPerformed(TextActionEvent actionEvent) {
                ((DBHostController)DBHostDashboard.this.controller).setJdbcDriverClass(DBHostDashboard.getJdbcDriverClassField(DBHostDashboard.this).getText());
            }
        });
        DBHostDashboard.getCustomConnectionStringField(this).addTextActionListener(new TextActionListener(){

            public void textActionPerformed(TextActionEvent actionEvent) {
                ((DBHostController)DBHostDashboard.this.controller).setCustomConnectionString(DBHostDashboard.getCustomConnectionStringField(DBHostDashboard.this).getText());
            }
        });
        // Any change in the dependencies panel pushes its full current list to the controller, not
        // just the item that changed.
        DBHostDashboard.getDependenciesPanel(this).addDependenciesListener(new DependenciesListener(){

            public void dependenciesChanged(DependenciesPanel dependenciesPanel) {
                ((DBHostController)DBHostDashboard.this.controller).setDependenciesList(DBHostDashboard.getDependenciesPanel(DBHostDashboard.this).getDependencies());
            }
        });
        // The checkbox reports only that it was toggled; the controller reads the state through
        // getCustomDriverSettings and answers with notifyCustomDriverSettingsEnabled or
        // notifyCustomDriverSettingsDisabled.
        this.customDriverSettingsCheckBox.addActionListener(new ActionListener(){

            public void actionPerformed(ActionEvent e) {
                ((DBHostController)DBHostDashboard.this.controller).customDriverSettingsToggled();
            }
        });
        // A hand cursor on hover, restored on exit, makes the redirector label act like a link.
        DBHostDashboard.getDriversWarningRedirectorLabel(this).addMouseListener(new MouseAdapter(){

            @Override
            public void mouseEntered(MouseEvent e) {
                DBHostDashboard.getDriversWarningRedirectorLabel(DBHostDashboard.this).setCursor(new Cursor(Cursor.HAND_CURSOR));
            }

            @Override
            public void mouseExited(MouseEvent e) {
                DBHostDashboard.getDriversWarningRedirectorLabel(DBHostDashboard.this).setCursor(Cursor.getDefaultCursor());
            }

            @Override
            public void mouseClicked(MouseEvent e) {
                // The browser opens only if the platform supports desktop browsing and a URL has
                // been stored; otherwise the click does nothing.
                if (Desktop.isDesktopSupported()) {
                    Desktop desktop = Desktop.getDesktop();
                    if (desktop.isSupported(Desktop.Action.BROWSE) && DBHostDashboard.getRedirectorUrl(DBHostDashboard.this) != null) {
                        try {
                            desktop.browse(new URI(DBHostDashboard.getRedirectorUrl(DBHostDashboard.this)));
                        }
                        catch (IOException | URISyntaxException exception) {
                            // A URL that cannot be parsed or a browser that fails to launch only
                            // prints a localized message and the URL to standard error; no dialog
                            // is shown.
                            System.err.println(DBHostDashboard.getLocalizedStringFor(DBHostDashboard.this, "driverDownloadSiteBrowserError") + DBHostDashboard.getRedirectorUrl(DBHostDashboard.this));
                        }
                    }
                }
            }
        });
    }

    @Override
    public String[] getServerTypeList() {
        // Five fixed database names, followed by a localized generic entry; the generic entry is
        // the one whose type turns on the custom connection string.
        String[] s = new String[]{"MySQL", "Oracle", "MS SQL Server", "DB2", "PostgreSQL", this.getLocalizedString2("generic")};
        return s;
    }

    @Override
    public void setServerType(String serverType) {
        // The superclass updates the combo first, so updateComponentVisibility reads the new
        // selection.
        super.setServerType(serverType);
        this.updateComponentVisibility();
    }

    /**
     * Turns a short key into a full resource key, for example "generic" becomes
     * "Designer.Dashboard.DBHost.generic".
     */
    private String getLocalizedString2(String key) {
        return IAResourceBundle.getValue("Designer.Dashboard.DBHost." + key);
    }

    @Override
    public ServerHostController createController(ServerHost host_, ServerHostView view) {
        // Supplies the controller whose type the listener casts above depend on.
        return new DBHostController(host_, view);
    }

    public void setJdbcDriverClass(String driver) {
        this.jdbcDriverClassField.setText(driver);
    }

    public void setDBHostName(String dBHostName) {
        this.dbHostNameField.setText(dBHostName);
    }

    public String getDBHostName() {
        return this.dbHostNameField.getText();
    }

    public String getJdbcDriverClass() {
        return this.jdbcDriverClassField.getText();
    }

    /**
     * Each notify pair marks or clears the error state on one field. The database host name and
     * the custom connection string follow the same pattern with their own messages.
     */
    public void notifyJdbcDriverClassNotSpecified() {
        this.showFieldError(this.jdbcDriverClassField, JDBC_DRIVER_CLASS_NOT_SPECIFIED);
    }

    public void notifyJdbcDriverClassSpecified() {
        this.clearFieldError(this.jdbcDriverClassField);
    }

    public void notifyDBHostNameNotSpecified() {
        this.showFieldError(this.dbHostNameField, DBHOSTNAME_NOT_SPECIFIED);
    }

    public void notifyDBHostNameSpecified() {
        this.clearFieldError(this.dbHostNameField);
    }

    public String getCustomConnectionString() {
        return this.customConnectionStringField.getText();
    }

    public void notifyCustomConnectionStringNotSpecified() {
        this.showFieldError(this.customConnectionStringField, CONNECTION_STRING_NOT_SPECIFIED);
    }

    public void notifyCustomConnectionStringSpecified() {
        this.clearFieldError(this.customConnectionStringField);
    }

    public void setCustomConnectionString(String connectionString) {
        this.customConnectionStringField.setText(connectionString);
    }

    /**
     * Reads the checkbox state at call time; the action listener above only signals that it
     * changed.
     */
    public boolean getCustomDriverSettings() {
        return this.customDriverSettingsCheckBox.isSelected();
    }

    public void setCustomDriverSettings(boolean state) {
        this.customDriverSettingsCheckBox.setSelected(state);
    }

    public Vector getDependenciesList() {
        return this.dependenciesPanel.getDependencies();
    }

    public void setDependenciesList(Vector list) {
        this.dependenciesPanel.setDependencies(list);
    }

    /**
     * Enabling makes the driver class field editable and enables the dependencies panel. The host
     * name and connection string fields keep their current state.
     */
    public void notifyCustomDriverSettingsEnabled() {
        this.jdbcDriverClassField.setEditable(true);
        this.dependenciesPanel.setComponentsEnabled(true);
    }

    public void notifyCustomDriverSettingsDisabled() {
        this.jdbcDriverClassField.setEditable(false);
        this.dependenciesPanel.setComponentsEnabled(false);
    }

    /**
     * The main warning always appears. The download link appears too, except for the generic type,
     * which has no fixed driver to download.
     */
    public void notifyExistingDrivers() {
        this.driversWarningLabel.setVisible(true);
        new DatabaseTypes();
        if (!(DatabaseTypes.getDatabaseType(this.serverTypeCombo.getSelectedValue()) instanceof GenericDatabaseType)) {
            this.driversWarningRedirectorLabel.setVisible(true);
        } else {
            this.driversWarningRedirectorLabel.setVisible(false);
        }
    }

    public void updateRedirectorMessage(String url) {
        // The link markup, the tooltip and the stored URL are updated together, so the URL that is
        // shown and the one that is opened on click stay the same.
        this.driversWarningRedirectorLabel.setText("<html><a href=\" " + url + "\">" + this.getLocalizedString2("driversWarningRedirector") + "</a></html>");
        this.driversWarningRedirectorLabel.setToolTipText(url);
        this.redirectorUrl = url;
    }

    /**
     * Hides both warnings whatever the server type is.
     */
    public void notifyNonExistingDrivers() {
        this.driversWarningLabel.setVisible(false);
        this.driversWarningRedirectorLabel.setVisible(false);
    }

    /**
     * Static accessors through which the anonymous listeners above reach the private widget fields
     * and the stored URL.
     */
    public static TextField getDBHostNameField(DBHostDashboard dBHostDashboard) {
        return dBHostDashboard.dbHostNameField;
    }

    public static TextField getJdbcDriverClassField(DBHostDashboard dBHostDashboard) {
        return dBHostDashboard.jdbcDriverClassField;
    }

    public static TextField getCustomConnectionStringField(DBHostDashboard dBHostDashboard) {
        return dBHostDashboard.customConnectionStringField;
    }

    public static DependenciesPanel getDependenciesPanel(DBHostDashboard dBHostDashboard) {
        return dBHostDashboard.dependenciesPanel;
    }

    public static TextLabel getDriversWarningRedirectorLabel(DBHostDashboard dBHostDashboard) {
        return dBHostDashboard.driversWarningRedirectorLabel;
    }

    public static String getRedirectorUrl(DBHostDashboard dBHostDashboard) {
        return dBHostDashboard.redirectorUrl;
    }

    public static String getLocalizedStringFor(DBHostDashboard dBHostDashboard, String string) {
        return dBHostDashboard.getLocalizedString2(string);
    }
}
