/*
 * Shows the license links for the operating system picked earlier in the wizard, and holds the
 * user on this page until the acceptance box is ticked. createUI builds the label, the browse
 * button and the checkbox, and it must run before anything else, because every other method reads
 * those fields. fineTuneUI rebuilds licenseUrls from the wizard's OS and architecture combos and
 * renders them as HTML links. The browse button opens that same list, so it reflects the most
 * recent fineTuneUI call. okToGoNext and validateBeforeProceeding both read the checkbox, and the
 * next and previous targets depend on the wizard's VMware radio button.
 */
package unnamed;

import com.mirebex.ia.vapp.datastructures.enums.JeOS;
import com.mirebex.ia.vapp.wizard.WizardUtils;
import com.mirebex.ia.wizard.framework.WizardMainPanel;
import com.mirebex.ia.wizard.framework.WizardValidationMessage;
import com.zerog.util.IAResourceBundle;

import java.awt.Desktop;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.IOException;
import java.net.URI;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;

public class EulaPanel extends WizardMainPanel implements ActionListener
{
	private CreateVMTemplateWizard wizard;
	private JCheckBox eulaCheckBox;
	private JLabel licenseText;
	private JButton browseButton;
	/**
	 * Filled by fineTuneUI. It is empty before that call, and also when the selected OS matches
	 * none of the three branches, in which case the label shows only its heading.
	 */
	private List<String> licenseUrls;

	public EulaPanel(CreateVMTemplateWizard wizard) 
	{
		licenseUrls = new ArrayList<String>();
		this.wizard = wizard;
	}

	/**
	 * Mirrors the checkbox directly, so Next is allowed exactly while the box is ticked.
	 */
	public boolean okToGoNext() {
		if (eulaCheckBox.isSelected()) {
			return true;
		} else {
			return false;
		}
	}

	public boolean okToGoPrevious() {
		return true;
	}

	public void fineTuneUI()
	{
		// A new list is built each time, so links from an earlier OS choice never carry over when
		// the user goes back and changes it.
		this.licenseUrls = new ArrayList<String>();
		if (wizard.registerListeners().getOsCombo().getSelectedItem() == JeOS.LINUX_CENTOS_JEOS) {
			// For this OS, only the 32-bit value gets its own pair of links; any other
			// architecture value falls to the else branch.
			if (wizard.registerListeners().getArchCombo().getSelectedItem() == Architecture.Arch32Bit) {
				this.licenseUrls.add("http://mirror.centos.org/centos/6/os/i386/EULA");
				this.licenseUrls.add("http://mirror.centos.org/centos/6/os/i386/GPL");
			} else {
				this.licenseUrls.add("http://mirror.centos.org/centos/6/os/x86_64/EULA");
				this.licenseUrls.add("http://mirror.centos.org/centos/6/os/x86_64/GPL");
			}
		} else if (wizard.registerListeners().getOsCombo().getSelectedItem() == JeOS.LINUX_UBUNTU_JEOS) {
			this.licenseUrls.add("http://www.ubuntu.com/legal");
		} else if (wizard.registerListeners().getOsCombo().getSelectedItem() == JeOS.LINUX_RHEL_JEOS) {
			this.licenseUrls.add("http://www.redhat.com/licenses/rhel_rha_eula.html");
		}
		StringBuffer licenseTextBuffer = new StringBuffer();
		licenseTextBuffer.append("<html><b>Please accept the following license agreements before proceeding... </b>");
		// Each URL appears twice in the anchor, once as the href and once as the visible text.
		// Blank lines separate it from the heading and from the other links.
		for (String licenseUrl : licenseUrls) {
			licenseTextBuffer.append("<br/><br/><a href=\"" + licenseUrl + "\">" + licenseUrl + "</a>");
		}
		licenseTextBuffer.append("<br/><br/></html>");
		licenseText.setText(licenseTextBuffer.toString());
		return;
	}

	public String getName() {
		return "eulaPage";
	}

	public WizardMainPanel getNextPanel() {
		if (wizard.registerListeners().getVmWareRadio().isSelected()) {
			return wizard.getEsxiPanel();
		} else {
			return wizard.getNetworkPanel();
		}
	}

	public WizardMainPanel getPreviousPanel() {
		if (wizard.registerListeners().getVmWareRadio().isSelected()) {
			return wizard.layoutComponents();
		} else {
			return wizard.createPanels();
		}
	}

