/*
 * A MultiLineLabel built with the given text, adding no behaviour of its own.
 */
package unnamed;

public class NoteLabel extends MultiLineLabel {
	public NoteLabel(String text) {
		super(text);
	}
}
