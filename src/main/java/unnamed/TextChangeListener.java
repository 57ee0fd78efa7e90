package unnamed;

/**
 * A text action listener that takes its edits as TextChangeEvent.
 */
public interface TextChangeListener extends TextActionListener {
	void textActionPerformed(TextChangeEvent e);

	/**
	 * Rewraps each edit as a TextChangeEvent with the same source, so implementers write only the
	 * typed method.
	 */
	default void textActionPerformed(TextActionEvent e) {
		textActionPerformed(new TextChangeEvent(e.getSource()));
	}
}
