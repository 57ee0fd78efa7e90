/*
 * Passes the event source to TextActionEvent's constructor; adds nothing else.
 */
package unnamed;

public class MirebexTextEvent extends TextActionEvent {
	public MirebexTextEvent(Object source) {
		super(source);
	}
}
