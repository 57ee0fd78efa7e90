/*
 * A DesignerCheckBox created from its label text, adding nothing else.
 */
package unnamed;

public class FormCheckBox extends DesignerCheckBox {
	public FormCheckBox(String text) {
		super(text);
	}
}
