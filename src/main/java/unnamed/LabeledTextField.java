package unnamed;

public class LabeledTextField extends DesignerTextField {
	public LabeledTextField(String text) {
		super(text);
	}
}
