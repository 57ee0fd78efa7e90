/*
 * A TextArea made with no arguments, adding no behaviour of its own.
 */
package unnamed;

public class ConsoleArea extends TextArea {
	public ConsoleArea() {
		super();
	}
}
