/*
 * A DesignerRadioButton created with text and an initial selected state.
 */
package unnamed;

public class OptionRadio extends DesignerRadioButton {
	public OptionRadio(String text, boolean selected) {
		super(text, selected);
	}
}
