package unnamed;

/** Holds the handler of the designer's application events. */
public class DesignerHost {
	/**
	 * Static, so one handler serves the whole process; it is null until set.
	 */
	private static ApplicationEventListener eventHandler;

	public static void setEventHandler(ApplicationEventListener handler) {
		eventHandler = handler;
	}

	public static ApplicationEventListener getEventHandler() {
		return eventHandler;
	}
}
