/*
 * Collects the host, user, password, datacenter and datastore for a VMware vSphere host, between
 * the installer page and the script page. createUI builds the controls, then lays them out, then
 * attaches listeners, then calls fineTuneUI. The helpers use components that only createUI
 * creates, so they cannot run earlier. All five text fields report edits through the three
 * DocumentListener methods, which all go to onDocumentChanged, and both choose buttons report to
 * actionPerformed. Next is never blocked and leads to the script page only when the wizard holds
 * an Installer.
 */
package com.mirebex.ia.vapp.wizard;

import com.mirebex.ia.vapp.datastructures.VirtualAppliance;
import com.mirebex.ia.wizard.framework.WizardMainPanel;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

public class VMWareCredentialsInfoPage extends WizardMainPanel implements DocumentListener, ActionListener
{
	private JLabel hostLabel;
	private JLabel userLabel ;
	private JLabel passwordLabel ;
	private JLabel datacenterLabel;
	private JLabel datastoreLabel;
	
	private JTextField hostField;
	private JTextField userField;
	private JPasswordField passwordField;
	private JTextField datacenterField;
	private JTextField datastoreField;
	
	private JButton chooseDatacenterButton ;
	private JButton chooseDatastoreButton;
	
	/**
	 * Owning wizard, set once in the constructor and used to look up the installer and sibling
	 * pages.
	 */
	private VAppWizard wizard;
	
	
	
	/**
	 * Only stores the wizard; every component field stays null until the framework calls createUI.
	 */
	public VMWareCredentialsInfoPage(VAppWizard wizard)
	{
		this.wizard= wizard;
	}
	
	@Override
	public void createUI()
	{
		hostLabel = new JLabel("Specify VMWare vSphere Hypervisor host name / IP :");
		userLabel = new JLabel("Specify User Name :");
		passwordLabel = new JLabel("Specify Password :");
		datacenterLabel = new JLabel("Specify the Datacenter :");
		datastoreLabel = new JLabel("Specify the DataStore :");
		
		
		hostField = new JTextField();
		userField = new JTextField();
		passwordField = new JPasswordField();
		datacenterField = new JTextField();
		datastoreField = new JTextField();
		
		
		chooseDatacenterButton  = new JButton("Choose Data Center");
		chooseDatastoreButton = new JButton("Choose Data Store");
		
		// lay out controls. 
		layoutComponents();
		
		// add listeners
		addListeners();
		
		// fine tune UI
		fineTuneUI();
		
	}

	
	private void addListeners()
	{
		// Listeners attach to each field's Document, so setText calls made in code fire them just
		// as typing does.
		hostField.getDocument().addDocumentListener(this);
		userField.getDocument().addDocumentListener(this);
		passwordField.getDocument().addDocumentListener(this);
		datacenterField.getDocument().addDocumentListener(this);
		datastoreField.getDocument().addDocumentListener(this);
		
		chooseDatacenterButton.addActionListener(this);
		chooseDatastoreButton.addActionListener(this);
	}


