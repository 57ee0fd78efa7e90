/*
 * Shows a read-only summary of the virtual machine chosen earlier in the wizard, takes the VM's
 * root password, and on Validate checks the machine through vSphere and SSH. The chosen names come
 * from the wizard's ChooseAVMCommonData, re-read on each refresh and each validation. Validation
 * may power the VM on, poll for its IP address, read its Linux flavor over SSH and compare it with
 * the selected OS; the outcome is held in osCompatible, which gates Next and the validation
 * messages. createUI must run before the other methods that touch the widgets, and
 * performConfigurationAction copies the shown values, the password and the found IP into the
 * ChoosenVMInfo.
 */
package unnamed;

import com.mirebex.ia.sshutils.RemoteExecutionException;
import com.mirebex.ia.sshutils.SSHConfigSpec;
import com.mirebex.ia.vapp.chooseavm.ChooseAVMCommonData;
import com.mirebex.ia.vapp.chooseavm.ChoosenVMInfo;
import com.mirebex.ia.vapp.chooseavm.VMTemplateTypeOption;
import com.mirebex.ia.vapp.datastructures.interfaces.VMWareCredentialInformation;
import com.mirebex.ia.vapp.wizard.WizardUtils;
import com.mirebex.ia.vi.vmware.util.VAppUtils;
import com.mirebex.ia.wizard.framework.WizardMainPanel;
import com.mirebex.ia.wizard.framework.WizardValidationMessage;
import com.jcraft.jsch.JSchException;
import com.vmware.vim25.mo.ServiceInstance;
import com.vmware.vim25.mo.VirtualApp;
import com.vmware.vim25.mo.VirtualMachine;
import com.zerog.util.IAResourceBundle;

import java.awt.Component;
import java.awt.Cursor;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.IOException;
import java.net.MalformedURLException;
import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JLabel;

/**
 * This panel displays the summary of the virtual machine based on the values entered previously.
 * It can connect to the VM to confirm the inputs provided.
 * 
 * On configuration, the chosen values are stored in the chosen VM info.
 */
public class SummaryOfVMPanel extends WizardMainPanel implements ActionListener, TextActionListener {
	
	/**
	 * Owning wizard; supplies the common data, the selection panel, the installer and the VM whose
	 * ChoosenVMInfo is filled in.
	 */
	private ChooseAVMWizard commonData;
	/**
	 * Re-fetched from commonData by refreshFields and testVirtualMachine, so it holds the data
	 * current at the last refresh or validation; performConfigurationAction relies on it having
	 * been set.
	 */
	private ChooseAVMCommonData avmCommonData;
	
	private WizardLabel vmNameLabel;
	private WizardTextField vmNameField;
	
	private WizardLabel snapshotNameLabel;
	private WizardTextField snapshotNameField;
	
	private WizardLabel vAppNameLabel;
	private WizardTextField vAppNameField;
	
	private WizardLabel rootPasswordLabel;
	private WizardPasswordField passwordField;
	
	private WizardCheckBox powerOnCheckBox;
	
	private WizardButton validateButton;
	
	private WizardPanel resultPanel;
	
	private WizardLabel testResultLabel;
	
	private WizardLabel vmwareToolsLabel;
	private WizardTextField vmwareToolsField;
	
	private WizardLabel ipAddressLabel;
	private WizardTextField ipAddressField;
	
	private WizardLabel sshStatusLabel;
	private WizardTextField sshStatusField;
	
	private WizardLabel osLabel;
	private WizardTextField osField;

	private WizardLabel testFailureLabel;
	
	/**
	 * IP address found during the last validation; stays null until Validate finds one and is then
	 * stored into the chosen VM info.
	 */
	private String ipAddress;
	
	/**
	 * True only after a validation in which SSH succeeded and the reported flavor matched the
	 * selected OS; reset to false by refreshFields and by any password edit, so a stale check
	 * never lets the user proceed.
	 */
	private boolean osCompatible;
	
	/**
	 * Constructor
	 * @param commonData
	 */
	public SummaryOfVMPanel(ChooseAVMWizard commonData) {
		// Only stores the wizard; no widgets exist until createUI is called.
		this.commonData = commonData;
	}
	
