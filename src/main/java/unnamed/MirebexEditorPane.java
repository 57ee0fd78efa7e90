/*
 * TextPane subclass whose no-argument constructor only calls the superclass one.
 */
package unnamed;

public class MirebexEditorPane extends TextPane {
	public MirebexEditorPane() {
		super();
	}
}
