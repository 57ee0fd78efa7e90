/*
 * Wizard page that chooses between two ways of getting the OS for an Amazon baseline VM, stored in
 * the workflow engine as the flag pair useCloudImage and createVM. createUI builds the widgets,
 * wires the listeners and then calls layoutUI. The two radio buttons keep each other exclusive and
 * push the matching flag pair into the wizard's engine, cast to AmazonBaslineVMWorkflowEngine.
 * Host, user name and password are required in either mode, and validateBeforeProceeding will not
 * let the user advance until testSshConnection reaches the host. The connection button runs the
 * same check but shows a dialog for each outcome.
 */
package unnamed;

import com.mirebex.ia.sshutils.SSHConfigSpec;
import com.mirebex.ia.sshutils.SSHUtils;
import com.mirebex.ia.vapp.baselinevm.amazon.workflow.AmazonBaslineVMWorkflowEngine;
import com.mirebex.ia.vapp.wizard.WizardUtils;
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

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;

public class AmazonOSInfoPanel extends com.mirebex.ia.wizard.framework.WizardMainPanel{
	//UI  variable
    private BaselineVMWizard wizard;
	
	
	private WizardLabel  osMediaLabel;
	/**
	 * These radios are not in a ButtonGroup. Each one's listener clears the other, and that is
	 * what keeps them exclusive. validateBeforeProceeding also reads them to pick the engine
	 * flags.
	 */
	public WizardRadioButton cloudImageRadio, hostNameRadio;	

	private WizardLabel hostDetailsLabel;
	private WizardLabel hostLabel;
	private WizardLabel userNameLabel;
	private WizardLabel passwordLabel;	
	
	/**
	 * Read directly by validateBeforeProceeding and by the connection button's listener. All three
	 * must be non-empty before testSshConnection will even attempt SSH.
	 */
	public WizardTextField hostField;
	public WizardTextField userNameField;
	public WizardPasswordField passwordField;

	private final String imageExtension = ".img";
	
	private WizardButton connectionButton;
	private WizardLabel  guestOsLabel;
	/**
	 * Holds the single entry "Ubuntu32" and is exposed through getGuestOsCombo.
	 */
	private WizardComboBox guestOsCombo;		
	
	
	//Constructor
	public AmazonOSInfoPanel(BaselineVMWizard wizard){
		this.wizard = wizard;
		
	}
	
