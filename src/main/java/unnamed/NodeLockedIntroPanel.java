package unnamed;

import com.zerog.util.IAResourceBundle;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.ButtonGroup;
import javax.swing.JLabel;
import javax.swing.JRadioButton;

/**
 * Wizard panel for selecting a node-locked registration type.
 */
public class NodeLockedIntroPanel extends WizardPanel
{
	private JLabel introLabel;
	private JRadioButton nodeLockedRadio;
	private JRadioButton haveSerialRadio;
	private JRadioButton noSerialRadio;

	/**
	 * Creates a new panel.
	 */
	public NodeLockedIntroPanel()
	{
		super();
		initComponents();
		layoutComponents();
	}

	/**
	 * Adds and lays out components, sets Layout Manager.
	 */
	private void layoutComponents()
	{
		setLayout(new GridBagLayout());

		GridBagConstraints constraints = new GridBagConstraints();

		constraints.gridx = 0;
		constraints.gridy = 0;
		constraints.gridheight = 1;
		constraints.gridwidth = GridBagConstraints.REMAINDER;
		constraints.insets = new Insets(10, 10, 5, 5);
		constraints.anchor = GridBagConstraints.NORTHWEST;
		constraints.fill = GridBagConstraints.HORIZONTAL;
		add(introLabel, constraints);

		constraints.gridx = 0;
		constraints.gridy = 1;
		add(nodeLockedRadio, constraints);
		constraints.gridx = 0;
		constraints.gridy = 2;
		add(haveSerialRadio, constraints);
		constraints.gridx = 0;
		constraints.gridy = 3;
		add(noSerialRadio, constraints);

		constraints.gridx = 0;
		constraints.gridy = 4;
		constraints.fill = GridBagConstraints.BOTH;
		constraints.gridheight = GridBagConstraints.REMAINDER;
		constraints.weighty = 1.0;
		constraints.weightx = 1.0;
		add(new JLabel(), constraints);
	}//end layoutComponents method

	/**
	 * Initializes GUI components.
	 */
	private void initComponents()
	{
		introLabel = new JLabel(IAResourceBundle.getValue("Designer.mirebex.licensing.ia.wizard.choooseOneOption"));
		nodeLockedRadio = new JRadioButton(IAResourceBundle.getValue("Designer.mirebex.licensing.ia.wizard.NodeLockedIntro.haveLicenseFile"));
		haveSerialRadio = new JRadioButton(IAResourceBundle.getValue("Designer.mirebex.licensing.ia.wizard.NodeLockedIntro.haveSerialNumberAndOrderConfirmButNoLicenseFile"));
		noSerialRadio = new JRadioButton(IAResourceBundle.getValue("Designer.mirebex.licensing.ia.wizard.NodeLockedIntro.haveOnlySerialNumberButNotOrderConfirmation"));
		// The group makes the three radios mutually exclusive; the default selection below keeps
		// one always selected.
		ButtonGroup bg = new ButtonGroup();
		bg.add(nodeLockedRadio);
		bg.add(haveSerialRadio);
		bg.add(noSerialRadio);
		nodeLockedRadio.setSelected(true);
		haveSerialRadio.setSelected(false);
		noSerialRadio.setSelected(false);
	}//end initComponents method

	/**
	 * Does nothing.
	 */
	@Override
	public void onEnter()
	{
	}
	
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
		return "RegNodeLockedIntro";
	}//end getName method

	/**
	 * Returns this wizard panel's title.
	 *
	 * @return The title of this wizard panel.
	 */
	@Override
	public String getTitle()
	{
		return IAResourceBundle.getValue("Designer.mirebex.licensing.ia.wizard.nodelockedintro.title");
	}//end getTitle method

	/**
	 * Specifies which panel will be next in the forward navigation through the wizard panels.
	 *
	 * @return The next wizard panel.
	 */
	@Override
	public WizardPanel getNextPanel()
	{
		// Both serial branches set register-by-serial and differ only in the order-confirmation
		// flag; the choices are recorded when the next panel is asked for.
		if (nodeLockedRadio.isSelected())
		{
			return LicenseWizard.getInstance().getChooseLicensePanel();
		}
		else if (haveSerialRadio.isSelected())
		{
			// These flags are set each time this branch runs and are not cleared when the
			// license-file option is chosen.
			LicenseWizard.getInstance().getLicenseManager().setRegisterBySerial(true);
			LicenseWizard.getInstance().getLicenseManager().setHasOrderConfirmation(true);
			return LicenseWizard.getInstance().getNodeLockedPanel();
		} else if (noSerialRadio.isSelected())
		{
			LicenseWizard.getInstance().getLicenseManager().setRegisterBySerial(true);
			LicenseWizard.getInstance().getLicenseManager().setHasOrderConfirmation(false);
			return LicenseWizard.getInstance().getNodeLockedPanel();
		}
		//impossible
		return null;


	}//end getNextPanel method

	/**
	 * Specifies which panel will be previous in the forward navigation
	 * through the wizard panels.
	 *
	 * @return The previous wizard panel.
	 */
	@Override
	public WizardPanel getPreviousPanel()
	{
		return LicenseWizard.getInstance().getRegistrationOptionsPanel();
	}//end getPreviousPanel method
}//end class
