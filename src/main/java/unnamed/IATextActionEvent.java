/*
 * A TextActionEvent built from a source alone; IATextActionListener creates it.
 */
package unnamed;

public class IATextActionEvent extends TextActionEvent {
	public IATextActionEvent(Object source) {
		super(source);
	}
}
