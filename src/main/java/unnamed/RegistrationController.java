/*
 * Decides after a fresh license check whether the user must register, and then shows a
 * registration error, runs registration and asks for a restart, marks registration as pending in
 * the designer, or shows the license status. Every choice reads the license path, version, restart
 * flag and mode from the RegistrationSettings passed to the constructor. Alert titles and messages
 * come from the resource bundle, and getRegistrationResponse fills the license server placeholder
 * into them.
 */
package unnamed;

import com.zerog.ia.designer.update.UpdateFacade;
import com.zerog.ia.designer.util.DesignerUtil;
import com.zerog.ia.installer.util.IAStatement;
import com.zerog.util.IAResourceBundle;
import com.zerog.util.ZGUtil;

public class RegistrationController {
	private RegistrationSettings settings;
	
	public RegistrationController(final RegistrationSettings settings) {
		this.settings = settings;
	}

	public void showRegistrationError() {
		final AlertDialog alert = new AlertDialog(WindowUtil
				.getParentFrame(DesignerApplication.getInstance()), IAResourceBundle
				.getValue("Designer.Preferences.RegistrationPanel.iaRegistrationManager"),
				IAResourceBundle
						.getValue("Designer.Preferences.RegistrationPanel.registrationError"),
				IAResourceBundle
						.getValue("Designer.Preferences.RegistrationPanel.iaUnableToCompleteProcessError2"));
		alert.setAlertLevel(1);
		alert.setVisible(true);
	}

	public void showAlert(final String title, final String description,
			final int severity) {
		final AlertDialog alert = new AlertDialog(WindowUtil
				.getParentFrame(DesignerApplication.getInstance()), IAResourceBundle
				.getValue("Designer.Preferences.RegistrationPanel.iaRegistrationManager"),
				title, description);
		alert.setAlertLevel(severity);
		WindowUtil.positionWindow(alert);
		alert.setVisible(true);
	}

	public String getRegistrationResponse(final String prefix,
			final String licensePath, final String version) {
		// The prefix picks the bundle key, so "licenseServer" reads
		// Designer.Customizer.RegistrationResponse.licenseServer.
		final String resource = "Designer.Customizer.RegistrationResponse."
				+ prefix;
		String response = IAResourceBundle.getValue(resource);
		// Fill the license server variable in the response
		if (response != null && !"".equals(response.trim())
				&& response.indexOf("#LICENSE_SERVER#") > -1) {
			// With licensePath "lic.dat" and version "2" the spec is "(lic.dat:2)", and with a
			// blank version it is "(lic.dat)". The version must not be null, because it is trimmed
			// here.
			final String licenseSpec = "(" + licensePath
					+ ("".equals(version.trim()) ? "" : ":" + version) + ")";

			final IAStatement is = new IAStatement(response);
			is.setVariable("#LICENSE_SERVER#", licenseSpec);
			response = is.toString();
		}

		return response;
	}

	public void checkRegistration() {
		// The service is reset before all three license sources are reloaded, so the check only
		// sees the licenses loaded here.
		LicenseService.reset();

		LicenseService.loadLicenses();
		LicenseService.loadNodeLicenses();
		LicenseService.loadServerLicenses();

		final String licensePath = settings.getLicenseServer();
		final String version = settings.getVersion();
		final LicenseCheck.LicenseStatus status = LicenseService.checkLicense(licensePath, version);
		boolean showRegistration = false;
		// Figure out if it is needed
		switch (status.getCode()) {
		case 0:
			showRegistration = true;
			break;
		case 1:
			// Code 1 leads to registration only when no restart is already pending. Code 0 always
			// leads to it, and any other code never does.
			showRegistration = !settings.isRestartRequired();
			break;
		default:
			showRegistration = false;
			break;
		}

		if (showRegistration) {
			if (LicenseService.getRegistrationType() == 2) {
				showRegistrationError();
			} else {
				if (ZGUtil.isDesignerConsoleMode()
						|| !DesignerApplication.getInstance().isWizardAvailable()) {
					RegistrationState.setRegistering(true);
					try {
						UpdateFacade.getInstance().registerUSAgent();

					} catch (final Exception e) {
						e.printStackTrace();
					}

					// The service is reset again after registering, and the exit texts are then
					// resolved from the bundle.
					LicenseService.reset();
					final String exitTitle = getRegistrationResponse(
							"licenseServer", licensePath, version);
					final String exitMessage = getRegistrationResponse(
							"successMustRestart", licensePath, version);

					// Keep asking until the designer agrees to shut down.
					do {
						// Severity 2 is passed to showAlert. The alert keeps coming back until
						// DesignerUtil.shutdownIA returns true, so this method does not return
						// while shutdown is refused.
						showAlert(exitTitle, exitMessage, 2);
					} while (!DesignerUtil.shutdownIA());

				} else {
					// When the wizard is available, nothing is registered here. The designer is
					// only flagged so that registration can happen later.
					RegistrationState.setRegistering(true);
					DesignerApplication.getInstance().setRegistrationPending(true);
				}
			}
		} else {
			// In mode 3 the stored license is cleared before the licenses are reloaded and the
			// status is shown.
			if (settings.getMode() == 3) {
				LicenseService.clearLicense();
			}

			LicenseService.loadLicenses();
			LicenseMessages.showLicenseStatus(status, version,

			licensePath, false);
		}
	}
}
