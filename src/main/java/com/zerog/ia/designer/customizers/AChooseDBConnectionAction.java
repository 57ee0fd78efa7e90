/*
 * Builds the designer panel that edits a ChooseDBConnectionAction: title, instructions, database
 * name, host, port, user name, password, two test-connection options and a driver type. The
 * constructor creates the widgets, lays them out on a grid and registers listeners, in that order,
 * because each later step uses the fields the first one fills. setup() then binds the panel to the
 * action from getInstallAction() and copies its values into the widgets. Text edits go back to the
 * action through propertyChange, while checkbox and combo events call the action's setters
 * directly.
 */
package com.zerog.ia.designer.customizers;

import com.zerog.ia.installer.actions.ChooseDBConnectionAction;
import com.zerog.ia.installer.actions.InstallPanelAction;
import com.zerog.util.IAResourceBundle;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import unnamed.DesignerColors;
import unnamed.DesignerFonts;
import unnamed.ComponentStyler;
import unnamed.TextActionListener;
import unnamed.TextActionEvent;
import unnamed.DesignerCheckBox;
import unnamed.DesignerComboBox;
import unnamed.GridBagPanel;
import unnamed.DesignerLabel;
import unnamed.DesignerTextField;

/**
 * The Panel that shows the ChooseDBConnectionAction's properties
 * 
 */
