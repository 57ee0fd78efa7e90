/*
 * Holds the install-set panel's switches and title together with a CustomizeBundles panel that the
 * action owns. The panel is created with the action and listed among its owned pieces, so code
 * that walks owned pieces reaches it too.
 */
package com.zerog.ia.installer.actions;

import java.util.Vector;

/**
 * Panel where the user chooses an install set; with customize set it also offers the features through its bundles panel.
 */
public class ChooseInstallSetAction extends InstallPanelAction {
	public static final String DESCRIPTION = "Panel: Choose Install Set";
	/**
	 * Customizing starts on, while both only switches start off.
	 */
	private boolean customize = true;
	private boolean bundlesOnly;
	private boolean installSetsOnly;
	private String bundlesTitle = "";
	private CustomizeBundles bundlesPanel = new CustomizeBundles();

	/**
	 * The list from super comes first and the bundles panel is appended last. After
	 * setBundlesPanel(null), a null element is appended.
	 */
	protected Vector getOwnedPieces() {
		Vector owned = super.getOwnedPieces();
		owned.addElement(bundlesPanel);
		return owned;
	}

	public boolean getCustomize() {
		return customize;
	}

	public void setCustomize(boolean customize) {
		this.customize = customize;
	}

	public boolean getBundlesOnly() {
		return bundlesOnly;
	}

	public void setBundlesOnly(boolean bundlesOnly) {
		this.bundlesOnly = bundlesOnly;
	}

	public boolean isInstallSetsOnly() {
		return installSetsOnly;
	}

	public void setInstallSetsOnly(boolean installSetsOnly) {
		this.installSetsOnly = installSetsOnly;
	}

	public String getBundlesTitle() {
		return bundlesTitle;
	}

	public void setBundlesTitle(String bundlesTitle) {
		this.bundlesTitle = bundlesTitle;
	}

	public CustomizeBundles getBundlesPanel() {
		return bundlesPanel;
	}

	public void setBundlesPanel(CustomizeBundles bundlesPanel) {
		this.bundlesPanel = bundlesPanel;
	}
}
