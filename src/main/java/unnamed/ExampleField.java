package unnamed;

public class ExampleField extends DesignerTextField {
	public ExampleField(String text) {
		super(text);
		// a caption beside a field: shown as a label, never typed into
		setEditable(false);
		setFocusable(false);
		// No border or background, so it blends with the labels around it.
		setBorder(javax.swing.BorderFactory.createEmptyBorder());
		setOpaque(false);
	}
}
