package unnamed;

import com.mirebex.ia.sshutils.SSHConfigSpec;
import com.mirebex.ia.sshutils.SSHUtils;
import com.mirebex.ia.vapp.wizard.WizardUtils;
import com.mirebex.ia.wizard.framework.WizardMainPanel;
import com.mirebex.ia.wizard.framework.WizardValidationMessage;
import com.zerog.util.IAResourceBundle;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPasswordField;
import javax.swing.JTextField;
import javax.swing.UIManager;
import javax.swing.filechooser.FileFilter;

public class MirebexVMOSInfoPanel extends WizardMainPanel implements ActionListener
{

	private MirebexVMTemplateWizard wizard;
	// Panel title label
	private MirebexLabel titleLabel;

	// media path label
	private MirebexLabel mediaLabel;

	// ISO path text box
	private MirebexTextField isoPathField;

	// ISO file chooser
	private JFileChooser isoFileChooser;

	// Browse button for ISO
	private MirebexButton browseIsoButton;

	// Host details label
	private MirebexLabel hostDetailsLabel;

	// Host label
	private MirebexLabel hostLabel;

	// User name label
	private MirebexLabel userNameLabel;

	// Password label
	private MirebexLabel passwordLabel;

	// Host name text box
	private MirebexTextField hostField;

	// User name text box
	private MirebexTextField userNameField;

	// Password text box
	private MirebexPasswordField passwordField;

	// Host panel
	private MirebexPanel hostPanel;

	// extension of ISO file.
	private final String ISO_EXTENSION = ".iso";

	// Test connection button
	private MirebexButton connectionButton;

	// VMTools path label
	private MirebexLabel vmToolsLabel;

	// VMTools path text box
	private MirebexTextField vmToolsPathField;

	// VMTools file chooser
	private JFileChooser vmToolsFileChooser;

	// Browse button for VM tools
	private MirebexButton browseVmToolsButton;

	// extension of the VMTools archive
	private final String GZ_EXTENSION = ".gz";
	
