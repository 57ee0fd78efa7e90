package com.mirebex.ia.workflow.interfaces;

/**
 * As a workflow may itself take hours to completely execute,
 * it may need to be cancelled while it is in execution.
 *
 * So if the workflow needs to directly know if there is a change in the workflow status, then the workflow
 * can be notified as a bubbled messaged through the steps. The workflows can do anything to stop the
 * ongoing process gracefully from services that have already been called.
 *
 *
 */
public interface WorkFlowEngineCancelEventListener {
	/**
	 * once a workflow conforms to the WorkFlowEngineCancelEventListener interface,
	 * it gets notified on the workflow being cancelled
	 */
	public void workflowCancelled();

}
