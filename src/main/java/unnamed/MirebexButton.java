/*
 * DesignerButton subclass whose two constructors pass the text, and any sizing labels, to the
 * superclass.
 */
package unnamed;

public class MirebexButton extends DesignerButton {
	public MirebexButton(String text) {
		super(text);
	}

	public MirebexButton(String text, String[] sizingLabels) {
		super(text, sizingLabels);
	}
}
