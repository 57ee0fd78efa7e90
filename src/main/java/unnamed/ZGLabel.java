/*
 * DesignerLabel subclass built from either text or an icon, both forwarded.
 */
package unnamed;

import javax.swing.Icon;

public class ZGLabel extends DesignerLabel {
	public ZGLabel(String text) {
		super(text);
	}

	public ZGLabel(Icon icon) {
		super(icon);
	}
}
