package unnamed;

import javax.swing.JTextField;

/**
 * BaselineVMWizard page with the VMware OS media and the machine that reads the ISO.
 */
public class VCenterPanel extends MirebexVMOSInfoPanel {

	public VCenterPanel(BaselineVMWizard wizard) {
		// The wizard must also be a MirebexVMTemplateWizard, or this cast throws
		// ClassCastException.
		super((MirebexVMTemplateWizard) wizard);
	}

	public JTextField getIsoLocationField() {
		return getIsoPathField();
	}

	public JTextField getHostnameField() {
		return getHostField();
	}

	public JTextField getUsernameField() {
		return getUserNameField();
	}

	public JTextField getToolsLocationField() {
		return getVmToolsPathField();
	}
}
