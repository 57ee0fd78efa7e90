/*
 * Builds the designer panel for a SQL-script action as three tabs: server settings, install script
 * and uninstall script. It also serves as the view that RunSQLScriptController drives. The
 * listeners send each edit, radio choice, button click and checkbox toggle to the controller,
 * which calls back the setters, select* methods and notify* methods to fill and mark fields. The
 * constructor builds, lays out and wires the widgets, but the controller only exists after
 * setup(), so setup must run before any listener fires. The layout helpers all share one mutable
 * GridBagConstraints that acts as a row cursor.
 */
package com.zerog.ia.designer.db;

import com.zerog.common.java.io.InputStreamUtil;
import com.zerog.ia.designer.customizers.ActionDashboard;
import com.zerog.ia.installer.db.RunSQLScriptAction;
import com.zerog.util.IAResourceBundle;
import com.zerog.util.ZGUtil;

import java.awt.Component;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.io.File;
import java.io.FileInputStream;

import javax.swing.ButtonGroup;
import javax.swing.JPanel;
import javax.swing.ScrollPaneConstants;
import javax.swing.WindowConstants;

import unnamed.DesignerColors;
import unnamed.DesignerStyles;
import unnamed.FormTextListener;
import unnamed.DesignerUtil;
import unnamed.FormButton;
import unnamed.FormCheckBox;
import unnamed.FormContentPanel;
import unnamed.FormDialog;
import unnamed.FormLabel;
import unnamed.FormPanel;
import unnamed.FormRadioButton;
import unnamed.FormTabbedPane;
import unnamed.FormTextArea;
import unnamed.FormTextEvent;
import unnamed.FormTextField;

public class RunSQLScriptDashboard extends ActionDashboard implements RunSQLScriptView {
	/**
	 * Every resource key is this prefix, a dot and a short key, so getText("port") looks up
	 * KEY_PREFIX + ".port".
	 */
	public static final String KEY_PREFIX = "Designer.Dashboard.RunSQLScriptAction";

	/**
	 * These messages are looked up once when the class loads. markFieldInvalid writes them into
	 * the field itself as the visible error text.
	 */
	public static final String SCRIPT_PATH_NOT_SPECIFIED =
		IAResourceBundle.getValue(KEY_PREFIX + ".scriptNotSpecified");

	public static final String DELIMITER_NOT_SPECIFIED =
		IAResourceBundle.getValue(KEY_PREFIX + ".delimiterNotSpecified");
		
	public static final String DATABASE_NAME_NOT_SPECIFIED =
		IAResourceBundle.getValue(KEY_PREFIX + ".databaseNameNotSpecified");
			
	public static final String PORT_NOT_SPECIFIED =
		IAResourceBundle.getValue(KEY_PREFIX + ".portNotSpecified");
	
	public static final String PATH_NOT_SPECIFIED =
		IAResourceBundle.getValue(KEY_PREFIX + ".pathNotSpecified");
		
	public static final String USERNAME_NOT_SPECIFIED =
		IAResourceBundle.getValue(KEY_PREFIX + ".usernameNotSpecified");
		
	public static final String PASSWORD_NOT_SPECIFIED =
		IAResourceBundle.getValue(KEY_PREFIX + ".passwordNotSpecified");
		
	public static final String NAME_NOT_SPECIFIED =
		IAResourceBundle.getValue(KEY_PREFIX + ".nameNotSpecified");
		
	/**
	 * Acts as a shared cursor for the layout helpers. gridy only grows across all panels, and
	 * helpers set fill, gridwidth or weights briefly and then restore them. Because GridBagLayout
	 * copies the constraints on each add, later changes do not move components already placed.
	 */
	private GridBagConstraints constraints = new GridBagConstraints();
	/**
	 * Stays null until setup() runs, and every listener goes through it.
	 */
	private RunSQLScriptController controller;
	
	private FormLabel installScriptLabel = new FormLabel(getText("installScript"));
	/**
	 * Puts the resource and existing radios in one group, so selecting one clears the other.
	 */
	private ButtonGroup installScriptGroup = new ButtonGroup();
	private FormRadioButton installScriptResourceRadio = new FormRadioButton(getText("resourceScript"));
	private FormRadioButton installScriptExistingRadio = new FormRadioButton(getText("existingScript"));
	private FormTextField installScriptResourceField = new FormTextField();
	private FormTextField installScriptExistingField = new FormTextField();
	private FormButton installScriptChooseButton = new FormButton(getText("chooseScript"));
	private FormButton installScriptViewButton = new FormButton(getText("viewScript"));
	private FormPanel installScriptDelimiterPanel = new FormPanel();
	private FormLabel installScriptDelimiterLabel = new FormLabel(getText("delimiter"));
	/**
	 * Sets the width to 15 columns, so the delimiter box keeps a short preferred size inside its
	 * own panel.
	 */
	private FormTextField installScriptDelimiterField = new FormTextField(15);
	private FormLabel installScriptDelimiterLineBreakLabel = new FormLabel(getText("delimiterLineBreak"));
	
