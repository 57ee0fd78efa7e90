package unnamed;

public class Flexeraavd extends TextArea {
	public Flexeraavd(String text, int rows, int columns) {
		super(text, rows, columns);
	}

	/** Registers the listener for the user's edits of this area. */
	public void ae(Flexeraas0 listener) {
		// Each edit is wrapped in a new Flexeraas_ that keeps the original source.
		addTextActionListener(e -> listener.textActionPerformed(new Flexeraas_(e.getSource())));
	}
}
