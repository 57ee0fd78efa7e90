/*
 * A DesignerButton made from its text, adding no behaviour of its own.
 */
package unnamed;

public class ChooseButton extends DesignerButton {
	public ChooseButton(String text) {
		super(text);
	}
}
