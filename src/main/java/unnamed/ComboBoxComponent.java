package unnamed;

import java.util.Vector;

public class ComboBoxComponent extends DesignerComboBox {
	public ComboBoxComponent(Vector items) {
		super(items);
	}

	public ComboBoxComponent(Object[] items) {
		super(items);
	}
}
