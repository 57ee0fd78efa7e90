/*
 * A DesignerButton made only from its text, so it has no sizing labels.
 */
package unnamed;

public class DashboardButton extends DesignerButton {
	public DashboardButton(String text) {
		super(text);
	}
}
