/*
 * DesignerButton under another name, passing text and sizing labels through.
 */
package unnamed;

public class SplitButton extends DesignerButton {
	public SplitButton(String text, String[] sizingLabels) {
		super(text, sizingLabels);
	}
}
