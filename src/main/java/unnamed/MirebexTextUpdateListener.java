package unnamed;

/**
 * Told the new text of a choice field when its selection or typed text changes.
 */
public interface MirebexTextUpdateListener {
	/**
	 * Gets the field's whole text after the change, not just the difference.
	 */
	void updateText(String text);
}