	private FormLabel uninstallScriptLabel = new FormLabel(getText("uninstallScript"));
	private ButtonGroup uninstallScriptGroup = new ButtonGroup();
	private FormRadioButton uninstallScriptResourceRadio = new FormRadioButton(getText("resourceScript"));
	private FormRadioButton uninstallScriptExistingRadio = new FormRadioButton(getText("existingScript"));
	private FormTextField uninstallScriptResourceField = new FormTextField();
	private FormTextField uninstallScriptExistingField = new FormTextField();
	private FormButton uninstallScriptChooseButton = new FormButton(getText("chooseScript"));
	private FormButton uninstallScriptViewButton = new FormButton(getText("viewScript"));
	private FormPanel uninstallScriptDelimiterPanel = new FormPanel();
	private FormLabel uninstallScriptDelimiterLabel = new FormLabel(getText("delimiter"));
	private FormTextField uninstallScriptDelimiterField = new FormTextField(15);
	private FormLabel uninstallScriptDelimiterLineBreakLabel = new FormLabel(getText("delimiterLineBreak"));

	private FormLabel databaseNameLabel = new FormLabel(getText("databaseName"));
	private FormTextField databaseNameField = new FormTextField();
	
	public FormLabel serverHostLabel = new FormLabel(getText("serverHost"));
	public FormLabel portLabel = new FormLabel(getText("port")); 
	public FormTextField  portField = new FormTextField();
	public FormTextField  serverPathField = new FormTextField();
	public FormCheckBox authenticateCheckBox = new FormCheckBox(getText("authenticateCheck"));
	public FormLabel authenticateLabel = new FormLabel(getText("authenticateLabel"));
	
	public FormLabel usernameLabel= new FormLabel(getText("username"));
	public FormTextField usernameField = new FormTextField();
	public FormLabel passwordLabel = new FormLabel(getText("password"));
	public FormTextField passwordField = new FormTextField();
	/**
	 * setup() sets its checked state from the action, and toggles are reported to the controller.
	 */
	public FormCheckBox createDatabaseCheckBox = new FormCheckBox(getText("createDatabaseSetting"));

	/**
	 * Nesting runs from the tab pane to a tab panel to one content panel, which holds the rows
	 * built in layoutFields.
	 */
	private FormTabbedPane tabs;
	private FormPanel serverSettingsTab;
	private FormPanel installScriptTab;
	private FormPanel uninstallScriptTab;
	
	private FormPanel serverSettingsContent;
	private FormPanel installScriptContent;
	private FormPanel uninstallScriptContent;

	/**
	 * Resolves a short key under KEY_PREFIX. Field initializers call it while the object is still
	 * being built.
	 */
	public String getText(String key) {
		return IAResourceBundle.getValue(KEY_PREFIX + "." + key);
	}

	/**
	 * Order matters here. initComponents creates the panels that layoutFields fills, listeners are
	 * attached only to finished widgets, and styling runs last so it reaches every added
	 * component.
	 */
	public RunSQLScriptDashboard() {
		super(RunSQLScriptAction.DESCRIPTION);

		initComponents();
		layoutFields();
		addListeners();
		DesignerStyles.applyDefaultStyle(displaySpace);
	}

	/**
	 * Both path fields of each tab start disabled and read-only. The select* methods later enable
	 * the one that matches the chosen radio.
	 */
	private void initComponents() {
		tabs = new FormTabbedPane();
		tabs.setBackground(displaySpace.getBackground());
		
		serverSettingsTab = new FormPanel();
		configurePanel(serverSettingsTab);
		
		installScriptTab = new FormPanel();
		configurePanel(installScriptTab);
		
		uninstallScriptTab = new FormPanel();
		configurePanel(uninstallScriptTab);
		
		serverSettingsContent = new FormPanel();
		configurePanel(serverSettingsContent);
		
		installScriptContent = new FormPanel();
		configurePanel(installScriptContent);

		uninstallScriptContent = new FormPanel();
		configurePanel(uninstallScriptContent);
	
		installScriptGroup.add(installScriptResourceRadio);
		installScriptGroup.add(installScriptExistingRadio);
		// The resource field is never made editable, so its text only changes through
		// setInstallScriptResource.
		installScriptResourceField.setEditable(false);
		installScriptResourceField.setEnabled(false);
		installScriptExistingField.setEditable(false);
		installScriptExistingField.setEnabled(false);
		
		uninstallScriptGroup.add(uninstallScriptResourceRadio);
		uninstallScriptGroup.add(uninstallScriptExistingRadio);
		uninstallScriptResourceField.setEditable(false);
		uninstallScriptResourceField.setEnabled(false);
		uninstallScriptExistingField.setEditable(false);
		uninstallScriptExistingField.setEnabled(false);
	}

