package unnamed;

/**
 * What a VM pack is made of: the JRE folder, the folder the pack is written to, the pack's name and
 * the platform code (1 windows32, 2 AIX, 3 Linux, 4 HP-UX, 5 Solaris, 6 Mac OS X, 7 windows64).
 * The builders read the same values under their own names.
 */
public class VmPackSettings {
	/**
	 * All fields start null. getDestinationDirectory must be set before the progress page's
	 * restart check calls equals on it.
	 */
	private String vmName;
	private String sourceDirectory;
	private String destinationDirectory;
	private int platform;

	public String getVmName() {
		return vmName;
	}

	public void setVmName(String vmName) {
		this.vmName = vmName;
	}

	/**
	 * Each alias shares its field with the plain accessor, so a value set under any name can be
	 * read under all of them.
	 */
	public void setNameOfVMPack(String vmName) {
		setVmName(vmName);
	}

	public String getVmFileName() {
		return vmName;
	}

	public String getSourceDirectory() {
		return sourceDirectory;
	}

	public void setSourceDirectory(String sourceDirectory) {
		this.sourceDirectory = sourceDirectory;
	}

	public void setSourceLocationOfVMPack(String sourceDirectory) {
		setSourceDirectory(sourceDirectory);
	}

	public String getJrePath() {
		return sourceDirectory;
	}

	public String getDestinationDirectory() {
		return destinationDirectory;
	}

	public void setDestinationDirectory(String destinationDirectory) {
		this.destinationDirectory = destinationDirectory;
	}

	public void setLocationToSaveVMPack(String destinationDirectory) {
		setDestinationDirectory(destinationDirectory);
	}

	public String getOutputDirectory() {
		return destinationDirectory;
	}

	public void setPlatform(int platform) {
		this.platform = platform;
	}

	public void setOperatingSystem(int platform) {
		setPlatform(platform);
	}

	/**
	 * With no platform set this returns 0, which the factory builds as Unix.
	 */
	public int getPlatformId() {
		return platform;
	}
}
