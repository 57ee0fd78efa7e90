/*
 * DesignerTextField subclass with only a no-argument constructor calling super.
 */
package unnamed;

public class SingleLineField extends DesignerTextField {
	public SingleLineField() {
		super();
	}
}
