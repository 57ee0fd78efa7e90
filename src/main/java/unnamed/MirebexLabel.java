/*
 * DesignerLabel subclass whose four constructors each forward nothing, a text, an icon, or a text
 * with an alignment to the matching superclass constructor.
 */
package unnamed;

import javax.swing.Icon;

public class MirebexLabel extends DesignerLabel {
	public MirebexLabel() {
		super();
	}

	public MirebexLabel(String text) {
		super(text);
	}

	public MirebexLabel(Icon icon) {
		super(icon);
	}

	public MirebexLabel(String text, int alignment) {
		super(text, alignment);
	}
}
