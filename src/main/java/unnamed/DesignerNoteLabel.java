/*
 * A MultiLineLabel that takes its text at construction and adds nothing.
 */
package unnamed;

public class DesignerNoteLabel extends MultiLineLabel {
	public DesignerNoteLabel(String text) {
		super(text);
	}
}
