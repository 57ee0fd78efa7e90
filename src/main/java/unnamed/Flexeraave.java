package unnamed;

public class Flexeraave extends DesignerTextField {
	public Flexeraave() {
		super();
	}

	public Flexeraave(int columns) {
		super(columns);
	}

	/** Registers the listener for the user's edits of this field. */
	public void aa(Flexeraas0 listener) {
		// Each edit is wrapped in a new Flexeraas_ that keeps the original source.
		addTextActionListener(e -> listener.textActionPerformed(new Flexeraas_(e.getSource())));
	}
}
