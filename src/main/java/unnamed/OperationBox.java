/*
 * A DesignerComboBox whose constructors forward either nothing or the given Vector.
 */
package unnamed;

import java.util.Vector;

public class OperationBox extends DesignerComboBox {
	public OperationBox() {
		super();
	}

	public OperationBox(Vector items) {
		super(items);
	}
}
