package unnamed;

/**
 * Guest operating system architecture offered by the baseline VM wizard. Combo items are compared
 * with ==, so Architecture and MirebexArchitecture hold these same objects.
 */
public enum GuestArchitecture {
	Arch32Bit("32-bit"),
	Arch64Bit("64-bit");

	/**
	 * This is the text the combo box shows; name() stays Arch32Bit or Arch64Bit.
	 */
	private String displayString;

	private GuestArchitecture(String displayString) {
		this.displayString = displayString;
	}

	public String toString() {
		return this.displayString;
	}
}
