package unnamed;

/**
 * A text action listener that takes its edits as DesignerTextActionEvent.
 */
public interface DesignerTextActionListener extends TextActionListener {
	void textActionPerformed(DesignerTextActionEvent e);

	/**
	 * Any TextActionEvent is rewrapped with the same source; nothing else of it is kept.
	 */
	default void textActionPerformed(TextActionEvent e) {
		textActionPerformed(new DesignerTextActionEvent(e.getSource()));
	}
}
