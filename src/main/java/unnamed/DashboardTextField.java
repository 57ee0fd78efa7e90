/*
 * A DesignerTextField under this name, built only by the no-argument constructor.
 */
package unnamed;

public class DashboardTextField extends DesignerTextField {
	public DashboardTextField() {
		super();
	}
}
