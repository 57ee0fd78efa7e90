/*
 * Label subclass that only forwards its text to MultiLineLabel's constructor.
 */
package unnamed;

public class WrappingLabel extends MultiLineLabel {
	public WrappingLabel(String text) {
		super(text);
	}
}