	/**
	 * If the user clicks Validate and the OS checks out, then it is okay to go the next panel
	 * Otherwise, an error will be shown within the panel itself.
	 */
	@Override
	public boolean okToGoNext() {
		// Next is allowed only after a validation that found a compatible OS.
		return osCompatible;
	}

	/**
	 * It is always okay to go backwards.
	 */
	@Override
	public boolean okToGoPrevious() {
		return true;
	}

	/**
	 * Refreshes the fields and resets the validation output.
	 */
	@Override
	public void fineTuneUI() {
		// Because refreshFields also clears the password and hides the results, each call forces
		// the user to validate again.
		refreshFields();
	}
	
	/**
	 * @return the unique name for this panel
	 */
	@Override
	public String getName() {
		return "summaryOfVMPage";
	}

	@Override
	public boolean doesThisPanelNextActionLeadToConfiguration() {
		// isThisTheLastPanel always returns true, so Next on this panel always leads to the
		// configuration action.
		return isThisTheLastPanel();
	}

	/**
	 * Stores the chosen values in the chosen VM info.
	 */
	@Override
	public void performConfigurationAction() {
		// Writes into the ChoosenVMInfo held by the wizard's virtual machine object; every value
		// below overwrites what a previous run stored.
		ChoosenVMInfo choosenVMInfo = commonData.getVirtualMachine().getChoosenVMInfo(); 
		
		// Default template type; replaced by the snapshot type further down when the selection
		// panel's snapshot radio button is chosen.
		choosenVMInfo.setTemplateTypeOption(VMTemplateTypeOption.EXISTING_VM);
		
		choosenVMInfo.setExistingVmName(vmNameField.getText().trim());
		
		// The field's characters are turned into a String and passed with the installer to
		// PasswordDecrypter; the trimmed result is what gets stored as the root password.
		String encryptedPassword = String.valueOf(passwordField.getPassword());
		String decryptedPasswd = (String) PasswordDecrypter.decrypt(encryptedPassword, commonData.getInstaller());
		choosenVMInfo.setRootPassword(decryptedPasswd.trim());
		
		// The display string is taken from the selection panel's field, not from this panel.
		choosenVMInfo.setChoosenVMDisplayString(commonData.getSelectionPanel().getChoosenVMField().getText().trim());
		
		String choosenVAppName = avmCommonData.getChoosenVAppName();
		choosenVMInfo.setExistingVmPartOfVappName(choosenVAppName);
		
		choosenVMInfo.setPowerOnVmIfNotRunning(powerOnCheckBox.isSelected());
		
		// A null or empty vApp name means the VM stands alone; any other name marks it as part of
		// that vApp.
		if (!VAppUtils.nullOrEmpty(choosenVAppName)) {
			choosenVMInfo.setVmPartOfVapp(true);
		} else {
			choosenVMInfo.setVmPartOfVapp(false);
		}
		// Only set if Validate was pressed and found an address; otherwise this stores null or the
		// value from an earlier validation.
		choosenVMInfo.setIpAddressOfVM(ipAddress);
		
		// Use the selected snapshot as the template
		if (commonData.getSelectionPanel().getSnapshotRadioButton().isSelected()) {
			// The snapshot name and id come from the common data; the id is stored as its String
			// form.
			choosenVMInfo.setTemplateTypeOption(VMTemplateTypeOption.EXISTING_VM_SNAPSHOT);
			choosenVMInfo.setExistingSnapshotName(avmCommonData.getChoosenVMSnapshotName());
			choosenVMInfo.setSnapshotId(String.valueOf(avmCommonData.getSnapshotId()));
		}
	}

	@Override
	public WizardMainPanel getNextPanel() {
		// Last panel of the wizard, so there is no next panel.
		return null;
	}

	@Override
	public WizardMainPanel getPreviousPanel() {
		// Back always returns to the selection panel held by the wizard.
		return commonData.getSelectionPanel();
	}

	@Override
	public String getHTMLTitleForPanel() {
		return IAResourceBundle.getValue("Designer.VirtualApp.SelectAVM.gui.summaryPage.subtitle");
	}

