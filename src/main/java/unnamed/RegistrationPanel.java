/*
 * MirebexRegistrationPanel subclass; isEntryValid just reports the inherited isInputValid result.
 */
package unnamed;

import java.awt.Frame;

public class RegistrationPanel extends MirebexRegistrationPanel {

	public RegistrationPanel(Frame parent, boolean licensed, MirebexRegistrationCallback callback) {
		super(parent, licensed, callback);
	}

	public boolean isEntryValid() {
		return isInputValid();
	}
}
