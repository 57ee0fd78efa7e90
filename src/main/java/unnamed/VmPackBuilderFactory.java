package unnamed;

/**
 * Picks the builder for the platform of the settings: Windows (1, 7), Mac OS X (6), else Unix.
 */
public class VmPackBuilderFactory {
	public static VmPackBuilder createBuilder(VmPackSettings settings) {
		VmPackBuilder builder;
		int platform = settings.getPlatformId();
		if (platform == 1 || platform == 7) {
			builder = new WindowsVmPackager((VmPackageSettings) settings);
		} else if (platform == 6) {
			builder = new MacVmPackBuilder(settings);
		} else {
			builder = new UnixVmPackager((VmPackageSettings) settings);
		}
		// This is registered before the builder is returned, so leaving the wizard before 100
		// percent progress deletes the pack's working files.
		WizardExitHandler.watch(settings, builder);
		return builder;
	}
}
