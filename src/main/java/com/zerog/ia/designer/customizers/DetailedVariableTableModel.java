/*
 * Turns the installer's variable list into a flat array of rows for a three-column Swing table,
 * with each category as a header row followed by one row per child name/value pair. After the rows
 * are built, any row whose name is in the installer's unsubstitutable-variables vector is marked
 * non-substitutable. Editing column 1 through setValueAt writes the new flag back into that vector
 * and hands the vector back to the installer. refreshTableData replaces the whole row array and
 * notifies listeners, and the constructor runs it once so rows is never null. VariableEntry is the
 * record held in each row.
 */
package com.zerog.ia.designer.customizers;

import com.zerog.ia.installer.Installer;
import com.zerog.ia.installer.util.ListVariableCategory;
import com.zerog.ia.installer.util.ListVariables;
import com.zerog.ia.installer.util.ReplayVariable;
import com.zerog.util.IAResourceBundle;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.table.AbstractTableModel;

public class DetailedVariableTableModel extends AbstractTableModel
{
    /**
     * Titles come from the resource bundle, and their order matches the column indexes used in
     * getValueAt: 0 for the name, 1 for the substitutable flag and 2 for the help text.
     */
    public String[] columnNames = {
        IAResourceBundle.getValue("Designer.Customizer.TProjInfo.variableName"),
        IAResourceBundle.getValue(
            "Designer.Customizer.DesignerGUI.TVariables.substituteRecursive"),
        IAResourceBundle.getValue("Designer.Customizer.DesignerGUI.help")};
    /**
     * Holds VariableEntry objects built by buildRows and is replaced wholesale on every refresh;
     * it is an empty array when the variable list is null or empty.
     */
    public Object[]                 rows;
    private Installer               installer;
    /**
     * Set to each category in turn while buildRows runs, so after a build it still refers to the
     * last category in the list.
     */
    public ListVariableCategory     currentCategory;

    public Installer getInstaller()
    {
        return installer;
    }

    public DetailedVariableTableModel()
    {
        super();
        // Starts with no installer, so buildRows skips the unsubstitutable pass and
        // getReplayStatus returns 0.
        refreshTableData(null);
    }

    public void refreshTableData(Installer installer)
    {
        // The field must be assigned before buildRows runs, because buildRows and getReplayStatus
        // read the installer from this field rather than from the argument.
        this.installer = installer;
        rows = buildRows(ListVariables.list(installer));
        // Tells the attached JTable to query the row count and every cell again, since the whole
        // array was replaced.
        fireTableDataChanged();
    }

    public Class getColumnClass(int col)
    {
        // Rows are added only inside the category branch of buildRows, so row 0 is always a
        // category header; each column therefore reports the class of that header's value, a
        // String name in column 0 and the empty string in the others.
        return getValueAt(0, col).getClass();
    }

    public boolean isCellEditable(int row, int col)
    {
        // Only the substitutable flag of an ordinary variable row can be edited; category header
        // rows are never editable.
        if (col == 1 && getValueAt(row, 0) != null && !(((VariableEntry)rows[row]).isCategory()))
            return true;
        else
            return false;
    }

    /**
     * Builds the rows in list order and skips any list item that is not a ListVariableCategory; a
     * category whose ID is outside 1 to 6 gets its header row but no children. For example, a
     * category with the single child pair {"$A$", "text"} produces a header row and then a row
     * named "$A$" with help text "text" that is substitutable.
     */
    private Object[] buildRows(ArrayList list)
    {
        ArrayList rowList;
        Iterator iter;

        if (list == null || list.isEmpty())
            return new Object[0];
        rowList = new ArrayList();
        iter = list.iterator();
        while (iter != null && iter.hasNext())
        {
            Object key = iter.next();
            if (key instanceof ListVariableCategory)
            {
                currentCategory = (ListVariableCategory)key;
                rowList.add(new VariableEntry(currentCategory.getName(), currentCategory.getName(), true,
                                              currentCategory.getName(), true));
                if (currentCategory.getCategoryID() == 1)
                    addEntriesCategory1(rowList, currentCategory.getChildren());
                else if (currentCategory.getCategoryID() == 5)
                    addEntriesCategory5(rowList, currentCategory.getChildren());
                else if (currentCategory.getCategoryID() == 4)
                    addEntriesCategory4(rowList, currentCategory.getChildren());
                else if (currentCategory.getCategoryID() == 6)
                    addEntriesCategory6(rowList, currentCategory.getChildren());
                else if (currentCategory.getCategoryID() == 3)
                    addEntriesCategory3(rowList, currentCategory.getChildren());
                else if (currentCategory.getCategoryID() == 2)
                    addEntriesCategory2(rowList, currentCategory.getChildren());
            }
        }
        // For each unsubstitutable name, scans every row and clears the flag on every match,
        // including a category header that happens to have the same name; the cost is the number
        // of names times the number of rows.
        if (installer != null)
        {
            Vector unsubstitutableVariables = installer.getUnsubstitutableVariables();
            Iterator iter2 = unsubstitutableVariables.iterator();
            while (iter2.hasNext())
            {
                String key = (String)iter2.next();
                Iterator iter3 = rowList.iterator();
                while (iter3.hasNext())
                {
                    VariableEntry entry = (VariableEntry)iter3.next();
                    if (entry.getVariableName().equals(key))
                        entry.setSubstitutable(false);
                }
            }
        }
        return rowList.toArray();
    }

