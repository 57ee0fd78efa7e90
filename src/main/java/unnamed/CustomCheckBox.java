/*
 * A DesignerCheckBox made from its text, adding no behaviour of its own.
 */
package unnamed;

public class CustomCheckBox extends DesignerCheckBox {
	public CustomCheckBox(String text) {
		super(text);
	}
}
