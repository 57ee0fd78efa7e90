/*
 * Holds the options that RegistrationController reads: license server path, version, mode and
 * restart flag, along with the customer name, product name and display flags. The defaults are
 * mode 1, not silent, dialogs shown and no restart required.
 */
package unnamed;

public class RegistrationSettings {
	private short mode = 1;
	private String customerName;
	private boolean silent = false;
	private boolean showDialogs = true;
	private boolean restartRequired = false;
	private String licenseServer;
	private String version;
	private String productName;

	public short getMode() {
		return mode;
	}

	public void setMode(final short mode) {
		this.mode = mode;
	}

	public String getCustomerName() {
		return customerName;
	}

	public void setCustomerName(final String customerName) {
		this.customerName = customerName;
	}

	public String getLicenseServer() {
		return licenseServer;
	}

	public void setLicenseServer(final String licensePath) {
		licenseServer = licensePath;
	}

	public String getVersion() {
		return version;
	}

	public void setVersion(final String version) {
		this.version = version;
	}

	public void setSilent(final boolean silent) {
		this.silent = silent;
	}

	public void setShowDialogs(final boolean showDialogs) {
		this.showDialogs = showDialogs;
	}

	/**
	 * Restores the defaults for mode and the silent and dialog flags, but sets the strings to
	 * empty rather than null. It leaves restartRequired and productName unchanged.
	 */
	public void reset() {
		mode = 1;
		customerName = "";
		silent = false;
		showDialogs = true;
		licenseServer = "";
		version = "";
	}

	public boolean isRestartRequired() {
		return restartRequired;
	}

	public void setRestartRequired(boolean restartRequired) {
		this.restartRequired = restartRequired;
	}

	public String getProductName() {
		return productName;
	}

	public void setProductName(String productName) {
		this.productName = productName;
	}
}