    private void addEntriesCategory6(ArrayList rowList, ArrayList list)
    {
        if (list == null || list.isEmpty())
            return;
        else
        {
            Iterator iter = list.iterator();
            while (iter.hasNext())
            {
                String[] nameValuePair = (String[])iter.next();
                addVariable(rowList, nameValuePair);
            }
        }
    }

    private void addEntriesCategory2(ArrayList rowList, ArrayList list)
    {
        if (list == null || list.isEmpty())
            return;
        else
        {
            Iterator iter = list.iterator();
            while (iter.hasNext())
            {
                String[] nameValuePair = (String[])iter.next();
                addVariable(rowList, nameValuePair);
            }
        }
    }

    /**
     * The first element of the pair becomes the variable name and the second becomes the help
     * text; new rows start substitutable, with an empty category name.
     */
    private void addVariable(ArrayList rowList, String[] nameValuePair)
    {
        isExcludedName(nameValuePair[0]);
        getReplayStatus(nameValuePair[0]);
        rowList.add(new VariableEntry(nameValuePair[0], nameValuePair[1], false, "", true));
    }

    /**
     * Used only by the category 3 path, and builds the same kind of entry as addVariable.
     */
    private void addVariableRow(ArrayList rowList, String[] nameValuePair)
    {
        isExcludedName(nameValuePair[0]);
        getReplayStatus(nameValuePair[0]);
        rowList.add(new VariableEntry(nameValuePair[0], nameValuePair[1], false, "", true));
    }

    // Returns 0, 1 or 2 depending on the replay operation set for the variable
    private short getReplayStatus(String varName)
    {
        // When there is no installer, the status falls back to 0.
        if (installer == null)
            return 0;
        Vector replayVec = installer.getReplayVariablesExcluded();
        for (int i = 0; i < replayVec.size(); i++)
        {
            ReplayVariable vs = (ReplayVariable)replayVec.get(i);
            String tempVarName = varName;
            // Strips surrounding dollar signs so that "$FOO$" matches a replay entry stored as
            // either "FOO" or "$FOO$".
            if (varName.startsWith("$") && varName.endsWith("$"))
                tempVarName = varName.substring(1, varName.length() - 1);
            // The first matching entry in the vector decides the result, and any later entries
            // with the same name are never checked.
            if (vs.getVariableName().equals(varName) || vs.getVariableName().equals(tempVarName))
            {
                if (vs.getCurrentOperation() == 2)
                    return 0;
                else if (vs.getCurrentOperation() == 4)
                    return 1;
                else
                    return 2;
            }
        }
        return 0;
    }

    private boolean isExcludedName(String varName)
    {
        return false;
    }

    private void addEntriesCategory3(ArrayList rowList, ArrayList list)
    {
        if (list == null || list.isEmpty())
            return;
        else
        {
            Iterator iter = list.iterator();
            while (iter.hasNext())
            {
                String[] nameValuePair = (String[])iter.next();
                addVariableRow(rowList, nameValuePair);
            }
        }
    }

    private void addEntriesCategory4(ArrayList rowList, ArrayList list)
    {
        if (list == null || list.isEmpty())
            return;
        else
        {
            Iterator iter = list.iterator();
            while (iter.hasNext())
            {
                String[] nameValuePair = (String[])iter.next();
                addVariable(rowList, nameValuePair);
            }
        }
    }

    private void addEntriesCategory5(ArrayList rowList, ArrayList list)
    {
        if (list == null || list.isEmpty())
            return;
        else
        {
            Iterator iter = list.iterator();
            while (iter.hasNext())
            {
                String[] nameValuePair = (String[])iter.next();
                addVariable(rowList, nameValuePair);
            }
        }
    }

