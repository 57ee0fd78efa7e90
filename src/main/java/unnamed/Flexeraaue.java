/*
 * A DesignerButton created from its label text, adding no behaviour.
 */
package unnamed;

public class Flexeraaue extends DesignerButton {
	public Flexeraaue(String text) {
		super(text);
	}
}
