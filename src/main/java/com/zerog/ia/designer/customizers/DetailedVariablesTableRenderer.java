/*
 * Draws cells of the variable table. Help text in column 2 is drawn in the help colour with a
 * wrapped HTML tooltip. Column 0 shows names, in bold for category headers. Column 1 shows a
 * centred checkbox for variable rows.
 */
package com.zerog.ia.designer.customizers;

import java.awt.Component;
import java.awt.Font;
import java.util.StringTokenizer;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

import unnamed.DesignerColors;
import unnamed.DesignerCheckBox;
import unnamed.DesignerLabel;

public class DetailedVariablesTableRenderer extends JLabel implements TableCellRenderer
{
    public DetailedVariableTableModel    model;

    public DetailedVariablesTableRenderer(DetailedVariableTableModel model)
    {
        this.model = model;
    }

    public Component getTableCellRendererComponent(
        JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column)
    {
        if (column == 2)
        {
            DesignerLabel help = new DesignerLabel();
            if (value instanceof String)
            {
                help.setText(((String)value));

                help.setToolTipText(formatTooltip((String)value));
                help.setForeground(DesignerColors.getHelpTextColor());
            }
            return help;
        }

        if (column == 0)
        {
            if (value instanceof String)
            {
                DetailedVariableTableModel.VariableEntry vE = (DetailedVariableTableModel.
                    VariableEntry)model.getRowEntryAt(row);
                // The bold font is never reset for variable rows; it does not leak to them because
                // the table creates a new renderer for each cell.
                if (vE.isCategory())
                {
                    Font currentFont = getFont();
                    setFont(new Font(currentFont.getName(), Font.BOLD, currentFont.getSize()));
                }
                setText(((String)value));

                setToolTipText(formatTooltip((String)value));
            }
        }
        else
        {
            // Category rows hold an empty string in column 1, not a Boolean, so they fall through
            // and are drawn as a blank label.
            if (column == 1 && (value instanceof Boolean))
            {
                DesignerCheckBox checkBox = new DesignerCheckBox();
                DetailedVariableTableModel.VariableEntry vE = (DetailedVariableTableModel.
                    VariableEntry)model.getRowEntryAt(row);
                checkBox.setSelected(((Boolean)value).booleanValue());
                checkBox.setHorizontalAlignment(JLabel.CENTER);
                if (vE.isCategory())
                    return new DesignerLabel("");
                return checkBox;
            }
        }
        return this;
    }

    /**
     * Wraps the text at word boundaries into an HTML tooltip, starting a new line with <br> when
     * adding the next word would push the current line past 80 characters. Runs of whitespace
     * collapse to a single space. For example, a 70-character line plus a 15-word-character word
     * gives 85, so the word starts a new line.
     */
    private String formatTooltip(String value)
    {
        StringBuffer buffer = new StringBuffer();
        buffer.append("<html>");
        StringBuffer tempBuffer = new StringBuffer();
        StringTokenizer strTokenizer = new StringTokenizer(value);
        while (strTokenizer != null && strTokenizer.hasMoreTokens())
        {
            String tempString = strTokenizer.nextToken();
            if ((tempBuffer.length() + tempString.length()) > 80)
            {
                buffer.append(tempBuffer.toString().trim());
                buffer.append("<br>");
                tempBuffer = new StringBuffer();
                tempBuffer.append(tempString);
                tempBuffer.append(" ");
            }
            else
            {
                tempBuffer.append(tempString);
                tempBuffer.append(" ");
            }
        }
        buffer.append(tempBuffer.toString().trim());
        buffer.append("</html>");
        return buffer.toString();
    }
}
