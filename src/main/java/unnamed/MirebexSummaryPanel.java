/*
 * Shows a read-only two-column table summarising the baseline VM choices made on the wizard's
 * other panels, then copies those choices into the wizard's workflow engine. createUI builds the
 * table model, the table and the layout once, and fineTuneUI clears and rebuilds the rows so they
 * match the current field values. The rows and the configuration both branch on whether the VMware
 * or the Amazon radio button is selected. Every value is read live from the shared wizard, so this
 * panel depends on the other panels existing. performConfigurationAction fills VMware or Amazon
 * property readers and passes them to the engine returned by getDataForWizard.
 */
package unnamed;

import com.mirebex.ia.vapp.baselinevm.amazon.workflow.AmazonBaselineVMPropertyReader;
import com.mirebex.ia.vapp.baselinevm.amazon.workflow.AmazonBaslineVMWorkflowEngine;
import com.mirebex.ia.vapp.baselinevm.vmware.ISOCreationPropertiesReader;
import com.mirebex.ia.vapp.baselinevm.vmware.VMWareBaselineVMPropertiesReader;
import com.mirebex.ia.vapp.baselinevm.vmware.workflow.VMWareBaselineVMWorkflowEngine;
import com.mirebex.ia.vapp.datastructures.enums.JeOS;
import com.mirebex.ia.vapp.wizard.WizardUtils;
import com.mirebex.ia.wizard.framework.WizardMainPanel;
import com.zerog.util.IAResourceBundle;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.io.File;
import java.util.Random;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableCellRenderer;

public class MirebexSummaryPanel extends WizardMainPanel
{

	/**
	 * Shared wizard that gives access to the other panels' widgets and to the workflow engine.
	 * Most methods here read through it rather than keeping copies.
	 */
	private MirebexBaselineVMWizard wizard;

	private JTable summaryTable;
	/**
	 * Backing model for summaryTable. It is created in createUI, so fineTuneUI and populateRows
	 * need createUI to have run first.
	 */
	private DefaultTableModel tableModel;

	public MirebexSummaryPanel(MirebexBaselineVMWizard wizard1)
	{
		wizard = wizard1;
	}

	public boolean okToGoNext()
	{
		return true;
	}

	public boolean okToGoPrevious()
	{
		return true;
	}

	/**
	 * Clears before it fills because populateRows only appends. Without the clear, each visit to
	 * the panel would stack a second copy of the summary under the first.
	 */
	public void fineTuneUI()
	{
		clearRows(tableModel);
		populateRows();
	}

	public String getName()
	{
		return "summary";
	}

	public WizardMainPanel getNextPanel()
	{
		return wizard.getCredentialsPanel();
	}

	/**
	 * The VMware path goes back to the ESXi connection panel. Any other hypervisor choice returns
	 * whatever getSummaryPanel supplies.
	 */
	public WizardMainPanel getPreviousPanel()
	{
		if (wizard.registerListeners().getVmWareRadio().isSelected())
		{
			return wizard.getEsxiPanel();
		}
		return wizard.getSummaryPanel();
	}

	public String getHTMLTitleForPanel()
	{
		return IAResourceBundle.getValue("Designer.VirtualApp.CreateVMTemplate.gui.SummaryInfoTitle");
	}

	public boolean isThisTheLastPanel()
	{
		return false;
	}

	public boolean isThisSummaryPanel()
	{
		return true;
	}

	public boolean shouldValidationBeDoneBeforeProceeding()
	{
		return false;
	}
	
	/**
	 * Returning true tells the framework that Next on this panel triggers
	 * performConfigurationAction.
	 */
	public boolean doesThisPanelNextActionLeadToConfiguration() {
	    return true;
	}
	
