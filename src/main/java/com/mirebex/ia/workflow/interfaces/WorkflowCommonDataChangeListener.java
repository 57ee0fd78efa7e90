package com.mirebex.ia.workflow.interfaces;

/**
 * The data common to all the workflow steps will also be shared across
 * a workflow executions. For example if we create a ec2 instance and then
 * contextulize the same, the contextualization information for the host 
 * will be in the host object, and not the host id. To be able to contextualize
 * after the creation step and before say a heat on that host, the common data
 * object will need to be updated with the current state of the host.
 * 
 * Such a use case, will need the common object to be re-populated. In order to
 * do this the steps can implement this method and re-read the common data.
 *  
 * 
 *
 */
public interface WorkflowCommonDataChangeListener {

	/**
	 * it is mandatory that workflow common data when changed 
	 * needs to notify all the Executable Steps. If some step requires change,
	 * the same can then be implemented by this method
	 */
	public void workFlowCommonDataChanged();

}
