/*
 * DesignerTextField under another name, with only a no-argument constructor.
 */
package unnamed;

public class StyledTextField extends DesignerTextField {
	public StyledTextField() {
		super();
	}
}
