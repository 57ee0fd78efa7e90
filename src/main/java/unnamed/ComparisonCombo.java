package unnamed;

import java.util.Vector;

public class ComparisonCombo extends DesignerComboBox {
	public ComparisonCombo(Vector items) {
		super(items);
	}

	public ComparisonCombo(Object[] items) {
		super(items);
	}
}
