/*
 * Two stop actions for a machine, each display string identical to the constant name, so name()
 * and getDisplayString() agree until the setter changes one.
 */
package com.zerog.ia.auto.project.vapp.enums;

import com.zerog.ia.auto.project.JavaEnum;

public enum StopAction implements JavaEnum {
    guestShutdown("guestShutdown"), powerOff("powerOff");

    private String displayString;


    private StopAction(String displayString) {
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
