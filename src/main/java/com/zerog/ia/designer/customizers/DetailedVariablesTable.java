/*
 * Draws the variable model as a single-selection JTable with 24-pixel rows, a fixed 40-pixel
 * header and columns that cannot be reordered. Every cell gets a new renderer and editor bound to
 * the model. When the table is opaque it paints alternating row stripes behind the cells. Column
 * widths are set to 30, 15 and 55 percent of tableWidth.
 */
package com.zerog.ia.designer.customizers;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.SystemColor;

import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.UIManager;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;

public class DetailedVariablesTable extends JTable
{
    public DetailedVariableTableModel model;
    /**
     * Index 0 holds the background colour and index 1 the tinted stripe colour; both are
     * recomputed on every opaque paint.
     */
    public Color[]                    rowColors = new Color[2];
    private boolean                   opaque = false;
    public int                        tableWidth = 0;

    public DetailedVariablesTable(DetailedVariableTableModel model)
    {
        super(model);
        this.model = model;
        setDragEnabled(false);
        setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        setIntercellSpacing(new Dimension(5, 5));
        setRowHeight(24);
        setAutoResizeMode(JTable.AUTO_RESIZE_ALL_COLUMNS);
        // At construction the table has no parent yet, so tableWidth becomes 740, and the columns
        // get preferred widths of 222, 111 and 407 pixels.
        updateTableWidth();
        getTableHeader().setPreferredSize(new Dimension(getTableHeader().getWidth(), 40));
        getTableHeader().setReorderingAllowed(false);
        adjustColumnWidths();
    }

    private void adjustColumnWidths()
    {
        if (tableWidth != 0)
        {
            getColumnModel().getColumn(0).setPreferredWidth(30 * tableWidth / 100);

            getColumnModel().getColumn(2).setPreferredWidth(55 * tableWidth / 100);
            getColumnModel().getColumn(1).setPreferredWidth(15 * tableWidth / 100);
        }
    }

    private void updateTableWidth()
    {
        tableWidth = getWidth();
        // Only a parent wider than 1000 pixels selects 1000; every other case, including having no
        // parent, uses 740.
        if (getParent() != null && getParent().getSize().getWidth() > 1000)
            tableWidth = 1000;
        else
            tableWidth = 740;
    }

    public String getColumnName(int column)
    {
        return model.getColumnName(column);
    }

    public TableCellRenderer getCellRenderer(int row, int column)
    {
        // A new renderer is created on every call, so font changes made for one cell never carry
        // over to another.
        return new DetailedVariablesTableRenderer(model);
    }

    public TableCellEditor getCellEditor(int row, int column)
    {
        return new DetailedVariablesTableEditor(model);
    }

    public void paintComponent(Graphics g)
    {
        updateTableWidth();
        opaque = isOpaque();
        // A non-opaque table is painted normally, without stripes.
        if (!(opaque))
        {
            super.paintComponent(g);
            return;
        }
        updateRowColors();
        Insets i = getInsets();
        int w = getWidth() - i.left - i.right;
        int h = getHeight() - i.top - i.bottom;
        int x = i.left;
        int y = i.top;
        int count = 0;
        int rH = getRowHeight();
        // The number of stripes depends on the visible height, not on the model's row count. For
        // example, a height of 100 with 24-pixel rows gives 4 full stripes; the 4 pixels left over
        // take rowColors[0], because 4 & 1 is 0.
        if (rH > 0)
            count = h / rH;
        for (int r = 0; r < count; r++)
        {
            g.setColor(rowColors[r & 0x1]);
            g.fillRect(x, y, w, rH);
            y += rH;
        }

        int h2 = i.top + h - y;
        if (h2 > 0)
        {
            g.setColor(rowColors[count & 0x1]);
            g.fillRect(x, y, w, h2);
        }
        // The table is made non-opaque while Swing paints it so that the UI delegate does not fill
        // the background over the stripes, and it is made opaque again afterwards.
        setOpaque(false);
        super.paintComponent(g);
        setOpaque(true);
    }

    private void updateRowColors()
    {

        rowColors[0] = getBackground();
        if (rowColors[0] == null)
        {
            rowColors[0] = rowColors[1] = Color.white;
            return;
        }

        Color selectionBackground = UIManager.getColor("Tree.selectionBackground");
        if (selectionBackground == null)
            selectionBackground = SystemColor.textHighlight;

        if (selectionBackground == null)
        {
            rowColors[1] = rowColors[0];
            return;
        }

        float[] bgHSB = Color.RGBtoHSB(rowColors[0].getRed(), rowColors[0].getGreen(), rowColors[0].getBlue(), null);
        float[] selHSB = Color.RGBtoHSB(selectionBackground.getRed(), selectionBackground.getGreen(),
            selectionBackground.getBlue(), null);
        float targetHue;
        // A grey or black selection colour has no meaningful hue, so the background hue is kept in
        // that case.
        if (selHSB[1] == 0 || selHSB[2] == 0)
            targetHue = bgHSB[0];
        else
            targetHue = selHSB[0];
        // Saturation is 90 percent background and 10 percent selection, and brightness moves 0.05
        // toward the middle. For example, a white background with a selection saturation of 0.8
        // gives a saturation of 0.08 and a brightness of 0.95.
        float targetSat = (0.9F * bgHSB[1]) + (0.1F * selHSB[1]);
        float targetBrt = bgHSB[2] + ((bgHSB[2] < 0.5) ? 0.05F : -0.05F);
        rowColors[1] = Color.getHSBColor(targetHue, targetSat, targetBrt);
    }
}
