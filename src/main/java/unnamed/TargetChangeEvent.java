package unnamed;

/**
 * The target event (TargetEvent) under the name that its listeners use.
 */
public class TargetChangeEvent extends MirebexTargetEvent {
	public TargetChangeEvent(Object source) {
		// The source must not be null, since EventObject rejects a null source.
		super(source);
	}
}
