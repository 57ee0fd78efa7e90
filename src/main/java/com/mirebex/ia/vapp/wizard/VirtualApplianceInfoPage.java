/*
 * First wizard page. It edits the appliance's name, version, UUID, description and vendor and lets
 * the user pick a target hypervisor. createUI builds the controls, fills the combo and lays out a
 * two-column grid, and only then attaches listeners. fineTuneUI copies the appliance's current
 * values into the fields. After that, each document edit is written straight back into the
 * VirtualAppliance from wizard.getDataForWizard, and a change, like a hypervisor pick, calls
 * changesHaveHappenedOnWizard so the installer is marked dirty. Back is disabled here, and Next
 * goes to the operating system page.
 */
package com.mirebex.ia.vapp.wizard;

import com.mirebex.ia.vapp.datastructures.TargetHypervisorType;
import com.mirebex.ia.vapp.datastructures.VirtualAppliance;
import com.mirebex.ia.wizard.framework.WizardMainPanel;
import com.zerog.ia.designer.build.BuildConfiguration;
import com.zerog.ia.installer.Installer;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

public class VirtualApplianceInfoPage extends WizardMainPanel implements ActionListener, DocumentListener
{
	/**
	 * Owning wizard: source of the shared VirtualAppliance, the Installer and the next page.
	 */
	private VAppWizard wizard;
	private JLabel applianceNameLabel;
	private JTextField applianceNameField;
	
	private JLabel versionLabel;
	private JTextField versionField;
	
	private JLabel uuidLabel;
	private JTextField uuidField;
	
	private JLabel descriptionLabel;
	private JTextArea descriptionArea;
	
	private JLabel vendorLabel;
	private JTextField vendorField;
	
	private JLabel hypervisorLabel ;
	private JComboBox hypervisorCombo;
	
	public VirtualApplianceInfoPage(VAppWizard wiz)
	{
		this.wizard = wiz;
	}
	
	public void createUI()
	{
		// first create all the controls ...
		applianceNameLabel = new JLabel("Virtual Appliance Name :");
		applianceNameField = new JTextField();
		
		versionLabel = new JLabel("Virtual Appliance Version :");
		versionField = new JTextField();
		
		uuidLabel = new JLabel("Virtual Appliance UUID :");
		uuidField = new JTextField();
		
		descriptionLabel = new JLabel("Virtual Appliance Description :");
		// JTextArea(rows, columns) gives a preferred size of two rows by five columns; the
		// HORIZONTAL fill in the layout still stretches it across its column.
		descriptionArea = new JTextArea(2, 5);
		
		vendorLabel = new JLabel("Virtual Appliance Vendor Name :");
		vendorField = new JTextField();
		
		hypervisorLabel = new JLabel("Select Hypervisor :");
		hypervisorCombo = new JComboBox();
		
		// populate the combos. 
		VirtualAppliance va = (VirtualAppliance) (wizard.getDataForWizard());
		// Items are added before addListeners runs. On an empty JComboBox the first addItem
		// selects that item and fires an ActionEvent, so adding listeners later keeps population
		// from reaching actionPerformed. Type 1 is the value isAmazonSelected tests for.
		hypervisorCombo.addItem(new TargetHypervisorType(0));
		hypervisorCombo.addItem(new TargetHypervisorType(1));
		
		// layout controls in sequence
		layoutComponents();
		
		// add listeners
		addListeners();
	}

	

	private void addListeners()
	{
		hypervisorCombo.addActionListener(this);
		applianceNameField.getDocument().addDocumentListener(this);
		versionField.getDocument().addDocumentListener(this);
		uuidField.getDocument().addDocumentListener(this);
		descriptionArea.getDocument().addDocumentListener(this);
		vendorField.getDocument().addDocumentListener(this);
	}

