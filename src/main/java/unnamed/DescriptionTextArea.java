package unnamed;

public class DescriptionTextArea extends TextArea {
	public DescriptionTextArea(String text) {
		super(text);
		// a description to read, not an input
		setEditable(false);
	}
}
