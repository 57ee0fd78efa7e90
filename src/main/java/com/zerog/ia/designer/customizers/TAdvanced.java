/*
 * Builds and runs the designer's advanced project settings panel. The panel edits maintenance mode
 * options, instance management, WOW64 redirection flags, rollback options and the project's tags
 * on the Installer that getInstaller() returns. createUI creates the widgets, lays them out
 * through buildMainPanels, wires them to this object as their action listener and registers the
 * customizer. setup copies the project model into the widgets while ignoreEvents is set, so the
 * selection changes it makes are not written back. actionPerformed then finds the control by the
 * event source, writes the change into the Installer, its MaintModeConfiguration or its
 * InstanceDefinition, marks the project dirty, and rebuilds the tag list at the end of each
 * handled event.
 */
package com.zerog.ia.designer.customizers;

import com.zerog.ia.designer.Dashboard;
import com.zerog.ia.designer.DesignerHost;
import com.zerog.ia.designer.RollbackContainer;
import com.zerog.ia.designer.TaskCustomizer;
import com.zerog.ia.designer.build.BuildConfiguration;
import com.zerog.ia.designer.gui.zgbutton.ZGTaskButton;
import com.zerog.ia.designer.util.DesignerUtil;
import com.zerog.ia.installer.Installer;
import com.zerog.ia.installer.InstanceDefinition;
import com.zerog.ia.installer.MaintModeConfiguration;
import com.zerog.ia.installer.Tag;
import com.zerog.ia.installer.actions.InstallUninstaller;
import com.zerog.util.IAResourceBundle;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.border.TitledBorder;
import javax.swing.event.CaretEvent;
import javax.swing.event.CaretListener;

import unnamed.DesignerFrame;
import unnamed.ThemeColors;
import unnamed.ComboBox;
import unnamed.FeatureFlags;
import unnamed.UiFonts;
import unnamed.DescriptionLabel;
import unnamed.DialogOwners;
import unnamed.OptionPanel;
import unnamed.ModalDialog;
import unnamed.TagList;
import unnamed.TextLabel;
import unnamed.CheckBox;
import unnamed.ActionButton;
import unnamed.PanelBorder;
import unnamed.TextField;
import unnamed.RadioButton;
import unnamed.TextActionListener;
import unnamed.TextActionEvent;
import unnamed.CustomizerRegistry;

/**
 * Listens to almost all of its own controls as their ActionListener. actionPerformed tells them
 * apart only by comparing the event source with each field by identity, so a new control needs
 * both a listener registration and a matching branch.
 */
public class TAdvanced extends TaskCustomizer implements ActionListener
{
	private TextLabel supportedModesLabel;
	private CheckBox enableMaintModeCheckBox;
	private CheckBox addFeaturesCheckBox;
	private CheckBox removeFeaturesCheckBox; 
	private CheckBox repairInstallCheckBox;
	private CheckBox uninstallProductCheckBox;
	private TextField numInstancesField;
	private CheckBox enableInstanceManagementCheckBox;
	private RadioButton singleInstancesRadio;
	private RadioButton multipleInstancesRadio;
	private RadioButton restrictInstancesRadio;
	private TextLabel numInstancesLabel;
	private CheckBox overtopCheckBox;
	private RadioButton overtopContinueRadio;
	private RadioButton overtopStayRadio;
	private TextLabel instanceDefinitionByLabel;
	private ComboBox instanceDefinitionByCombo;
	private TextLabel versionIdentifyLabel;
	private ComboBox versionPartCombo;
	private DescriptionLabel wow64DescriptionLabel;
	private CheckBox wow64InstallCheckBox;
	private CheckBox wow64UninstallCheckBox;
	private CheckBox wow64ServicesCheckBox;

	/**
	 * These four flags are static, so they are shared by every instance of this class and readable
	 * by other code. They are written only from checkbox states inside actionPerformed, one per
	 * toggle. setup and loadMaintModeSettings never reset them, so after a project load they can
	 * differ from the loaded model until the user clicks the matching box.
	 */
	public static boolean maintModeSupport = false;
	public static boolean addFeatureSelected = false;
	public static boolean repairFeatureSelected = false;
	public static boolean removeFeatureSelected = false;

	private CheckBox rollbackCheckBox;
	private TextLabel rollbackDescriptionLabel;
	private CheckBox restartOnRollbackCheckBox;

	private TextLabel tagListLabel;
	private TagList tagList;
	private ActionButton addTagButton;
	private ActionButton removeTagButton;
	private ActionButton renameTagButton;

	/**
	 * Set back to true each time the add-tag dialog opens, then flipped by that dialog's associate
	 * checkbox. The dialog's OK handler reads it to choose between associating the new tag with
	 * every build configuration and install-related entity, or with the minimal set only.
	 */
	private boolean associateNewTags = true;
	/**
	 * Re-read from the installer at the start of every actionPerformed call, so each branch works
	 * on the current project's configuration rather than on one cached from an earlier project.
	 */
	private MaintModeConfiguration maintModeConfigs;

	// true if skipping event handling during setup
	private boolean ignoreEvents = false;

	/**
	 * Creates no widgets. Every control field stays null until createUI runs, so createUI must
	 * come before setup or any event.
	 */
	public TAdvanced( ZGTaskButton tb, DesignerHost dh ) {
		super(tb, dh);
	}
	
