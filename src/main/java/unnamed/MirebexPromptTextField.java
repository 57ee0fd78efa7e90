/*
 * A DesignerTextField built by its no-argument constructor, adding nothing.
 */
package unnamed;

public class MirebexPromptTextField extends DesignerTextField {
	public MirebexPromptTextField() {
		super();
	}
}
