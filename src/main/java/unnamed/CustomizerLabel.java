/*
 * A DesignerLabel made from its text, adding no behaviour of its own.
 */
package unnamed;

public class CustomizerLabel extends DesignerLabel {
	public CustomizerLabel(String text) {
		super(text);
	}
}
