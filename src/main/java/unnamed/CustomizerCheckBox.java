/*
 * A DesignerCheckBox made either empty or from its text, adding nothing else.
 */
package unnamed;

public class CustomizerCheckBox extends DesignerCheckBox {
	public CustomizerCheckBox() {
		super();
	}

	public CustomizerCheckBox(String text) {
		super(text);
	}
}