	/**
	 * Order matters here: all widgets are created first, buildMainPanels then places them,
	 * listeners are attached after layout, and refreshTagControls(null) empties the tag list
	 * before the customizer is registered. Because no installer is given at that point, the list
	 * starts empty until setup loads the project's tags.
	 */
	public void createUI()
	{
		applyThemeColor(ThemeColors.getSecondaryColor());
		this.setForeground(Color.black);
		this.setBackground(Dashboard.backgroundColor);
		this.setFont(UiFonts.defaultFont);

		supportedModesLabel = new TextLabel(IAResourceBundle.getValue("Designer.Customizer.TMaintenance.supportedModes"));

		enableMaintModeCheckBox =
			new CheckBox(IAResourceBundle.getValue("Designer.Customizer.TMaintenance.enableMaintenanceMode"), false);

		addFeaturesCheckBox =
			new CheckBox(IAResourceBundle.getValue("Designer.Customizer.TMaintenance.addFeatures"), false);

		removeFeaturesCheckBox =
			new CheckBox(IAResourceBundle.getValue("Designer.Customizer.TMaintenance.removeFeatures"), false);

		repairInstallCheckBox = new CheckBox(IAResourceBundle.getValue("Designer.Customizer.TMaintenance.repairInstallation"), false);
		uninstallProductCheckBox = new CheckBox(IAResourceBundle.getValue("Designer.Customizer.TMaintenance.uninstallProduct"), false);

		// instance management
		enableInstanceManagementCheckBox =
			new CheckBox(IAResourceBundle.getValue("Designer.Customizer.TMaintenance.enableInstanceManagement"), false);
		numInstancesField = new TextField();
		// Blocks the listed characters in the count field. Text that still fails to parse as an
		// integer is handled in applyInstanceCount.
		numInstancesField.setInvalidCharacters("//!-@#$%^&*()+=~`'::,<>|\\\"?/ ");
		singleInstancesRadio = new RadioButton(IAResourceBundle.getValue("Designer.Customizer.TMaintenance.singleInstances"));
		multipleInstancesRadio = new RadioButton(IAResourceBundle.getValue("Designer.Customizer.TMaintenance.multipleInstances"));
		restrictInstancesRadio = new RadioButton(IAResourceBundle.getValue("Designer.Customizer.TMaintenance.restrictInstances"));
		numInstancesLabel =
			new TextLabel(
				"<html>"
					+ IAResourceBundle.getValue(
						"Designer.Customizer.TMaintenance.maintenanceMode.instancesPanel.numInstancesOfProductPerMachine.lbl")
					+ "</html>");

		instanceDefinitionByLabel =
			new TextLabel(IAResourceBundle.getValue("Designer.instance.management.instanceDefinitionBy.lbl"));
		instanceDefinitionByCombo = new ComboBox();
		// Item order carries meaning. actionPerformed reads index 0 as code 10 (by location only)
		// and index 1 as code 11 (by location and version). loadInstanceSettings maps those codes
		// back to the same indexes, so reordering the items means changing both places.
		Vector instanceDefinitionByItems = new Vector();
		instanceDefinitionByItems.add(
			IAResourceBundle.getValue("Designer.instance.management.instancdDefinitionByLocation.lbl"));
		instanceDefinitionByItems.add(
			IAResourceBundle.getValue("Designer.instance.management.instancdDefinitionByLocationAndVersion.lbl"));
		instanceDefinitionByCombo.setItems(instanceDefinitionByItems);

		versionIdentifyLabel =
			new TextLabel(
				IAResourceBundle.getValue("Designer.instance.management.versionPartIdentifiesInstance.identifyVersion.lbl"));
		// Indexes 0 to 3 map to codes 20 to 23 in both actionPerformed and loadInstanceSettings.
		// Adding or reordering items therefore breaks both mappings unless they are changed
		// together.
		Vector versionPartIdentifiesInstanceItems = new Vector();
		versionPartIdentifiesInstanceItems.add(
			IAResourceBundle.getValue("Designer.instance.management.versionPartIdentifiesInstance.major"));
		versionPartIdentifiesInstanceItems.add(
			IAResourceBundle.getValue("Designer.instance.management.versionPartIdentifiesInstance.minor"));
		versionPartIdentifiesInstanceItems.add(
			IAResourceBundle.getValue("Designer.instance.management.versionPartIdentifiesInstance.revision"));
		versionPartIdentifiesInstanceItems.add(
			IAResourceBundle.getValue("Designer.instance.management.versionPartIdentifiesInstance.sub.revision"));
		versionPartCombo = new ComboBox();
		versionPartCombo.setItems(versionPartIdentifiesInstanceItems);

		// The group makes the three instance-type radios mutually exclusive. Selecting one clears
		// the others, so actionPerformed only has to handle the radio that became selected.
		ButtonGroup instancesGroup = new ButtonGroup();
		instancesGroup.add(singleInstancesRadio);
		instancesGroup.add(multipleInstancesRadio);
		instancesGroup.add(restrictInstancesRadio);

		overtopCheckBox = new CheckBox(IAResourceBundle.getValue("Designer.Customizer.TMaintenance.overtop"));
		overtopContinueRadio =
			new RadioButton(IAResourceBundle.getValue("Designer.Customizer.TMaintenance.overtop.showWarningAndContinue"));
		overtopStayRadio =
			new RadioButton(IAResourceBundle.getValue("Designer.Customizer.TMaintenance.overtop.showWarningAndStay"));
		// Same exclusivity for the two overtop behaviours. Only the clicked radio writes its code,
		// and the other is cleared by the group.
		ButtonGroup overtopGroup = new ButtonGroup();
		overtopGroup.add(overtopContinueRadio);
		overtopGroup.add(overtopStayRadio);

		// rollback
		rollbackDescriptionLabel =
			new TextLabel(
				"<html>" + IAResourceBundle.getValue("Designer.Customizer.TRollback.rollbackDescription") + "</html>");
		rollbackCheckBox = new CheckBox(IAResourceBundle.getValue("Designer.Customizer.TRollback.rollbackLabel"), false);
		restartOnRollbackCheckBox =
			new CheckBox(IAResourceBundle.getValue("Designer.Customizer.TRollback.restartWindowsOnRollback"), false);

		// Manage tags
		tagListLabel = new TextLabel(IAResourceBundle.getValue("Designer.BuildConfiguration.tags.ListOfAvailableTags"));

		// Fixes the preferred, minimum and reported size at 250 by 200, so the GridBag layout
		// keeps the list the same size however many tags it holds.
		tagList = new TagList() {
			public Dimension getPreferredSize() {
				return new Dimension(250, 200);
			}

			public Dimension getSize() {
				return getPreferredSize();
			}

			public Dimension getMinimumSize() {
				return getPreferredSize();
			}
		};
		addTagButton = new ActionButton(IAResourceBundle.getValue("Designer.BuildConfiguration.tags.Add"));
		removeTagButton = new ActionButton(IAResourceBundle.getValue("Designer.BuildConfiguration.tags.Remove"));
		renameTagButton = new ActionButton(IAResourceBundle.getValue("Designer.BuildConfiguration.tags.Rename"));

		// WOW64 redirection
		wow64DescriptionLabel =
			new DescriptionLabel(IAResourceBundle.getValue("Designer.installer.settings.wow64.description.lbl"));
		wow64InstallCheckBox = new CheckBox(IAResourceBundle.getValue("Designer.installer.settings.wow64.install.chk"));
		wow64UninstallCheckBox = new CheckBox(IAResourceBundle.getValue("Designer.installer.settings.wow64.uninstall.chk"));
		wow64ServicesCheckBox = new CheckBox(IAResourceBundle.getValue("Designer.installer.settings.wow64.services.chk"));

		buildMainPanels();

		registerListeners();

		refreshTagControls(null);

		// Registration happens last, after the UI is built, listeners are wired and the tag list
		// is reset.
		CustomizerRegistry.register( this );
	}
	
