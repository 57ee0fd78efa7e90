/*
 * Passes the button text to DesignerButton's constructor; adds nothing else.
 */
package unnamed;

public class MnemonicButton extends DesignerButton {
	public MnemonicButton(String text) {
		super(text);
	}
}
