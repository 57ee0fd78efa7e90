package unnamed;

/**
 * A DesignerButton under another name; the text goes straight to it.
 */
public class PushButton extends DesignerButton {
	public PushButton(String text) {
		super(text);
	}
}
