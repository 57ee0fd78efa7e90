/*
 * Holds one validation failure returned by validateBeforeProceeding, which Wizard turns into lines
 * of its error dialog.
 */
package com.mirebex.ia.wizard.framework;

public class WizardValidationMessage {

	private String errorMessage;
	/**
	 * Detail, cause and resolution are optional: Wizard prints each one only when it is non-null
	 * and not blank, while errorMessage is always printed as given.
	 */
	private String detailMessage;
	private String cause;
	private String resolution;
	
	public WizardValidationMessage(String errorMessage, String detailMessage,
			String cause, String resolution) {
		super();
		this.errorMessage = errorMessage;
		this.detailMessage = detailMessage;
		this.cause = cause;
		this.resolution = resolution;
	}
	public String getErrorMessage() {
		return errorMessage;
	}
	public void setErrorMessage(String errorMessage) {
		this.errorMessage = errorMessage;
	}
	public String getDetailMessage() {
		return detailMessage;
	}
	public void setDetailMessage(String detailMessage) {
		this.detailMessage = detailMessage;
	}
	public String getCause() {
		return cause;
	}
	public void setCause(String cause) {
		this.cause = cause;
	}
	public String getResolution() {
		return resolution;
	}
	public void setResolution(String resolution) {
		this.resolution = resolution;
	}
	
	
	
}
