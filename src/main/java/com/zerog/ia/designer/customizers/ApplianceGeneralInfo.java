/*
 * Wizard panel that shows and edits the product information of an appliance's first virtual
 * machine in a JTable backed by AppliancePropertiesTableModel. createUI builds the table and
 * layout and registers this panel as selection and table-model listener; refreshSettings then
 * loads the virtual machine's product information list into the model. Each cell update reaches
 * tableChanged, which copies the edited value into a new ProductInformation. editVariablesDialog
 * separately opens a PropertiesEditor dialog whose OK button replaces the contents of
 * propertiesDataVector.
 */
package com.zerog.ia.designer.customizers;

import com.mirebex.ia.vapp.datastructures.ProductInformation;
import com.mirebex.ia.vapp.datastructures.VirtualMachine;
import com.mirebex.ia.vapp.datastructures.interfaces.VirtualMachineCollectionEntity;
import com.mirebex.ia.vapp.datastructures.interfaces.VirtualMachineEntity;
import com.zerog.ia.designer.build.ApplianceBuildConfiguration;
import com.zerog.ia.installer.Installer;
import com.zerog.util.IAResourceBundle;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;

import unnamed.PropertiesEditor;
import unnamed.DesignerFonts;
import unnamed.TextActionEvent;
import unnamed.EditorDialog;
import unnamed.GridBagPanel;

public class ApplianceGeneralInfo extends GridBagPanel implements ListSelectionListener, TableModelListener
{

	private TBuildAppliance buildAppliance;
	private Installer installer;
	private JTable propertiesTable;
	private ListSelectionModel selectionModel;
	
	private String productName;
	private String productVersion;
	private String productVendor;
	private String productInformationText;
	private Vector changedRows;
    private ProductInformation productInfo;
	private PropertiesEditor variablesEditor = null;
	private EditorDialog variablesDialog = null;
	/**
	 * OK in editVariablesDialog clears and refills this same Vector in place, so holders of the
	 * reference see the new contents.
	 */
	public Vector propertiesDataVector = new Vector();
	private VirtualMachineCollectionEntity vmCollection;   
	
	public ApplianceGeneralInfo(TBuildAppliance buildAppliance) {
		if(buildAppliance != null) {
			this.buildAppliance = buildAppliance;
		}
	}
	
	public void createUI() {
		AppliancePropertiesTableModel appliancePropertiesTableModel = new AppliancePropertiesTableModel(this);
		propertiesTable = new JTable(appliancePropertiesTableModel);
		propertiesTable.setRowHeight(22);
	
		propertiesTable.getTableHeader().setReorderingAllowed(false);
		propertiesTable.addMouseListener(new JTableButtonMouseListener(propertiesTable));
		// getColumn looks the column up by its header value and throws IllegalArgumentException if
		// no column carries that localized title.
		propertiesTable.getColumn(IAResourceBundle.getValue("Designer.VirtualApp.wizard.ApplianceGeneralInfo.productPropertiescolumn")).setCellRenderer(new AppliancePropertiesTableRenderer());
		JScrollPane propertiesScrollPane = new JScrollPane(propertiesTable);
		majorLayout();
		registerListeners();
	}
	
    private void registerListeners() {
		selectionModel = propertiesTable.getSelectionModel();		
		selectionModel.addListSelectionListener(this);
		propertiesTable.getModel().addTableModelListener(this);
	  }

	/**
	 * The header goes in row 2 with weighty 0, taking only the height it needs, and the scroll
	 * pane holding the table goes in row 3 with weighty 1, filling the remaining height.
	 */
	public void majorLayout() {
        GridBagPanel scPanel = new GridBagPanel();
		scPanel.setBackground(getBackground());
		setFont(DesignerFonts.plainFont);
		GridBagConstraints c = new GridBagConstraints();
		c.gridx = 0;
		c.gridy = 2;
		c.gridwidth = GridBagConstraints.REMAINDER;
		c.gridheight = 1;
		c.fill = GridBagConstraints.HORIZONTAL;
		c.weightx = 1.0f;
		c.weighty = 0.0f;
		c.insets = new Insets(10,0,0,0);
		c.anchor = GridBagConstraints.SOUTH;
			//give whatevr space needed only
		c.ipadx = 0;
		c.ipady = 0;		
		scPanel.add(propertiesTable.getTableHeader(), c);
		c.gridx = 0;
		c.gridy = 3;
		c.gridwidth = GridBagConstraints.REMAINDER;
		c.gridheight = GridBagConstraints.REMAINDER;
		c.fill = GridBagConstraints.BOTH;
		c.weighty = 1.0f;
		scPanel.add(new JScrollPane(propertiesTable), c);
		add(scPanel,0,0,1,1,GridBagConstraints.BOTH,new Insets(2,2,0,2),GridBagConstraints.WEST,1.0,1.0);
	}

