/*
 * A ListEditor of the given row class that calls its data entry atoms.
 */
package unnamed;

import java.util.Vector;

public class ConfigEditor extends ListEditor {
	public ConfigEditor(Class rowClass) {
		super(rowClass);
	}

	public Vector getEntryAtoms() {
		return getData();
	}

	public void setEntryAtoms(Vector data) {
		setData(data);
	}
}
