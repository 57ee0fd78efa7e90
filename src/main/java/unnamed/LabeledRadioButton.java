/*
 * DesignerRadioButton built from its text alone, passed unchanged to the superclass.
 */
package unnamed;

public class LabeledRadioButton extends DesignerRadioButton {
	public LabeledRadioButton(String text) {
		super(text);
	}
}