	/**
	 * This is always the last panel in the wizard.
	 */
	@Override
	public boolean isThisTheLastPanel() {
		return true;
	}

	/**
	 * Validation is always required before proceeding.
	 */
	@Override
	public boolean shouldValidationBeDoneBeforeProceeding() {
		return true;
	}

	/**
	 * Defines the UI for this panel. Instatiates all the required variables.
	 */
	@Override
	public void createUI() {
		vmNameLabel = new WizardLabel(IAResourceBundle.getValue("Designer.VirtualApp.SelectAVM.gui.summaryOfVmPage.vmNameLbl"));
		// The name, snapshot and vApp fields are display-only; only the password field accepts
		// input.
		vmNameField = new WizardTextField(15);
		vmNameField.setEditable(false);
		
		snapshotNameLabel = new WizardLabel(IAResourceBundle.getValue("Designer.VirtualApp.SelectAVM.gui.summaryOfVmPage.vmSnapshotNameLbl"));
		snapshotNameField = new WizardTextField(15);
		snapshotNameField.setEditable(false);
		
		vAppNameLabel = new WizardLabel(IAResourceBundle.getValue("Designer.VirtualApp.SelectAVM.gui.summaryOfVmPage.vAppNameLbl"));
		vAppNameField = new WizardTextField(15);
		vAppNameField.setEditable(false);
		
		rootPasswordLabel = new WizardLabel(IAResourceBundle.getValue("Designer.VirtualApp.SelectAVM.gui.summaryOfVmPage.rootPasswordOfVMLbl"));
		passwordField = new WizardPasswordField();
		passwordField.setEditable(true);
		
		powerOnCheckBox = new WizardCheckBox(IAResourceBundle.getValue("Designer.VirtualApp.SelectAVM.gui.summaryOfVmPage.powerOnVM"));
		// Power-on is checked by default, so validation starts a stopped VM and waits for it
		// unless the user unticks this.
		powerOnCheckBox.setSelected(true);
		
		validateButton = new WizardButton(IAResourceBundle.getValue("Designer.VirtualApp.SelectAVM.gui.summaryOfVmPage.validateVMBtn"));
		
		resultPanel = new WizardPanel();
		
		testResultLabel = new WizardLabel(IAResourceBundle.getValue("Designer.VirtualApp.SelectAVM.gui.summaryOfVmPage.testResultLbl"));
		
		vmwareToolsLabel = new WizardLabel(IAResourceBundle.getValue("Designer.VirtualApp.SelectAVM.gui.summaryOfVmPage.vmwareToolsStatusLbl"));
		vmwareToolsField = new WizardTextField(20);
		vmwareToolsField.setEditable(false);
		
		ipAddressLabel = new WizardLabel(IAResourceBundle.getValue("Designer.VirtualApp.SelectAVM.gui.summaryOfVmPage.ipAddressOfVMLbl"));
		ipAddressField = new WizardTextField();
		ipAddressField.setEditable(false);
		
		sshStatusLabel = new WizardLabel(IAResourceBundle.getValue("Designer.VirtualApp.SelectAVM.gui.summaryOfVmPage.sshTOVMLbl"));
		sshStatusField = new WizardTextField();
		sshStatusField.setEditable(false);
		osLabel = new WizardLabel(IAResourceBundle.getValue("Designer.VirtualApp.SelectAVM.gui.summaryOfVmPage.operatingSystemOfVMLbl"));
		osField = new WizardTextField();
		osField.setEditable(false);
		
		// The results area and failure label stay hidden until a validation has produced output.
		resultPanel.setVisible(false);
		
		testFailureLabel  = new WizardLabel();
		testFailureLabel.setVisible(false);
		
		// Listeners and layout must follow widget creation, and refreshFields needs all widgets to
		// exist because it sets text and visibility on them.
		bindListeners();
		layoutComponents();
		
		refreshFields();
	}
	
