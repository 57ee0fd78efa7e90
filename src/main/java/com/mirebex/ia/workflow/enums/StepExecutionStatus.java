package com.mirebex.ia.workflow.enums;

/**
 * Enum for status of execution of a ExecutableStep
 * NOT_STARTED, RUNNING, COMPLETED_SUCCESS, COMPLETED_ERRORS, CANCELLED
 */
public enum StepExecutionStatus {
	/**
	 * Lifecycle states a step reports through its status getter and setter.
	 */
	NOT_STARTED, RUNNING, COMPLETED_SUCCESS, COMPLETED_ERRORS, CANCELLED
	
}
