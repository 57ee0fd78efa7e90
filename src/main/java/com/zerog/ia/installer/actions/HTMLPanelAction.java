package com.zerog.ia.installer.actions;

/**
 * Panel that shows HTML pages from a bundled archive or an existing file, starting at the initial page; it can read variables from a form.
 */
public class HTMLPanelAction extends LicenseAgrAction {
	public static final String DESCRIPTION = "Panel: Display HTML";
	/**
	 * The initial page starts empty and form reading starts off. Neither is checked here.
	 */
	private String initialPage = "";
	private boolean readVariablesFromForm;

	public String getInitialPage() {
		return initialPage;
	}

	public void setInitialPage(String initialPage) {
		this.initialPage = initialPage;
	}

	public boolean isReadVariablesFromForm() {
		return readVariablesFromForm;
	}

	public void setReadVariablesFromForm(boolean readVariablesFromForm) {
		this.readVariablesFromForm = readVariablesFromForm;
	}
}