	/**
	 * Copies the wizard's current field values into the property readers of the engine held by the
	 * wizard. The engine is cast to the VMware or the Amazon type to match the selected radio
	 * button, so the two must agree or the cast fails.
	 */
	public void performConfigurationAction() {	
	    int temp = new Random().nextInt() % 10000;	
	    
		if (wizard.registerListeners().getVmWareRadio().isSelected()) {

			VMWareBaselineVMWorkflowEngine engine = (VMWareBaselineVMWorkflowEngine) wizard.getDataForWizard();
			VMWareBaselineVMPropertiesReader vmProps = engine.getBaselineVMPropsReader();
			ISOCreationPropertiesReader isoProps = engine.getIsoCreatePropsReader();

			// Maps the OS and architecture combos to a guest OS name, which is used as both the VM
			// guest name and the ISO Linux flavor. Any architecture other than Arch32Bit counts as
			// 64-bit. If the OS matches none of the three, the name already in vmProps is left
			// unchanged.
			if (wizard.registerListeners().getOsCombo().getSelectedItem() == JeOS.LINUX_UBUNTU_JEOS) {
				if (wizard.registerListeners().getArchCombo().getSelectedItem() == MirebexArchitecture.Arch32Bit) {
					vmProps.setGuestOsName("Ubuntu32");
					isoProps.setLinuxFlavor("Ubuntu32");
				} else {
					vmProps.setGuestOsName("Ubuntu64");
					isoProps.setLinuxFlavor("Ubuntu64");
				}
			} else if (wizard.registerListeners().getOsCombo().getSelectedItem() == JeOS.LINUX_CENTOS_JEOS) {
				if (wizard.registerListeners().getArchCombo().getSelectedItem() == MirebexArchitecture.Arch32Bit) {
					vmProps.setGuestOsName("CentOS32");
					isoProps.setLinuxFlavor("CentOS32");
				} else {
					vmProps.setGuestOsName("CentOS64");
					isoProps.setLinuxFlavor("CentOS64");
				}
			} else if (wizard.registerListeners().getOsCombo().getSelectedItem() == JeOS.LINUX_RHEL_JEOS) {
				if (wizard.registerListeners().getArchCombo().getSelectedItem() == MirebexArchitecture.Arch32Bit) {
					vmProps.setGuestOsName("Rhel32");
					isoProps.setLinuxFlavor("Rhel32");
				} else {
					vmProps.setGuestOsName("Rhel64");
					isoProps.setLinuxFlavor("Rhel64");
				}
			}

			// Derives the guest OS id from the name just set, case-insensitively. For example,
			// CentOS with Arch32Bit gives "CentOS32" and then "centosGuest". Both RHEL names map
			// to rhel6 ids.
			if (vmProps.getGuestOsName().equalsIgnoreCase("Ubuntu32")) {
				vmProps.setGuestOsId("ubuntuGuest");
			} else if (vmProps.getGuestOsName().equalsIgnoreCase("Ubuntu64")) {
				vmProps.setGuestOsId("ubuntu64Guest");
			} else if (vmProps.getGuestOsName().equalsIgnoreCase("CentOS32")) {
				vmProps.setGuestOsId("centosGuest");
			} else if (vmProps.getGuestOsName().equalsIgnoreCase("CentOS64")) {
				vmProps.setGuestOsId("centos64Guest");
			} else if (vmProps.getGuestOsName().equalsIgnoreCase("Rhel32")) {
				vmProps.setGuestOsId("rhel6Guest");
			} else if (vmProps.getGuestOsName().equalsIgnoreCase("Rhel64")) {
				vmProps.setGuestOsId("rhel6_64Guest");
			} else {
				// An unrecognised name only logs a message. The workflow setup below still runs
				// with whatever id vmProps already held.
				System.err.println(IAResourceBundle.getValue("Designer.VirtualApp.CreateVMTemplate.gui.SummaryInfoInvalidGuestOSLabel"));
			}

			// The same ISO path is stored as the ISO location and as the VM's ISO file path.
			isoProps.setIsoLocation(wizard.layoutComponents().getIsoLocationField().getText());
			vmProps.setIsoFilePath(wizard.layoutComponents().getIsoLocationField().getText());
			vmProps.setProtocol("https");
			vmProps.setVmName(wizard.registerListeners().getNameField().getText());
			vmProps.setReadIsoLinuxHostname(wizard.layoutComponents().getHostnameField().getText());
			vmProps.setReadIsoLinuxUsername(wizard.layoutComponents().getUsernameField().getText());
			vmProps.setReadIsoLinuxPassword(wizard.layoutComponents().getPasswordField().getText());
			vmProps.setVmwareToolsLocation(wizard.layoutComponents().getToolsLocationField().getText());	
			
			// Keeps only the file name after the last platform separator. For example,
			// "/isos/base.iso" gives "base.iso". With no separator, lastIndexOf returns -1, and -1
			// + 1 = 0 keeps the whole text.
			isoProps.setNewIsoName(wizard.layoutComponents().getIsoLocationField().getText().substring(wizard.layoutComponents().getIsoLocationField().getText().lastIndexOf(File.separator) + 1));
			isoProps.setVmwareToolsLocation(wizard.layoutComponents().getToolsLocationField().getText());
			// With the vCenter box checked, the media fields supply the vCenter login and the ESXi
			// fields supply the ESX login.
			if (wizard.getEsxiPanel().getVCenterFlagCheckBox().isSelected()) { 
				vmProps.setVcenterHostName(wizard.getEsxiPanel().getMediaHostField().getText());
				vmProps.setVcenterPassword(wizard.getEsxiPanel().getMediaPasswordField().getText());
				vmProps.setVcenterUserName(wizard.getEsxiPanel().getMediaUserField().getText());
				vmProps.setEsxHostName(wizard.getEsxiPanel().getEsxiHostField().getText());
				vmProps.setEsxUserName(wizard.getEsxiPanel().getEsxiUserField().getText());
				vmProps.setEsxPassword(wizard.getEsxiPanel().getEsxiPasswordField().getText());
			} else {
				// Without vCenter the same host and credentials serve as both ESX and vCenter
				vmProps.setEsxHostName(wizard.getEsxiPanel().getMediaHostField().getText());
				vmProps.setEsxPassword(wizard.getEsxiPanel().getMediaPasswordField().getText());
				vmProps.setEsxUserName(wizard.getEsxiPanel().getMediaUserField().getText());
				vmProps.setVcenterHostName(wizard.getEsxiPanel().getMediaHostField().getText());
				vmProps.setVcenterPassword(wizard.getEsxiPanel().getMediaPasswordField().getText());
				vmProps.setVcenterUserName(wizard.getEsxiPanel().getMediaUserField().getText());
			} 
			
			// Exactly one mode flag is true: the engine builds only the VM and neither the ISO
			// alone nor both.
			engine.setCreateOnlyISO(false);
			engine.setCreateOnlyVM(true);
			engine.setCreateISOAndVM(false);			
			// Runs after all property setters so the engine receives fully populated readers.
			engine.setupCommonWorkflowData(vmProps, isoProps);
		} else if (wizard.registerListeners().getAmazonRadio().isSelected()) { 
			AmazonBaslineVMWorkflowEngine engine = (AmazonBaslineVMWorkflowEngine) wizard.getDataForWizard();
			// A fresh reader is built on every call, so earlier Amazon values are not carried
			// over.
			AmazonBaselineVMPropertyReader props = new AmazonBaselineVMPropertyReader();
			
			props.setBaselineVMName(wizard.registerListeners().getNameField().getText());
			// The guest OS type and the distribution are fixed values, while the guest OS name
			// comes from the Amazon panel's combo.
			props.setGuestOSType("Ubuntu32");
			props.setHostname(wizard.createPanels().hostField.getText());
			props.setPassword(wizard.createPanels().passwordField.getText());
			props.setUsername(wizard.createPanels().userNameField.getText());
			props.setUbuntuDistribution("precise");
			props.setGuestOSName((String)wizard.createPanels().getGuestOsCombo().getSelectedItem());
			
			engine.setWorkflowCommonData(props);
			
		}
	}

