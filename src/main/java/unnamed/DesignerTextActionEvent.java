/*
 * TextActionEvent subclass whose only constructor forwards the event source.
 */
package unnamed;

public class DesignerTextActionEvent extends TextActionEvent {
	public DesignerTextActionEvent(Object source) {
		super(source);
	}
}
