/*
 * MultiLineLabel subclass whose single constructor forwards its text unchanged.
 */
package unnamed;

public class ZGNoteLabel extends MultiLineLabel {
	public ZGNoteLabel(String text) {
		super(text);
	}
}
