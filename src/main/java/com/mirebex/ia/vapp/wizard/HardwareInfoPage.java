/*
 * Edits the virtual hardware of the appliance the wizard holds: CPU count, memory, disk size,
 * number of CD-ROMs and number of network adapters. Every edit writes straight into the first
 * hardware profile of the single child VM of that VirtualAppliance, then tells the wizard through
 * changesHaveHappenedOnWizard. The memory and disk fields are IntegerTextFields that filter
 * keystrokes, and their document changes go to updateHardwareFromDocument. Combo box selections go
 * to actionPerformed, which grows or shrinks the CD-ROM and adapter lists to the chosen count.
 * When the wizard holds no appliance or no child VM, both handlers do nothing.
 */
package com.mirebex.ia.vapp.wizard;

import com.mirebex.ia.vapp.datastructures.VirtualAppliance;
import com.mirebex.ia.vapp.datastructures.enums.VirtualHardwareResourceSubtype;
import com.mirebex.ia.vapp.datastructures.hardware.VirtualCDDrive;
import com.mirebex.ia.vapp.datastructures.hardware.VirtualHardwareProfile;
import com.mirebex.ia.vapp.datastructures.hardware.VirtualNetworkAdapter;
import com.mirebex.ia.vapp.datastructures.interfaces.VirtualHardwareEntity;
import com.mirebex.ia.vapp.datastructures.interfaces.VirtualMachineEntity;
import com.mirebex.ia.wizard.framework.WizardMainPanel;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.util.List;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

public class HardwareInfoPage extends WizardMainPanel implements ActionListener, DocumentListener
{
	/**
	 * Supplies both the appliance data that every handler edits and the neighbouring pages used
	 * for navigation.
	 */
	private VAppWizard    wizard;

	private JLabel        cpuLabel;

	private JLabel        ramLabel;

	private JLabel        hardDiskLabel;

	private JLabel        cdRomLabel;

	private JLabel        ethernetLabel;

	private JComboBox     cpuComboBox;

	private JTextField    ramField;

	private JTextField    hardDiskField;

	private JComboBox     cdRomComboBox;

	private JComboBox     networkAdapterComboBox;

	public HardwareInfoPage(VAppWizard wizard)
	{
		this.wizard = wizard;
	}

	@Override
	public void createUI()
	{
		cpuLabel = new JLabel("No. Of CPUs required :");
		ramLabel = new JLabel("Memory (RAM) required (in MB):");
		hardDiskLabel = new JLabel("Hard Disk required (in MB):");
		cdRomLabel = new JLabel("No. Of CD-ROM required :");
		ethernetLabel = new JLabel("No. Of Ethernet Adapaters required :");

		cpuComboBox = new JComboBox();
		// An inner, non-static class, so each instance is tied to this page; it filters typed keys
		// but not pasted text.
		ramField = new IntegerTextField();
		hardDiskField = new IntegerTextField();
		cdRomComboBox = new JComboBox();
		networkAdapterComboBox = new JComboBox();

		// Items are decimal strings that actionPerformed reads back with Integer.parseInt, so any
		// new entry must stay a plain number.
		cpuComboBox.addItem("1");
		cpuComboBox.addItem("2");
		cpuComboBox.addItem("3");
		cpuComboBox.addItem("4");
		cpuComboBox.addItem("5");
		cpuComboBox.addItem("6");
		cpuComboBox.addItem("7");
		cpuComboBox.addItem("8");

		cdRomComboBox.addItem("1");
		cdRomComboBox.addItem("2");
		cdRomComboBox.addItem("3");
		cdRomComboBox.addItem("4");

		networkAdapterComboBox.addItem("1");
		networkAdapterComboBox.addItem("2");
		networkAdapterComboBox.addItem("3");
		networkAdapterComboBox.addItem("4");

		layoutComponents();
		// Items are added before any listener exists, so when the first addItem selects "1" in an
		// empty combo box, no action event reaches actionPerformed and no hardware is changed.
		addListeners();
		fineTuneUI();
	}

	private void addListeners()
	{
		cpuComboBox.addActionListener(this);
		ramField.getDocument().addDocumentListener(this);
		hardDiskField.getDocument().addDocumentListener(this);
		cdRomComboBox.addActionListener(this);
		networkAdapterComboBox.addActionListener(this);
	}

