/*
 * Label subclass that only forwards its text to MultiLineLabel's constructor.
 */
package unnamed;

public class WrappingTextLabel extends MultiLineLabel {
	public WrappingTextLabel(String text) {
		super(text);
	}
}
