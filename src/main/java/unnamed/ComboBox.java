package unnamed;

import java.util.Vector;

public class ComboBox extends DesignerComboBox {
	public ComboBox() {
		super();
	}

	public ComboBox(Vector items) {
		super(items);
	}

	public ComboBox(Object[] items) {
		super(items);
	}
}
