/*
 * DesignerLabel with text, or text plus alignment, passed unchanged upward.
 */
package unnamed;

public class LabelComponent extends DesignerLabel {
	public LabelComponent(String text) {
		super(text);
	}

	public LabelComponent(String text, int alignment) {
		super(text, alignment);
	}
}