	public void setInstallScriptExisting(String newInstallScriptExisting) {
		installScriptExistingField.setText(newInstallScriptExisting);
	}

	public String getInstallScriptExisting() {
		return installScriptExistingField.getText();
	}

	public void setInstallScriptResource(String installScriptResource) {
		installScriptResourceField.setText(installScriptResource);
	}

	public String getInstallScriptResource() {
		return installScriptResourceField.getText();
	}

	/**
	 * Validating the delimiter panel after setting the text lets the panel lay out again for the
	 * new text width.
	 */
	public void setInstallScriptDelimiter(String delimiter) {
		installScriptDelimiterField.setText(delimiter);
		installScriptDelimiterField.getParent().validate();
	}

	public String getInstallScriptDelimiter() {
		return installScriptDelimiterField.getText();
	}

	public void setUninstallScriptExisting(String uninstallScriptExisting) {
		uninstallScriptExistingField.setText(uninstallScriptExisting);
	}

	public String getUninstallScriptExisting() {
		return uninstallScriptExistingField.getText();
	}

	public void setUninstallScriptResource(String uninstallScriptResource) {
		uninstallScriptResourceField.setText(uninstallScriptResource);
	}

	public String getUninstallScriptResource() {
		return uninstallScriptResourceField.getText();
	}

	public void setUninstallScriptDelimiter(String delimiter) {
		uninstallScriptDelimiterField.setText(delimiter);
		uninstallScriptDelimiterField.getParent().validate();
	}

	public String getUninstallScriptDelimiter() {
		return uninstallScriptDelimiterField.getText();
	}

