package com.zerog.ia.designer.customizers;

import com.mirebex.ia.credstore.CredentialStore;
import com.mirebex.ia.credstore.CredentialStoreException;
import com.mirebex.ia.credstore.CredentialStoreKeyException;
import com.mirebex.ia.credstore.IACredentialStoreIdentity;
import com.mirebex.ia.credstore.InstallAnywhereCredentialStore;
import com.mirebex.ia.vapp.baselinevm.BaselineVM;
import com.mirebex.ia.vapp.datastructures.TargetHypervisorType;
import com.mirebex.ia.vapp.datastructures.VirtualAppliance;
import com.mirebex.ia.vapp.datastructures.enums.AWSEndPoint;
import com.mirebex.ia.vapp.datastructures.enums.CredentialType;
import com.mirebex.ia.vapp.datastructures.interfaces.CredentialInformation;
import com.mirebex.ia.vapp.datastructures.interfaces.VirtualMachineEntity;
import com.mirebex.ia.vapp.managers.BaselineVMManager;
import com.zerog.ia.designer.build.ApplianceBuildConfiguration;
import com.zerog.ia.installer.Installer;
import com.zerog.ia.installer.util.ZGPathManager;
import com.zerog.registry.UUID;
import com.zerog.util.IAResourceBundle;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Image;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.event.CaretEvent;
import javax.swing.event.CaretListener;
import javax.swing.filechooser.FileFilter;

import unnamed.CustomButton;
import unnamed.CustomCheckBox;
import unnamed.CustomDialog;
import unnamed.CustomLabel;
import unnamed.CustomRadioButton;
import unnamed.CustomTextField;
import unnamed.CustomizerPanel;
import unnamed.GridBagDefaults;
import unnamed.GridPanel;
import unnamed.ResourceUtil;
import unnamed.SelectionComboBox;
import unnamed.TextEvent;
import unnamed.TextEventListener;
import unnamed.UIColors;
import unnamed.UIFonts;

/**
 * This class is the Customizer class for the Appliance Configuration tab.
 */

public class ApplianceConfigurationCustomizer extends CustomizerPanel implements ActionListener, TextEventListener {
	//The private data members
	private SelectionComboBox applianceConfigCombo;
	private CustomButton addConfigButton;
	private CustomButton removeConfigButton;
	private CustomButton renameConfigButton;
	private CustomButton copyConfigButton;
	private CustomLabel selectConfigLabel;
	private CustomCheckBox addToProjectCheckBox;
	private VirtualAppliance currentAppliance;
	private CustomizerPanel topPanel;
	private JPanel mainTabPanel;
	private Installer installer;
	private CustomLabel versionLabel;
	private CustomLabel uuidLabel;
	private CustomTextField uuidField;
	private CustomButton generateUuidButton;
	private CustomLabel eulaLabel;
	private CustomTextField eulaPathField;
	private CustomButton chooseEulaButton;
	private CustomLabel urlLabel;
	private CustomTextField urlField;
	private CustomLabel hypervisorLabel;
	private SelectionComboBox hypervisorCombo;
	private CustomLabel selectVmLabel;
	private SelectionComboBox vmListCombo;
	private CustomButton addVmButton;
	private CustomButton copyVmButton;
	private CustomButton deleteVmButton;
	private CustomButton editVmButton;
	private CustomTextField versionField;
	private CustomLabel descriptionLabel;
	private CustomTextField descriptionField;
	private TBuildAppliance applianceBuildTab;
	//Credential vars
	private CustomLabel credentialsLabel;
	private JComboBox credentialsCombo;
	private JButton addCredentialButton;
	private JButton manageCredentialButton;
	public List<CredentialInformation> vmwareCredentials;
	public List<CredentialInformation> amazonCredentials;
	
	//App Type Radio Buttons
	private CustomLabel appTypeLabel;
	private CustomLabel rootDeviceLabel;
	private ButtonGroup appTypeGroup;
	private ButtonGroup storageTypeGroup;
	private CustomRadioButton pureVappRadio;
	private CustomRadioButton vmVappRadio;
	private CustomRadioButton instanceStoreRadio;
	private CustomRadioButton ebsRadio;
	private CustomLabel outputOptionLabel;
	private CustomLabel ebsSettingsLabel;
	private CustomLabel launchRegionLabel;
	private SelectionComboBox launchRegionCombo;
	//Output Options
	private ButtonGroup outputGroup;
	private CustomRadioButton ovfDiskRadio;
	private CustomRadioButton ovaRadio;
	private CustomRadioButton bothRadio;
	
	//The various panels for various kind of target platforms
	private CustomizerPanel hypervisorPanel;
	private CustomizerPanel ebsPanel;
	//Deploy panel for Amazon
	private CustomizerPanel deployPanel;
	private JPanel ebsSettingsPanel;
	private CustomizerPanel credentialsPanel;
	private VMConfigurationCustomizer vmConfigCustomizer;
	//Reqd for Deploy Task checkbox
	private CustomLabel deployLabel;
	private CustomCheckBox deployCheckBox;
	

	//Needed for the Credential dialog
	public CustomDialog credentialDialog;
	public static final short addMode = 2;
	public static final short manageMode = 1;
	public static final String credImageIconLoc = "com/zerog/ia/installer/images/";
	public static final String credImageIconName = "installIconSmall.gif";
	private Image iconImage;
	
	private CustomLabel ebsVolumeLabel;
	private CustomLabel ebsDeviceLabel;
	private CustomLabel ebsSnapshotLabel;
	private CustomTextField ebsVolumeField;
	private CustomTextField ebsDeviceField;
	private CustomTextField ebsSnapshotField;
	private JPanel regionPanel;
	private CustomLabel deployCredentialsLabel;
	private JComboBox deployCredentialsCombo;
	private CustomCheckBox sameCredentialsCheckBox;

	/**
	 * True only while reflectSelectionChangesOnGUI is copying the model into the controls.
	 */
	private boolean refreshing = false;

