/*
 * Runs its items one after another on the caller's thread and rethrows the first ExecuteException.
 * For single steps it sets their status, start and end times and sends the stepStarted and
 * stepEnded calls. Nested sequences stamp their own times. Before each item it checks the engine's
 * cancel flag, and once that flag is set every remaining single step is marked CANCELLED and
 * skipped.
 */
package com.mirebex.ia.workflow;

import com.mirebex.ia.workflow.enums.ExecutableItemType;
import com.mirebex.ia.workflow.enums.StepExecutionStatus;
import com.mirebex.ia.workflow.interfaces.ExecutableItem;
import com.mirebex.ia.workflow.interfaces.ExecutableStep;
import com.mirebex.ia.workflow.interfaces.ExecuteException;
import com.mirebex.ia.workflow.interfaces.ExecuteLinearSequence;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 * A simple java collection (typically a list) of other executable items which 
 * can be executable steps or sequences.
 * Each element in the execution is run in the same order as it exists in this list.
 * This class itself is one executable item.
 */
public final class ExecuteLinearSequenceImpl implements ExecuteLinearSequence {
	private List<ExecutableItem> items = new ArrayList<ExecutableItem>();
	private long startTime=0;
	private long endTime = 0;
	
	public void execute() throws ExecuteException {
		startTime = System.currentTimeMillis();
		for (ExecutableItem item : items) {
			// Uses continue rather than break so that each remaining single step gets its
			// CANCELLED status. Other items are skipped untouched.
			if (WorkflowEngine.isWorkflowEngineCancelled()) {
				if (isSingleStep(item)) {
					((ExecutableStep)item).setStepExecutionStatus(StepExecutionStatus.CANCELLED);
				}
				continue;
			}
			if (isSingleStep(item)) {
				ExecutableStep step = (ExecutableStep) item;
				step.setStepExecutionStatus(StepExecutionStatus.RUNNING);
				step.stepStarted();
				item.setStartTime(System.currentTimeMillis());
			} 
			try {
				item.execute();
				
				if (isSingleStep(item)) {
					item.setEndTime(System.currentTimeMillis());
					((ExecutableStep)item).setStepExecutionStatus(StepExecutionStatus.COMPLETED_SUCCESS);
					((ExecutableStep)item).stepEnded();
				}
			} catch (ExecuteException e) {
				// The first failing item fails the entire sequence
				if (isSingleStep(item)) {
					item.setEndTime(System.currentTimeMillis());
					((ExecutableStep)item).setStepExecutionStatus(StepExecutionStatus.COMPLETED_ERRORS);
					((ExecutableStep)item).stepEnded();
				}
				// Rethrowing skips the remaining items and the endTime stamp below, so endTime
				// keeps its earlier value.
				throw e;
			}
		}
		endTime = System.currentTimeMillis();
	}

	/**
	 * Both checks must hold. An ExecutableStep that reports another type is still executed, but
	 * without status or time handling here.
	 */
	private boolean isSingleStep(ExecutableItem item) {
		return item instanceof ExecutableStep&& item.getTypeOfItem()==ExecutableItemType.SINGLE_STEP;
	}

	public ExecutableItemType getTypeOfItem() {
		return ExecutableItemType.LINEAR_SEQUENCE;
	}
	
	public List<ExecutableItem> getListOfExecutableSteps() {
		return items;
	}

	/**
	 * The given list is kept by reference, so later changes to it by the caller alter what execute
	 * runs.
	 */
	public void setExecutableItem(List<ExecutableItem> items) {
		this.items=items;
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
	
	/**
	 * Adds a comma after every item name. For example, items A and B give "Linear Sequence of
	 * (A,B,)", and an empty list gives "Linear Sequence of ()".
	 */
	public String getDisplayName(){
		StringBuilder stb = new StringBuilder();
		stb.append("Linear Sequence of (");
		for (ExecutableItem item:items){
			stb.append(item.getDisplayName()+",");
		}
		stb.append(")");
		return stb.toString();
	}

}
