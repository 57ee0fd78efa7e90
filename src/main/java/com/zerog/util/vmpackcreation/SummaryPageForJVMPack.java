/*
 * Shows a read-only two-column table of the choices made on the first page, and copies those
 * choices into the wizard's JVMPack. Each row reads a field of the first page through
 * wizard.getJvmInfoPage(). The rows are filled when the UI is built and again in fineTuneUI, so
 * the table reflects edits made after going Back. performConfigurationAction fills the shared data
 * that the progress page later hands to the pack creator.
 */
package com.zerog.util.vmpackcreation;

import com.mirebex.ia.vapp.wizard.WizardUtils;
import com.mirebex.ia.wizard.framework.WizardMainPanel;
import com.zerog.util.IAResourceBundle;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableCellRenderer;

/**
 * 
 * Wizard for Summary page with details of all the user input details captured
 *
 */
public class SummaryPageForJVMPack extends WizardMainPanel{
	
	private JVMPackWizard wizard;
	
	private JTable summaryTable;
	
	private DefaultTableModel dataTableModel;

	public SummaryPageForJVMPack(JVMPackWizard wizard) {
		this.wizard = wizard;
		
	}

	 /**
     * This method to create the Swing UI of the panel.
     */
	public void createUI() {
		String[] columnNames = new String[] {
				IAResourceBundle.getValue("Designer.VirtualApp.CreateVMTemplate.gui.SummaryTableFirstColumn"),
				IAResourceBundle.getValue("Designer.VirtualApp.CreateVMTemplate.gui.SummaryTableSecondColumn") };
		// The model starts with 4+10 = 14 blank rows, and populateSummayTable appends its five
		// rows after them. fineTuneUI later clears everything and leaves only those five. The
		// isCellEditable override keeps every cell read-only.
		dataTableModel = new DefaultTableModel(columnNames, 4+10){
			
			public boolean isCellEditable(int row, int column) {
				return false;
			}
		};
		
      
        // Filling needs the first page's components to exist already, since each row reads one of
        // them.
        populateSummayTable();
        summaryTable = new JTable(dataTableModel){
        	// Value cells in column 1 get their own text as a tooltip, so text cut off by the
        	// 400-pixel pane can still be read. Blank rows give null, which clears the tooltip.
        	public Component prepareRenderer(TableCellRenderer renderer, int rowIndex, int colIndex) {
        		Component component = super.prepareRenderer(renderer, rowIndex, colIndex);
        		if (component instanceof JComponent) {
        			JComponent jComponent = (JComponent) component;
        			if(colIndex==1){
        				jComponent.setToolTipText((String)getModel().getValueAt(rowIndex, colIndex));
        			}
        		}
        		return  component;
        	}
        
        };
        // Columns stay fixed so that view column 1 remains the value column the renderer above
        // checks.
        summaryTable.getTableHeader().setReorderingAllowed(false);
        majorLayout();

		
	}

	  /**
     * Method to lay out Swing components.
     */
	private void majorLayout() {

		int i=0;
		this.setLayout(new GridBagLayout());
		
		JScrollPane scrollPane = new JScrollPane(summaryTable);
        // Preferred, minimum and maximum sizes are all 400 by 107, so the pane keeps that size
        // whatever the row count.
        scrollPane.setPreferredSize(new Dimension(400, 107));
        scrollPane.setMaximumSize(new Dimension(400, 107));
        scrollPane.setMinimumSize(new Dimension(400, 107));
        
		add(scrollPane,WizardUtils.addIntoGrid(0, i++, 0, 1,1,new Insets(10, 0, 0, 0),GridBagConstraints.WEST,1.0, 0.0, 0, 0));
		// The empty label, with a vertical weight of 1.0, takes the leftover height and keeps the
		// table at the top.
		add(new JLabel(),WizardUtils.addIntoGrid(0,i++,1,1,GridBagConstraints.NONE,new Insets(0, 0, 0, 0),GridBagConstraints.WEST,1.0, 1.0, 0,0));

	}	
	
	 /**
     * Method to do changes with Components just before panel is shown in the wizard.
     */
	public void fineTuneUI() {
		// Clearing first keeps rows from piling up each time the page is shown.
		deleteAllRows(dataTableModel);
		populateSummayTable();
		
	}
	
