/*
 * A TextArea subclass whose no-argument constructor only calls the superclass constructor.
 */
package unnamed;

public class TextAreaComponent extends TextArea {
	public TextAreaComponent() {
		super();
	}
}
