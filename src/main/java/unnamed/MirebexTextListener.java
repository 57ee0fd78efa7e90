package unnamed;

/**
 * A text action listener that takes its edits as MirebexTextEvent.
 */
public interface MirebexTextListener extends TextActionListener {
	void textActionPerformed(MirebexTextEvent e);

	/**
	 * Each event becomes a new MirebexTextEvent, and only the source carries over.
	 */
	default void textActionPerformed(TextActionEvent e) {
		textActionPerformed(new MirebexTextEvent(e.getSource()));
	}
}
