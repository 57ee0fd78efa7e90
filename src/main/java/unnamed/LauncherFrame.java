package unnamed;

/**
 * The window BaselineVMLauncher opens in GUI mode: the VM template wizard, created as the most
 * derived name so that every page finds the wizard type it takes. Wizard.showIfRequired shows it.
 */
public class LauncherFrame extends CreateVMTemplateWizard {
}
