package unnamed;

/**
 * The dialog that holds the registration panel: the licence server in use, and the OK label to
 * refresh when the panel's choice changes.
 */
public interface MirebexRegistrationCallback {
	/**
	 * Host and port are both strings, passed on as the dialog holds them.
	 */
	public String getLicenseServerHost();

	public String getLicenseServerPort();

	public void updateOkLabel();
}
