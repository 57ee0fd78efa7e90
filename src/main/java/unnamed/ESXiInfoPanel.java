/*
 * Collects host, user name and password for the machine holding the OS media, and optionally for
 * an ESXi host associated with a vCenter instance, and checks that each can be connected to.
 * createUI builds the widgets, wires the listeners and then lays everything out, so it must run
 * before any getter or validation is used. Both Connect buttons and validateBeforeProceeding go
 * through canConnect, which turns the outcome into a status code. The buttons show a dialog for
 * that code, while validation stays silent and returns a WizardValidationMessage instead. The ESXi
 * fields sit in a sub-panel that is visible, and validated, only while the vCenter checkbox is
 * ticked.
 */
package unnamed;

import com.mirebex.ia.vapp.wizard.WizardUtils;
import com.mirebex.ia.vi.vmware.util.VAppUtils;
import com.mirebex.ia.wizard.framework.WizardMainPanel;
import com.mirebex.ia.wizard.framework.WizardValidationMessage;
import com.zerog.util.IAResourceBundle;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPasswordField;
import javax.swing.JScrollPane;
import javax.swing.JTextField;

public class ESXiInfoPanel extends WizardMainPanel {
	/**
	 * The owning wizard. It supplies the neighbouring panels and is the parent of the result
	 * dialogs.
	 */
	private BaselineVMWizard wizard;
	
	private FormLabel vCenterHostLabel;

	// Media path details for UI labels
	private FormLabel mediaHostLabel;
	private FormTextField mediaHostField;
	
	private FormLabel mediaUserLabel;
	private FormTextField mediaUserField;
	
	private FormLabel mediaPasswordLabel;
	private FormPasswordField mediaPasswordField;
	
	/**
	 * When selected, the ESXi credentials are shown and are also checked during validation.
	 */
	private FormCheckBox vCenterFlagCheckBox;
	
	/**
	 * Holds the ESXi host, user and password rows; hidden until the vCenter checkbox is ticked.
	 */
	private FormPanel associatedPanel;
	
	private FormLabel associatedEsxiLabel;
	
	private FormTextField esxiHostField;	
	private FormTextField esxiUserField;
	private FormPasswordField esxiPasswordField;
	private FormButton mediaConnectButton;
	private FormButton esxiConnectButton;	
	private FormLabel esxiHostLabel;
	private FormLabel esxiUserLabel;
	private FormLabel esxiPasswordLabel;
	
	public ESXiInfoPanel(BaselineVMWizard wizard) {
		this.wizard = wizard;
	}
	
	public boolean okToGoNext() {
		return true;
	}

	public boolean okToGoPrevious() {
		return true;
	}

	public void fineTuneUI() {
	}

	public String getName() {
		return "ESXiInfo";
	}

	/**
	 * Navigation reads the wizard's panel fields, so setupAllPanelGUI must have filled them before
	 * this is called. Next leads to the network panel and Back to the summary panel.
	 */
	public WizardMainPanel getNextPanel() {
		return wizard.getNetworkPanel();
	}

	public WizardMainPanel getPreviousPanel() {
		return wizard.getSummaryPanel();
	}	

	public String getHTMLTitleForPanel() {
		return IAResourceBundle.getValue("Designer.VirtualApp.CreateVMTemplate.gui.ESXiOSInfoTitle");
	}

	public boolean isThisTheLastPanel() {
		return false;
	}