	/**
	 * Builds five titled sub-panels and then attaches them to this panel according to the feature
	 * flags checked at the end. If neither flag branch matches, no sub-panel is added and the
	 * customizer shows nothing. All controls are still created and wired either way.
	 */
	private void buildMainPanels() {
		setLayout(new GridBagLayout());
		// maintenance
		OptionPanel maintPanel = new OptionPanel();
		maintPanel.setBackground(getBackground());
		maintPanel.setBorder(BorderFactory.createTitledBorder(new PanelBorder(),
																" " + IAResourceBundle.getValue("Designer.Customizer.TMaintenance.maintenanceMode") + " ",
																TitledBorder.LEFT,
																TitledBorder.TOP,
																UiFonts.borderColor));
		maintPanel.add(enableMaintModeCheckBox, 0, 0, GridBagConstraints.REMAINDER, 1, GridBagConstraints.HORIZONTAL, 
						 new Insets(0, 10, 0, 10), GridBagConstraints.WEST, 1.0, 0.0);
		// The four sub-option checkboxes form two columns: add and remove features on row 2,
		// repair and uninstall on row 3. The enable checkbox spans row 0 above them.
		maintPanel.add(supportedModesLabel, 0, 1, 1, 1, GridBagConstraints.NONE, 
						 new Insets(0, 10, 0, 10), GridBagConstraints.WEST, 1.0, 1.0);
		maintPanel.add(addFeaturesCheckBox, 0, 2, 1, 1, 17, 
						 new Insets(0, 10, 0, 10), GridBagConstraints.WEST, 1.0, 1.0);
		maintPanel.add(removeFeaturesCheckBox, 1, 2, 1, 1, GridBagConstraints.NONE, 
						 new Insets(0, 10, 0, 10), GridBagConstraints.WEST, 1.0, 1.0);
		maintPanel.add(repairInstallCheckBox, 0, 3, 1, 1, GridBagConstraints.NONE, 
						 new Insets(0, 10, 0, 10), GridBagConstraints.WEST, 1.0, 1.0);
		maintPanel.add(uninstallProductCheckBox, 1, 3, 1, 1, GridBagConstraints.NONE, 
						 new Insets(0, 10, 0, 10), GridBagConstraints.WEST, 1.0, 1.0); 

		//instance management
		OptionPanel instancesPanel = new OptionPanel();
		instancesPanel.setBackground(getBackground());
		instancesPanel.setBorder(BorderFactory.createTitledBorder(
															new PanelBorder(),
															" " + IAResourceBundle.getValue("Designer.Customizer.TMaintenance.maintenanceMode.instancesPanel.border.text") + " ",
															TitledBorder.LEFT,
															TitledBorder.TOP,
															UiFonts.borderColor));

		// instanceRow is post-incremented on every add, so each control gets the next row in
		// source order. Inserting a control between two adds shifts all later rows without
		// renumbering.
		int instanceRow = 0;
		//enable instance management checkbox
		instancesPanel.add(enableInstanceManagementCheckBox, 0, instanceRow++, GridBagConstraints.REMAINDER, 1, GridBagConstraints.HORIZONTAL, 
									 new Insets(0, 10, 0, 10), GridBagConstraints.WEST, 1.0, 0.0);
		// instances radios
		instancesPanel.add(numInstancesLabel, 0, instanceRow++, GridBagConstraints.REMAINDER, 1, GridBagConstraints.HORIZONTAL, 
									 new Insets(0, 10, 0, 10), GridBagConstraints.WEST, 1.0, 0.0);
		instancesPanel.add(multipleInstancesRadio, 0, instanceRow++, 1, 1, GridBagConstraints.BOTH, 
									 new Insets(0, 10, 0, 10), GridBagConstraints.WEST, 1.0, 1.0);
		instancesPanel.add(singleInstancesRadio, 0, instanceRow++, 1, 1, GridBagConstraints.BOTH, 
									 new Insets(0, 10, 0, 10), GridBagConstraints.WEST, 1.0, 1.0);
		
		// A nested panel keeps the restrict radio and its count field side by side on a single row
		// of instancesPanel.
		OptionPanel instanceCheckPanel = new OptionPanel();
		instanceCheckPanel.setBackground(getBackground());
		instanceCheckPanel.add(restrictInstancesRadio, 0, 0, 1, 1, GridBagConstraints.NONE, 
			new Insets(0, 0, 0, 0), GridBagConstraints.WEST, 1.0, 0.0);
		instanceCheckPanel.add(numInstancesField, 1, 0, 1, 1, GridBagConstraints.HORIZONTAL,
			new Insets(0, 10, 0, 10), GridBagConstraints.WEST, 1.0, 0.0);
		instancesPanel.add(instanceCheckPanel, 0, instanceRow++, GridBagConstraints.REMAINDER, 1, GridBagConstraints.BOTH, 
			new Insets(0, 10, 0, 10), GridBagConstraints.WEST, 1.0, 1.0);
		//instances by
		instancesPanel.add(instanceDefinitionByLabel, 0, instanceRow++, 1, 1, GridBagConstraints.BOTH, 
									 new Insets(10, 10, 5, 10), GridBagConstraints.WEST, 1.0, 1.0);
		instancesPanel.add(instanceDefinitionByCombo, 0, instanceRow++, 1, 1, GridBagConstraints.BOTH, 
									 new Insets(0, 10, 5, 10), GridBagConstraints.WEST, 1.0, 1.0);
		instancesPanel.add(versionIdentifyLabel, 0, instanceRow++, 1, 1, GridBagConstraints.BOTH, 
									 new Insets(5, 10, 5, 10), GridBagConstraints.WEST, 1.0, 1.0);
		instancesPanel.add(versionPartCombo, 0, instanceRow++, 1, 1, GridBagConstraints.BOTH, 
									 new Insets(0, 10, 10, 10), GridBagConstraints.WEST, 1.0, 1.0);
		// overtop update
		instancesPanel.add(overtopCheckBox, 0, instanceRow++, 1, 1, GridBagConstraints.BOTH, 
									 new Insets(0, 10, 0, 10), GridBagConstraints.WEST, 1.0, 1.0);	
		instancesPanel.add(overtopContinueRadio, 0, instanceRow++, 1, 1, GridBagConstraints.HORIZONTAL, 
									 new Insets(0, 30, 0, 30), GridBagConstraints.WEST, 1.0, 0.0);
		instancesPanel.add(overtopStayRadio, 0, instanceRow++, 1, 1, GridBagConstraints.HORIZONTAL, 
									 new Insets(0, 30, 0, 30), GridBagConstraints.WEST, 1.0, 0.0);


		// rollback
		OptionPanel rollbackPanel = new OptionPanel();
		rollbackPanel.setBackground(getBackground());
		rollbackPanel.setBorder(BorderFactory.createTitledBorder(new PanelBorder(),
																" " + IAResourceBundle.getValue("Designer.Customizer.TRollback.rollback") + " ",
																TitledBorder.LEFT,
																TitledBorder.TOP,
																UiFonts.borderColor));
		// A grid width of 0 equals GridBagConstraints.REMAINDER, so each rollback row spans the
		// rest of its row.
		rollbackPanel.add(rollbackDescriptionLabel, 0, 0, 0, 1, GridBagConstraints.HORIZONTAL, 
						new Insets(0, 10, 0, 10), GridBagConstraints.WEST, 1.0, 0.0);
		rollbackPanel.add(rollbackCheckBox, 0, 1, 0, 1, GridBagConstraints.HORIZONTAL, 
						new Insets(4, 10, 0, 10), GridBagConstraints.WEST, 1.0, 1.0);
		rollbackPanel.add(restartOnRollbackCheckBox, 0, 2, 0, 1, GridBagConstraints.HORIZONTAL, 
						new Insets(0, 30, 2, 10), GridBagConstraints.WEST, 1.0, 1.0);

		// manage tags
		OptionPanel tagsPanel = new OptionPanel();
		tagsPanel.setBackground(getBackground());
		tagsPanel.setBorder(BorderFactory.createTitledBorder(new PanelBorder(),
																" " + IAResourceBundle.getValue("Designer.BuildConfiguration.tags.title.manageTags") + " ",
																TitledBorder.LEFT,
																TitledBorder.TOP,
																UiFonts.borderColor));

		OptionPanel tagListPanel = new OptionPanel();
		tagListPanel.setBackground(getBackground());
		// The arguments are gridx, gridy, gridwidth, gridheight, weightx, weighty, anchor, fill,
		// insets, ipadx and ipady. A gridwidth of 0 is REMAINDER, so the label spans its row.
		// GridBagLayout keeps its own copy of the constraints, so changing gbc afterwards for the
		// list does not move the label.
		GridBagConstraints gbc = 
		new GridBagConstraints(0, 0, 0, 1, 1.0, 1.0, 21, GridBagConstraints.BOTH, new Insets(5, 5, 5, 5), 0, 0);
		tagListPanel.add(tagListLabel, gbc);
		gbc.gridy = 1;
		// The list sits below the label, three rows tall and spanning the rest of the width.
		gbc.gridheight = 3;
		gbc.gridwidth = GridBagConstraints.REMAINDER;
		tagListPanel.add(tagList, gbc);

		OptionPanel tagButtonsPanel = new OptionPanel();
		tagButtonsPanel.setBackground(getBackground());
		// A fresh constraints object with weighty 0 stacks the add, remove and rename buttons in
		// one column, at rows 0, 1 and 2, without vertical stretching.
		gbc = new GridBagConstraints(0, 0, 0, 1, 1.0, 0.0, 21, GridBagConstraints.BOTH, new Insets(5, 5, 5, 5), 0, 0);
		tagButtonsPanel.add(addTagButton, gbc);
		gbc.gridx = 0;
		gbc.gridy = 1;
		tagButtonsPanel.add(removeTagButton, gbc);
		gbc.gridx = 0;
		gbc.gridy = 2;
		tagButtonsPanel.add(renameTagButton, gbc);

		// A gridheight of 0 is REMAINDER, so both halves fill the remaining height. Changing gridx
		// to 1 before the second add puts the buttons to the right of the list.
		gbc = new GridBagConstraints(0, 0, 1, 0, 1.0, 0.0, 23, GridBagConstraints.BOTH, new Insets(5, 5, 5, 5), 0, 0);
		tagsPanel.add(tagListPanel, gbc);
		gbc.gridx = 1;
		tagsPanel.add(tagButtonsPanel, gbc);

		// WOW64 redirection
		OptionPanel wow64Panel = new OptionPanel();
		wow64Panel.setBackground(getBackground());
		wow64Panel.setBorder(BorderFactory.createTitledBorder(new PanelBorder(),
																" " + IAResourceBundle.getValue("Designer.installer.settings.wow64.border.caption") + " ",
																TitledBorder.LEFT,
																TitledBorder.TOP,
																UiFonts.borderColor));
		wow64Panel.add(wow64DescriptionLabel, 0, 0, 0, 1, GridBagConstraints.HORIZONTAL, 
			new Insets(5, 10, 5, 5), GridBagConstraints.WEST, 1.0, 1.0);

		OptionPanel wow64CheckPanel = new OptionPanel();
		wow64CheckPanel.setBackground(getBackground());
		// Install and uninstall share row 0, in columns 0 and 1. The services box on row 2 spans
		// both columns.
		wow64CheckPanel.add(wow64InstallCheckBox, 0, 0, 1, 1, GridBagConstraints.NONE, 
			new Insets(0, 5, 0, 5), GridBagConstraints.WEST, 0.0, 0.0);

		wow64CheckPanel.add(wow64UninstallCheckBox, 1, 0, 1, 1, GridBagConstraints.NONE, 
			new Insets(0, 5, 0, 5), GridBagConstraints.EAST, 0.0, 0.0);

		wow64CheckPanel.add(wow64ServicesCheckBox, 0, 2, 2, 1, GridBagConstraints.HORIZONTAL, 
			new Insets(0, 5, 0, 5), GridBagConstraints.WEST, 1.0, 0.0);
		
		wow64Panel.add(wow64CheckPanel, 0, 1, 1, 1, GridBagConstraints.NONE, 
			new Insets(5, 10, 10, 0), GridBagConstraints.WEST, 0.0, 0.0);

		int yPos = 0;

		// With flag 20 or 25 on, the two-column layout is used: maintenance beside WOW64,
		// instances beside tags, and rollback across the bottom with the only vertical weight.
		// With only flag 15 on, maintenance, WOW64 and rollback are stacked, and the instance and
		// tag panels are never attached, though their controls still exist and keep their
		// listeners.
		if (FeatureFlags.isFeatureEnabled(20) || FeatureFlags.isFeatureEnabled(25)) {
			this.add(maintPanel, 0, yPos, 1, 1, GridBagConstraints.HORIZONTAL, new Insets(10, 10, 0, 10), 
				GridBagConstraints.FIRST_LINE_START, 1.0, 0.0);
			this.add(wow64Panel, 1, yPos, GridBagConstraints.REMAINDER, 1, GridBagConstraints.HORIZONTAL, 
				new Insets(5, 10, 0, 5), GridBagConstraints.WEST, 1.0, 0.0);
			yPos++;
			this.add(instancesPanel, 0, yPos, 1, 1, GridBagConstraints.HORIZONTAL, new Insets(10, 10, 0, 10), 
				GridBagConstraints.FIRST_LINE_START, 1.0, 0.0);
			this.add(tagsPanel, 1, yPos, GridBagConstraints.REMAINDER, 1, GridBagConstraints.HORIZONTAL, new Insets(10, 10, 0, 10),
				GridBagConstraints.FIRST_LINE_START, 1.0, 0.0);
			yPos++;
			this.add(rollbackPanel, 0, yPos++, GridBagConstraints.REMAINDER, 1, GridBagConstraints.HORIZONTAL, new Insets(10, 10, 0, 10),
				GridBagConstraints.NORTH, 1.0, 1.0);
		} else if (FeatureFlags.isFeatureEnabled(15)) {
			this.add(maintPanel, 0, 0, 1, 1, GridBagConstraints.HORIZONTAL, new Insets(10, 10, 0, 10), 
				GridBagConstraints.FIRST_LINE_START, 1.0, 0.0);
			this.add(wow64Panel, 0, 1, GridBagConstraints.REMAINDER, 1, GridBagConstraints.HORIZONTAL, 
				new Insets(5, 10, 0, 5), GridBagConstraints.WEST, 1.0, 0.0);
			this.add(rollbackPanel, 0, 2, 1, GridBagConstraints.REMAINDER, GridBagConstraints.HORIZONTAL, 
				new Insets(10, 10, 0, 10), GridBagConstraints.FIRST_LINE_START, 1.0, 1.0);
		}
	}

