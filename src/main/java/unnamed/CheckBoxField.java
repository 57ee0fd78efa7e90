/*
 * A DesignerCheckBox whose only constructor passes its text straight through.
 */
package unnamed;

public class CheckBoxField extends DesignerCheckBox {
	public CheckBoxField(String text) {
		super(text);
	}
}
