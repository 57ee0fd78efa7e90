/*
 * Serves as the middle page of the VM pack wizard. It shows a read-only two-column table of what
 * the user entered on the source page, and copies those entries into the wizard's shared
 * VmPackSettings. createUI builds the table and its layout once, and fineTuneUI clears and refills
 * the rows from the source page's current values. performConfigurationAction is where the name,
 * folders and platform code are written into the settings.
 */
package unnamed;

import com.mirebex.ia.vapp.wizard.WizardUtils;
import com.mirebex.ia.wizard.framework.WizardMainPanel;
import com.zerog.util.IAResourceBundle;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableCellRenderer;

public class SummaryPanel
  extends WizardMainPanel
{
  /**
   * Gives access to the source page fields and to the shared settings object.
   */
  private VmPackWizard wizard;
  private JTable summaryTable;
  private DefaultTableModel tableModel;
  
  public SummaryPanel(VmPackWizard paramVmPackWizard)
  {
    this.wizard = paramVmPackWizard;
  }
  
  public void createUI()
  {
    String[] arrayOfString = { 
      IAResourceBundle.getValue("Designer.VirtualApp.CreateVMTemplate.gui.SummaryTableFirstColumn"), 
      IAResourceBundle.getValue("Designer.VirtualApp.CreateVMTemplate.gui.SummaryTableSecondColumn") };
    
    // Built with two localized column headers and 14 blank rows. isCellEditable returns false for
    // every cell, so the summary cannot be edited in place.
    this.tableModel = new DefaultTableModel(arrayOfString, 14)
    {
      public boolean isCellEditable(int paramAnonymousInt1, int paramAnonymousInt2)
      {
        return false;
      }
    };
    populateRows();
    this.summaryTable = new JTable(this.tableModel)
    {
      // Value cells show their full text as a tooltip.
      public Component prepareRenderer(TableCellRenderer paramAnonymousTableCellRenderer, int paramAnonymousInt1, int paramAnonymousInt2)
      {
        Component localComponent = super.prepareRenderer(paramAnonymousTableCellRenderer, paramAnonymousInt1, paramAnonymousInt2);
        if ((localComponent instanceof JComponent))
        {
          JComponent localJComponent = (JComponent)localComponent;
          // Column 1 holds the entered values. Long paths are clipped in the 400-pixel view, and
          // the tooltip shows them in full.
          if (paramAnonymousInt2 == 1) {
            localJComponent.setToolTipText((String)getModel().getValueAt(paramAnonymousInt1, paramAnonymousInt2));
          }
        }
        return localComponent;
      }
    };
    // Columns cannot be reordered, so view column 1, which prepareRenderer checks, always stays
    // the value column.
    this.summaryTable.getTableHeader().setReorderingAllowed(false);
    
    layoutComponents();
  }
  
  private void layoutComponents()
  {
    int i = 0;
    setLayout(new GridBagLayout());
    JScrollPane localJScrollPane = new JScrollPane(this.summaryTable);
    // Setting the preferred, minimum and maximum sizes to the same value pins the scroll pane at
    // 400 by 107 pixels.
    localJScrollPane.setPreferredSize(new Dimension(400, 107));
    localJScrollPane.setMaximumSize(new Dimension(400, 107));
    localJScrollPane.setMinimumSize(new Dimension(400, 107));
    add(localJScrollPane, WizardUtils.addIntoGrid(0, i, 0, 1, 1, new Insets(10, 0, 0, 0), 17, 1.0D, 0.0D, 0, 0));
    i++;
    
    // An empty label in the next grid row takes the spare width and height, which keeps the table
    // at the top of the page.
    add(new JLabel(), WizardUtils.addIntoGrid(0, i, 1, 1, 0, new Insets(0, 0, 0, 0), 17, 1.0D, 1.0D, 0, 0));
  }
  
  public void fineTuneUI()
  {
    // Removes every row, including the initial blank ones, so repeated visits never stack
    // duplicate summaries.
    clearRows(this.tableModel);
    populateRows();
  }
  
  private void populateRows()
  {
    // Adds five rows: a title row with an empty value, then the source folder, destination folder,
    // platform and VM name, read live from the source page.
    this.tableModel.addRow(new Object[] {IAResourceBundle.getValue("Designer..VmPackUtility.wizard.gui.summaryTitle"), "" });
    this.tableModel.addRow(new Object[] {IAResourceBundle.getValue("Designer..VmPackUtility.wizard.gui.sourceDirectoryName"), this.wizard.getSourcePanel().getSourceDirectoryField().getText() });
    this.tableModel.addRow(new Object[] {IAResourceBundle.getValue("Designer..VmPackUtility.wizard.gui.destinationDirectoryName"), this.wizard.getSourcePanel().getDestinationDirectoryField().getText() });
    this.tableModel.addRow(new Object[] {IAResourceBundle.getValue("Designer..VmPackUtility.wizard.gui.plateformName"), this.wizard.getSourcePanel().getPlatformComboBox().getSelectedItem().toString() });
    this.tableModel.addRow(new Object[] {IAResourceBundle.getValue("Designer..VmPackUtility.wizard.gui.vmName"), this.wizard.getSourcePanel().getVmNameField().getText() });
  }
  
  private void clearRows(DefaultTableModel paramDefaultTableModel)
  {
    // Removing from the last index down keeps the remaining indices valid while rows are deleted.
    for (int i = paramDefaultTableModel.getRowCount() - 1; i >= 0; i--) {
      paramDefaultTableModel.removeRow(i);
    }
  }
  
  public String getName()
  {
    return "summaryPage";
  }
  
  public String getHTMLTitleForPanel()
  {
    return IAResourceBundle.getValue("Designer..VmPackUtility.wizard.gui.summaryPageTitle");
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
   * Next leads to the progress page, and Back leads to the source page.
   */
  public WizardMainPanel getNextPanel()
  {
    return this.wizard.getProgressPanel();
  }
  
  public WizardMainPanel getPreviousPanel()
  {
    return this.wizard.getSourcePanel();
  }
  
  public boolean shouldValidationBeDoneBeforeProceeding()
  {
    return false;
  }
  
  public boolean isThisTheLastPanel()
  {
    return false;
  }
  
  public boolean isThisSummaryPanel()
  {
    return true;
  }
  
  public boolean doesThisPanelNextActionLeadToConfiguration()
  {
    return true;
  }
  
  // Copies the entries of the source page into the wizard data and maps the platform name to its code.
  public void performConfigurationAction()
  {
    ((VmPackSettings)this.wizard.getDataForWizard()).setVmName(this.wizard.getSourcePanel().getVmNameField().getText());
    ((VmPackSettings)this.wizard.getDataForWizard()).setSourceDirectory(this.wizard.getSourcePanel().getSourceDirectoryField().getText());
    ((VmPackSettings)this.wizard.getDataForWizard()).setDestinationDirectory(this.wizard.getSourcePanel().getDestinationDirectoryField().getText());
    
    // The combo item text is matched case-insensitively. A name that matches none of the seven
    // cases leaves the platform setting as it was.
    String str = this.wizard.getSourcePanel().getPlatformComboBox().getSelectedItem().toString();
    if (str.equalsIgnoreCase("windows32")) {
      ((VmPackSettings)this.wizard.getDataForWizard()).setPlatform(1);
    } else if (str.equalsIgnoreCase("windows64")) {
      ((VmPackSettings)this.wizard.getDataForWizard()).setPlatform(7);
    } else if (str.equalsIgnoreCase("Solaris")) {
      ((VmPackSettings)this.wizard.getDataForWizard()).setPlatform(5);
    } else if (str.equalsIgnoreCase("AIX")) {
      ((VmPackSettings)this.wizard.getDataForWizard()).setPlatform(2);
    } else if (str.equalsIgnoreCase("HP-UX")) {
      ((VmPackSettings)this.wizard.getDataForWizard()).setPlatform(4);
    } else if (str.equalsIgnoreCase("Mac OS X")) {
      ((VmPackSettings)this.wizard.getDataForWizard()).setPlatform(6);
    } else if (str.equalsIgnoreCase("Linux")) {
      ((VmPackSettings)this.wizard.getDataForWizard()).setPlatform(3);
    }
  }
}
