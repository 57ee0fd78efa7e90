/*
 * A script object carrying a product's identifying strings and its list of properties. All strings
 * start empty and the list starts empty rather than null.
 */
package com.mirebex.ia.vapp.datastructures;

import com.zerog.ia.script.AbstractScriptObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Product details shown in the appliance's OVF product section, with its properties.
 */
public class ProductInformation extends AbstractScriptObject {

	/**
	 * Empty until a caller sets it; this class neither generates nor checks it.
	 */
	private String internalUID = "";
	private String productName = "";
	private String productVendor = "";
	private String productVersion = "";
	private String productInformation = "";
	/**
	 * getProductProperties returns this list itself, so callers add or remove entries directly.
	 * setProductProperties stores the caller's list, which both sides then share.
	 */
	private List<ProductInformationProperty> productProperties = new ArrayList<ProductInformationProperty>();

	public String getInternalUID() {
		return internalUID;
	}

	public void setInternalUID(String internalUID) {
		this.internalUID = internalUID;
	}

	public String getProductName() {
		return productName;
	}

	public void setProductName(String productName) {
		this.productName = productName;
	}

	public String getProductVendor() {
		return productVendor;
	}

	public void setProductVendor(String productVendor) {
		this.productVendor = productVendor;
	}

	public String getProductVersion() {
		return productVersion;
	}

	public void setProductVersion(String productVersion) {
		this.productVersion = productVersion;
	}

	public String getProductInformation() {
		return productInformation;
	}

	public void setProductInformation(String productInformation) {
		this.productInformation = productInformation;
	}

	public List<ProductInformationProperty> getProductProperties() {
		return productProperties;
	}

	public void setProductProperties(List<ProductInformationProperty> productProperties) {
		this.productProperties = productProperties;
	}

}
