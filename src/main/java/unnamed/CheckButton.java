/*
 * A DesignerCheckBox whose only constructor passes its text straight through.
 */
package unnamed;

public class CheckButton extends DesignerCheckBox {
	public CheckButton(String text) {
		super(text);
	}
}
