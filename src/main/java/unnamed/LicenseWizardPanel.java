package unnamed;

import com.zerog.util.IAResourceBundle;

import javax.swing.JOptionPane;

/**
 * A page of the licence wizard. The wizard shows it as a card under its name, takes Next when
 * isBackEnabled() and Back when isFinal(), and on a page that canRegister() calls apply() instead
 * of moving on. The defaults suit a page that only moves between pages.
 */
public class LicenseWizardPanel extends GridBagPanel {

	public String getTitle() {
		return IAResourceBundle.getValue("Designer.mirebex.licensing.ia.wizard");
	}

	/** Called each time the page is shown. */
	public void onEnter() {
	}

	/** Called by the wizard after each button event, on the page then shown. */
	public void updateState() {
		// By default a page refreshes after every button event, just as it does on entry.
		onEnter();
	}

	public boolean isBackEnabled() {
		return true;
	}

	public boolean isNextEnabled() {
		return true;
	}

	public boolean isCancelEnabled() {
		return true;
	}

	/** Whether Back is allowed: there is a page to go back to. */
	public boolean isFinal() {
		// Only pages that override getPreviousPanel allow Back; the default has none.
		return getPreviousPanel() != null;
	}

	/** Whether Next registers what the page holds instead of moving on. */
	public boolean canRegister() {
		return false;
	}

	public LicenseWizardPanel getNextPanel() {
		return null;
	}

	public LicenseWizardPanel getPreviousPanel() {
		return null;
	}

	public void apply() throws Exception {
		proceed();
	}

	/**
	 * Registers the licence chosen in the wizard. When a licence could be checked out the wizard
	 * closes; otherwise it says so and stays on the page.
	 */
	public void proceed() {
		// The manager hears of the closing before the licence is checked, whatever the outcome.
		LicenseWizard.getLicenseManager().notifyWizardClosed();
		if (LicenseState.isLicensed()) {
			LicenseWizard.getInstance().closeWizard(false);
			return;
		}
		// On refusal the wizard stays open on this page after the error dialog.
		JOptionPane.showMessageDialog(this, IAResourceBundle.getValue("Designer.mirebex.licensing.ia.wizard.licenseRefused"), IAResourceBundle.getValue("Designer.Customizer.NodeLockedRegistrationResponse.licenseServer"), JOptionPane.ERROR_MESSAGE);
	}
}
