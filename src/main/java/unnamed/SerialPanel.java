package unnamed;

/**
 * Licence wizard page for a customer with a serial number (the node-locked intro page). A serial
 * choice goes through the host-id page to a licence file, whose serial number is then used.
 */
public class SerialPanel extends NodeLockedIntroPanel {

	public WizardPanel getNextPanel() {
		WizardPanel next = super.getNextPanel();
		// The serial number comes from the licence file unless the next page is the choose-licence
		// page.
		LicenseWizard.getInstance().setSerialFromLicenseFile(next != LicenseWizard.getInstance().getChooseLicensePanel());
		return next;
	}
}
