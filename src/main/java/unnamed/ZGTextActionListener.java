package unnamed;

/**
 * A text action listener that takes its edits as ZGTextEvent.
 */
public interface ZGTextActionListener extends TextActionListener {
	void textActionPerformed(ZGTextEvent e);

	/**
	 * Only the source is carried over; any other data of the original event is dropped.
	 */
	default void textActionPerformed(TextActionEvent e) {
		textActionPerformed(new ZGTextEvent(e.getSource()));
	}
}