	/**
	 * Components are created before the tab is stored; a null tab leaves applianceBuildTab unset,
	 * and setup and refresh then fail when they dereference it.
	 */
	public ApplianceConfigurationCustomizer(TBuildAppliance applianceBuildTab) {
		this.initComponents();
		if(applianceBuildTab != null) {
			this.applianceBuildTab = applianceBuildTab;
			this.vmConfigCustomizer = this.applianceBuildTab.getVmConfigCustomizer();
		}
	}
	/**
	 * This method returns the currently selected Appliance Configuration
	 * @returns ApplianceBuildConfiguration The Currently selected appliance configuration object
	 */
	public ApplianceBuildConfiguration getCurrentlySelectedApplianceConfiguration() {
		ApplianceBuildConfiguration selectedConfiguration = null;
		if(this.applianceConfigCombo != null) {
			selectedConfiguration = (ApplianceBuildConfiguration) this.applianceConfigCombo.getSelectedItem();
		}
		return selectedConfiguration;
	}
	//The init components method
	private void initComponents() {
		
		//initialize the select config combo box
		this.applianceConfigCombo = new SelectionComboBox();
		this.applianceConfigCombo.addActionListener(this);
		
		//Initialize the add, remove, rename, copy buttons
		this.addConfigButton = new CustomButton("");
		this.addConfigButton.setIcon(new ImageIcon(ResourceUtil.loadIcon("com/zerog/ia/designer/images/Add_Config.png", this)));
		this.addConfigButton.setContentAreaFilled(false);
		this.addConfigButton.setBorder(null);
		this.addConfigButton.setToolTipText(IAResourceBundle.getValue("Designer.Customizer.BuildApplianceConfigurations.BuildView.btn.AddButton"));
		this.addConfigButton.setFocusable(true);

		this.removeConfigButton = new CustomButton("");
		this.removeConfigButton.setIcon(new ImageIcon(ResourceUtil.loadIcon("com/zerog/ia/designer/images/Delete_Config.png", this)));
		this.removeConfigButton.setContentAreaFilled(false);
		this.removeConfigButton.setBorder(null);
		this.removeConfigButton.setToolTipText(IAResourceBundle.getValue("Designer.Customizer.BuildApplianceConfigurations.BuildView.btn.RemoveButton"));
		this.removeConfigButton.setFocusable(true);

		this.renameConfigButton = new CustomButton("");
		this.renameConfigButton.setIcon(new ImageIcon(ResourceUtil.loadIcon("com/zerog/ia/designer/images/Rename_Config.png", this)));
		this.renameConfigButton.setContentAreaFilled(false);
		this.renameConfigButton.setBorder(null);
		this.renameConfigButton.setToolTipText(IAResourceBundle.getValue("Designer.Customizer.BuildApplianceConfigurations.BuildView.btn.RenameButton"));
		this.renameConfigButton.setFocusable(true);

		this.copyConfigButton = new CustomButton("");
		this.copyConfigButton.setIcon(new ImageIcon(ResourceUtil.loadIcon("com/zerog/ia/designer/images/Copy_Config.png", this)));
		this.copyConfigButton.setContentAreaFilled(false);
		this.copyConfigButton.setBorder(null);
		this.copyConfigButton.setToolTipText(IAResourceBundle.getValue("Designer.Customizer.BuildApplianceConfigurations.BuildView.btn.CopyButton"));
		this.copyConfigButton.setFocusable(true);
		
		MouseAdapter mouseListener = new MouseAdapter() {
			public void mouseEntered(MouseEvent e) {
				if(e.getSource() instanceof JButton) {
					JButton tempButton = (JButton)e.getSource();		
					tempButton.setContentAreaFilled(true);
					tempButton.setBackground(tempButton.getBackground().darker());
				}
			}
			public void mouseExited(MouseEvent e) {
				if (e.getSource() instanceof JButton) {
					JButton tempButton = (JButton) e.getSource();
					tempButton.setContentAreaFilled(false);
					tempButton.setBackground(tempButton.getBackground().brighter());
				}
			}
		};
		this.addConfigButton.addMouseListener(mouseListener);
		this.removeConfigButton.addMouseListener(mouseListener);
		this.renameConfigButton.addMouseListener(mouseListener);
		this.copyConfigButton.addMouseListener(mouseListener);
		//End: Button Initializations
		
		//Initializations for the fields
		this.versionField = new CustomTextField(4);
		this.uuidLabel = new CustomLabel(IAResourceBundle.getValue("Designer.Customizer.TBuildAppliance.applianceUUID"), SwingConstants.LEFT);
		this.generateUuidButton = new CustomButton(IAResourceBundle.getValue("Designer.Customizer.TBuildAppliance.generateUUID"));
		this.uuidField = new CustomTextField(20);
		this.chooseEulaButton = new CustomButton(IAResourceBundle.getValue("Designer.Customizer.TBuildAppliance.EULA.chooseFile"));
		//Initializations for the labels
		this.descriptionLabel = new CustomLabel(IAResourceBundle.getValue("Designer.Customizer.TBuildAppliance.description"));
		this.descriptionField = new CustomTextField();
		//initialize the  the labels and the text fields
		this.eulaLabel = new CustomLabel(IAResourceBundle.getValue("Designer.Customizer.TBuildAppliance.EULA"));
		this.eulaPathField = new CustomTextField();
		this.urlLabel = new CustomLabel(IAResourceBundle.getValue("Designer.Customizer.TBuildAppliance.applianceURL"));
		this.urlField = new CustomTextField();
		this.urlField.setToolTipText(IAResourceBundle.getValue("Designer.Customizer.TBuildAppliance.applianceURLToolTip"));
		this.hypervisorLabel = new CustomLabel(IAResourceBundle.getValue("Designer.Customizer.TBuildAppliance.targetHypervisor"));
		this.hypervisorCombo = new SelectionComboBox();
		this.selectVmLabel = new CustomLabel(IAResourceBundle.getValue("Designer.Customizer.TBuildAppliance.selectVM"));
		this.vmListCombo = new SelectionComboBox();
		this.addVmButton = new CustomButton(IAResourceBundle.getValue("Designer.Customizer.TBuildAppliance.addVM"));
		this.editVmButton = new CustomButton(IAResourceBundle.getValue("Designer.Customizer.TBuildAppliance.editVM"));
		this.copyVmButton = new CustomButton(IAResourceBundle.getValue("Designer.Customizer.TBuildAppliance.copyVM"));
		this.deleteVmButton = new CustomButton(IAResourceBundle.getValue("Designer.Customizer.TBuildAppliance.deleteVM"));
		//Initializations for the advanced tab label, fields etc.
		//Initialize the controls for EBS details
		this.ebsVolumeLabel = new CustomLabel(IAResourceBundle.getValue("Designer.VirtualApp.wizard.ApplianceAdvancedSettings.ebsVolumeSize"));
		this.ebsDeviceLabel = new CustomLabel(IAResourceBundle.getValue("Designer.VirtualApp.wizard.ApplianceAdvancedSettings.ebsDeviceName"));
		this.ebsSnapshotLabel = new CustomLabel(IAResourceBundle.getValue("Designer.VirtualApp.wizard.ApplianceAdvancedSettings.ebsImageNameFromSnapshot"));
		this.ebsVolumeField = new CustomTextField(4);
		this.ebsVolumeField.setEditable(true);
		this.ebsDeviceField = new CustomTextField(10);
		this.ebsDeviceField.setToolTipText(IAResourceBundle.getValue("Designer.VirtualApp.wizard.ApplianceAdvancedSettings.ebsDeviceDetails"));
		this.ebsSnapshotField = new CustomTextField(20);
		//Credential
		this.credentialsLabel = new CustomLabel(IAResourceBundle.getValue("Designer.Customizer.TBuildAppliance.tab.credentials"));
		this.credentialsCombo = new JComboBox();
		this.credentialsCombo.addActionListener(this);
		
		this.appTypeLabel = new CustomLabel(IAResourceBundle.getValue("Designer.VirtualApp.wizard.ApplianceAdvancedSettings.appTypeLabel"));
		this.appTypeLabel.setFont(UIFonts.labelFont);
		this.rootDeviceLabel = new CustomLabel(IAResourceBundle.getValue("Designer.VirtualApp.wizard.ApplianceAdvancedSettings.rootDeviceTypeLabel"));
		this.rootDeviceLabel.setFont(UIFonts.labelFont);
		this.pureVappRadio = new CustomRadioButton(IAResourceBundle.getValue("Designer.VirtualApp.wizard.ApplianceAdvancedSettings.pureVappType"));
		this.vmVappRadio = new CustomRadioButton(IAResourceBundle.getValue("Designer.VirtualApp.wizard.ApplianceAdvancedSettings.virtualMachineVapp"));
		this.pureVappRadio.setToolTipText(IAResourceBundle.getValue("Designer.VirtualApp.wizard.ApplianceAdvancedSettings.pureVappTypeDetails"));
		this.vmVappRadio.setToolTipText(IAResourceBundle.getValue("Designer.VirtualApp.wizard.ApplianceAdvancedSettings.virtualMachineVappDetails"));
		this.appTypeGroup = new ButtonGroup();
		this.appTypeGroup.add(this.pureVappRadio);
		this.appTypeGroup.add(this.vmVappRadio);
		this.pureVappRadio.setSelected(true);
		this.instanceStoreRadio = new CustomRadioButton(IAResourceBundle.getValue("Designer.VirtualApp.wizard.ApplianceAdvancedSettings.instanceStoreType"));
		this.ebsRadio = new CustomRadioButton(IAResourceBundle.getValue("Designer.VirtualApp.wizard.ApplianceAdvancedSettings.ebsType"));
		this.instanceStoreRadio.setToolTipText(IAResourceBundle.getValue("Designer.VirtualApp.wizard.ApplianceAdvancedSettings.instStoreTypeDetails"));
		this.ebsRadio.setToolTipText(IAResourceBundle.getValue("Designer.VirtualApp.wizard.ApplianceAdvancedSettings.ebsTypeDetails"));
		this.storageTypeGroup = new ButtonGroup();
		this.storageTypeGroup.add(this.instanceStoreRadio);
		this.storageTypeGroup.add(this.ebsRadio);
		this.outputOptionLabel = new CustomLabel(IAResourceBundle.getValue("Designer.VirtualApp.wizard.ApplianceAdvancedSettings.appOutputOptionLabel"));
		this.outputOptionLabel.setFont(UIFonts.labelFont);
		this.outputGroup = new ButtonGroup();
		
		this.ovfDiskRadio = new CustomRadioButton(IAResourceBundle.getValue("Designer.VirtualApp.wizard.ApplianceAdvancedSettings.ovfAndDisk"));
		this.ovaRadio = new CustomRadioButton(IAResourceBundle.getValue("Designer.VirtualApp.wizard.ApplianceAdvancedSettings.ovaOption"));		

		//Enable the two radioButtons
		this.ovaRadio.setEnabled(true);
		this.bothRadio = new CustomRadioButton(IAResourceBundle.getValue("Designer.VirtualApp.wizard.ApplianceAdvancedSettings.BothOption"));
		this.bothRadio.setEnabled(true);
		this.ovfDiskRadio.setSelected(true);
		this.ebsSettingsLabel = new CustomLabel(IAResourceBundle.getValue("Designer.VirtualApp.wizard.ApplianceAdvancedSettings.ebsBackedSettingsLabel"));
		this.ebsSettingsLabel.setFont(UIFonts.labelFont);
		this.launchRegionLabel = new CustomLabel(IAResourceBundle.getValue("Designer.VirtualApp.wizard.ApplianceAdvancedSettings.instanceLaunchRegionLabel"));
		this.launchRegionLabel.setFont(UIFonts.labelFont);
		//The end points offered for launching instances
		AWSEndPoint endPoints[] = {AWSEndPoint.US_EAST_1,AWSEndPoint.US_WEST_1,AWSEndPoint.US_WEST_2,AWSEndPoint.SA_EAST_1,
				AWSEndPoint.EU_WEST_1,AWSEndPoint.AP_NORTHEAST_1, AWSEndPoint.AP_SOUTHEAST_1};
		this.launchRegionCombo = new SelectionComboBox(endPoints);
		this.launchRegionCombo.setSelectedIndex(0);
		
		//Create the various panels for various platforms
		this.hypervisorPanel = new CustomizerPanel();
		this.ebsPanel = new CustomizerPanel();
		//Panel for the Deploy Task
		this.deployPanel = new CustomizerPanel();
		this.credentialsPanel = new CustomizerPanel();

		//Add the listeners
		this.addConfigButton.addActionListener(this);
		this.removeConfigButton.addActionListener(this);
		this.renameConfigButton.addActionListener(this);
		this.copyConfigButton.addActionListener(this);
		this.addVmButton.addActionListener(this);
		this.editVmButton.addActionListener(this);
		this.copyVmButton.addActionListener(this);
		this.hypervisorCombo.addActionListener(this);
		this.launchRegionCombo.addActionListener(this);
		this.deleteVmButton.addActionListener(this);
		this.generateUuidButton.addActionListener(this);
		this.versionField.addTextListener(this);
		this.uuidField.addTextListener(this);
		this.descriptionField.addTextListener(this);
		this.urlField.addTextListener(this);
		this.chooseEulaButton.addActionListener(this);
		//Add the listeners for EBS related controls
		this.ebsVolumeField.addTextListener(this);
		this.ebsDeviceField.addTextListener(this);
		this.ebsSnapshotField.addTextListener(this);
		this.pureVappRadio.addActionListener(this);
		this.vmVappRadio.addActionListener(this);
		this.instanceStoreRadio.addActionListener(this);
		this.ebsRadio.addActionListener(this);
		this.ovfDiskRadio.addActionListener(this);
		this.ovaRadio.addActionListener(this);
		this.bothRadio.addActionListener(this);

		//initialize the texts for the labels
		this.selectConfigLabel = new CustomLabel(IAResourceBundle.getValue("Designer.Customizer.BuildConfigurations.BuildApplianceView.lbl.selectApplianceBuildConfiguration"));
		this.versionLabel = new CustomLabel(IAResourceBundle.getValue("Designer.Customizer.TBuildAppliance.applianceVersion"));
		this.topPanel = new CustomizerPanel();
		this.mainTabPanel = new JPanel();
		this.addCredentialButton = new JButton(IAResourceBundle.getValue(("Designer.Customizer.TBuildAppliance.applianceAddCredential")));
		this.manageCredentialButton = new JButton(IAResourceBundle.getValue("Designer.Customizer.TBuildAppliance.applianceManageCredential"));
		
		this.addCredentialButton.addActionListener(this);
		this.manageCredentialButton.addActionListener(this);
		//Setup the add to project build check box
		this.addToProjectCheckBox = new CustomCheckBox(IAResourceBundle.getValue("Designer.Customizer.BuildConfigurations.BuildApplianceView.cb.addToProjectBuild"));
		this.addToProjectCheckBox.addActionListener(this);
		//Setup the deploy appliance checkbox
		deployLabel = new CustomLabel(IAResourceBundle.getValue("Designer.Customizer.BuildConfigurations.BuildApplianceView.deployAppliance.lbl"));
		deployLabel.setFont(UIFonts.labelFont);
		deployCheckBox = new CustomCheckBox(IAResourceBundle.getValue("Designer.Customizer.BuildConfigurations.BuildApplianceView.deployAppliance.chk"));
		deployCheckBox.addActionListener(this);
		this.deployCredentialsLabel = new CustomLabel(IAResourceBundle.getValue("Designer.VirtualApp.wizard.ApplianceAdvancedSettings.deployCredentialsLabel"));
		this.deployCredentialsLabel.setFont(UIFonts.labelFont);
		this.sameCredentialsCheckBox = new CustomCheckBox(IAResourceBundle.getValue("Designer.VirtualApp.wizard.ApplianceAdvancedSettings.sameAsBuildCheckBox"));
		this.sameCredentialsCheckBox.addActionListener(this);
		this.deployCredentialsCombo = new JComboBox();
		this.deployCredentialsCombo.addActionListener(this);
	}
	
	
	/**
	 * This method is called to perform the initial setup of the customizer class
	 * @params installer The installer to which this appliance configuration is to be associated
	 * @params selectedBuild The build configuration that is to be set as current/default, if null
	 * 				the current configuration of the appliance tab is selected.
	 */
	public void setup(Installer installer, ApplianceBuildConfiguration selectedBuild) {
		this.installer = installer;
		//Populate the installation configuration combo box
		this.applianceConfigCombo.setItems(installer.getApplianceBuildConfigurations());
		//Simulate a combo selection to reflect the selection changes on the UI
		if(null != selectedBuild) {
			this.applianceConfigCombo.setSelectedItem(selectedBuild);
			this.reflectSelectionChangesOnGUI(selectedBuild);
		}
		else {
			if(this.applianceConfigCombo.getItemCount() > 0) {
				// With no explicit selection, the tab's current configuration is reselected; when
				// nothing is selected after that, the refresh and updateEbsControls fail on the
				// null.
				this.applianceConfigCombo.setSelectedItem(this.applianceBuildTab.currentApplianceConfiguration);
				this.reflectSelectionChangesOnGUI((ApplianceBuildConfiguration)this.applianceConfigCombo.getSelectedItem());
			}
		}
		//Update the way the EBS specifics are visible to the user
		this.updateEbsControls();
	}
	/**
	 * This method is called to initialize the appliance configuration panel
	 */
	public void createUI() {
		this.setFont(UIFonts.panelFont);
		this.mainTabPanel.setBackground(this.getBackground());
		this.topPanel.setBackground(this.getBackground());
		//Create the main stats panel
		this.layoutApplianceMainTab();
		//Create the hypervisor panel
		this.layoutHypervisorPanel();
		//create the ebs panel
		this.layoutEbsPanel();
		//Create the Deploy region selection panel
		this.layoutDeployRegionPanel();
		//create the credentials panel
		this.layoutCredentialsPanel();
		this.selectConfigLabel.setFont(UIFonts.labelFont);
		//now layout the components on this panel
		
		GridBagConstraints gc = new GridBagConstraints(0, 0, 1, 1, 0, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
				new Insets(5, 10, 0, 15), 0, 0);
		this.topPanel.add(this.selectConfigLabel, gc);
		gc.gridx = 1; gc.gridy = 0; gc.gridheight = 1; gc.gridwidth = GridBagConstraints.RELATIVE;
		gc.weightx = 1.0; gc.fill = GridBagConstraints.HORIZONTAL; gc.insets = new Insets(2, 0, 0, 20);
		this.topPanel.add(this.applianceConfigCombo, gc); 
		gc.gridx = 2; gc.gridy = 0; gc.gridheight = 1; gc.gridwidth = GridBagConstraints.REMAINDER;
		gc.weightx = 0.0; gc.fill = GridBagConstraints.NONE; gc.insets = new Insets(0, 5, 0, 5);
		this.topPanel.add(this.addToProjectCheckBox, gc);

		//Panel for the buttons
		CustomizerPanel buttonPanel = new CustomizerPanel();
		buttonPanel.setOpaque(false);
		GridBagConstraints gc1 = new GridBagConstraints(
			0, //x
			0, //y
			1, //numberOfColumns
			1, //numberOfRows
			1.0, //weightX
			0.0, //weightY
			GridBagConstraints.NORTHWEST, //anchoring
			GridBagConstraints.HORIZONTAL, //fill style
			new Insets(0, 10, 0, 10), //insets
			0, //paddingX
			0); //paddingY
		buttonPanel.add(this.addConfigButton, gc1);
		gc1.gridx = 1; gc1.gridy = 0; gc1.gridwidth = 1; gc1.gridheight = 1;
		gc.insets = new Insets(0, 10, 0, 10);
		buttonPanel.add(this.copyConfigButton, gc1);
		gc1.gridx = 2; gc1.gridy = 0; gc1.gridwidth = 1; gc1.gridheight = 1;
		gc.insets = new Insets(0, 10, 0, 10);
		buttonPanel.add(this.renameConfigButton, gc1);
		gc1.gridx = 3; gc1.gridy = 0; gc1.gridwidth = 1; gc1.gridheight = 1;
		gc.insets = new Insets(0, 10, 0, 10);
		buttonPanel.add(this.removeConfigButton, gc1);
		
		this.add(this.topPanel, new GridBagConstraints(0, 0, 1, 1, 1.0, 0.0, GridBagConstraints.NORTHWEST,
				GridBagConstraints.HORIZONTAL, new Insets(10, 0, 5, 10), 0, 0)); 
		
		//Add the button panel here to the customizer panel
		this.add(buttonPanel, new GridBagConstraints(1, 0, GridBagConstraints.RELATIVE, 0, 0.0, 0.0, GridBagConstraints.NORTHWEST,
				GridBagConstraints.HORIZONTAL, new Insets(10, 0, 5, 0), 0, 0)); 
		
		this.add(new JLabel(), new GridBagConstraints(2, 0, 0, 0, 0.1, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
				new Insets(0, 0, 0, 0), 0, 0));
		
		this.add(this.mainTabPanel, new GridBagConstraints(0, 1, GridBagConstraints.REMAINDER, 1, 1.0, 0.0,
				GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(5, 0, 5, 0), 0, 0));
		//Add the Deploy panel above the Hypervisor/EBS/Credentials panel (based on the selected Hypervisor)
		this.add(this.deployPanel, new GridBagConstraints(0, 2, GridBagConstraints.REMAINDER, 1, 1.0, 0.0, GridBagConstraints.WEST,
				GridBagConstraints.HORIZONTAL, new Insets(5, 0, 5, 0), 0, 0));
		this.add(this.hypervisorPanel, new GridBagConstraints(0, 3, 1, 1, 1.0, 0.0, GridBagConstraints.NORTHWEST,
				GridBagConstraints.NONE, new Insets(5, 0, 5, 0), 0, 0));
		this.add(this.ebsPanel, new GridBagConstraints(0, 3, 1, 1, 1.0, 0.0, GridBagConstraints.NORTHWEST,
				GridBagConstraints.NONE, new Insets(5, 0, 5, 0), 0, 0));		
		this.add(this.credentialsPanel, new GridBagConstraints(1, 3, GridBagConstraints.REMAINDER, 1, 1.0, 0.0, GridBagConstraints.NORTHEAST,
				GridBagConstraints.HORIZONTAL, new Insets(5, 0, 5, 0), 0, 0));
		this.setBackground(this.getBackground());
		this.deployLabel.setBackground(this.getBackground());
		this.deployCheckBox.setBackground(this.getBackground());
		
		//Loading Dialog Image Icon
		iconImage = ResourceUtil.loadImage(credImageIconLoc + File.separator + credImageIconName);
	}
	
	
	//This method is used to layout the credentials panel.
	private void layoutCredentialsPanel() {
		this.credentialsPanel.setBackground(this.getBackground());
		this.credentialsPanel.setFont(UIFonts.panelFont);
		this.credentialsPanel.setLayout(new GridBagLayout());
		//Set the original background for the panel
		this.credentialsPanel.setBackground(this.getBackground());
		this.credentialsPanel.setFont(UIFonts.panelFont);
		//Layout the deployment credential controls
		this.credentialsPanel.add(this.deployCredentialsLabel, new GridBagConstraints(0, 0, 2, 1, 1.0, 1.0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
				new Insets(0, 0, 0, 0), 0, 0));
		this.credentialsPanel.add(this.sameCredentialsCheckBox, new GridBagConstraints(0, 1, 2, 1, 1.0, 1.0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
				new Insets(5, 0, 0, 0), 0, 0));
		this.credentialsPanel.add(this.deployCredentialsCombo, new GridBagConstraints(0, 2, 2, 1, 1.0, 1.0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
				new Insets(5, 0, 0, 0), 0, 0));
	}

