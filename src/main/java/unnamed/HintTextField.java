/*
 * A DesignerTextField with only the no-argument constructor, passed straight through.
 */
package unnamed;

public class HintTextField extends DesignerTextField {
	public HintTextField() {
		super();
	}
}
