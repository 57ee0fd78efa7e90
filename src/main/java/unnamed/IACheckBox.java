/*
 * A plain JCheckBox created empty, with text, or with text and initial selection.
 */
package unnamed;

import javax.swing.JCheckBox;

public class IACheckBox extends JCheckBox {
	public IACheckBox() {
		super();
	}

	public IACheckBox(String text) {
		super(text);
	}

	public IACheckBox(String text, boolean selected) {
		super(text, selected);
	}
}
