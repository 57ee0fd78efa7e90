/*
 * Draws the button column of the product table by relabeling the JButton cell value with the
 * localized properties text; selection and focus state are ignored.
 */
package com.zerog.ia.designer.customizers;

import com.zerog.util.IAResourceBundle;

import java.awt.Component;

import javax.swing.JButton;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

/**
 * <pre>
 * [Appliance Property Table renderer for Appliance Properties Table ]
 * </pre>
 */
public class AppliancePropertiesTableRenderer implements TableCellRenderer {

    @Override
    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
        // The value must be a JButton, as getValueAt returns for column 4; anything else throws
        // ClassCastException.
        JButton button = (JButton) value;
        button.setText(IAResourceBundle.getValue("Designer.VirtualApp.wizard.ApplianceGeneralInfo.productProperties"));
        return button;
    }

}// End of AppliancePropertiesTableRenderer class
