/*
 * A DesignerLabel created from its text, adding no behaviour of its own.
 */
package unnamed;

public class Flexeraauz extends DesignerLabel {
	public Flexeraauz(String text) {
		super(text);
	}
}
