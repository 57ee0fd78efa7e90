/*
 * A DesignerCheckBox made from its text and its initial selected state.
 */
package unnamed;

public class HiddenOptionCheckBox extends DesignerCheckBox {
	public HiddenOptionCheckBox(String text, boolean selected) {
		super(text, selected);
	}
}
