/*
 * DesignerLabel subclass taking only a text, which it passes to the superclass constructor.
 */
package unnamed;

public class MirebexFieldLabel extends DesignerLabel {
	public MirebexFieldLabel(String text) {
		super(text);
	}
}
