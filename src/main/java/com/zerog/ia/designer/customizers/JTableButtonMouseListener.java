/*
 * Forwards mouse clicks on a JTable to any JButton stored as a cell value, since a table draws
 * cell buttons but does not click them itself. The listener must be added to the table it was
 * built with.
 */
package com.zerog.ia.designer.customizers;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JButton;
import javax.swing.JTable;

/**
 * 使一个JTable数据行的按钮可以点击
 */
public class JTableButtonMouseListener extends MouseAdapter {
    private final JTable table;

    public JTableButtonMouseListener(JTable table) {
        this.table = table;
    }

    @Override
    public void mouseClicked(MouseEvent event) {
        int column = this.table.getColumnModel().getColumnIndexAtX(event.getX());
        // Assumes every row has the same height, so y 45 with a row height of 16 gives row 2.
        // Clicks outside any column give -1, which the range check below rejects.
        int row = event.getY() / this.table.getRowHeight();
        if (row < this.table.getRowCount() && row >= 0 && column < this.table.getColumnCount() && column >= 0) {
            Object value = this.table.getValueAt(row, column);
            if (value instanceof JButton) {
                ((JButton) value).doClick();
            }
        }
    }
}
