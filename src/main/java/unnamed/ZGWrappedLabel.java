/*
 * MultiLineLabel subclass whose single constructor forwards its text unchanged.
 */
package unnamed;

public class ZGWrappedLabel extends MultiLineLabel {
	public ZGWrappedLabel(String text) {
		super(text);
	}
}