	public void createUI()
	{
	
		String[] columnNames =
		{
				IAResourceBundle.getValue("Designer.VirtualApp.CreateVMTemplate.gui.SummaryTableFirstColumn"), IAResourceBundle.getValue("Designer.VirtualApp.CreateVMTemplate.gui.SummaryTableSecondColumn")
		};

		// Starts with 14 blank rows, and populateRows appends the summary rows after them. The
		// cell override makes every cell read-only.
		tableModel = new DefaultTableModel(columnNames, 14)
		{
			public boolean isCellEditable(int row, int column)
			{
				return false;
			}
		};

		populateRows();

		summaryTable = new JTable(tableModel)
		{
			// Puts each column-1 value in its cell's tooltip, so text clipped by the fixed
			// 400-pixel pane can still be read on hover. The cast relies on every value being a
			// String, or null in a blank row.
			public Component prepareRenderer(TableCellRenderer renderer, int row, int col)
			{
				Component comp = super.prepareRenderer(renderer, row, col);
				if (comp instanceof JComponent)
				{
					JComponent jcomp = (JComponent) comp;
					if (col == 1)
					{
						jcomp.setToolTipText((String) getModel().getValueAt(row, col));
					}
				}
				return comp;
			}
		};
		// Column reordering is disabled so the label column always stays left of the value column.
		summaryTable.getTableHeader().setReorderingAllowed(false);
		buildLayout();
	}

