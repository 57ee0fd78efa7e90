/*
 * Tells the script-bean support that ChoosenVMInfo is the described bean and lists eleven of its
 * properties as script properties. Each name matches a get/set or is/set pair there, and
 * ipAddressOfVM is not among them.
 */
package com.mirebex.ia.vapp.chooseavm;

import com.zerog.ia.installer.util.SimpleScriptBeanInfo;

import java.beans.BeanDescriptor;

public class ChoosenVMInfoBeanInfo extends SimpleScriptBeanInfo {

    private static String[] serializedProperties = {"templateTypeOption","vmTemplatePath","vmTemplateName","existingVmName","existingSnapshotName","snapshotId","rootPassword","powerOnVmIfNotRunning","vmPartOfVapp","choosenVMDisplayString","existingVmPartOfVappName"};

    public BeanDescriptor getBeanDescriptor() {
        return new BeanDescriptor(ChoosenVMInfo.class);
    }

    public String[] getScriptProperties() {
        return serializedProperties;
    }

}
