/*
 * Its four constructors hand text, an icon, or text with alignment straight to IALabel.
 */
package unnamed;

import javax.swing.Icon;

public class DashLabel extends IALabel {
	public DashLabel() {
		super();
	}

	public DashLabel(String text) {
		super(text);
	}

	public DashLabel(Icon icon) {
		super(icon);
	}

	public DashLabel(String text, int alignment) {
		super(text, alignment);
	}
}
