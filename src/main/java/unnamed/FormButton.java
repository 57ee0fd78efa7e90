/*
 * A DesignerButton made from text, optionally with sizing labels passed through.
 */
package unnamed;

public class FormButton extends DesignerButton {
	public FormButton(String text) {
		super(text);
	}

	public FormButton(String text, String[] sizingLabels) {
		super(text, sizingLabels);
	}
}
