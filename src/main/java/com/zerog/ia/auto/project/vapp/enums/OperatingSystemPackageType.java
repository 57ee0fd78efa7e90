/*
 * Package formats a Linux guest can use, each mapped to a lowercase token, "rpm" or "debian",
 * readable and overwritable through the getter and setter.
 */
package com.zerog.ia.auto.project.vapp.enums;

import com.zerog.ia.auto.project.JavaEnum;

public enum OperatingSystemPackageType implements JavaEnum {
    /**
     * The token for DEBIAN is "debian", not "deb".
     */
    RPM("rpm"), DEBIAN("debian");

    private String osPackageType;


    private OperatingSystemPackageType(String osPackageType) {
        this.osPackageType = osPackageType;
    }


    /**
     * @return the osPackageType
     */
    public String getOsPackageType() {
        return osPackageType;
    }


    /**
     * @param osPackageType the osPackageType to set
     */
    public void setOsPackageType(String osPackageType) {
        this.osPackageType = osPackageType;
    }

}
