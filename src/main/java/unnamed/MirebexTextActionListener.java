package unnamed;

/**
 * A text action listener that takes its edits as MirebexTextActionEvent.
 */
public interface MirebexTextActionListener extends TextActionListener {
	void textActionPerformed(MirebexTextActionEvent e);

	/**
	 * Each event is wrapped anew, and only its source carries over.
	 */
	default void textActionPerformed(TextActionEvent e) {
		textActionPerformed(new MirebexTextActionEvent(e.getSource()));
	}
}
