/*
 * A DesignerButton that passes its text and sizing labels straight through.
 */
package unnamed;

public class ChoiceButton extends DesignerButton {
	public ChoiceButton(String text, String[] sizingLabels) {
		super(text, sizingLabels);
	}
}
