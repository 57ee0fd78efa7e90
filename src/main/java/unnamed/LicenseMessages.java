/*
 * Each message is built by looking up a resource key, wrapping one value in parentheses and
 * substituting it for a placeholder through IAStatement. show then sends a title and a message
 * either to the console message stream or to a level-1 alert dialog.
 */
package unnamed;

import com.zerog.ia.installer.util.IAStatement;
import com.zerog.util.IAResourceBundle;
import com.zerog.util.ZGSys;
import com.zerog.util.ZGUtil;

/**
 * Registration messages for licence servers and licence files.
 */
public class LicenseMessages {

	/**
	 * Host "h" and port "27000" with type "successMustRestart" give the RegistrationResponse key
	 * for that type, with "(27000@h)" in place of #LICENSE_SERVER#.
	 */
	public static String format(String type, String host, String port) {
		return fill("Designer.Customizer.RegistrationResponse." + type, "#LICENSE_SERVER#", LicenseManager.serverSource(host, port));
	}

	static String formatFile(String type, String path) {
		return fill("Designer.Customizer.NodeLockedRegistrationResponse." + type, "#LICENSE_FILE_PATH#", path);
	}

	private static String fill(String key, String variable, String value) {
		IAStatement statement = new IAStatement(IAResourceBundle.getValue(key));
		statement.setVariable(variable, "(" + value + ")");
		return statement.toString();
	}

	/**
	 * The port comes before the host here but is passed after it to format.
	 */
	public static void showError(LicenseCheck.LicenseStatus status, String port, String host, boolean consoleOnly) {
		show(format("licenseServer", host, port), status.getMessage(), consoleOnly);
	}

	public static void showLicenseStatus(LicenseCheck.LicenseStatus status, String version, String licensePath, boolean consoleOnly) {
		// Path p and version v give "p:v"; a blank version gives only "p".
		String server = licensePath + (version.trim().equals("") ? "" : ":" + version);
		show(fill("Designer.Customizer.RegistrationResponse.licenseServer", "#LICENSE_SERVER#", server), status.getMessage(), consoleOnly);
	}

	private static void show(String title, String message, boolean consoleOnly) {
		// Designer console mode forces console output even when consoleOnly is false.
		if (consoleOnly || ZGUtil.isDesignerConsoleMode()) {
			ZGSys.messageOut.println(title);
			ZGSys.messageOut.println(message);
		} else {
			AlertDialog dialog = new AlertDialog(title, message);
			dialog.setAlertLevel(1);
			dialog.setVisible(true);
		}
	}
}
