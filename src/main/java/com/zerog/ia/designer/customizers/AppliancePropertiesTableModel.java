/*
 * Table model that shows a list of ProductInformation entries in five columns: name, version,
 * vendor and information as editable strings, and a read-only column holding a button. Clicking
 * that button copies the row's product properties into the shared ApplianceGeneralInfo, opens its
 * edit dialog, and writes the edited properties back to the row. setDataToModel loads the rows,
 * and setValueAt writes cell edits into the same ProductInformation objects.
 */
package com.zerog.ia.designer.customizers;

import com.mirebex.ia.vapp.datastructures.ProductInformation;
import com.zerog.util.IAResourceBundle;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;
import javax.swing.table.AbstractTableModel;

/**
 * <pre>
 * [Table model for Appliance Product Information table]
 * </pre>
 */
public class AppliancePropertiesTableModel extends AbstractTableModel {

    /**
     * Header labels are resolved once from the resource bundle when the class loads; their order
     * must match the switches in getValueAt and setValueAt.
     */
    private static final String[] columnNames = { IAResourceBundle.getValue("Designer.VirtualApp.wizard.ApplianceGeneralInfo.productName"), IAResourceBundle.getValue("Designer.VirtualApp.wizard.ApplianceGeneralInfo.productVersion"),
            IAResourceBundle.getValue("Designer.VirtualApp.wizard.ApplianceGeneralInfo.productVendor"), IAResourceBundle.getValue("Designer.VirtualApp.wizard.ApplianceGeneralInfo.productInformation"),
            IAResourceBundle.getValue("Designer.VirtualApp.wizard.ApplianceGeneralInfo.productPropertiescolumn") };

    /**
     * Column 4 reports JButton so a renderer registered for that class can draw it; the rest are
     * plain strings.
     */
    private static final Class[] columnClasses = { String.class, String.class, String.class, String.class, JButton.class };
    private ArrayList<ProductInformation> products = new ArrayList<ProductInformation>();

    private ApplianceGeneralInfo generalInfo = null;

    public AppliancePropertiesTableModel(ApplianceGeneralInfo generalInfo) {
        this.generalInfo = generalInfo;
    }

    @Override
    public int getRowCount() {

        return products.size();
    }

    @Override
    public int getColumnCount() {

        return columnNames.length;
    }

    @Override
    public String getColumnName(int col) {

        return columnNames[col];
    }

    @Override
    public Class getColumnClass(int col) {

        return columnClasses[col];
    }

    @Override
    public boolean isCellEditable(int row, int col) {

        // Columns 0 to 3 are editable; the button column, 4, is not.
        if (col < 4) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public Object getValueAt(int row, int col) {

        switch (col) {
        case 0:
            return products.get(row).getProductName();
        case 1:
            return products.get(row).getProductVersion();
        case 2:
            return products.get(row).getProductVendor();
        case 3:
            return products.get(row).getProductInformation();
        case 4:
            // A new JButton and listener are built on every call, and the listener keeps the row
            // index from this call.
            JButton button = new JButton(columnNames[col]);

            button.addActionListener(new ActionListener() {

                @Override
                public void actionPerformed(ActionEvent arg0) {

                    // The cast needs getProductProperties to return an ArrayList; the dialog edits
                    // generalInfo.propertiesDataVector, so it is reloaded first and its contents
                    // after editVariablesDialog returns are copied into a new list for the row.
                    ArrayList productProperties = (ArrayList) products.get(row).getProductProperties();
                    generalInfo.propertiesDataVector.clear();
                    generalInfo.propertiesDataVector.addAll(productProperties);
                    generalInfo.editVariablesDialog(); // Edit properties
                    ArrayList arrayList = new ArrayList(generalInfo.propertiesDataVector);
                    products.get(row).setProductProperties(arrayList);

                }
            });

            return button;

        default:
            return "Error";
        }

    }

    /**
     * Columns 0 to 3 expect a String and column 4 a List, so other value types throw
     * ClassCastException; a cell update event fires for every column, unknown ones included.
     */
    public void setValueAt(Object value, int row, int col) {

        switch (col) {
        case 0:
            String productName = (String) value;
            products.get(row).setProductName(productName);
            break;
        case 1:
            String productVersion = (String) value;
            products.get(row).setProductVersion(productVersion);
            break;
        case 2:
            String productVendor = (String) value;
            products.get(row).setProductVendor(productVendor);
            break;
        case 3:
            String productInformation = (String) value;
            products.get(row).setProductInformation(productInformation);
            break;
        case 4:
            List productProperties = (List) value;
            products.get(row).setProductProperties(productProperties);
            break;
        default:
            break;
        }

        fireTableCellUpdated(row, col);
    }

    /**
     * Entries are copied into this model's own list, so later changes to the passed list leave the
     * rows alone, while the ProductInformation objects themselves are shared.
     */
    public void setDataToModel(ArrayList<ProductInformation> dataVector) {

        products.clear();
        products.addAll(dataVector);
    }

}// End of AppliancePropertiesTableModel class
