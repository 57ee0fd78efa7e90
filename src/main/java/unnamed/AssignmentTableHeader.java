/*
 * A TreeTableHeader subclass whose constructor passes all five arguments through unchanged.
 */
package unnamed;

public class AssignmentTableHeader extends TreeTableHeader {
	public AssignmentTableHeader(Object owner, int type, String title, String description, String columnTitle) {
		super(owner, type, title, description, columnTitle);
	}
}
