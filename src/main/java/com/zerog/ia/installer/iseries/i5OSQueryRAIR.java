/*
 * Holds the criteria of a product-registration query as bean properties: four compare flags, a
 * version-compare mode, the product, component, version and feature values, and a comment. It also
 * keeps the names of the two variables that receive the result count and the matching instances.
 * Every property has a plain getter and setter with no checks, so the values can be set in any
 * order.
 */
package com.zerog.ia.installer.iseries;

import com.zerog.ia.installer.InstallPiece;

/**
 * Looks up the registered installations of a product on the target: each compare flag says
 * whether its name or version takes part (compareVersionMode says how versions compare), and the
 * count and the matching instances are put in the two variables.
 */
public class i5OSQueryRAIR extends InstallPiece {
	public static final String DESCRIPTION = "i5/OS: Query Product Registration";
	/**
	 * A new query has only this flag set. The component name, component version and feature name
	 * flags start false.
	 */
	private boolean compareProductName = true;
	private boolean compareComponentName;
	private boolean compareComponentVersion;
	private boolean compareFeatureName;
	/**
	 * A plain int that starts at 0. Its setter accepts any value, so nothing here limits it to a
	 * range.
	 */
	private int compareVersionMode;
	/**
	 * All string properties start empty, never null. They become null only if a setter is passed
	 * null.
	 */
	private String comment = "";
	private String productName = "";
	private String componentName = "";
	private String componentVersion = "";
	private String featureName = "";
	/**
	 * These two hold variable names, not results: they say where the count and the instances are
	 * put, and they start empty.
	 */
	private String countVariable = "";
	private String instancesVariable = "";

	public boolean getCompareProductName() {
		return compareProductName;
	}

	public void setCompareProductName(boolean compareProductName) {
		this.compareProductName = compareProductName;
	}

	public boolean getCompareComponentName() {
		return compareComponentName;
	}

	public void setCompareComponentName(boolean compareComponentName) {
		this.compareComponentName = compareComponentName;
	}

	public boolean getCompareComponentVersion() {
		return compareComponentVersion;
	}

	public void setCompareComponentVersion(boolean compareComponentVersion) {
		this.compareComponentVersion = compareComponentVersion;
	}

	public boolean getCompareFeatureName() {
		return compareFeatureName;
	}

	public void setCompareFeatureName(boolean compareFeatureName) {
		this.compareFeatureName = compareFeatureName;
	}

	public int getCompareVersionMode() {
		return compareVersionMode;
	}

	/**
	 * Stores the mode as given, with no validation. Whatever reads it must handle values outside
	 * the expected range.
	 */
	public void setCompareVersionMode(int compareVersionMode) {
		this.compareVersionMode = compareVersionMode;
	}

	public String getComment() {
		return comment;
	}

	public void setComment(String comment) {
		this.comment = comment;
	}

	public String getProductName() {
		return productName;
	}

	public void setProductName(String productName) {
		this.productName = productName;
	}

	public String getComponentName() {
		return componentName;
	}

	public void setComponentName(String componentName) {
		this.componentName = componentName;
	}

	public String getComponentVersion() {
		return componentVersion;
	}

	public void setComponentVersion(String componentVersion) {
		this.componentVersion = componentVersion;
	}

	public String getFeatureName() {
		return featureName;
	}

	public void setFeatureName(String featureName) {
		this.featureName = featureName;
	}

	public String getCountVariable() {
		return countVariable;
	}

	public void setCountVariable(String countVariable) {
		this.countVariable = countVariable;
	}

	public String getInstancesVariable() {
		return instancesVariable;
	}

	public void setInstancesVariable(String instancesVariable) {
		this.instancesVariable = instancesVariable;
	}
}
