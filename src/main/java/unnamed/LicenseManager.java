package unnamed;

import com.zerog.ia.installer.util.Preferences;
import com.zerog.ia.licensing.EditionHelper;
import com.zerog.util.ReleaseStatus;
import com.zerog.util.ZGUtil;

import java.io.File;

/**
 * The licence back end. A licence is a licence file or a licence server (port@host, or a triad)
 * kept in the preferences; it counts only while a licence feature can be checked out from it.
 * The one instance is the RegistrationManager.
 */
public abstract class LicenseManager {

	/**
	 * Preference keys. Only one of the file path or the server host is set at a time, because
	 * register clears all three before writing.
	 */
	static final String FILE_PATH = "designer.license.file.path";
	static final String SERVER_HOST = "designer.license.server.host";
	static final String SERVER_PORT = "designer.license.server.port";
	static final String SERIAL = "designer.license.serial";

	/**
	 * Static, though the setter is an instance method. The value is shared by every caller.
	 */
	private static short registrationType = 0;
	/**
	 * 0 after a successful registration, 2 after a failed one.
	 */
	private static int registrationState = 0;

	private String licenseFile;
	private String serialNumber;
	private boolean registerBySerial;
	private boolean hasOrderConfirmation;

	protected LicenseManager() {
	}

	public static LicenseManager getInstance() {
		return RegistrationManager.getInstance();
	}

	public abstract void unregister();

	/**
	 * Checks out the first edition the source offers; returns the edition, or -1.
	 */
	static int checkOut(String source, String version) {
		// A failed checkout leaves the stored edition as it was. getEdition therefore reports the
		// last successful edition, not the current one.
		int edition = LicenseCheckoutManager.getInstance().checkoutFirstAvailable(LicenseEdition.ALL, version, source);
		if (edition != -1) {
			EditionHelper.storeEdition(edition);
		}
		return edition;
	}

	static int checkOut(String source) {
		return checkOut(source, ProductInfo.getVersion());
	}

	/**
	 * The registered licence file, else the registered server, else "".
	 */
	static String getLicenseSource() {
		Preferences prefs = Preferences.getPreferences();
		// A blank or all-space file path counts as no file, and the server is used instead.
		String file = prefs.getStringProperty(FILE_PATH, "");
		if (!file.trim().equals("")) {
			return file;
		}
		return serverSource(prefs.getStringProperty(SERVER_HOST, ""), prefs.getStringProperty(SERVER_PORT, ""));
	}

	static String serverSource(String host, String port) {
		// Example: host " srv ", port "27000" gives "27000@srv". A blank port returns the host
		// alone, so stored "port@host" strings pass through unchanged.
		return port.trim().equals("") ? host.trim() : port.trim() + "@" + host.trim();
	}

	static boolean checkRegisteredLicense() {
		String source = getLicenseSource();
		// A blank source never reaches checkout.
		return !source.equals("") && checkOut(source) != -1;
	}

	/**
	 * Checks out a licence from the source and, when that works, registers the source. Returns the
	 * edition, or -1 when no licence could be checked out.
	 */
	static int register(String source, String version) {
		int edition = checkOut(source, version);
		// The source is saved only after a checkout works, so a failing source never replaces a
		// working one.
		registrationState = (edition == -1) ? 2 : 0;
		if (edition != -1) {
			Preferences prefs = Preferences.getPreferences();
			prefs.removeProperties(FILE_PATH);
			prefs.removeProperties(SERVER_HOST);
			prefs.removeProperties(SERVER_PORT);
			// A source that is an existing file is stored as the file path. Anything else, such as
			// "port@host" or a triad, is stored whole as the host with no port.
			prefs.setStringProperty(new File(source).exists() ? FILE_PATH : SERVER_HOST, source);
			prefs.writeProperties();
			// Cleared so the next isLicensed checks out again against the new source.
			LicenseCache.clear();
		}
		return edition;
	}

	static int register(String source) {
		return register(source, ProductInfo.getVersion());
	}

	public static void removeAlertCodes() {
		LicenseCache.clear();
	}

	public static void removeServerCodes() {
		Preferences prefs = Preferences.getPreferences();
		prefs.removeProperties(SERVER_HOST);
		prefs.removeProperties(SERVER_PORT);
		prefs.writeProperties();
	}

	public static void removeTriadCodes() {
		// Only a triad host is removed here; other servers stay.
		if (TriadValidator.looksLikeTriad(Preferences.getPreferences().getStringProperty(SERVER_HOST, ""))) {
			removeServerCodes();
		}
	}

	public static void removeAllCodes() {
		removeAlertCodes();
		removeTriadCodes();
		removeServerCodes();
	}

