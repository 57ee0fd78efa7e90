/*
 * Lists minimal guest operating systems with a display label and an enabled flag; the label can be
 * reset but the flag has no setter and stays as declared.
 */
package com.zerog.ia.auto.project.vapp.enums;

import com.zerog.ia.auto.project.JavaEnum;

public enum JeOS implements JavaEnum {

    /**
     * Only LINUX_UBUNTU_JEOS, LINUX_SUSE_SLES_JEOS and LINUX_RHEL_JEOS are declared enabled; the
     * other two are false.
     */
    WINDOWS_CORE("Windows Core", false), LINUX_CENTOS_JEOS("Linux - Centos", false), LINUX_UBUNTU_JEOS("Linux - Ubuntu", true), LINUX_SUSE_SLES_JEOS(
            "Linux - SUSE Enterprise Linux", true), LINUX_RHEL_JEOS("Linux - RedHat Enterprise Linux", true);

    private String displayJeOSString;
    private boolean enabled;


    private JeOS(String displayJeOSString, boolean enabled) {
        this.displayJeOSString = displayJeOSString;
        this.enabled = enabled;
    }


    /**
     * @return the displayJeOSString
     */
    public String getDisplayJeOSString() {
        return displayJeOSString;
    }


    /**
     * @param displayJeOSString the displayJeOSString to set
     */
    public void setDisplayJeOSString(String displayJeOSString) {
        this.displayJeOSString = displayJeOSString;
    }


    /**
     * @return the enabled
     */
    public boolean getEnabled() {
        return enabled;
    }

}
