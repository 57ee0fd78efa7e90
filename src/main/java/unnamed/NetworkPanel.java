/*
 * Two text fields take the server's host and port. apply trims both, hands them as strings to
 * LicenseFileRegistrar, refreshes LicenseState and then closes the wizard. getPreviousPanel leads
 * back to the wizard's registration options panel.
 */
package unnamed;

import com.zerog.util.IAResourceBundle;

import java.awt.GridBagConstraints;
import java.awt.Insets;

import javax.swing.JLabel;
import javax.swing.JTextField;

/**
 * Licence wizard page for a concurrent licence: the licence server's host and port. Next
 * registers the server; it counts only when a licence can be checked out from it.
 */
public class NetworkPanel extends WizardPanel {

	private JTextField hostField = new JTextField();
	private JTextField portField = new JTextField();

	public NetworkPanel() {
		setFont(WizardFonts.PANEL_FONT);
		add(new JLabel(IAResourceBundle.getValue("Designer.mirebex.licensing.ia.wizard.network.host")), 0, 0, 1, 1, GridBagConstraints.NONE, new Insets(10, 10, 5, 5), GridBagConstraints.WEST, 0.0, 0.0);
		add(hostField, 1, 0, 0, 1, GridBagConstraints.HORIZONTAL, new Insets(10, 0, 5, 5), GridBagConstraints.WEST, 1.0, 0.0);
		add(new JLabel(IAResourceBundle.getValue("Designer.mirebex.licensing.ia.wizard.network.port")), 0, 1, 1, 1, GridBagConstraints.NONE, new Insets(0, 10, 5, 5), GridBagConstraints.WEST, 0.0, 0.0);
		add(portField, 1, 1, 0, 1, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 5, 5), GridBagConstraints.WEST, 1.0, 0.0);
		// The empty label takes the leftover space (fill BOTH, weights 1.0), which keeps the host
		// and port rows at the top of the page.
		add(new JLabel(), 0, 2, 0, 0, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), GridBagConstraints.NORTHWEST, 1.0, 1.0);
	}

	public String getName() {
		return "RegConcurrent";
	}

	public String getTitle() {
		return IAResourceBundle.getValue("Designer.mirebex.licensing.ia.wizard.network.title");
	}

	/**
	 * Returns true whatever the fields hold; an empty host or port is passed on unchecked by
	 * apply.
	 */
	public boolean canRegister() {
		return true;
	}

	/**
	 * The server is registered before the licence is refreshed. The wizard closes only if neither
	 * step throws, and any exception propagates with the page still open.
	 */
	public void apply() throws Exception {
		LicenseFileRegistrar.registerLicenseServer(hostField.getText().trim(), portField.getText().trim());
		LicenseState.refreshLicense();
		LicenseWizard.getInstance().closeWizard(false);
	}

	public WizardPanel getPreviousPanel() {
		return LicenseWizard.getInstance().getRegistrationOptionsPanel();
	}
}
