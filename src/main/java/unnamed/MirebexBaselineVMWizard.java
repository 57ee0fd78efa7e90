package unnamed;

/**
 * BaselineVMWizard under the name MirebexSummaryPanel takes.
 */
public class MirebexBaselineVMWizard extends MirebexVMTemplateWizard {
}
