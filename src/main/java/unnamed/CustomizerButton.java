/*
 * A DesignerButton made from its text, optionally with an array of sizing labels.
 */
package unnamed;

public class CustomizerButton extends DesignerButton {
	public CustomizerButton(String text) {
		super(text);
	}

	public CustomizerButton(String text, String[] sizingLabels) {
		super(text, sizingLabels);
	}
}
