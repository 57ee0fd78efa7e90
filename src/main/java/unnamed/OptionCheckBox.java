/*
 * A DesignerCheckBox that forwards the text and an optional initial selected flag unchanged.
 */
package unnamed;

public class OptionCheckBox extends DesignerCheckBox {
	public OptionCheckBox(String text) {
		super(text);
	}

	public OptionCheckBox(String text, boolean selected) {
		super(text, selected);
	}
}
