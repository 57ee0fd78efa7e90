/*
 * A DesignerButton whose constructor passes its text straight to the superclass.
 */
package unnamed;

public class TextButton extends DesignerButton {
	public TextButton(String text) {
		super(text);
	}
}
