package unnamed;

public class DescriptionTextArea extends TextArea {
	public DescriptionTextArea(String text) {
		super(text);
	}
}
