/*
 * Adapts ListEditor to table calls: getTableData wraps getData() in a new TableDataVector on each
 * call, setTableData passes to setData, and initTable only revalidates the table.
 */
package unnamed;

import java.util.Vector;

public class DataTableEditor extends ListEditor {
	public DataTableEditor(Class rowClass) {
		super(rowClass);
	}

	public void initTable() {
		getTable().revalidate();
	}

	public TableDataVector getTableData() {
		return new TableDataVector(getData());
	}

	public void setTableData(Vector data) {
		setData(data);
	}
}
