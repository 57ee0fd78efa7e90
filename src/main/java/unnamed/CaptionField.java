package unnamed;

public class CaptionField extends DesignerTextField {
	public CaptionField(String text) {
		super(text);
	}

	/** A caption is one line; the rows are not used. */
	public CaptionField(String text, int rows, int columns) {
		// E.g. (text, 3, 20) makes the same field as DesignerTextField(text, 20).
		super(text, columns);
	}
}
