/*
 * Passes owner, type, title, description and column title to AssignmentTableHeader's constructor.
 */
package unnamed;

public class MirebexTableHeader extends AssignmentTableHeader {
	public MirebexTableHeader(Object owner, int type, String title, String description, String columnTitle) {
		super(owner, type, title, description, columnTitle);
	}
}
