package unnamed;

public class LabeledTextField extends DesignerTextField {
	public LabeledTextField(String text) {
		super(text);
		// a caption beside a field: shown as a label, never typed into
		setEditable(false);
		setFocusable(false);
		setBorder(javax.swing.BorderFactory.createEmptyBorder());
		setOpaque(false);
	}
}
