/*
 * Holds product details: name, vendor, free-text information, version and internal UID, plus a
 * list of named properties. The string fields and the property list all start empty, so reads
 * return null only after a setter has stored null.
 */
package com.zerog.ia.auto.project.vapp;

import com.zerog.ia.auto.project.ProjectObject;

import java.util.ArrayList;
import java.util.List;

public final class ProductInformation extends ProjectObject {

	private String productName = new String();
	private String productVendor = new String();
	private String productInformation = new String();
	private String productVersion = new String();
	private String internalUID = new String();
	/**
	 * The getter returns this list itself and the setter keeps the caller's list, so properties
	 * added through either reference appear here; order is whatever the list holds.
	 */
	private List<ProductInformationProperty> productProperties = new ArrayList<ProductInformationProperty>();

	public String getProductName() {
		return productName;
	}

	public void setProductName(String ProductName) {
		this.productName = ProductName;
	}

	public String getProductVendor() {
		return productVendor;
	}

	public void setProductVendor(String ProductVendor) {
		this.productVendor = ProductVendor;
	}

	public String getProductInformation() {
		return productInformation;
	}

	public void setProductInformation(String ProductInformation) {
		this.productInformation = ProductInformation;
	}

	public String getProductVersion() {
		return productVersion;
	}

	public void setProductVersion(String ProductVersion) {
		this.productVersion = ProductVersion;
	}

	public String getInternalUID() {
		return internalUID;
	}

	public void setInternalUID(String InternalUID) {
		this.internalUID = InternalUID;
	}

	public List<ProductInformationProperty> getProductProperties() {
		return productProperties;
	}

	public void setProductProperties(List<ProductInformationProperty> ProductProperties) {
		this.productProperties = ProductProperties;
	}

}
