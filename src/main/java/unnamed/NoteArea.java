/*
 * A TextArea with no additions; its constructor only calls the superclass one.
 */
package unnamed;

public class NoteArea extends TextArea {
	public NoteArea() {
		super();
	}
}
