/*
 * A JRadioButton offering only text constructors, optionally preselected, with no added behaviour.
 */
package unnamed;

import javax.swing.JRadioButton;

public class DesignerRadioButton extends JRadioButton {
	public DesignerRadioButton(String text) {
		super(text);
	}

	public DesignerRadioButton(String text, boolean selected) {
		super(text, selected);
	}
}