	/**
	 * Each row starts with nextGridRow, which raises gridy. The adds that follow land left to
	 * right, because gridx keeps its default of RELATIVE.
	 */
	private void layoutFields() {
		// Sets the starting insets to top 0 and bottom 3, though each nextGridRow replaces top and
		// bottom.
		initDisplaySpace(0, 3);

		// SERVER SETTINGS TAB
		nextGridRow(3, 0, serverSettingsContent);
		// Places the host label and the server path field on one row. The field fills sideways,
		// with 5-pixel padding on both sides.
		addComponent(serverHostLabel, serverSettingsContent);
		addHorizontalFillComponent(serverPathField, 5, 5, serverSettingsContent);

		nextGridRow(3, 0, serverSettingsContent);
		addComponent(portLabel , serverSettingsContent);
		addHorizontalFillComponent(portField, 5, 5, serverSettingsContent);

		nextGridRow(3, 0, serverSettingsContent);
		// Padding of 5 on both sides, where addComponent gives 5 and 0, leaves a gap between this
		// label and its field.
		addComponentPadded(databaseNameLabel, 5, 5, serverSettingsContent);
		addHorizontalFillComponent(databaseNameField, 5, 5, serverSettingsContent);

		nextGridRow(3, 0, serverSettingsContent);
		// Puts the authenticate label on its own row as a heading above the username and password
		// rows.
		addComponent(authenticateLabel, serverSettingsContent);
		nextGridRow(3, 0, serverSettingsContent);
		addComponentPadded(usernameLabel, 5, 5, serverSettingsContent);
		addHorizontalFillComponent(usernameField, 5, 5, serverSettingsContent);
		nextGridRow(3, 0, serverSettingsContent);
		addComponentPadded(passwordLabel, 5, 5, serverSettingsContent);
		addHorizontalFillComponent(passwordField, 5, 5, serverSettingsContent);

		nextGridRow(3, 0, serverSettingsContent);
		addComponentPadded( createDatabaseCheckBox, 5, 5, serverSettingsContent);
			
		// The spacer takes a vertical weight of 1.0 and absorbs extra height, so the rows above
		// stay packed at the top.
		addSpacerRow(serverSettingsContent);

		// INSTALLSCRIPT TAB
		nextGridRow(5, 0, installScriptContent);
		addComponent(installScriptLabel, installScriptContent);

		nextGridRow(5, 0, installScriptContent);
		// A left pad of 30 indents the radio under the script heading.
		addComponentPadded(installScriptResourceRadio, 30, 5, installScriptContent);
		// The resource field gets weightx 1.0 and takes the spare width, while the Choose and View
		// buttons keep their preferred size.
		addWeightedComponent(installScriptResourceField, installScriptContent);
		addComponentPadded(installScriptChooseButton, 5, 0, installScriptContent);	
		addComponentPadded(installScriptViewButton, 5, 0, installScriptContent);
		
		nextGridRow(5, 0, installScriptContent);
		addComponentPadded(installScriptExistingRadio, 30, 5, installScriptContent);
		// Spanning to the row end lets the existing-path field reach across the columns the two
		// buttons use on the row above.
		addLastComponentInRow(installScriptExistingField, installScriptContent);

		nextGridRow(5, 0, installScriptContent);
		// The delimiter row is built in its own panel, so its label, field and note do not share
		// column widths with the radio and path rows. It uses the current gridy of the shared
		// cursor inside that panel.
		addComponentPadded(installScriptDelimiterLabel, 30, 5, installScriptDelimiterPanel);
		addHorizontalFillComponent(installScriptDelimiterField, 5, 0, installScriptDelimiterPanel);
		addComponentPadded(installScriptDelimiterLineBreakLabel, 5, 5, installScriptDelimiterPanel);
		// The whole delimiter panel becomes the single, full-width cell of this content row.
		addLastComponentInRow(installScriptDelimiterPanel, installScriptContent);

		// Each spacer row moves gridy down first, so the spacer lands below the delimiter row and
		// below the last content row.
		addSpacerRow(installScriptDelimiterPanel);
		addSpacerRow(installScriptContent);

		// UNINSTALLSCRIPT TAB
		nextGridRow(5, 0, uninstallScriptContent);
		addComponent(uninstallScriptLabel, uninstallScriptContent);

		nextGridRow(5, 0, uninstallScriptContent);
		// Mirrors the install tab row for row, with its own group of uninstall widgets.
		addComponentPadded(uninstallScriptResourceRadio, 30, 5, uninstallScriptContent);
		addWeightedComponent(uninstallScriptResourceField, uninstallScriptContent);
		addComponentPadded(uninstallScriptChooseButton, 5, 0, uninstallScriptContent);	
		addComponentPadded(uninstallScriptViewButton, 5, 0, uninstallScriptContent);
		
		nextGridRow(5, 0, uninstallScriptContent);
		addComponentPadded(uninstallScriptExistingRadio, 30, 5, uninstallScriptContent);
		addLastComponentInRow(uninstallScriptExistingField, uninstallScriptContent);

		nextGridRow(5, 0, uninstallScriptContent);
		addComponentPadded(uninstallScriptDelimiterLabel, 30, 5, uninstallScriptDelimiterPanel);
		addHorizontalFillComponent(uninstallScriptDelimiterField, 5, 0, uninstallScriptDelimiterPanel);
		addComponentPadded(uninstallScriptDelimiterLineBreakLabel, 5, 5, uninstallScriptDelimiterPanel);
		addLastComponentInRow(uninstallScriptDelimiterPanel, uninstallScriptContent);
		addSpacerRow(uninstallScriptDelimiterPanel);
		addSpacerRow(uninstallScriptContent);

		// Add the panels to the tab
		serverSettingsTab.add(serverSettingsContent, 0, 0, GridBagConstraints.REMAINDER, 1, GridBagConstraints.BOTH,
				new Insets(0, 5, 0, 5), GridBagConstraints.WEST, 1.0, 1.0);
		// Each content panel fills its tab with weights of 1.0, leaving 5-pixel side margins.
		installScriptTab.add(installScriptContent, 0, 0, GridBagConstraints.REMAINDER, 1, GridBagConstraints.BOTH,
				new Insets(0, 5, 0, 5), GridBagConstraints.WEST, 1.0, 1.0);
		uninstallScriptTab.add(uninstallScriptContent, 0, 0, GridBagConstraints.REMAINDER, 1, GridBagConstraints.BOTH,
				new Insets(0, 5, 0, 5), GridBagConstraints.WEST, 1.0, 1.0);
		
		// Add the tabs to the tab pane
		tabs.addTab( IAResourceBundle.getValue( KEY_PREFIX + ".serverSettingsTab"), serverSettingsTab);
		tabs.addTab( IAResourceBundle.getValue( KEY_PREFIX + ".installScriptTab"), installScriptTab);
		tabs.addTab( IAResourceBundle.getValue( KEY_PREFIX + ".uninstallScriptTab"), uninstallScriptTab);		
		// The tab pane fills displaySpace both ways, below a 5-pixel top inset.
		displaySpace.add(tabs, 0, 0, GridBagConstraints.REMAINDER, 1, GridBagConstraints.BOTH,
				new Insets(5, 0, 0, 0), GridBagConstraints.CENTER, 1.0, 1.0);
	}

	/**
	 * Re-adds displaySpace to this dashboard across the full width, anchored north, and resets the
	 * shared constraints to row 0, WEST anchor and VERTICAL fill. pad1 and pad2 become the top and
	 * bottom insets. The two delimiter panels get their GridBagLayout here, because layoutFields
	 * adds to them right after this call.
	 */
	private void initDisplaySpace(int pad1, int pad2) {
		remove(displaySpace);
		add(displaySpace, 0, 0, GridBagConstraints.REMAINDER, GridBagConstraints.REMAINDER, GridBagConstraints.HORIZONTAL,
				new Insets(0, 0, 0, 0), GridBagConstraints.NORTH, 1.0, 1.0);
		displaySpace.setLayout(new GridBagLayout());
		constraints = new GridBagConstraints();
		constraints.gridy = 0;
		constraints.anchor = GridBagConstraints.WEST;
		constraints.fill = GridBagConstraints.VERTICAL;
		constraints.insets = new Insets(pad1, 0, pad2, 0);
		configurePanel(installScriptDelimiterPanel);
		configurePanel(uninstallScriptDelimiterPanel);
	}

