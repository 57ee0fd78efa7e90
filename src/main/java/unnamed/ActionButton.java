/*
 * A DesignerButton subclass whose three constructors pass text, icon or sizing labels straight
 * through.
 */
package unnamed;

import javax.swing.Icon;

public class ActionButton extends DesignerButton {
	public ActionButton(String text) {
		super(text);
	}

	public ActionButton(Icon icon) {
		super(icon);
	}

	public ActionButton(String text, String[] sizingLabels) {
		super(text, sizingLabels);
	}
}
