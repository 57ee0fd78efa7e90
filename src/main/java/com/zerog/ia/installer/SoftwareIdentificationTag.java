/*
 * Holds the data of the software identification tag as plain properties: a required switch, an
 * entitlement indicator, two ids, and for each of three parties (tag creator, software creator,
 * software licensor) a name, a regid and two boolean flags. Strings start empty and booleans start
 * false. No method computes, checks or links one field to another.
 */
package com.zerog.ia.installer;

/**
 * The software identification (SWID) tag that the installer writes.
 */
public class SoftwareIdentificationTag {
	/**
	 * Starts false. Nothing in this class reads it, so the other fields keep their values whether
	 * or not it is set.
	 */
	private boolean swidRequired;
	private boolean entitlementRequiredIndicator;
	/**
	 * Both ids start as empty strings. No id is generated or checked here, so an unset id stays
	 * empty.
	 */
	private String productId = "";
	private String softwareIdUniqueId = "";
	private String tagCreatorName = "";
	private String tagCreatorRegid = "";
	/**
	 * The tag creator's two flags are named tagCreatorNameFlag and validTagCreatorId, unlike the
	 * ...NameFlag and ...IdFlag pairs of the other two parties. Setting a name or regid never
	 * changes its flag.
	 */
	private boolean tagCreatorNameFlag;
	private boolean validTagCreatorId;
	private String softwareCreatorName = "";
	private String softwareCreatorRegid = "";
	/**
	 * The software creator's two flags are independent of its name and regid text and are changed
	 * only through their setters.
	 */
	private boolean swCreatorNameFlag;
	private boolean swCreatorIdFlag;
	private String softwareLicensorName = "";
	private String softwareLicensorRegid = "";
	/**
	 * The licensor's flags follow the same pattern: set separately from the name and regid they go
	 * with.
	 */
	private boolean swLicensorNameFlag;
	private boolean swLicensorIdFlag;

	public boolean isSwidRequired() {
		return swidRequired;
	}

	public void setSwidRequired(boolean swidRequired) {
		this.swidRequired = swidRequired;
	}

	public boolean isEntitlementRequiredIndicator() {
		return entitlementRequiredIndicator;
	}

	public void setEntitlementRequiredIndicator(boolean entitlementRequiredIndicator) {
		this.entitlementRequiredIndicator = entitlementRequiredIndicator;
	}

	public String getProductId() {
		return productId;
	}

	public void setProductId(String productId) {
		this.productId = productId;
	}

	public String getSoftwareIdUniqueId() {
		return softwareIdUniqueId;
	}

	public void setSoftwareIdUniqueId(String softwareIdUniqueId) {
		this.softwareIdUniqueId = softwareIdUniqueId;
	}

	public String getTagCreatorName() {
		return tagCreatorName;
	}

	public void setTagCreatorName(String tagCreatorName) {
		this.tagCreatorName = tagCreatorName;
	}

	public String getTagCreatorRegid() {
		return tagCreatorRegid;
	}

	public void setTagCreatorRegid(String tagCreatorRegid) {
		this.tagCreatorRegid = tagCreatorRegid;
	}

	public boolean isTagCreatorNameFlag() {
		return tagCreatorNameFlag;
	}

	public void setTagCreatorNameFlag(boolean tagCreatorNameFlag) {
		this.tagCreatorNameFlag = tagCreatorNameFlag;
	}

	/**
	 * The name uses the is prefix, so the bean property is validTagCreatorId even though it pairs
	 * with tagCreatorRegid.
	 */
	public boolean isValidTagCreatorId() {
		return validTagCreatorId;
	}

	public void setValidTagCreatorId(boolean validTagCreatorId) {
		this.validTagCreatorId = validTagCreatorId;
	}

	public String getSoftwareCreatorName() {
		return softwareCreatorName;
	}

	public void setSoftwareCreatorName(String softwareCreatorName) {
		this.softwareCreatorName = softwareCreatorName;
	}

	public String getSoftwareCreatorRegid() {
		return softwareCreatorRegid;
	}

	public void setSoftwareCreatorRegid(String softwareCreatorRegid) {
		this.softwareCreatorRegid = softwareCreatorRegid;
	}

	public boolean isSwCreatorNameFlag() {
		return swCreatorNameFlag;
	}

	public void setSwCreatorNameFlag(boolean swCreatorNameFlag) {
		this.swCreatorNameFlag = swCreatorNameFlag;
	}

	public boolean isSwCreatorIdFlag() {
		return swCreatorIdFlag;
	}

	public void setSwCreatorIdFlag(boolean swCreatorIdFlag) {
		this.swCreatorIdFlag = swCreatorIdFlag;
	}

	public String getSoftwareLicensorName() {
		return softwareLicensorName;
	}

	public void setSoftwareLicensorName(String softwareLicensorName) {
		this.softwareLicensorName = softwareLicensorName;
	}

	public String getSoftwareLicensorRegid() {
		return softwareLicensorRegid;
	}

	public void setSoftwareLicensorRegid(String softwareLicensorRegid) {
		this.softwareLicensorRegid = softwareLicensorRegid;
	}

	public boolean isSwLicensorNameFlag() {
		return swLicensorNameFlag;
	}

	public void setSwLicensorNameFlag(boolean swLicensorNameFlag) {
		this.swLicensorNameFlag = swLicensorNameFlag;
	}

	public boolean isSwLicensorIdFlag() {
		return swLicensorIdFlag;
	}

	public void setSwLicensorIdFlag(boolean swLicensorIdFlag) {
		this.swLicensorIdFlag = swLicensorIdFlag;
	}
}