	public String getHTMLTitleForPanel()
	{
		return IAResourceBundle.getValue("Designer.VirtualApp.CreateVMTemplate.gui.EULATitle");
	}

	public boolean isThisTheLastPanel()
	{
		return false;
	}

	public boolean isThisSummaryPanel()
	{
		return false;
	}

	public boolean shouldValidationBeDoneBeforeProceeding()
	{
		return true;
	}

	/**
	 * When the box is unticked, this returns exactly one message and skips the superclass check;
	 * when it is ticked, the superclass result is returned.
	 */
	public List<WizardValidationMessage> validateBeforeProceeding()
	{
		List<WizardValidationMessage> resultMessages = new ArrayList<WizardValidationMessage>();
		if (!eulaCheckBox.isSelected()) {
			String messageID	= "EULA not accepted";
			String message		= IAResourceBundle.getValue("Designer.VirtualApp.CreateVMTemplate.gui.EULANotAccepted");
			String panelName	= IAResourceBundle.getValue("Designer.VirtualApp.CreateVMTemplate.gui.EULANotAccepted");
			String resolution	= IAResourceBundle.getValue("Designer.VirtualApp.CreateVMTemplate.gui.EULANotAcceptedResolution");
			
			WizardValidationMessage vm = new WizardValidationMessage(messageID,message,panelName,resolution);
			resultMessages.add(vm);
			return resultMessages;
		}
		return super.validateBeforeProceeding();
	}
	public boolean doesThisPanelNextActionLeadToConfiguration()
	{
		return false;
	}
	public void createUI()
	{
		eulaCheckBox = new JCheckBox(IAResourceBundle.getValue("Designer.VirtualApp.CreateVMTemplate.gui.EULACheckboxLabel"));
		eulaCheckBox.setSelected(false);
		// The panel itself listens to both the checkbox and the browse button; actionPerformed
		// tells them apart by the event source.
		eulaCheckBox.addActionListener(this);

		licenseText = new JLabel("");

		browseButton = new JButton(IAResourceBundle.getValue("Designer.VirtualApp.CreateVMTemplate.gui.EULABrowze"));
		browseButton.addActionListener(this);

		layoutComponents();
		return;
	}

	private void layoutComponents()
	{
		int row = 0;

		setLayout(new GridBagLayout());

		add(licenseText, WizardUtils.addIntoGrid(0,row++,0,1,1,new Insets(0,0,0,0), GridBagConstraints.WEST, 1.0, 0.0d, GridBagConstraints.NONE, GridBagConstraints.NONE));
		add(browseButton, WizardUtils.addIntoGrid(0,row++,1,1,0,new Insets(0,0,10,0), GridBagConstraints.WEST, 0.0d, 0.0d, GridBagConstraints.NONE, GridBagConstraints.NONE));
		add(eulaCheckBox, WizardUtils.addIntoGrid(0,row++,0,1,1,new Insets(10,0,0,0), GridBagConstraints.WEST, 1.0, 0.0d, GridBagConstraints.NONE, GridBagConstraints.NONE));
		add(new JLabel(),WizardUtils.addIntoGrid(0,row++,1,1,0,new Insets(0,0,0,0), GridBagConstraints.WEST, 1.0d, 1.0d, GridBagConstraints.NONE, GridBagConstraints.NONE));
	}

	/**
	 * Ticking or unticking the box asks the wizard to run its own fineTuneUI. The browse button
	 * opens every current license URL in turn, so with two URLs, two browser pages open.
	 */
	public void actionPerformed(ActionEvent event) {
		if (event.getSource() == eulaCheckBox) {
			wizard.fineTuneUI();
		} else if (event.getSource() == browseButton) {
			for (String licenseUrl : licenseUrls) {
				// URI.create throws IllegalArgumentException on a malformed string, which would
				// stop the loop before the later URLs open.
				openInBrowser(URI.create(licenseUrl));
			}
		}
	}

	/**
	 * Does nothing when the platform reports no Desktop support, so no error reaches the user in
	 * that case.
	 */
	private void openInBrowser(final URI uri) 
	{
		if (Desktop.isDesktopSupported()) {
			try {
				Desktop.getDesktop().browse(uri);
			} catch (IOException e) {
				// a browser that cannot be opened is ignored
			}
		}
	}

}
