package com.mirebex.ia.workflow.interfaces;

/**
 * All ExecutableSteps of a Engine Group share the same data,
 * There may be very clever implementations of how this data is
 * used (for example the data could be a list of available items)
 * At the end of all, the data for the entire workflow needs to be
 * like any POJO class, with some special functions.
 *
 *
 */
public interface WorkflowCommonData {
	/**
	 * The workflow data is a POJO
	 * @param data to be set for POJO
	 */
	public void setData (Object data);
	
	/**
	 * Any individual step can use the data
	 * @return data Object in workflow
	 */
	public Object getData ();
	
	
	/**
	 * any updates in data needs to trigger hooks
	 * @param dataChangeListener the object that listens for change
	 */
	public void addWorkflowCommonDataChangeListener(WorkflowCommonDataChangeListener dataChangeListener);
	
	/**
	 * ExecutableStep uses this method to remove itself from listener
	 * @param dataChangeListener the object that no longer listens for change
	 */
	public void removeWorkflowCommonDataChangeListener(WorkflowCommonDataChangeListener dataChangeListener);
		
	/**
	 * ExecutableStep is a sub component of 
	 * Executable Sequence, which is in turn a subcomponent of
	 * Executable Group / Workflow Engine. Every member of the 
	 * composite pattern implements the same interface and works
	 * on the same data (the WorkflowCommonData) itself is shared
	 * by all. In this case when any changes are done by one of the
	 * threads on the data, the listeners need to be notified
	 * so that they can read the updated data
	 */
	public void notifyListenersForWorkflowDataChange();
		

	

	
	

}
