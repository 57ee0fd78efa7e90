/*
 * A TextPane subclass whose constructor only calls the superclass one.
 */
package unnamed;

public class MacTextPane extends TextPane {
	public MacTextPane() {
		super();
	}
}
