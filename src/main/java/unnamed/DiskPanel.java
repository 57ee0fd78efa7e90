package unnamed;

/**
 * Last BaselineVMWizard page: the results of the workflow run.
 */
public class DiskPanel extends FinishPanel {

	/**
	 * Adds no behaviour to FinishPanel beyond this constructor.
	 */
	public DiskPanel(BaselineVMWizard wizard) {
		// The cast fails unless the wizard is also a CreateVMTemplateWizard.
		super((CreateVMTemplateWizard) wizard);
	}
}
