/*
 * A ListEditor whose field-list getter and setter simply read and replace ListEditor's data.
 */
package unnamed;

import java.util.Vector;

public class FieldListEditor extends ListEditor {
	public FieldListEditor(Class rowClass) {
		super(rowClass);
	}

	public Vector getFieldList() {
		return getData();
	}

	public void setFieldList(Vector data) {
		setData(data);
	}
}
