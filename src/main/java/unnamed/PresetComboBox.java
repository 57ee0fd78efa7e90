/*
 * A DesignerComboBox whose constructor forwards the given item array to super.
 */
package unnamed;

public class PresetComboBox extends DesignerComboBox {
	public PresetComboBox(Object[] items) {
		super(items);
	}
}
