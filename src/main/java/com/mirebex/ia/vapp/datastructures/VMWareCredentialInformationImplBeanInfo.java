/*
 * Supplies bean metadata for the credential class: the descriptor names that class, and
 * getScriptProperties returns a fixed list of its property names.
 */
package com.mirebex.ia.vapp.datastructures;

import com.zerog.ia.installer.util.SimpleScriptBeanInfo;

import java.beans.BeanDescriptor;

public class VMWareCredentialInformationImplBeanInfo extends SimpleScriptBeanInfo {

	/**
	 * Each name follows JavaBeans naming against the class's accessors; for example, vcenter
	 * matches isVcenter and setVcenter.
	 */
	private static String[] serializedProperties = { "hostName", "userName", "password", "vcenter", "credentialType", "datastoreName", "datacenterName", "associatedESXiServer", "associatedESXiUsername",
		"associatedESXiPassword", "associatedESXiDatacenter", "associatedESXiDatastore", "nickname", "protocol", "resourcePoolName", "associatedResourcePoolName" };

	@Override
	public BeanDescriptor getBeanDescriptor() {
		return new BeanDescriptor(VMWareCredentialInformationImpl.class);
	}

	@Override
	public String[] getScriptProperties() {
		return serializedProperties;
	}
}
