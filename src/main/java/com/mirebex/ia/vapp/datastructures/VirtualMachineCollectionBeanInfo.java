/*
 * Names the VirtualMachineCollection properties the script bean framework serializes, and ties
 * this descriptor to that class through getBeanDescriptor.
 */
package com.mirebex.ia.vapp.datastructures;

import com.zerog.ia.installer.util.SimpleScriptBeanInfo;

import java.beans.BeanDescriptor;

/**
 * This class contains a serialized properties list
 */
public class VirtualMachineCollectionBeanInfo extends SimpleScriptBeanInfo {

    /**
     * Names follow JavaBeans rules, so getUUID/setUUID give "UUID" because the first two letters
     * are capitals.
     */
    private static String[] serializedProperties = {"parent","productInformationList","id","name","UUID","info","children","vseStartupInfo"};

	@Override
    public BeanDescriptor getBeanDescriptor() {
        return new BeanDescriptor(VirtualMachineCollection.class);
    }

	@Override
    public String[] getScriptProperties() {
        return serializedProperties;
    }

}
