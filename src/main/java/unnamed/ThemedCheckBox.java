/*
 * A DesignerCheckBox whose constructor passes its text straight to the superclass.
 */
package unnamed;

public class ThemedCheckBox extends DesignerCheckBox {
	public ThemedCheckBox(String text) {
		super(text);
	}
}