	/**
	 * Method to populate the summary table 
	 */
	private void populateSummayTable(){
			 
		// The first row is a heading with an empty value. The platform row calls toString on the
		// combo selection, so a selection must exist.
		dataTableModel.addRow(new Object[] {IAResourceBundle.getValue("Designer..VmPackUtility.wizard.gui.summaryTitle"),""});
		dataTableModel.addRow(new Object[] {IAResourceBundle.getValue("Designer..VmPackUtility.wizard.gui.sourceDirectoryName"),wizard.getJvmInfoPage().getChooseDirTextField().getText()});
		dataTableModel.addRow(new Object[] {IAResourceBundle.getValue("Designer..VmPackUtility.wizard.gui.destinationDirectoryName"),wizard.getJvmInfoPage().getLocationField().getText()});
		dataTableModel.addRow(new Object[] {IAResourceBundle.getValue("Designer..VmPackUtility.wizard.gui.plateformName"),wizard.getJvmInfoPage().getPlatformBox().getSelectedItem().toString()});
		dataTableModel.addRow(new Object[] {IAResourceBundle.getValue("Designer..VmPackUtility.wizard.gui.vmName"),wizard.getJvmInfoPage().getNameTextField().getText()});
				
	}	
	
	/**
     * Delete all rows from Data table
     *
     * @param storageParamTableModel table model
     */
    private void deleteAllRows(DefaultTableModel storageParamTableModel) {
        // Removing from the last index down keeps the remaining indices valid as rows go.
        for (int i = (storageParamTableModel.getRowCount() - 1); i >= 0; i--) {
            storageParamTableModel.removeRow(i);
        }
    }

	public String getName() {
		return "summaryPage";
	}
	
	public String getHTMLTitleForPanel() {
		return IAResourceBundle.getValue("Designer..VmPackUtility.wizard.gui.summaryPageTitle");
	}

	public boolean okToGoNext() {
		return true;
	}
	
	public boolean okToGoPrevious() {
		return true;
	}
	
	/**
	 * Next leads to the progress page and Back to the first page, both through the wizard's
	 * getters.
	 */
	public WizardMainPanel getNextPanel() {
		return wizard.getProgressPage();
	}

	public WizardMainPanel getPreviousPanel() {
		return wizard.getJvmInfoPage();
	}
	
	public boolean shouldValidationBeDoneBeforeProceeding() {
		return false;
	}
	
	public boolean isThisTheLastPanel(){
		return false;
	}
	
	public boolean isThisSummaryPanel(){
		return true;
	}
	
	public boolean doesThisPanelNextActionLeadToConfiguration(){
        return true;
    }
	
	/**
	 * Writes the first page's current name, source directory and save location, as typed, into the
	 * shared JVMPack.
	 */
	public void performConfigurationAction(){
		((JVMPack)wizard.getDataForWizard()).setNameOfVMPack(wizard.getJvmInfoPage().getNameTextField().getText());
		((JVMPack)wizard.getDataForWizard()).setSourceLocationOfVMPack(wizard.getJvmInfoPage().getChooseDirTextField().getText());
		((JVMPack)wizard.getDataForWizard()).setLocationToSaveVMPack(wizard.getJvmInfoPage().getLocationField().getText());
		String platform = wizard.getJvmInfoPage().getPlatformBox().getSelectedItem().toString();
		// The platform label is matched case-insensitively to a numeric code; for example,
		// "Windows64" gives 7 and "Linux" gives 3. A label that matches none of the seven leaves
		// the operating system value as it was.
		if(platform.equalsIgnoreCase("windows32")){
			((JVMPack)wizard.getDataForWizard()).setOperatingSystem(1);
		  }else if(platform.equalsIgnoreCase("windows64")){
			  ((JVMPack)wizard.getDataForWizard()).setOperatingSystem(7);
		  }else if(platform.equalsIgnoreCase("Solaris")){
			  ((JVMPack)wizard.getDataForWizard()).setOperatingSystem(5);
		  }else if(platform.equalsIgnoreCase("AIX")){
			  ((JVMPack)wizard.getDataForWizard()).setOperatingSystem(2);
		  }else if(platform.equalsIgnoreCase("HP-UX")){
			  ((JVMPack)wizard.getDataForWizard()).setOperatingSystem(4);
		  }else if(platform.equalsIgnoreCase("Mac OS X")){
			  ((JVMPack)wizard.getDataForWizard()).setOperatingSystem(6);
		  }else if(platform.equalsIgnoreCase("Linux")){
			  ((JVMPack)wizard.getDataForWizard()).setOperatingSystem(3);
		  }

		}	
}
