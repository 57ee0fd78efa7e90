package com.mirebex.ia.vapp.datastructures;

/**
 * The hypervisor an appliance or baseline VM is made for: 0 is VMware ESXi, 1 is Amazon EC2.
 */
public class TargetHypervisorType {

	/**
	 * The array index is the type constant, so this order fixes the number each hypervisor has in
	 * hypervisorType.
	 */
	private static final String[] DISPLAY_STRINGS = { "VMware ESXi", "Amazon EC2" };

	private int hypervisorType = 0;

	public TargetHypervisorType() {
	}

	public TargetHypervisorType(int hypervisorType) {
		this.hypervisorType = hypervisorType;
	}

	public int getHypervisorType() {
		return hypervisorType;
	}

	public void setHypervisorType(int hypervisorType) {
		this.hypervisorType = hypervisorType;
	}

	public String toString() {
		return getDisplayStringForTargetHypervisorType(hypervisorType);
	}

	public static String getDisplayStringForTargetHypervisorType(int hypervisorType) {
		// Any value other than 0 or 1 throws ArrayIndexOutOfBoundsException, and so does the -1
		// returned for an unknown string.
		return DISPLAY_STRINGS[hypervisorType];
	}

	/**
	 * The type whose display string this is, or -1 for any other string.
	 */
	public static int getTargetHypervisorTypeConstantForString(String displayString) {
		for (int i = 0; i < DISPLAY_STRINGS.length; i++) {
			// equals is called on the array element, so a null displayString gives -1 instead of
			// throwing.
			if (DISPLAY_STRINGS[i].equals(displayString)) {
				return i;
			}
		}
		return -1;
	}
}
