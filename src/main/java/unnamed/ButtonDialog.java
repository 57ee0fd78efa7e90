/*
 * An EditorPanel that passes the editor component and title straight through.
 */
package unnamed;

import java.awt.Component;

public class ButtonDialog extends EditorPanel {
	public ButtonDialog(Component editor, String title) {
		super(editor, title);
	}
}
