/*
 * A DesignerButton whose constructor passes its text straight to the superclass.
 */
package unnamed;

public class ThemedButton extends DesignerButton {
	public ThemedButton(String text) {
		super(text);
	}
}
