/*
 * Check box subclass whose single constructor passes its text to DesignerCheckBox.
 */
package unnamed;

public class ZGCheckBox extends DesignerCheckBox {
	public ZGCheckBox(String text) {
		super(text);
	}
}
