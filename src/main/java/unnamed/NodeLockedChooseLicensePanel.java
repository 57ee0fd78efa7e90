package unnamed;

import com.zerog.ia.installer.util.IAStatement;
import com.zerog.ia.installer.util.ZGPathManager;
import com.zerog.util.IAResourceBundle;
import com.zerog.util.ZGUtil;

import java.awt.Cursor;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.filechooser.FileFilter;

/**
 * Wizard panel for selecting a license to register from among the ones on your local
 * filesystem. 
 */
public class NodeLockedChooseLicensePanel extends WizardPanel implements ActionListener
{

	private JLabel introLabel;
	private JTextField licenseField;
	private JButton browseButton;

	/**
	 * Creates a new panel.
	 */
	public NodeLockedChooseLicensePanel()
	{
		// The browse listener is added after layout, once browseButton exists.
		super();
		initComponents();
		layoutComponents();
		browseButton.addActionListener(this);
	}//end constructor NodeLockedChooseLicensePanel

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
		// REMAINDER makes each row span the full width, so each component sits on its own line.
		constraints.gridwidth = GridBagConstraints.REMAINDER;
		constraints.insets = new Insets(5, 10, 5, 5);
		constraints.anchor = GridBagConstraints.NORTHWEST;
		constraints.fill = GridBagConstraints.HORIZONTAL;
		add(introLabel, constraints);

		constraints.gridx = 0;
		constraints.gridy = 1;
		add(licenseField, constraints);

		constraints.gridx = 0;
		constraints.gridy = 2;
		constraints.fill = GridBagConstraints.NONE;
		constraints.gridwidth = GridBagConstraints.REMAINDER;
		// Still spans the row, but with fill NONE and EAST the button keeps its natural size at
		// the right edge.
		constraints.anchor = GridBagConstraints.EAST;
		add(browseButton, constraints);

