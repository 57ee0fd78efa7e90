/*
 * A DesignerLabel whose two constructors pass text, and the alignment when given, straight
 * through.
 */
package unnamed;

public class FieldLabel extends DesignerLabel {
	public FieldLabel(String text) {
		super(text);
	}

	public FieldLabel(String text, int alignment) {
		super(text, alignment);
	}
}
