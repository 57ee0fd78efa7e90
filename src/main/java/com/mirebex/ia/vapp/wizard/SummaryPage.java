/*
 * Shows a two-column table that lists the appliance built up by the wizard: identity, operating
 * system, the first hardware profile, the selected OS packages and the four script paths. createUI
 * creates the model and table, fills it, and lays out a caption above a fixed-size scroll pane.
 * fineTuneUI rebuilds the rows from the current wizard data, so edits made on earlier pages appear
 * here. The page reports itself as the summary panel whose next action leads to configuration,
 * with no next panel. performConfigurationAction shows a message and calls exitWindow(false), and
 * Previous returns to the script page.
 */
package com.mirebex.ia.vapp.wizard;

import com.mirebex.ia.vapp.datastructures.OperatingSystemPackage;
import com.mirebex.ia.vapp.datastructures.VirtualAppliance;
import com.mirebex.ia.vapp.datastructures.hardware.VirtualHardwareProfile;
import com.mirebex.ia.vapp.datastructures.interfaces.VirtualHardwareEntity;
import com.mirebex.ia.vapp.datastructures.interfaces.VirtualMachineEntity;
import com.mirebex.ia.wizard.framework.WizardMainPanel;
import com.zerog.ia.installer.Installer;

import java.awt.Dimension;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

public class SummaryPage extends WizardMainPanel {

    private VAppWizard              wizard;
    private JTable                  summaryTable;
    private JLabel                  summaryLabel;
    /**
     * Model behind the summary table; populateSummary clears and refills it.
     */
    public DefaultTableModel     tableModel;
    
    
    public SummaryPage(VAppWizard wizard) {
        
        super();
        this.wizard = wizard;
        
    }

    @Override
    public void createUI() {
        
        // Two columns: a category or property label, and its value.
        tableModel = new DefaultTableModel();
        tableModel.addColumn("Category / Property");
        tableModel.addColumn("Specified Value");
        summaryTable = new JTable(tableModel);
        // The rows are filled before the table is put into its scroll pane, so the first display
        // already shows data.
        populateSummary();
        summaryLabel = new JLabel("Review Summary Information before Build");
        int currRow = 0;
        setLayout(new GridBagLayout());
        add(summaryLabel, WizardUtils.addIntoGrid(0,  currRow,  1,  1,  0, new Insets(0,  0,  0,  0), 17, 0d, 0d, 0, 0));
        currRow += 1;
        JScrollPane scrollPane = new JScrollPane(summaryTable);
        // Preferred, maximum and minimum sizes are all set to 400x250, which fixes the scroll
        // pane's size in the layout.
        scrollPane.setPreferredSize(new Dimension(400, 250));
        scrollPane.setMaximumSize(new Dimension(400, 250));
        scrollPane.setMinimumSize(new Dimension(400, 250));
        add(scrollPane, WizardUtils.addIntoGrid(0,  currRow,  0,  0,  1, new Insets(0,  0,  10,  10), 10, 1d, 0d, 0,  0));
        currRow += 1;
        add(new JLabel(), WizardUtils.addIntoGrid(0,  currRow,  1,  1,  0, new Insets(0,  0,  0,  0), 17, 0d, 0d, 0,  0));
        
    }
    