	public MirebexVMOSInfoPanel(MirebexVMTemplateWizard wizard)
	{
		// Set system's native look and feel for panel
		try
		{
			// Changing the look and feel here affects components created afterwards across the
			// whole application, not only this panel, and must run before createUI builds the
			// fields. A failure is only printed and the current look and feel stays.
			UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		this.wizard = wizard;
	}

	@Override
	public boolean okToGoNext()
	{
		return true;
	}

	@Override
	public boolean okToGoPrevious()
	{
		return true;
	}

	@Override
	public String getName()
	{
		return "vmWareOSInfo";
	}

	@Override
	public WizardMainPanel getNextPanel()
	{
		// This panel always leads to the summary panel; there is no branching on entered data.
		return this.wizard.getSummaryPanel();
	}

	@Override
	public WizardMainPanel getPreviousPanel()
	{
		// Going back goes to whatever panel the wizard's registerListeners returns.
		return this.wizard.registerListeners();
	}

	@Override
	public String getHTMLTitleForPanel()
	{
		return IAResourceBundle.getValue("Designer.VirtualApp.CreateVMTemplate.gui.VMOSInfoTitle");
	}

	@Override
	public boolean isThisTheLastPanel()
	{
		return false;
	}

	@Override
	public List<WizardValidationMessage> validateBeforeProceeding()
	{

		// Checks stop at the first failure, so the returned list never holds more than one
		// message. Order: ISO path, ISO existence, VMTools path, VMTools existence, host, user
		// name, password, then the live SSH test. With every check passing, null is returned
		// instead of a list.
		List<WizardValidationMessage> messageList = new ArrayList<WizardValidationMessage>();
		String localIsoPath = this.isoPathField.getText();
		String localInstanceValue = hostField.getText();
		String localUserName = userNameField.getText();
		// Text is read as a String for the emptiness check and the SSH test.
		String localPassword = passwordField.getText();
		String vmToolsPath = vmToolsPathField.getText();

		// check if ISO file path is valid.
		if (localIsoPath == null || localIsoPath.equals(""))
		{
			WizardValidationMessage message = new WizardValidationMessage(IAResourceBundle.getValue("Designer.VirtualApp.CreateVMTemplate.gui.VMOSMediaEnterISOLocationMessage"),
					IAResourceBundle.getValue("Designer.VirtualApp.CreateVMTemplate.gui.VMOSMediaISOMandatoryLabel"), "", "");
			messageList.add(message);
			return messageList;
		}

		// check if ISO path exists
		File isoFile = new File(localIsoPath);
		// Only existence is checked; a directory or a file without the .iso extension passes,
		// because the extension filter applies only to the file chooser.
		if (!isoFile.exists())
		{
			WizardValidationMessage message = new WizardValidationMessage(IAResourceBundle.getValue("Designer.VirtualApp.CreateVMTemplate.gui.VMOSMediaISOPathMessage"),
					IAResourceBundle.getValue("Designer.VirtualApp.CreateVMTemplate.gui.VMOSMediaISODoesNotExistMessage"), "", "");
			messageList.add(message);
			return messageList;
		}

		// check if VMTools path is valid.
		if (vmToolsPath == null || vmToolsPath.equals(""))
		{
			WizardValidationMessage message = new WizardValidationMessage(IAResourceBundle.getValue("Designer.VirtualApp.CreateVMTemplate.gui.VMOSMediaEnterVMToolsLocationMessage"),
					IAResourceBundle.getValue("Designer.VirtualApp.CreateVMTemplate.gui.VMOSMediaVMToolsDoesNotExistMessage"), "", "");
			messageList.add(message);
			return messageList;
		}

		File vmToolsFile = new File(vmToolsPath);
		// As with the ISO path, existence alone is enough here; the .gz extension is not enforced
		// for typed paths.
		if (!vmToolsFile.exists())
		{
			WizardValidationMessage message = new WizardValidationMessage(IAResourceBundle.getValue("Designer.VirtualApp.CreateVMTemplate.gui.VMOSMediaEnterProperVMToolsLocationMessage"),
					IAResourceBundle.getValue("Designer.VirtualApp.CreateVMTemplate.gui.VMOSMediaEnteredVMToolsLocationMessage"), "", "");
			messageList.add(message);
			return messageList;
		}

		// check if Host name is valid

		if (localInstanceValue == null || localInstanceValue.equals(""))
		{
			WizardValidationMessage message = new WizardValidationMessage(IAResourceBundle.getValue("Designer.VirtualApp.CreateVMTemplate.gui.VMOSMediaHostNameMessage"),
					IAResourceBundle.getValue("Designer.VirtualApp.CreateVMTemplate.gui.VMOSMediaHostNameMandatoryLabel"), "", "");
			messageList.add(message);
			return messageList;
		}

		// check if user name is valid
		if (localUserName == null || localUserName.equals(""))
		{
			WizardValidationMessage message = new WizardValidationMessage(IAResourceBundle.getValue("Designer.VirtualApp.CreateVMTemplate.gui.VMOSMediaUserNameMessage"),
					IAResourceBundle.getValue("Designer.VirtualApp.CreateVMTemplate.gui.VMOSMediaUserNameMandatoryLabel"), "", "");
			messageList.add(message);
			return messageList;
		}

		// check if password is valid
		if (localPassword == null || localPassword.equals(""))
		{
			WizardValidationMessage message = new WizardValidationMessage(IAResourceBundle.getValue("Designer.VirtualApp.CreateVMTemplate.gui.VMOSMediaPasswordMessage"),
					IAResourceBundle.getValue("Designer.VirtualApp.CreateVMTemplate.gui.VMOSMediaPasswordMandatoryLabel"), "", "");

			messageList.add(message);
			return messageList;
		}

		// Test Connection
		boolean isConnectionSuccess = testConnection(localInstanceValue, localUserName, localPassword, false);
		if (!isConnectionSuccess)
		{
			// The host could not be reached over SSH.
			WizardValidationMessage message = new WizardValidationMessage(IAResourceBundle.getValue("Designer.VirtualApp.CreateVMTemplate.gui.VMOSMediaHostUnreachableLabel"),
					IAResourceBundle.getValue("Designer.VirtualApp.CreateVMTemplate.gui.VMOSMediaHostUnreachableLabel"), "", "");
			messageList.add(message);
			return messageList;
		}

		return null;

	}

	@Override
	public boolean shouldValidationBeDoneBeforeProceeding()
	{
		return true;
	}

	@Override
	public void fineTuneUI()
	{
		MirebexVMTemplateData ovaData = (MirebexVMTemplateData) this.wizard.getDataForWizard();
		// Show the ISO media label, path field and browse button.
		this.mediaLabel.setVisible(true);
		this.isoPathField.setVisible(true);
		this.browseIsoButton.setVisible(true);

	}

	public void actionPerformed(ActionEvent e)
	{
		// when action is performed on Browse button for ISO path
		if (e.getSource() == this.browseIsoButton)
		{
			// The dialog's return value is ignored; a null selected file is what keeps the field
			// unchanged when nothing is chosen.
			this.isoFileChooser.showDialog(this.wizard, IAResourceBundle.getValue("Designer.VirtualApp.CreateVMTemplate.gui.ChooseISOFileLabel"));
			File selectedIsoFile = this.isoFileChooser.getSelectedFile();
			if (selectedIsoFile != null)
			{
				// gets the path of selected ISO file.
				String isoPath = selectedIsoFile.getAbsolutePath();
				isoPathField.setText(isoPath);
			}
		}
		// when action is performed on Browse button for VMTools path
		else if (e.getSource() == this.browseVmToolsButton)
		{
			this.vmToolsFileChooser.showDialog(this.wizard, IAResourceBundle.getValue("Designer.VirtualApp.CreateVMTemplate.gui.ChooseVMWareToolsLabel"));
			File selectedFile = this.vmToolsFileChooser.getSelectedFile();
			if (selectedFile != null)
			{
				// gets the path of selected archive file.
				String vmToolPath = selectedFile.getAbsolutePath();
				vmToolsPathField.setText(vmToolPath);
			}
		}
		// when action is performed on the Test Connection button.
		else if (e.getSource() == this.connectionButton)
		{
			String localInstanceValue = hostField.getText();
			String localUserName = userNameField.getText();
			String localPassword = passwordField.getText();
			// Called with dialogs on, so the user always gets a result dialog; the boolean result
			// is not used here.
			testConnection(localInstanceValue, localUserName, localPassword, true);
		}
	}

	@Override
	public void createUI()
	{
		this.titleLabel = new MirebexLabel(IAResourceBundle.getValue("Designer.VirtualApp.CreateVMTemplate.gui.VMOSMediaTitle"));
		this.mediaLabel = new MirebexLabel(IAResourceBundle.getValue("Designer.VirtualApp.CreateVMTemplate.gui.VMOSMediaLabel"));
		this.isoPathField = new MirebexTextField(15);
		isoPathField.setEditable(true);

		this.isoFileChooser = new JFileChooser();
		// With the accept-all filter removed, the .iso filter added in addListeners is the only
		// one offered.
		this.isoFileChooser.setAcceptAllFileFilterUsed(false);
		this.browseIsoButton = new MirebexButton(IAResourceBundle.getValue("Designer.VirtualApp.CreateVMTemplate.gui.VMOSMediaBrowseButton"));

		this.hostDetailsLabel = new MirebexLabel(IAResourceBundle.getValue("Designer.VirtualApp.CreateVMTemplate.gui.VMOSMediaHostMachineDetailsLabel"));
		this.hostLabel = new MirebexLabel(IAResourceBundle.getValue("Designer.VirtualApp.CreateVMTemplate.gui.VMOSMediaHostMachineLabel"));
		this.userNameLabel = new MirebexLabel(IAResourceBundle.getValue("Designer.VirtualApp.CreateVMTemplate.gui.VMOSMediaUserNameLabel"));
		this.passwordLabel = new MirebexLabel(IAResourceBundle.getValue("Designer.VirtualApp.CreateVMTemplate.gui.VMOSMediaPasswordLabel"));
		this.hostField = new MirebexTextField(20);
		this.userNameField = new MirebexTextField();
		this.passwordField = new MirebexPasswordField();
		this.connectionButton = new MirebexButton(IAResourceBundle.getValue("Designer.VirtualApp.CreateVMTemplate.gui.VMOSMediaConnectionButton"));
		this.hostPanel = new MirebexPanel();

		this.mediaLabel.setVisible(true);
		this.isoPathField.setVisible(true);
		this.browseIsoButton.setVisible(true);

		this.vmToolsLabel = new MirebexLabel(IAResourceBundle.getValue("Designer.VirtualApp.CreateVMTemplate.gui.VMOSMediaVMToolsLocationLabel"));
		this.vmToolsPathField = new MirebexTextField(15);
		this.vmToolsPathField.setEditable(true);

		this.vmToolsFileChooser = new JFileChooser();
		// As for the ISO chooser, only the .gz filter added in addListeners is offered.
		this.vmToolsFileChooser.setAcceptAllFileFilterUsed(false);
		this.vmToolsFileChooser.setSize(50, 50);
		this.browseVmToolsButton = new MirebexButton(IAResourceBundle.getValue("Designer.VirtualApp.CreateVMTemplate.gui.VMOSMediaBrowseButton"));

		// Listeners and filters are attached before layout; both need every component created
		// above, so neither call can move earlier.
		addListeners();
		// Do the GridBag layout
		layoutComponents();
	}

	private void addListeners()
	{
		// action listeners added on buttons
		this.browseIsoButton.addActionListener(this);
		this.connectionButton.addActionListener(this);
		this.browseVmToolsButton.addActionListener(this);

		this.isoFileChooser.addChoosableFileFilter(new FileFilter()
		{

			/**
			 * Accepts the extension of selected file to be .iso.
			 */
			@Override
			public boolean accept(File file)
			{
				String filename = file.getName();
				// The match is case-insensitive, so "DISK.ISO" is accepted. Directories are
				// accepted so the user can browse into them.
				if (filename.toLowerCase().endsWith(ISO_EXTENSION.toLowerCase()))
					return true;
				else if (file.isDirectory())
					return true;
				else
					return false;
			}

			@Override
			public String getDescription()
			{
				// Shown in the chooser's file type list as "*.iso".
				return "*" + ISO_EXTENSION;
			}

		});

		this.vmToolsFileChooser.addChoosableFileFilter(new FileFilter()
		{

			/**
			 * Accepts the extension of selected file to be .gz.
			 */
			@Override
			public boolean accept(File file)
			{
				String filename = file.getName();
				// Case-insensitive like the ISO filter; "tools.tar.gz" matches because only the
				// final ".gz" suffix is compared.
				if (filename.toLowerCase().endsWith(GZ_EXTENSION.toLowerCase()))
					return true;
				else if (file.isDirectory())
					return true;
				else
					return false;
			}

			@Override
			public String getDescription()
			{
				// Shown in the chooser's file type list as "*.gz".
				return "*" + GZ_EXTENSION;
			}

		});
	}

	/**
	 * This method takes care of laying out the UI components for this panel. 
	 */
	private void layoutComponents()
	{
		// variable used for layout manager
		int i = 0;
		// Host panel is created
		i++;
		// Rows of the host panel are counted from 1: details label on row 1, then host, user name
		// and password on rows 2 to 4. The connection button shares the password row in column 4.
		hostPanel.setLayout(new GridBagLayout());
		hostPanel.add(this.hostDetailsLabel, WizardUtils.addIntoGrid(0, i, 0, 1, 0, new Insets(5, 5, 0, 5), GridBagConstraints.WEST, 0, 0, 0, 0));
		i++;
		hostPanel.add(this.hostLabel, WizardUtils.addIntoGrid(0, i, 1, 1, 0, new Insets(5, 5, 0, 5), GridBagConstraints.WEST, 0, 0, 0, 0));
		hostPanel.add(this.hostField, WizardUtils.addIntoGrid(1, i, 0, 1, 2, new Insets(5, 5, 0, 5), GridBagConstraints.WEST, 1, 0, 0, 0));
		i++;
		hostPanel.add(this.userNameLabel, WizardUtils.addIntoGrid(0, i, 1, 1, 0, new Insets(5, 5, 0, 5), GridBagConstraints.WEST, 0, 0, 0, 0));
		hostPanel.add(this.userNameField, WizardUtils.addIntoGrid(1, i, 0, 1, 2, new Insets(5, 5, 0, 5), GridBagConstraints.WEST, 1, 0, 0, 0));
		i++;
		hostPanel.add(this.passwordLabel, WizardUtils.addIntoGrid(0, i, 1, 1, 0, new Insets(5, 5, 0, 5), GridBagConstraints.WEST, 0, 0, 0, 0));
		hostPanel.add(this.passwordField, WizardUtils.addIntoGrid(1, i, -1, 1, 2, new Insets(5, 5, 0, 5), GridBagConstraints.WEST, 1, 0, 0, 0));
		hostPanel.add(this.connectionButton, WizardUtils.addIntoGrid(4, i, 0, 1, 0, new Insets(5, 5, 0, 5), GridBagConstraints.WEST, 0, 0, 0, 0));

		// Add components to this panel
		i = 0;
		this.setLayout(new GridBagLayout());
		// add title label
		this.add(this.titleLabel, WizardUtils.addIntoGrid(0, i, 0, 1, 0, new Insets(5, 5, 5, 5), GridBagConstraints.WEST, 0, 0, 0, 0));

		// add media label, file path text box and browse button.
		i++;
		this.add(this.mediaLabel, WizardUtils.addIntoGrid(0, i, 1, 1, 0, new Insets(5, 5, 3, 0), GridBagConstraints.WEST, 0, 0, 0, 0));
		this.add(this.isoPathField, WizardUtils.addIntoGrid(1, i, -1, 1, 2, new Insets(5, 5, 3, 5), GridBagConstraints.WEST, 1, 0, 0, 0));
		// Column 4 matches the host panel's connection button column, keeping the browse buttons
		// and the connection button in the same column.
		this.add(this.browseIsoButton, WizardUtils.addIntoGrid(4, i, 1, 1, 0, new Insets(5, 5, 3, 5), GridBagConstraints.WEST, 0, 0, 0, 0));

		// add host panel.
		i++;
		this.add(hostPanel, WizardUtils.addIntoGrid(0, i, 0, 1, 1, new Insets(0, 5, 5, 5), GridBagConstraints.WEST, 0, 0, 0, 0));

		// add vm tools path components.
		i++;
		this.add(this.vmToolsLabel, WizardUtils.addIntoGrid(0, i, 1, 1, 0, new Insets(0, 5, 5, 0), GridBagConstraints.WEST, 0, 0, 0, 0));
		this.add(this.vmToolsPathField, WizardUtils.addIntoGrid(1, i, -1, 1, 2, new Insets(0, 5, 5, 5), GridBagConstraints.WEST, 1, 0, 0, 0));
		this.add(this.browseVmToolsButton, WizardUtils.addIntoGrid(4, i, 1, 1, 0, new Insets(0, 5, 5, 5), GridBagConstraints.WEST, 0, 0, 0, 0));

		// add host panel.
		i++;
		this.add(hostPanel, WizardUtils.addIntoGrid(0, i, 0, 1, 1, new Insets(5, 5, 5, 5), GridBagConstraints.WEST, 0, 0, 0, 0));

		// Add an empty JLabel as a filler
		i++;
		// This empty label takes the remaining weight (the 1, 1 arguments) so the rows above stay
		// packed at the top.
		this.add(new JLabel(), WizardUtils.addIntoGrid(0, i, 0, 0, 1, new Insets(5, 5, 5, 5), GridBagConstraints.WEST, 1, 1, 0, 0));
	}

	/**
	 * This method returns the text box for ISO path
	 */
	public JTextField getIsoPathField()
	{
		return isoPathField;
	}

	/**
	 * This method returns the text box for Host
	 */
	public JTextField getHostField()
	{
		return hostField;
	}

	/**
	 * This method returns the text box for user name
	 */
	public JTextField getUserNameField()
	{
		return userNameField;
	}

	/**
	 * This method returns the text box for password
	 */
	public JPasswordField getPasswordField()
	{
		return passwordField;
	}

	/**
	 * This method returns the text box for VMTools path
	 */
	public JTextField getVmToolsPathField()
	{
		return vmToolsPathField;
	}

	/**
	 * This method tests the connection with host machine.
	 * 
	 * @param hostMachine Host machine name
	 * @param userName User name
	 * @param password Password
	 * @param showStatusMessages If set to true, successful and unsuccessful connection dialog boxes are shown,
	 *            otherwise not.
	 * @return true if the connection succeeded
	 */
	private boolean testConnection(String hostMachine, String userName, String password, boolean showStatusMessages)
	{
		// Status codes used here: 0 connected, 1 the SSH test threw, 2 the SSH test returned
		// false, 3 host, user name or password left empty. Starting at -1 means a value outside
		// these four produces no dialog and counts as a failure.
		int status = -1;
		boolean connectionSuccessful = false;

		// Empty input is rejected without a network call; the first empty field found sets status
		// 3.
		if (hostMachine == null || hostMachine.equals(""))
		{
			status = 3;
		}
		else if (userName == null || userName.equals(""))
		{
			status = 3;
		}
		else if (password == null || password.equals(""))
		{
			status = 3;
		}
		else
		{
			try
			{
				// Any exception from the SSH utilities, including one for an unresolvable host, is
				// mapped to status 1 rather than propagated, so validation and the Test Connection
				// button never see a thrown error.
				status = testSshConnection(hostMachine, userName, password);
			}
			catch (Exception e)
			{
				status = 1;
			}
		}

		// Validation calls this with dialogs off and shows its own message list, so the user does
		// not see a dialog and a validation message for the same failure.
		if (showStatusMessages)
		{
			// status 1 means - unreachable host
			if (status == 1)
			{
				JOptionPane.showMessageDialog(wizard, IAResourceBundle.getValue("Designer.VirtualApp.CreateVMTemplate.gui.ErrorWindow.UnreachableHostLabel"),
						IAResourceBundle.getValue("Designer.VirtualApp.CreateVMTemplate.gui.ErrorWindow.TestConnectionFailedLabel"), JOptionPane.ERROR_MESSAGE);
			}
			// status 2 means - SSH not enabled
			else if (status == 2)
			{
				JOptionPane.showMessageDialog(wizard, IAResourceBundle.getValue("Designer.VirtualApp.CreateVMTemplate.gui.ErrorWindow.SSHEnabledLabel"),
						IAResourceBundle.getValue("Designer.VirtualApp.CreateVMTemplate.gui.ErrorWindow.SSHUnsuccessfulLabel"), JOptionPane.ERROR_MESSAGE);
			}
			// status 0 means successful connection
			else if (status == 0)
			{
				JOptionPane.showMessageDialog(wizard, IAResourceBundle.getValue("Designer.VirtualApp.CreateVMTemplate.gui.SuccessWindow.ConnectionSuccessLabel"),
						IAResourceBundle.getValue("Designer.VirtualApp.CreateVMTemplate.gui.SuccessWindow.TestConnectionSuccessLabel"), JOptionPane.INFORMATION_MESSAGE);
			}
			// status 3 means that credentials are not given properly.
			else if (status == 3)
			{
				JOptionPane.showMessageDialog(wizard, IAResourceBundle.getValue("Designer.VirtualApp.CreateVMTemplate.gui.ErrorWindow.CredentialMessageLabel"),
						IAResourceBundle.getValue("Designer.VirtualApp.CreateVMTemplate.gui.ErrorWindow.CredentialInfoMessageLabel"), JOptionPane.ERROR_MESSAGE);
			}
		}

		// status 0 means successful connection else not
		if (status == 0)
		{
			connectionSuccessful = true;
		}

		return connectionSuccessful;
	}

	/**
	 * This method tests SSH connection
	 * 
	 * @param hostMachine Host machine name
	 * @param userName User name
	 * @param password Password
	 * @return 0 if the SSH connection succeeded, 2 otherwise
	 */
	private int testSshConnection(String hostMachine, String userName, String password)
	{
		// Returns only 0 or 2; the initial 1 is always overwritten. Status 1 comes only from an
		// exception caught by the caller.
		int status = 1;
		SSHConfigSpec sshConfigSpec = new SSHConfigSpec(hostMachine, userName, password);
		boolean sshConnection = SSHUtils.testSSHConnectionToMachine(sshConfigSpec);
		if (!sshConnection)
		{
			status = 2;
		}
		else
		{
			status = 0;
		}
		return status;

	}

}
