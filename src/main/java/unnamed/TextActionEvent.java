package unnamed;

import java.util.EventObject;

/**
 * A text edit made by the user in one of the designer's text fields or text areas. The source is
 * the field or area itself.
 */
public class TextActionEvent extends EventObject {
	public TextActionEvent(Object source) {
		// A null source throws IllegalArgumentException, as EventObject requires.
		super(source);
	}
}
