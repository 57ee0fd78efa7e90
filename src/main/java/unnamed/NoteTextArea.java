/*
 * A TextArea created with initial text; nothing else is added.
 */
package unnamed;

public class NoteTextArea extends TextArea {
	public NoteTextArea(String text) {
		super(text);
	}
}
