/*
 * Two-valued yes/no choice for whether a product property is user configurable, with "Yes" and
 * "No" as display text.
 */
package com.zerog.ia.auto.project.vapp.enums;

import com.zerog.ia.auto.project.JavaEnum;

public enum ProductPropertyUserConfigurable implements JavaEnum {

    /**
     * Declared order gives YES ordinal 0 and NO ordinal 1; valueOf needs the upper-case names, so
     * valueOf("Yes") throws IllegalArgumentException.
     */
    YES("Yes"), NO("No");

    /**
     * Display text only; the meaning is carried by the constant itself.
     */
    private String propertyUserConfigurableDisplayString;


    private ProductPropertyUserConfigurable(String propertyUserConfigurableDisplayString) {
        this.propertyUserConfigurableDisplayString = propertyUserConfigurableDisplayString;
    }


    /**
     * @return the propertyUserConfigurableDisplayString
     */
    public String getPropertyUserConfigurableDisplayString() {
        return propertyUserConfigurableDisplayString;
    }


    /**
     * @param propertyUserConfigurableDisplayString the propertyUserConfigurableDisplayString to
     *            set
     */
    public void setPropertyUserConfigurableDisplayString(String propertyUserConfigurableDisplayString) {
        this.propertyUserConfigurableDisplayString = propertyUserConfigurableDisplayString;
    }

}
