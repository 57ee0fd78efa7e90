/*
 * A DesignerCheckBox labelled with the given text and otherwise unchanged.
 */
package unnamed;

public class NoteCheckBox extends DesignerCheckBox {
	public NoteCheckBox(String text) {
		super(text);
	}
}
