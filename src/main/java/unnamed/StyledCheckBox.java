/*
 * DesignerCheckBox under another name, passing its text straight through.
 */
package unnamed;

public class StyledCheckBox extends DesignerCheckBox {
	public StyledCheckBox(String text) {
		super(text);
	}
}
