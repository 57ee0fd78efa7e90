package unnamed;

/**
 * BaselineVMWizard page that runs the workflow engine and shows its progress; cancel on this page
 * cancels the workflow (BaselineVMWizard.cancelButtonPressed).
 */
public class CredentialsPanel extends ProgressPanel {

	public CredentialsPanel(BaselineVMWizard wizard) {
		// The cast throws ClassCastException unless the wizard is a CreateVMTemplateWizard.
		super((CreateVMTemplateWizard) wizard);
	}
}
