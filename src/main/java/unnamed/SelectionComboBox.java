package unnamed;

import java.util.Vector;

public class SelectionComboBox extends DesignerComboBox {
	public SelectionComboBox() {
		super();
	}

	public SelectionComboBox(Vector items) {
		super(items);
	}

	public SelectionComboBox(Object[] items) {
		super(items);
	}
}
