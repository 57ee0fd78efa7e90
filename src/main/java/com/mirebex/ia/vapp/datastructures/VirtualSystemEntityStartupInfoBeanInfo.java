/*
 * Names the six VirtualSystemEntityStartupInfo properties the script bean framework serializes and
 * binds this descriptor to that class.
 */
package com.mirebex.ia.vapp.datastructures;

import com.zerog.ia.installer.util.SimpleScriptBeanInfo;

import java.beans.BeanDescriptor;

/**
 * This class contains a serialized properties list
 */
public class VirtualSystemEntityStartupInfoBeanInfo extends SimpleScriptBeanInfo {

    /**
     * Each name must match a getter/setter pair on the bean, e.g. "startOrder" for getStartOrder
     * and setStartOrder.
     */
    private static String[] serializedProperties = {"startupDelaySeconds","stopDelaySeconds","startAction","stopAction","startOrder","stopOrder"};

	@Override
    public BeanDescriptor getBeanDescriptor() {
        return new BeanDescriptor(VirtualSystemEntityStartupInfo.class);
    }

	@Override
    public String[] getScriptProperties() {
        return serializedProperties;
    }

}
