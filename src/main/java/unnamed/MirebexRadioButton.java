/*
 * DesignerRadioButton under this name, with text and selected-state constructors.
 */
package unnamed;

public class MirebexRadioButton extends DesignerRadioButton {
	public MirebexRadioButton(String text) {
		super(text);
	}

	public MirebexRadioButton(String text, boolean selected) {
		super(text, selected);
	}
}
