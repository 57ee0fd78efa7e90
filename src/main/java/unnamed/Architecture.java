package unnamed;

/**
 * Holder of the GuestArchitecture constants under the name EulaPanel uses.
 */
public class Architecture {
	/**
	 * Same objects as the GuestArchitecture constants, so == comparisons between the two hold.
	 */
	public static final GuestArchitecture Arch32Bit = GuestArchitecture.Arch32Bit;
	public static final GuestArchitecture Arch64Bit = GuestArchitecture.Arch64Bit;
}
