/*
 * A DesignerRadioButton made from its text, adding no behaviour of its own.
 */
package unnamed;

public class CustomRadioButton extends DesignerRadioButton {
	public CustomRadioButton(String text) {
		super(text);
	}
}
