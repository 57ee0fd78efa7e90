/*
 * Names EULA as the described bean with licenseFilePath as its one script property. That
 * property's setter converts the given path through ZGPathManager before storing it.
 */
package com.mirebex.ia.vapp.datastructures;

import com.zerog.ia.installer.util.SimpleScriptBeanInfo;

import java.beans.BeanDescriptor;

/**
 * The bean info for EULA
 */
public class EULABeanInfo extends SimpleScriptBeanInfo {

    private static String[] serializedProperties = {"licenseFilePath"};

    public BeanDescriptor getBeanDescriptor() {
        return new BeanDescriptor(EULA.class);
    }

    public String[] getScriptProperties() {
        return serializedProperties;
    }

}