	/**
	 * The table is filled only when installer and currentApplianceConfiguration are non-null. The
	 * product information list is cast to ArrayList, so the model only accepts that list type.
	 */
	public void refreshSettings(Installer installer, VirtualMachineCollectionEntity vmCollection)
	{		
		this.vmCollection = vmCollection;

		if(installer!=null) {
			this.installer = installer;
			ApplianceBuildConfiguration conf = buildAppliance.currentApplianceConfiguration;
			if(conf != null) {
				conf.getApplianceSettings();

		         // Get the virtual machine
		        final VirtualMachineEntity vme = (VirtualMachineEntity)VirtualMachine.getAllVirtualMachinesForOneVMCollection(this.vmCollection).get(0);
					List l = vme.getProductInformationList();				
					((AppliancePropertiesTableModel)propertiesTable.getModel()).setDataToModel((ArrayList)l);
					// updateUI reinstalls the table's look-and-feel delegate, which redraws it
					// with the new rows.
					propertiesTable.updateUI();
				}
			
		}
	}

	
	public void textActionPerformed(TextActionEvent e)
	{
		if((Component)e.getSource() == propertiesTable) {
			System.out.println("Inside the table textfields ");
		}
		
		
	}
 
	
	/**
	 * Selection changes are ignored.
	 */
	public void valueChanged(ListSelectionEvent e)
	  {
		  
	 }
	
	/**
	 * Only UPDATE events are handled, one column at a time. For example, editing column 1 of row 0
	 * stores that cell's text as productVersion and yields a ProductInformation with only the
	 * version set. An event for all columns has getColumn equal to TableModelEvent.ALL_COLUMNS
	 * (-1) and matches no branch. changedRows is recreated on every event, so it holds at most one
	 * entry.
	 */
	public void tableChanged(TableModelEvent event)
	 {
		changedRows = new Vector();
		productInfo = new ProductInformation(); 
		if(event.getType()== TableModelEvent.UPDATE) { 
			int row = event.getFirstRow();
			int column = event.getColumn();
			if (column==0) {
				productName = propertiesTable.getModel().getValueAt(row, column).toString();
				productInfo.setProductName(productName);
			}
			if (column==1) {
				productVersion = propertiesTable.getModel().getValueAt(row, column).toString();
				productInfo.setProductVersion(productVersion);
			}			
			if (column==2) {
				productVendor = propertiesTable.getModel().getValueAt(row, column).toString();
				productInfo.setProductVendor(productVendor);
			}
			if (column==3) {
				productInformationText = propertiesTable.getModel().getValueAt(row, column).toString();
				productInfo.setProductInformation(productInformationText);
			}			
			
			if(column==4) {
				propertiesTable.getModel();
			}
			changedRows.add(productInfo);
		}
	 }
	
	
	/**
	 * Brings up the Properties Editor with the current list of properties.
	 */
	public void editVariablesDialog() {
		// A fresh editor for each call; a null data vector is replaced by an empty one.
		variablesEditor = new PropertiesEditor();
		if (propertiesDataVector != null) {
			variablesEditor.setProperties(propertiesDataVector);
		} else {
			variablesEditor.setProperties(new Vector());
		}
		ActionListener okActionListener = new ActionListener() {
			public void actionPerformed(ActionEvent e) {						
				variablesDialog.setVisible(false);
				// Read through the static accessor at click time, so it returns the editor created
				// by this call.
				Vector temp = getVariablesEditor(ApplianceGeneralInfo.this).getProperties();

				// empty the internal data vector
				propertiesDataVector.clear();

				if (temp != null) {
					for (int i=0; i < temp.size(); i++) {
						// The vector was already cleared, so an element of another type stops the
						// copy with a ClassCastException after the earlier elements were added.
						com.mirebex.ia.vapp.datastructures.ProductInformationProperty installerVariable = (com.mirebex.ia.vapp.datastructures.ProductInformationProperty)temp.elementAt(i);
						propertiesDataVector.add(installerVariable);
					} 
				} 
			} 
		};
		ActionListener cancelActionListener = new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// Cancel only hides the dialog; propertiesDataVector is left untouched.
				variablesDialog.setVisible(false);
			}
		};
		variablesDialog = PropertiesEditor.createEditorDialog(this,IAResourceBundle.getValue("Designer.VirtualApp.wizard.ApplianceGeneralInfo.VappInstallerPropertiesEditor.title"), variablesEditor,okActionListener, cancelActionListener);
		variablesDialog.setSize(600,300);
		variablesDialog.setVisible(true);
	}

	public static EditorDialog getVariablesDialog(ApplianceGeneralInfo x) {
		return x.variablesDialog;
	}

	/**
	 * Null until editVariablesDialog has run at least once.
	 */
	public static PropertiesEditor getVariablesEditor(ApplianceGeneralInfo x) {
		return x.variablesEditor;
	}
	
}
