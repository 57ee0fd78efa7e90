/*
 * A DesignerCheckBox created from its label text, adding no behaviour.
 */
package unnamed;

public class HighlightCheckBox extends DesignerCheckBox {
	public HighlightCheckBox(String text) {
		super(text);
	}
}
