package unnamed;

import com.zerog.util.IAResourceBundle;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.ButtonGroup;
import javax.swing.JLabel;
import javax.swing.JRadioButton;

/**
 * Wizard panel for selecting a type of registration, either concurrent or
 * node-locked.
 */
public class NodeLockedOrConcurrentPanel extends WizardPanel implements ActionListener
{
	private JLabel introLabel;
	private JRadioButton nodeLockedRadio;
	private JLabel nodeLockedHelpLabel;
	private JRadioButton concurrentRadio;
	private JLabel concurrentHelpLabel;

	/**
	 * Creates a new panel.
	 */
	public NodeLockedOrConcurrentPanel()
	{
		super();
		setFont(WizardFonts.PANEL_FONT);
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

        // The radios are indented 50 pixels and their help labels 70, so each help text sits under
        // its option.
        constraints.insets = new Insets(0, 50, 0, 5);
		constraints.gridx = 0;
		constraints.gridy = 1;
		add(nodeLockedRadio, constraints);

        constraints.insets = new Insets(0, 70, 0, 5);
		constraints.gridx = 0;
		constraints.gridy = 2;
		add(nodeLockedHelpLabel, constraints);

        constraints.insets = new Insets(0, 50, 0, 5);
		constraints.gridx = 0;
		constraints.gridy = 3;
		add(concurrentRadio, constraints);
		

        constraints.insets = new Insets(0, 70, 0, 5);
		constraints.gridx = 0;
		constraints.gridy = 4;
		add(concurrentHelpLabel, constraints);

		constraints.gridx = 0;
		constraints.gridy = 5;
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
		introLabel = new JLabel(IAResourceBundle.getValue("Designer.mirebex.licensing.ia.wizard.RegNodeLockedOrConcurrentChoice.intro"));
		nodeLockedHelpLabel = new JLabel(IAResourceBundle.getValue("Designer.mirebex.licensing.ia.wizard.RegNodeLockedOrConcurrentChoice.nodeLockedHelp2"));
		nodeLockedRadio = new JRadioButton(IAResourceBundle.getValue("Designer.mirebex.licensing.ia.wizard.RegNodeLockedOrConcurrentChoice.nodeLocked"));
		concurrentRadio = new JRadioButton(IAResourceBundle.getValue("Designer.mirebex.licensing.ia.wizard.RegNodeLockedOrConcurrentChoice.concurrent"));
		concurrentHelpLabel = new JLabel(IAResourceBundle.getValue("Designer.mirebex.licensing.ia.wizard.RegNodeLockedOrConcurrentChoice.concurrentHelp2"));
		ButtonGroup bg = new ButtonGroup();
		bg.add(nodeLockedRadio);
		bg.add(concurrentRadio);
		nodeLockedRadio.addActionListener(this);
		concurrentRadio.addActionListener(this);
		// Concurrent is preselected, but the registration type is only set later by the listener
		// or getNextPanel, since setSelected fires no action event.
		concurrentRadio.setSelected(true);
		nodeLockedRadio.setSelected(false);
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
		return "RegNodeLockedOrConcurrentSelection";
	}//end getName method

	/**
	 * Returns this wizard panel's title.
	 *
	 * @return The title of this wizard panel.
	 */
	@Override
	public String getTitle()
	{
		return IAResourceBundle.getValue("Designer.mirebex.licensing.ia.wizard.licenseType.title");
	}//end getTitle method

	/**
	 * Overides method from WizardPanel but does nothing.
	 */
	@Override
	public void onEnter()
	{
	}

	/**
	 * Specifies which panel will be next in the forward navigation through the wizard panels.
	 *
	 * @return The next wizard panel.
	 */
	@Override
	public WizardPanel getNextPanel()
	{
		if (concurrentRadio.isSelected())
		{
			// getNextPanel sets the type again, so the value matches the selection even when no
			// radio was clicked.
			LicenseWizard.getInstance().getLicenseManager().setRegistrationType((short) 3);
			return LicenseWizard.getInstance().getConcurrentPanel();
		} else if (nodeLockedRadio.isSelected())
		{
			LicenseWizard.getInstance().getLicenseManager().setRegistrationType((short) 2);
			return LicenseWizard.getInstance().getNodeLockedPanel();
		}
		// impossible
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
		return LicenseWizard.getInstance().getStartPanel();
	}//end getPreviousPanel method

	/**
	 * Method required by ActionListener.
	 * Intercepts a button press and performs actions accordingly.
	 */
	public void actionPerformed(ActionEvent e)
	{
		Object src = e.getSource();
		// The isSelected check skips events from a radio that is not selected.
		if (src == concurrentRadio && concurrentRadio.isSelected())
		{
			LicenseWizard.getInstance().getLicenseManager().setRegistrationType((short) 3);
		} else if (src == nodeLockedRadio && nodeLockedRadio.isSelected())
		{
			LicenseWizard.getInstance().getLicenseManager().setRegistrationType((short) 2);
		}
	}//end actionPerformed method
}//end class
