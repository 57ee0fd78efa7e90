/*
 * A DesignerLabel made from text, with or without an alignment.
 */
package unnamed;

public class DashboardLabel extends DesignerLabel {
	public DashboardLabel(String text) {
		super(text);
	}

	public DashboardLabel(String text, int alignment) {
		super(text, alignment);
	}
}
