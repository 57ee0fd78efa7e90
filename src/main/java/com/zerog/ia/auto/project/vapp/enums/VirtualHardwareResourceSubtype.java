/*
 * Device subtype tokens for virtual hardware items, covering sound cards, controllers, input
 * devices, storage adapters and network adapters, plus an Others catch-all.
 */
package com.zerog.ia.auto.project.vapp.enums;

import com.zerog.ia.auto.project.JavaEnum;

public enum VirtualHardwareResourceSubtype implements JavaEnum {

    /**
     * Names replace each dot of the token with an underscore, e.g. vmware_soundcard_sb16 holds
     * "vmware.soundcard.sb16", because dots are not legal in Java identifiers; the remaining
     * constants use their token unchanged.
     */
    vmware_soundcard_sb16("vmware.soundcard.sb16"), vmware_soundcard_ensoniq1371("vmware.soundcard.ensoniq1371"), vmware_pcicontroller(
            "vmware.pcicontroller"), vmware_ps2controller("vmware.ps2controller"), vmware_siocontroller("vmware.siocontroller"), vmware_keyboard(
                    "vmware.keyboard"), vmware_pointingdevice("vmware.pointingdevice"), lsilogic("lsilogic"), buslogic(
                            "buslogic"), lsilogicsas("lsilogicsas"), virtualscsi("virtualscsi"), E1000("E1000"), PCNet32(
                                    "PCNet32"), VmxNet("VmxNet"), VmxNet2("VmxNet2"), VmxNet3("VmxNet3"), Flexible(
                                            "Flexible"), EnhancedVmxnet("EnhancedVmxnet"), Others("Others");

    /**
     * Token in its dotted form; getDisplayString returns it unchanged.
     */
    private String displayString;


    private VirtualHardwareResourceSubtype(String displayString) {
        this.displayString = displayString;
    }


    /**
     * @return the displayString
     */
    public String getDisplayString() {
        return displayString;
    }


    /**
     * @param displayString the displayString to set
     */
    public void setDisplayString(String displayString) {
        this.displayString = displayString;
    }

}
