package unnamed;

import com.zerog.util.ZGSys;

import java.io.File;

/**
 * Registers a licence file or a licence server: it is registered only when a licence can be
 * checked out from it.
 */
public class LicenseFileRegistrar {

	/**
	 * Only read by register(), for the licence source.
	 */
	private RegistrationSettings settings;

	public LicenseFileRegistrar(RegistrationSettings settings) {
		this.settings = settings;
	}

	public void register() {
		registerSerial(settings.getLicenseServer());
	}

	/**
	 * Registers a node-locked licence file.
	 */
	public static boolean registerSerial(String licenseFile) {
		// Registered as an absolute path, so LicenseManager.register's exists() test and the
		// stored preference hold outside the current working directory.
		String path = new File(licenseFile).getAbsolutePath();
		// A result of -1 means no edition could be checked out; any other edition counts as
		// registered.
		boolean registered = LicenseManager.register(path) != -1;
		ZGSys.consoleOut.println(LicenseMessages.formatFile(registered ? "successMustRestart" : "errorWhileCheckingOutLicense2", path));
		return registered;
	}

	/**
	 * Registers a licence file together with the serial number written in it (AIX, HP-UX).
	 */
	public static void registerNodeLocked(String licenseFile) {
		// The serial is read and stored only after the file itself registered; on failure nothing
		// more is saved.
		if (registerSerial(licenseFile)) {
			LicenseManager.registerSerial(SerialRegistration.readSerialNumber(licenseFile), "");
		}
	}

	/**
	 * Registers a licence server given as host and port, or as port@host (or a triad of those) in
	 * host with an empty port.
	 */
	public static void registerLicenseServer(String host, String port) throws Exception {
		// With a blank port the host passes through trimmed, so "27000@srv" or a triad given as
		// host stays intact.
		String server = LicenseManager.serverSource(host, port);
		// A triad must be established, with 1 returned, before any checkout is tried.
		if (TriadValidator.looksLikeTriad(server) && TriadValidator.toTriadServers(server).establishTriad() != 1) {
			throw new Exception("The triad servers " + server + " could not be reached");
		}
		if (LicenseManager.register(server) == -1) {
			throw new Exception("No license could be checked out from " + server);
		}
		ZGSys.consoleOut.println(LicenseMessages.format("successMustRestart", host, port));
	}
}
