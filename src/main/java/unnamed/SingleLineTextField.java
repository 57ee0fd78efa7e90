/*
 * DesignerTextField subclass with only a no-argument constructor calling super.
 */
package unnamed;

public class SingleLineTextField extends DesignerTextField {
	public SingleLineTextField() {
		super();
	}
}
