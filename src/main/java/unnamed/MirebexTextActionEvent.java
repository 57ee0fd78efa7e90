/*
 * Passes the event source to TextActionEvent's constructor; adds nothing else.
 */
package unnamed;

public class MirebexTextActionEvent extends TextActionEvent {
	public MirebexTextActionEvent(Object source) {
		super(source);
	}
}