	/**
	 * Writes the count typed in numInstancesField into the instance definition. It acts only while
	 * the restrict radio is both selected and enabled, sets instance type 3 and marks the project
	 * dirty. The result is always at least 1. Examples: "5" stores 5; "abc" shows the invalid
	 * dialog and stores 2; an empty field stores 2 with no dialog; "0" stores 2 silently; "-3"
	 * shows the positive-number dialog and stores 2.
	 */
	private void applyInstanceCount() {
		if (restrictInstancesRadio.isSelected() && restrictInstancesRadio.isEnabled()) {
		
			int restrictedInstances = 0;
			try {
				
				// The text is trimmed before parsing, so surrounding spaces do not cause the
				// invalid-number path. On a parse failure restrictedInstances keeps 0, unless the
				// non-empty check below replaces it with 2.
				restrictedInstances = Integer.parseInt(numInstancesField.getText().trim());
					
			} catch (NumberFormatException nfe) {

				//if text field is empty, don't show error message

				if (!(numInstancesField.getText().trim().equals("")) ) {

					showInvalidInstancesDialog();

					//then reset to the default value
					restrictedInstances = 2;
				}

			}

			// restricted instances
			getInstaller().getInstanceDefinition().setInstanceType(3);

			// Any value below 1 is replaced by 2. A dialog appears only when the field is
			// non-empty and the parsed value is non-zero, which after a failed parse means a
			// negative number. An empty field or a literal "0" falls back silently.
			if (restrictedInstances < 1) {

				if ( !(numInstancesField.getText().trim().equals("")) && (restrictedInstances != 0) )  {
					
					showPositiveInstancesDialog();

					//then reset to the default value
					restrictedInstances = 2;


				} else {

					//fall back to the default value
					restrictedInstances = 2;

				}

			}

			// At this point the value is at least 1, because every path below 1 was replaced by 2
			// above.
			getInstaller().getInstanceDefinition().setNumInstances(restrictedInstances);
			getInstaller().setSaveDirty(true);

		}
	}
	
	/**
	 * Almost every control reports to actionPerformed through this object. The tag list reports
	 * selection changes through the same method. The count field also has a TextActionListener
	 * that calls applyInstanceCount directly.
	 */
	private void registerListeners() {
		enableMaintModeCheckBox.addActionListener(this);
		addFeaturesCheckBox.addActionListener(this);
		removeFeaturesCheckBox.addActionListener(this);
		repairInstallCheckBox.addActionListener(this);
		uninstallProductCheckBox.addActionListener(this);

		wow64InstallCheckBox.addActionListener(this);
		wow64UninstallCheckBox.addActionListener(this);
		wow64ServicesCheckBox.addActionListener(this);
		
		enableInstanceManagementCheckBox.addActionListener(this);
		overtopContinueRadio.addActionListener(this);
		overtopStayRadio.addActionListener(this);
		overtopCheckBox.addActionListener(this);
		singleInstancesRadio.addActionListener(this);
		multipleInstancesRadio.addActionListener(this);
		restrictInstancesRadio.addActionListener(this);
		// Count edits go straight to applyInstanceCount and not through actionPerformed, so the
		// ignoreEvents guard does not apply to them.
		numInstancesField.addTextActionListener(new TextActionListener() {
			public void textActionPerformed(TextActionEvent e) {
				applyInstanceCount();
			}
		});
		instanceDefinitionByCombo.addActionListener(this);
		versionPartCombo.addActionListener(this);
		numInstancesField.addActionListener(this);
		rollbackCheckBox.addActionListener(this);
		restartOnRollbackCheckBox.addActionListener(this);
		addTagButton.addActionListener(this);
		removeTagButton.addActionListener(this);
		renameTagButton.addActionListener(this);
		tagList.addSelectionListener(this);
	}
	
	/**
	 * Shown when the count field holds non-empty text that is not an integer. The caller then
	 * substitutes 2.
	 */
	private void showInvalidInstancesDialog() {
		JOptionPane.showMessageDialog(DialogOwners.getOwnerFrame(this), IAResourceBundle.getValue("Designer.Customizer.TMaintenance.invalid.instances"));
	}
	
	/**
	 * Shown when the parsed count is negative. The caller then substitutes 2.
	 */
	private void showPositiveInstancesDialog() {
		JOptionPane.showMessageDialog(DialogOwners.getOwnerFrame(this), IAResourceBundle.getValue("Designer.Customizer.TMaintenance.need.positive.instances"));
	}

	/**
	 * Refresh/reset tag controls for the given installer. If the
	 * passed in installer is null, just reset the tag list.
	 */
	private void refreshTagControls(Installer installer) {
		// Both buttons are enabled first and turned off further down only when the rebuilt list is
		// empty with nothing selected.
		removeTagButton.setEnabled(true);
		renameTagButton.setEnabled(true);

		// cache the selected tag
		Object cachedlySelectedTag = tagList.getSelectedTag();

		tagList.clearTags();

		// A null installer, as passed from createUI, or a null enumeration leaves the list empty.
		if (installer != null) {
			Enumeration e = installer.getTagsEnumeration();
			if (e != null) {
				while (e.hasMoreElements()) {
					Tag t = (Tag) e.nextElement();
					tagList.addTag(t);
				}
			}
		}

		// select the remembered selection. If none exists
		// select the first in the list
		if (cachedlySelectedTag != null) {
			// With no remembered selection, the first tag is selected when there is one. An empty
			// list stays without a selection.
			tagList.selectItem(cachedlySelectedTag);
		} else {
			// select the first item iff list is not empty
			if (tagList.getTagCount() > 0) {
				tagList.selectIndex(0);
			}
		}

		// Empty list with no selection disables remove and rename. Tags present with a selection
		// enables them. Any other combination keeps the state set at the top of the method.
		if (tagList.getTagCount() <= 0 && (tagList.getSelectedIndex() == -1)) {
			removeTagButton.setEnabled(false);
			renameTagButton.setEnabled(false);
		}
		if ((tagList.getTagCount() > 0) && (tagList.getSelectedIndex() != -1)) {
			removeTagButton.setEnabled(true);
			renameTagButton.setEnabled(true);
		}
	}

	/**
	 * Changes only whether the four sub-option boxes can be used. Their selected states, and the
	 * values stored in the model, are left as they are.
	 */
	private void setMaintSubOptionsEnabled( boolean action ) {
		addFeaturesCheckBox.setEnabled( action );
		removeFeaturesCheckBox.setEnabled( action );
		repairInstallCheckBox.setEnabled( action );
		uninstallProductCheckBox.setEnabled( action );
	}

	/**
	 * Returns false when the installer has no child of type InstallUninstaller and true when it
	 * has at least one. actionPerformed calls it each time the maintenance checkbox is toggled,
	 * whether on or off.
	 */
	public boolean checkPresenceOfUninstallPayload() {
		Installer ii = getInstaller();
		boolean flag = true;

		Enumeration payloads = ii. getChildrenOfType( InstallUninstaller.class );
		if(!payloads.hasMoreElements())
			flag = false;

		return flag;
	}