	/**
	 * Sets the values in the respective UI elements
	 */
	private void refreshFields() {
		// When the common data is null the name fields keep their previous text, but the password
		// and validation output below are still cleared.
		avmCommonData = commonData.getAvmCommonData();
		if (avmCommonData != null) { 
			vmNameField.setText(avmCommonData.getChoosenVMName());
			snapshotNameField.setText(avmCommonData.getChoosenVMSnapshotName());
			// Concatenating with an empty string turns a null vApp name into the text "null"; the
			// null check that follows hides the field and label in that case, so the text is never
			// visible.
			vAppNameField.setText(""+avmCommonData.getChoosenVAppName());
			if (avmCommonData.getChoosenVAppName() == null) {
				vAppNameField.setVisible(false);
				vAppNameLabel.setVisible(false);
			} else {
				vAppNameField.setVisible(true);
				vAppNameLabel.setVisible(true);
			}
			
			// A VM chosen without a snapshot has a null snapshot name, so the snapshot row is
			// hidden.
			if (avmCommonData.getChoosenVMSnapshotName() == null) {
				snapshotNameLabel.setVisible(false);
				snapshotNameField.setVisible(false);
			} else {
				snapshotNameLabel.setVisible(true);
				snapshotNameField.setVisible(true);
			}
		}
		passwordField.setText("");
		sshStatusField.setText("");
		
		//Flush out the output of validation
		resultPanel.setVisible(false);
		testFailureLabel.setVisible(false);
		// Clearing the flag together with the results keeps okToGoNext in step with what the user
		// sees.
		osCompatible = false;
	}
	
	/**
	 * Listeners 
	 */
	private void bindListeners() {
		// Validate runs the check; password edits go to textActionPerformed, which invalidates an
		// earlier check.
		validateButton.addActionListener(this);
		passwordField.addTextActionListener(this);
	}

