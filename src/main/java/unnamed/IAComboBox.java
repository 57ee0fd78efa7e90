/*
 * A plain JComboBox created empty or filled from a Vector or an array.
 */
package unnamed;

import java.util.Vector;

import javax.swing.JComboBox;

public class IAComboBox extends JComboBox {
	public IAComboBox() {
		super();
	}

	public IAComboBox(Vector items) {
		super(items);
	}

	public IAComboBox(Object[] items) {
		super(items);
	}
}
