/*
 * A DesignerRadioButton built from its text and its initial selected state.
 */
package unnamed;

public class Flexeraau5 extends DesignerRadioButton {
	public Flexeraau5(String text, boolean selected) {
		super(text, selected);
	}
}
