/*
 * ListEditor whose search-and-replace getter and setter just call the inherited getData and
 * setData.
 */
package unnamed;

import java.util.Vector;

public class SearchReplaceEditor extends ListEditor {
	public SearchReplaceEditor(Class rowClass) {
		super(rowClass);
	}

	public Vector getSearchAndReplaceVector() {
		return getData();
	}

	public void setSearchAndReplaceVector(Vector data) {
		setData(data);
	}
}
