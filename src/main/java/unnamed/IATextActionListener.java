package unnamed;

/**
 * A text action listener that takes its edits as IATextActionEvent.
 */
public interface IATextActionListener extends TextActionListener {
	void textActionPerformed(IATextActionEvent e);

	/**
	 * Implementors write only the IATextActionEvent method. Any TextActionEvent is wrapped with
	 * the same source.
	 */
	default void textActionPerformed(TextActionEvent e) {
		textActionPerformed(new IATextActionEvent(e.getSource()));
	}
}
