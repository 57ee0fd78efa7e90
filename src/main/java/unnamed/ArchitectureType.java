package unnamed;

/**
 * Simple Enumerations for the Architecture types
 *
 */
public enum ArchitectureType {
	/**
	 * toString returns the label shown, such as "64-bit", instead of the constant name.
	 */
	Arch32Bit("32-bit"),
	Arch64Bit("64-bit")
	;
	
	private String label;
	
	private ArchitectureType(String label) {
		this.label = label;
	}
	
	@Override
	public String toString() {
		return label;
	}
}
