/*
 * Builds an eight-step Swing wizard for creating a baseline VM template and decides what Cancel
 * does. setupAllPanelGUI creates the panels and keeps each one in a field, and the panels reach
 * their neighbours through the getters here. getDataForWizard hands the shared workflow engine to
 * the framework, and setWorkflowEngine may replace it. The Next button caption changes with the
 * panel shown. cancelButtonPressed either aborts the running workflow and moves past the
 * credentials step, or runs cleanup and closes the window.
 */
package unnamed;

import com.mirebex.ia.vapp.baselinevm.vmware.workflow.VMWareBaselineVMWorkflowEngine;
import com.mirebex.ia.wizard.framework.Wizard;
import com.mirebex.ia.wizard.framework.WizardCancelButtonListener;
import com.mirebex.ia.wizard.framework.WizardMainPanel;
import com.zerog.util.IAResourceBundle;
import com.zerog.util.ZGUtil;

import javax.swing.JFrame;
import javax.swing.UIManager;

/**
 * Wizard that creates a baseline VM template.
 */
public class BaselineVMWizard extends Wizard implements WizardCancelButtonListener {

	private BaselineVMIntroPanel sourcePanel;
	
	private VCenterPanel vCenterPanel;
	private AmazonOSInfoPanel hostPanel;
	private ESXiInfoPanel esxiPanel;
	private MirebexSummaryPanel networkPanel;
	private CredentialsPanel credentialsPanel;
	
	private DiskPanel diskPanel;
	
	private EulaPanel summaryPanel;

	/**
	 * Created together with the wizard, with this wizard passed to it, so panels can get an engine
	 * even if setWorkflowEngine is never called.
	 */
	private BaselineVMWorkflowEngine workflowEngine = new VMWareBaselineVMWorkflowEngine(true, true, this);
	
	/**
	 * The two constructors differ only in the last argument passed to Wizard: false here, true in
	 * the frame constructor.
	 */
	public BaselineVMWizard() {
		super(IAResourceBundle.getValue("Designer.VirtualApp.CreateVMTemplate.gui.title"),
				IAResourceBundle.getValue("Designer.VirtualApp.CreateVMTemplate.gui.subTitle"), 
				false, 
				UIManager.getSystemLookAndFeelClassName(), 
				600, 
				400, 
				false);

		WizardCancelButtonListener cancelButtonListener = this;
		addCancelButtonListener(cancelButtonListener);

		// Outside Windows the initial 600 by 400 size is replaced with 615 by 470.
		if (!ZGUtil.WIN32) {
			setSize(615, 470);
		}
	}

	public BaselineVMWizard(JFrame frame) {
		super(IAResourceBundle.getValue("Designer.VirtualApp.CreateVMTemplate.gui.title"),
				IAResourceBundle.getValue("Designer.VirtualApp.CreateVMTemplate.gui.subTitle"), 
				false, 
				UIManager.getSystemLookAndFeelClassName(), 
				600, 
				400, 
				true);

		WizardCancelButtonListener cancelButtonListener = this;
		addCancelButtonListener(cancelButtonListener);

		if (!ZGUtil.WIN32) {
			setSize(615, 470);
		}
	}

	/**
	 * Creates all panels of the wizard in their display order.
	 */
	@Override
	public WizardMainPanel[] setupAllPanelGUI() {
		// The array index is the display order. Each panel is also kept in a field so the getters
		// below and cancelButtonPressed can refer to it. The array size must match the number of
		// panels added.
		WizardMainPanel[] wmp = new WizardMainPanel[8];

		sourcePanel = new BaselineVMIntroPanel(this);
		wmp[0] = sourcePanel;
		
		vCenterPanel = new VCenterPanel(this);
		wmp[1] = vCenterPanel;
		
		hostPanel = new AmazonOSInfoPanel(this);
		wmp[2] = hostPanel;
		
		esxiPanel = new ESXiInfoPanel(this);
		wmp[3] = esxiPanel;
		
		networkPanel = new MirebexSummaryPanel((MirebexBaselineVMWizard) this);
		wmp[4] = networkPanel;
		
		credentialsPanel = new CredentialsPanel(this);
		wmp[5] = credentialsPanel;
		
		diskPanel = new DiskPanel(this);
		wmp[6] = diskPanel;
		
		summaryPanel = new EulaPanel((CreateVMTemplateWizard) this);
		wmp[7] = summaryPanel;

		return wmp; 
	}

