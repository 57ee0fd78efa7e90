/*
 * A DesignerRadioButton with the given text and no added behaviour.
 */
package unnamed;

public class OptionRadioButton extends DesignerRadioButton {
	public OptionRadioButton(String text) {
		super(text);
	}
}
