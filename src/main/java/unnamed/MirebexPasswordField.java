package unnamed;

import javax.swing.JPasswordField;

/**
 * Password field whose text action listeners hear the user's edits only, never setText.
 */
public class MirebexPasswordField extends JPasswordField {
	private final TextActionSupport textActions = new TextActionSupport(this);

	public MirebexPasswordField() {
		textActions.watch(getDocument());
	}

	public void setText(String text) {
		// A call from the superclass constructor runs before textActions is assigned, so it is
		// still null there.
		if (textActions == null) {
			super.setText(text);
			return;
		}
		textActions.mute();
		try {
			super.setText(text);
		} finally {
			textActions.unmute();
		}
	}

	public void addTextActionListener(TextActionListener listener) {
		textActions.addListener(listener);
	}
}
