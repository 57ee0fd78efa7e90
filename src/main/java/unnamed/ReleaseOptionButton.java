/*
 * DesignerRadioButton subclass whose only constructor passes the button text through.
 */
package unnamed;

public class ReleaseOptionButton extends DesignerRadioButton {
	public ReleaseOptionButton(String text) {
		super(text);
	}
}