	/**
	 * Media credentials are always checked first; if they fail, the ESXi credentials are not
	 * tried. Each failure yields one message that uses the same resource key for both of its
	 * texts. An empty list is returned when every applicable check passes.
	 */
	public List<WizardValidationMessage> validateBeforeProceeding() {
		List<WizardValidationMessage> validationMessages = new ArrayList<WizardValidationMessage>();
		
		
		String mediaHost = getMediaHostField().getText();
		String mediaUser = getMediaUserField().getText();
		String mediaPassword = getMediaPasswordField().getText();
		
		// Passing false keeps canConnect silent here, so a failure shows up only as the validation
		// message and not as a dialog.
		boolean canConnectMedia = canConnect(mediaHost, mediaUser, mediaPassword, false);
		
		if(!canConnectMedia){
			WizardValidationMessage validationMessage = new WizardValidationMessage(IAResourceBundle.getValue(
					"Designer.VirtualApp.CreateVMTemplate.gui.VMWareMachineUnreachableLbl"),
					IAResourceBundle.getValue("Designer.VirtualApp.CreateVMTemplate.gui.VMWareMachineUnreachableLbl"), "", "");

			validationMessages.add(validationMessage);

			return validationMessages;
		}
		
		
		// The ESXi check runs only when the checkbox is selected, matching the sub-panel's
		// visibility, so the hidden fields are ignored even if they contain text.
		boolean isvCenter = getVCenterFlagCheckBox().isSelected();
		
		if (isvCenter) {
			
			String esxiHost = getEsxiHostField().getText();
			String esxiUser = getEsxiUserField().getText();
			String esxiPassword = getEsxiPasswordField().getText();
			
			boolean canConnectESXI = canConnect(esxiHost, esxiUser, esxiPassword, false);
			
			if(!canConnectESXI){
	
				WizardValidationMessage validationMessage = new WizardValidationMessage(IAResourceBundle.getValue(
						"Designer.VirtualApp.CreateVMTemplate.gui.VMWareMachineUnreachableLbl"),
						IAResourceBundle.getValue("Designer.VirtualApp.CreateVMTemplate.gui.VMWareMachineUnreachableLbl"), "", "");
	
				validationMessages.add(validationMessage);
	
				return validationMessages;
			}
			
			
		}

		return validationMessages;

	}

	public boolean shouldValidationBeDoneBeforeProceeding() {
		return true;
	}

