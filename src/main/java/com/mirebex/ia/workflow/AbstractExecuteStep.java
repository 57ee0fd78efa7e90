/*
 * Base for single workflow steps that holds a step's listeners, execution status, shared
 * WorkflowCommonData, collected messages, start and end times and a discarding output stream. A
 * runner such as ExecuteLinearSequenceImpl sets the status to RUNNING, calls stepStarted and
 * stamps the start time. It then runs execute, stamps the end time, sets a completed status and
 * calls stepEnded. This class only stores these values and passes notifications to listeners in
 * the order they were added. Subclasses supply execute, getDisplayName and whether they report a
 * progress percentage.
 */
package com.mirebex.ia.workflow;

import com.mirebex.ia.workflow.enums.ExecutableItemType;
import com.mirebex.ia.workflow.enums.StepExecutionStatus;
import com.mirebex.ia.workflow.interfaces.ExecutableStep;
import com.mirebex.ia.workflow.interfaces.ExecuteStepListener;
import com.mirebex.ia.workflow.interfaces.WorkflowCommonData;

import java.io.PrintStream;
import java.util.ArrayList;
import java.util.List;

public abstract class AbstractExecuteStep implements ExecutableStep {
	private List<ExecuteStepListener> listeners = new ArrayList<ExecuteStepListener>();
	private StepExecutionStatus stepStatus = StepExecutionStatus.NOT_STARTED;
	private WorkflowCommonData workflowCommonData;
	private List<String> infoMessages = new ArrayList<String>();
	private List<String> warningMessages=new ArrayList<String>();
	private List<String> errorMessages=new ArrayList<String>();
	public NullPrintStream nullStream = new NullPrintStream();
	// Other names that subclasses use for the same discarding stream.
	protected PrintStream outputStream = nullStream, NULL_STREAM = nullStream, nullOutputStream = nullStream, commandOutput = nullStream;
	/**
	 * Both times stay zero until a runner stores System.currentTimeMillis() values through the
	 * setters.
	 */
	private long startTime = 0;
	private long endTime = 0;
	
	/**
	 * Returns the TYPE constant inherited through the interface, so every subclass reports the
	 * same item type.
	 */
	public ExecutableItemType getTypeOfItem() {
		return TYPE;
	}
	
	public void addExecuteStepListener(ExecuteStepListener executeStepListener) {
		listeners.add(executeStepListener);
	}
	
	public void removeExecuteStepListener(ExecuteStepListener executeStepListener) {
		listeners.remove(executeStepListener);
	}
	
	public void notifyStepUpdates(String message) {
		for (ExecuteStepListener listener : listeners) {
			listener.executeStepUpdateMessage(this, message);
		}
	}
	
	/**
	 * Nothing is sent unless the subclass offers a percentage, and the value is passed on without
	 * a range check.
	 */
	public void notifyStepProgressPercentage(double percentage) {
		if (doesThisStepOfferProgressPercentage()) {
			for (ExecuteStepListener listener : listeners) {
				listener.executeStepProgressUpdate(this, percentage);
			}
		}
	}

	/**
	 * Only notifies listeners. The status is set separately by the caller, and
	 * ExecuteLinearSequenceImpl sets it before this call.
	 */
	public void stepStarted() {
		for (ExecuteStepListener listener : listeners) {
			listener.executeStepExecutionStarted(this);
		}
	}

	public void stepEnded() {
		for (ExecuteStepListener listener : listeners) {
			listener.executeStepExecutionEnded(this);
		}
	}
	
	public StepExecutionStatus getStepExecutionStatus() {
		return stepStatus;
	}
	
	public void setStepExecutionStatus(StepExecutionStatus stepExecutionStatus) {
		stepStatus = stepExecutionStatus;
	}
	
	public void setWorkflowCommonData(WorkflowCommonData workflowCommonData) {
		this.workflowCommonData = workflowCommonData;
	}

	public WorkflowCommonData getWorkflowCommonData() {
		return workflowCommonData;
	}

	/**
	 * Both hooks are empty here, and a subclass can override them to react.
	 */
	public void notifyWorkflowCommonDataChanged() {
		
	}

	public void notifyEngineCancelled() {
		
	}
	public abstract String getDisplayName();

	public abstract boolean doesThisStepOfferProgressPercentage();

	public void addInfoMessageToResult(String infoMessage) {
		this.infoMessages.add(infoMessage);
	}
	
	/**
	 * Returns the live list, not a copy, so callers see later messages and can change the list.
	 * The warning and error getters behave the same way.
	 */
	public List<String> getInfoMessageResults(){
		return this.infoMessages;
	}
	
	public void addWarningMessageToResult(String warningMessage) {
		this.warningMessages.add(warningMessage);
	}
	
	public List<String> getWarningMessageResults(){
		return this.warningMessages;
	}
	
	public void addErrorMessageToResult(String errorMessage) {
		this.errorMessages.add(errorMessage);
	}
	
	public List<String> getErrorMessageResults(){
		return this.errorMessages;
	}
	
	public long getStartTime() {
		return startTime;
	}

	public long getEndTime() {
		return endTime;
	}

	public void setStartTime(long startTime) {
		this.startTime = startTime;
		
	}

	public void setEndTime(long endTime) {
		this.endTime = endTime;
	}
	
	public String toString() {
		return getDisplayName();
	}

	public NullPrintStream getNullStream() {
		return nullStream;
	}

	/**
	 * Replaces only nullStream. outputStream and the other aliases keep the stream assigned at
	 * construction.
	 */
	public void setNullStream(NullPrintStream nullStream) {
		this.nullStream = nullStream;
	}

	
}
