package unnamed;

/**
 * Base of the Unix and Windows packagers, which read their settings as VmPackageSettings.
 */
public abstract class VmPackager extends AbstractVmPackBuilder {
	public abstract void build();

	public abstract String getPlatformFlavor(VmPackageSettings settings);

	public void createPack() {
		build();
	}

	/**
	 * Bridges to the VmPackageSettings overload; other settings types fail the cast.
	 */
	public String getPlatformFlavor(VmPackSettings settings) {
		return getPlatformFlavor((VmPackageSettings) settings);
	}
}
