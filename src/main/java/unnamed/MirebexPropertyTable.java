/*
 * A ListEditor built for the given row class, adding nothing.
 */
package unnamed;

public class MirebexPropertyTable extends ListEditor {
	public MirebexPropertyTable(Class rowClass) {
		super(rowClass);
	}
}
