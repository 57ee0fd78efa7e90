/*
 * A DesignerRadioButton under this name, made only from its label text.
 */
package unnamed;

public class DashboardRadioButton extends DesignerRadioButton {
	public DashboardRadioButton(String text) {
		super(text);
	}
}
