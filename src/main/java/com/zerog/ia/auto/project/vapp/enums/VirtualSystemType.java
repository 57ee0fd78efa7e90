/*
 * Virtual hardware version tokens, each paired with a free-text list of hypervisor releases that
 * support it; the two non-vmx entries have an empty list.
 */
package com.zerog.ia.auto.project.vapp.enums;

import com.zerog.ia.auto.project.JavaEnum;

public enum VirtualSystemType implements JavaEnum {
    /**
     * Constant names drop the hyphen or dot of the token, e.g. vmx04 stands for "vmx-04" and
     * virtualbox22 for "virtualbox-2.2".
     */
    vmx04("vmx-04", "WS 5.0, Fusion 1.1, Server 1.0, ESX 3.0"), vmx06("vmx-06",
            "WS 6.0, Fusion 1.1, Server 1.0"), vmx07("vmx-07", "WS 6.5, Fusion 2.0, Server 2.0, ESX 4.0"), virtualbox22(
                    "virtualbox-2.2", ""), xen3("xen3", "");

    private String displayString;
    /**
     * Empty string, not null, when no releases are listed.
     */
    private String suitableHypervisors;


    private VirtualSystemType(String displayString, String suitableHypervisors) {
        this.displayString = displayString;
        this.suitableHypervisors = suitableHypervisors;
    }


    public String getDisplayString() {
        return displayString;
    }


    public void setDisplayString(String displayString) {
        this.displayString = displayString;
    }


    /**
     * @return the suitableHypervisors
     */
    public String getSuitableHypervisors() {
        return suitableHypervisors;
    }


    /**
     * @param suitableHypervisors the suitableHypervisors to set
     */
    public void setSuitableHypervisors(String suitableHypervisors) {
        this.suitableHypervisors = suitableHypervisors;
    }

}