	@Override
	public Object getDataForWizard() {
		return this.workflowEngine;
	}

	public void setWorkflowEngine(Object workflowEngine) {
		// Anything that is not a BaselineVMWorkflowEngine, including null, is ignored and the
		// current engine is kept.
		if (workflowEngine instanceof BaselineVMWorkflowEngine) {
			this.workflowEngine = (BaselineVMWorkflowEngine) workflowEngine;
		}
	}

	@Override
	public void reloadData() {
	}

	@Override
	public WizardMainPanel getFirstPanel() {
		return sourcePanel;
	}

	@Override
	public String getNextButtonString() {
		// Checked in order: a summary panel shows Build and re-enables Back, a last panel shows
		// Finish, and anything else shows Next, including when no panel is shown yet.
		WizardMainPanel mainPanelCurrentlyShown = getCurrentPanelShown();

		if (mainPanelCurrentlyShown != null
				&& mainPanelCurrentlyShown.isThisSummaryPanel()) {
			getNavigationPanel().enablePreviousButton(true);
			return "&Build";
		}

		if (mainPanelCurrentlyShown != null
				&& mainPanelCurrentlyShown.isThisTheLastPanel()) {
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
	public String getNavigationPanelExtraButtonTitle() {
		return "&Save";
	}

	@Override
	public boolean doesWizardUseExtraButtonInNavigationPanel() {
		return false;
	}

	public BaselineVMIntroPanel registerListeners() {
		return sourcePanel;
	}

	public VCenterPanel layoutComponents() {
		return vCenterPanel;
	}

	public AmazonOSInfoPanel createPanels() {
		return hostPanel;
	}
	
	public ESXiInfoPanel getEsxiPanel() {
		return this.esxiPanel;
	}

	public EulaPanel getSummaryPanel() {
		return summaryPanel;
	}
	
	public MirebexSummaryPanel getNetworkPanel() {
		return networkPanel;
	}

	public CredentialsPanel getCredentialsPanel() {
		return credentialsPanel;
	}

	public DiskPanel getDiskPanel() {
		return diskPanel;
	}
	
	public void cancelButtonPressed() {
		// On the credentials panel Cancel does not close the wizard. It signals the engine, waits
		// two seconds, runs cleanup if needed, then moves forward to that panel's next panel with
		// Next enabled and Back disabled.
		if (super.currentPanel == credentialsPanel) {
			workflowEngine.workflowCancelled();

			try {
				// Pause before cleaning up after the cancelled workflow.
				Thread.currentThread();
				Thread.sleep(2000);
			} catch (InterruptedException ie) {
				ie.printStackTrace();
			}

			if (CleanupCheck.isNeeded()) {
				CancelCleanup.perform();
			}

			// If the credentials panel has no next panel, the wizard stays on it after the
			// workflow is cancelled.
			WizardMainPanel nextPanel = super.currentPanel.getNextPanel();
			if (nextPanel != null) {
				super.currentPanel = nextPanel;
				super.cardLayout.show(super.cardPanel, super.currentPanel.getName());
				getTitlePanel().refresh();
				getNavigationPanel().enableNextButton(true);
				getNavigationPanel().enablePreviousButton(false);
			}
		} else {
			if (CleanupCheck.isNeeded()) {
				CancelCleanup.perform();
			}

			// From any other panel, cleanup runs first. The window is then disposed when launched
			// via the designer, or closed through exitWindow otherwise.
			if (Wizard.viaDesigner) {
				dispose();
			} else {
				exitWindow(true);
			}
		}
	}

	public BaselineVMWorkflowEngine getWorkflowEngine() {
		return workflowEngine;
	}

}
