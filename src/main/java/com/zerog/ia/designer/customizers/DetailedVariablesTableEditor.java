/*
 * Edits column 1 of the variable table with a checkbox that writes straight to the model when it
 * is clicked. getTableCellEditorComponent remembers the row and column being edited, and the click
 * handler passes them to model.setValueAt. Other cells get no editor component.
 */
package com.zerog.ia.designer.customizers;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.AbstractCellEditor;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.table.TableCellEditor;

import unnamed.DesignerCheckBox;

public class DetailedVariablesTableEditor extends AbstractCellEditor implements TableCellEditor
{
    public DetailedVariableTableModel model;
    public DesignerCheckBox           checkBox;
    public int                        row = 0;
    public int                        column = 0;

    /**
     * Before the first edit the row and column default to 0, and in that case setValueAt only
     * fires an update for column 0.
     */
    public DetailedVariablesTableEditor(final DetailedVariableTableModel model)
    {
        this.model = model;
        this.checkBox = new DesignerCheckBox();
        checkBox.addActionListener(new ActionListener(){
            public void actionPerformed(ActionEvent evt)
            {
                // The new value is written through at once, without waiting for editing to stop,
                // which is why the row and column must be remembered when the editor is shown.
                model.setValueAt(new Boolean(((DesignerCheckBox)evt.getSource()).isSelected()),
                                row, column);
                System.out.println(((DesignerCheckBox)evt.getSource()).isSelected());
            }
        });
    }

    public Component getTableCellEditorComponent(
        JTable table, Object value, boolean isSelected, int row, int column)
    {
        if (column == 1 && (value instanceof Boolean))
        {
            checkBox.setSelected(((Boolean)value).booleanValue());
            this.row = row;
            this.column = column;
            checkBox.setHorizontalAlignment(JLabel.CENTER);
            return checkBox;
        }
        else
            return null;
    }

    public Object getCellEditorValue()
    {
        // Reports the checkbox state only when the last cell edited was in column 1.
        if (column == 1)
            return new Boolean(checkBox.isSelected());
        else
            return null;
    }

}
