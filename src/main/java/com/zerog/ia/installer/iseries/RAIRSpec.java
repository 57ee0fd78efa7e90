package com.zerog.ia.installer.iseries;

import com.zerog.ia.installer.InstallPiece;

/**
 * The i5/OS registration of the product (RAIR): when enabled, the installed product is registered
 * with the system and removed from it on uninstall.
 */
public class RAIRSpec extends InstallPiece {
	private boolean enabled;
	/**
	 * Removal on uninstall is on by default, but registration stays off until it is enabled.
	 */
	private boolean shouldUninstall = true;

	public boolean getEnabled() {
		return enabled;
	}

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	public boolean getShouldUninstall() {
		return shouldUninstall;
	}

	public void setShouldUninstall(boolean shouldUninstall) {
		this.shouldUninstall = shouldUninstall;
	}
}