	private void layoutComponents()
	{
		// count is the grid row: host 0, user 1, password 2, datacenter 3, datastore 4, and the
		// spacer label ends up in row 5.
		int count = 0 ;
		
		this.setLayout(new GridBagLayout());
		

		// Labels sit in column 0 with fill NONE, so they keep their preferred width, while the
		// fields in column 1 use HORIZONTAL fill.
		this.add(hostLabel, 
			WizardUtils.addIntoGrid(0, count, 1, 
			1, GridBagConstraints.NONE, 
			new Insets(5, 5, 5, 5), 
			GridBagConstraints.NORTHWEST, 
			0, 0.0, 0, 0));
		
		this.add(hostField, 
			WizardUtils.addIntoGrid(1, count, 0,
			1, GridBagConstraints.HORIZONTAL, 
			new Insets(5, 5, 5, 5), 
			GridBagConstraints.NORTHWEST, 
			1.0, 0.0, 0, 0));
		count++;
		
		
		this.add(userLabel, 
			WizardUtils.addIntoGrid(0, count, 1, 
			1, GridBagConstraints.NONE, 
			new Insets(5, 5, 5, 5), 
			GridBagConstraints.NORTHWEST, 
			0, 0.0, 0, 0));
		
		this.add(userField, 
			WizardUtils.addIntoGrid(1, count, 0,
			1, GridBagConstraints.HORIZONTAL, 
			new Insets(5, 5, 5, 5), 
			GridBagConstraints.NORTHWEST, 
			0.0, 0.0, 0, 0));
		count++;
		
		
		
		
		this.add(passwordLabel, 
			WizardUtils.addIntoGrid(0, count, 1, 
			1, GridBagConstraints.NONE, 
			new Insets(5, 5, 5, 5), 
			GridBagConstraints.NORTHWEST, 
			0, 0.0, 0, 0));
		
		this.add(passwordField, 
			WizardUtils.addIntoGrid(1, count, 0,
			1, GridBagConstraints.HORIZONTAL, 
			new Insets(5, 5, 5, 5), 
			GridBagConstraints.NORTHWEST, 
			0.0, 0.0, 0, 0));
		count++;
		
		
		
		this.add(datacenterLabel, 
			WizardUtils.addIntoGrid(0, count, 1, 
			1, GridBagConstraints.NONE, 
			new Insets(5, 5, 5, 5), 
			GridBagConstraints.NORTHWEST, 
			0, 0.0, 0, 0));
		
		this.add(datacenterField, 
			WizardUtils.addIntoGrid(1, count, 1,
			1, GridBagConstraints.HORIZONTAL, 
			new Insets(5, 5, 5, 5), 
			GridBagConstraints.NORTHWEST, 
			1.0, 0.0, 0, 0));
		
		// The two choose buttons are the only cells in column 2, beside the datacenter and
		// datastore fields.
		this.add(chooseDatacenterButton, 
			WizardUtils.addIntoGrid(2, count, 1,
			1, GridBagConstraints.HORIZONTAL, 
			new Insets(5, 5, 5, 5), 
			GridBagConstraints.NORTHWEST, 
			0.0, 0.0, 0, 0));
		count ++;
		
		this.add(datastoreLabel, 
			WizardUtils.addIntoGrid(0, count, 1, 
			1, GridBagConstraints.NONE, 
			new Insets(5, 5, 5, 5), 
			GridBagConstraints.NORTHWEST, 
			0, 0.0, 0, 0));
		
		this.add(datastoreField, 
			WizardUtils.addIntoGrid(1, count, 1,
			1, GridBagConstraints.HORIZONTAL, 
			new Insets(5, 5, 5, 5), 
			GridBagConstraints.NORTHWEST, 
			1.0, 0.0, 0, 0));
		
		this.add(chooseDatastoreButton, 
			WizardUtils.addIntoGrid(2, count, 1,
			1, GridBagConstraints.HORIZONTAL, 
			new Insets(5, 5, 5, 5), 
			GridBagConstraints.NORTHWEST, 
			0.0, 0.0, 0, 0));
		count++;

		
		// Empty JLabel with BOTH fill in the row after the datastore row; it acts as a spacer
		// below the form.
		this.add(new JLabel(), 
				WizardUtils.addIntoGrid(0, count, 1, 
				1, GridBagConstraints.BOTH, 
				new Insets(5, 5, 5, 5), 
				GridBagConstraints.NORTHWEST, 
				0, 1.0, 0, 0));
		
	}


	@Override
	public void fineTuneUI()
	{
		
	}

	@Override
	public String getName()
	{
		return "VMWareCredentialInfo";
	}

	@Override
	public String getHTMLTitleForPanel()
	{
		return "<html><b>VMWare vSphere Hypervisor Information</b><br/>Specify details of the VMWare vSphere Host to connect</html>";
	}

	@Override
	public boolean okToGoNext()
	{
		// Returns true whatever the fields hold, so an empty host, user or password never blocks
		// Next.
		return true;
	}

	@Override
	public boolean okToGoPrevious()
	{
		return true;
	}

	@Override
	public WizardMainPanel getNextPanel()
	{
		
		VirtualAppliance va = (VirtualAppliance) (this.wizard.getDataForWizard());
		
		// With no Installer, for example when the wizard was built from an appliance and none was
		// set, this page has no next page and returns null to the framework.
		if (this.wizard.getInstaller() != null)
		{
			return this.wizard.getScriptInfoPage();
		}
		
		
		return null;
	}

	@Override
	public WizardMainPanel getPreviousPanel()
	{
		// Back always leads to the installer page, whatever hypervisor was chosen on the first
		// page.
		return wizard.getInstallerInfoPage();
	}

	@Override
	public boolean shouldValidationBeDoneBeforeProceeding()
	{
		return false;
	}

	@Override
	public boolean isThisTheLastPanel()
	{
		return false;
	}

	@Override
	public void actionPerformed(ActionEvent event)
	{
		if (wizard != null)
		{
			wizard.getInstaller();
		}
	}

	@Override
	public void insertUpdate(DocumentEvent event)
	{
		// Inserts, removals and attribute changes all reach one handler, which can tell them apart
		// only through the event's type.
		onDocumentChanged(event);
	}

	@Override
	public void removeUpdate(DocumentEvent event)
	{
		onDocumentChanged(event);
	}

	@Override
	public void changedUpdate(DocumentEvent event)
	{
		onDocumentChanged(event);
	}
	
	private void onDocumentChanged(DocumentEvent event)
	{
	}

}
