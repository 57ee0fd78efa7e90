/*
 * A DesignerButton that passes its text and sizing labels straight to the parent constructor.
 */
package unnamed;

import java.util.Vector;

public class UniformButton extends DesignerButton {
	public UniformButton(String text, Vector sizingLabels) {
		super(text, sizingLabels);
	}
}
