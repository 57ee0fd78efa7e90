package unnamed;

import java.util.EventObject;

/**
 * A double click on an item of a list; the source is the list.
 */
public class DoubleClickEvent extends EventObject {
	/**
	 * Adds nothing to EventObject; the event type tells listeners it was a double click.
	 */
	public DoubleClickEvent(Object source) {
		super(source);
	}
}
