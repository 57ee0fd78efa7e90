/*
 * Value types for a product property, each constant carrying a lowercase type token.
 */
package com.zerog.ia.auto.project.vapp.enums;

import com.zerog.ia.auto.project.JavaEnum;

public enum ProductPropertyType implements JavaEnum {

    /**
     * Constant names equal their tokens except bool, whose token is "boolean"; mapping a token
     * back to a constant with valueOf("boolean") throws IllegalArgumentException.
     */
    uint8("uint8"), sint8("sint8"), uint16("uint16"), sint16("sint16"), uint32("uint32"), sint32("sint32"), uint64("uint64"), sint64(
            "sint64"), string("string"), bool("boolean"), real32("real32"), real64("real64");

    private String propertyTypeDisplayString;


    /**
     * Stored as given; the token is not validated.
     */
    private ProductPropertyType(String propertyTypeDisplayString) {
        this.propertyTypeDisplayString = propertyTypeDisplayString;
    }


    /**
     * @return the propertyTypeDisplayString
     */
    public String getPropertyTypeDisplayString() {
        return propertyTypeDisplayString;
    }


    /**
     * @param propertyTypeDisplayString the propertyTypeDisplayString to set
     */
    public void setPropertyTypeDisplayString(String propertyTypeDisplayString) {
        this.propertyTypeDisplayString = propertyTypeDisplayString;
    }

}
