package com.zerog.ia.auto.project.vapp.enums;

import com.zerog.ia.auto.project.JavaEnum;

/* This is to keep track of the VM Type (Single VM or multiple VMs) */
public enum VirtualApplianceType implements JavaEnum {
    /**
     * The single machine form or the multiple machine form, each with a label for display.
     */
    SINGLE_VM_TYPE("Single-VM"), MULTIPLE_VM_TYPE("Multiple-VM");

    private String displayString;


    private VirtualApplianceType(String displayString) {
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
        // Replaces the label for every user of this shared constant.
        this.displayString = displayString;
    }


}
