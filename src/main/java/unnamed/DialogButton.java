/*
 * Forwards both constructors, with or without sizing labels, to DesignerButton.
 */
package unnamed;

import java.util.Vector;

public class DialogButton extends DesignerButton {
	public DialogButton(String text) {
		super(text);
	}

	public DialogButton(String text, Vector sizingLabels) {
		super(text, sizingLabels);
	}
}
