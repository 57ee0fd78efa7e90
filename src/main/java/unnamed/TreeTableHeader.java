/*
 * A TreeHeader subclass with the same three constructors, each passing its arguments unchanged to
 * the matching TreeHeader constructor; TreeTable.getHeader casts its header to this type.
 */
package unnamed;

import java.awt.event.ActionListener;

public class TreeTableHeader extends TreeHeader {
	public TreeTableHeader(Object owner, int type, String title, String description) {
		super(owner, type, title, description);
	}

	public TreeTableHeader(Object owner, int type, String title, String description, String columnTitle) {
		super(owner, type, title, description, columnTitle);
	}

	public TreeTableHeader(Object owner, int type, String title, String description, String[] views, ActionListener viewListener) {
		super(owner, type, title, description, views, viewListener);
	}
}
