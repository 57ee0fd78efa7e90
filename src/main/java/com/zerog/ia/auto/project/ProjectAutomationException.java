package com.zerog.ia.auto.project;

/**
 * Thrown by the project automation API when a project cannot be loaded, converted or saved.
 */
public class ProjectAutomationException extends RuntimeException {
	/**
	 * It is unchecked, so callers need not catch or declare it.
	 */
	public ProjectAutomationException(String message) {
		super(message);
	}

	public ProjectAutomationException(String message, Throwable cause) {
		super(message, cause);
	}
}
