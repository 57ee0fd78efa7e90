/*
 * Holds whether the entry is enabled and optional overrides for the product name, description and
 * version. The overrides start as empty strings and a fresh Version. The installer reference is
 * transient for Java serialization and marked @Transient for bean persistence. A loaded entry
 * therefore has a null installer until setInstaller is called.
 */
package com.zerog.ia.installer.aixregistry;

import com.zerog.ia.installer.Installer;
import com.zerog.ia.installer.util.Version;

import java.beans.Transient;

/**
 * The AIX software vital product data entry that the installer registers.
 */
public class AIXEntry {
	private boolean enabled;
	private String productNameOverride = "";
	private String productDescriptionOverride = "";
	/**
	 * Each entry gets its own Version object rather than null, so callers can read it without a
	 * null check.
	 */
	private Version productVersionOverride = new Version();
	private transient Installer installer;

	public boolean getEnabled() {
		return enabled;
	}

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	public String getProductNameOverride() {
		return productNameOverride;
	}

	public void setProductNameOverride(String productNameOverride) {
		this.productNameOverride = productNameOverride;
	}

	public String getProductDescriptionOverride() {
		return productDescriptionOverride;
	}

	public void setProductDescriptionOverride(String productDescriptionOverride) {
		this.productDescriptionOverride = productDescriptionOverride;
	}

	public Version getProductVersionOverride() {
		return productVersionOverride;
	}

	public void setProductVersionOverride(Version productVersionOverride) {
		this.productVersionOverride = productVersionOverride;
	}

	@Transient
	public Installer getInstaller() {
		return installer;
	}

	public void setInstaller(Installer installer) {
		this.installer = installer;
	}
}
