/*
 * A DefaultTableModel for the tier table with four fixed, localized headers, where every column
 * except column 0, which holds the tier itself, can be edited.
 */
package com.zerog.ia.designer.customizers;

import com.zerog.util.IAResourceBundle;

import javax.swing.table.DefaultTableModel;

public class VMTiersTableModel extends DefaultTableModel {

    public VMTiersTableModel() {
		super();
    }

    public VMTiersTableModel(int row, int col) {
		super(row, col);
    }

    public VMTiersTableModel(Object[][] data, Object[] names) {
		super(data, names);
    }

    /**
     * Headers are looked up in the resource bundle by index, and any index past 3 gets an empty
     * header. The 0-row, 4-column model used by the tier customizer therefore shows exactly these
     * four.
     */
    public String getColumnName(int i) {
		if (i == 0)
            return IAResourceBundle.getValue("Designer.Customizer.VMTierCustomizer.table.vmTierName");
        else if (i == 1)
            return IAResourceBundle.getValue("Designer.Customizer.VMTierCustomizer.table.startOrder");
        else if (i == 2)
            return IAResourceBundle.getValue("Designer.Customizer.VMTierCustomizer.table.startDelay");
        else if (i == 3)
            return IAResourceBundle.getValue("Designer.Customizer.VMTierCustomizer.table.stopDelay");
        else
            return "";
    }

    public boolean isCellEditable(int row, int col) {
		// the tier name column is read-only
		if (col == 0)
			return false;

        return true;
    }

}  // end VMTiersTableModel class
