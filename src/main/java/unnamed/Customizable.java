package unnamed;

/** Customizer panels that edit a bean; those that listen to their text fields override textActionPerformed. */
public interface Customizable extends TextActionListener {
	/**
	 * Text events are ignored by default, so panels that don't listen need no body.
	 */
	default void textActionPerformed(TextActionEvent e) {
	}
}
