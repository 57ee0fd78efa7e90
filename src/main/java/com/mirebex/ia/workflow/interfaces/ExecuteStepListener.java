package com.mirebex.ia.workflow.interfaces;

/**
 * An ExecuteStepListener registered on an executable step
 * is notified EVERY time the executable step
 * makes a change in it's data.
 *
 * This will usually be an atomic change in information, so that the entire thread
 * does not need to be stopped.
 *
 *
 */
public interface ExecuteStepListener {

	/**
	 * This method is called by the executable step with an update message
	 * @param step ExecuteStep name
	 * @param infoOrException the information being updated either message or exception
	 */
	public void executeStepUpdateMessage(ExecutableStep step, String infoOrException);
	
	/**
	 * There are cases, when providing long operations, percentage updates provide
	 * comfort to the user that something is happening.
	 * (For e.g. an application may take 5 minutes to replicate, and the user may feel the system is not responding.
	 * However, any percentage update, may lend confidence that the process is alive.)
	 * This capability can be used for example for a long running data transfer.
	 *
	 * Not every executable step needs/should show the percentage of execution update as it is
	 * possible to show misleading information
	 * @param step ExecuteStep name
	 * @param intermediateProgressPercentage to be notified to listener
	 */
	public void executeStepProgressUpdate(ExecutableStep step, double intermediateProgressPercentage);
	
	/**
	 * Called when the executable step begins running
	 * @param step ExecuteStep name
	 */
	public void executeStepExecutionStarted(ExecutableStep step);
	
	
	/**
	 * Called when the executable step ends
	 * @param step ExecuteStep name
	 */
	public void executeStepExecutionEnded(ExecutableStep step);

}
