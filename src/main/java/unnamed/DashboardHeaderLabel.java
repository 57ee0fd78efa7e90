/*
 * A DesignerLabel for headers, made only from its text.
 */
package unnamed;

public class DashboardHeaderLabel extends DesignerLabel {
	public DashboardHeaderLabel(String text) {
		super(text);
	}
}
