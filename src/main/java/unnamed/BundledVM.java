package unnamed;

/**
 * A Java VM pack that can be bundled with an installer or copied into an appliance: its
 * identifier, the name shown for it, the pack file and the JVM properties that go with it.
 */
public class BundledVM {
	private String identifier;
	private String displayName;
	private String packFileName;
	private String jvmProperties;

	/**
	 * All four are stored as given, without checks, and nothing in this class changes them
	 * afterwards.
	 */
	public BundledVM(String identifier, String displayName, String packFileName, String jvmProperties) {
		this.identifier = identifier;
		this.displayName = displayName;
		this.packFileName = packFileName;
		this.jvmProperties = jvmProperties;
	}

	public String getIdentifier() {
		return identifier;
	}

	public String getDisplayName() {
		return displayName;
	}

	public String getPackFileName() {
		return packFileName;
	}

	public String getJVMProperties() {
		return jvmProperties;
	}
}
