/*
 * A BaseDialog owned by a frame, with modality passed straight through.
 */
package unnamed;

import java.awt.Frame;

public class Flexeraaun extends BaseDialog {
	public Flexeraaun(Frame owner, boolean modal) {
		super(owner, modal);
	}
}
