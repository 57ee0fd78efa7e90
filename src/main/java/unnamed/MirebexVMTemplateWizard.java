package unnamed;

/**
 * BaselineVMWizard under the name MirebexVMOSInfoPanel takes. The chain ends in LauncherFrame,
 * which is the object created.
 */
public class MirebexVMTemplateWizard extends BaselineVMWizard {
}
