/*
 * A DesignerCheckBox created from its label text, adding no behaviour.
 */
package unnamed;

public class Flexeraauh extends DesignerCheckBox {
	public Flexeraauh(String text) {
		super(text);
	}
}
