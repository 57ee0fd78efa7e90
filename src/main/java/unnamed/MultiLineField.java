/*
 * A TextArea built by its no-argument constructor, adding nothing.
 */
package unnamed;

public class MultiLineField extends TextArea {
	public MultiLineField() {
		super();
	}
}
