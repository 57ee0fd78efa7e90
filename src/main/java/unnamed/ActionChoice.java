/*
 * A DesignerComboBox subclass that adds nothing beyond its no-argument constructor.
 */
package unnamed;

public class ActionChoice extends DesignerComboBox {
	public ActionChoice() {
		super();
	}
}
