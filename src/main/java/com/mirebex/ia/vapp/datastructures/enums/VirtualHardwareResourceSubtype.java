/*
 * Lists virtual hardware resource subtypes, each mapped to the text that toString returns and
 * getVirtualHardwareResourceSubtype matches.
 */
package com.mirebex.ia.vapp.datastructures.enums;

public enum VirtualHardwareResourceSubtype {
	/**
	 * Constant names use underscores where the text uses dots, so lookups need the dotted form,
	 * e.g. "vmware.soundcard.sb16".
	 */
	vmware_soundcard_sb16("vmware.soundcard.sb16"),
	vmware_soundcard_ensoniq1371("vmware.soundcard.ensoniq1371"),
	vmware_pcicontroller("vmware.pcicontroller"),
	vmware_ps2controller("vmware.ps2controller"),
	vmware_siocontroller("vmware.siocontroller"),
	vmware_keyboard("vmware.keyboard"),
	vmware_pointingdevice("vmware.pointingdevice"),
	/**
	 * This constant's text does not follow its name: it is "vmware.usb.ehci", not
	 * "vmware.usbcontroller".
	 */
	vmware_usbcontroller("vmware.usb.ehci"),
	lsilogic("lsilogic"),
	buslogic("buslogic"),
	lsilogicsas("lsilogicsas"),
	virtualscsi("virtualscsi"),
	E1000("E1000"),
	PCNet32("PCNet32"),
	VmxNet("VmxNet"),
	VmxNet2("VmxNet2"),
	VmxNet3("VmxNet3"),
	Flexible("Flexible"),
	EnhancedVmxnet("EnhancedVmxnet"),
	Others("Others");
	
	
	private String displayString;
	
	VirtualHardwareResourceSubtype(String hint) {
		this.displayString = hint;
	}
	
	public String toString() {
		return this.displayString;
	}
	
	public String getDisplayString() {
		return displayString;
	}

	/**
	 * Renames the shared constant for every user, changing both its toString output and which text
	 * finds it.
	 */
	public void setDisplayString(String displayString) {
		this.displayString = displayString;
	}
		
	/**
	 * An instance method; the match is exact and case-sensitive, and it returns null when nothing
	 * fits.
	 */
	public VirtualHardwareResourceSubtype getVirtualHardwareResourceSubtype(String hint) {
		for (VirtualHardwareResourceSubtype subtype : VirtualHardwareResourceSubtype.values()) {
			if (subtype.getDisplayString().equals(hint)) {
				return subtype;
			}
		}
		return null;
	}
}
