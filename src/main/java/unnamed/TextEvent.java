/*
 * A TextActionEvent subclass that is built from its source object alone.
 */
package unnamed;

public class TextEvent extends TextActionEvent {
	public TextEvent(Object source) {
		super(source);
	}
}
