/*
 * A TextArea subclass whose constructor only calls the superclass one.
 */
package unnamed;

public class LogTextArea extends TextArea {
	public LogTextArea() {
		super();
	}
}
