/*
 * DesignerComboBox subclass whose three constructors forward nothing, a Vector or an array of
 * items to the superclass.
 */
package unnamed;

import java.util.Vector;

public class MirebexComboBox extends DesignerComboBox {
	public MirebexComboBox() {
		super();
	}

	public MirebexComboBox(Vector items) {
		super(items);
	}

	public MirebexComboBox(Object[] items) {
		super(items);
	}
}