	/**
	 * Registers a serial number for the registered licence file; 2 when that licence cannot be
	 * checked out.
	 */
	public static int registerSerial(String serial, String customerName) {
		String file = Preferences.getPreferences().getStringProperty(FILE_PATH, "");
		// Registering the stored file again rewrites its preference and refreshes the edition
		// before the serial is saved.
		if (file.trim().equals("") || register(file) == -1) {
			registrationState = 2;
			return 2;
		}
		Preferences prefs = Preferences.getPreferences();
		prefs.setStringProperty(SERIAL, serial);
		prefs.writeProperties();
		return 0;
	}

	public static int checkOutServerLicense(String server) {
		return checkOut(server);
	}

	public static int registerServer(String server) {
		return register(server) == -1 ? 2 : 0;
	}

	/**
	 * Whether appliances and VM templates may be built: 0 allowed, 1 not allowed, 2 licence not
	 * suitable, 3 allowed with the evaluation or beta notice, 4 evaluation expired.
	 */
	public static int checkBuildLicense(boolean useDialogs, boolean printToConsole) {
		// A collaboration licence is refused whatever its edition; other licences need edition 25
		// or 26.
		if (LicenseState.isLicensed()) {
			if (LicenseState.isCollaborationLicense()) {
				return 1;
			}
			return LicenseEdition.getEdition() >= LicenseEdition.CLOUD_PACK ? 0 : 2;
		}
		// Beta builds never reach 4, so an unlicensed beta always builds with the notice.
		if (ReleaseStatus.getBetaFlag() == '0' && EvaluationLicense.getInstance().getRemainingDays() <= 0) {
			return 4;
		}
		return 3;
	}

	public static boolean isExitAfterBuild() {
		return ZGUtil.isDesignerConsoleMode();
	}

	// Licence reloads and checks (LicenseService, RegistrationManager)

	public static void reset() {
		LicenseCache.clear();
	}

	public static void reload() {
		LicenseCache.clear();
	}

	public static void loadLicenses() {
		// Only fills the cache; the result is not used here.
		LicenseCache.isLicensed();
	}

	public static void loadNodeLicenses() {
		LicenseCache.isLicensed();
	}

	public static void loadServerLicenses() {
		LicenseCache.isLicensed();
	}

	public static void releaseLicense() {
		LicenseCache.clear();
	}

	public static void resetLicense() {
		// The file and serial are removed here; the server keys go in removeAllCodes. Together
		// they leave no stored licence source.
		Preferences prefs = Preferences.getPreferences();
		prefs.removeProperties(FILE_PATH);
		prefs.removeProperties(SERIAL);
		prefs.writeProperties();
		removeAllCodes();
	}

	public static void clearLicense() {
		resetLicense();
	}

	public static LicenseCheck.LicenseStatus checkLicense(String licensePath, String version) {
		// Registering stores the path when the checkout works, so a successful check also switches
		// the registered licence.
		if (register(licensePath, version) == -1) {
			return new LicenseCheck.LicenseStatus(2, "No licence could be checked out from " + licensePath);
		}
		return new LicenseCheck.LicenseStatus(0, "");
	}

	/**
	 * Returns LicenseCheck.LicenseStatus, which is reachable by this name through inheritance.
	 */
	public static LicenseServerClient.LicenseStatus checkLicenseServer(String host, String port) {
		return checkLicense(serverSource(host, port), ProductInfo.getVersion());
	}

	/**
	 * 3 for a serial number that is not valid, else 0.
	 */
	public static int validateSerial(String serial) {
		// A serial with no licence prefix is invalid.
		return SerialRegistration.getLicensePrefix(serial).equals("") ? 3 : 0;
	}

	public static int getRegistrationState() {
		return registrationState;
	}

	public static int getRegistrationType() {
		return registrationType;
	}

	// Choices made in the licence wizard

	public void setRegistrationType(short type) {
		registrationType = type;
	}

	public void setLicenseFile(String licenseFile) {
		this.licenseFile = licenseFile;
	}

	public void setSerialNumber(String serialNumber) {
		this.serialNumber = serialNumber;
	}

	public void setRegisterBySerial(boolean registerBySerial) {
		this.registerBySerial = registerBySerial;
	}

	public void setHasOrderConfirmation(boolean hasOrderConfirmation) {
		this.hasOrderConfirmation = hasOrderConfirmation;
	}

	/**
	 * Registers the licence file chosen in the wizard (with its serial number for registration
	 * type 4), then has the licence checked again.
	 */
	public void notifyWizardClosed() {
		// The file is dropped whether or not it registered, so a second close does not retry it.
		// The serial is saved only for type 4 and only after success.
		if (licenseFile != null) {
			if (register(licenseFile) != -1 && registrationType == 4 && serialNumber != null) {
				Preferences prefs = Preferences.getPreferences();
				prefs.setStringProperty(SERIAL, serialNumber);
				prefs.writeProperties();
			}
			licenseFile = null;
		}
		// Cleared even when no file was chosen, so the next check reads the preferences again.
		LicenseCache.clear();
	}
}
