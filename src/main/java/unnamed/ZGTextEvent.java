/*
 * TextActionEvent subclass whose constructor only forwards its source object.
 */
package unnamed;

public class ZGTextEvent extends TextActionEvent {
	public ZGTextEvent(Object source) {
		super(source);
	}
}