	private void addComponent(Component component, FormPanel panel) {
		addComponentPadded(component, 5, 0, panel);
	}

	/**
	 * Keeps the current top and bottom insets, which nextGridRow set, and replaces only left and
	 * right. For example, row insets of (3, 5, 0, 0) with pads of 30 and 5 become (3, 30, 0, 5).
	 */
	private void addComponentPadded(Component component, int leftPad, int rightPad, FormPanel panel) {
		constraints.insets = new Insets(constraints.insets.top, leftPad,
										constraints.insets.bottom, rightPad);
		panel.add(component, constraints);
	}

	private void addFilledComponent(Component component, FormPanel panel) {
		addHorizontalFillComponent(component, 5, 0, panel);
	}

	/**
	 * Sets fill to BOTH for this one add and then restores VERTICAL, which every helper treats as
	 * the resting value.
	 */
	private void addHorizontalFillComponent(Component component, int leftPad, int rightPad, FormPanel panel) {
		constraints.fill = GridBagConstraints.BOTH;
		addComponentPadded(component, leftPad, rightPad, panel);
		constraints.fill = GridBagConstraints.VERTICAL;
	}

	/**
	 * REMAINDER makes the component the last cell of its row. gridwidth goes back to 1 so later
	 * adds occupy one column again.
	 */
	private void addLastComponentInRow(Component component, FormPanel panel) {
		constraints.gridwidth = GridBagConstraints.REMAINDER;
		addFilledComponent(component, panel);
		constraints.gridwidth = 1;
	}

	/**
	 * Only this component gets horizontal weight. weightx returns to 0 so neighbours added later
	 * keep their preferred width.
	 */
	private void addWeightedComponent(Component component, FormPanel panel) {
		constraints.weightx = 1.0;
		addFilledComponent(component, panel);
		constraints.weightx = 0.0;
	}

	/**
	 * Sets full width, fill and both weights for one add through addComponent with pads of 5 and
	 * 0, then restores gridwidth 1, VERTICAL fill and zero weights.
	 */
	private void addFullComponent(Component component, FormPanel panel) {
		constraints.gridwidth = GridBagConstraints.REMAINDER;
		constraints.fill = GridBagConstraints.BOTH;
		constraints.weightx = 1.0;
		constraints.weighty = 1.0;
		addComponent(component, panel);
		constraints.gridwidth = 1;
		constraints.fill = GridBagConstraints.VERTICAL;		
	
		constraints.weightx = 0.0;
		constraints.weighty = 0.0;
	}

	/**
	 * Moves to the next row and replaces the top and bottom insets, keeping left and right. For
	 * example, right after initDisplaySpace, nextGridRow(3, 0, p) gives gridy 1 with top 3 and
	 * bottom 0.
	 */
	private void nextGridRow(int topPad, int bottomPad, FormPanel panel) {
		constraints.gridy++;
		constraints.insets = new Insets(topPad, constraints.insets.left, bottomPad, constraints.insets.right);
	}

	/**
	 * Adds a weighted, full-width filler on a fresh row with no vertical padding.
	 */
	private void addSpacerRow(FormPanel panel) {
		nextGridRow(0, 0, panel);
		addFullComponent(createSpacer(), panel);
	}

	private Component createSpacer() {
		JPanel spacer = new JPanel();
		// Takes the dashboard background, so the filler takes up space without showing.
		spacer.setBackground(getBackground());
		return spacer;
	}

	/**
	 * Each notify pair follows one pattern. The invalid call writes a message into the field in
	 * the error colour. The valid call restores only the colour and leaves the text, so a message
	 * stays until a setter replaces it.
	 */
	public void notifyInstallScriptExistingNotSpecified() {
		markFieldInvalid(installScriptExistingField, SCRIPT_PATH_NOT_SPECIFIED);
	}

	public void notifyInstallScriptExistingSpecified() {
		markFieldValid(installScriptExistingField);
	}

	public void notifyInstallScriptResourceNotSpecified() {
		markFieldInvalid(installScriptResourceField, SCRIPT_PATH_NOT_SPECIFIED);
	}

	public void notifyInstallScriptResourceSpecified() {
		markFieldValid(installScriptResourceField);
	}

	/**
	 * Also validates the delimiter panel, since the message is usually wider than a delimiter.
	 */
	public void notifyInstallScriptDelimiterNotSpecified() {
		markFieldInvalid(installScriptDelimiterField, DELIMITER_NOT_SPECIFIED);
		installScriptDelimiterField.getParent().validate();
	}

	public void notifyInstallScriptDelimiterSpecified() {
		markFieldValid(installScriptDelimiterField);
	}

