package unnamed;

import com.mirebex.ia.vapp.chooseavm.ChooseAVMCommonData;
import com.mirebex.ia.vapp.datastructures.enums.JeOS;
import com.mirebex.ia.vapp.datastructures.interfaces.CredentialInformation;
import com.mirebex.ia.vapp.datastructures.interfaces.VMWareCredentialInformation;
import com.mirebex.ia.vapp.datastructures.interfaces.VirtualMachineEntity;
import com.mirebex.ia.wizard.framework.Wizard;
import com.mirebex.ia.wizard.framework.WizardCancelButtonListener;
import com.mirebex.ia.wizard.framework.WizardMainPanel;
import com.zerog.ia.installer.Installer;
import com.zerog.util.IAResourceBundle;

import javax.swing.JFrame;

/**
 * Modal wizard that chooses the VM a tier is built from: an IA VM template, or an existing VM or
 * snapshot on the vCenter/vSphere server of the credentials (SelectAVMOptionPanel), which it then
 * checks over SSH (SummaryOfVMPanel). The choice is written into the VM entity's ChoosenVMInfo.
 */
public class ChooseAVMWizard extends Wizard implements WizardCancelButtonListener {

	/**
	 * Set by setupAllPanelGUI, which the Wizard constructor calls, so these fields have no
	 * initializers.
	 */
	private SelectAVMOptionPanel selectionPanel;
	private SummaryOfVMPanel summaryPanel;

	private ChooseAVMCommonData commonData;
	private VirtualMachineEntity virtualMachine;
	private Installer installer;

	public ChooseAVMWizard(JFrame frame, JeOS os, CredentialInformation credentials, VirtualMachineEntity virtualMachine, Installer installer) {
		super(IAResourceBundle.getValue("Designer.Customizer.TBuildAppliance.selectVM"),
				IAResourceBundle.getValue("Designer.VirtualApp.SelectAVM.gui.subtitle"),
				false, null, 615, 470, true, true, frame);
		// These fields are set only after super returns, so setupAllPanelGUI and the panel
		// constructors it runs see them as null.
		this.virtualMachine = virtualMachine;
		this.installer = installer;
		commonData = new ChooseAVMCommonData();
		commonData.setSelectedOs(os);
		// Credentials of any other type, and null, are not passed on to the common data.
		if (credentials instanceof VMWareCredentialInformation) {
			commonData.setCredentials((VMWareCredentialInformation) credentials);
		}
		// Cancel on any page disposes the wizard (cancelButtonPressed).
		addCancelButtonListener(this);
		// The panels were built before the data was set: load the baseline VMs and the server's
		// VMs now.
		selectionPanel.refreshTree(false);
	}

	@Override
	public WizardMainPanel[] setupAllPanelGUI() {
		selectionPanel = new SelectAVMOptionPanel(this);
		summaryPanel = new SummaryOfVMPanel(this);
		return new WizardMainPanel[] { selectionPanel, summaryPanel };
	}

	@Override
	public WizardMainPanel getFirstPanel() {
		return selectionPanel;
	}

	@Override
	public String getNextButtonString() {
		WizardMainPanel panel = getCurrentPanelShown();
		// No page may be shown yet; the label is then Next.
		if (panel != null && panel.isThisTheLastPanel()) {
			return "&Finish";
		}
		return "&Next >";
	}

	@Override
	public String getPreviousButtonString() {
		return "< &Back";
	}

	@Override
	public String getCancelButtonString() {
		return "&Cancel";
	}

	@Override
	public boolean doesWizardUseExtraButtonInNavigationPanel() {
		return false;
	}

	@Override
	public void reloadData() {
	}

	@Override
	public Object getDataForWizard() {
		return commonData;
	}

	public void cancelButtonPressed() {
		dispose();
	}

	public ChooseAVMCommonData getAvmCommonData() {
		return commonData;
	}

	/**
	 * Returns the same object as getAvmCommonData and getDataForWizard.
	 */
	public ChooseAVMCommonData layoutComponents() {
		return commonData;
	}

	/**
	 * Replaces the object that getDataForWizard and getAvmCommonData return from now on.
	 */
	public void setCommonData(ChooseAVMCommonData commonData) {
		this.commonData = commonData;
	}

	/**
	 * Returns the summary page; it registers nothing.
	 */
	public SummaryOfVMPanel registerListeners() {
		return summaryPanel;
	}

	public SelectAVMOptionPanel getSelectionPanel() {
		return selectionPanel;
	}

	public VirtualMachineEntity getVirtualMachine() {
		return virtualMachine;
	}

	public Installer getInstaller() {
		return installer;
	}
}
