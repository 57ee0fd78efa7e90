package unnamed;

import java.awt.GridBagConstraints;
import java.awt.Window;

/**
 * A BaseDialog under the ZG name. Owner and modality are passed unchanged.
 */
public class ZGDialog extends BaseDialog {
	/** Shared constraints; callers read the GridBagConstraints constants through it. */
	public static final GridBagConstraints constraints = new GridBagConstraints();

	public ZGDialog(Window owner, boolean modal) {
		super(owner, modal);
	}
}