	private void layoutComponents()
	{
		// count is the grid row: name 0, version 1, UUID 2, description 3, vendor 4, hypervisor 5,
		// spacer 6. Labels go in column 0 and controls in column 1.
		int count = 0 ;
		
		this.setLayout(new GridBagLayout());
		
		// LEFT COLUMN LABELS ...
		// RIGHT COLUMN CONTROLS ...

		this.add(applianceNameLabel, 
				WizardUtils.addIntoGrid(0, count, 1, 
				1, GridBagConstraints.HORIZONTAL, 
				new Insets(5, 5, 5, 5), 
				GridBagConstraints.NORTHWEST, 
				0, 0.0, 0, 0));
		
		this.add(applianceNameField, 
				WizardUtils.addIntoGrid(1, count, 0,
				1, GridBagConstraints.HORIZONTAL, 
				new Insets(5, 5, 5, 5), 
				GridBagConstraints.NORTHWEST, 
				1.0, 0.0, 0, 0));
		count++;
		
		this.add(versionLabel, 
				WizardUtils.addIntoGrid(0, count, 1, 
				1, GridBagConstraints.HORIZONTAL, 
				new Insets(5, 5, 5, 5), 
				GridBagConstraints.NORTHWEST, 
				0, 0.0, 0, 0));
		
		this.add(versionField, 
				WizardUtils.addIntoGrid(1, count, 0,
				1, GridBagConstraints.HORIZONTAL, 
				new Insets(5, 5, 5, 5), 
				GridBagConstraints.NORTHWEST, 
				0.0, 0.0, 0, 0));
		count++;
		
		
		// uuid ...
		this.add(uuidLabel, 
				WizardUtils.addIntoGrid(0, count, 1, 
				1, GridBagConstraints.NONE, 
				new Insets(5, 5, 5, 5), 
				GridBagConstraints.NORTHWEST, 
				0, 0.0, 0, 0));
		
		this.add(uuidField, 
				WizardUtils.addIntoGrid(1, count, 0,
				1, GridBagConstraints.HORIZONTAL, 
				new Insets(5, 5, 5, 5), 
				GridBagConstraints.NORTHWEST, 
				0.0, 0.0, 0, 0));
		count++;
		
		// description ...
		this.add(descriptionLabel, 
				WizardUtils.addIntoGrid(0, count, 1, 
				1, GridBagConstraints.NONE, 
				new Insets(5, 5, 5, 5), 
				GridBagConstraints.NORTHWEST, 
				0, 0.0, 0, 0));
		
		this.add(descriptionArea, 
				WizardUtils.addIntoGrid(1, count, 0,
				1, GridBagConstraints.HORIZONTAL, 
				new Insets(5, 5, 5, 5), 
				GridBagConstraints.NORTHWEST, 
				0.0, 0.0, 0, 0));
		count++;
		
		
		// vendor 
		this.add(vendorLabel, 
				WizardUtils.addIntoGrid(0, count, 1, 
				1, GridBagConstraints.HORIZONTAL, 
				new Insets(5, 5, 5, 5), 
				GridBagConstraints.NORTHWEST, 
				0, 0.0, 0, 0));
		
		this.add(vendorField, 
				WizardUtils.addIntoGrid(1, count, 0,
				1, GridBagConstraints.HORIZONTAL, 
				new Insets(5, 5, 5, 5), 
				GridBagConstraints.NORTHWEST, 
				0.0, 0.0, 0, 0));
		count++;
		
		this.add(hypervisorLabel, 
				WizardUtils.addIntoGrid(0, count, 1, 
				1, GridBagConstraints.HORIZONTAL, 
				new Insets(5, 5, 5, 5), 
				GridBagConstraints.NORTHWEST, 
				0, 0.0, 0, 0));
		
		this.add(hypervisorCombo, 
				WizardUtils.addIntoGrid(1, count, 0,
				1, GridBagConstraints.HORIZONTAL, 
				new Insets(5, 5, 5, 5), 
				GridBagConstraints.NORTHWEST, 
				0.0, 0.0, 0, 0));
		count++;
		
		// Empty label with BOTH fill and zero insets in the final row, acting as a spacer under
		// the form.
		this.add(new JLabel(), 
				WizardUtils.addIntoGrid(0, count, 1, 
				1, GridBagConstraints.BOTH, 
				new Insets(0, 0, 0, 0), 
				GridBagConstraints.NORTHWEST, 
				0, 1.0, 0, 0));
	}

	public void fineTuneUI()
	{
		// Thanks to the null checks, a call before createUI leaves the fields untouched. After
		// createUI, each setText also fires the document listeners, which feed
		// syncFieldToAppliance.
		VirtualAppliance va = (VirtualAppliance) (wizard.getDataForWizard());
		
		if (applianceNameField != null)
		{
			applianceNameField.setText(va.getApplianceName());
		}
		
		if (versionField != null)
		{
			versionField.setText(va.getApplianceVersion());
		}
		
		if (uuidField != null)
		{
			uuidField.setText(va.getApplianceUUID());
		}
		
		if (descriptionArea != null)
		{
			descriptionArea.setText(va.getDescription());
		}
		
		if (vendorField != null)
		{
			vendorField.setText(va.getApplianceVendor());
		}
		
		if (hypervisorCombo != null)
		{
			wizard.getInstaller();
		}
		
	}