	public void notifyUninstallScriptExistingNotSpecified() {
		markFieldInvalid(uninstallScriptExistingField, SCRIPT_PATH_NOT_SPECIFIED);
	}

	public void notifyUninstallScriptExistingSpecified() {
		markFieldValid(uninstallScriptExistingField);
	}

	public void notifyUninstallScriptResourceNotSpecified() {
		markFieldInvalid(uninstallScriptResourceField, SCRIPT_PATH_NOT_SPECIFIED);
	}

	public void notifyUninstallScriptResourceSpecified() {
		markFieldValid(uninstallScriptResourceField);
	}

	public void notifyUninstallScriptDelimiterNotSpecified() {
		markFieldInvalid(uninstallScriptDelimiterField, DELIMITER_NOT_SPECIFIED);
		uninstallScriptDelimiterField.getParent().validate();
	}

	public void notifyUninstallScriptDelimiterSpecified() {
		markFieldValid(uninstallScriptDelimiterField);
	}

	/**
	 * Replaces the user's text with the message, so a later getText returns the message.
	 */
	private void markFieldInvalid(FormTextField field, String message) {
		field.setText(message);
		field.setForeground(DesignerColors.getErrorColor());
	}

	private void markFieldValid(FormTextField field) {
		field.setForeground(DesignerColors.getDefaultColor());
	}

