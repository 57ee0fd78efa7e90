/*
 * Runs a tree of executable items on a separate thread and reports messages, progress and problems
 * to registered listeners. Subclasses supply the start item, common data, name and results.
 * startExecution calls performInitialization first, then flattens the tree into single steps,
 * registers the engine with each one and waits for WorkflowRunThread to finish. Steps call back
 * into executeStepExecutionEnded, which drives the percentage. Problems from validation, the run
 * thread and cancellation collect in one detail list that the display methods format by status
 * code. The cancel flag is static, so every engine in the process shares it.
 */
package com.mirebex.ia.workflow;

import com.mirebex.ia.workflow.enums.ExecutableItemType;
import com.mirebex.ia.workflow.interfaces.ExecutableItem;
import com.mirebex.ia.workflow.interfaces.ExecutableSequence;
import com.mirebex.ia.workflow.interfaces.ExecutableStep;
import com.mirebex.ia.workflow.interfaces.ExecuteException;
import com.mirebex.ia.workflow.interfaces.ExecuteStepListener;
import com.mirebex.ia.workflow.interfaces.WorkFlowEngineCancelEventListener;
import com.mirebex.ia.workflow.interfaces.WorkflowCommonData;
import com.mirebex.ia.workflow.interfaces.WorkflowCommonDataChangeListener;
import com.mirebex.ia.workflow.interfaces.WorkflowEngineListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class WorkflowEngine implements
		ExecuteStepListener, WorkflowCommonDataChangeListener {

	/**
	 * Every listener receives each message, error and percentage, in the order it was added.
	 */
	public List<WorkflowEngineListener> listeners = new ArrayList<WorkflowEngineListener>();

	/**
	 * Set in startExecution from the flattened step count and used as the divisor for the
	 * percentage.
	 */
	private int totalAtomicSteps = 0;
	/**
	 * Increments once per ended step; more ends than totalAtomicSteps is treated as an illegal
	 * state.
	 */
	private int completedAtomicSteps = 0;
	private long startTime = 0;
	/**
	 * Stays 0 until a run finishes, which getElapsedTime reads as still running.
	 */
	private long endTime = 0;

	// Whether workflow can be cancelled
	public static boolean cancellable = false;

	private WorkflowCommonData workflowCommonData = null;

	/**
	 * Static and shared by all engines; read by the run thread before it executes and by
	 * startExecution after the join, and changed only through setWorkflowEngineCancelled.
	 */
	private static boolean workflowEngineCancelled = false;

	private List<WorkFlowEngineCancelEventListener> cancelListeners = new ArrayList<WorkFlowEngineCancelEventListener>();

	/**
	 * Status codes used here are -1 info, -2 warning, -3 error and -4 fatal error.
	 */
	private List<WorkFlowEngineResultDetail> executionProblems = new ArrayList<WorkFlowEngineResultDetail>();


	public abstract WorkflowCommonData getWorkflowCommonData(); 
	public abstract ExecutableItem getStartItem();
	public abstract String getNameOfWorkflow();
	public void cleanupAfterExecution(boolean executionSucceeded) {}
	public abstract void performInitialization();
	
	/**
	 * Walks the tree again on each call, so each single step maps to its current end time minus
	 * start time.
	 */
	public Map<ExecutableStep, Long> getExecutionTimesOfSteps() {
		Map<ExecutableStep, Long> executionTimes = new HashMap<ExecutableStep, Long>();
		List<ExecutableItem> listOfSteps = getAtomicSteps();
		for (ExecutableItem executableItem : listOfSteps) {
			if (executableItem instanceof ExecutableStep && executableItem.getTypeOfItem() == ExecutableItemType.SINGLE_STEP ) {
				ExecutableStep step = (ExecutableStep) executableItem;
				Long executionTime = new Long(executableItem.getEndTime() - executableItem.getStartTime());
				executionTimes.put(step, executionTime);
			}
		}
		return executionTimes;
	}
	
	/**
	 * While endTime is 0 this is a running figure measured against the current clock; after the
	 * run ends it stays fixed.
	 */
	public long getElapsedTime() {
		if (endTime > 0) {
			return endTime - startTime;
		}
		return System.currentTimeMillis() - startTime;
	}

	/**
	 * Blocks the caller until the run thread ends. It throws ExecuteException for a null start
	 * item, an empty tree, a cancelled run or a failed run.
	 */
	public final void startExecution() throws ExecuteException {
		startTime = System.currentTimeMillis();
		
		// Called before the getters below, so a subclass can build its start item and common data
		// here.
		performInitialization();
		
		workflowCommonData = getWorkflowCommonData();
		if (workflowCommonData != null) {
			// Changes to the common data come back through workFlowCommonDataChanged, which passes
			// them on to each single step.
			workflowCommonData.addWorkflowCommonDataChangeListener(this);
		}
		ExecutableItem startItem = getStartItem();
		if (startItem == null) {
			getWorkflowExecutionProblems().add(
					new WorkFlowEngineResultDetail(
							"",
							"Start Item for a workflow cannot be null",
							(short) -4));
			throw new ExecuteException(
					"Start Item for a workflow cannot be null");
		}
		List<ExecutableItem> listOfSteps = getAtomicSteps();
		totalAtomicSteps = listOfSteps.size();
		// A tree made only of sequences, with no single steps, also gives a count of 0 and is
		// rejected as a fatal error.
		if (totalAtomicSteps <= 0) {
			getWorkflowExecutionProblems().add(
					new WorkFlowEngineResultDetail(
							"",
							"Total number of atomic steps in a workflow must be greater than zero",
							(short) -4));
			throw new ExecuteException(
					"Total number of atomic steps in a workflow must be greater than zero");
		}
		notifyMessage(getNameOfWorkflow()
				+ " has started execution");
		// Register Listeners with steps
		for (ExecutableItem executableItem : listOfSteps) {
			// The engine must be registered before the thread starts, or step end callbacks would
			// miss the counter and the percentage.
			if (executableItem instanceof ExecutableStep && executableItem.getTypeOfItem() == ExecutableItemType.SINGLE_STEP) {
				ExecutableStep step = (ExecutableStep) executableItem;
				step.addExecuteStepListener(this);
				if (workflowCommonData != null) {
					step.setWorkflowCommonData(workflowCommonData);
				}
			}
		}

		notifyMessage("Total number of atomic steps in" + " Workflow = "
				+ totalAtomicSteps);
		WorkflowRunThread workflowrun = new WorkflowRunThread(startItem, this);
		workflowrun.start();
		try {
			// If the wait is interrupted, the trace is printed and the result checks below run
			// anyway.
			workflowrun.join();
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		if (isWorkflowEngineCancelled()) {
			WorkFlowEngineResultDetail workFlowEngineResultDetail = new WorkFlowEngineResultDetail(
					getNameOfWorkflow(), "Worklow was cancelled",
					(short) -1);
			executionProblems.add(workFlowEngineResultDetail);
			notifyMessage(getNameOfWorkflow()
					+ " was cancelled before completion");
		} else {
			notifyMessage(getNameOfWorkflow()
					+ " has finished execution");
		}

		// Any outcome other than an uncancelled success takes the failure path. There endTime is
		// set before the throw, so the elapsed time also stops on failure.
		if (!isWorkflowEngineCancelled() && workflowrun.isExecutionSucceeded()) {
			cleanupAfterExecution(true);
		} else {
			cleanupAfterExecution(false);
			endTime = System.currentTimeMillis();
			throw new ExecuteException(
					getNameOfWorkflow()
							+ " was cancelled before completion");

		}
		endTime = System.currentTimeMillis();
	}

	public void addWorkflowEngineListener(WorkflowEngineListener listener) {
		listeners.add(listener);
	}

	public void removeWorkflowEngineListener(WorkflowEngineListener listener) {
		listeners.remove(listener);
	}

	public void addWorkflowEngineCancelListener(WorkFlowEngineCancelEventListener listener) {
		cancelListeners.add(listener);
	}

	public void removeWorkflowEngineCancelListener(WorkFlowEngineCancelEventListener listener) {
		cancelListeners.remove(listener);
	}

	public void notifyMessage(String message) {
		for (WorkflowEngineListener listener : listeners) {
			listener.workflowUpdate(message);
		}
	}

	public void notifyWorkflowEndedWithError(String message) {
		for (WorkflowEngineListener listener : listeners) {
			listener.workflowEndedWithError(message);
		}
	}

	public void notifyPercentage(double percentage) {
		for (WorkflowEngineListener listener : listeners) {
			listener.workflowPercentExecution(percentage);
		}
	}

	public List<ExecutableItem> getAtomicSteps() {

		// The tree is walked again on each call, so the list reflects the current structure.
		return collectAtomicSteps(getStartItem());
	}

	/**
	 * Depth-first flattening. Sequences of either kind add their children's steps in list order, a
	 * single step adds itself, and any other type adds nothing. For example, a linear sequence [A,
	 * parallel [B, C]] gives [A, B, C].
	 */
	private List<ExecutableItem> collectAtomicSteps(
			ExecutableItem startItem) {
		List<ExecutableItem> listOfSteps = new ArrayList<ExecutableItem>();
		if (startItem.getTypeOfItem() == ExecutableItemType.LINEAR_SEQUENCE || startItem.getTypeOfItem() == ExecutableItemType.PARALLEL_SEQUENCE ) {
			ExecutableSequence sequence = (ExecutableSequence) startItem;
			List<ExecutableItem> listOfExecutableItems = sequence
					.getListOfExecutableSteps();
			for (ExecutableItem listOfExecutableItem : listOfExecutableItems) {
				List<ExecutableItem> subList = collectAtomicSteps(listOfExecutableItem);
				listOfSteps.addAll(subList);
			}
		}
		if (startItem.getTypeOfItem() == ExecutableItemType.SINGLE_STEP) {
			listOfSteps.add(startItem);
		}

		return listOfSteps;
	}

	@Override
	public void executeStepUpdateMessage(ExecutableStep step, String message) {
		notifyMessage(message);
	}
	
	@Override
	public void executeStepProgressUpdate(ExecutableStep step, double percentage) {
	}

	@Override
	public void executeStepExecutionStarted(ExecutableStep step) {
	}

	@Override
	public void executeStepExecutionEnded(ExecutableStep step) {
		// The percentage uses integer arithmetic before widening: after 2 of 3 steps, 200 / 3
		// gives 66.
		completedAtomicSteps++;
		if (completedAtomicSteps > totalAtomicSteps) {
			throw new RuntimeException(
					"Illegal State for Workflow Engine. Number of Completed Atomic Steps can not be greater than "
							+ "the total number of atomic steps");
		}
		notifyPercentage((completedAtomicSteps * 100) / (totalAtomicSteps));
	}

	@Override
	public void workFlowCommonDataChanged() {
		// Each single step is told about the change; the engine passes no data with the call.
		List<ExecutableItem> listOfSteps = getAtomicSteps();
		for (ExecutableItem executableItem : listOfSteps) {
			if (executableItem instanceof ExecutableStep && executableItem.getTypeOfItem() == ExecutableItemType.SINGLE_STEP ) {
				ExecutableStep step = (ExecutableStep) executableItem;
				step.notifyWorkflowCommonDataChanged();
			}
		}
	}

	/**
	 * When cancellable, the order is: set the shared flag, tell the cancel listeners, tell each
	 * step, then report 100 percent.
	 */
	public final void workflowCancelled() {
		if (cancellable) {
			notifyMessage(getNameOfWorkflow()
					+ " is being cancelled... ");
			setWorkflowEngineCancelled(true);
			notifyCancelListeners();
			notifyStepsEngineCancelled();
			notifyPercentage(100.0);
		} else {
			notifyMessage(getNameOfWorkflow()
					+ " is not capable of cancelling, the process will continue");
		}
	}

	private void notifyCancelListeners() {
		for (WorkFlowEngineCancelEventListener listener : cancelListeners) {
			listener.workflowCancelled();
		}
	}
	
	private void notifyStepsEngineCancelled() {
		List<ExecutableItem> listOfSteps = getAtomicSteps();
		for (ExecutableItem executableItem : listOfSteps) {
			if (executableItem instanceof ExecutableStep && executableItem.getTypeOfItem() == ExecutableItemType.SINGLE_STEP ) {
				ExecutableStep step = (ExecutableStep) executableItem;
				step.notifyEngineCancelled();
			}
		}
	}

	public static boolean isWorkflowEngineCancelled() {
		return workflowEngineCancelled;
	}

	public static void setWorkflowEngineCancelled(boolean workflowEngineCancelled) {
		WorkflowEngine.workflowEngineCancelled = workflowEngineCancelled;
	}

	public abstract List<WorkFlowEngineResultItem> getWorkflowResults();

	public List<WorkFlowEngineResultDetail> getWorkflowExecutionProblems() {
		return executionProblems;
	}

	public void setWorkflowExecutionProblems(List<WorkFlowEngineResultDetail> executionProblems) {
		this.executionProblems = executionProblems;
	}
	
	/**
	 * Lists each result's title only when it asks to be shown, followed by one "category = result"
	 * line for each sub-item marked for display.
	 */
	public String getWorkflowResultsConsolidatedStringDisplay() {
		StringBuilder sbResultsConsolidated = new StringBuilder();
		for (WorkFlowEngineResultItem result : getWorkflowResults()) {
			if (result.isShowTitleOfResultItem()) {
				sbResultsConsolidated.append(result.getTitleOfResultItem()+"\n");
			}
			for (WorkFlowEngineResultSubItem subResult : result.getSubItems()) {
				if (subResult.isShouldDisplayToUser()) {
					sbResultsConsolidated.append(subResult.getCategoryName() + " = " + subResult.getCategoryResult() +"\n");
				}
			}
		}
		return sbResultsConsolidated.toString();
	}
	
	public String getWorkflowExecutionDetailsStringDisplay() {
		StringBuilder sbExecutionProblems = new StringBuilder();
		String status;
		for (WorkFlowEngineResultDetail detail : getWorkflowExecutionProblems()) {
			status = "";
			// A status outside -1 to -4 leaves the label empty.
			if (detail.getDetailStatus() == -1) status = "Info"; 
			if (detail.getDetailStatus() == -2) status = "Warning"; 
			if (detail.getDetailStatus() == -3) status = "Error"; 
			if (detail.getDetailStatus() == -4) status = "Fatal Error"; 
			sbExecutionProblems.append(status + " Step : " + detail.getNameOfExecutionStep() + "\n\tMessage : " + detail.getDetailMessage() + "\n"); 
		}
		return sbExecutionProblems.toString();
	}
	
	/**
	 * Same status mapping as above, but each detail goes on one tab-separated line: status, step
	 * name, message.
	 */
	public String getWorkflowExecutionDetailsStringDisplayForBaseLineVMGUI() {
		StringBuilder sbExecutionProblems = new StringBuilder();
		String status;
		for (WorkFlowEngineResultDetail detail : getWorkflowExecutionProblems()) {
			status = "";
			if (detail.getDetailStatus() == -1) status = "Info"; 
			if (detail.getDetailStatus() == -2) status = "Warning"; 
			if (detail.getDetailStatus() == -3) status = "Error"; 
			if (detail.getDetailStatus() == -4) status = "Fatal Error";
			sbExecutionProblems.append(status + "\t" + detail.getNameOfExecutionStep() + "\t" + detail.getDetailMessage() + "\n");
		}
		return sbExecutionProblems.toString();
	}
}
