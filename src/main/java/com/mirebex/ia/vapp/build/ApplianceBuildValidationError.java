/*
 * Validation-specific subtype of ApplianceBuildError. Its three constructors pass their arguments
 * unchanged to the matching superclass constructors, so callers can tell validation failures apart
 * by type.
 */
package com.mirebex.ia.vapp.build;

@SuppressWarnings("serial")
public class ApplianceBuildValidationError extends ApplianceBuildError {

	public ApplianceBuildValidationError(short errorType, String message, String workaroundOrCorrectionStep, String cause) {
		super(errorType, message, workaroundOrCorrectionStep, cause);

	}

	public ApplianceBuildValidationError(short errorType, String message, String workaroundOrCorrectionStep) {
		super(errorType, message, workaroundOrCorrectionStep);

	}

	public ApplianceBuildValidationError(short errorType, String message) {
		super(errorType, message);

	}
}
