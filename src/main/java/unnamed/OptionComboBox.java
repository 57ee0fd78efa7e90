package unnamed;

import java.util.Vector;

public class OptionComboBox extends DesignerComboBox {
	public OptionComboBox() {
		super();
	}

	public OptionComboBox(Vector items) {
		super(items);
	}

	public OptionComboBox(Object[] items) {
		super(items);
	}
}
