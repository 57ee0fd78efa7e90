/*
 * A DesignerCheckBox built with the given text and no extra behaviour.
 */
package unnamed;

public class PlainCheckBox extends DesignerCheckBox {
	public PlainCheckBox(String text) {
		super(text);
	}
}
