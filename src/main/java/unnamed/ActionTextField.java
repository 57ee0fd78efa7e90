/*
 * A DesignerTextField subclass adding nothing beyond its no-argument constructor.
 */
package unnamed;

public class ActionTextField extends DesignerTextField {
	public ActionTextField() {
		super();
	}
}