	/**
	 * Text fields report their full current text on each change. The resource path fields have no
	 * text listener, since they are read-only and filled through the controller.
	 */
	private void addListeners() {
		installScriptExistingField.addTextListener(new FormTextListener() {
			public void textActionPerformed(FormTextEvent event) {
				controller.installScriptExistingFieldChanged(installScriptExistingField.getText());
			}
		});

		installScriptDelimiterField.addTextListener(new FormTextListener() {
			public void textActionPerformed(FormTextEvent event) {
				controller.installScriptDelimiterFieldChanged(installScriptDelimiterField.getText());
			}
		});

		uninstallScriptExistingField.addTextListener(new FormTextListener() {
			public void textActionPerformed(FormTextEvent event) {
				controller.uninstallScriptExistingFieldChanged(uninstallScriptExistingField.getText());
			}
		});

		uninstallScriptDelimiterField.addTextListener(new FormTextListener() {
			public void textActionPerformed(FormTextEvent event) {
				controller.uninstallScriptDelimiterFieldChanged(uninstallScriptDelimiterField.getText());
			}
		});

		installScriptResourceRadio.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent event) {
				// The type code 0 means the packaged resource script, and 1 means an existing
				// path.
				controller.installScriptTypeSelected(0);
			}
		});

		installScriptExistingRadio.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent event) {
				controller.installScriptTypeSelected(1);
			}
		});

		uninstallScriptResourceRadio.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent event) {
				controller.uninstallScriptTypeSelected(0);
			}
		});
		
		uninstallScriptExistingRadio.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent event) {
				controller.uninstallScriptTypeSelected(1);
			}
		});

		// On focus loss the delimiter panel is validated, so its layout follows the text just
		// typed.
		installScriptDelimiterField.addFocusListener(new FocusListener() {						
			public void focusGained(FocusEvent event) {}
			public void focusLost(FocusEvent event) {
				installScriptDelimiterField.getParent().validate();
			} 
		});

		uninstallScriptDelimiterField.addFocusListener(new FocusListener() {						
			public void focusGained(FocusEvent event) {}
			public void focusLost(FocusEvent event) {
				uninstallScriptDelimiterField.getParent().validate();
			} 
		});

		installScriptChooseButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent event) {
				// The controller runs the choose flow and is expected to report the result back
				// through the view's setters.
				controller.installScriptChooseScriptButtonClicked();
			}
		});

		uninstallScriptChooseButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent event) {
				controller.uninstallScriptChooseScriptButtonClicked();
			}
		});

		installScriptViewButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent event) {
				// Previews the resource path, which the existing radio cannot use because
				// selecting it disables the View button.
				showScriptPreview(getInstallScriptResource());
			}
		});

		uninstallScriptViewButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent event) {
				showScriptPreview(getUninstallScriptResource());
			}
		});
		
		databaseNameField.addTextListener(new FormTextListener() {
			public void textActionPerformed(FormTextEvent event) {
				controller.databaseNameFieldChanged(databaseNameField.getText());
			}
		});
		
		serverPathField.addTextListener(new FormTextListener() {
			public void textActionPerformed(FormTextEvent event) {
				controller.serverPathFieldChanged(serverPathField.getText());
			}
		});
		
		portField.addTextListener(new FormTextListener() {
			public void textActionPerformed(FormTextEvent event) {
				controller.serverPortFieldChanged(portField.getText());
			}
		});
		
		usernameField.addTextListener(new FormTextListener() {
			public void textActionPerformed(FormTextEvent event) {
				controller.usernameFieldChanged(usernameField.getText());
			}
		});
		
		passwordField.addTextListener(new FormTextListener() {
			public void textActionPerformed(FormTextEvent event) {
				controller.passwordFieldChanged(passwordField.getText());
			}
		});		
		
		createDatabaseCheckBox.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent event) {
				controller.createDBSettingToggled();
			}
		});
		
	}

	/**
	 * Builds a new controller around the current action each time it is called. updateView then
	 * pushes the action's values into the fields, and the checkbox is read straight from the
	 * action afterwards.
	 */
	@Override
	public void setup() {
		controller = new RunSQLScriptController(getRunAction(), this);
		controller.updateView();		
		createDatabaseCheckBox.setSelected(getRunAction().isCreateDatabase());
	}

	private RunSQLScriptAction getRunAction() {
		// The cast fails with a ClassCastException if the dashboard is given an action of another
		// type.
		return (RunSQLScriptAction)getAction();
	}

	/**
	 * Turns on the resource widgets and turns off the existing path field. The path field's colour
	 * is reset so an earlier error colour does not linger on it while disabled. The resource field
	 * stays read-only even when enabled.
	 */
	public void selectResourceInstallScript() {
		installScriptResourceRadio.setSelected(true);
		installScriptResourceField.setEnabled(true);
		installScriptResourceField.setEditable(false);
		installScriptChooseButton.setEnabled(true);
		installScriptViewButton.setEnabled(true);
		installScriptExistingField.setEnabled(false);
		installScriptExistingField.setForeground(DesignerColors.getDefaultColor());
	}

	/**
	 * Does the reverse of selectResourceInstallScript, making the existing path field editable and
	 * turning off the Choose and View buttons.
	 */
	public void selectExistingInstallScript() {
		installScriptExistingRadio.setSelected(true);
		installScriptExistingField.setEnabled(true);
		installScriptExistingField.setEditable(true);
		installScriptChooseButton.setEnabled(false);
		installScriptViewButton.setEnabled(false);
		installScriptResourceField.setEnabled(false);
		installScriptResourceField.setForeground(DesignerColors.getDefaultColor());
	}

	/**
	 * Matches selectResourceInstallScript for the uninstall tab's widgets.
	 */
	public void selectResourceUninstallScript() {
		uninstallScriptResourceRadio.setSelected(true);
		uninstallScriptResourceField.setEnabled(true);
		uninstallScriptResourceField.setEditable(false);
		uninstallScriptChooseButton.setEnabled(true);
		uninstallScriptViewButton.setEnabled(true);
		uninstallScriptExistingField.setEnabled(false);
		uninstallScriptExistingField.setForeground(DesignerColors.getDefaultColor());
	}

	/**
	 * Matches selectExistingInstallScript for the uninstall tab's widgets.
	 */
	public void selectExistingUninstallScript() {
		uninstallScriptExistingRadio.setSelected(true);
		uninstallScriptExistingField.setEnabled(true);
		uninstallScriptExistingField.setEditable(true);
		uninstallScriptChooseButton.setEnabled(false);
		uninstallScriptViewButton.setEnabled(false);
		uninstallScriptResourceField.setEnabled(false);
		uninstallScriptResourceField.setForeground(DesignerColors.getDefaultColor());
	}

	/**
	 * Pops up a window to show the contents of the script. If for some reason
	 * the script can't be loaded an error should be displayed.
	 */
	private void showScriptPreview(String resourceName) {
		File scriptFile = null;
		File project = new File(resourceName);
		// Splits the resource name into parent directory and file name and resolves them through
		// ZGUtil.makeFileSourcePath. A bare name with no directory gives a null parent from
		// File.getParent.
		String sourcePath = ZGUtil.makeFileSourcePath(project.getParent(), project.getName());
		scriptFile = new File(sourcePath);
		
		final FormDialog scriptView = new FormDialog(DesignerUtil.getParentFrame(this), true);
		scriptView.setTitle(IAResourceBundle.getValue(KEY_PREFIX + ".previewTitle"));
		scriptView.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
		
		FormTextArea script = new FormTextArea();
		script.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED);
		script.setFont(new Font("Courier", Font.PLAIN, 12));
		script.setEditable(false);
		// Reads the file only when it exists and is a regular file, and otherwise shows a
		// not-found message. A read failure shows a message with the exception text and a closing
		// ">" appended, and prints the stack trace.
		if (scriptFile.exists() && scriptFile.isFile()) {
			try {
				script.setText(InputStreamUtil.getStringFromStream(new FileInputStream(scriptFile)));
			} catch (Exception e) {
				script.setText(IAResourceBundle.getValue(KEY_PREFIX + ".errorLoadingScript") + e + ">");
				e.printStackTrace();
			}
		} else {
			script.setText(IAResourceBundle.getValue(KEY_PREFIX + ".cannotFindScript"));
		}
		
		
		// The button carries the OK label plus a list of OK and Cancel labels. Its listener hides
		// and disposes the dialog either way.
		FormButton button = new FormButton(
			IAResourceBundle.getValue("Designer.Customizer.ok"),
			new String[] {
				IAResourceBundle.getValue("Designer.Customizer.ok"),
				IAResourceBundle.getValue("Designer.Customizer.cancel")
			});
		button.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent event) {
				scriptView.setVisible(false);
				scriptView.dispose();
			}
		});

		FormContentPanel display = new FormContentPanel();
		// The text area takes all spare space, while the button sits in the bottom row,
		// right-aligned with no fill.
		display.add(script, 0, 0, GridBagConstraints.REMAINDER, 1, GridBagConstraints.BOTH,
				new Insets(10, 10, 0, 10), GridBagConstraints.WEST, 1.0, 1.0);
		display.add(button, 0, 1, GridBagConstraints.REMAINDER, 1, GridBagConstraints.NONE,
				new Insets(10, 10, 10, 10), GridBagConstraints.EAST, 1.0, 0.0);

		scriptView.getContentPane().add(display);
		scriptView.pack();
		// setSize after pack fixes the dialog at 640 by 480 whatever the script's length, and the
		// text area scrolls as needed.
		scriptView.setSize(640, 480);
		scriptView.setVisible(true);
	}
    
		
	
	private void configurePanel(FormPanel panel) {
		// Panels take displaySpace's font and background so the nested panels blend with the
		// dashboard.
		panel.setLayout(new GridBagLayout());
		panel.setFont(displaySpace.getFont());
		panel.setBackground(displaySpace.getBackground());
	}

	
	//**************************************************************
	// Server Port Config Methods
	//**************************************************************

	public void setServerPort(String newServerPort) {
		// Like the other setters, this only sets the field's text and leaves the error colour
		// unchanged.
		portField.setText(newServerPort);
	}

	public String getServerPort() {
		return portField.getText();
	}

	/**
	 * Writes the port message into the field in the error colour.
	 */
	public void notifyServerPortNotSpecified() {
		markFieldInvalid(portField, PORT_NOT_SPECIFIED);
	}

	public void notifyServerPortSpecified() {
		markFieldValid(portField);
	}
	
	//**************************************************************
	// Database Name Config Methods
	//**************************************************************

	public void notifyDatabaseNameNotSpecified() {
		// Writes the database-name message into the field in the error colour.
		markFieldInvalid(databaseNameField, DATABASE_NAME_NOT_SPECIFIED);
	}

	public void notifyDatabaseNameSpecified() {
		markFieldValid(databaseNameField);
	}

	public String getDatabaseName() {
		return databaseNameField.getText();
	}
	
	public void setDatabaseName(String databaseName) {
		databaseNameField.setText(databaseName);
	}
	
	//**************************************************************
	// Server Path Config Methods
	//**************************************************************
	
	public void setServerPath(String serverPath) {
		// Has no matching getter, so the server path reaches the controller only through the text
		// listener.
		serverPathField.setText(serverPath);
	}
	
	public void notifyServerPathNotSpecified() {
		markFieldInvalid(serverPathField, PATH_NOT_SPECIFIED);
	}
	
	public void notifyServerPathSpecified() {
		markFieldValid(serverPathField);
	}
	
	//**************************************************************
	// Username Config Methods
	//**************************************************************
	
	public void setUsername(String username) {
		// Has no matching getter, so the username reaches the controller only through the text
		// listener.
		usernameField.setText(username);
	}
	
	public void notifyUsernameNotSpecified() {
		markFieldInvalid(usernameField, USERNAME_NOT_SPECIFIED);
	}
	
	public void notifyUsernameSpecified() {
		markFieldValid(usernameField);
	}

	//**************************************************************
	// Password Config Methods
	//**************************************************************
	
	public void setPassword(String password) {
		// The password sits in an ordinary text field, so the text is shown as typed.
		passwordField.setText(password);
	}
	
	public void notifyPasswordNotSpecified() {
		markFieldInvalid(passwordField, PASSWORD_NOT_SPECIFIED);
	}

	public void notifyPasswordSpecified() {
		markFieldValid(passwordField);
	}

	/**
	 * Shows or hides the server host, port and database name settings.
	 **/
	public void enableDisableGenericServerSettings(boolean enableDisable) {
		// Hides or shows the host, port and database name fields with their labels. Username,
		// password, the authenticate heading and the create checkbox stay visible. GridBagLayout
		// skips hidden components, so the hidden rows take no space.
		serverPathField.setVisible(enableDisable);
		serverHostLabel.setVisible(enableDisable);
		portField.setVisible(enableDisable);
		portLabel.setVisible(enableDisable);
		databaseNameField.setVisible(enableDisable);
		databaseNameLabel.setVisible(enableDisable);
	}
	
}
