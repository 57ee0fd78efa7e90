/*
 * Runs a workflow's start item on its own thread. When it ends, it copies each single step's info,
 * warning and error messages into the owning engine's problem list. WorkflowEngine.startExecution
 * starts and joins this thread, then reads isExecutionSucceeded to choose between cleanup with
 * true or false.
 */
package com.mirebex.ia.workflow;

import com.mirebex.ia.workflow.enums.ExecutableItemType;
import com.mirebex.ia.workflow.interfaces.ExecutableItem;
import com.mirebex.ia.workflow.interfaces.ExecutableStep;
import com.mirebex.ia.workflow.interfaces.ExecuteException;

import java.util.List;

public class WorkflowRunThread extends Thread {
	private boolean executionSucceeded = false;
	private ExecutableItem startItem = null;
	private WorkflowEngine engine = null;

	public WorkflowRunThread(ExecutableItem startItem, WorkflowEngine engine) {
		this.startItem = startItem;
		this.engine = engine;
	}

	@Override
	public void run() {
		try {
			// If the shared cancel flag is already set, nothing executes and executionSucceeded
			// stays false, so the engine takes its failure path.
			if (!WorkflowEngine.isWorkflowEngineCancelled()) {
				startItem.execute();
				executionSucceeded = true;
			}
		} catch (ExecuteException e) {
			executionSucceeded = false;
			engine.notifyWorkflowEndedWithError(e.getMessage());
			engine.getWorkflowExecutionProblems().add(
					new WorkFlowEngineResultDetail("", e.getMessage(),
							(short) -4));
			e.printStackTrace();
		}
		
		// Runs after both a success and an ExecuteException. Messages are added as -1, -2 and -3,
		// which match the engine's Info, Warning and Error labels.
		List<ExecutableItem> listOfSteps = engine.getAtomicSteps();
		for (ExecutableItem executableItem : listOfSteps) {
			if (executableItem instanceof ExecutableStep && executableItem.getTypeOfItem() == ExecutableItemType.SINGLE_STEP) {
				ExecutableStep step = (ExecutableStep) executableItem;
				for (String resultMsg : step.getInfoMessageResults()) {
					engine.getWorkflowExecutionProblems().add(
							new WorkFlowEngineResultDetail(
									step.getDisplayName(),
									resultMsg,
									(short) -1));

				}
				for (String resultMsg : step.getWarningMessageResults()) {
					engine.getWorkflowExecutionProblems().add(
							new WorkFlowEngineResultDetail(
									step.getDisplayName(),
									resultMsg,
									(short) -2));

				}
				for (String resultMsg : step.getErrorMessageResults()) {
					engine.getWorkflowExecutionProblems().add(
							new WorkFlowEngineResultDetail(
									step.getDisplayName(),
									resultMsg,
									(short) -3));

				}
			}
		}
	}

	public boolean isExecutionSucceeded() {
		return executionSucceeded;
	}

	public void setExecutionSucceeded(boolean executionSucceeded) {
		this.executionSucceeded = executionSucceeded;
	}
}