    /**
     * Removes row 0 until the model is empty; each removal shifts the remaining rows up. With no
     * wizard data, or no single child machine, the table stays empty after the clear.
     */
    private void populateSummary() {
        
        while (this.tableModel.getRowCount() > 0) {
            
            this.tableModel.removeRow(0);
            
        }
        this.tableModel.fireTableDataChanged();
        if (wizard.getDataForWizard() != null) {
            
            VirtualAppliance appliance = (VirtualAppliance)wizard.getDataForWizard();
            Installer inst = wizard.getInstaller();
            

            if (appliance != null) {
                
                VirtualMachineEntity child = appliance.getChildVirtualMachineOfASingleVMVirtualAppliance();
                if (child != null) {
                    
                    this.tableModel.addRow(new String[] { "<html><b>Appliance Information</b></html>", "" });
                    this.tableModel.addRow(new String[] { "Appliance Name", appliance.getApplianceName() });
                    this.tableModel.addRow(new String[] { "Appliance Version", appliance.getApplianceVersion() });
                    this.tableModel.addRow(new String[] { "Appliance UUID", appliance.getApplianceUUID() });
                    this.tableModel.addRow(new String[] { "Appliance Description", appliance.getDescription() });
                    this.tableModel.addRow(new String[] { "Vendor Name", appliance.getApplianceVendor() });
                    if (inst != null) {
                        
                        String iconFilePath = "";
                        
                    }
                    this.tableModel.addRow(new String[] { "<html><b>Operating System Information</b></html>", "" });
                    // Shows the JEOS type's toString of the child's OS information.
                    this.tableModel.addRow(new String[] { "Operating System", child.getOSInformation().getJeosType().toString() } );
                    this.tableModel.addRow(new String[] { "Baseline VM", child.getBaselineVMPath() } );
                    this.tableModel.addRow(new String[] { "<html><b>Hardware Information</b></html>", "" });
                    // Only the first hardware profile in the list is summarised.
                    VirtualHardwareProfile profile = (VirtualHardwareProfile)child.getVirtualHardwareInformation().getVirtualHardwareProfileList().get(0);
                    if (profile != null) {
                        
                        // Virtual quantities are shown with an " MB" suffix: for example, a RAM
                        // quantity of 1024 is shown as "1024 MB". The disk row uses only the first
                        // hard disk of the profile.
                        this.tableModel.addRow(new String[] { "Memory (RAM)", "" + profile.getRAM().getVirtualQuantity() + " MB" });
                        this.tableModel.addRow(new String[] { "Harddisk", "" + ((VirtualHardwareEntity)profile.getHardDisks().get(0)).getVirtualQuantity() + " MB" });
                        // CD-ROM and network adapter rows show list sizes, not details.
                        this.tableModel.addRow(new String[] { "Number of CDROM's", "" + profile.getCdRoms().size() });
                        this.tableModel.addRow(new String[] { "Number of Ethernet Adapter's", "" + profile.getNetworkAdapters().size() });
                        
                    }
                    this.tableModel.addRow(new String[] { "<html><b>Operating System Package Information</b></html>", "" });
                    this.tableModel.addRow(new String[] { "Selected OS Packages", "" });
                    // One row per package, with a blank first column so that the packages line up
                    // under the "Selected OS Packages" row.
                    for (OperatingSystemPackage osp : child.getOperatingSystemPackageInformation()) {
                        
                        this.tableModel.addRow(new String[] { "", osp.toString() });
                        
                    }
                    this.tableModel.addRow(new String[] { "<html><b>Installer Information</b></html>", "" });
                    // This row carries an empty value, and no installer rows follow it.
                    this.tableModel.addRow(new String[] { "Added Installers", "" });
                    this.tableModel.addRow(new String[] { "<html><b>Script Information</b></html>", "" });
                    // The same four script values that the script page writes.
                    this.tableModel.addRow(new String[] { "First Boot Script", child.getScriptsInformation().getFirstBootScript() });
                    this.tableModel.addRow(new String[] { "First Login Script", child.getScriptsInformation().getFirstLoginScript() });
                    this.tableModel.addRow(new String[] { "Subsequent Boot Script", child.getScriptsInformation().getSubsequentBootScript() });
                    this.tableModel.addRow(new String[] { "Subsequent Login Script", child.getScriptsInformation().getSubsequentLoginScript() });
                    
                }
                
            }
            // Notifies the table once more after the refill is complete.
            this.tableModel.fireTableDataChanged();
            
        }
        
    }

    @Override
    public void fineTuneUI() {
        
        // Runs again on each call, so every visit rebuilds the table from current wizard data.
        populateSummary();
        
    }

    @Override
    public String getName() {
        
        return "summaryPage";
        
    }

    @Override
    public String getHTMLTitleForPanel() {
        
        return "<html><b>Summary</b><br/>Review Information before Build</html>";
        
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
    public WizardMainPanel getNextPanel() {
    
        // No next panel; moving on from this page is handled by performConfigurationAction.
        return null;
        
    }

    @Override
    public WizardMainPanel getPreviousPanel() {
    
        return this.wizard.getScriptInfoPage();
        
    }

    @Override
    public boolean shouldValidationBeDoneBeforeProceeding() {
    
        return false;
        
    }

    @Override
    public boolean isThisTheLastPanel() {
    
        return false;
        
    }
    
    @Override
    public boolean isThisSummaryPanel() {
        
        return true;
        
    }
    
    @Override
    public boolean doesThisPanelNextActionLeadToConfiguration() {
        
        return true;
        
    }
    
    /**
     * Shows an informational message with the wizard as parent and then calls exitWindow(false) on
     * the wizard.
     */
    @Override
    public void performConfigurationAction() {
        
        JOptionPane.showMessageDialog(wizard, "The Build Process will build the Virtual Appliance");
    	wizard.exitWindow(false);
        
    }

   
}
