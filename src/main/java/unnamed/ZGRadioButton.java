/*
 * Radio button subclass whose two constructors pass text and selection straight through.
 */
package unnamed;

public class ZGRadioButton extends DesignerRadioButton {
	public ZGRadioButton(String text) {
		super(text);
	}

	public ZGRadioButton(String text, boolean selected) {
		super(text, selected);
	}
}
