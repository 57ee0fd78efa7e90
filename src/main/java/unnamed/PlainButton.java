/*
 * A DesignerButton that takes its text through the constructor and adds nothing.
 */
package unnamed;

public class PlainButton extends DesignerButton {
	public PlainButton(String text) {
		super(text);
	}
}
