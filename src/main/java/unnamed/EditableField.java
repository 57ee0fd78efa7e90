/*
 * DesignerTextField offering empty and initial-text constructors, with no extra behaviour.
 */
package unnamed;

public class EditableField extends DesignerTextField {
	public EditableField() {
		super();
	}

	public EditableField(String text) {
		super(text);
	}
}
