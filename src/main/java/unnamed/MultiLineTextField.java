/*
 * A TextArea subclass that adds nothing; the constructor only forwards to super().
 */
package unnamed;

public class MultiLineTextField extends TextArea {
	public MultiLineTextField() {
		super();
	}
}
