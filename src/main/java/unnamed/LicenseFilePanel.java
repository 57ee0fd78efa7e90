package unnamed;

/**
 * Licence wizard page that registers a licence file (the node-locked choose-licence page).
 */
public class LicenseFilePanel extends NodeLockedChooseLicensePanel {

	/**
	 * Always true: this page never blocks registration.
	 */
	public boolean canRegister() {
		return true;
	}
}
