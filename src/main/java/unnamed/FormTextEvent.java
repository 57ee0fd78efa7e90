/*
 * A TextActionEvent built from a source alone; FormTextListener creates it.
 */
package unnamed;

public class FormTextEvent extends TextActionEvent {
	public FormTextEvent(Object source) {
		super(source);
	}
}
