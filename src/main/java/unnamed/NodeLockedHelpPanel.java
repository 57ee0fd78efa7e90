package unnamed;

import com.zerog.util.IAResourceBundle;
import com.zerog.util.xsc;

import edu.stanford.cs.ejalbert.BrowserLauncher;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.IOException;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JTextField;

/**
 * Wizard panel that shows the host ID and offers a button for obtaining a
 * single-seat (node-locked) license online.
 */
public class NodeLockedHelpPanel extends WizardPanel implements ActionListener
{
	private JLabel titleLabel;
	private JLabel hostIdLabel;
	private JTextField hostIdField;
	private JLabel noteLabel;
	private JButton licenseButton;

	/**
	 * Creates a new panel.
	 */
	public NodeLockedHelpPanel()
	{
		super();
		// The font is set both here and again at the end of initComponents.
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
		add(titleLabel, constraints);

		constraints.gridx = 0;
		constraints.gridy = 1;
		add(hostIdLabel, constraints);
		constraints.gridx = 0;
		constraints.gridy = 2;
		add(hostIdField, constraints);
		constraints.gridx = 0;
		// Row 3 is left empty, and noteLabel is built but never placed on the panel.
		constraints.gridy = 3;
		constraints.gridx = 0;
		constraints.gridy = 4;
		add(licenseButton, constraints);

		constraints.gridx = 0;
		// Rows 5 and 6 are unused; GridBagLayout gives empty rows no height, so the filler
		// directly follows the button.
		constraints.gridy = 7;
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
		titleLabel = new JLabel();
		hostIdField = new JTextField();
		// The host ID goes in a text field so the user can select and copy it.
		hostIdField.setText(RegistrationManager.getInstance().getHostId());
		hostIdLabel = new JLabel("<html><b>" + IAResourceBundle.getValue("Designer.mirebex.licensing.ia.wizard.NodeLocked.hostID") + "=" + RegistrationManager.getInstance().getHostId() + "</b></html>");
		licenseButton = new JButton(IAResourceBundle.getValue("Designer.mirebex.licensing.ia.wizard.getLicenseFromServer"));
		licenseButton.addActionListener(this);
		noteLabel =new JLabel("<html>" + IAResourceBundle.getValue("Designer.mirebex.licensing.ia.wizard.getLicenseFromServer.note") + "</html>");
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
		return "NodeLockedHelp";
	}//end getName method

	/**
	 * Returns this wizard panel's title.
	 *
	 * @return The title of this wizard panel.
	 */
	@Override
	public String getTitle()
	{
		return IAResourceBundle.getValue("Designer.mirebex.licensing.ia.wizard.nodelockedhelp.title");
	}//end getTitle method

	/**
	 * Overides method from WizardPanel and sets the text displayed in the
	 * GUI components.
	 */
	@Override
	public void onEnter()
	{
		titleLabel.setText(IAResourceBundle.getValue("Designer.mirebex.licensing.ia.wizard.nodelockedhelp.body2"));
		// This replaces the label text set in initComponents, dropping the bold markup and the
		// host ID from the label each time the panel is entered.
		hostIdLabel.setText(IAResourceBundle.getValue("Designer.mirebex.licensing.ia.wizard.NodeLocked.hostID"));
	}//end onEnter method

	/**
	 * Specifies which panel will be next in the forward navigation through the wizard panels.
	 *
	 * @return The next wizard panel.
	 */
	@Override
	public WizardPanel getNextPanel()
	{
		return LicenseWizard.getInstance().getChooseLicensePanel();
	}

	/**
	 * Specifies which panel will be previous in the forward navigation
	 * through the wizard panels.
	 *
	 * @return The previous wizard panel.
	 */
	@Override
	public WizardPanel getPreviousPanel()
	{
		// The previous panel depends on the character returned by xsc.a.
		if (xsc.a() != 'c')
		{
			return LicenseWizard.getInstance().getStartPanel();
		} else
		{
			return LicenseWizard.getInstance().getRegistrationOptionsPanel();
		}
	}//end getPreviousPanel method

	/**
	 * Method required by ActionListener.
	 * Intercepts a button press and performs actions accordingly.
	 */
	public void actionPerformed(ActionEvent e)
	{
		if (e.getSource() != licenseButton)
		{
			return;
		}
		try
		{
			// A failure to open the browser is swallowed, so the user sees nothing happen.
			BrowserLauncher.openURL("https://licensing.example/");
		} catch (IOException ioe)
		{
			// the browser could not be opened; ignored.
		}
	}//end actionPerformed method
}//end class