	/**
	 * Lays out the components on the screen in one go using GridBagLayout.
	 * The only sub-panel is resultPanel.
	 */
	private void layoutComponents() {
		// Outer grid row counter: VM name 0, snapshot 1, vApp 2, password 3, power-on 4, Validate
		// 5, results 6, failure label 7, filler 8.
		int row = 0;
		
		setLayout(new GridBagLayout());
		
		// VM Name row
		add(vmNameLabel, 
				WizardUtils.addIntoGrid(0, row, 1, 1, GridBagConstraints.HORIZONTAL, 
							new Insets(2, 5, 1, 5), GridBagConstraints.WEST, 0.0, 0.0, 
							0, 0));
		add(vmNameField, 
				WizardUtils.addIntoGrid(1, row, 1, 1, GridBagConstraints.HORIZONTAL, 
							new Insets(2, 5, 1, 5), GridBagConstraints.WEST, 1.0, 0.0, 
							0, 0));
		row++;
						
		// VM Snapshot row		
		add(snapshotNameLabel, 
				WizardUtils.addIntoGrid(0, row, 1, 1, GridBagConstraints.HORIZONTAL, 
							new Insets(2, 5, 1, 5), GridBagConstraints.WEST, 0.0, 0.0, 
							0, 0));
		add(snapshotNameField, 
				WizardUtils.addIntoGrid(1, row, 1, 1, GridBagConstraints.HORIZONTAL, 
							new Insets(2, 5, 1, 5), GridBagConstraints.WEST, 0.0, 0.0, 
							0, 0));
		row++;
		
		// vApp Name row
		add(vAppNameLabel, 
				WizardUtils.addIntoGrid(0, row, 1, 1, GridBagConstraints.HORIZONTAL, 
							new Insets(2, 5, 1, 5), GridBagConstraints.WEST, 0.0, 0.0, 
							0, 0));
		add(vAppNameField, 
				WizardUtils.addIntoGrid(1, row, 1, 1, GridBagConstraints.HORIZONTAL, 
							new Insets(2, 5, 1, 5), GridBagConstraints.WEST, 0.0, 0.0, 
							0, 0));
		row++;
		
		// Password row
		add(rootPasswordLabel, 
				WizardUtils.addIntoGrid(0, row, 1, 1, GridBagConstraints.HORIZONTAL, 
							new Insets(2, 5, 1, 5), GridBagConstraints.WEST, 0.0, 0.0, 
							0, 0));
		add(passwordField, 
				WizardUtils.addIntoGrid(1, row, 1, 1, GridBagConstraints.HORIZONTAL, 
							new Insets(2, 5, 1, 5), GridBagConstraints.WEST, 0.0, 0.0, 
							0, 0));
		row++;
		
		// Power On Checkbox Row
		add(powerOnCheckBox,
				WizardUtils.addIntoGrid(1, row, 1, 1, GridBagConstraints.HORIZONTAL, 
						new Insets(2, 5, 1, 5), GridBagConstraints.WEST, 0.0, 0.0, 
						0, 0));
		row++;
		// Validate Button row
		add(validateButton, 
				WizardUtils.addIntoGrid(0, row, 2, 1, GridBagConstraints.NONE, 
							new Insets(2, 5, 1, 5), GridBagConstraints.WEST, 0.0, 0.0, 
							0, 0));
		// Separate row counter for the rows inside resultPanel: heading 0, tools 1, IP 2, SSH 3,
		// OS 4.
		int innerRow = 0;
		
		// Heading label for the test Results
		resultPanel.add(testResultLabel, 
				WizardUtils.addIntoGrid(0, innerRow, 1, 1, GridBagConstraints.HORIZONTAL, 
							new Insets(2, 5, 1, 5), GridBagConstraints.WEST, 0.0, 0.0, 
							0, 0));
		innerRow++;
		
		// vmwaretools row
		resultPanel.add(vmwareToolsLabel, 
				WizardUtils.addIntoGrid(0, innerRow, 1, 1, GridBagConstraints.HORIZONTAL, 
							new Insets(2, 5, 1, 5), GridBagConstraints.WEST, 0.0, 0.0, 
							0, 0));
		resultPanel.add(vmwareToolsField, 
				WizardUtils.addIntoGrid(1, innerRow, 1, 1, GridBagConstraints.HORIZONTAL, 
							new Insets(2, 5, 1, 5), GridBagConstraints.WEST, 0.0, 0.0, 
							0, 0));
		innerRow++;
		
		// ip address row
		resultPanel.add(ipAddressLabel, 
				WizardUtils.addIntoGrid(0, innerRow, 1, 1, GridBagConstraints.HORIZONTAL, 
							new Insets(2, 5, 1, 5), GridBagConstraints.WEST, 0.0, 0.0, 
							0, 0));
		resultPanel.add(ipAddressField, 
				WizardUtils.addIntoGrid(1, innerRow, 1, 1, GridBagConstraints.HORIZONTAL, 
							new Insets(2, 5, 1, 5), GridBagConstraints.WEST, 0.0, 0.0, 
							0, 0));		
		innerRow++;
		
		// ssh status row
		resultPanel.add(sshStatusLabel, 
				WizardUtils.addIntoGrid(0, innerRow, 1, 1, GridBagConstraints.HORIZONTAL, 
							new Insets(2, 5, 1, 5), GridBagConstraints.WEST, 0.0, 0.0, 
							0, 0));
		resultPanel.add(sshStatusField, 
				WizardUtils.addIntoGrid(1, innerRow, 1, 1, GridBagConstraints.HORIZONTAL, 
							new Insets(2, 5, 1, 5), GridBagConstraints.WEST, 0.0, 0.0, 
							0, 0));
		innerRow++;
		
		// OS row
		resultPanel.add(osLabel, 
				WizardUtils.addIntoGrid(0, innerRow, 1, 1, GridBagConstraints.HORIZONTAL, 
							new Insets(2, 5, 1, 5), GridBagConstraints.WEST, 0.0, 0.0, 
							0, 0));
		resultPanel.add(osField, 
				WizardUtils.addIntoGrid(1, innerRow, 1, 1, GridBagConstraints.HORIZONTAL, 
							new Insets(2, 5, 1, 5), GridBagConstraints.WEST, 0.0, 0.0, 
							0, 0));
		// This advances the outer row, not innerRow, moving from the Validate row to the row that
		// holds resultPanel.
		row++;
		
		// Result Panel row
		add(resultPanel, 
				WizardUtils.addIntoGrid(0, row, 2, 1, GridBagConstraints.HORIZONTAL, 
							new Insets(2, 5, 1, 5), GridBagConstraints.WEST, 1.0, 0.0, 
							0, 0));
		
		add(new JLabel(), WizardUtils.addIntoGrid(1, row, 0, 0,  GridBagConstraints.NONE, 
				new Insets(2, 5, 1, 5), GridBagConstraints.WEST, 1.0, 0.0, 0, 0));
		row++;
		
		// Test Failure label row
		add(testFailureLabel, 
				WizardUtils.addIntoGrid(0, row, 0, 0,  GridBagConstraints.NONE, 
						new Insets(5, 5, 5, 5), GridBagConstraints.NORTHWEST, 0.0, 1.0, 0, 0));	
		
		row++;
		
		// blank JLabel with vertical weight of 1 that will make sure the components 
		// are all aligned together vertically
		add(new JLabel(), WizardUtils.addIntoGrid(0, row, 0, 0,  GridBagConstraints.NONE, 
				new Insets(5, 5, 5, 5), GridBagConstraints.NORTHWEST, 0.0, 1.0, 0, 0));
	}
	