public class AChooseDBConnectionAction extends InstallPanelActionDashboard
		implements TextActionListener {

	private DesignerLabel titleLabel;
	private DesignerTextField titleField;
	private DesignerLabel instructionsLabel;
	private DesignerTextField descriptionField;
	private DesignerLabel resultsLabel;

	private DesignerLabel serverHostLabel;
	private DesignerTextField serverHostField;
	private DesignerLabel serverPortLabel;
	private DesignerTextField serverPortField;
	private DesignerLabel dbNameLabel;
	private DesignerTextField dbNameField;
	private DesignerLabel usernameLabel;
	private DesignerTextField usernameField;
	private DesignerLabel passwordLabel;
	private DesignerTextField passwordField;

	private DesignerLabel testConnectionSettingsLabel;
	private DesignerCheckBox includeTestConnectionButton;
	private DesignerCheckBox performTestConnectionButton;
	private DesignerLabel testConnectionTypeLabel;
	private DesignerComboBox dbDriverTypeCombo;

	/**
	 * The action being edited, assigned only in setup(); it is null before then, and every
	 * listener checks for that.
	 */
	private ChooseDBConnectionAction chooseDBConnectionAction;

	private String hostNameNotSpecified = IAResourceBundle
			.getValue("Designer.Dashboard.DBHost.hostNameNotSpecified");

	/**
	 * Create a new instance of the AChooseDBConnectionAction Panel
	 */
	public AChooseDBConnectionAction() {
		// The superclass receives the action's DESCRIPTION as the panel name, unlike the
		// one-argument constructor, which is given the name by its caller.
		super(ChooseDBConnectionAction.DESCRIPTION);
		setFont(DesignerFonts.DEFAULT_FONT);
		// The widgets must exist before layoutComponents() and addListeners() run, since both read
		// these fields directly.
		updateTabStates();

		layoutComponents();
		addListeners();
		// Styling runs last so it reaches every component that layoutComponents() has just added
		// to displaySpace.
		ComponentStyler.style(displaySpace);
	}

	/**
	 * Create a new instance of the AChooseDBConnectionAction Panel
	 * 
	 * @param panelName
	 *            The name of the panel
	 */
	public AChooseDBConnectionAction(String panelName) {
		// Only passes the name to the superclass; none of this panel's widgets, layout or
		// listeners are created here.
		super(panelName);
	}

	/**
	 * The method used for setting up the panel
	 */
	@Override
	public void setup() {
		super.setup();
		// The cast assumes the dashboard was given a ChooseDBConnectionAction; any other action
		// type throws ClassCastException here.
		this.chooseDBConnectionAction = (ChooseDBConnectionAction) getInstallAction();

		String title = chooseDBConnectionAction.getTitle();
		// A null or empty title shows the NONE_YET placeholder in placeholder colour; the first
		// text edit later switches the colour back in textActionPerformed.
		if ((title == null) || "".equals(title)) {
			titleField.setText(InstallPanelAction.NONE_YET);
			titleField.setForeground(DesignerColors.getPlaceholderColor());
		} else {
			titleField.setText(title);
			titleField.setForeground(DesignerColors.getTextColor());
		}

		String description = chooseDBConnectionAction.getDescription();
		if ((description == null) || "".equals(description)) {
			descriptionField.setText(InstallPanelAction.NONE_YET);
			descriptionField.setForeground(DesignerColors.getPlaceholderColor());
		} else {
			descriptionField.setText(description);
			descriptionField.setForeground(DesignerColors.getTextColor());
		}
		
		// Unlike title and description, these fields take the action's values as they are, with no
		// placeholder for null or empty values.
		String dbName = chooseDBConnectionAction.getDbName();
		dbNameField.setText(dbName);
		String serverHost = chooseDBConnectionAction.getServerHost();
		serverHostField.setText(serverHost);
		String serverPort = chooseDBConnectionAction.getServerPort();
		serverPortField.setText(serverPort);
		String username = chooseDBConnectionAction.getUsername();
		usernameField.setText(username);
		String password = chooseDBConnectionAction.getPassword();
		passwordField.setText(password);
		
		// The checkbox listeners toggle the action's stored flag instead of reading the box, so
		// they stay in step only because the boxes start from the action's values here.
		includeTestConnectionButton.setSelected(chooseDBConnectionAction.isIncludeTestConnectionButton());
		performTestConnectionButton.setSelected(chooseDBConnectionAction.isPerformTestConnectionOnClickingNext());
		dbDriverTypeCombo.setSelectedValue(chooseDBConnectionAction.getDbDriverType());
	}

	/**
	 * Creates every label, field, checkbox and the combo, reading label text from IAResourceBundle
	 * keys; it adds nothing to the layout and registers no listeners.
	 */
	private void updateTabStates() {
		titleLabel = new DesignerLabel(IAResourceBundle
				.getValue("Designer.Customizer.title"));
		titleField = new DesignerTextField();
		instructionsLabel = new DesignerLabel(IAResourceBundle
				.getValue("Designer.Customizer.instructions"));
		descriptionField = new DesignerTextField();

		resultsLabel = new DesignerLabel (IAResourceBundle.getValue("Designer.Customizer.AChooseDBConnectionAction.results"));
		// The results heading and the test-connection heading use SECTION_FONT to mark the start
		// of their groups.
		resultsLabel.setFont(DesignerFonts.SECTION_FONT);

		dbNameLabel = new DesignerLabel(IAResourceBundle
				.getValue("Designer.Customizer.AChooseDBConnectionAction.datebaseName"));
		dbNameField = new DesignerTextField();

		serverHostLabel = new DesignerLabel(IAResourceBundle
				.getValue("Designer.Customizer.AChooseDBConnectionAction.serverHost"));
		serverHostField = new DesignerTextField();

		serverPortLabel = new DesignerLabel(IAResourceBundle
				.getValue("Designer.Customizer.AChooseDBConnectionAction.serverPort"));
		serverPortField = new DesignerTextField();

		usernameLabel = new DesignerLabel(IAResourceBundle
				.getValue("Designer.Customizer.AChooseDBConnectionAction.username"));
		usernameField = new DesignerTextField();

		passwordLabel = new DesignerLabel(IAResourceBundle
				.getValue("Designer.Customizer.AChooseDBConnectionAction.password"));
		passwordField = new DesignerTextField();

		testConnectionSettingsLabel = new DesignerLabel(IAResourceBundle
				.getValue("Designer.Customizer.AChooseDBConnectionAction.testConnectionSettings"));
		
		testConnectionSettingsLabel.setFont(DesignerFonts.SECTION_FONT);
		
		includeTestConnectionButton = new DesignerCheckBox(IAResourceBundle
				.getValue("Designer.Customizer.AChooseDBConnectionAction.includeTestConnectionButton"));

		// Initialize the database driver type selection
		testConnectionTypeLabel = new DesignerLabel(IAResourceBundle
				.getValue("Designer.Customizer.AChooseDBConnectionAction.testConnectionType"));
		// The combo is filled from getDbDriverTypes(), and its default selection matches the
		// single entry that method returns.
		dbDriverTypeCombo = new DesignerComboBox();
		for (String menuItem : getDbDriverTypes()) {
			dbDriverTypeCombo.addItem(menuItem);
		}
		dbDriverTypeCombo.setSelectedValue("MySQL");
		// Turning off editing limits the driver type to the listed entries.
		dbDriverTypeCombo.setEditable(false);
		dbDriverTypeCombo.setEnabled(true);

		performTestConnectionButton = new DesignerCheckBox(IAResourceBundle
				.getValue("Designer.Customizer.AChooseDBConnectionAction.performTestConnection"));
	}

	/**
	 * Places all widgets on one GridBagPanel and adds that panel to displaySpace; the Insets give
	 * the fields under each heading a left indent of 10.
	 */
	private void layoutComponents() {
		int row = 0;

		GridBagPanel verticalStrip = new GridBagPanel();
		
		verticalStrip.add(titleLabel, 0, 0, 1, 1, 0, new Insets(5, 0, 0, 0),
				GridBagConstraints.WEST, 0.0, 0.0);
		verticalStrip.add(titleField, 1, 0, 0, 1, 2, new Insets(5, 5, 0, 0),
				GridBagConstraints.WEST, 1.0, 0.0);
		verticalStrip.add(instructionsLabel, 0, 1, 1, 1, 0, new Insets(5, 0, 0,
				0), GridBagConstraints.WEST, 0.0, 0.0);
		verticalStrip.add(descriptionField, 1, 1, 0, 1, 2, new Insets(5, 5, 0,
				0), GridBagConstraints.WEST, 1.0, 0.0);

		verticalStrip.add(resultsLabel, 0, 3, 1, 1, 0, new Insets(5, 0, 5, 0),
				GridBagConstraints.WEST, 0.0, 0.0);

		// Rows 2 and 4 are not used, so the results heading at row 3 stands apart from the fields.
		verticalStrip.add(dbNameLabel, 0, 5, 1, 1, 0, new Insets(5, 10, 0, 0),
				GridBagConstraints.WEST, 0.0, 0.0);
		verticalStrip.add(dbNameField, 1, 5, 0, 1, 2,
				new Insets(0, 5, 0, 0), GridBagConstraints.WEST, 1.0, 0.0);

		verticalStrip.add(serverHostLabel, 0, 6, 1, 1, 0, new Insets(5, 10, 0,
				0), GridBagConstraints.WEST, 0.0, 0.0);
		verticalStrip.add(serverHostField, 1, 6, 4, 1, 2,
				new Insets(5, 5, 0, 0), GridBagConstraints.WEST, 1.0, 0.0);

		// Port shares row 6 with host, and password shares row 7 with user name, starting at
		// column 6, so each row holds two label and field pairs.
		verticalStrip.add(serverPortLabel, 6, 6, 1, 1, 0,
				new Insets(5, 5, 0, 0), GridBagConstraints.WEST, 0.0, 0.0);

		
		verticalStrip.add(serverPortField, 7, 6, 4, 1, 2,
				new Insets(5, 5, 0, 5), GridBagConstraints.WEST, 1.0, 0.0);

		verticalStrip.add(usernameLabel, 0, 7, 1, 1, 0,
				new Insets(5, 10, 0, 0), GridBagConstraints.WEST, 0.0, 0.0);
		verticalStrip.add(usernameField, 1, 7, 4, 1, 2, new Insets(5, 5, 0, 0),
				GridBagConstraints.WEST, 1.0, 0.0);

		verticalStrip.add(passwordLabel, 6, 7, 1, 1, 0,
				new Insets(5, 5, 0, 0), GridBagConstraints.WEST, 0.0, 0.0);
		verticalStrip.add(passwordField, 7, 7, 4, 1, 2, new Insets(5, 5, 0, 5),
				GridBagConstraints.WEST, 1.0, 0.0);

		verticalStrip.add(testConnectionSettingsLabel, 0, 8, 1, 1, 0,
				new Insets(2, 0, 5, 0), GridBagConstraints.WEST, 0.0, 0.0);
		
		verticalStrip.add(includeTestConnectionButton, 0, 9, 1, 1, 0,
				new Insets(5, 10, 0, 0), GridBagConstraints.WEST, 0.0, 0.0);

		verticalStrip.add(performTestConnectionButton, 1, 9, 4, 1, 0,
				new Insets(5, 5, 0, 0), GridBagConstraints.WEST, 1.0, 0.0);

		verticalStrip.add(testConnectionTypeLabel, 0, 10, 1, 1, 0, new Insets(
				5, 10, 0, 0), GridBagConstraints.WEST, 0.0, 0.0);
		verticalStrip.add(dbDriverTypeCombo, 1, 10, 1, 1, 0,
				new Insets(5, 10, 0, 0), GridBagConstraints.WEST, 1.0, 0.0);

		// An empty label with weights 1.0, 1.0 takes up the spare space, keeping the rows packed
		// at the top of the strip.
		DesignerLabel fillLabel = new DesignerLabel("");
		verticalStrip.add(fillLabel, 0, 10, 0, 0, 1, new Insets(0, 0, 0, 0),
				GridBagConstraints.WEST, 1.0, 1.0);

		displaySpace.add(verticalStrip, 0, row, 0, 0, 1, new Insets(5, 5, 5, 5),
				GridBagConstraints.WEST, 1.0, 1.0);
	}

	/**
	 * The seven text fields report to textActionPerformed, while each checkbox and the combo gets
	 * its own anonymous listener.
	 */
	private void addListeners() {
		titleField.addTextActionListener(this);
		descriptionField.addTextActionListener(this);

		dbNameField.addTextActionListener(this);
		serverHostField.addTextActionListener(this);
		serverPortField.addTextActionListener(this);
		usernameField.addTextActionListener(this);
		passwordField.addTextActionListener(this);

		includeTestConnectionButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent ae) {
				// instanceof is false for a null field, so clicks before setup() has bound an
				// action change nothing.
				if (chooseDBConnectionAction instanceof ChooseDBConnectionAction) {
					// This local shadows the field of the same name, but
					// getChooseDBConnectionAction returns that same field, so both refer to one
					// object.
					ChooseDBConnectionAction chooseDBConnectionAction = getChooseDBConnectionAction(AChooseDBConnectionAction.this);
					// Flips the stored flag: with the action's value false, one click stores true,
					// and a second click stores false again.
					chooseDBConnectionAction.setIncludeTestConnectionButton(!chooseDBConnectionAction
							.isIncludeTestConnectionButton());
				}
			}
		});

		performTestConnectionButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent ae) {
				if (chooseDBConnectionAction instanceof ChooseDBConnectionAction) {
					ChooseDBConnectionAction customAction = getChooseDBConnectionAction(AChooseDBConnectionAction.this);
					customAction.setPerformTestConnectionOnClickingNext(!customAction
							.isPerformTestConnectionOnClickingNext());
				}
			}
		});

		dbDriverTypeCombo.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent ae) {
				if (chooseDBConnectionAction instanceof ChooseDBConnectionAction) {
					ChooseDBConnectionAction customAction = getChooseDBConnectionAction(AChooseDBConnectionAction.this);
					// The combo is read through the static accessor and its selected value is
					// stored as the action's driver type.
					customAction.setDbDriverType(getDbDriverTypeCombo(AChooseDBConnectionAction.this).getSelectedValue());
				}
			}
		});
	}

	/**
	 * Finds the edited field by identity, stores its text on the action under the matching
	 * property name, restores the normal text colour and refreshes the parent view; events from
	 * other sources are ignored.
	 */
	public void textActionPerformed(TextActionEvent tae) {
		Component comp = (Component) tae.getSource();

		if (comp == titleField) {
			// The old value is passed as null, so only the new text is reported.
			this.propertyChange(chooseDBConnectionAction, "title", null,
					titleField.getText());
			this.titleField.setForeground(DesignerColors.getTextColor());
			this.updateParentView();
		} else if (comp == descriptionField) {
			this.propertyChange(chooseDBConnectionAction, "description", null,
					descriptionField.getText());
			this.descriptionField.setForeground(DesignerColors.getTextColor());
			this.updateParentView();
		} else if (comp == dbNameField) {
			this.propertyChange(chooseDBConnectionAction, "dbName", null,
					dbNameField.getText());
			this.dbNameField.setForeground(DesignerColors.getTextColor());
			this.updateParentView();
		} else if (comp == serverHostField) {
			this.propertyChange(chooseDBConnectionAction, "serverHost", null,
					serverHostField.getText());
			this.serverHostField.setForeground(DesignerColors.getTextColor());
			this.updateParentView();
		} else if (comp == serverPortField) {
			this.propertyChange(chooseDBConnectionAction, "serverPort", null,
					serverPortField.getText());
			this.serverPortField.setForeground(DesignerColors.getTextColor());
			this.updateParentView();
		} else if (comp == usernameField) {
			this.propertyChange(chooseDBConnectionAction, "username", null,
					usernameField.getText());
			this.usernameField.setForeground(DesignerColors.getTextColor());
			this.updateParentView();
		} else if (comp == passwordField) {
			this.propertyChange(chooseDBConnectionAction, "password", null,
					passwordField.getText());
			this.passwordField.setForeground(DesignerColors.getTextColor());
			this.updateParentView();
		}

	}

	/**
	 * Returns a new array on each call; its one entry must match the default that
	 * updateTabStates() selects.
	 */
	private String[] getDbDriverTypes() {		
		return new String[] { "MySQL" };
	}

	/**
	 * Static accessor that the anonymous listeners call with AChooseDBConnectionAction.this to
	 * reach the action bound in setup().
	 */
	public static ChooseDBConnectionAction getChooseDBConnectionAction(
			AChooseDBConnectionAction r) {
		return r.chooseDBConnectionAction;
	}

	/**
	 * Lets the driver-type listener read the combo's current selection through the enclosing
	 * panel.
	 */
	public static DesignerComboBox getDbDriverTypeCombo(
			AChooseDBConnectionAction r) {
		return r.dbDriverTypeCombo;
	}
}
