/*
 * Single start action, powerOn, whose display string equals its constant name; values() therefore
 * returns a one-element array.
 */
package com.zerog.ia.auto.project.vapp.enums;

import com.zerog.ia.auto.project.JavaEnum;

public enum StartAction implements JavaEnum {
    powerOn("powerOn");

    private String displayString;


    private StartAction(String displayString) {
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
