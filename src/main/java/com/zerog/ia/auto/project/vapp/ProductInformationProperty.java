/*
 * Describes one product property: a key, a description, a value of any type, a declared property
 * type and whether the user may configure it. Nothing here checks that the value fits the declared
 * type.
 */
package com.zerog.ia.auto.project.vapp;

import com.zerog.ia.auto.project.ProjectObject;
import com.zerog.ia.auto.project.vapp.enums.ProductPropertyType;
import com.zerog.ia.auto.project.vapp.enums.ProductPropertyUserConfigurable;

public final class ProductInformationProperty extends ProjectObject {

	private String propertyKey = new String();
	private String propertyDescription = new String();
	/**
	 * Typed as Object and null until set, so readers must check for null and cast to the type they
	 * expect.
	 */
	private Object propertyValue = null;
	/**
	 * The defaults are uint8 for the type and NO for user configuration.
	 */
	private ProductPropertyType propertyType = ProductPropertyType.uint8;
	private ProductPropertyUserConfigurable propertyUserConfigurable = ProductPropertyUserConfigurable.NO;

	public String getPropertyKey() {
		return propertyKey;
	}

	public void setPropertyKey(String PropertyKey) {
		this.propertyKey = PropertyKey;
	}

	public String getPropertyDescription() {
		return propertyDescription;
	}

	public void setPropertyDescription(String PropertyDescription) {
		this.propertyDescription = PropertyDescription;
	}

	public Object getPropertyValue() {
		return propertyValue;
	}

	public void setPropertyValue(Object PropertyValue) {
		this.propertyValue = PropertyValue;
	}

	public ProductPropertyType getPropertyType() {
		return propertyType;
	}

	public void setPropertyType(ProductPropertyType PropertyType) {
		this.propertyType = PropertyType;
	}

	public ProductPropertyUserConfigurable getPropertyUserConfigurable() {
		return propertyUserConfigurable;
	}

	public void setPropertyUserConfigurable(ProductPropertyUserConfigurable PropertyUserConfigurable) {
		this.propertyUserConfigurable = PropertyUserConfigurable;
	}

}
