/*
 * A TextArea subclass that adds nothing; its constructor only calls super().
 */
package unnamed;

public class MultiLineTextArea extends TextArea {
	public MultiLineTextArea() {
		super();
	}
}
