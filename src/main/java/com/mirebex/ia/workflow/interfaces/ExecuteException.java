package com.mirebex.ia.workflow.interfaces;

/**
 * Thrown when the execution of a workflow item fails
 *
 *
 */
@SuppressWarnings("serial")
public class ExecuteException extends Exception {
	
	/**
	 * No-message form, for failures that carry no text.
	 */
	public ExecuteException() {
	}
	
	/**
	 *Construct an ExecuteException 
	 * 
	 * @param msg for exception
	 */
	public ExecuteException(String msg) {
		super(msg);
	}

}
