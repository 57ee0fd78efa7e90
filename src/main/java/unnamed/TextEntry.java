/*
 * A DesignerTextField whose no-argument constructor only calls the superclass constructor.
 */
package unnamed;

public class TextEntry extends DesignerTextField {
	public TextEntry() {
		super();
	}
}
