package com.zerog.ia.installer.util;

import java.beans.IntrospectionException;
import java.beans.PropertyDescriptor;
import java.beans.SimpleBeanInfo;

/**
 * BeanInfo of the persisted beans: the properties that the project file keeps are the ones getScriptProperties names.
 */
public class SimpleScriptBeanInfo extends SimpleBeanInfo {
	public String[] getScriptProperties() {
		return new String[0];
	}

	@Override
	public PropertyDescriptor[] getPropertyDescriptors() {
		String[] names = getScriptProperties();
		// Returning null makes the Introspector find the properties itself, as if there were no
		// BeanInfo.
		if (names.length == 0 || getBeanDescriptor() == null) {
			return null;
		}
		PropertyDescriptor[] properties = new PropertyDescriptor[names.length];
		try {
			for (int i = 0; i < names.length; i++) {
				// Each name needs a getter and a setter on the bean class, or this throws.
				properties[i] = new PropertyDescriptor(names[i], getBeanDescriptor().getBeanClass());
			}
		} catch (IntrospectionException e) {
			throw new IllegalStateException(e);
		}
		return properties;
	}

}
