package unnamed;

import com.zerog.util.IAResourceBundle;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JLabel;

/**
 * Wizard panel for instructing the user on how to purchase a license.
 */
public class BuyLicensePanel extends WizardPanel
{
	private JLabel buyLabel;

	/**
	 * Built once when the class loads, so the localized notice texts are read at that time and are
	 * not refreshed later.
	 */
	private static final String buyLinksHtml =
				  "<li>" + getEvaluationNotice("VisitOnlineStore") + ": "
				+ "<a href=\"" + "http://store.example/home/default.asp" + "\">" + "http://store.example/home/default.asp" + "</a><br><br>"
				+ "</li>"
				+ "<li>" + getEvaluationNotice("ContactSalesOnline") + ": "
				+ "<a href=\"" + "http://sales.example/contact/sales/" + "\">" + "http://sales.example/contact/sales/" + "</a>"
				+ "<br><br>"
				+ "</li>"
				+ "<li>" + getEvaluationNotice("FindResellerWorldwide") + ": "
				+ "<a href=\"" + "http://sales.example/contact/reseller/" + "\">" + "http://sales.example/contact/reseller/" + "</a><br><br>"
				+ "<b>";

	/** Creates a new panel. */
	public BuyLicensePanel()
	{
		super();
		setFont(WizardFonts.PANEL_FONT);
		initComponents();
		layoutComponents();
	}

	/** Adds and lays out components, sets Layout Manager. */
	private void layoutComponents()
	{
		setLayout(new GridBagLayout());

		GridBagConstraints constraints = new GridBagConstraints();

		constraints.gridx = 0;
		constraints.gridy = 0;
		constraints.gridheight = 1;
		constraints.gridwidth = 1;
		constraints.insets = new Insets(10, 10, 5, 5);
		constraints.anchor = GridBagConstraints.NORTHWEST;
		constraints.fill = GridBagConstraints.NONE;
		add(buyLabel, constraints);

		constraints.gridx = 0;
		constraints.gridy = 1;
		constraints.fill = GridBagConstraints.BOTH;
		constraints.gridheight = GridBagConstraints.REMAINDER;
		constraints.weighty = 1.0;
		constraints.weightx = 1.0;
		add(new JLabel(), constraints);
	}//end layoutComponents method

	/** Initializes GUI components. */
	private void initComponents()
	{
		buyLabel = new JLabel(
			"<html>"
				+ IAResourceBundle.getValue("Designer.mirebex.licensing.ia.wizard.buyLicense.inst1")
				+ "<ul>"
				+ BuyLicensePanel.buyLinksHtml
				+ "</ul>"
				+ IAResourceBundle.getValue("Designer.mirebex.licensing.ia.wizard.buyLicense.inst2")
				+ "</html>");
		setFont(WizardFonts.PANEL_FONT);
	}//end initComponents method

	/**
	 * Enables the Back button.
	 *
	 * @return True to enable back, false to disable.
	 */
	@Override
	public boolean isBackEnabled()
	{
		return true;
	}//end isBackEnabled method

	/**
	 * Enables the Next button.
	 *
	 * @return True to enable next, false to disable.
	 */
	@Override
	public boolean isNextEnabled()
	{
		return true;
	}//end isNextEnabled method

	/**
	 * Returns this wizard panel's name.
	 *
	 * @return The name of this wizard panel.
	 */
	@Override
	public String getName()
	{
		return "TellMeHowToBuyLicense";
	}//end getName method

	/**
	 * Returns this wizard panel's title.
	 *
	 * @return The title of this wizard panel.
	 */
	@Override
	public String getTitle()
	{
		return IAResourceBundle.getValue("Designer.mirebex.licensing.ia.wizard.tellmeHowToBuyLicense.title");
	}//end getTitle method

	/**
	 * Does nothing.
	 */
	@Override
	public void onEnter()
	{
	}//end onEnter method

	/**
	 * Specifies which panel will be next in the forward navigation through
	 * the wizard panels.
	 *
	 * @return The next wizard panel.
	 */
	@Override
	public WizardPanel getNextPanel()
	{
		// Next leads to the registration options panel, letting the user register after reading
		// the purchase steps.
		return LicenseWizard.getInstance().getRegistrationOptionsPanel();
	}//end getNextPanel method

	/**
	 * Specifies which panel will be previous in the forward navigation
	 * through the wizard panels.
	 *
	 * @return The the previous wizard panel.
	 */
	@Override
	public WizardPanel getPreviousPanel()
	{
		return LicenseWizard.getInstance().getStartPanel();
	}//end getPreviousPanel method

	/**
	 * Gets the specified value under "Designer.EvaluationNotice." from the localizer file.
	 */
	private static String getEvaluationNotice(final String key)
	{
		final String value = IAResourceBundle.getValue("Designer.EvaluationNotice." + key);
		return value;
	}//end getEvaluationNotice method

}//end class
