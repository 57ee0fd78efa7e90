/*
 * A DesignerCheckBox created from its label text, adding no behaviour.
 */
package unnamed;

public class HeadingCheckBox extends DesignerCheckBox {
	public HeadingCheckBox(String text) {
		super(text);
	}
}
