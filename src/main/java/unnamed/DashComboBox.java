/*
 * Its three constructors hand no items, a Vector or an array straight to IAComboBox.
 */
package unnamed;

import java.util.Vector;

public class DashComboBox extends IAComboBox {
	public DashComboBox() {
		super();
	}

	public DashComboBox(Vector items) {
		super(items);
	}

	public DashComboBox(Object[] items) {
		super(items);
	}
}
