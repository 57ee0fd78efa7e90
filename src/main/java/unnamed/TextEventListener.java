package unnamed;

/**
 * A text action listener that takes its edits as TextEvent.
 */
public interface TextEventListener extends TextActionListener {
	void textActionPerformed(TextEvent e);

	/**
	 * Rewraps each edit as a TextEvent with the same source, so implementers write only the typed
	 * method.
	 */
	default void textActionPerformed(TextActionEvent e) {
		textActionPerformed(new TextEvent(e.getSource()));
	}
}
