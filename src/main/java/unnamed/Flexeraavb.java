/*
 * An AlertDialog built from an owner frame, a title and a message.
 */
package unnamed;

import java.awt.Frame;

public class Flexeraavb extends AlertDialog {
	public Flexeraavb(Frame owner, String title, String message) {
		super(owner, title, message);
	}
}