	//This method is used to layout the deployment region panel
	private void layoutDeployRegionPanel() {
		this.deployPanel.setBackground(this.getBackground());
		this.deployPanel.setFont(UIFonts.panelFont);
		JPanel deployCheckBoxPanel = new JPanel();
		deployCheckBoxPanel.setLayout(new GridBagLayout());
		deployCheckBoxPanel.setBackground(this.getBackground());
		deployCheckBoxPanel.setFont(UIFonts.panelFont);
		deployCheckBoxPanel.add(this.deployLabel, new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
				new Insets(5, 5, 0, 5), 1, 0));
		deployCheckBoxPanel.add(this.deployCheckBox, new GridBagConstraints(0, 1, 1, 1, 1.0, 1.0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
				new Insets(5, 5, 0, 5), 1, 0));
		this.regionPanel = new JPanel();
		this.regionPanel.setLayout(new GridBagLayout());
		this.regionPanel.setBackground(this.getBackground());
		//Layout the controls on this panel
		this.regionPanel.add(this.launchRegionLabel, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE,
				new Insets(5, 5, 0, 5), 0, 0));
		this.regionPanel.add(new JLabel(IAResourceBundle.getValue("Designer.VirtualApp.wizard.ApplianceAdvancedSettings.instanceLaunchRegionLabel2")), new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE,
				new Insets(5, 10, 0, 5), 0, 0));
		this.regionPanel.add(this.launchRegionCombo, new GridBagConstraints(1, 1, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE,
				new Insets(5, 10, 0, 5), 0, 0));
		
		//Add the deploy checkbox panel and the region panel
		this.deployPanel.add(deployCheckBoxPanel, 0, 0, 1, 1, GridBagDefaults.defaultConstraints.HORIZONTAL, new Insets(0, 5, 0, 5), GridBagDefaults.defaultConstraints.WEST, 1.0, 0.0);
		this.deployPanel.add(this.regionPanel, 1, 0, 1, 1, GridBagDefaults.defaultConstraints.NONE, new Insets(0, 5, 0, 190), GridBagDefaults.defaultConstraints.WEST, 1.0, 0.0);
		
	}

	/*
	 * This method is the actual mechanism to layout the main appliance tab.
	 * mainTabPanel (JPanel)
	 * 	\-mainPanel (Panel with GridBagLayout) [1 columns x 1 rows]
	 *     \-gridPanel (anchor = WEST) [5 columns x n rows]
	 */
	public void layoutApplianceMainTab(){
		this.mainTabPanel.setLayout(new GridBagLayout());
		this.mainTabPanel.setFont(UIFonts.panelFont);
		//initialize the gridPanel and the mainPanel
		CustomizerPanel mainPanel = new CustomizerPanel();
		mainPanel.setBackground(this.getBackground());
		GridPanel gridPanel = new GridPanel();
		gridPanel.setBackground(this.getBackground());
		int row = 0;
		gridPanel.add(	this.versionLabel, 0, row, 1, 1, 
						GridBagDefaults.defaultConstraints.NONE,
						new Insets(5, 5, 0, 0), 
						GridBagDefaults.defaultConstraints.WEST, 
						0.0, 0.0);
		gridPanel.add(	this.versionField, 1, row, 1, 1, 
						GridBagDefaults.defaultConstraints.HORIZONTAL, 
						new Insets(5, 5, 0, 0), 
						GridBagDefaults.defaultConstraints.WEST, 
						1.0, 0.0);
		gridPanel.add(	this.uuidLabel, 2, row, 1, 1, 
						GridBagDefaults.defaultConstraints.NONE, 
						new Insets(5, 5, 0, 0), 
						GridBagDefaults.defaultConstraints.EAST, 
						1.0, 0.0);
		gridPanel.add(	this.uuidField, 3, row, 1, 1, 
						GridBagDefaults.defaultConstraints.HORIZONTAL, 
						new Insets(5, 5, 0, 0), 
						GridBagDefaults.defaultConstraints.WEST, 
						1.0, 0.0);
		gridPanel.add(	this.generateUuidButton, 4, row, 1, 1, 
						GridBagDefaults.defaultConstraints.HORIZONTAL, 
						new Insets(5, 5, 0, 0), 
						GridBagDefaults.defaultConstraints.WEST, 
						0.0, 0.0);
		row++;
		gridPanel.add(	this.eulaLabel, 0, row, 1, 1,
						GridBagDefaults.defaultConstraints.HORIZONTAL,
						new Insets(5, 5, 0, 0),
						GridBagDefaults.defaultConstraints.WEST,
						0.0, 0.0);
		gridPanel.add(	this.eulaPathField, 1, row, 3, 1,
						GridBagDefaults.defaultConstraints.HORIZONTAL,
						new Insets(5, 5, 0, 0),
						GridBagDefaults.defaultConstraints.WEST,
						1.0, 0.0);
		gridPanel.add(	this.chooseEulaButton, 4, row, 1, 1,
						GridBagDefaults.defaultConstraints.HORIZONTAL,
						new Insets(5, 5, 0, 0),
						GridBagDefaults.defaultConstraints.WEST,
						0.0, 0.0);
		row++;
		gridPanel.add(	this.descriptionLabel, 0, row, 1, 1,
						GridBagDefaults.defaultConstraints.NONE,
						new Insets(10, 5, 5, 0),
						GridBagDefaults.defaultConstraints.WEST,
						0.0, 0.0);
		gridPanel.add(	this.descriptionField, 1, row,
						GridBagDefaults.defaultConstraints.REMAINDER, 1, 
						GridBagDefaults.defaultConstraints.HORIZONTAL,
						new Insets(10, 5, 5, 0),
						GridBagDefaults.defaultConstraints.WEST,
						1.0, 0.0);
		row++;
		gridPanel.add(	this.urlLabel, 0, row, 1, 1,
						GridBagDefaults.defaultConstraints.NONE,
						new Insets(5, 5, 0, 0),
						GridBagDefaults.defaultConstraints.WEST,
						0.0, 0.0);
		gridPanel.add(	this.urlField, 1, row, 4, 1,
						GridBagDefaults.defaultConstraints.HORIZONTAL,
						new Insets(5, 5, 0, 0),
						GridBagDefaults.defaultConstraints.WEST,
						1.0, 0.0);
		row++;
		gridPanel.add(	this.hypervisorLabel, 0, row, 1, 1,
						GridBagDefaults.defaultConstraints.NONE,
						new Insets(10, 5, 0, 0),
						GridBagDefaults.defaultConstraints.WEST,
						0.0, 0.0);
		gridPanel.add(	this.hypervisorCombo, 1, row, 1, 1,
						GridBagDefaults.defaultConstraints.HORIZONTAL,
						new Insets(10, 5, 0, 0),
						GridBagDefaults.defaultConstraints.WEST,
						0.5, 0.0);
		//Credentials layout
		gridPanel.add(	this.credentialsLabel, 2, row, 1, 1,
						GridBagDefaults.defaultConstraints.NONE,
						new Insets(10, 10, 0, 0),
						GridBagDefaults.defaultConstraints.EAST,
						0.0, 0.0);
		gridPanel.add(	this.credentialsCombo, 3, 
						row, GridBagDefaults.defaultConstraints.REMAINDER, 1, 
						GridBagDefaults.defaultConstraints.HORIZONTAL,
						new Insets(10, 10, 0, 0),
						GridBagDefaults.defaultConstraints.WEST,
						0.5, 0.0);
		CustomizerPanel addManageContainer = new CustomizerPanel();
		addManageContainer.setBackground(this.getBackground());
		addManageContainer.add( this.addCredentialButton, 0, 0, 1, 1,
				GridBagDefaults.defaultConstraints.BOTH, new Insets(10, 5, 0, 10),
				GridBagDefaults.defaultConstraints.WEST, 0.0, 0.0);
		addManageContainer.add( this.manageCredentialButton, 1, 0, GridBagDefaults.defaultConstraints.RELATIVE, 1,
				GridBagDefaults.defaultConstraints.BOTH, new Insets(10, 5, 0, 10),
				GridBagDefaults.defaultConstraints.WEST, 0.0, 0.0);
		
		//Place Holder
		CustomLabel ph = new CustomLabel();
		addManageContainer.add(	ph, 1,0, GridBagDefaults.defaultConstraints.REMAINDER, 1,
								GridBagDefaults.defaultConstraints.BOTH, new Insets(10, 5, 0, 10),
								GridBagDefaults.defaultConstraints.WEST, 0.0, 0.0);
		
		
		row++;
		gridPanel.add(	addManageContainer, 3, row, GridBagDefaults.defaultConstraints.REMAINDER, 1,
						GridBagDefaults.defaultConstraints.HORIZONTAL,
						new Insets(0, 0, 0, 10),
						GridBagDefaults.defaultConstraints.NORTHWEST,
						0.0, 0.0);
		//End - Credentials layout
		
		//Add the gridPanel to the mainPanel
		mainPanel.add(	gridPanel, 0, 0, 0, 1, 
						GridBagDefaults.defaultConstraints.HORIZONTAL,
						new Insets(5, 5, 0, 0),
						GridBagDefaults.defaultConstraints.WEST,
						1.0, 0.0 );
		
		GridBagConstraints gridCons = new GridBagConstraints(0, 0, GridBagDefaults.defaultConstraints.REMAINDER,
				GridBagDefaults.defaultConstraints.REMAINDER, 1.0, 1.0, GridBagDefaults.defaultConstraints.WEST, GridBagDefaults.defaultConstraints.BOTH,
				new Insets(0,0,0,0), 0, 0);
		
		this.mainTabPanel.add(mainPanel, gridCons);
	}
	/**
	 * This method is called to reflect the changes in selection by the user, this is called
	 * stand alone and also when user performs any action that result in switching to another appliance
	 * configuration
	 */
	public void reflectSelectionChangesOnGUI(ApplianceBuildConfiguration selectedConfiguration) {
		//Setting the refreshing flag to true
		this.refreshing = true;
		//Update the current configuration of the appliance tab
		this.applianceBuildTab.currentApplianceConfiguration = selectedConfiguration;
		//now reflect it on the gui
		this.addToProjectCheckBox.setSelected(((ApplianceBuildConfiguration)selectedConfiguration).isAddToProjectBuild());
		//set the same in the Appliance Tab
		this.applianceBuildTab.setCurrentApplianceConfiguration(((ApplianceBuildConfiguration)selectedConfiguration));
		//Now reflect only few changes that are stored on the installer level and not
		//on  build configuration level
		if(this.applianceConfigCombo.getItemCount() > 1) {
			this.removeConfigButton.setEnabled(true);
		}
		else {
			this.removeConfigButton.setEnabled(false);
		}
		// While the project has unsaved changes, the output location field keeps whatever it
		// currently shows instead of the stored location.
		if(installer != null) {
			if(!installer.getSaveDirty()){
				this.applianceBuildTab.outputLocationField.setText(((ApplianceBuildConfiguration)selectedConfiguration).getBuildOutputLocation());
			}
		}
		//Change the data of the GUI
		if(selectedConfiguration != null) {
			
			ApplianceBuildConfiguration applianceBuildConfig = (ApplianceBuildConfiguration)selectedConfiguration;
			this.versionField.setText(applianceBuildConfig.getApplianceSettings().getApplianceVersion());
			this.uuidField.setText(applianceBuildConfig.getApplianceSettings().getApplianceUUID());
			this.eulaPathField.setText(ZGPathManager.getInstance().createPathBasedOnAccessPath(applianceBuildConfig.getApplianceSettings().getApplianceEula().getLicenseFilePath()));
			this.descriptionField.setText(applianceBuildConfig.getApplianceSettings().getDescription());
			this.urlField.setText(applianceBuildConfig.getApplianceSettings().getApplianceUrl());
			VirtualAppliance applianceSettings = applianceBuildConfig.getApplianceSettings();
			if(applianceSettings.isSingleVMAppliance()) {
				this.vmVappRadio.setSelected(true);
			} else {
				this.pureVappRadio.setSelected(true);
			}
			//Set output options from proj file
			if (applianceSettings.getApplianceOutputOption() == 0) {
				this.ovfDiskRadio.setSelected(true);
				this.ovaRadio.setSelected(false);
				this.bothRadio.setSelected(false);
			}
			else if (applianceSettings.getApplianceOutputOption() == 1) {
				this.ovfDiskRadio.setSelected(false);
				this.ovaRadio.setSelected(true);
				this.bothRadio.setSelected(false);				
			} else {
				this.ovfDiskRadio.setSelected(false);
				this.bothRadio.setSelected(true);
				this.ovaRadio.setSelected(false);				
			}
			this.deployCheckBox.setSelected(applianceSettings.isDeployAppliance());
			this.sameCredentialsCheckBox.setSelected(applianceSettings.getUseSameBuildCredentialsForDeployment());
			if(applianceSettings.getUseSameBuildCredentialsForDeployment()) {
				this.deployCredentialsCombo.setEnabled(false);
			} else {
				this.deployCredentialsCombo.setEnabled(true);
			}
		}
		//remove all items from the combo box after setting the values
		this.hypervisorCombo.removeAllItems();
		//Add the items (1: Amazon, 0: VMware) and select the respective selected item
		this.hypervisorCombo.addItem(TargetHypervisorType.getDisplayStringForTargetHypervisorType(1));
		this.hypervisorCombo.addItem(TargetHypervisorType.getDisplayStringForTargetHypervisorType(0));
		//now select the respective index of the target hypervisor, show the panels for the same
		if(selectedConfiguration != null && ((ApplianceBuildConfiguration)selectedConfiguration).getSupportedHypervisorType().getHypervisorType() == 1) {
			this.hypervisorCombo.setSelectedIndex(0);
			//the Hypervisor specific panel for VMWare goes invisible
			this.hypervisorPanel.setVisible(false);
			this.regionPanel.setVisible(true);
		}
		else if( selectedConfiguration != null && ((ApplianceBuildConfiguration)selectedConfiguration).getSupportedHypervisorType().getHypervisorType() == 0) {
			this.hypervisorCombo.setSelectedIndex(1);
			//the Hypervisor specific panel for VMWare becomes visible
			this.hypervisorPanel.setVisible(true);
			this.regionPanel.setVisible(false);
		}
		//set the controls for EBS panel
		if (selectedConfiguration != null) {
			this.updateEbsControls();
		}

	    //Change the enabled status for the open button on the base panel
	    if(selectedConfiguration != null && selectedConfiguration.getBuildOutputLocation() != null && !selectedConfiguration.getBuildOutputLocation().trim().equals("")
	    		&& installer != null && !installer.getSaveDirty()) {
	    	this.applianceBuildTab.openButton.setEnabled(true);
	    } else {
	    	this.applianceBuildTab.openButton.setEnabled(false);
		    this.applianceBuildTab.outputLocationField.setText("");
	    }
	    // Credentials are loaded before deployment credentials because populateDeployCredentials
	    // reads the vmwareCredentials and amazonCredentials lists filled here.
	    populateCredentials(selectedConfiguration);
	    populateDeployCredentials(selectedConfiguration);
	    //Revert the refreshing flag
	    this.refreshing= false;
	    //repaint the panel for now(these changes at times do not show)
		this.repaint();
	}
	
	//This method is used to populate the credentials combo box
	private void populateCredentials(ApplianceBuildConfiguration configuration) {
		//remove all the items from the combo box
		credentialsCombo.removeAllItems();
		// New lists are created on every call, so credentials removed from the store since the
		// last refresh disappear from both combos.
		vmwareCredentials = new ArrayList<CredentialInformation>();
		amazonCredentials = new ArrayList<CredentialInformation>();
		//Sort all stored credentials into the VMware and Amazon lists
		IACredentialStoreIdentity identity = new IACredentialStoreIdentity();
		CredentialStore store = InstallAnywhereCredentialStore.getInstance(installer, identity);
		List credentialKeys;
		try {
			credentialKeys = store.getAllKeyNamesStoredInCredential(identity);
			Iterator iter = credentialKeys.iterator();
			
			String key;
			CredentialInformation credInfo;
			while(iter.hasNext()) {
				key = (String)iter.next();
				credInfo = store.getCredentialsForSpecifiedKey(identity, key);
				if(credInfo.getCredentialType()==CredentialType.VMWare){
					vmwareCredentials.add(credInfo);
				}else if(credInfo.getCredentialType()==CredentialType.Amazon){
					amazonCredentials.add(credInfo);
				}
			}
			//Now insert only those credentials into the credentialsCombo that are required (1: Amazon, 0: VMware)
			if(this.applianceBuildTab.currentApplianceConfiguration.getSupportedHypervisorType().getHypervisorType() == 1) {
				for(CredentialInformation credential : amazonCredentials) {
					credentialsCombo.addItem(credential);
				}
			} else if(this.applianceBuildTab.currentApplianceConfiguration.getSupportedHypervisorType().getHypervisorType() == 0) {
				for(CredentialInformation credential : vmwareCredentials) {
					credentialsCombo.addItem(credential);
				}
			}
			CredentialInformation modelCredential = configuration.getCredentialInformation();
			//Select the credential, if any
			if(!(credentialsCombo.getItemCount() == 0)) {
				int indexOfSelectedCredential = 0;
				//appliance model has a model credential
				boolean isCredentialPresentInStore;
				// The stored selection is restored only when its nickname still exists in the
				// store; otherwise the combo keeps its default selection.
				isCredentialPresentInStore = modelCredential != null && store.isCredentialPresentInStore(modelCredential.getNickname(), identity);
				if (isCredentialPresentInStore) {
					// No break: when several items share the nickname, the last match wins, and
					// with no match index 0 is selected.
					for(int i=0; i<credentialsCombo.getItemCount(); i++) {
						if(((CredentialInformation)((CredentialInformation)credentialsCombo.getItemAt(i))).getNickname().equals(modelCredential.getNickname())) {
							indexOfSelectedCredential = i;
						}
					}
					credentialsCombo.setSelectedItem(credentialsCombo.getItemAt(indexOfSelectedCredential));
				}	
			}
			// A configuration with no credential, or with an incomplete one, is given the combo's
			// selection, or the first item, so a configuration always holds a credential when one
			// is available.
			if(configuration.getCredentialInformation()==null && this.credentialsCombo.getItemCount() >0){
				//the model does not have a credential information associated with it
				if(null != this.credentialsCombo.getSelectedItem()) {
					//set the same credential information
					configuration.setCredentialInformation((CredentialInformation)this.credentialsCombo.getSelectedItem());
				} else {
					configuration.setCredentialInformation((CredentialInformation)this.credentialsCombo.getItemAt(0));
				}
			}
			if(configuration.getCredentialInformation() != null && !configuration.getCredentialInformation().isCredentialInformationComplete() && this.credentialsCombo.getItemCount() >0) {
				//the model has an incomplete credential information associated with it
				if(null != this.credentialsCombo.getSelectedItem()) {
					configuration.setCredentialInformation((CredentialInformation)this.credentialsCombo.getSelectedItem());
				} else {
					configuration.setCredentialInformation((CredentialInformation)this.credentialsCombo.getItemAt(0));
				}
			}
		} catch (CredentialStoreException e) {
			e.printStackTrace();
		} catch (CredentialStoreKeyException e) {
			e.printStackTrace();
		}
		// Also reached after a store exception; a localized placeholder string is then the only
		// item, so handlers must test instanceof CredentialInformation before casting.
		if(credentialsCombo.getItemCount() <= 0) {
			credentialsCombo.addItem(IAResourceBundle.getValue("Designer.VirtualApp.wizard.CredentialsNotAvailable"));
			credentialsCombo.setSelectedIndex(0);
			this.manageCredentialButton.setEnabled(false);
		} else {
			//enable the manageCredentialsButton
			this.manageCredentialButton.setEnabled(true);
			// With "same as build" checked, the deployment credential follows the build credential
			// selected above.
			if(this.sameCredentialsCheckBox.isSelected()) {
				this.deployCredentialsCombo.setEnabled(false);
				if(this.credentialsCombo.getSelectedItem() != null && this.credentialsCombo.getSelectedItem() instanceof CredentialInformation) {
					CredentialInformation selectedCredential = (CredentialInformation)this.credentialsCombo.getSelectedItem();
					//selection change to be reflected in the appliance wizard
					this.applianceBuildTab.currentApplianceConfiguration.setDeploymentCredentialInformation(selectedCredential);
				}
			} else {
				this.deployCredentialsCombo.setEnabled(true);
			}
		}
	}
	
		//This method is used to populate the deployment credentials combo box
		private void populateDeployCredentials(ApplianceBuildConfiguration configuration) {
			//remove all the items from the combo box
			deployCredentialsCombo.removeAllItems();
			//Now insert only those credentials into the deployCredentialsCombo that are required (1: Amazon, 0: VMware)
			if(this.applianceBuildTab.currentApplianceConfiguration.getSupportedHypervisorType().getHypervisorType() == 1) {
				if(amazonCredentials != null && !amazonCredentials.isEmpty()) {
					for(CredentialInformation credential : amazonCredentials) {
						this.deployCredentialsCombo.addItem(credential);
					}
				}
			} else if(this.applianceBuildTab.currentApplianceConfiguration.getSupportedHypervisorType().getHypervisorType() == 0) {
				if(vmwareCredentials != null && !vmwareCredentials.isEmpty()) {
					for(CredentialInformation credential : vmwareCredentials) {
						this.deployCredentialsCombo.addItem(credential);
					}
				}
			}
			CredentialInformation selectedCredential = configuration.getDeploymentCredentialInformation();
			//Select the credential, if any
			if(!(selectedCredential == null) && !(deployCredentialsCombo.getItemCount() == 0)) {
				int indexOfSelectedCredential = 0;
				//appliance model has a model credential
				for(int i=0; i<deployCredentialsCombo.getItemCount(); i++) {
					if(((CredentialInformation)((CredentialInformation)deployCredentialsCombo.getItemAt(i))).getNickname().equals(selectedCredential.getNickname())) {
						indexOfSelectedCredential = i;
					}
				}
				deployCredentialsCombo.setSelectedItem(deployCredentialsCombo.getItemAt(indexOfSelectedCredential));
			}
			if(configuration.getDeploymentCredentialInformation()==null && this.deployCredentialsCombo.getItemCount() >0){
				//the model does not have a deployment credential information associated with it
				if(null != this.deployCredentialsCombo.getSelectedItem()) {
					//set the same credential information
					configuration.setDeploymentCredentialInformation((CredentialInformation)this.deployCredentialsCombo.getSelectedItem());
				} else {
					configuration.setDeploymentCredentialInformation((CredentialInformation)this.deployCredentialsCombo.getItemAt(0));
				}
			}
			if(configuration.getDeploymentCredentialInformation() != null && !configuration.getDeploymentCredentialInformation().isCredentialInformationComplete() && this.deployCredentialsCombo.getItemCount() >0) {
				//the model has an incomplete deployment credential information associated with it
				if(null != this.deployCredentialsCombo.getSelectedItem()) {
					configuration.setDeploymentCredentialInformation((CredentialInformation)this.deployCredentialsCombo.getSelectedItem());
				} else {
					configuration.setDeploymentCredentialInformation((CredentialInformation)this.deployCredentialsCombo.getItemAt(0));
				}
			}
			// The placeholder is a String, so getSelectedDeploymentCredential returns null for it.
			if(deployCredentialsCombo.getItemCount() <= 0) {
				deployCredentialsCombo.addItem(IAResourceBundle.getValue("Designer.VirtualApp.wizard.CredentialsNotAvailable"));
				deployCredentialsCombo.setSelectedIndex(0);
			}
		}
	
	
	//Make controls visible/invisible as per the current target platform
	private void updateEbsControls() {
		// Reads the combo selection, not the tab's current configuration; with an empty combo this
		// dereference fails.
		ApplianceBuildConfiguration applianceBuildConfig = (ApplianceBuildConfiguration)this.applianceConfigCombo.getSelectedItem();
		//1: Amazon target
		if (applianceBuildConfig.getSupportedHypervisorType().getHypervisorType() == 1) {
			this.ebsPanel.setVisible(true);
			this.ebsSettingsPanel.setVisible(true);
			this.ebsVolumeField.setVisible(true);
			this.ebsDeviceField.setVisible(true);
			this.ebsSnapshotField.setVisible(true);
			this.deployCheckBox.setSelected(applianceBuildConfig.getApplianceSettings().isDeployAppliance());
			this.sameCredentialsCheckBox.setSelected(applianceBuildConfig.getApplianceSettings().getUseSameBuildCredentialsForDeployment());
			//Enable the deploy settings only while the Deploy checkbox is selected
			if (deployCheckBox.isSelected()) {
				this.instanceStoreRadio.setEnabled(true);
				this.ebsRadio.setEnabled(true);
				this.launchRegionCombo.setEnabled(true);
				this.sameCredentialsCheckBox.setEnabled(true);
				this.deployCredentialsCombo.setEnabled(!this.sameCredentialsCheckBox.isSelected());
				if (applianceBuildConfig.getApplianceSettings().isDeployApplianceAsEBS())
				{
					this.ebsRadio.setSelected(true);
					this.instanceStoreRadio.setSelected(false);
					this.ebsVolumeField.setEnabled(true);
					this.ebsDeviceField.setEnabled(true);
					this.ebsSnapshotField.setEnabled(true);
				} else {
					this.ebsRadio.setSelected(false);
					this.instanceStoreRadio.setSelected(true);
					this.ebsVolumeField.setEnabled(false);
					this.ebsDeviceField.setEnabled(false);
					this.ebsSnapshotField.setEnabled(false);						
				}
			} else {
				this.instanceStoreRadio.setEnabled(false);
				this.ebsRadio.setEnabled(false);
				this.ebsVolumeField.setEnabled(false);
				this.ebsDeviceField.setEnabled(false);
				this.ebsSnapshotField.setEnabled(false);
				this.launchRegionCombo.setEnabled(false);
				this.sameCredentialsCheckBox.setEnabled(false);
				this.deployCredentialsCombo.setEnabled(false);				
			}

			// The volume size int is shown as its decimal string, for example 8 becomes "8"; the
			// field's text listener parses it back.
			this.ebsVolumeField.setText(String.valueOf(applianceBuildConfig.getApplianceSettings().getEbsVolumeSize()));
			this.ebsDeviceField.setText(applianceBuildConfig.getApplianceSettings().getEbsDeviceToBeAttached());
			this.ebsSnapshotField.setText(applianceBuildConfig.getApplianceSettings().getEbsImageNameFromSnapshot());
			this.launchRegionCombo.setSelectedItem(applianceBuildConfig.getApplianceSettings().getAmazonInstanceLaunchRegion());
		} else {
			// Only the EBS panel is hidden for non-Amazon targets; the region panel's visibility
			// is set by the callers.
			this.ebsPanel.setVisible(false);
			//Make controls invisible for non Amazon targets
			this.ebsSettingsPanel.setVisible(false);
			this.ebsVolumeField.setVisible(false);
			this.ebsDeviceField.setVisible(false);
			this.ebsSnapshotField.setVisible(false);
		}
	}
	
	/**
	 * This method handles the action performed by the user
	 */
	public void actionPerformed(ActionEvent e) {
		//If we are refreshing the GUI with current selections, then there is no need to process any
		//action performed
		if(this.refreshing) {
			// Every setSelected, setItems and removeAllItems call made while refreshing fires
			// action events back into this listener; returning here keeps those programmatic
			// changes from being written back into the model.
			return;
		}
		ApplianceBuildConfiguration currentApplianceConfiguration = (ApplianceBuildConfiguration)this.applianceConfigCombo.getSelectedItem();
		Object sourceObject = e.getSource();
		/* Processing for the VxApp type combo box */
		if (sourceObject == this.hypervisorCombo) {
			//update the applianceBuild configuration for the change in the hypervisor type
			int hypervisorType = 
				TargetHypervisorType.getTargetHypervisorTypeConstantForString((String)this.hypervisorCombo.getSelectedItem());
			//now update the change in the appliance configuration object
			ApplianceBuildConfiguration applianceConfiguration = (ApplianceBuildConfiguration)this.applianceConfigCombo.getSelectedItem();
			// The hypervisor type must be stored before the baseline lookup below, because
			// getInstalledBaseLineVMs is queried with the configuration's new type.
			applianceConfiguration.setSupportedHypervisorType(new TargetHypervisorType(hypervisorType));
			//Find the base line path for each of the VMs and set there baseline VMs path accordingly
			Iterator virtualMachineEntityIterator = 
				applianceConfiguration.getApplianceSettings().getAllChildVirtualMachinesInAppliance().iterator();
			VirtualMachineEntity vm = null;
			while(virtualMachineEntityIterator.hasNext()) {
				vm = (VirtualMachineEntity)virtualMachineEntityIterator.next();
				if(vm != null) {
					//Get the path of the base line vm for the selected type
					List baseLineVMList =
						BaselineVMManager.getInstance().getInstalledBaseLineVMs(
							applianceConfiguration.getSupportedHypervisorType(),
							vm.getOSInformation().getJeosType());
					//Set the path of the base line vm
					if(baseLineVMList != null && baseLineVMList.size() > 0) {
						vm.setBaselineVMPath(ZGPathManager.getInstance().createPathBasedOnAccessPath(((BaselineVM)baseLineVMList.get(0)).getPathOfBaselineInfoXML()));
					}
				}
			}

			//now change the GUI accordingly (1: Amazon, 0: VMware)
			if(applianceConfiguration.getSupportedHypervisorType().getHypervisorType() == 1) {
				// Selecting the index inside the combo's own handler would re-enter
				// actionPerformed; the refreshing flag is not set at this point, so the matching
				// index is chosen to keep the value unchanged.
				this.hypervisorCombo.setSelectedIndex(0);
				//the Hypervisor specific panel for VMware goes invisible
				this.hypervisorPanel.setVisible(false);
				this.regionPanel.setVisible(true);
				this.credentialsPanel.setVisible(false);
				this.applianceBuildTab.getVmConfigCustomizer().getHardwareCust().amazonPanel.setVisible(true);
				this.applianceBuildTab.getVmConfigCustomizer().getHardwareCust().vmwarePanel.setVisible(false);
				// Runs after the Amazon- and VMware-only hardware controls are toggled, so the tab
				// is rebuilt with the new visibility.
				this.applianceBuildTab.setup();
				//Need to set the deploy checkbox state
				this.deployCheckBox.setSelected(applianceConfiguration.getApplianceSettings().isDeployAppliance());
				//update the EBS panel
				this.updateEbsControls();
			}
			else if(applianceConfiguration.getSupportedHypervisorType().getHypervisorType() == 0) {
				this.hypervisorCombo.setSelectedIndex(1);
				//the Hypervisor specific panel for VMWare becomes visible
				this.hypervisorPanel.setVisible(true);
				this.regionPanel.setVisible(false);
				this.credentialsPanel.setVisible(true);
				this.applianceBuildTab.getVmConfigCustomizer().getHardwareCust().vmwarePanel.setVisible(true);
				this.applianceBuildTab.getVmConfigCustomizer().getHardwareCust().amazonPanel.setVisible(false);
				this.applianceBuildTab.setup();
				//Need to set the deploy checkbox state
				this.deployCheckBox.setSelected(applianceConfiguration.getApplianceSettings().isDeployAppliance());
			}
			//After changes in model, renew selection changes
			this.sameCredentialsCheckBox.setSelected(applianceConfiguration.getApplianceSettings().getUseSameBuildCredentialsForDeployment());
			// This re-populates the credential combos for the new hypervisor type, so it must run
			// after setSupportedHypervisorType; the VM tab refresh after it depends on the same
			// updated configuration.
			this.reflectSelectionChangesOnGUI((ApplianceBuildConfiguration)this.applianceConfigCombo.getSelectedItem());
			
			//Iterate over all the virtual machines and refresh the entries for the virtual machines
			this.applianceBuildTab.getVmConfigCustomizer().refreshingVMTab(applianceConfiguration);
		}
		/* End Processing for VxApp type combo box */
		/*Start: Processing for the chooseEulaButton*/
		else if (sourceObject == this.chooseEulaButton) {
			//Launch a file choose dialog to select the file from the file system
			JFileChooser fileChooser = new JFileChooser(System.getProperty("user.home"));
			fileChooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
			fileChooser.setAcceptAllFileFilterUsed(false);
			FileFilter textFileFilter = new FileFilter() {
				public boolean accept(File file) {
					if (file.isDirectory()) return true;
					// Matching is case-sensitive on the absolute path, so "EULA.TXT" is not
					// offered; directories are accepted so the user can browse into them.
					if (file.getAbsolutePath().endsWith(".txt")) return true;
					return false;
				}
				public String getDescription() { return "License File (*.txt)"; }
			};
			fileChooser.setFileFilter(textFileFilter);
			int userSelection = fileChooser.showOpenDialog(this);
			if (userSelection == JFileChooser.APPROVE_OPTION) {
				String eulaPath = fileChooser.getSelectedFile().getAbsolutePath();
				//Set the eula path in the model
				((ApplianceBuildConfiguration)this.applianceConfigCombo.getSelectedItem()).getApplianceSettings().getApplianceEula().setLicenseFilePath(eulaPath);
				//Show the eula path in the text field
				this.eulaPathField.setText(ZGPathManager.getInstance().createPathBasedOnAccessPath(eulaPath));
				 
			}
		}
		else if(sourceObject == this.generateUuidButton) {
			//Generate the UUID for the appliance. And add it to the appliance model/info.
			String uuid = UUID.generate().toString();
			ApplianceBuildConfiguration applianceConfiguration = (ApplianceBuildConfiguration)this.applianceConfigCombo.getSelectedItem();
			applianceConfiguration.getApplianceSettings().setApplianceUUID(uuid);
			this.uuidField.setText(uuid);
			this.uuidField.setForeground(UIColors.validTextColor());
		}
		//Taking care of the deploy appliance checkbox
		else if (sourceObject == this.deployCheckBox){
			ApplianceBuildConfiguration applianceConfiguration = (ApplianceBuildConfiguration)this.applianceConfigCombo.getSelectedItem();
			TargetHypervisorType supportedHypervisorType = applianceConfiguration.getSupportedHypervisorType();
			//Save this user selection for later use.
			applianceConfiguration.getApplianceSettings().setDeployAppliance(this.deployCheckBox.isSelected());
			//update visibility of controls on ebs panel
			this.updateEbsControls();

		}
		/*Start: Processing for the addConfigButton*/
		else if (sourceObject == this.addConfigButton) {
			// setup runs only for a project that has configurations; the first one is added to the tab's project
			this.installer = this.applianceBuildTab.getInstaller();
			final CustomDialog createDialog = new CustomDialog(ResourceUtil.getOwnerFrame(this), 
					IAResourceBundle.getValue("Designer.Customizer.BuildConfigurations.BuildView.addConfiguration.dialogTitle"), true);
			createDialog.setSize(300, 125); createDialog.setResizable(false);
			final CustomizerPanel contentPanel = new CustomizerPanel();
			final CustomTextField nameField = new CustomTextField();
			final CustomButton okButton = new CustomButton(IAResourceBundle.getValue("Designer.Customizer.ok"));
			final CustomButton cancelButton = new CustomButton(IAResourceBundle.getValue("Designer.Customizer.cancel")); 
			/* Add the listeners */
			nameField.addCaretListener(new CaretListener() {
				public void caretUpdate(CaretEvent e) {
					if(!(nameField.getText() == null) && !(nameField.getText().trim().equals(""))) {
						okButton.setEnabled(true);
					} else {
						okButton.setEnabled(false);
					}
				}
			});
			/* Add the actions to the buttons */
			okButton.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					if(e.getSource() == okButton) {
						if(nameField.getText() == null && nameField.getText().equals("")) {
							return;
						}
						else {
							//now all the processing should take place here
							String name = nameField.getText().trim();
							boolean duplicateFound = 
								getInstaller(ApplianceConfigurationCustomizer.this).isDuplicateApplianceConfigurationName(name);
							//Check for invalid characters
							boolean validName = ApplianceBuildConfiguration.isValidName(name);
							// Names longer than 60 characters are rejected before the duplicate
							// and validity checks; for example, a 61-character name only shows the
							// too-long message, and the dialog stays open.
							if (name.length() > 60) {
								JOptionPane.showMessageDialog(null, IAResourceBundle.getValue("Designer.BuildConfiguraiton.name.tooLong"));
							}
							else if(!duplicateFound && validName){
								//create a new appliance launch build configuration
								ApplianceBuildConfiguration applianceBuildConfiguration =
									ApplianceBuildConfiguration.generateNewApplianceConfiguration(
											name,
											0,
											getInstaller(ApplianceConfigurationCustomizer.this));
								//Add the option to the configuration combo
								getConfigCombo(ApplianceConfigurationCustomizer.this).addItem(applianceBuildConfiguration);
								//add the entry to the installer's appliance configurations list
								getInstaller(ApplianceConfigurationCustomizer.this).getApplianceBuildConfigurations().add(applianceBuildConfiguration);
								// The configuration is selected after it is added to both the
								// combo and the installer list, so the combo handler sees a
								// configuration the installer already owns.
								getConfigCombo(ApplianceConfigurationCustomizer.this).setSelectedItem(applianceBuildConfiguration);
								createDialog.dispose();
								reflectSelectionChangesOnGUI(applianceBuildConfiguration);
								// The project becomes dirty only after
								// reflectSelectionChangesOnGUI, so that refresh still sees the
								// saved state and shows the output location.
								getInstaller(ApplianceConfigurationCustomizer.this).setSaveDirty(true);
							} 
							else {
								if(!validName){
									JOptionPane.showMessageDialog(null,"<html>" +IAResourceBundle.getValue("Designer.BuildConfiguration.name.invalidName") + "</html>" );
									// The field is cleared after a rejected name, which also
									// disables OK through the caret listener until a new name is
									// typed.
									nameField.setText("");									
								} else {
									JOptionPane.showMessageDialog(null, IAResourceBundle.getValue("Designer.ApplianceBuildConfiguration.name.duplicate"));
									nameField.setText("");
								}
							}
						}
					}
					else {
						return;
					}
				}
			});
			cancelButton.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					if(e.getSource() == cancelButton) {
						createDialog.dispose();
					}
					else {
						return;
					}
				}
			});
			//Add these components to the content pane
			GridBagConstraints cons = new GridBagConstraints(
												0,
												0,
												GridBagConstraints.REMAINDER,
												1,
												1.0,
												1.0,
												GridBagConstraints.NORTHWEST,
												GridBagConstraints.BOTH,
												new Insets(5, 5, 5, 5), //insets
												0, //paddingX
												0);//paddingY
			//Add the label
			contentPanel.add(new CustomLabel(IAResourceBundle.getValue("Designer.Customizer.BuildConfigurations.BuildView.addApplianceConfiguration.dialogSubject")), cons);
			cons.gridx = 0;
			cons.gridy = 1;
			cons.gridwidth = GridBagConstraints.REMAINDER;
			cons.gridheight = 1;
			//Add the content
			contentPanel.add(nameField, cons);
			//Add the buttons
			JPanel buttonPanel = new JPanel();
			buttonPanel.add(okButton);
			buttonPanel.add(cancelButton);
			
			cons.gridx = 2; 
			cons.gridy = 2;
			cons.gridwidth = 1;
			cons.gridheight = 1;
			cons.anchor = GridBagConstraints.SOUTHEAST;
			cons.fill = GridBagConstraints.NONE;
			contentPanel.add(buttonPanel, cons);
			
			//set the cancel button as default
			cancelButton.setDefaultCapable(true);
			okButton.setDefaultCapable(true);
			// OK starts disabled; the caret listener enables it only for a name that is not blank
			// after trimming.
			okButton.setEnabled(false);
			createDialog.addWindowListener(new WindowAdapter() {
				public void windowClosing(WindowEvent e) {
					createDialog.dispose();
				}
			});
			//add the content pane to the dialog
			createDialog.getContentPane().add(contentPanel);
			//show the dialog
			createDialog.show();
		}
		/* Processing for the addToProjectCheckBox */
		else if (sourceObject == this.addToProjectCheckBox) {
			((ApplianceBuildConfiguration)this.applianceConfigCombo.getSelectedItem()).setAddToProjectBuild(this.addToProjectCheckBox.isSelected());
			// Uses the installer field, which is null until setup has been called.
			installer.setSaveDirty(true);
		}
		/* Start processing for the applianceConfigurationCombo */
		else if (sourceObject == this.applianceConfigCombo) {
			// The selection is published to the shared static holder as well as to the tab before
			// the GUI refresh below.
			BuildTargetUIController.currentApplianceConfiguration = (ApplianceBuildConfiguration)this.applianceConfigCombo.getSelectedItem();
			this.applianceBuildTab.setCurrentApplianceConfiguration((ApplianceBuildConfiguration)this.applianceConfigCombo.getSelectedItem());
			this.reflectSelectionChangesOnGUI((ApplianceBuildConfiguration)this.applianceConfigCombo.getSelectedItem());
			//Iterate over all the virtual machines and refresh the entries for the virtual machines
			this.applianceBuildTab.getVmConfigCustomizer().refreshingVMTab(this.applianceBuildTab.currentApplianceConfiguration);
		}
		/* End processing for the applianceConfigCombo */
		else if(sourceObject == this.copyConfigButton) {
			// An index of -1 means nothing is selected, so there is no configuration to copy.
			if(this.applianceConfigCombo.getSelectedIndex() == -1) {
				JOptionPane.showMessageDialog(
					null, 
					IAResourceBundle.getValue("Designer.Customizer.BuildConfigurations.BuildView.copyConfiguration.noselection.dialogTitle"), 
					IAResourceBundle.getValue("Designer.Customizer.ApplianceConfigurations.BuildView.copyConfiguration.noselection.dialogSubject"), 
					JOptionPane.ERROR_MESSAGE);		
			}
			else {
				final CustomDialog copyDialog = new CustomDialog(ResourceUtil.getOwnerFrame(this), 
						IAResourceBundle.getValue("Designer.Customizer.BuildConfigurations.BuildView.copyConfiguration.dialogTitle"), true);
				copyDialog.setSize(300, 125); copyDialog.setResizable(false);
				final CustomizerPanel contentPanel = new CustomizerPanel();
				final CustomTextField nameField = new CustomTextField();
				final CustomButton okButton = new CustomButton(IAResourceBundle.getValue("Designer.Customizer.ok"));
				final CustomButton cancelButton = new CustomButton(IAResourceBundle.getValue("Designer.Customizer.cancel")); 
				/* Add the listeners */
				nameField.addCaretListener(new CaretListener() {
					public void caretUpdate(CaretEvent e) {
						if(!(nameField.getText() == null) && !(nameField.getText().trim().equals(""))) {
							okButton.setEnabled(true);
						} else {
							okButton.setEnabled(false);
						}
					}
				});
				/* Add the actions to the buttons */
				okButton.addActionListener(new ActionListener() {
					public void actionPerformed(ActionEvent e) {
						if(e.getSource() == okButton) {
							if(nameField.getText() == null && nameField.getText().trim().equals("")) {
								return;
							}
							else {
								//now all the processing should take place here
								String name = nameField.getText().trim();
								boolean duplicateFound = 
									getInstaller(ApplianceConfigurationCustomizer.this).isDuplicateApplianceConfigurationName(name);
								//Check for invalid chracters
								boolean validName = ApplianceBuildConfiguration.isValidName(name);
								if (name.length() > 60) {
									JOptionPane.showMessageDialog(null, IAResourceBundle.getValue("Designer.BuildConfiguraiton.name.tooLong"));
								}
								else if(!duplicateFound && validName){
									//create a copy of the selected appliance build configuration
									ApplianceBuildConfiguration copiedAppliance =
										ApplianceBuildConfiguration.generateCopyOfApplianceBuildConfiguration(
												(ApplianceBuildConfiguration)getConfigCombo(ApplianceConfigurationCustomizer.this).getSelectedItem(),
												name
											);
									//Add the copied appliance configuration to the combo and the installer's list
									if(copiedAppliance != null) {
										getConfigCombo(ApplianceConfigurationCustomizer.this).addItem(copiedAppliance);
										getConfigCombo(ApplianceConfigurationCustomizer.this).setSelectedItem(copiedAppliance);
										getInstaller(ApplianceConfigurationCustomizer.this).getApplianceBuildConfigurations().add(copiedAppliance);
										copyDialog.dispose();
										reflectSelectionChangesOnGUI(copiedAppliance);
										getInstaller(ApplianceConfigurationCustomizer.this).setSaveDirty(true);
									}
								}
								else {
									if(!validName){
										JOptionPane.showMessageDialog(null,"<html>" +IAResourceBundle.getValue("Designer.BuildConfiguration.name.invalidName") + "</html>" );
										nameField.setText("");
									} else {
										JOptionPane.showMessageDialog(null, IAResourceBundle.getValue("Designer.ApplianceBuildConfiguration.name.duplicate"));
										nameField.setText("");
									}
								}
							}
						}
						else {
							return;
						}
					}
				});
				cancelButton.addActionListener(new ActionListener() {
					public void actionPerformed(ActionEvent e) {
						if(e.getSource() == cancelButton) {
							copyDialog.dispose();
						}
						else {
							return;
						}
					}
				});
				//Add these components to the content pane
				GridBagConstraints cons = new GridBagConstraints(
													0,
													0,
													GridBagConstraints.REMAINDER,
													1,
													1.0,
													1.0,
													GridBagConstraints.NORTHWEST,
													GridBagConstraints.BOTH,
													new Insets(5, 5, 5, 5), //insets
													0, //paddingX
													0);//paddingY
				//Add the label
				contentPanel.add(new CustomLabel(IAResourceBundle.getValue("Designer.Customizer.ApplianceConfigurations.BuildView.copyConfiguration.dialogSubject")), cons);
				cons.gridx = 0;
				cons.gridy = 1;
				cons.gridwidth = GridBagConstraints.REMAINDER;
				cons.gridheight = 1;
				//Add the content
				contentPanel.add(nameField, cons);
				//Add the buttons
				JPanel buttonPanel = new JPanel();
				buttonPanel.add(okButton);
				buttonPanel.add(cancelButton);
				
				cons.gridx = 2; 
				cons.gridy = 2;
				cons.gridwidth = 1;
				cons.gridheight = 1;
				cons.anchor = GridBagConstraints.SOUTHEAST;
				cons.fill = GridBagConstraints.NONE;
				contentPanel.add(buttonPanel, cons);
				
				//set the cancel button as default
				cancelButton.setDefaultCapable(true);
				okButton.setDefaultCapable(true);
				okButton.setEnabled(false);
				copyDialog.addWindowListener(new WindowAdapter() {
					public void windowClosing(WindowEvent e) {
						copyDialog.dispose();
					}
				});
				//add the content pane to the dialog
				copyDialog.getContentPane().add(contentPanel);
				//show the dialog
				copyDialog.show();
			}
		}
		/* Start processing for the removeConfigButton */
		else if(sourceObject == this.removeConfigButton) {
			if(this.applianceConfigCombo.getSelectedIndex() == -1) {
				JOptionPane.showMessageDialog(
						ResourceUtil.getOwnerFrame(this), 
						IAResourceBundle.getValue("Designer.Customizer.BuildConfigurations.BuildView.remove.error.dialogTitle"), 
						IAResourceBundle.getValue("Designer.Customizer.ApplianceConfigurations.BuildView.remove.error.dialogSubject"), 
						JOptionPane.ERROR_MESSAGE);
			}
			else {
				int choice =
					JOptionPane.showConfirmDialog(
						ResourceUtil.getOwnerFrame(this), 
						IAResourceBundle.getValue("Designer.Customizer.ApplianceConfigurations.BuildView.remove.dialogTitle"), 
						IAResourceBundle.getValue("Designer.Customizer.BuildConfigurations.BuildView.remove.dialogSubject"), 
						JOptionPane.YES_NO_OPTION);
				if(choice == JOptionPane.YES_OPTION) {
					//Make sure that at least one entry is remaining in the combo box, else do not delete any entry
					if(this.applianceConfigCombo.getItemCount() > 1) {
						ApplianceBuildConfiguration selectedItem = (ApplianceBuildConfiguration) this.applianceConfigCombo.getSelectedItem();
						// The combo's selection is moved to index 0 before the entry is removed
						// from the installer list, and the refresh below then works on that new
						// selection.
						this.applianceConfigCombo.removeItem(selectedItem);
						this.applianceConfigCombo.setSelectedIndex(0);
						//now get rid of the entry in the appliance configurations list of Installer
						this.installer.getApplianceBuildConfigurations().remove(selectedItem);
						//Set current appliance build configuration as the first selected entry
						this.reflectSelectionChangesOnGUI(
							(ApplianceBuildConfiguration) this.applianceConfigCombo.getSelectedItem());
						//Delete the build output of the removed configuration
						File fileToDelete = new File(selectedItem.getBuildOutputLocation());
						deleteRecursively(fileToDelete);
						this.installer.setSaveDirty(true);
					}
				}
			}
		}
		else if(sourceObject == this.renameConfigButton) {
			final CustomDialog renameDialog = new CustomDialog(ResourceUtil.getOwnerFrame(this), 
					IAResourceBundle.getValue("Designer.Customizer.ApplianceConfigurations.BuildView.rename.dialogTitle"), true);
			renameDialog.setSize(300, 125); renameDialog.setResizable(false);
			final CustomizerPanel contentPanel = new CustomizerPanel();
			final CustomTextField nameField = new CustomTextField();
			final CustomButton okButton = new CustomButton(IAResourceBundle.getValue("Designer.Customizer.ok"));
			final CustomButton cancelButton = new CustomButton(IAResourceBundle.getValue("Designer.Customizer.cancel")); 
			/* Add the listeners */
			nameField.addCaretListener(new CaretListener() {
				public void caretUpdate(CaretEvent e) {
					if(!(nameField.getText() == null) && !(nameField.getText().trim().equals(""))) {
						okButton.setEnabled(true);
					} else {
						okButton.setEnabled(false);
					}
				}
			});
			/* Add the actions to the buttons */
			okButton.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					if(e.getSource() == okButton) {
						if(nameField.getText() == null && nameField.getText().equals("")) {
							return;
						}
						else {
							//now all the processing should take place here
							String name = nameField.getText().trim();
							boolean duplicateFound = 
								getInstaller(ApplianceConfigurationCustomizer.this).isDuplicateApplianceConfigurationName(name);
							//Check for invalid characters
							boolean validName = ApplianceBuildConfiguration.isValidName(name);
							if (name.length() > 60) {
								JOptionPane.showMessageDialog(null, IAResourceBundle.getValue("Designer.BuildConfiguraiton.name.tooLong"));
							}
							else if(!duplicateFound && validName){
								//Now get the selected appliance build configuration
								ApplianceBuildConfiguration selectedApplianceBuildConfiguration =
									(ApplianceBuildConfiguration)getConfigCombo(ApplianceConfigurationCustomizer.this).getSelectedItem();
								String oldName = selectedApplianceBuildConfiguration.getNameOfConfiguration();
								selectedApplianceBuildConfiguration.setNameOfConfiguration(name);
								String buildLoc = selectedApplianceBuildConfiguration.getBuildOutputLocation();
								//Replace the old name in the output directory with the new one
								if (buildLoc!=null && !buildLoc.trim().equals("")) {
									if (buildLoc.indexOf(oldName.replace(' ', '_'))!=-1) {
										// replaceAll treats the old name as a regular expression,
										// with spaces turned into underscores; for example, "My
										// App" becomes the pattern "My_App".
										selectedApplianceBuildConfiguration.setBuildOutputLocation(buildLoc.replaceAll(oldName.replace(' ', '_'), name.replace(' ', '_')));
									}
								}								
								renameDialog.dispose();
								reflectSelectionChangesOnGUI(selectedApplianceBuildConfiguration);
								// The configuration is selected after the refresh, so the combo
								// handler refreshes the GUI a second time with the renamed
								// configuration.
								getConfigCombo(ApplianceConfigurationCustomizer.this).setSelectedItem(selectedApplianceBuildConfiguration);
								getInstaller(ApplianceConfigurationCustomizer.this).setSaveDirty(true);
							} 
							else {
								if(!validName){
									JOptionPane.showMessageDialog(null,"<html>" +IAResourceBundle.getValue("Designer.BuildConfiguration.name.invalidName") + "</html>" );
									nameField.setText("");									
								} else {
									JOptionPane.showMessageDialog(null, IAResourceBundle.getValue("Designer.ApplianceBuildConfiguration.name.duplicate"));
									nameField.setText("");
								}
							}
						}
					}
					else {
						return;
					}
				}
			});
			cancelButton.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					if(e.getSource() == cancelButton) {
						renameDialog.dispose();
					}
					else {
						return;
					}
				}
			});
			//Add these components to the content pane
			GridBagConstraints cons = new GridBagConstraints(
												0,
												0,
												GridBagConstraints.REMAINDER,
												1,
												1.0,
												1.0,
												GridBagConstraints.NORTHWEST,
												GridBagConstraints.BOTH,
												new Insets(5, 5, 5, 5), //insets
												0, //paddingX
												0);//paddingY
			//Add the label
			contentPanel.add(new CustomLabel(IAResourceBundle.getValue("Designer.Customizer.ApplianceConfigurations.BuildView.rename.dialogSubject")), cons);
			cons.gridx = 0;
			cons.gridy = 1;
			cons.gridwidth = GridBagConstraints.REMAINDER;
			cons.gridheight = 1;
			//Add the content
			contentPanel.add(nameField, cons);
			//Add the buttons
			JPanel buttonPanel = new JPanel();
			buttonPanel.add(okButton);
			buttonPanel.add(cancelButton);
			
			cons.gridx = 2; 
			cons.gridy = 2;
			cons.gridwidth = 1;
			cons.gridheight = 1;
			cons.anchor = GridBagConstraints.SOUTHEAST;
			cons.fill = GridBagConstraints.NONE;
			contentPanel.add(buttonPanel, cons);
			
			//set the cancel button as default
			cancelButton.setDefaultCapable(true);
			okButton.setDefaultCapable(true);
			okButton.setEnabled(false);
			renameDialog.addWindowListener(new WindowAdapter() {
				public void windowClosing(WindowEvent e) {
					renameDialog.dispose();
				}
			});
			//add the content pane to the dialog
			renameDialog.getContentPane().add(contentPanel);
			//show the dialog
			renameDialog.show();
		}
		else if (sourceObject == this.pureVappRadio) {
			// The ButtonGroup already keeps the radios exclusive; these handlers also copy the
			// choice into the model, for example pure vApp stores singleVM as false.
			this.pureVappRadio.setSelected(true);
			this.vmVappRadio.setSelected(false);
			currentApplianceConfiguration.getApplianceSettings().setSingleVMAppliance(false);
		}
		else if (sourceObject == this.vmVappRadio) {
			this.pureVappRadio.setSelected(false);
			this.vmVappRadio.setSelected(true);
			currentApplianceConfiguration.getApplianceSettings().setSingleVMAppliance(true);			
		}
		else if (sourceObject == this.instanceStoreRadio) {
			this.instanceStoreRadio.setSelected(true);
			this.ebsRadio.setSelected(false);
			currentApplianceConfiguration.getApplianceSettings().setDeployApplianceAsEBS(false);
			// The EBS field enable state follows the storage type, so the controls are re-derived
			// from the model just updated.
			this.updateEbsControls();
		}
		else if (sourceObject == this.ebsRadio) {
			this.instanceStoreRadio.setSelected(false);
			this.ebsRadio.setSelected(true);
			currentApplianceConfiguration.getApplianceSettings().setDeployApplianceAsEBS(true);
			this.updateEbsControls();
		}
		//Actions for the 3 output option radioButtons
		else if (sourceObject == this.ovfDiskRadio) {
			this.ovfDiskRadio.setSelected(true);
			this.ovaRadio.setSelected(false);
			this.bothRadio.setSelected(false);
			// Output option codes stored here are 0 for OVF and disk, 1 for OVA and 2 for both;
			// the refresh reads them back with the same mapping.
			currentApplianceConfiguration.getApplianceSettings().setApplianceOutputOption((short)0);
		}
		else if (sourceObject == this.ovaRadio) {
			this.ovfDiskRadio.setSelected(false);
			this.ovaRadio.setSelected(true);
			this.bothRadio.setSelected(false);
			currentApplianceConfiguration.getApplianceSettings().setApplianceOutputOption((short)1);
		}
		else if (sourceObject == this.bothRadio) {
			this.ovfDiskRadio.setSelected(false);
			this.ovaRadio.setSelected(false);
			this.bothRadio.setSelected(true);
			currentApplianceConfiguration.getApplianceSettings().setApplianceOutputOption((short)2);
		}
		/* Start processing for the ADD Credential button */
		//Open the appliance credential dialog
		else if(sourceObject == this.addCredentialButton) {
			//VMWare or Amazon credentials
			//display the choose credentials dialog	          
			this.credentialDialog = new CustomDialog(ResourceUtil.getOwnerFrame(this), IAResourceBundle.getValue("Designer.Customizer.VirtualApp.Wizard.ApplianceInstallersInfo.editInstaller"), true);
			this.credentialDialog.setIconImage(iconImage);
			this.credentialDialog.setSize(650, 400);
			// The dialog is modal, so the refresh after show runs only after it closes and picks
			// up any credentials added or removed there.
			this.credentialDialog.setLocation(400, 300);
			this.credentialDialog.setResizable(false);
			ApplianceBuildConfiguration tabConfiguration = this.applianceBuildTab.currentApplianceConfiguration;
			if (tabConfiguration != null) {
				//0: VMware, 1: Amazon
				if (tabConfiguration.getSupportedHypervisorType().getHypervisorType() == 0)	{
					this.credentialDialog.setTitle(IAResourceBundle.getValue("Designer.VirtualApp.wizard.ApplianceVMWareCredentialsInfo.frameTitle"));
				} else if (tabConfiguration.getSupportedHypervisorType().getHypervisorType() == 1) {
					this.credentialDialog.setTitle(IAResourceBundle.getValue("Designer.VirtualApp.wizard.ApplianceAmazonCredentialsInfo.frameTitle"));
				}
			}
			ApplianceCredentialsInfo aci = new ApplianceCredentialsInfo(this.applianceBuildTab, addMode);
			aci.createUI();
			this.credentialDialog.addWindowListener(new WindowAdapter(){
			   	public void windowClosing(WindowEvent e) {
			   		credentialDialog.dispose();	
				}
			});
      		//add the panel to the dialog
			this.credentialDialog.getContentPane().add(aci);
			//show the dialog		
			this.credentialDialog.show();
			// currentApplianceConfiguration was read from the combo before the dialog opened; the
			// refresh re-populates both credential combos from the store.
			this.reflectSelectionChangesOnGUI(currentApplianceConfiguration);
		}			
		//Open the manage appliance credential dialog
		else if (sourceObject == this.manageCredentialButton){
			//VMWare or Amazon credentials
			//display the choose credentials dialog	          
			ApplianceBuildConfiguration tabConfiguration = this.applianceBuildTab.currentApplianceConfiguration;
			this.credentialDialog = new CustomDialog(ResourceUtil.getOwnerFrame(this), IAResourceBundle.getValue("Designer.Customizer.VirtualApp.Wizard.ApplianceInstallersInfo.editInstaller"), true);
			this.credentialDialog.setIconImage(iconImage);
			this.credentialDialog.setSize(650, 400);
			this.credentialDialog.setLocation(400, 300);
			this.credentialDialog.setResizable(false);
			if (tabConfiguration != null) {
				//0: VMware, 1: Amazon
				if (tabConfiguration.getSupportedHypervisorType().getHypervisorType() == 0)	{
					this.credentialDialog.setTitle(IAResourceBundle.getValue("Designer.VirtualApp.wizard.ApplianceVMWareCredentialsInfo.frameTitleForManage"));
				} else if (tabConfiguration.getSupportedHypervisorType().getHypervisorType() == 1) {
					this.credentialDialog.setTitle(IAResourceBundle.getValue("Designer.VirtualApp.wizard.ApplianceAmazonCredentialsInfo.frameTitleForManage"));
				}
			}
			ApplianceCredentialsInfo aci = new ApplianceCredentialsInfo(this.applianceBuildTab, manageMode);
			aci.createUI();
			this.credentialDialog.addWindowListener(new WindowAdapter(){
			   	public void windowClosing(WindowEvent e) {
			   		credentialDialog.dispose();	
				}
			});
      		//add the panel to the dialog
			this.credentialDialog.getContentPane().add(aci);
			//show the dialog		
			this.credentialDialog.show();						
			this.reflectSelectionChangesOnGUI(currentApplianceConfiguration);
		}
		/* Start processing for the credential SelectionComboBox */
		else if (sourceObject == this.credentialsCombo) {
			// The combo may hold only the placeholder String, so only real CredentialInformation
			// items are written into the model.
			if(this.credentialsCombo.getSelectedItem() instanceof CredentialInformation) {
				currentApplianceConfiguration.setCredentialInformation((CredentialInformation)this.credentialsCombo.getSelectedItem());
			}
		}
		/* Start processing for the launchRegionComboBox */
		else if (sourceObject == this.launchRegionCombo) {
			if(this.launchRegionCombo.getSelectedItem() != null) {
				currentApplianceConfiguration.getApplianceSettings().setAmazonInstanceLaunchRegion((AWSEndPoint)this.launchRegionCombo.getSelectedItem());
			}			
		}
		/* Start processing for the sameCredentialsCheckBox  */
		else if (sourceObject == this.sameCredentialsCheckBox) {
			// The flag is stored first; the deployment credential is then taken from the build
			// combo or the deploy combo, depending on the new state.
			currentApplianceConfiguration.getApplianceSettings().setUseSameBuildCredentialsForDeployment(this.sameCredentialsCheckBox.isSelected());
			if(this.sameCredentialsCheckBox.isSelected()) {
				if(this.credentialsCombo.getSelectedItem() != null && this.credentialsCombo.getSelectedItem() instanceof CredentialInformation) {
					CredentialInformation selectedCredential = (CredentialInformation)this.credentialsCombo.getSelectedItem();
					//selection change to be reflected in the appliance wizard
					if(selectedCredential != null) {
						currentApplianceConfiguration.setDeploymentCredentialInformation(selectedCredential);
					}
				}
				this.deployCredentialsCombo.setEnabled(false);
			} else {
				this.deployCredentialsCombo.setEnabled(true);
				if(this.deployCredentialsCombo.getSelectedItem() != null && this.deployCredentialsCombo.getSelectedItem() instanceof CredentialInformation) {
					CredentialInformation selectedCredential = (CredentialInformation)this.deployCredentialsCombo.getSelectedItem();
					//selection change to be reflected in the appliance wizard
					if(selectedCredential != null) {
						currentApplianceConfiguration.setDeploymentCredentialInformation(selectedCredential);
					}
				}
			}
		}
		
		/* Start processing for the deployCredentialsCombo  */
		else if (sourceObject == this.deployCredentialsCombo) {
			if(this.deployCredentialsCombo.getSelectedItem() instanceof CredentialInformation) {
				currentApplianceConfiguration.setDeploymentCredentialInformation((CredentialInformation)this.deployCredentialsCombo.getSelectedItem());
			}
		}
	}
	//This method is used to delete all the contents of the file recursively
	private boolean deleteRecursively(File fileToDelete) {
		//If the file exists
		if(fileToDelete.exists()) {
			//If the file is a directory then we need to delete all the files contained
			//in the directory before deleting the directory itself
			File [] listOfFilesToDelete = fileToDelete.listFiles();
			// listFiles() returns null for a plain file, so an existing non-directory path fails
			// here before it can be deleted.
			for(int j = 0; j < listOfFilesToDelete.length; j++) {
				//We are interacting with a directory now
				if(listOfFilesToDelete[j].isDirectory()) {
					//re-start the cycle again
					deleteRecursively(listOfFilesToDelete[j]);
				}
				else {
					//delete the file, no issues
					listOfFilesToDelete[j].delete();
				}
			}
		}
		// When the path is absent or is a plain file, listFiles() is skipped; deletion of a
		// directory only succeeds once every child has been removed first, and the return value
		// reports only whether this top-level entry was deleted.
		return fileToDelete.delete();
	}
	/**
	 * This method is used to retrieve the appliance data of this customizer
	 * @return Object The current appliance data
	 */
	public Object getApplianceOSData() {
		return this.currentAppliance;
	}
	/*This methods handles the text events for the current GUI*/
	public void textActionPerformed(TextEvent te) {
		ApplianceBuildConfiguration configuration = (ApplianceBuildConfiguration)this.applianceConfigCombo.getSelectedItem();
		//Code to validate and set the information into the virtual appliance
		VirtualAppliance selectedApplianceSettings = configuration.getApplianceSettings();
		if(te.getSource() == uuidField) {
			try {
				// Used only to validate the text; the value is stored either way, and only the
				// text color tells whether it parsed.
				UUID.getInstance(uuidField.getText());
				//UUID is the valid one, set the same into the appliance model
				selectedApplianceSettings.setApplianceUUID(uuidField.getText());
				uuidField.setForeground(UIColors.validTextColor());
			}catch (Exception e) {
				//Set the foreground of uuid text field to the error color
				uuidField.setForeground(UIColors.errorTextColor());
				selectedApplianceSettings.setApplianceUUID(uuidField.getText());
			}
		}
		else if(te.getSource() == versionField) {
			selectedApplianceSettings.setApplianceVersion(versionField.getText());
		}
		else if(te.getSource() == this.descriptionField) {
			selectedApplianceSettings.setDescription(descriptionField.getText());
		}
		else if(te.getSource() == urlField) {
			selectedApplianceSettings.setApplianceUrl(this.urlField.getText());
		}
		//Set EBS details as the user makes updates to respective controls
		else if(te.getSource() == ebsVolumeField) {
			String ebsVolumeSize = ebsVolumeField.getText();
			// An empty field leaves the stored size unchanged; non-numeric text, such as "8GB",
			// stores 0.
			if (ebsVolumeSize != null && !ebsVolumeSize.isEmpty()) {
				int sizeToSet = 0;
				try
				{
					sizeToSet = Integer.parseInt(ebsVolumeSize);
				} catch (NumberFormatException nfe) {
					sizeToSet = 0;
				}
				selectedApplianceSettings.setEbsVolumeSize(sizeToSet);
			}
		}
		else if(te.getSource() == ebsDeviceField) {
			selectedApplianceSettings.setEbsDeviceToBeAttached(ebsDeviceField.getText());
		}
		else if(te.getSource() == ebsSnapshotField) {
			selectedApplianceSettings.setEbsImageNameFromSnapshot(ebsSnapshotField.getText());
		}
	}
	
	//This method is used to layout the VMware hypervisor specific panel
	private void layoutHypervisorPanel() {
		this.hypervisorPanel.setBackground(this.getBackground());
		this.hypervisorPanel.setFont(UIFonts.panelFont);
		JPanel appTypePanel = new JPanel();
		appTypePanel.setLayout(new GridBagLayout());
		appTypePanel.setBackground(this.getBackground());
		appTypePanel.setFont(UIFonts.panelFont);
		//Layout the radio buttons
		appTypePanel.add(this.appTypeLabel, new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
				new Insets(5, 5, 0, 5), 0, 0));
		appTypePanel.add(this.pureVappRadio, new GridBagConstraints(0, 1, 1, 1, 1.0, 1.0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
				new Insets(5, 5, 0, 5), 0, 0));
		appTypePanel.add(this.vmVappRadio, new GridBagConstraints(0, 2, 1, 1, 1.0, 1.0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
				new Insets(5, 5, 0, 5), 0, 0));

		//Creating another panel for the output options radio buttons
		JPanel appOutputPanel = new JPanel();
		appOutputPanel.setLayout(new GridBagLayout());
		appOutputPanel.setBackground(this.getBackground());
		appOutputPanel.setFont(UIFonts.panelFont);
		//Layout the radio buttons
		appOutputPanel.add(this.outputOptionLabel, new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
				new Insets(5, 5, 0, 5), 0, 0));
		appOutputPanel.add(this.ovfDiskRadio, new GridBagConstraints(0, 1, 1, 1, 1.0, 1.0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
				new Insets(5, 5, 0, 5), 0, 0));
		appOutputPanel.add(this.ovaRadio, new GridBagConstraints(0, 2, 1, 1, 1.0, 1.0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
				new Insets(5, 5, 0, 5), 0, 0));
		appOutputPanel.add(this.bothRadio, new GridBagConstraints(0, 3, 1, 1, 1.0, 1.0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
				new Insets(5, 5, 0, 5), 0, 0));
		this.hypervisorPanel.add(appTypePanel, 0, 0, 1, GridBagDefaults.defaultConstraints.REMAINDER, GridBagDefaults.defaultConstraints.HORIZONTAL,
				new Insets(0, 5, 0, 5), GridBagDefaults.defaultConstraints.NORTHWEST, 1.0, 0.0);
		this.hypervisorPanel.add(appOutputPanel, 1, 0, 1, GridBagDefaults.defaultConstraints.REMAINDER, GridBagDefaults.defaultConstraints.HORIZONTAL,
				new Insets(0, 5, 0, 5), GridBagDefaults.defaultConstraints.NORTHWEST, 1.0, 0.0);		
	}
	
	/**
	 * This method is used to layout the EBS settings panel
	 */
	private void layoutEbsPanel() {
		this.ebsPanel.setBackground(this.getBackground());
		this.ebsPanel.setFont(UIFonts.panelFont);
		JPanel ebsRadioPanel = new JPanel();
		ebsRadioPanel.setLayout(new GridBagLayout());
		ebsRadioPanel.setBackground(this.getBackground());
		ebsRadioPanel.setFont(UIFonts.panelFont);
		ebsRadioPanel.add(this.rootDeviceLabel, new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
				new Insets(5, 5, 0, 5), 0, 0));
		ebsRadioPanel.add(this.instanceStoreRadio, new GridBagConstraints(0, 1, 1, 1, 1.0, 1.0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
				new Insets(5, 5, 0, 5), 0, 0));
		ebsRadioPanel.add(this.ebsRadio, new GridBagConstraints(0, 2, 1, 1, 1.0, 1.0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
				new Insets(5, 5, 0, 5), 0, 0));
		//Panel to have the rest of the ebs specific controls
		this.ebsSettingsPanel = new JPanel();
		this.ebsSettingsPanel.setLayout(new GridBagLayout());
		this.ebsSettingsPanel.setBackground(this.getBackground());
		this.ebsSettingsPanel.setFont(UIFonts.panelFont);
		this.ebsSettingsPanel.add(this.ebsSettingsLabel, new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
				new Insets(5, 5, 0, 5), 0, 0));
		GridPanel ebsSettingsPP = new GridPanel();
		ebsSettingsPP.setBackground(this.getBackground());
		int row = 0;
		//Add the label and the controls to the panel now
		ebsSettingsPP.add( 	this.ebsVolumeLabel, 	0, row, 1, 1,
							GridBagDefaults.defaultConstraints.NONE,
							new Insets(5, 5, 0, 0),
							GridBagDefaults.defaultConstraints.WEST, 0.0, 0.0 	);
		ebsSettingsPP.add( 	this.ebsVolumeField, 	1, row, 1, 1,
							GridBagDefaults.defaultConstraints.HORIZONTAL,
							new Insets(5, 5, 0, 0),
							GridBagDefaults.defaultConstraints.EAST, 1.0, 0.0 	);
		row++;
		ebsSettingsPP.add( 	this.ebsDeviceLabel, 	0, row, 1, 1,
							GridBagDefaults.defaultConstraints.NONE,
							new Insets(5, 5, 0, 0),
							GridBagDefaults.defaultConstraints.WEST, 0.0, 0.0 	);
		ebsSettingsPP.add( 	this.ebsDeviceField, 	1, row, 1, 1,
							GridBagDefaults.defaultConstraints.HORIZONTAL,
							new Insets(5, 5, 0, 0),
							GridBagDefaults.defaultConstraints.EAST, 1.0, 0.0 	);
		row++;
		ebsSettingsPP.add( 	this.ebsSnapshotLabel, 	0, row, 1, 1,
							GridBagDefaults.defaultConstraints.NONE,
							new Insets(5, 5, 0, 0),
							GridBagDefaults.defaultConstraints.WEST, 0.0, 0.0 	);
		ebsSettingsPP.add( 	this.ebsSnapshotField, 	1, row, 1, 1,
							GridBagDefaults.defaultConstraints.HORIZONTAL,
							new Insets(5, 5, 0, 0),
							GridBagDefaults.defaultConstraints.EAST, 1.0, 0.0 	);
		//Add the grid Panel in place
		this.ebsSettingsPanel.add(ebsSettingsPP, new GridBagConstraints(0, 1, 1, 1, 1.0, 1.0, GridBagConstraints.WEST,
				GridBagConstraints.HORIZONTAL, new Insets(5, 5, 0, 5), 0, 0));

		this.ebsPanel.add(ebsRadioPanel, 0, 0, 1, GridBagDefaults.defaultConstraints.REMAINDER, GridBagDefaults.defaultConstraints.HORIZONTAL,
				new Insets(0, 5, 0, 5), GridBagDefaults.defaultConstraints.NORTHWEST, 1.0, 0.0);
		this.ebsPanel.add(ebsSettingsPanel, 1, 0, 1, GridBagDefaults.defaultConstraints.REMAINDER, GridBagDefaults.defaultConstraints.HORIZONTAL,
				new Insets(0, 5, 0, 5), GridBagDefaults.defaultConstraints.NORTHWEST, 1.0, 0.0);
	}
	
	//Tells whether this tab is currently being refreshed from the model,
	//so that the resulting action events are not processed
	public boolean isRefreshing() {
		return refreshing;
	}
	
	public JComboBox getCredentialsList(){
		return credentialsCombo;
	}
	public JButton getManageCred(){
		return manageCredentialButton;
	}
	public SelectionComboBox getListOfApplianceConfigurations(){
		return applianceConfigCombo;
	}
	
	public CredentialInformation getSelectedDeploymentCredential() {
		CredentialInformation credential = null;
		if(this.deployCredentialsCombo.getSelectedItem() != null && this.deployCredentialsCombo.getSelectedItem() instanceof CredentialInformation) {
			credential = (CredentialInformation)this.deployCredentialsCombo.getSelectedItem();
		}
		return credential;
	}
	
	/**
	 * Static accessors let the anonymous dialog listeners reach private state through
	 * ApplianceConfigurationCustomizer.this.
	 */
	public static Installer getInstaller(ApplianceConfigurationCustomizer customizer){
		return customizer.installer;
	}
	
	public static SelectionComboBox getConfigCombo(ApplianceConfigurationCustomizer customizer){
		return customizer.applianceConfigCombo;
	}
}
