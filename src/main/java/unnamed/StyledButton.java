/*
 * DesignerButton under another name, passing its text straight through.
 */
package unnamed;

public class StyledButton extends DesignerButton {
	public StyledButton(String text) {
		super(text);
	}
}