	/**
	 * Lays out a GridBagLayout with two rows: the scroll pane fixed at 400x250 in row 0, then a
	 * blank label in row 1.
	 */
	private void buildLayout()
	{
		int row = 0;
		setLayout(new GridBagLayout());

		// Preferred, maximum and minimum sizes are all set so the layout cannot stretch or shrink
		// the table's pane.
		JScrollPane jsp = new JScrollPane(summaryTable);
		jsp.setPreferredSize(new Dimension(400, 250));
		jsp.setMaximumSize(new Dimension(400, 250));
		jsp.setMinimumSize(new Dimension(400, 250));
		add(jsp, WizardUtils.addIntoGrid(0, row, 0, 1, 1, new Insets(0, 0, 0, 0), GridBagConstraints.WEST, 1.0, 0.0, GridBagConstraints.NONE, GridBagConstraints.NONE));
		row++;

		// The empty label gets its own grid row and is passed weights of 1.0 and 1.0, where the
		// table is passed 1.0 and 0.0.
		add(new JLabel(), WizardUtils.addIntoGrid(0, row, 1, 1, 0, new Insets(0, 0, 0, 0), GridBagConstraints.WEST, 1.0, 1.0, GridBagConstraints.NONE, GridBagConstraints.NONE));
	}

	/**
	 * Appends label and value rows for whichever hypervisor is selected. Rows with an empty value
	 * act as section headings. If neither radio button is selected, no rows are added.
	 */
	private void populateRows()
	{
		
		if (wizard.registerListeners().getVmWareRadio().isSelected()) {
			tableModel.addRow(new Object[]
			{
					IAResourceBundle.getValue("Designer.VirtualApp.CreateVMTemplate.gui.SummaryTableTitle"), ""
			});
			tableModel.addRow(new Object[]
			{
					IAResourceBundle.getValue("Designer.VirtualApp.CreateVMTemplate.gui.SummaryInfo.targetHypervisorLabel"), IAResourceBundle.getValue("Designer.VirtualApp.CreateVMTemplate.gui.SummaryInfo.targetHypervisor.VMWareLabel")
			});

			tableModel.addRow(new Object[]
			{
					IAResourceBundle.getValue("Designer.VirtualApp.CreateVMTemplate.gui.SummaryInfo.targetPlatformLabel"), wizard.registerListeners().getOsCombo().getSelectedItem().toString()
			});
			tableModel.addRow(new Object[]
			{
					IAResourceBundle.getValue("Designer.VirtualApp.CreateVMTemplate.gui.SummaryInfo.guestOSArcLabel"), wizard.registerListeners().getArchCombo().getSelectedItem().toString()
			});
			tableModel.addRow(new Object[]
			{
					IAResourceBundle.getValue("Designer.VirtualApp.CreateVMTemplate.gui.SummaryInfo.VMTemplateLabel"), wizard.registerListeners().getNameField().getText()
			});
	
			tableModel.addRow(new Object[]
			{
					IAResourceBundle.getValue("Designer.VirtualApp.CreateVMTemplate.gui.SummaryInfo.OSInfoLabel"), ""
			});
			tableModel.addRow(new Object[]
			{
					IAResourceBundle.getValue("Designer.VirtualApp.CreateVMTemplate.gui.SummaryInfo.IOSLabel"), wizard.layoutComponents().getIsoLocationField().getText()
			});
			tableModel.addRow(new Object[]
			{
					IAResourceBundle.getValue("Designer.VirtualApp.CreateVMTemplate.gui.SummaryInfo.HostInfoLabel"), ""
			});
			tableModel.addRow(new Object[]
			{
					IAResourceBundle.getValue("Designer.VirtualApp.CreateVMTemplate.gui.SummaryInfo.hostNameLabel"), wizard.layoutComponents().getHostnameField().getText()
			});
			tableModel.addRow(new Object[]
			{
					IAResourceBundle.getValue("Designer.VirtualApp.CreateVMTemplate.gui.SummaryInfo.userNameLabel"), wizard.layoutComponents().getUsernameField().getText()
			});
			// Every password row shows a fixed mask instead of the entered text.
			tableModel.addRow(new Object[]
			{
					IAResourceBundle.getValue("Designer.VirtualApp.CreateVMTemplate.gui.SummaryInfo.passwordLabel"), new String("**********")
			});
	
			tableModel.addRow(new Object[]
			{
					IAResourceBundle.getValue("Designer.VirtualApp.CreateVMTemplate.gui.VMOSMediaVMToolsLocationLabel"), wizard.layoutComponents().getToolsLocationField().getText()
			});
	
			tableModel.addRow(new Object[]
			{
					IAResourceBundle.getValue("Designer.VirtualApp.CreateVMTemplate.gui.SummaryInfo.vCenterInfoLabel"), ""
			});
	
			// The three vCenter rows appear only when the vCenter box is checked, so the VMware
			// row count varies by three.
			if (wizard.getEsxiPanel().getVCenterFlagCheckBox().isSelected()) {
				tableModel.addRow(new Object[]
				{
						IAResourceBundle.getValue("Designer.VirtualApp.CreateVMTemplate.gui.SummaryInfo.vCenterHostNameLabel"), wizard.getEsxiPanel().getEsxiHostField().getText()
				});
	
				tableModel.addRow(new Object[]
				{
						IAResourceBundle.getValue("Designer.VirtualApp.CreateVMTemplate.gui.SummaryInfo.vCenterUserNameLabel"), wizard.getEsxiPanel().getEsxiUserField().getText()
				});
	
				tableModel.addRow(new Object[]
				{
						IAResourceBundle.getValue("Designer.VirtualApp.CreateVMTemplate.gui.SummaryInfo.vCenterPasswordLabel"), new String("**********")
				});
			}
	
			tableModel.addRow(new Object[]
			{
					IAResourceBundle.getValue("Designer.VirtualApp.CreateVMTemplate.gui.SummaryInfo.vSphereHostLabel"), wizard.getEsxiPanel().getMediaHostField().getText()
			});
	
			tableModel.addRow(new Object[]
			{
					IAResourceBundle.getValue("Designer.VirtualApp.CreateVMTemplate.gui.SummaryInfo.vSphereUserLabel"), wizard.getEsxiPanel().getMediaUserField().getText()
			});
	
			tableModel.addRow(new Object[]
			{
					IAResourceBundle.getValue("Designer.VirtualApp.CreateVMTemplate.gui.SummaryInfo.vSpherePasswordLabel"), new String("**********")
			});
		} else if (wizard.registerListeners().getAmazonRadio().isSelected()) {
			tableModel.addRow(new Object[]
			{
					IAResourceBundle.getValue("Designer.VirtualApp.CreateVMTemplate.gui.SummaryInfo.vmTemplateInfoLabel"), ""
			});
			tableModel.addRow(new Object[]
			{
					IAResourceBundle.getValue("Designer.VirtualApp.CreateVMTemplate.gui.SummaryInfo.targetHypervisorLabel"), "Amazon"
			});
			tableModel.addRow(new Object[]
			{
					IAResourceBundle.getValue("Designer.VirtualApp.CreateVMTemplate.gui.SummaryInfo.targetPlatformLabel"), wizard.registerListeners().getOsCombo().getSelectedItem().toString()
			});
			tableModel.addRow(new Object[]
			{
					IAResourceBundle.getValue("Designer.VirtualApp.CreateVMTemplate.gui.SummaryInfo.baselineVmNameLabel"), wizard.registerListeners().getNameField().getText()
			});

			tableModel.addRow(new Object[]
			{
					IAResourceBundle.getValue("Designer.VirtualApp.CreateVMTemplate.gui.SummaryInfo.OSInfoLabel"), ""
			});
			// The media and distribution rows appear only when the cloud image option is chosen on
			// the Amazon panel.
			if (wizard.createPanels().cloudImageRadio.isSelected()) {
				tableModel.addRow(new Object[]
				{
						IAResourceBundle.getValue("Designer.VirtualApp.CreateVMTemplate.gui.SummaryInfo.osMediaInfoLabel"), IAResourceBundle.getValue("Designer.VirtualApp.CreateVMTemplate.gui.SummaryInfo.cloudImageLabel")
				});
				tableModel.addRow(new Object[]
						{
								IAResourceBundle.getValue("Designer.VirtualApp.CreateVMTemplate.gui.SummaryInfo.osDistributionNameLabel"), IAResourceBundle.getValue("Designer.VirtualApp.CreateVMTemplate.gui.SummaryInfo.preciseNameLabel")
						});
			}
			tableModel.addRow(new Object[]
					{
							IAResourceBundle.getValue("Designer.VirtualApp.CreateVMTemplate.gui.amazonOSGuestOSLabel"), (String)wizard.createPanels().getGuestOsCombo().getSelectedItem()
					});
			tableModel.addRow(new Object[]
					{
							IAResourceBundle.getValue("Designer.VirtualApp.CreateVMTemplate.gui.SummaryInfo.hostNameLabel"), wizard.createPanels().hostField.getText()
					});
			tableModel.addRow(new Object[]
					{
							IAResourceBundle.getValue("Designer.VirtualApp.CreateVMTemplate.gui.SummaryInfo.userNameLabel"), wizard.createPanels().userNameField.getText()
					});
			tableModel.addRow(new Object[]
					{
							IAResourceBundle.getValue("Designer.VirtualApp.CreateVMTemplate.gui.SummaryInfo.passwordLabel"), new String("**********")
					});
		}
	}

	/**
	 * Removes rows from the last index down to 0. Going backwards keeps the indexes still to be
	 * removed valid: with 3 rows it removes 2, then 1, then 0. An empty model skips the loop.
	 */
	private void clearRows(DefaultTableModel model)
	{
		for (int i = model.getRowCount() - 1; i >= 0; i--)
		{
			model.removeRow(i);
		}
	}
}
