/*
 * TextArea subclass with only a no-argument constructor calling super.
 */
package unnamed;

public class ScrollingTextArea extends TextArea {
	public ScrollingTextArea() {
		super();
	}
}
