package unnamed;

import java.lang.reflect.Method;
import java.util.EventObject;

/**
 * Tells a TargetListener that a piece it points at (the target of an action) has changed. The
 * other names of this event are subclasses; the piece sends the most derived one.
 */
public class TargetEvent extends EventObject {
	public TargetEvent(Object source) {
		super(source);
	}

	/** Hands the event to the listener's targetChanged that takes one of the event's other names. */
	static void deliver(TargetListener listener, TargetEvent event) {
		// The first match in getMethods() order wins, and that order is unspecified. With no match
		// the event is dropped.
		for (Method method : listener.getClass().getMethods()) {
			Class[] types = method.getParameterTypes();
			// Skipping TargetEvent itself keeps the default targetChanged from calling deliver
			// again in a loop.
			if (method.getName().equals("targetChanged") && types.length == 1 && types[0] != TargetEvent.class && types[0].isInstance(event)) {
				try {
					method.invoke(listener, event);
				} catch (ReflectiveOperationException e) {
					// This wraps access errors and exceptions thrown by the listener.
					throw new IllegalStateException("targetChanged failed", e);
				}
				return;
			}
		}
	}
}