    private void addEntriesCategory1(ArrayList rowList, ArrayList list)
    {
        if (list == null || list.isEmpty())
            return;
        else
        {
            Iterator iter = list.iterator();
            while (iter.hasNext())
            {
                String[] nameValuePair = (String[])iter.next();
                addVariable(rowList, nameValuePair);
            }
        }
    }

    public String getColumnName(int col)
    {
        return columnNames[col];
    }

    public int getColumnCount()
    {
        return columnNames.length;
    }

    public int getRowCount()
    {
        // rows is assigned in the constructor, so this count is 0 rather than failing before any
        // installer is loaded.
        return rows.length;
    }

    public Object getValueAt(int row, int col)
    {
        // Category rows show their name in column 0 and an empty string elsewhere, so the renderer
        // draws no checkbox for them.
        if (!(rows[row] instanceof VariableEntry))
            return null;
        else
        {
            VariableEntry vEntry = (VariableEntry)rows[row];
            if (vEntry.isCategory())
            {
                if (col == 0)
                    return ((Object)(vEntry.getVariableName()));
                else
                    return "";
            }
            else
            {
                switch (col)
                {
                    case 0:
                        return ((Object)(vEntry.getVariableName()));

                    case 1:
                        // Wrapping the flag as a Boolean is what makes the renderer and editor
                        // treat this cell as a checkbox.
                        return ((Object)(new Boolean(vEntry.getSubstitutable())));

                    case 2:
                        return ((Object)(vEntry.getHelpText()));
                }
                // Any column index outside 0 to 2 yields an empty string.
                return "";
            }
        }
    }

    /**
     * Ignores null values. The installer must already be set, because its vector is read before
     * the column is checked.
     */
    public void setValueAt(Object value, int row, int col)
    {
        Vector unsubstitutableVariables;
        VariableEntry entry;

        if (value == null)
            return;
        if (!(rows[row] instanceof VariableEntry))
            return;
        unsubstitutableVariables = installer.getUnsubstitutableVariables();
        entry = (VariableEntry)rows[row];
        if (col == 1)
        {
            // A column 1 value must be a Boolean because of this cast.
            entry.setSubstitutable(((Boolean)value).booleanValue());
            // A false value adds the name to the vector only if it is not already there, so the
            // vector never holds duplicates from this path; a true value removes the name.
            if (unsubstitutableVariables != null && "false".equals(value.toString()))
            {
                if (!(unsubstitutableVariables.contains(entry.getVariableName())))
                    unsubstitutableVariables.add(entry.getVariableName());
            }
            else if (unsubstitutableVariables != null && "true".equals(value.toString()) && unsubstitutableVariables.contains(entry.getVariableName()))
                unsubstitutableVariables.remove(entry.getVariableName());
            installer.setUnsubstitutableVariables(unsubstitutableVariables);
        }
        // Columns other than 1 change nothing, but they still fire a cell update.
        fireTableCellUpdated(row, col);
        return;
    }

    public Object getRowEntryAt(int row)
    {
        // Returns the raw entry so the renderer can check isCategory without going through
        // getValueAt.
        return rows[row];
    }

    /**
     * Record for one table row. For a variable row the help text is the second element of its
     * pair; for a header row the name, help text and category name all hold the category name.
     */
    class VariableEntry
    {
        private String  variableName;
        private String  helpText;
        private boolean category;
        private String  categoryName;
        private boolean substitutable;

        public VariableEntry()
        {}

        public VariableEntry(
            String variableName, String helpText, boolean category, String categoryName, boolean substitutable)
        {
            super();
            this.variableName = variableName;
            this.helpText = helpText;
            this.category = category;
            this.categoryName = categoryName;
            this.substitutable = substitutable;
        }

        public String getVariableName()
        {
            return variableName;
        }

        public void setVariableName(String variableName)
        {
            this.variableName = variableName;
        }

        public String getHelpText()
        {
            return helpText;
        }

        public void setHelpText(String helpText)
        {
            this.helpText = helpText;
        }

        public boolean isCategory()
        {
            return category;
        }

        public void setCategory(boolean category)
        {
            this.category = category;
        }

        public String getCategoryName()
        {
            return categoryName;
        }

        public void setCategoryName(String categoryName)
        {
            this.categoryName = categoryName;
        }

        public boolean getSubstitutable()
        {
            return substitutable;
        }

        public void setSubstitutable(boolean substitutable)
        {
            this.substitutable = substitutable;
        }
    }
}
