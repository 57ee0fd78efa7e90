/*
 * A ListEditor for a row class whose property accessors forward to getData and setData.
 */
package unnamed;

import java.util.Vector;

public class MirebexPropertyTablePanel extends ListEditor {
	public MirebexPropertyTablePanel(Class rowClass) {
		super(rowClass);
	}

	public Vector getPropertyData() {
		return getData();
	}

	public void setPropertyData(Vector data) {
		setData(data);
	}
}