	private void layoutComponents()
	{
		// Row counter; each label and its input share a y, and y is bumped once before each new
		// row.
		int y = 0;
		setLayout(new GridBagLayout());

		// 1st row
		add(cpuLabel,
			WizardUtils.addIntoGrid(0, y, 1, 1, 2, new Insets(5, 5, 5, 5), GridBagConstraints.NORTHWEST, 0.0, 0.0, 0, 0));
		// Each input is the last cell of its row.
		add(cpuComboBox,
			WizardUtils.addIntoGrid(1, y, GridBagConstraints.REMAINDER, 1, 2, new Insets(5, 5, 5, 5), GridBagConstraints.NORTHWEST, 1.0, 0.0, 0, 0));

		y++;
		// 2nd row
		add(ramLabel,
			WizardUtils.addIntoGrid(0, y, 1, 1, 0, new Insets(5, 5, 5, 5), GridBagConstraints.NORTHWEST, 0.0, 0.0, 0, 0));
		add(ramField,
			WizardUtils.addIntoGrid(1, y, 0, 1, 2, new Insets(5, 5, 5, 5), GridBagConstraints.NORTHWEST, 0.0, 0.0, 0, 0));

		y++;
		// 3rd row
		add(hardDiskLabel,
			WizardUtils.addIntoGrid(0, y, 1, 1, 0, new Insets(5, 5, 5, 5), GridBagConstraints.NORTHWEST, 0.0, 0.0, 0, 0));
		add(hardDiskField,
			WizardUtils.addIntoGrid(1, y, 0, 1, 2, new Insets(5, 5, 5, 5), GridBagConstraints.NORTHWEST, 0.0, 0.0, 0, 0));

		y++;
		// 4th row
		add(cdRomLabel,
			WizardUtils.addIntoGrid(0, y, 1, 1, 0, new Insets(5, 5, 5, 5), GridBagConstraints.NORTHWEST, 0.0, 0.0, 0, 0));
		add(cdRomComboBox,
			WizardUtils.addIntoGrid(1, y, 0, 1, 2, new Insets(5, 5, 5, 5), GridBagConstraints.NORTHWEST, 0.0, 0.0, 0, 0));

		y++;
		// 5th row
		add(ethernetLabel,
			WizardUtils.addIntoGrid(0, y, 1, 1, 2, new Insets(5, 5, 5, 5), GridBagConstraints.NORTHWEST, 0.0, 0.0, 0, 0));
			add(networkAdapterComboBox,
				WizardUtils.addIntoGrid(1, y, 0, 1, 2, new Insets(5, 5, 5, 5), GridBagConstraints.NORTHWEST, 0.0, 0.0, 0, 0));

		y++;
		// Filler cell in the last row, given 1.0 for both weight values, so it takes the leftover
		// space below the inputs.
		add(new JLabel(),
			WizardUtils.addIntoGrid(0, y, 0, 0, 1, new Insets(5, 5, 5, 5), GridBagConstraints.NORTHWEST, 1.0, 1.0, 0, 0));

	}

	@Override
	public void fineTuneUI()
	{
		VirtualAppliance virtualAppliance =  (VirtualAppliance) wizard.getDataForWizard();
		if (virtualAppliance != null && virtualAppliance.getChildVirtualMachineOfASingleVMVirtualAppliance() != null)
		{

		} 
	}

	@Override
	public String getName()
	{
		return "hardWareInfo";
	}

