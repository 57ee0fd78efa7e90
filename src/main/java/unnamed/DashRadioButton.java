/*
 * A DesignerRadioButton under this name, made only from its label text.
 */
package unnamed;

public class DashRadioButton extends DesignerRadioButton {
	public DashRadioButton(String text) {
		super(text);
	}
}
