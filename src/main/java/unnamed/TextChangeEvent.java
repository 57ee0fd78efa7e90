/*
 * A TextActionEvent subclass that is built from its source object alone.
 */
package unnamed;

public class TextChangeEvent extends TextActionEvent {
	public TextChangeEvent(Object source) {
		super(source);
	}
}