	/**
	 * Handles one control per event, chosen by source identity. Each branch writes the new state
	 * into the model and usually marks the project save-dirty. The add and rename branches open
	 * dialogs created as modal. refreshTagControls(getInstaller()) at the end rebuilds the tag
	 * list from the installer after every handled event, whichever control fired.
	 */
	public void actionPerformed( ActionEvent event ) {
		// don't take action mid-setup or refresh
		if (ignoreEvents) return;

	 	Component source = (Component)event.getSource();
		maintModeConfigs = getInstaller().getMaintModeConfigs();

		// Each WOW64 box sets its matching Installer flag to the box state and marks the project
		// both save-dirty and build-dirty. The other branches mark it save-dirty at most.
		if (source == wow64InstallCheckBox) {
			Installer project = getInstaller();
			if (wow64InstallCheckBox.isSelected()) {
				project.setEnableWOW64Install(true);
			} else {
				project.setEnableWOW64Install(false);
			}
			project.setSaveDirty(true);
			project.setBuildDirty(true);
		} else if (source == wow64UninstallCheckBox) {
			Installer project = getInstaller();
			if (wow64UninstallCheckBox.isSelected()) {
				project.setEnableWOW64Uninstall(true);
			} else {
				project.setEnableWOW64Uninstall(false);
			}
			project.setSaveDirty(true);
			project.setBuildDirty(true);
		} else if (source == wow64ServicesCheckBox) {
			Installer project = getInstaller();
			if (wow64ServicesCheckBox.isSelected()) {
				project.setEnableWOW64Services(true);
			} else {
				project.setEnableWOW64Services(false);
			}
			project.setSaveDirty(true);
			project.setBuildDirty(true);
		} else if (source == instanceDefinitionByCombo) {
			int selectionIndex = instanceDefinitionByCombo.getSelectedIndex();
			if (selectionIndex == 0) {
				// by location only
				getInstaller().getInstanceDefinition().setInstanceDefinitionBy(10);
				getInstaller().setSaveDirty(true);
				versionPartCombo.setEnabled(false);
			} else if (selectionIndex == 1) {
				// by location and version
				getInstaller().getInstanceDefinition().setInstanceDefinitionBy(11);
				getInstaller().setSaveDirty(true);
				versionPartCombo.setEnabled(true);
			}
		} else if (source == versionPartCombo) {
			// Maps indexes 0 to 3 directly to codes 20 to 23; for example, picking the third item,
			// index 2, stores 22. Other indexes change nothing and do not mark the project dirty.
			int selectionIndex = versionPartCombo.getSelectedIndex();
			if (selectionIndex == 0) {
				getInstaller().getInstanceDefinition().setVersionPartIdentifiesInstance(20);
				getInstaller().setSaveDirty(true);
			} else if (selectionIndex == 1) {
				getInstaller().getInstanceDefinition().setVersionPartIdentifiesInstance(21);
				getInstaller().setSaveDirty(true);
			} else if (selectionIndex == 2) {
				getInstaller().getInstanceDefinition().setVersionPartIdentifiesInstance(22);
				getInstaller().setSaveDirty(true);
			} else if (selectionIndex == 3) {
				getInstaller().getInstanceDefinition().setVersionPartIdentifiesInstance(23);
				getInstaller().setSaveDirty(true);
			}
		} else if (source == enableMaintModeCheckBox) {

			// The missing-uninstaller message is only informational: the toggle continues below
			// whatever its result.
			boolean isPayLoadPresent = checkPresenceOfUninstallPayload();

			if (!isPayLoadPresent) {

				JOptionPane.showMessageDialog(
																		this,
																		IAResourceBundle.getValue("Designer.Gui.Uninstall.TAdvanced.UninstallPayloadCheckWarning.Message"),
																		IAResourceBundle.getValue("Designer.Gui.Uninstall.TAdvanced.UninstallPayloadCheckWarning.Title"),
																		JOptionPane.INFORMATION_MESSAGE);

			}


			// set global maintenance reference parameter
			maintModeSupport = enableMaintModeCheckBox.isSelected();
			// Read before the model changes. The flag decides whether default panels are
			// populated, and it is set once below and never cleared here, so defaults are added on
			// the first enabling only.
			boolean firstTimeMaintModeAutoPopulateDone = maintModeConfigs.isFirstTimeMaintModeAutoPopulateDone();

			// propagate user selection to underlying project model
			maintModeConfigs.setMaintModeSupportEnabled(maintModeSupport);

			// the uninstall product option follows the maintenance mode state
			maintModeConfigs.setUninstProductEnabled(maintModeSupport);

			// The uninstall option is overwritten by the master switch on every toggle, so an
			// earlier separate choice is lost. The checkbox is then reloaded from the model to
			// show the new value.
			uninstallProductCheckBox.setSelected(maintModeConfigs.isUninstProductEnabled());

			// The sub-options are disabled while maintenance mode is off but keep their stored
			// selections.
			setMaintSubOptionsEnabled(maintModeSupport);

			// on first-time enabling, populate the default maintenance mode panels
			if (maintModeSupport && (firstTimeMaintModeAutoPopulateDone == false)) {

				// Runs only on the first enabling. It adds the default install and uninstall
				// panels, sets the flag so later toggles skip this, and then calls the installer's
				// merge-module method for the first enabling.
				DesignerUtil.setDefaultMaintModeEnabledDefaultInstallPanels(getInstaller());
				DesignerUtil.setDefaultMaintModeEnabledDefaultUnInstallPanels(getInstaller());
				maintModeConfigs.setFirstTimeMaintModeAutoPopulateDone(true);
				
				getInstaller().ensureAllMergeModulesHaveInstallCRMWhenMaintModeIsEnabledFirstTime();

			} else if (maintModeSupport) {
			}
			// Under flag 20 or 25, instance management follows the maintenance state, so switching
			// maintenance on also switches instance management on and switching it off turns it
			// off. Without those flags it is forced off.
			if (FeatureFlags.isFeatureEnabled(20) || FeatureFlags.isFeatureEnabled(25))
				getInstaller().getInstanceDefinition().setEnableInstanceManagement(maintModeConfigs.isMaintModeSupportEnabled());
			else
				getInstaller().getInstanceDefinition().setEnableInstanceManagement(false);
			// The instance widgets are reloaded because their enabled states depend on the
			// maintenance setting just changed. The designer frame is then told that the installer
			// changed.
			loadInstanceSettings(getInstaller());
			notifyInstallerChanged();
			getInstaller().setSaveDirty(true);
		} else if (source == addFeaturesCheckBox) {
			// Stores the box state and copies it into the static mirror. Default add-features
			// panels are populated, and listeners notified, only the first time the option is
			// turned on. Later toggles only store the state and mark the project dirty.
			maintModeConfigs.setAddFeaturesEnabled(addFeaturesCheckBox.isSelected());

			addFeatureSelected = addFeaturesCheckBox.isSelected();

			// populate the default panels the first time this is enabled
			if (maintModeConfigs.isAddFeaturesEnabled() && (maintModeConfigs.isFirstTimeAddFeaturesPopulationDone() == false)) {
				DesignerUtil.setDefaultMaintModeEnabledDefaultAddFeaturesPanels(getInstaller());
				maintModeConfigs.setFirstTimeAddFeaturesPopulationDone(true);
				notifyInstallerChanged();

			} else if (maintModeConfigs.isAddFeaturesEnabled()) {
			}
			getInstaller().setSaveDirty(true);
		} else if (source == removeFeaturesCheckBox) {
			// Follows the same pattern as add features: store the state, mirror it statically, and
			// populate default panels only on the first enabling.
			maintModeConfigs.setRemoveFeaturesEnabled(removeFeaturesCheckBox.isSelected());

			removeFeatureSelected = removeFeaturesCheckBox.isSelected();

			// populate the default panels the first time this is enabled
			if (maintModeConfigs.isRemoveFeaturesEnabled() && (maintModeConfigs.isFirstTimeRemoveFeaturesPopulationDone() == false)) {
				DesignerUtil.setDefaultMaintModeEnabledDefaultRemoveFeaturesPanels(getInstaller());
				maintModeConfigs.setFirstTimeRemoveFeaturesPopulationDone(true);
				notifyInstallerChanged();

			} else if (maintModeConfigs.isRemoveFeaturesEnabled()) {
			}
			getInstaller().setSaveDirty(true);
		} else if (source == uninstallProductCheckBox) {
			// note that this value is overridden whenever the maintModeSupport value is toggled.
			maintModeConfigs.setUninstProductEnabled(uninstallProductCheckBox.isSelected());
			getInstaller().setSaveDirty(true);
		} else if (source == repairInstallCheckBox) {
			// Follows the same pattern for repair: the first enabling adds default repair panels
			// and sets its own first-time flag.
			maintModeConfigs.setRepairInstallsEnabled(repairInstallCheckBox.isSelected());
			repairFeatureSelected = repairInstallCheckBox.isSelected();

			// populate the default panels the first time this is enabled
			if (maintModeConfigs.isRepairInstallsEnabled() && (maintModeConfigs.isFirstTimeRepairProductPopulationDone() == false)) {
				DesignerUtil.setDefaultMaintModeEnabledDefaultRepairInstallPanels(getInstaller());
				maintModeConfigs.setFirstTimeRepairProductPopulationDone(true);
				notifyInstallerChanged();
			} else if (maintModeConfigs.isRepairInstallsEnabled()) {
			}
			getInstaller().setSaveDirty(true);
		} else if (source == rollbackCheckBox) {
			// Also enables or disables rollback in the designer frame and the dependent restart
			// checkbox. The restart box keeps its selection while disabled.
			getInstaller().setRollbackEnabledProject(rollbackCheckBox.isSelected());
			
			// enable rollback attributes
			if( rollbackCheckBox.isSelected() ) {
				((DesignerFrame)super.designerFrame).enableRollback();
				restartOnRollbackCheckBox.setEnabled(true);
			} else {
				((DesignerFrame)super.designerFrame).disableRollback();
				restartOnRollbackCheckBox.setEnabled(false);
			}
			getInstaller().setSaveDirty(true);
		} else if (source == restartOnRollbackCheckBox) {
			// Stores the restart choice directly in the installer from the box state.
			if( restartOnRollbackCheckBox.isSelected() ) {
				getInstaller().setRestartForRollback( true );
			 } else {
				getInstaller().setRestartForRollback( false );
			 }

		} else if (source == enableInstanceManagementCheckBox) {
			// Changing instance management reloads all instance widgets, so the radios, combos and
			// overtop controls follow the new state.
			getInstaller().getInstanceDefinition().setEnableInstanceManagement(
				enableInstanceManagementCheckBox.isSelected());
			loadInstanceSettings(getInstaller());
			getInstaller().setSaveDirty(true);
		} else if (source == overtopCheckBox) {
			// The overtop check flag gates both behaviour radios, so the widgets are reloaded to
			// enable or disable them.
			getInstaller().getInstanceDefinition().setEnableOvertopCheck(overtopCheckBox.isSelected());
			loadInstanceSettings(getInstaller());
			getInstaller().setSaveDirty(true);
		} else if (source == overtopContinueRadio) {
			// Only the radio that became selected writes its code: 30 for continue, 31 for stay.
			// The group clears the other radio without a separate write.
			if (overtopContinueRadio.isSelected()) {
				// show warning and continue
				getInstaller().getInstanceDefinition().setOvertopBehaviour(30);
			}
			getInstaller().setSaveDirty(true);
		} else if (source == overtopStayRadio) {
			if (overtopStayRadio.isSelected()) {
				// show warning and stay
				getInstaller().getInstanceDefinition().setOvertopBehaviour(31);
			}
			getInstaller().setSaveDirty(true);
		} else if (source == singleInstancesRadio) {
			if (singleInstancesRadio.isSelected()) {
				// Single and multiple both disable the count field and leave the stored count
				// untouched, so switching back to restrict shows the old value again.
				getInstaller().getInstanceDefinition().setInstanceType(1);
				numInstancesField.setEnabled(false);
			}
			getInstaller().setSaveDirty(true);
		} else if (source == multipleInstancesRadio) {
			if (multipleInstancesRadio.isSelected()) {
				getInstaller().getInstanceDefinition().setInstanceType(2);
				numInstancesField.setEnabled(false);
			}
			getInstaller().setSaveDirty(true);
		} else if (source == restrictInstancesRadio) {
			if (restrictInstancesRadio.isSelected()) {
				// Restrict enables the count field. When the stored count is -1, it seeds 2 into
				// both the model and the field, the same default applyInstanceCount falls back to.
				numInstancesField.setEnabled(true);
				getInstaller().getInstanceDefinition().setInstanceType(3);
				if (getInstaller().getInstanceDefinition().getNumInstances() == -1) {
					getInstaller().getInstanceDefinition().setNumInstances(2);
					numInstancesField.setText("2");
				}
			}
			getInstaller().setSaveDirty(true);
		} else if (source == removeTagButton) {
			boolean removeTag = true;

			String question = IAResourceBundle.getValue("Designer.Customizer.BuildConfiguration.tags.remove.dialogTitle");
			String title = IAResourceBundle.getValue("Designer.Customizer.BuildConfiguration.tags.remove.dialogSubject");

			// Only YES continues. NO or closing the dialog leaves the tag and the project
			// unchanged.
			int response = JOptionPane.showConfirmDialog(DialogOwners.getOwnerFrame(this), question, title, JOptionPane.YES_NO_OPTION);

			if (response == JOptionPane.YES_OPTION) {
				Tag tag = (Tag) tagList.getSelectedTag();
				// The tag is removed from the install piece, every build configuration and all
				// install-related entities before it leaves the list. The first remaining tag is
				// then selected, and the designer frame's tag view is refreshed.
				getInstaller().removeTagFromInstallPiece(tag);
				getInstaller().removeTagFromAllBuildConfigurations(tag);
				getInstaller().removeTagFromAllInstallRelatedEntitites(tag);

				tagList.removeTag(tag);
				if(tagList.getTagCount() > 0) {
					tagList.selectIndex(0);
				}
				getInstaller().setSaveDirty(true);
				refreshRollbackState();
			}
		} else if (source == tagList) {
			// Selection changes apply the same button rules as refreshTagControls, which also runs
			// again at the end of this method.
			if (tagList.getTagCount() <= 0 && (tagList.getSelectedIndex() == -1)) {
				removeTagButton.setEnabled(false);
				renameTagButton.setEnabled(false);
			}
			if ((tagList.getTagCount() > 0) && (tagList.getSelectedIndex() != -1)) {
				removeTagButton.setEnabled(true);
				renameTagButton.setEnabled(true);
			}
		} else if (source == renameTagButton) {
			// Opens a fixed-size modal dialog. OK starts disabled, and the caret listener enables
			// it only while the trimmed text is non-empty.
			final ModalDialog rename =
				new ModalDialog(DialogOwners.getOwnerFrame(this), IAResourceBundle.getValue("Designer.BuildConfiguration.Tags.ManageTags.renameDialog.title"), true);
			rename.setSize(300, 125);
			rename.setResizable(false);
			OptionPanel panel = new OptionPanel();
			final TextField nameField = new TextField();
			final ActionButton okButton = new ActionButton(IAResourceBundle.getValue("Designer.Customizer.ok"));
			ActionButton cancelButton = new ActionButton(IAResourceBundle.getValue("Designer.Customizer.cancel"));

			nameField.addCaretListener(new CaretListener() {
				public void caretUpdate(CaretEvent e) {
					String nameText = nameField.getText();
					if (nameText == null || nameText.trim().equals("")) {
						 okButton.setEnabled(false);
					} else {
						okButton.setEnabled(true);
					}
				}
			});

			okButton.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					if (e.getSource() == okButton) {
						// Checks run in this order: longer than 30 characters after trimming, then
						// unique and valid renames the selected tag, then invalid characters, and
						// otherwise duplicate. For example, a 31-character name is reported as too
						// long even if it is also a duplicate. Each error clears the field and
						// keeps the dialog open.
						String value = nameField.getText().trim();

						boolean isDuplicate = getInstaller().isDuplicateTagName(value);
						boolean isValidTagName = Tag.isValidName(value);
						boolean isNameTooLong = false;
						if (value.length() > 30)
							isNameTooLong = true;

						Tag tag = (Tag) tagList.getSelectedTag();

						//display error for too long tag names
						if (isNameTooLong) {
							JOptionPane.showMessageDialog(null, IAResourceBundle.getValue("Designer.BuildConfiguration.Tags.ManageTags.addDialog.longName"));
							nameField.setText("");
						}

						//if tag name is unique and valid then rename the selected tag
						else if (!isDuplicate && isValidTagName) {
							// Only the success path closes the dialog. It also refreshes the
							// designer frame's tags so the new name appears there.
							tag.setTagName(value);
							rename.dispose();
							refreshRollbackState();
						}
						else if (!isValidTagName) {
							JOptionPane.showMessageDialog(null, IAResourceBundle.getValue("Designer.BuildConfiguration.Tags.ManageTags.addDialog.invalidChars"));
							nameField.setText("");
						}

						//if tagname is a duplicate then display error msg
						// and erase text from nameField
						else {
							JOptionPane.showMessageDialog(null, IAResourceBundle.getValue("Designer.BuildConfiguration.Tags.ManageTags.addDialog.duplicate"));
							nameField.setText("");
						}
					}
				}
			});

			cancelButton.addActionListener( new ActionListener() {
				public void actionPerformed( ActionEvent e ) {
				 	if ( e.getSource() == cancelButton ) {
						rename.dispose();
					}
				}
			});

			GridBagConstraints gbc = new GridBagConstraints(0,
																											0,
																											GridBagConstraints.REMAINDER,
																											1,
																											1.0,
																											1.0,
																											GridBagConstraints.NORTHWEST,
																											GridBagConstraints.BOTH,
																											new Insets(5, 5, 5, 5),
																											0,
																											0);

			panel.add(new TextLabel(IAResourceBundle.getValue("Designer.BuildConfiguration.Tags.ManageTags.renameDialog.label")), gbc);
			gbc.gridx = 0;
			gbc.gridy = 1;
			gbc.gridwidth = GridBagConstraints.REMAINDER;
			gbc.gridheight = 1;
			panel.add(nameField, gbc);
			JPanel buttonPanel = new JPanel();
			buttonPanel.add(okButton);
			buttonPanel.add(cancelButton);
			gbc.gridx = 2;
			gbc.gridy = 2;
			gbc.gridwidth = 1;
			gbc.gridheight = 1;
			gbc.anchor = GridBagConstraints.SOUTHEAST;
			gbc.fill = GridBagConstraints.NONE;
			panel.add(buttonPanel, gbc);
			cancelButton.setDefaultButton(true);
			okButton.setDefaultButton(true);
			// Disabled at first because the name field starts empty. The caret listener turns it
			// on once text is typed.
			okButton.setEnabled(false);
			// Closing the window disposes the dialog just as Cancel does, with nothing renamed or
			// added.
			rename.addWindowListener( new WindowAdapter() {
				public void windowClosing( WindowEvent e ) { rename.dispose(); }
			});
			rename.getContentPane().add(panel);
			rename.show();
		} else if (source == addTagButton) {
			// Reset for every new dialog, so the flag agrees with the associate checkbox, which
			// starts checked.
			associateNewTags = true;

			final ModalDialog add =
				new ModalDialog(DialogOwners.getOwnerFrame(this), IAResourceBundle.getValue("Designer.BuildConfiguration.Tags.ManageTags.addDialog.title"), true);
			add.setSize(400, 155);
			add.setResizable(false);
			OptionPanel panel = new OptionPanel();
			final TextField nameField = new TextField();
			final ActionButton okButton = new ActionButton(IAResourceBundle.getValue("Designer.Customizer.ok"));
			ActionButton cancelButton = new ActionButton(IAResourceBundle.getValue("Designer.Customizer.cancel"));
			final CheckBox associateCheckBox =
				new CheckBox(IAResourceBundle.getValue("Designer.Project.Advanced.manageTags.add.associate"));
			associateCheckBox.setSelected(true);

			associateCheckBox.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					if (associateCheckBox.isSelected()) {
						associateNewTags = true;
					} else {
						associateNewTags = false;
					}
				}
			});

			nameField.addCaretListener(new CaretListener() {
				public void caretUpdate(CaretEvent e) {
					String nameText = nameField.getText();
					if (nameText == null || nameText.trim().equals("")) {
						okButton.setEnabled(false);
					} else {
						okButton.setEnabled(true);
					}
				}
			});

			okButton.addActionListener( new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					if (e.getSource() == okButton
							&& (nameField.getText() != null || !nameField.getText().equals(""))) {

						// Uses the same checks and the same order as renaming. A name of exactly
						// 30 characters after trimming is still accepted.
						String value = nameField.getText().trim();

						boolean isDuplicate = getInstaller().isDuplicateTagName(value);
						boolean isValidTagName = Tag.isValidName(value);
						boolean isNameTooLong = false;
						if (value.length() > 30)
							isNameTooLong = true;

						//display error for too long tag names
						if (isNameTooLong) {
							JOptionPane.showMessageDialog(null,
								IAResourceBundle.getValue(
									"Designer.BuildConfiguration.Tags.ManageTags.addDialog.longName"));
							nameField.setText("");
						}

						//if tag name is unique and valid then add it to the project
						else if (!isDuplicate && isValidTagName) {
							// On success the new tag is added to the installer and to the list,
							// and then selected.
							Tag tag = Tag.generateNewTag(value);
							getInstaller().addTagToInstaller(tag);

							tagList.addTag(tag);

							// select the new tag iff list is not empty
							if (tagList.getTagCount() > 0) {
								tagList.selectItem(tag);
							}
							// With association on, every build configuration and all
							// install-related entities receive the tag. With it off, only the
							// minimal entities are associated, with false as the second argument.
							if (associateNewTags) {
								// associate all configs to this
								Enumeration buildConfigurations = getInstaller().getBuildConfigurations().elements();
								while (buildConfigurations.hasMoreElements()) {
									BuildConfiguration config = (BuildConfiguration) buildConfigurations.nextElement();
									config.associateTagToConfiguration(tag);
								}
								// associate the InstallObjects to this
								getInstaller().associateNewTagWithAllInstallRelatedEntities(tag);
							} else
								getInstaller().associateNewTagWithMinimalInstallRelatedEntities(tag, false);
							// The dialog closes only on success, and the designer frame's tag view
							// is then refreshed.
							add.dispose();
							refreshRollbackState();
						}

						else if (!isValidTagName) {
							JOptionPane.showMessageDialog(
								null,
								IAResourceBundle.getValue("Designer.BuildConfiguration.Tags.ManageTags.addDialog.invalidChars"));
							nameField.setText("");
						}

						//if tagname is a duplicate then display error msg
						// and erase text from nameField
						else {
							JOptionPane.showMessageDialog(
								null,
								IAResourceBundle.getValue("Designer.BuildConfiguration.Tags.ManageTags.addDialog.duplicate"));
							nameField.setText("");
						}
					}
				}
			});

			cancelButton.addActionListener( new ActionListener() {
				public void actionPerformed( ActionEvent e ) {
					if ( e.getSource() == cancelButton ) add.dispose();
				}
			});

			GridBagConstraints gbc = new GridBagConstraints(0,
																											0,
																											GridBagConstraints.REMAINDER,
																											1,
																											1.0,
																											1.0,
																											GridBagConstraints.NORTHWEST,
																											GridBagConstraints.BOTH,
																											new Insets(5, 5, 5, 5),
																											0,
																											0);

			panel.add(new TextLabel(IAResourceBundle.getValue("Designer.BuildConfiguration.Tags.ManageTags.addDialog.label")), gbc);
			gbc.gridx = 0;
			gbc.gridy = 1;
			gbc.gridwidth = GridBagConstraints.REMAINDER;
			gbc.gridheight = 1;
			panel.add(nameField, gbc);
			gbc.gridx = 0;
			gbc.gridy = 2;
			gbc.gridwidth = GridBagConstraints.REMAINDER;
			gbc.gridheight = 1;
			panel.add(associateCheckBox, gbc);
			JPanel buttonPanel = new JPanel();
			buttonPanel.add(okButton);
			buttonPanel.add(cancelButton);
			gbc.gridx = 2;
			gbc.gridy = 3;
			gbc.gridwidth = GridBagConstraints.REMAINDER;
			gbc.gridheight = 1;
			gbc.anchor = GridBagConstraints.SOUTHEAST;
			gbc.fill = GridBagConstraints.NONE;
			panel.add(buttonPanel, gbc);
			cancelButton.setDefaultButton(true);
			okButton.setDefaultButton(true);
			okButton.setEnabled(false);
			add.addWindowListener( new WindowAdapter() {
				public void windowClosing( WindowEvent e ) { add.dispose(); }
			});
			add.getContentPane().add(panel);
			add.show();
		}

		// Runs after every handled event, including the dialog branches, so the list reflects
		// additions, renames and removals in the installer. The current selection is kept where it
		// can be.
		refreshTagControls(getInstaller());
	}

	// Notify listeners of change in overall installer representation.
	private void notifyInstallerChanged() {
		Frame dialogParent = DialogOwners.getOwnerFrame(this);
		// Only a DesignerFrame owner is notified. With any other owner this does nothing.
		if (dialogParent instanceof DesignerFrame) {
			((DesignerFrame) dialogParent).installerChanged(getInstaller());
		}
	}
	
	/**
	 * Synchronized, and guarded by ignoreEvents while the load methods set many selections and
	 * enabled states. Without the guard, each resulting action event would write the same values
	 * back and mark the project dirty. Tags are reloaded last, from the same project.
	 */
	public synchronized void setup()
	{
		Installer project = getInstaller();
		ignoreEvents = true;

		loadMaintModeSettings( project );
		loadWow64Settings( project );
		loadRollbackSettings( project );
		loadInstanceSettings( project );

		refreshTagControls(project);
		ignoreEvents = false;
	}
	
	
	private void loadWow64Settings( Installer installer ) {
			// Copies the three WOW64 flags from the installer into their checkboxes.
			wow64InstallCheckBox.setSelected(getInstaller().isEnableWOW64Install());
			wow64UninstallCheckBox.setSelected(getInstaller().isEnableWOW64Uninstall());
			wow64ServicesCheckBox.setSelected(getInstaller().isEnableWOW64Services());
	}

	private void loadRollbackSettings( Installer installer ) {

		// When rollback is off, the designer frame's rollback is also disabled here. When it is
		// on, only the checkbox is selected.
		if ( getInstaller().isRollbackEnabledProject() ) {
			rollbackCheckBox.setSelected( true );
		} else {
			rollbackCheckBox.setSelected( false );
			((DesignerFrame)super.designerFrame).disableRollback();
		 }

		 // The restart box is enabled and loaded from the model only while rollback is selected.
		 // Otherwise it is disabled and its previous selection is left as is.
		 if(rollbackCheckBox.isSelected()) {
			 restartOnRollbackCheckBox.setEnabled(true);
			 restartOnRollbackCheckBox.setSelected(getInstaller().isRestartForRollback());
		 } else {
			 restartOnRollbackCheckBox.setEnabled(false);
		 }
	}

	private void loadMaintModeSettings( Installer installer ) {
		// Selects all five maintenance boxes from the model. It enables the four sub-options only
		// when maintenance mode is on, the same rule setMaintSubOptionsEnabled applies.
		MaintModeConfiguration mmc = installer.getMaintModeConfigs();

		 // load and retrieve maintenance mode enabled states for each of the sub panels.
		boolean maintModeEnabled = mmc.isMaintModeSupportEnabled();
		enableMaintModeCheckBox.setSelected( maintModeEnabled );
		addFeaturesCheckBox.setSelected( mmc.isAddFeaturesEnabled());
		removeFeaturesCheckBox.setSelected( mmc.isRemoveFeaturesEnabled());
		repairInstallCheckBox.setSelected( mmc.isRepairInstallsEnabled());
		uninstallProductCheckBox.setSelected( mmc.isUninstProductEnabled());

		addFeaturesCheckBox.setEnabled( maintModeEnabled );
		removeFeaturesCheckBox.setEnabled( maintModeEnabled );
		repairInstallCheckBox.setEnabled( maintModeEnabled );
		uninstallProductCheckBox.setEnabled( maintModeEnabled );
	}

	private void loadInstanceSettings( Installer installer ) {

		// Derives every instance-management widget from the model: the enable checkbox, the three
		// radios, the count field, both combos and the overtop controls. Apart from the enable
		// checkbox it sets itself first, it reads the model rather than other widgets.
		InstanceDefinition id = installer.getInstanceDefinition();
		// instance management checkbox state
		if (installer.getMaintModeConfigs().isMaintModeSupportEnabled() && id.isEnableInstanceManagement()) {
			enableInstanceManagementCheckBox.setEnabled(true);
			enableInstanceManagementCheckBox.setSelected(true);
		} else if (installer.getMaintModeConfigs().isMaintModeSupportEnabled() && !id.isEnableInstanceManagement()) {
			enableInstanceManagementCheckBox.setEnabled(true);
			enableInstanceManagementCheckBox.setSelected(false);
		} else if (!installer.getMaintModeConfigs().isMaintModeSupportEnabled() && id.isEnableInstanceManagement()) {
			enableInstanceManagementCheckBox.setEnabled(false);
			enableInstanceManagementCheckBox.setSelected(true);
		} else {
			enableInstanceManagementCheckBox.setEnabled(false);
			enableInstanceManagementCheckBox.setSelected(false);
		}
		// enable the instance radio buttons only when instance management is on
		if (id.isEnableInstanceManagement() && enableInstanceManagementCheckBox.isSelected()) {
			singleInstancesRadio.setEnabled(true);
			multipleInstancesRadio.setEnabled(true);
			restrictInstancesRadio.setEnabled(true);
			numInstancesField.setEnabled(false);
		} else {
			singleInstancesRadio.setEnabled(false);
			multipleInstancesRadio.setEnabled(false);
			restrictInstancesRadio.setEnabled(false);
			numInstancesField.setEnabled(false);
		}
		// select the radio button for the instance type: 1 single, 2 multiple, 3 restricted
		if (id.getInstanceType() == 1) {
			singleInstancesRadio.setSelected(installer.getMaintModeConfigs().isMaintModeSupportEnabled());
			multipleInstancesRadio.setSelected(false);
			restrictInstancesRadio.setSelected(false);
			numInstancesField.setEnabled(restrictInstancesRadio.isSelected());
			int num = id.getNumInstances();
			if (num == -1) {
				numInstancesField.setText("0");
			} else {
				numInstancesField.setText("" + num);
			}
		} else if (id.getInstanceType() == 2) {
			singleInstancesRadio.setSelected(false);
			multipleInstancesRadio.setSelected(installer.getMaintModeConfigs().isMaintModeSupportEnabled());
			restrictInstancesRadio.setSelected(false);
			numInstancesField.setEnabled(restrictInstancesRadio.isSelected());
			int num = id.getNumInstances();
			if (num == -1) {
				numInstancesField.setText("0");
			} else {
				numInstancesField.setText("" + num);
			}
		} else if (id.getInstanceType() == 3) {
			singleInstancesRadio.setSelected(false);
			multipleInstancesRadio.setSelected(false);
			// Type 3 selects restrict only when maintenance mode and the instance management box
			// are both on, and it enables the count field under the same condition. Any other type
			// value leaves the radios as they were.
			restrictInstancesRadio.setSelected(
				installer.getMaintModeConfigs().isMaintModeSupportEnabled()
					&& enableInstanceManagementCheckBox.isSelected());
			numInstancesField.setEnabled(
				restrictInstancesRadio.isSelected()
					&& installer.getMaintModeConfigs().isMaintModeSupportEnabled()
					&& enableInstanceManagementCheckBox.isSelected());
			if (id.getNumInstances() == -1) {
				numInstancesField.setText("0");
			} else {
				numInstancesField.setText("" + id.getNumInstances());
			}
		}
		// 10 = by location only, 11 = by location and version
		int instancesBy = getInstaller().getInstanceDefinition().getInstanceDefinitionBy();
		// Codes other than 10 and 11 leave the combo's current selection unchanged.
		if (instancesBy == 10) {
			instanceDefinitionByCombo.setSelectedIndex(0);
		} else if (instancesBy == 11) {
			instanceDefinitionByCombo.setSelectedIndex(1);
		}

		// 20 to 23 = major, minor, revision, sub revision
		int versionIdentify = getInstaller().getInstanceDefinition().getVersionPartIdentifiesInstance();
		// Codes other than 20 to 23 leave the version combo's current selection unchanged.
		if (versionIdentify == 20) {
			versionPartCombo.setSelectedIndex(0);
		} else if (versionIdentify == 21) {
			versionPartCombo.setSelectedIndex(1);
		} else if (versionIdentify == 22) {
			versionPartCombo.setSelectedIndex(2);
		} else if (versionIdentify == 23) {
			versionPartCombo.setSelectedIndex(3);
		}
		// Enables/Disables the combo boxes
		if ((getInstaller().getInstanceDefinition().isEnableInstanceManagement()) && (getInstaller().getMaintModeConfigs().isMaintModeSupportEnabled()))
        {
			instanceDefinitionByCombo.setEnabled(true);
			versionPartCombo.setEnabled(true);
		}
        else
        {
            instanceDefinitionByCombo.setEnabled(false);
			versionPartCombo.setEnabled(false);
        }

		// override and disable the version identify combo unless
		// location and version is selected
		if (instanceDefinitionByCombo.getSelectedIndex() == 1) {
			versionPartCombo.setEnabled(true);
		} else {
			versionPartCombo.setEnabled(false);
		}

		// The overtop box follows instance management and shows the stored check flag. Its two
		// radios are enabled only when both management and the check are on, and each is selected
		// only when the stored behaviour code is its own, 30 or 31.
		overtopCheckBox.setEnabled(getInstaller().getInstanceDefinition().isEnableInstanceManagement());
		overtopCheckBox.setSelected(getInstaller().getInstanceDefinition().isEnableOvertopCheck());
		overtopContinueRadio.setEnabled(
			(getInstaller().getInstanceDefinition().isEnableInstanceManagement())
				&& (getInstaller().getInstanceDefinition().isEnableOvertopCheck()));
		overtopStayRadio.setEnabled(
			(getInstaller().getInstanceDefinition().isEnableInstanceManagement())
				&& (getInstaller().getInstanceDefinition().isEnableOvertopCheck()));
		overtopContinueRadio.setSelected(getInstaller().getInstanceDefinition().getOvertopBehaviour() == 30);
		overtopStayRadio.setSelected(getInstaller().getInstanceDefinition().getOvertopBehaviour() == 31);
	}

	/**
	 * Asks the owning frame, when it is a DesignerFrame, to refresh its tags for this installer,
	 * passing false. With any other owner nothing happens.
	 */
	private void refreshRollbackState() {

		Frame ownerFrame = DialogOwners.getOwnerFrame(this);
		if (ownerFrame instanceof DesignerFrame)
			((DesignerFrame) ownerFrame).refreshTags(getInstaller(), false);
	}

	public RollbackContainer getRollbackContainer() {
		// Delegates to the designer frame. The cast requires designerFrame to be a DesignerFrame,
		// otherwise a ClassCastException is thrown.
		return ((DesignerFrame) super.designerFrame).getRollbackContainer();
	}
}
