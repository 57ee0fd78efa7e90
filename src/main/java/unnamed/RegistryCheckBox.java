/*
 * DesignerCheckBox subclass whose only constructor passes the label text through.
 */
package unnamed;

public class RegistryCheckBox extends DesignerCheckBox {
	public RegistryCheckBox(String text) {
		super(text);
	}
}
