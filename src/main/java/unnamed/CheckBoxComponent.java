/*
 * A DesignerCheckBox whose only constructor passes its text straight through.
 */
package unnamed;

public class CheckBoxComponent extends DesignerCheckBox {
	public CheckBoxComponent(String text) {
		super(text);
	}
}
