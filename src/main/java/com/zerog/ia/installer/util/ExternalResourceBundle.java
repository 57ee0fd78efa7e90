package com.zerog.ia.installer.util;

/**
 * A resource bundle of the project's own, kept outside the project file.
 */
public class ExternalResourceBundle {
	/**
	 * Both start as "" rather than null; the setters accept null.
	 */
	private String bundleName = "";
	private String resourcePath = "";

	public String getBundleName() {
		return bundleName;
	}

	public void setBundleName(String bundleName) {
		this.bundleName = bundleName;
	}

	public String getResourcePath() {
		return resourcePath;
	}

	public void setResourcePath(String resourcePath) {
		this.resourcePath = resourcePath;
	}
}