	/**
	 * Listener method that handles the Validate button being clicked.
	 *  
	 *   @param e an {@link ActionEvent} object that describes what just happened
	 */
	public void actionPerformed(ActionEvent e) {
		// Only the Validate button triggers the check; other sources are ignored.
		if (e.getSource() == validateButton) {
			
			// The check runs synchronously on the calling thread, so the wait cursor stays until
			// it returns, which can include the whole IP polling loop.
			setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
			
			testVirtualMachine();
			setCursor(Cursor.getDefaultCursor());
		}
	}
	
	/**
	 * Tests the actual validity of the VM from the vSphere.
	 */
	private void testVirtualMachine() {
		
		// Reads the common data afresh so the check uses the VM and vApp chosen most recently.
		avmCommonData = commonData.getAvmCommonData();
		
		// Without common data or complete vSphere credentials the method returns silently: no
		// result or failure label is shown and the wizard's fineTuneUI at the end is not reached.
		if (avmCommonData == null) 
			return ;
		
		
		VMWareCredentialInformation vmWareCredentialInformation = avmCommonData.getCredentials();
		if (vmWareCredentialInformation == null || 
				VAppUtils.nullOrEmpty(vmWareCredentialInformation.getHostName()) ||
				VAppUtils.nullOrEmpty(vmWareCredentialInformation.getUserName()) ||
				VAppUtils.nullOrEmpty(vmWareCredentialInformation.getPassword())|| 
				VAppUtils.nullOrEmpty(vmWareCredentialInformation.getProtocol())) {
			return;
		}	
				
		try {
			// Opens a vSphere connection with the stored credentials; connection errors end in the
			// catch blocks below.
			ServiceInstance si = VAppUtils.getServiceInstance(vmWareCredentialInformation.getHostName(),
									vmWareCredentialInformation.getUserName(),
									vmWareCredentialInformation.getPassword(),
									vmWareCredentialInformation.getProtocol());
			VirtualMachine vm = null;
			// With a vApp chosen, the VM is searched by exact name among that vApp's VMs; if
			// several match, the last one wins, and if the vApp is not found vm stays null and the
			// failure label is shown.
			if (avmCommonData.getChoosenVAppName() != null) {
				VirtualApp vapp = VAppUtils.getVirtualAppliance(si, avmCommonData.getChoosenVAppName());
				if (vapp != null) {
					for(VirtualMachine v : vapp.getVMs()) {
						if (v.getName().equals(avmCommonData.getChoosenVMName())) {
							vm = v;
						}
					}
				}
			} else {
				vm = VAppUtils.getVirtualMachine(si, avmCommonData.getChoosenVMName());
			}
			// The failure text is the VM name followed by the resource-bundle message.
			if (vm == null) {
				testFailureLabel.setText(avmCommonData.getChoosenVMName() + IAResourceBundle.getValue("Designer.VirtualApp.SelectAVM.gui.summaryOfVmPage.testFailureLbl"));
				testFailureLabel.setForeground(WizardColors.getErrorColor());
				testFailureLabel.setVisible(true);
				return;
			} else {
				testFailureLabel.setVisible(false);

				// Read once before any power-on; the running checks are repeated later because
				// power-on can change them.
				boolean vmwareToolsInstalled = VAppUtils.isVMWareToolsInstalled(vm);

				// Powers on only when the box is ticked and either VMware Tools or the guest is
				// not running.
				if (powerOnCheckBox.isSelected() && (!VAppUtils.isVMWareToolsRunning(vm) || !VAppUtils.isGuestRunning(vm))) {
					//Power on
					VAppUtils.powerOn(si, vm);
				}

				// First read of the address; it may be null or blank for a VM that has just been
				// started.
				ipAddress = VAppUtils.getIPAddress(si, vm);


				//Retry up to 26 times with intervals of 2s
				int  i=0;
				// Polls only while power-on is ticked and the IP is missing or Tools or the guest
				// is not running; i counts 0 to 25, so at most 26 waits of 2 seconds, about 52
				// seconds, before giving up.
				while (((powerOnCheckBox.isSelected() && (ipAddress == null || ipAddress.trim().equals("") || 
						!VAppUtils.isVMWareToolsRunning(vm) || !VAppUtils.isGuestRunning(vm))) && i <= 25)) {
					Thread.currentThread().sleep(2000);//Wait for 2s
					ipAddress = VAppUtils.getIPAddress(si, vm);
					i++;
				}


				// SSH is tried only when Tools are installed and running and an address is known;
				// in the other branch osCompatible keeps whatever value it had, which is false
				// after a refresh or a password edit.
				if (vmwareToolsInstalled && VAppUtils.isVMWareToolsRunning(vm) && 
						ipAddress != null && !ipAddress.trim().equals("")) {
					// Logs in as root with the password exactly as typed in the field, not passed
					// through PasswordDecrypter as in performConfigurationAction.
					String actualFlavor = VAppUtils.findLinuxFlavor(new SSHConfigSpec(ipAddress, "root", String.valueOf(passwordField.getPassword())));
					// The empty check matters because every string contains the empty string; for
					// example a flavor "centos" matches a selected OS whose lower-cased text
					// contains "centos", while "ubuntu" would not.
					if (!VAppUtils.nullOrEmpty(actualFlavor) && avmCommonData.getSelectedOs().toString().toLowerCase().contains(actualFlavor)) {
						osCompatible = true;
					} else {
						osCompatible = false;
					}
					// Success here means the SSH command returned without an exception, even if
					// the OS did not match.
					sshStatusField.setText(IAResourceBundle.getValue("Designer.VirtualApp.SelectAVM.gui.summaryOfVmPage.sshTOVMTF.success"));
					sshStatusField.setForeground(WizardColors.getSuccessColor());
				} else {
					sshStatusField.setText(IAResourceBundle.getValue("Designer.VirtualApp.SelectAVM.gui.summaryOfVmPage.sshTOVMTF.failure"));
					sshStatusField.setForeground(WizardColors.getErrorColor());
				}
				
				String tools1 = "";
				String tools2 = "";
				// The tools text combines the installed state with a fresh running check, joined
				// by the localized word for "and".
				if (vmwareToolsInstalled) {
					tools1 = IAResourceBundle.getValue("Designer.VirtualApp.SelectAVM.gui.summaryOfVmPage.vmwareToolsStatusTF.installed");
				} else {
					tools1 = IAResourceBundle.getValue("Designer.VirtualApp.SelectAVM.gui.summaryOfVmPage.vmwareToolsStatusTF.notInstalled");
				}
				if (VAppUtils.isVMWareToolsRunning(vm)) {
					tools2 = IAResourceBundle.getValue("Designer.VirtualApp.SelectAVM.gui.summaryOfVmPage.vmwareToolsStatusTF.running");
				} else {
					tools2 = IAResourceBundle.getValue("Designer.VirtualApp.SelectAVM.gui.summaryOfVmPage.vmwareToolsStatusTF.notRunning");
				}
				vmwareToolsField.setText(tools1 + " " + IAResourceBundle.getValue("Designer.VirtualApp.SelectAVM.gui.summaryOfVmPage.vmwareToolsStatusTF.and") + " " + tools2);
				
				// Shows the final value after polling, which may be null or blank when no address
				// was found.
				ipAddressField.setText(ipAddress);

				osField.setText(osCompatible ? IAResourceBundle.getValue("Designer.VirtualApp.SelectAVM.gui.summaryOfVmPage.operatingSystemOfVMTF.compatible") : IAResourceBundle.getValue("Designer.VirtualApp.SelectAVM.gui.summaryOfVmPage.operatingSystemOfVMTF.notCompatible"));

				if (!osCompatible) {
					osField.setForeground(WizardColors.getErrorColor());
				} else {
					osField.setForeground(WizardColors.getSuccessColor());
				}
				
				// Results are shown only on this path; a missing VM or an exception leaves them
				// hidden.
				resultPanel.setVisible(true);
			}

				
		} catch (RemoteException e) {
			// RemoteException and MalformedURLException are subclasses of IOException, so they
			// must be caught before it; these three cases only print a stack trace and show
			// nothing in the panel.
			e.printStackTrace();
		} catch (MalformedURLException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (JSchException e) {
			// JSch errors and remote command errors both show the SSH failure text with the VM
			// name appended.
			testFailureLabel.setText(IAResourceBundle.getValue("Designer.VirtualApp.SelectAVM.gui.summaryOfVmPage.testFailureLbl.ssh") + avmCommonData.getChoosenVMName() );
			testFailureLabel.setForeground(WizardColors.getErrorColor());
			testFailureLabel.setVisible(true);
		} catch (RemoteExecutionException e) {
			testFailureLabel.setText(IAResourceBundle.getValue("Designer.VirtualApp.SelectAVM.gui.summaryOfVmPage.testFailureLbl.ssh") + avmCommonData.getChoosenVMName() );
			testFailureLabel.setForeground(WizardColors.getErrorColor());
			testFailureLabel.setVisible(true);
		} catch (Exception e) {
			// Any other exception shows its own message, which may be null.
			testFailureLabel.setText(e.getMessage());
			testFailureLabel.setForeground(WizardColors.getErrorColor());
			testFailureLabel.setVisible(true);
		}
		// Lets the wizard update its state after each attempt that got past the credential checks,
		// whether it succeeded or failed.
		commonData.fineTuneUI();
	}

	/**
	 * Return a list of {@link WizardValidationMessage}s to ensure the validity of this panel
	 * before proceeding to the next panel.
	 * 
	 *  @return a {@link List} of {@link WizardValidationMessage}
	 */
	@Override
	public List<WizardValidationMessage> validateBeforeProceeding() {

		List<WizardValidationMessage> list = new ArrayList<WizardValidationMessage>();

		// The password is required independently of the OS check, so both messages can appear
		// together; an empty list lets the wizard proceed.
		if (VAppUtils.nullOrEmpty(String.valueOf(passwordField.getPassword()))) {
			list.add(new WizardValidationMessage(IAResourceBundle.getValue("Designer.VirtualApp.SelectAVM.gui.mandate.password"),
					IAResourceBundle.getValue("Designer.VirtualApp.SelectAVM.gui.mandate.password"),"",""));
		}

		if (!osCompatible) {
			list.add(new WizardValidationMessage(IAResourceBundle.getValue("Designer.VirtualApp.SelectAVM.gui.mandate.validation"),
					IAResourceBundle.getValue("Designer.VirtualApp.SelectAVM.gui.mandate.validation"),"",""));
		}
		return list;
	}

	/**
	 * Listener for the password field.
	 * Any change to the password invalidates the previous OS check.
	 */
	public void textActionPerformed(TextActionEvent e) {
		// Only edits in the password field matter; the check compares the exact component
		// instance.
		if ((Component)e.getSource() == passwordField) {
			// A different password may fail SSH, so any edit forces a new validation before Next
			// is allowed.
			osCompatible = false;
			commonData.fineTuneUI();
		}
	}
}
