/*
 * DesignerTextField under another name, with only a no-argument constructor.
 */
package unnamed;

public class TargetReleaseField extends DesignerTextField {
	public TargetReleaseField() {
		super();
	}
}
