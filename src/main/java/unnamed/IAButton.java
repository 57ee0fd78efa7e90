/*
 * A DesignerButton created from its label text, with no added behaviour.
 */
package unnamed;

public class IAButton extends DesignerButton {
	public IAButton(String text) {
		super(text);
	}
}
