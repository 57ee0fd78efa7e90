package unnamed;

import java.util.Vector;

public class PresetComboBox extends DesignerComboBox {
	public PresetComboBox(Vector items) {
		super(items);
	}

	public PresetComboBox(Object[] items) {
		super(items);
	}
}