	/**
	 * All components are created before layoutComponents runs, because it adds the fields assigned
	 * here.
	 */
	public void createUI() {
		
		//Media path details
		
		vCenterHostLabel = new FormLabel(IAResourceBundle.getValue(
				"Designer.VirtualApp.CreateVMTemplate.gui.vCenterHostDetailsLabel"));
		
		mediaHostLabel = new FormLabel(IAResourceBundle.getValue("Designer.VirtualApp.CreateVMTemplate.gui.VMOSMediaHostMachineLabel"));
		mediaHostField = new FormTextField(20);
		
		mediaUserLabel = new FormLabel(IAResourceBundle.getValue("Designer.VirtualApp.CreateVMTemplate.gui.VMOSMediaUserNameLabel"));
		mediaUserField = new FormTextField(20);
		
		mediaPasswordLabel = new FormLabel(IAResourceBundle.getValue("Designer.VirtualApp.CreateVMTemplate.gui.VMOSMediaPasswordLabel"));
		mediaPasswordField = new FormPasswordField();
		
		vCenterFlagCheckBox = new FormCheckBox(IAResourceBundle.getValue(
				"Designer.VirtualApp.CreateVMTemplate.gui.vCenterInstanceFlagLabel"));
		
		associatedEsxiLabel = new FormLabel(IAResourceBundle.getValue(
				"Designer.VirtualApp.CreateVMTemplate.gui.associatedESXiInstanceLbl"));
		
		associatedPanel = new FormPanel();
		
		esxiHostField = new FormTextField(20);
		esxiUserField = new FormTextField(20);
		esxiPasswordField = new FormPasswordField();
		
		mediaConnectButton = new FormButton(IAResourceBundle.getValue("Designer.VirtualApp.CreateVMTemplate.gui.VMOSMediaConnectionButton"));
		
		esxiHostLabel = new FormLabel(IAResourceBundle.getValue("Designer.VirtualApp.CreateVMTemplate.gui.VMOSMediaHostMachineLabel"));
		esxiUserLabel = new FormLabel(IAResourceBundle.getValue("Designer.VirtualApp.CreateVMTemplate.gui.VMOSMediaUserNameLabel"));
		esxiPasswordLabel = new FormLabel(IAResourceBundle.getValue("Designer.VirtualApp.CreateVMTemplate.gui.VMOSMediaPasswordLabel"));
		
		esxiConnectButton = new FormButton(IAResourceBundle.getValue("Designer.VirtualApp.CreateVMTemplate.gui.VMOSMediaConnectionButton"));
		
		// Starts hidden so the initial layout matches the unticked checkbox.
		associatedPanel.setVisible(false);
		
		// Keeps the sub-panel's visibility in step with the checkbox each time it is clicked.
		getVCenterFlagCheckBox().addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent ae) {
				if (vCenterFlagOf(ESXiInfoPanel.this).isSelected()) {
					vCenterFlagOf(ESXiInfoPanel.this).setSelected(true);
					associatedPanelOf(ESXiInfoPanel.this).setVisible(true);
				} else {
					associatedPanelOf(ESXiInfoPanel.this).setVisible(false);
					vCenterFlagOf(ESXiInfoPanel.this).setSelected(false);
				}
			}
		});
		
		// The Connect buttons pass true, so the user gets a dialog for every outcome, including
		// success.
		mediaConnectButton.addActionListener(new ActionListener(){

			public void actionPerformed(ActionEvent e) {
				
				String mediaHost = mediaHostFieldOf(ESXiInfoPanel.this).getText();
				String mediaUser = mediaUserFieldOf(ESXiInfoPanel.this).getText();
				String mediaPassword = mediaPasswordFieldOf(ESXiInfoPanel.this).getText();
				
				testConnection(ESXiInfoPanel.this, mediaHost, mediaUser, mediaPassword, true);
							
			}
			
		});
		
		esxiConnectButton.addActionListener(new ActionListener(){

			public void actionPerformed(ActionEvent e) {
				
				String esxiHost = esxiHostFieldOf(ESXiInfoPanel.this).getText();
				String esxiUser = esxiUserFieldOf(ESXiInfoPanel.this).getText();
				String esxiPassword = esxiPasswordFieldOf(ESXiInfoPanel.this).getText();
				
				testConnection(ESXiInfoPanel.this, esxiHost, esxiUser, esxiPassword, true);
							
			}
			
		});
		
		
		// Lay out the UI components
		
		layoutComponents();
		
		
	}
	
	/**
	 * Fills two grids: first the ESXi sub-panel, then the outer form that contains it. The same
	 * row counter is used for both.
	 */
	private void layoutComponents() {
		
		int sourcePanelRow = 0;
		
		associatedPanel.setLayout(new GridBagLayout());
		
		// associated ESXI details
		associatedPanel.add(associatedEsxiLabel, WizardUtils.addIntoGrid(0, sourcePanelRow, 0, 1, 2,
				new Insets(5, 5, 5, 5), GridBagConstraints.WEST, 0, 0, 0, 0));
		
		sourcePanelRow++;
		
		associatedPanel.add(esxiHostLabel, WizardUtils.addIntoGrid(0, sourcePanelRow, 1, 1, 0,
				new Insets(5, 5, 5, 5), GridBagConstraints.WEST, 0, 0, 0, 0));
		
		associatedPanel.add(esxiHostField, WizardUtils.addIntoGrid(1, sourcePanelRow, 0, 1, 2,
				new Insets(5, 5, 5, 5), GridBagConstraints.WEST, 1.0, 0, 0, 0));
		
		sourcePanelRow++;
		
		associatedPanel.add(esxiUserLabel, WizardUtils.addIntoGrid(0, sourcePanelRow, 1, 1, 0,
				new Insets(5, 5, 5, 5), GridBagConstraints.WEST, 0, 0, 0, 0));
		
		associatedPanel.add(esxiUserField, WizardUtils.addIntoGrid(1, sourcePanelRow, 0, 1, 2,
				new Insets(5, 5, 5, 5), GridBagConstraints.WEST, 1.0, 0, 0, 0));
		
		sourcePanelRow++;
		
		associatedPanel.add(esxiPasswordLabel, WizardUtils.addIntoGrid(0, sourcePanelRow, 1, 1, 0,
				new Insets(5, 5, 5, 5), GridBagConstraints.WEST, 0, 0, 0, 0));
		
		associatedPanel.add(esxiPasswordField, WizardUtils.addIntoGrid(1, sourcePanelRow, GridBagConstraints.RELATIVE, 1, 2,
				new Insets(5, 5, 5, 5), GridBagConstraints.WEST, 1.0, 0, 0, 0));

		// The password row also holds the Connect button, placed at column 4 of the same row.
		associatedPanel.add(esxiConnectButton, WizardUtils.addIntoGrid(4, sourcePanelRow, 0, 1, 0,
				new Insets(5, 5, 5, 5), GridBagConstraints.WEST, 0, 0, 0, 0));
		
		setLayout(new GridBagLayout());
		
		// Reset so the outer form starts again at row 0.
		sourcePanelRow = 0;
		// Media path details
		
		FormPanel scrollableVmmlPanel = new FormPanel();		
		
		scrollableVmmlPanel
		.add(vCenterHostLabel, WizardUtils.addIntoGrid(0, sourcePanelRow, 0, 1, 0, new Insets(5, 5, 5, 5),
				GridBagConstraints.WEST, 0, 0, 0, 0));
		
		sourcePanelRow++;
		
		scrollableVmmlPanel
		.add(mediaHostLabel, WizardUtils.addIntoGrid(0, sourcePanelRow, 1, 1, 0, new Insets(5, 5, 5, 5),
				GridBagConstraints.WEST, 0, 0, 0, 0));
		
		scrollableVmmlPanel
		.add(mediaHostField, WizardUtils.addIntoGrid(1, sourcePanelRow, 0, 1, 2, new Insets(5, 5, 5, 5),
				GridBagConstraints.WEST, 1.0, 0, 0, 0));
	
		sourcePanelRow++;
		
		scrollableVmmlPanel
		.add(mediaUserLabel, WizardUtils.addIntoGrid(0, sourcePanelRow, 1, 1, 0, new Insets(5, 5, 5, 5),
				GridBagConstraints.WEST, 0, 0, 0, 0));
		
		scrollableVmmlPanel
		.add(mediaUserField, WizardUtils.addIntoGrid(1, sourcePanelRow, 0, 1, 2, new Insets(5, 5, 5, 5),
				GridBagConstraints.WEST, 1.0, 0, 0, 0));
		
		sourcePanelRow++;
		
		scrollableVmmlPanel
		.add(mediaPasswordLabel, WizardUtils.addIntoGrid(0, sourcePanelRow, 1, 1, 0, new Insets(5, 5, 5, 5),
				GridBagConstraints.WEST, 0, 0, 0, 0));
		
		scrollableVmmlPanel
		.add(mediaPasswordField, WizardUtils.addIntoGrid(1, sourcePanelRow, GridBagConstraints.RELATIVE, 1, 2,
				new Insets(5, 5, 5, 5), GridBagConstraints.WEST, 1.0, 0, 0, 0));

		scrollableVmmlPanel.add(mediaConnectButton, WizardUtils.addIntoGrid(4, sourcePanelRow, 0, 1, 0,
				new Insets(5, 5, 5, 5), GridBagConstraints.WEST, 0, 0, 0, 0));
		
		sourcePanelRow++;
		
		scrollableVmmlPanel
				.add(vCenterFlagCheckBox, WizardUtils.addIntoGrid(0, sourcePanelRow, 0, 1, 0, new Insets(5, 5, 5, 5),
						GridBagConstraints.WEST, 0, 0, 0, 0));
		
		sourcePanelRow++;
		
		// The whole ESXi sub-panel takes one row of the outer form, below the checkbox.
		scrollableVmmlPanel
				.add(associatedPanel, WizardUtils.addIntoGrid(0, sourcePanelRow, 0, -1, 1, new Insets(5, 5, 5, 5),
						GridBagConstraints.WEST, 0, 0, 0, 0));
		
		sourcePanelRow++;
		
		// Place a "spacer" label in the last row of the panel.
		scrollableVmmlPanel.add(new JLabel(),
				WizardUtils.addIntoGrid(0, sourcePanelRow, 0, 0, 0, new Insets(5, 5, 5, 5), GridBagConstraints.NORTHWEST,
						1.0, 1.0, 0, 0));	
		

		// The form is wrapped in a JScrollPane so it can scroll when the window is smaller than
		// its content.
		add(new JScrollPane(scrollableVmmlPanel),
				WizardUtils.addIntoGrid(0, 0, 0, 0, 1, new Insets(0, 0, 0, 0), GridBagConstraints.NORTHWEST,
						1.0, 1.0, 0, 0));		
		
	}
	
	/**
	 * Status codes: 3 for any null or empty field (host, then user, then password are checked,
	 * without contacting the host), 0 when VAppUtils.canConnectToEsx returns true, 4 when it
	 * returns false, and 1 when it throws. Only 0 gives true. Example: a filled host with an empty
	 * password gives 3, so no connection is tried and, with displayErrMsg set, the credentials
	 * dialog appears.
	 */
	private boolean canConnect(String host, String user, String password, boolean displayErrMsg) {
		boolean retVal = false;

		int ret = -1;

		if (host == null || host.equals("")) {
			ret = 3;
		} else if (user == null || user.equals("")) {
			ret = 3;
		} else if (password == null || password.equals("")) {
			ret = 3;
		} else {
			try {
				if(VAppUtils.canConnectToEsx(host, user, password)){
					ret = 0;
				}else{
					ret = 4;
				}
			} catch (Exception ex) {
				ret = 1;
			}

		}

		// Each code has its own dialog: success uses an information icon, the others an error
		// icon. The initial -1 never reaches this point, because every branch above assigns a
		// code.
		if (displayErrMsg) {
			if (ret == 1) {
				String title = IAResourceBundle.getValue("Designer.VirtualApp.CreateVMTemplate.gui.amazonOSConnectionUnsuccessful");
				String msg = IAResourceBundle
						.getValue("Designer.VirtualApp.CreateVMTemplate.gui.SpecifiedMachineUnreachableLbl");
				JOptionPane.showMessageDialog(wizard, msg, title, JOptionPane.ERROR_MESSAGE);
			} else if(ret == 4){
				String title = IAResourceBundle.getValue(
						"Designer.VirtualApp.CreateVMTemplate.gui.VCenterConnectionUnsuccessfulLbl");
				String msg = IAResourceBundle
						.getValue("Designer.VirtualApp.CreateVMTemplate.gui.VCenterInstanceFailedLbl");
				JOptionPane.showMessageDialog(wizard, msg, title, JOptionPane.ERROR_MESSAGE);
			}else if (ret == 0) {
				String title = IAResourceBundle.getValue("Designer.VirtualApp.CreateVMTemplate.gui.amazonOSConnectionSuccessfulMessage");
				String msg = IAResourceBundle
						.getValue("Designer.VirtualApp.CreateVMTemplate.gui.amazonOSConnectionSuccessful");
				JOptionPane.showMessageDialog(wizard, msg, title, JOptionPane.INFORMATION_MESSAGE);
			} else if (ret == 3) {
				String title = IAResourceBundle.getValue("Designer.VirtualApp.CreateVMTemplate.gui.amazonOSIncorrectCredentialMessage");
				String msg = IAResourceBundle
						.getValue("Designer.VirtualApp.CreateVMTemplate.gui.amazonOSEnterCorrectCredential");
				JOptionPane.showMessageDialog(wizard, msg, title, JOptionPane.ERROR_MESSAGE);
			}
		}

		if (ret == 0) {
			retVal = true;
		}

		return retVal;
	}
	
	public JTextField getMediaHostField() {
		return this.mediaHostField;
	}

	public JTextField getMediaUserField() {
		return this.mediaUserField;
	}

	public JPasswordField getMediaPasswordField() {
		return this.mediaPasswordField;
	}
	
	public JCheckBox getVCenterFlagCheckBox(){
		return this.vCenterFlagCheckBox;
	}

	public JTextField getEsxiHostField() {
		return this.esxiHostField;
	}

	public JTextField getEsxiUserField() {
		return this.esxiUserField;
	}

	public JPasswordField getEsxiPasswordField() {
		return this.esxiPasswordField;
	}
	
	/**
	 * These static accessors give the anonymous listeners in createUI access to the fields through
	 * the panel instance.
	 */
	public static FormCheckBox vCenterFlagOf(ESXiInfoPanel esxiPanel) {
		return esxiPanel.vCenterFlagCheckBox;
	}
	
	public static FormPanel associatedPanelOf(ESXiInfoPanel esxiPanel) {
		return esxiPanel.associatedPanel;
	}
	
	public static FormTextField mediaHostFieldOf(ESXiInfoPanel esxiPanel) {
		return esxiPanel.mediaHostField;
	}
	
	public static FormTextField mediaUserFieldOf(ESXiInfoPanel esxiPanel) {
		return esxiPanel.mediaUserField;
	}
	
	public static FormPasswordField mediaPasswordFieldOf(ESXiInfoPanel esxiPanel) {
		return esxiPanel.mediaPasswordField;
	}
	
	/**
	 * Static wrapper around the private canConnect so the button listeners can call it; it returns
	 * the same result.
	 */
	public static boolean testConnection(ESXiInfoPanel esxiPanel, String uri, String user, String password, boolean showMsg) {
		boolean b = esxiPanel.canConnect(uri, user, password, showMsg);
		return b;		
	}
	
	public static FormTextField esxiHostFieldOf(ESXiInfoPanel esxiPanel) {
		return esxiPanel.esxiHostField;
	}
	
	public static FormTextField esxiUserFieldOf(ESXiInfoPanel esxiPanel) {
		return esxiPanel.esxiUserField;
	}
	
	public static FormPasswordField esxiPasswordFieldOf(ESXiInfoPanel esxiPanel) {
		return esxiPanel.esxiPasswordField;
	}
	
}
