/*
 * Passes the text to TextLabel's constructor; adds nothing else.
 */
package unnamed;

public class MirebexProgressLabel extends TextLabel {
	public MirebexProgressLabel(String text) {
		super(text);
	}
}
