/*
 * Button subclass whose single constructor passes its text to DesignerButton.
 */
package unnamed;

public class ZGButton extends DesignerButton {
	public ZGButton(String text) {
		super(text);
	}
}
