/*
 * A script object describing one product property as separate fields. The defaults are an empty
 * key and description, a null value, type uint8, and not user-configurable.
 */
package com.mirebex.ia.vapp.datastructures;

import com.mirebex.ia.vapp.datastructures.enums.ProductPropertyType;
import com.mirebex.ia.vapp.datastructures.enums.ProductPropertyUserConfigurable;
import com.zerog.ia.script.AbstractScriptObject;

/**
 * One property of a product section: a key, its value, type and description, and whether the
 * user may change it at deployment.
 */
public class ProductInformationProperty extends AbstractScriptObject {

	private String propertyKey = "";
	/**
	 * Typed as Object so it can hold any value; nothing here checks it against propertyType, and
	 * it is the only field that starts as null.
	 */
	private Object propertyValue = null;
	/**
	 * Changing the type does not convert or reset propertyValue.
	 */
	private ProductPropertyType propertyType = ProductPropertyType.uint8;
	private String propertyDescription = "";
	/**
	 * Defaults to NO, so a new property cannot be changed at deployment unless this is set.
	 */
	private ProductPropertyUserConfigurable propertyUserConfigurable = ProductPropertyUserConfigurable.NO;

	public String getPropertyKey() {
		return propertyKey;
	}

	public void setPropertyKey(String propertyKey) {
		this.propertyKey = propertyKey;
	}

	public Object getPropertyValue() {
		return propertyValue;
	}

	public void setPropertyValue(Object propertyValue) {
		this.propertyValue = propertyValue;
	}

	public ProductPropertyType getPropertyType() {
		return propertyType;
	}

	public void setPropertyType(ProductPropertyType propertyType) {
		this.propertyType = propertyType;
	}

	public String getPropertyDescription() {
		return propertyDescription;
	}

	public void setPropertyDescription(String propertyDescription) {
		this.propertyDescription = propertyDescription;
	}

	public ProductPropertyUserConfigurable getPropertyUserConfigurable() {
		return propertyUserConfigurable;
	}

	public void setPropertyUserConfigurable(ProductPropertyUserConfigurable propertyUserConfigurable) {
		this.propertyUserConfigurable = propertyUserConfigurable;
	}

	/**
	 * Same as getPropertyKey.
	 */
	public String getKey() {
		return propertyKey;
	}

}