	@Override
	public String getHTMLTitleForPanel()
	{
		return "<html><b>Hardware Information</b><br/>Specify Hardware Information for the Appliance</html>";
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
	public WizardMainPanel getNextPanel()
	{
		return wizard.getOsPkgInfoPage();
	}

	@Override
	public WizardMainPanel getPreviousPanel()
	{
		return wizard.getOsInfoPage();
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
	public void insertUpdate(DocumentEvent e)
	{
		updateHardwareFromDocument(e);
	}

	@Override
	public void removeUpdate(DocumentEvent e)
	{
		updateHardwareFromDocument(e);
	}

	@Override
	public void changedUpdate(DocumentEvent e)
	{
		updateHardwareFromDocument(e);
	}

	/**
	 * Memory and disk share one rule. Blank text counts as 0, and the same quantity is written as
	 * the virtual quantity, reservation and limit. For example, "512" sets all three to 512. Text
	 * that is not a valid long, such as a pasted value or a lone "-", leaves the quantities as they
	 * were.
	 */
	private void updateHardwareFromDocument(DocumentEvent e)
	{
		VirtualAppliance virtualAppliance =  (VirtualAppliance) wizard.getDataForWizard();
		if (virtualAppliance != null)
		{
			VirtualMachineEntity vme = virtualAppliance.getChildVirtualMachineOfASingleVMVirtualAppliance();
			if (vme != null)
			{
				// The event's document is matched by reference against each field's document to
				// decide whether memory or disk is being edited.
				if (e.getDocument() == ramField.getDocument())
				{
					// Only the first hardware profile is used, so the profile list must hold at
					// least one entry or get(0) throws.
					VirtualHardwareEntity ram = vme.getVirtualHardwareInformation().getVirtualHardwareProfileList().get(0).getRAM();
					if (ram != null)
					{
						String ramValue = ramField.getText();
						if (ramValue == null || ramValue.trim().equals(""))
						{
							ramValue = "0";
						}
						long qty;
						try
						{
							qty = Long.parseLong(ramValue);
						}
						catch (NumberFormatException nfe)
						{
							// A parse failure returns before the wizard is notified, so no change
							// is reported for that keystroke.
							return;
						}
						ram.setVirtualQuantity(qty);
						ram.setReservation(qty);
						ram.setLimit(qty);
					}
					// Runs even when the profile has no RAM entity, so the wizard is told of a
					// change that altered nothing.
					wizard.changesHaveHappenedOnWizard();
				}
				else if (e.getDocument() == hardDiskField.getDocument())
				{
					// The first hard disk follows the memory rule; a profile without one leaves
					// the quantities untouched but still notifies the wizard.
					VirtualHardwareEntity ram = vme.getVirtualHardwareInformation().getVirtualHardwareProfileList().get(0).getFirstHardDisk();
					if (ram != null)
					{
						String hdValue = hardDiskField.getText();
						if (hdValue == null || hdValue.trim().equals(""))
						{
							hdValue = "0";
						}
						long qty;
						try
						{
							qty = Long.parseLong(hdValue);
						}
						catch (NumberFormatException nfe)
						{
							return;
						}
						ram.setVirtualQuantity(qty);
						ram.setReservation(qty);
						ram.setLimit(qty);
					}
					wizard.changesHaveHappenedOnWizard();
				}
			}
		}
	}

	@Override
	public void actionPerformed(ActionEvent event)
	{
		VirtualAppliance virtualAppliance =  (VirtualAppliance) wizard.getDataForWizard();
		if (virtualAppliance != null)
		{
			VirtualMachineEntity vme = virtualAppliance.getChildVirtualMachineOfASingleVMVirtualAppliance();
			if (vme != null)
			{
				if (event.getSource() == cpuComboBox)
				{

				}
				else if (event.getSource() == cdRomComboBox)
				{
					// Compares the current list size with the selected count. For example, 1
					// existing and "3" selected adds two drives, while 4 existing and "2" selected
					// removes two.
					int existingNumOfCDROMEntities = vme.getVirtualHardwareInformation().getVirtualHardwareProfileList().get(0).getCdRoms().size();
					int newNumOfCDROMEntities = Integer.parseInt((String)cdRomComboBox.getSelectedItem());
					// Fetched before the branches but only used when drives are added, as the
					// parent id for each new drive.
					VirtualHardwareEntity ideController = vme.getVirtualHardwareInformation().getVirtualHardwareProfileList().get(0).getFirstIDEController();
					if (newNumOfCDROMEntities > existingNumOfCDROMEntities)
					{
						for (int i = 0; i < (newNumOfCDROMEntities - existingNumOfCDROMEntities); i++)
						{
							VirtualCDDrive newCDROM = new VirtualCDDrive();
							newCDROM.setParent(ideController.getId());
							// Each added drive gets the IDE controller's id as its parent and a
							// virtual quantity of 1.
							newCDROM.setVirtualQuantity((long)1);
							vme.getVirtualHardwareInformation().getVirtualHardwareProfileList().get(0).getCdRoms().add(newCDROM);
						}
						wizard.changesHaveHappenedOnWizard();
					}
					else if (newNumOfCDROMEntities < existingNumOfCDROMEntities)
					{
						// Removes from the tail, so the earliest drives survive. When the counts
						// are equal neither branch runs and the wizard is not notified.
						for (int i = 0; i < (existingNumOfCDROMEntities - newNumOfCDROMEntities); i++)
						{
							List<VirtualHardwareEntity> cdRoms = vme.getVirtualHardwareInformation().getVirtualHardwareProfileList().get(0).getCdRoms();
							cdRoms.remove(cdRoms.size() - 1);
						}
						wizard.changesHaveHappenedOnWizard();
					}
					// CD-ROM need IDE drives
				}
				else if (event.getSource() == networkAdapterComboBox)
				{
					int existingNumOfNetworkAdapters = vme.getVirtualHardwareInformation().getVirtualHardwareProfileList().get(0).getNetworkAdapters().size();
					int newNumOfNetworkAdapters = Integer.parseInt((String) networkAdapterComboBox.getSelectedItem());
					if (newNumOfNetworkAdapters > existingNumOfNetworkAdapters)
					{
						String dummyConnection = "VM Netork"; // A dummy value
						VirtualHardwareResourceSubtype dummySubtype = VirtualHardwareResourceSubtype.PCNet32; // a dummy value
						// New adapters copy the connection and subtype of the first existing
						// adapter so they match it. The fixed values apply only when the list is
						// empty; for example, going from 0 to 2 adds two adapters with those
						// values.
						if (existingNumOfNetworkAdapters > 0)
						{
							dummyConnection = vme.getVirtualHardwareInformation().getVirtualHardwareProfileList().get(0).getNetworkAdapters().get(0)
									.getConnection();
							dummySubtype = vme.getVirtualHardwareInformation().getVirtualHardwareProfileList().get(0).getNetworkAdapters().get(0)
									.getVirtualHardwareResourceSubtype();
						}
						for (int i = 0; i < (newNumOfNetworkAdapters - existingNumOfNetworkAdapters); i++)
						{
							VirtualNetworkAdapter newNetworkAdapter = new VirtualNetworkAdapter();
							newNetworkAdapter.setConnection(dummyConnection);
							newNetworkAdapter.setVirtualHardwareResourceSubtype(dummySubtype);
							vme.getVirtualHardwareInformation().getVirtualHardwareProfileList().get(0).getNetworkAdapters().add(newNetworkAdapter);
						}
						wizard.changesHaveHappenedOnWizard();
					}
					else if (newNumOfNetworkAdapters < existingNumOfNetworkAdapters)
					{
						// Trims from the end of the list one adapter per pass, re-reading the list
						// each time; equal counts change nothing and send no notification.
						for (int i = 0; i < (existingNumOfNetworkAdapters - newNumOfNetworkAdapters); i++)
						{
							List<VirtualHardwareEntity> netAdapters = vme.getVirtualHardwareInformation().getVirtualHardwareProfileList().get(0)
									.getNetworkAdapters();
							netAdapters.remove(netAdapters.size() - 1);
						}
						wizard.changesHaveHappenedOnWizard();
					}
				}
			}
		}
	}

	/**
	 * Keystroke filter for numeric entry: letters and a fixed set of punctuation are dropped, and
	 * a minus sign is accepted only as the first character.
	 */
	public class IntegerTextField extends JTextField
	{
		@Override
		public void processKeyEvent(KeyEvent ev)
		{
			char c = ev.getKeyChar();
			// Letters pass only while Alt is held, so Alt key combinations still reach the field;
			// the listed symbols, including space and period, are always consumed.
			if ((Character.isLetter(c) && ev.isAltDown() == false) || ("`~!@#$%^&*()_+=\\|\"':;?/>.<, ".indexOf(c) > -1))
			{
				ev.consume();
				return;
			}
			// A minus is accepted only when the field is empty, whatever the caret position:
			// typing "-" then "5" gives "-5", while "-" typed into "12" is consumed. Digits,
			// Backspace and other keys reach the normal handling.
			if (c == '-' && getDocument().getLength() > 0)
			{
				ev.consume();
			}
			else
			{
				super.processKeyEvent(ev);
			}

		}
	}

}
