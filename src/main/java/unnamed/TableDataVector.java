/*
 * A raw Vector holding the given collection's rows in iteration order.
 */
package unnamed;

import java.util.Collection;
import java.util.Vector;

public class TableDataVector extends Vector {
	public TableDataVector(Collection rows) {
		super(rows);
	}
}