	@Override
	public boolean okToGoNext() {
		
		return true;
	}
	@Override
	public boolean okToGoPrevious() {
		
		return true;
	}
	@Override
	public void fineTuneUI() {
		
	}
	@Override
	public String getName() {
		
		return "amazonOSInfo";
	}
	@Override
	public WizardMainPanel getNextPanel() {
		
		// Forward navigation goes to the wizard's summary panel whichever mode is selected.
		return wizard.getSummaryPanel();
	}
	@Override
	public WizardMainPanel getPreviousPanel() {
		
		// Going back uses whatever wizard.registerListeners() returns.
		// BaselineVMIntroPanel.getNextPanel reads its VMware radio through that same call.
		return wizard.registerListeners();
	}
	@Override
	public String getHTMLTitleForPanel() {
		
		return IAResourceBundle.getValue("Designer.VirtualApp.CreateVMTemplate.gui.amazonOSInfoTitle");
	}
	@Override
	public boolean isThisTheLastPanel() {
		
		return false;
	}
	@SuppressWarnings("deprecation")
	@Override
	public List<WizardValidationMessage> validateBeforeProceeding() {
		
		// At most one message is ever added. Each check returns as soon as it fails, in the order
		// host, user name, password, connection, so the user sees only the first problem.
		List<WizardValidationMessage> wizardMessages = new ArrayList<WizardValidationMessage>();
		
		
		String osMediaHost = hostField.getText();
		String osMediaUserName = userNameField.getText();
		String osMediaPassword = passwordField.getText();
		
		// Both modes need host credentials. The checks are skipped only when neither radio is
		// selected.
		if(cloudImageRadio.isSelected() || hostNameRadio.isSelected()){

			if(osMediaHost == null || osMediaHost.equals(""))	{
				wizardMessages.add(new WizardValidationMessage(
						IAResourceBundle.getValue("Designer.VirtualApp.CreateVMTemplate.gui.VMOSMediaHostNameMessage"), IAResourceBundle.getValue("Designer.VirtualApp.CreateVMTemplate.gui.VMOSMediaHostNameMandatoryLabel"), "", ""));
				return wizardMessages;
			}

			if(osMediaUserName == null || osMediaUserName.equals(""))	{
				wizardMessages.add(new WizardValidationMessage(
						IAResourceBundle.getValue("Designer.VirtualApp.CreateVMTemplate.gui.VMOSMediaUserNameMessage"), IAResourceBundle.getValue("Designer.VirtualApp.CreateVMTemplate.gui.VMOSMediaUserNameMandatoryLabel"), "", ""));
				return wizardMessages;
			}

			if(osMediaPassword == null || osMediaPassword.equals(""))	{
				wizardMessages.add(new WizardValidationMessage(
						IAResourceBundle.getValue("Designer.VirtualApp.CreateVMTemplate.gui.VMOSMediaPasswordMessage"), IAResourceBundle.getValue("Designer.VirtualApp.CreateVMTemplate.gui.VMOSMediaPasswordMandatoryLabel"), "", ""));
				return wizardMessages;
			}

			// With showMessage false no dialog appears here, and a failure surfaces only as the
			// validation message, which uses one key for both parts. This opens an SSH connection
			// on every attempt to advance once all three fields are filled.
			if(!testSshConnection(osMediaHost,osMediaUserName,osMediaPassword,false)) {
				wizardMessages.add(new WizardValidationMessage(
						IAResourceBundle.getValue("Designer.VirtualApp.CreateVMTemplate.gui.VMOSMediaHostUnreachableLabel"), IAResourceBundle.getValue("Designer.VirtualApp.CreateVMTemplate.gui.VMOSMediaHostUnreachableLabel"), "", ""));
				return wizardMessages;
			}

		}
		
		
		// The flags are written again here, not only in the radio listeners, so the engine matches
		// the selection that passed validation even if no listener has run.
		if(cloudImageRadio.isSelected())  {
		((AmazonBaslineVMWorkflowEngine)this.wizard.getWorkflowEngine()).setCreateVM(false);
		((AmazonBaslineVMWorkflowEngine)this.wizard.getWorkflowEngine()).setUseCloudImage(true);				
		}		
		else if(hostNameRadio.isSelected()){
			((AmazonBaslineVMWorkflowEngine)this.wizard.getWorkflowEngine()).setCreateVM(true);
			((AmazonBaslineVMWorkflowEngine)this.wizard.getWorkflowEngine()).setUseCloudImage(false);
		}
		
		
		// On success this returns null, not the empty list built above.
		return null;	
	}
	@Override
	public boolean shouldValidationBeDoneBeforeProceeding() {
		
		return true;
	}
	@Override
	public void createUI() {

		osMediaLabel = new WizardLabel(IAResourceBundle.getValue("Designer.VirtualApp.CreateVMTemplate.gui.amazonOSMedialabel"));
		cloudImageRadio = new WizardRadioButton(IAResourceBundle.getValue("Designer.VirtualApp.CreateVMTemplate.gui.amazonOScloudImageRadioBttn"));
		hostNameRadio = new WizardRadioButton(IAResourceBundle.getValue("Designer.VirtualApp.CreateVMTemplate.gui.amazonOShostNameBasedCreationRadioButton"));

		hostDetailsLabel = new WizardLabel(IAResourceBundle.getValue("Designer.VirtualApp.CreateVMTemplate.gui.VMOSMediaHostMachineDetailsLabel"));
		hostLabel = new WizardLabel(IAResourceBundle.getValue("Designer.VirtualApp.CreateVMTemplate.gui.VMOSMediaHostMachineLabel"));
		userNameLabel = new WizardLabel(IAResourceBundle.getValue("Designer.VirtualApp.CreateVMTemplate.gui.VMOSMediaUserNameLabel"));
		passwordLabel = new WizardLabel(IAResourceBundle.getValue("Designer.VirtualApp.CreateVMTemplate.gui.VMOSMediaPasswordLabel"));	

		hostField = new WizardTextField(20);		
		userNameField = new WizardTextField ();
		passwordField = new WizardPasswordField ();		
		
		connectionButton = new WizardButton (IAResourceBundle.getValue("Designer.VirtualApp.CreateVMTemplate.gui.VMOSMediaConnectionButton"));
		guestOsLabel = new WizardLabel(IAResourceBundle.getValue("Designer.VirtualApp.CreateVMTemplate.gui.amazonOSGuestOSLabel"));
		guestOsCombo = new WizardComboBox();
		guestOsCombo.removeAllItems();
		// The combo is created fresh and then cleared, so it ends with exactly one item.
		guestOsCombo.addItem("Ubuntu32");	
		
		// Cloud image is the default mode. Its listener is attached only afterwards, so this
		// default does not set the engine flags; they are first set by a click or by
		// validateBeforeProceeding.
		cloudImageRadio.setSelected(true);
		
		cloudImageRadio.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent evt){
				// Exclusion is kept by hand here: this clears the host radio, then sets createVM
				// false and useCloudImage true. The host-based listener below writes the opposite
				// pair.
				hostNameRadio.setSelected(false);
				((AmazonBaslineVMWorkflowEngine)(AmazonOSInfoPanel.this.wizard.getWorkflowEngine())).setCreateVM(false);
				((AmazonBaslineVMWorkflowEngine)AmazonOSInfoPanel.this.wizard.getWorkflowEngine()).setUseCloudImage(true);				

				
			}
		});
		
		hostNameRadio.addActionListener(new ActionListener() {
			public void actionPerformed (ActionEvent evt){
				cloudImageRadio.setSelected(false);
				((AmazonBaslineVMWorkflowEngine)(AmazonOSInfoPanel.this.wizard.getWorkflowEngine())).setCreateVM(true);
				((AmazonBaslineVMWorkflowEngine)AmazonOSInfoPanel.this.wizard.getWorkflowEngine()).setUseCloudImage(false);
			}
		});
		
		connectionButton.addActionListener(new ActionListener() {
			public void actionPerformed (ActionEvent evt){
				String host = hostField.getText();
				String username = userNameField.getText();
				String password = passwordField.getText();
				// This goes through the static wrapper with showMessage true, so success, an
				// exception, a false SSH test and an empty field each get their own dialog. The
				// boolean result is not used.
				AmazonOSInfoPanel.testConnection(AmazonOSInfoPanel.this,host,username,password,true);
				
				
			}
		});
				 
		
		// Layout must come after every component above exists, because layoutUI adds each one to
		// the panel.
		layoutUI();		
	}
	
	
	  private void layoutUI(){
			// Rows run in this order: media label, the two radios, guest OS, host-details heading,
			// then host, user name and password. The connection button shares the password row,
			// and a blank label fills the last row.
			int gridRow=0;
			
			setLayout(new GridBagLayout());
			add(osMediaLabel,WizardUtils.addIntoGrid(0,gridRow,0,1,0,new Insets(5,5,5,5), GridBagConstraints.WEST,0.0,0.0,0,0));
			gridRow++;
			add(cloudImageRadio,WizardUtils.addIntoGrid(0,gridRow,0,1,0,new Insets(5,5,5,5), GridBagConstraints.WEST,0.0,0.0,0,0));
			gridRow++;		
			add(hostNameRadio,WizardUtils.addIntoGrid(0,gridRow,0,1,0,new Insets(5,5,5,5), GridBagConstraints.WEST,0.0,0.0,0,0));							
			gridRow++;
			
			add(guestOsLabel,WizardUtils.addIntoGrid(0,gridRow,1,1,0,new Insets(5,5,5,5), GridBagConstraints.WEST,0.0,0.0,0,0));
			add(guestOsCombo,WizardUtils.addIntoGrid(1,gridRow,0,1,GridBagConstraints.HORIZONTAL,new Insets(5,5,5,5), GridBagConstraints.WEST,0.0,0.0,0,0));
				gridRow++;
			add(hostDetailsLabel,WizardUtils.addIntoGrid(0,gridRow,0,1,0,new Insets(5,5,5,5), GridBagConstraints.WEST,0.0,0.0,0,0));
			gridRow++;
			add(hostLabel,WizardUtils.addIntoGrid(0,gridRow,1,1,0,new Insets(5,5,5,5), GridBagConstraints.WEST,0.0,0.0,0,0));
			add(hostField,WizardUtils.addIntoGrid(1,gridRow,0,1,GridBagConstraints.HORIZONTAL,new Insets(5,5,5,5), GridBagConstraints.WEST,1.0,0.0,0,0));			
			gridRow++;
			add(userNameLabel,WizardUtils.addIntoGrid(0,gridRow,1,1,0,new Insets(5,5,5,5), GridBagConstraints.WEST,0.0,0.0,0,0));
			add(userNameField,WizardUtils.addIntoGrid(1,gridRow,0,1,GridBagConstraints.HORIZONTAL,new Insets(5,5,5,5), GridBagConstraints.WEST,1.0,0.0,0,0));			
			gridRow++;
			add(passwordLabel,WizardUtils.addIntoGrid(0,gridRow,1,1,0,new Insets(5,5,5,5), GridBagConstraints.WEST,0.0,0.0,0,0));
			add(passwordField,WizardUtils.addIntoGrid(1,gridRow,-1,1,GridBagConstraints.HORIZONTAL,new Insets(5,5,5,5), GridBagConstraints.WEST,1.0,0.0,0,0));			
			add(connectionButton,WizardUtils.addIntoGrid(4,gridRow,0,1,0,new Insets(5,5,5,5), GridBagConstraints.WEST,0.0,0.0,0,0));			
			gridRow++;
	//empty label starts here
			add(new JLabel(),WizardUtils.addIntoGrid(0,gridRow,0,0,1,new Insets(5,5,5,5), GridBagConstraints.WEST,1.0,1.0,0,0));

	}
	
	/**
	 * Returns true only when all three inputs are non-empty and
	 * SSHUtils.testSSHConnectionToMachine returns true. Each outcome gets a code: 3 for an empty
	 * input (no connection is tried), 2 when the test returns false, 1 when it throws, and 0 on
	 * success. With showMessage set, each code maps to one dialog parented to the wizard. For
	 * example, host "h", user "u" and password "" give code 3, show the credentials dialog and
	 * return false.
	 */
	private boolean testSshConnection(String host , String userName, String password,boolean showMessage)	{

		boolean retval = false;
		// -1 is only a starting value, because every branch below replaces it.
		int errorCode = -1;
		if (host == null || host.equals(""))	{
			errorCode = 3;
		}
		else if (userName == null || userName.equals("")) {
			errorCode = 3;
		}
		else if (password == null || password.equals("")) {
			errorCode = 3;
		}
		else	{
			try	{
				if ( SSHUtils.testSSHConnectionToMachine(new SSHConfigSpec(host, userName, password) ) == false ) {
					errorCode = 2;
				}
				else	{
					errorCode = 0;
				}
			}	 
			catch (Exception exception)	{
				// Any exception becomes code 1 and is not rethrown, so callers see only false.
				errorCode = 1;
			}
		}

		if (showMessage)	{
			if (errorCode == 1)	{

				JOptionPane.showMessageDialog(this.wizard, IAResourceBundle.getValue("Designer.VirtualApp.CreateVMTemplate.gui.amazonOSHostUnreachableLabel"), IAResourceBundle.getValue("Designer.VirtualApp.CreateVMTemplate.gui.amazonOSConnectionUnsuccessful"), JOptionPane.OK_OPTION);
			}
			else if (errorCode == 2)	{

				JOptionPane.showMessageDialog(this.wizard, IAResourceBundle.getValue("Designer.VirtualApp.CreateVMTemplate.gui.amazonOSSSHNotEnabledLabel"), IAResourceBundle.getValue("Designer.VirtualApp.CreateVMTemplate.gui.amazonOSSSHConnectionUnsuccessful"), JOptionPane.OK_OPTION);
			}
			else if (errorCode == 0)	{
				JOptionPane.showMessageDialog(this.wizard, IAResourceBundle.getValue("Designer.VirtualApp.CreateVMTemplate.gui.amazonOSConnectionSuccessful"), IAResourceBundle.getValue("Designer.VirtualApp.CreateVMTemplate.gui.amazonOSConnectionSuccessfulMessage"), JOptionPane.INFORMATION_MESSAGE);
			}
			else if (errorCode == 3)	{

				JOptionPane.showMessageDialog(this.wizard, IAResourceBundle.getValue("Designer.VirtualApp.CreateVMTemplate.gui.amazonOSEnterCorrectCredential"), IAResourceBundle.getValue("Designer.VirtualApp.CreateVMTemplate.gui.amazonOSIncorrectCredentialMessage"), JOptionPane.OK_OPTION);					
			}
		}
	// Only code 0 yields true; codes 1, 2 and 3 all return false whether or not a dialog was
	// shown.
	if (errorCode == 0)	{
			retval = true;
		}

		return retval;
}

/**
 * Returns the live combo itself, typed as a plain JComboBox.
 */
public JComboBox getGuestOsCombo() {
	return guestOsCombo;
}


// Wrapper functions which allow access to private methods/data for nested classes
	public static BaselineVMWizard getWizard(AmazonOSInfoPanel panel) {
	return panel.wizard;
}

/**
 * Delegates to the private check with the caller's showMessage flag; the connection button's
 * listener passes true.
 */
public static boolean testConnection(AmazonOSInfoPanel panel,String host, String userName, String password,
		boolean showMessage) {
	return panel.testSshConnection(host, userName, password, showMessage);
}
	
}
