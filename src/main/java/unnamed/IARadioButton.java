/*
 * A DesignerRadioButton created from its label text, adding no behaviour.
 */
package unnamed;

public class IARadioButton extends DesignerRadioButton {
	public IARadioButton(String text) {
		super(text);
	}
}
