/*
 * A DesignerButton made from its text, adding no behaviour of its own.
 */
package unnamed;

public class CommandButton extends DesignerButton {
	public CommandButton(String text) {
		super(text);
	}
}
