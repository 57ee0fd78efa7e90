/*
 * A TextPane subclass whose constructor only calls the superclass one.
 */
package unnamed;

public class MessageTextPane extends TextPane {
	public MessageTextPane() {
		super();
	}
}