		constraints.gridx = 0;
		constraints.gridy = 3;
		constraints.fill = GridBagConstraints.BOTH;
		// The last cell soaks up all leftover height and width, keeping the rows above pinned to
		// the top left.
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
		introLabel = new JLabel(IAResourceBundle.getValue("Designer.mirebex.licensing.nodelocked.choose.intro"));
		licenseField = new JTextField();
		browseButton = new JButton(IAResourceBundle.getValue("Designer.mirebex.licensing.nodelocked.choose.button"));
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
		return "RegNodeLockedChooseLicense";
	}//end getName method

	/**
	 * Returns this wizard panel's title.
	 *
	 * @return The title of this wizard panel.
	 */
	@Override
	public String getTitle()
	{
		return IAResourceBundle.getValue("Designer.mirebex.licensing.ia.wizard.nodelockedlicense.title");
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
		// No next panel; proceed registers the license instead of moving on.
		return null;
	}//end getNextPanel method

	/**
	 * Enables the cancel button.
	 *
	 * @return True.
	 */
	@Override
	public boolean isCancelEnabled()
	{
		return true;
	}//end isCancelEnabled method

	/**
	 * Validates the chosen license file, copies it under IA_HOME if needed and registers it.
	 */
	@Override
	public void proceed()
	{
		// validate...
		String lf = licenseField.getText();
		// The path must be non-blank, must exist and must end in ".lic", matched case-sensitively;
		// otherwise a message is shown and nothing is registered or disabled.
		if (lf == null || lf.trim().equals("") || !new File(lf).exists() || !lf.endsWith(".lic"))
		{
			JOptionPane.showMessageDialog(this, IAResourceBundle.getValue("Designer.mirebex.licensing.ia.wizard.NodeLocked.nolicensefile"));
			return;
		}
		// The buttons are disabled only after validation passes, so the early return above leaves
		// them enabled.
		LicenseWizard.getInstance().getButtonPanel().disableButtons();
		setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

		// now try to register.
		String src = new File(licenseField.getText()).getAbsolutePath();
		// A plain prefix test, so a path whose start matches the IA_HOME text is used in place
		// without copying.
		String tgt = ZGPathManager.getInstance().getSubstitutedFilePath("$IA_HOME$");
		if (src.startsWith(tgt))
		{
			// already under IA_HOME, use it as is.
			LicenseWizard.getInstance().getLicenseManager().setLicenseFile(src);
		} else
		{
			// copy the license into the MyLicenses folder under IA_HOME
			File tt = new File(tgt, "MyLicenses");
			if (!tt.exists())
			{
				// mkdir creates one level only and its result is not checked; if it fails, the
				// copy throws and the source path is used.
				tt.mkdir();
			}
			// Copies always land at the same name, so an earlier copied license is deleted and
			// overwritten.
			tt = new File(tt, "license.lic");
			if (tt.exists())
			{
				tt.delete();
			}
			try
			{
				copyFile(new File(src), tt);
				LicenseWizard.getInstance().getLicenseManager().setLicenseFile(tt.getAbsolutePath());
				// tell the user where the license was copied
				String msg = IAResourceBundle.getValue("Designer.mirebex.licensing.licenseFileCopied");
				// Wrapping in html lets the JLabel render markup; it also makes msg never null, so
				// the null check below always passes.
				msg = "<html>" + msg + "</html>";
				// The message is shown only when it holds both placeholders; otherwise the copy
				// still happens, just silently.
				if (msg != null && !"".equals(msg.trim()) && msg.indexOf("#OLD#") > -1 && msg.indexOf("#NEW#") > -1)
				{
					String oldString = "(" + src + ")";
					String newString = "(" + tt.getAbsolutePath() + ")";
					IAStatement statement = new IAStatement(msg);
					statement.setVariable("#OLD#", oldString);
					statement.setVariable("#NEW#", newString);
					msg = statement.toString();
					// Console mode prints instead of opening a dialog that would need a display.
					if (ZGUtil.isDesignerConsoleMode())
					{
						System.out.println(msg);
					} else
					{
						JOptionPane.showMessageDialog(null, new JLabel(msg), IAResourceBundle.getValue("Designer.Customizer.NodeLockedRegistrationResponse.licenseServer"), JOptionPane.INFORMATION_MESSAGE);
					}
				}
			} catch (IOException ioe)
			{
				// cannot copy the file, so use the original
				LicenseWizard.getInstance().getLicenseManager().setLicenseFile(src);
			}
		}
		// do serial num
		if (ZGUtil.UNIX_AIX || ZGUtil.UNIX_HPUX || LicenseWizard.getInstance().isSerialFromLicenseFile())
		{
			// set the registration type and read the serial number from the license file
			LicenseWizard.getInstance().getLicenseManager().setRegistrationType((short) 4);
			// The serial is read from the source path, not the copy, so on AIX and HP-UX the
			// original file must still be readable.
			final String snum = LicenseFileUtil.readSerialNumber(src);
			LicenseWizard.getInstance().getLicenseManager().setSerialNumber(snum);
		}
		// reg.
		super.proceed();
		// Buttons and cursor are restored only after super.proceed returns; an exception there
		// leaves them disabled with the wait cursor.
		LicenseWizard.getInstance().getButtonPanel().enableButtons();
		setCursor(Cursor.getDefaultCursor());
	}//end proceed method

	/**
	 * Copies a file to another file location.
	 */
	private void copyFile(File from, File to) throws IOException
	{
		// Streams are closed only on success; an exception during the copy leaves them open.
		InputStream in = new FileInputStream(from);
		OutputStream out = new FileOutputStream(to);

		// Copy the bits from in to out
		byte[] buf = new byte[1024];
		int len;
		// read returns -1 at end of file; a return of 0 would also end the loop.
		while ((len = in.read(buf)) > 0)
		{
			out.write(buf, 0, len);
		}
		in.close();
		out.close();
	}//end copyfile method

	/**
	 * Specifies which panel will be previous in the forward navigation
	 * through the wizard panels.
	 *
	 * @return The previous wizard panel.
	 */
	@Override
	public WizardPanel getPreviousPanel()
	{
		// Back always goes to the node-locked panel, whichever panel led here.
		return LicenseWizard.getInstance().getNodeLockedPanel();
	}//end getPreviousPanel

	/**
	 * Method required by ActionListener.
	 * Intercepts a button press and performs actions accordingly.
	 */
	public void actionPerformed(ActionEvent e)
	{
		if (e.getSource() == browseButton)
		{
			JFileChooser fc = new JFileChooser();
			fc.setFileFilter(new FileFilter()
			{
				@Override
				public boolean accept(File file)
				{
					// Directories must be accepted so the chooser can move through folders.
					if (file.isDirectory())
					{
						return true;
					}
					if (file.getName().endsWith(".lic"))
					{
						return true;
					}
					return false;
				}//end accept method

				@Override
				public String getDescription()
				{
					return "License Files (*.lic)";
				}//end getDescription method
			}); // end filefilter
			// The dialog's return value is ignored; getSelectedFile is checked for null instead,
			// and the field is left as it was if nothing was picked.
			fc.showOpenDialog(this);
			File f = fc.getSelectedFile();
			if (f != null)
			{
				licenseField.setText(f.getAbsolutePath());
			}
		}//end if action is for the browse button
	}//end actionPerformed method
}//end class
