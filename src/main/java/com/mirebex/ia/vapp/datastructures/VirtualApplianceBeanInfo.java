/*
 * Describes VirtualAppliance to the SimpleScriptBeanInfo base: the bean descriptor names the
 * class, and getScriptProperties supplies the property names it exposes.
 */
package com.mirebex.ia.vapp.datastructures;

import com.zerog.ia.installer.util.SimpleScriptBeanInfo;

import java.beans.BeanDescriptor;

public class VirtualApplianceBeanInfo extends SimpleScriptBeanInfo {

	/**
	 * Each name must match an accessor pair on VirtualAppliance.
	 */
	private static String[] serializedProperties = new String[]{
		"parent",
    	"applianceUrl", 
    	"productInformationList", 
    	"applianceType", 
    	"id", 
    	"name", 
    	"UUID", 
    	"applianceVendor", 
    	"info", 
    	"children", 
    	"version", 
    	"applianceEula",
    	"singleVMAppliance",
    	"deployAppliance",
    	"applianceOutputOption",
    	"deployApplianceAsEBS",
    	"ebsVolumeSize",
    	"ebsDeviceToBeAttached",
    	"ebsImageNameFromSnapshot",
    	"amazonInstanceLaunchRegion",
    	"useSameBuildCredentialsForDeployment"
    };

	@Override
	public BeanDescriptor getBeanDescriptor() {
		return new BeanDescriptor(VirtualAppliance.class);
    }
	
	@Override
	public String[] getScriptProperties() {
		// Returns the shared static array itself, so a caller that edits it changes the list for
		// every later call.
		return serializedProperties;
	}
	
}
