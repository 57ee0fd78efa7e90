/*
 * A plain JLabel created empty, from text, from an icon, or from text with a horizontal alignment.
 */
package unnamed;

import javax.swing.Icon;
import javax.swing.JLabel;

public class IALabel extends JLabel {
	public IALabel() {
		super();
	}

	public IALabel(String text) {
		super(text);
	}

	public IALabel(Icon icon) {
		super(icon);
	}

	public IALabel(String text, int alignment) {
		super(text, alignment);
	}
}
