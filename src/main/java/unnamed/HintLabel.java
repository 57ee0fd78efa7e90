/*
 * A DesignerLabel created from its text, adding no behaviour of its own.
 */
package unnamed;

public class HintLabel extends DesignerLabel {
	public HintLabel(String text) {
		super(text);
	}
}
