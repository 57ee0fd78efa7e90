/*
 * DesignerTextField subclass with only a no-argument constructor calling super.
 */
package unnamed;

public class ReleaseTextField extends DesignerTextField {
	public ReleaseTextField() {
		super();
	}
}
