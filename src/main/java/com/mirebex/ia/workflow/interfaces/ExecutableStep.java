package com.mirebex.ia.workflow.interfaces;

import com.mirebex.ia.workflow.enums.ExecutableItemType;
import com.mirebex.ia.workflow.enums.StepExecutionStatus;

import java.util.List;

/**
 * This is the smallest unit that can be executed
 * Generally the execution will be in a Group
 *
 *
 */
public interface ExecutableStep extends ExecutableItem {
	/*
	 * The item type of every single step
	 */
	ExecutableItemType TYPE = ExecutableItemType.SINGLE_STEP;

	/**
	 * The workflow listens to each ExecutableStep within it for a change
	 * in data within the step
	 * @param listener ExecuteStepListener
	 */
	public void addExecuteStepListener(ExecuteStepListener listener);

	/**
	 * The Workflow no longer listens to the ExecutableStep for change in data
	 * @param listener ExecuteStepListener
	 */
	public void removeExecuteStepListener(ExecuteStepListener listener);

	/**
	 * The ExecutableStep notifies the workflow of a change in data
	 * @param stepExecuteUpdatesMsg Message to be notified on step update
	 */
	public void notifyStepUpdates(String stepExecuteUpdatesMsg);

	/**
	 * The workflow can also be notified about how much data has already been processed
	 * This is done in order to provide progress updates to the Executing User
	 * 
	 * @param percentageOfExecution to be notified as parent
	 */
	public void notifyStepProgressPercentage(double percentageOfExecution);

	/**
	 * This is a control information
	 */
	public void stepStarted();

	/**
	 * This is control information
	 */
	public void stepEnded();

	/**
	 * An executable step can choose to indicate about it's progress. Let us say that there are 2 operations within 
	 * the step (op1 and op2). There are 25 items on which operation1 has to be executed (ex. 25 files to be transferred
	 * and 10 items to be executed (ex. 10 tables to be synced). If we know how much progress of op1 has been completed,
	 * and how much of op2 has been completed, then we can raise the progress gauge up.
	 * However, this step could also be a simple step, (ex. make an api call), and in this case no progress needs to be shown.
	 * Returning a false by this function indicates that this step does not and will not display progress. If it does,
	 * then it will be an intermediate step as part of a progress display, and if it is not a progress step, this call would
	 * not have been made.
	 * @return indication if step provides intermediate percentage progress update messages
	 */
	public boolean doesThisStepOfferProgressPercentage();

	
	////Execute Step stuff
	
	/**
	 * When one looks at the execution status, the following enum are used
	 * NOT_STARTED, RUNNING, COMPLETED_SUCCESS, COMPLETED_ERRORS, CANCELLED
	 *
	 * The enum can be used to decide the color of drawing, start / end of execution etc.
	 *
	 * @return StepExecutionStatus
	 */
	public StepExecutionStatus getStepExecutionStatus();

	/**
	 * When one looks at the execution status, the following enum are used
	 * NOT_STARTED, RUNNING, COMPLETED_SUCCESS, COMPLETED_ERRORS, CANCELLED
	 *
	 * @param executionStatus the current status of executable step
	 */
	public void setStepExecutionStatus(StepExecutionStatus executionStatus);

	/**
	 * Some common data (like an account id, application id, etc.)
	 * needs to be available to the various steps
	 * The workflow data is that container object
	 *
	 * @param workflowCommonData the workflow common data across steps.
	 */
	public void setWorkflowCommonData(WorkflowCommonData workflowCommonData);

	/**
	 * The workflow data can be accessed through it's getter
	 * @return workflowCommonData the workflow common data across steps.
	 */
	public WorkflowCommonData getWorkflowCommonData();

	/**
	 * The common data object can change within the execution of the step
	 * (for example newly created account id, virtualization host id)
	 * A step can notify the listeners of any changes in the workflow data
	 */
	public void notifyWorkflowCommonDataChanged();
	
	/**
	 * The ExecutableStep may be executing a very long task (ex. file transfer of GIG)
	 * During such an execution, a user might wish to cancel this workflow
	 * In this case, a signal is received by the Workflow Engine.
	 * The workflow engine needs to provide a hook for notification of each workflows
	 * about the same (if external processes have been started, they may need to be shutdown)
	 * 
	 * This call may be empty for simple Executable steps
	 */
	public void notifyEngineCancelled(); 
	
	// Result Display Stuff

	/**
	 * Many times executing steps get some data that needs to be displayed
	 * as part of a result data of a workflow
	 * (For example let us consider 5 steps which searches for AMI
	 * for EC2 instances, the Workflow result might show all the AMI found)
	 *
	 * @param resultItem The string message that needs to be added to the Workflow Result
	 */
	public void addInfoMessageToResult(String resultItem);

	/**
	 * The informatory message that needed to be added to the Workflow Result
	 * is returned as a list
	 *
	 * @return List<String> info message list
	 */
	public List<String> getInfoMessageResults();

	/**
	 * There are cases, when a step needs to be executed, but the step results
	 * are critical and hence need to be displayed as part of the workflow results (for example)
	 * "Your account was created as 2345." (Some other steps may show the exact account that was created)
	 * As part of the workflow result,
	 * Your account was created as 2435 will be shown
	 *
	 * @param resultItem The string message that needs to be added to the Workflow Result
	 */
	public void addWarningMessageToResult(String resultItem);

	/**
	 * The warning message that needed to be added to the Workflow Result
	 * is returned as a list
	 *
	 * @return List<String> warning message list
	 */
	public List<String> getWarningMessageResults();

	/**
	 * Many times a problem is encountered, and is not really blocking and the execution
	 * could continue. In this case an error message may be added
	 *
	 * @param resultItem error message that needs to be added to the Workflow Result
	 */
	public void addErrorMessageToResult(String resultItem);

	/**
	 * The error message that needed to be added to the Workflow Result
	 * is returned as a list
	 *
	 * @return List<String> error message list
	 */
	public List<String> getErrorMessageResults();

}
