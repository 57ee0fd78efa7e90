/*
 * A DesignerLabel subclass that passes its text straight to the superclass.
 */
package unnamed;

public class MessageLabel extends DesignerLabel {
	public MessageLabel(String text) {
		super(text);
	}
}
