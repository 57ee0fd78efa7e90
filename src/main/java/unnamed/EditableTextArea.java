/*
 * TextArea with just a no-argument constructor and no members of its own.
 */
package unnamed;

public class EditableTextArea extends TextArea {
	public EditableTextArea() {
		super();
	}
}
