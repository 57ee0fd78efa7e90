/*
 * A DesignerCheckBox under this name, made only from its label text.
 */
package unnamed;

public class DashboardCheckBox extends DesignerCheckBox {
	public DashboardCheckBox(String text) {
		super(text);
	}
}
