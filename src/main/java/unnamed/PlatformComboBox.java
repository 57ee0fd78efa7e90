/*
 * A DesignerComboBox subclass with only a no-argument constructor.
 */
package unnamed;

public class PlatformComboBox extends DesignerComboBox {
	public PlatformComboBox() {
		super();
	}
}
