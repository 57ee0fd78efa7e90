/*
 * A DesignerTextField subclass with just a no-argument constructor.
 */
package unnamed;

public class PathTextField extends DesignerTextField {
	public PathTextField() {
		super();
	}
}
