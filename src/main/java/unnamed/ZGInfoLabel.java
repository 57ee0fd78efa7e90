/*
 * DesignerLabel subclass whose single constructor forwards its text unchanged.
 */
package unnamed;

public class ZGInfoLabel extends DesignerLabel {
	public ZGInfoLabel(String text) {
		super(text);
	}
}
