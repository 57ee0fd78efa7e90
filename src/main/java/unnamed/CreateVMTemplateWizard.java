package unnamed;

/**
 * BaselineVMWizard under the name EulaPanel, ProgressPanel and FinishPanel take.
 */
public class CreateVMTemplateWizard extends MirebexBaselineVMWizard {
}
