/*
 * An empty DesignerTextField with no members of its own.
 */
package unnamed;

public class InputTextField extends DesignerTextField {
	public InputTextField() {
		super();
	}
}
