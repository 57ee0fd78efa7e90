package unnamed;

/**
 * A text action listener that takes its edits as FormTextEvent.
 */
public interface FormTextListener extends TextActionListener {
	void textActionPerformed(FormTextEvent e);

	/**
	 * Implementors write only the FormTextEvent method. Any TextActionEvent is wrapped with the
	 * same source.
	 */
	default void textActionPerformed(TextActionEvent e) {
		textActionPerformed(new FormTextEvent(e.getSource()));
	}
}
