/*
 * Creates a MultiLineLabel showing the given text, with no added behaviour.
 */
package unnamed;

public class MirebexNoteLabel extends MultiLineLabel {
	public MirebexNoteLabel(String text) {
		super(text);
	}
}