	public boolean isAmazonSelected()
	{
		// Requires createUI to have run. The combo was filled there with its first item
		// auto-selected, so the cast item is not null; the result is true only for the item built
		// with type 1.
		return ((TargetHypervisorType) hypervisorCombo.getSelectedItem()).getHypervisorType() == 1;
	}

	public String getName()
	{
		return "virtualApplianceInfo";
	}

	public String getHTMLTitleForPanel()
	{
		return "<html><b>Appliance Information Page</b><br/>Basic Information about the Virtual Appliance</html>";
	}

	public boolean okToGoNext()
	{
		return true;
	}

	public boolean okToGoPrevious()
	{
		// Together with getPreviousPanel returning null, this keeps the user from going back from
		// the first page.
		return false;
	}

	public WizardMainPanel getNextPanel()
	{
		return wizard.getOsInfoPage();
	}

	public WizardMainPanel getPreviousPanel()
	{
		return null;
	}

	public boolean shouldValidationBeDoneBeforeProceeding()
	{
		return false;
	}

	public boolean isThisTheLastPanel()
	{
		return false;
	}

	public void actionPerformed(ActionEvent event)
	{
		VirtualAppliance va = (VirtualAppliance) (wizard.getDataForWizard());
		Installer installer = wizard.getInstaller();
		// Without an appliance or an Installer the event is ignored, so a hypervisor pick then
		// marks nothing dirty.
		if ((va == null) || (installer == null))
		{
			return;	
		}
		
		if (event.getSource() == hypervisorCombo)
		{
			for (BuildConfiguration configuration : (Vector<BuildConfiguration>) installer.getBuildConfigurations())
			{
			}
			
			wizard.changesHaveHappenedOnWizard();
		}
		
	}

	public void insertUpdate(DocumentEvent event)
	{
		syncFieldToAppliance(event);
		
	}

	public void removeUpdate(DocumentEvent event)
	{
		syncFieldToAppliance(event);	
	}

	public void changedUpdate(DocumentEvent event)
	{
		syncFieldToAppliance(event);	
	}

	/**
	 * Finds the edited field by comparing the event's Document with each field's Document by
	 * identity; a document that matches none is ignored.
	 */
	private void syncFieldToAppliance(DocumentEvent event)
	{
		VirtualAppliance va = (VirtualAppliance) (wizard.getDataForWizard());
		if (event.getDocument() ==  applianceNameField.getDocument())
		{
			String val = applianceNameField.getText();
			// getText does not return null, so equals is safe to call. The field is stored and
			// dirty is marked only on a difference: typing "b" after "a" gives "ab", which differs
			// from the stored "a" and is saved. A null stored value always differs.
			if (!val.equals(va.getApplianceName()))
			{
				va.setApplianceName(val);
				wizard.changesHaveHappenedOnWizard();	
			}
		}
		else if (event.getDocument() ==  versionField.getDocument())
		{
			String val = versionField.getText();
			if (!val.equals(va.getApplianceVersion()))
			{
				va.setApplianceVersion(val);
				wizard.changesHaveHappenedOnWizard();	
			}
		}
		else if (event.getDocument() ==  uuidField.getDocument())
		{
			String val = uuidField.getText();
			if (!val.equals(va.getApplianceUUID()))
			{
				va.setApplianceUUID(val);
				wizard.changesHaveHappenedOnWizard();	
			}
		}
		else if (event.getDocument() ==  descriptionArea.getDocument())
		{
			String val = descriptionArea.getText();
			if (!val.equals(va.getDescription()))
			{
				va.setDescription(val);
				wizard.changesHaveHappenedOnWizard();	
			}
		}
		else if (event.getDocument() ==  vendorField.getDocument())
		{
			String val = vendorField.getText();
			if (!val.equals(va.getApplianceVendor()))
			{
				va.setApplianceVendor(val);
				wizard.changesHaveHappenedOnWizard();	
			}
		}
	}

}
