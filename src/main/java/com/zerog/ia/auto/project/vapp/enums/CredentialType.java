/*
 * Kinds of provider credential, each constant carrying a display label identical to its own name;
 * the setter can change that label on the shared constant.
 */
package com.zerog.ia.auto.project.vapp.enums;

import com.zerog.ia.auto.project.JavaEnum;

public enum CredentialType implements JavaEnum {
    VMWare("VMWare"), Amazon("Amazon");

    private String displayString;


    private CredentialType(String displayString) {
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
