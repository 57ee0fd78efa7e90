/*
 * A DesignerButton made from its text, adding no behaviour of its own.
 */
package unnamed;

public class CustomButton extends DesignerButton {
	public CustomButton(String text) {
		super(text);
	}
}
