/*
 * DesignerTextField that can be created empty or with initial text; nothing else is added.
 */
package unnamed;

public class EditableTextField extends DesignerTextField {
	public EditableTextField() {
		super();
	}

	public EditableTextField(String text) {
		super(text);
	}
}
