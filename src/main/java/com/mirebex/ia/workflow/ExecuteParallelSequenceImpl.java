package com.mirebex.ia.workflow;

import com.mirebex.ia.workflow.enums.ExecutableItemType;
import com.mirebex.ia.workflow.enums.StepExecutionStatus;
import com.mirebex.ia.workflow.interfaces.ExecutableItem;
import com.mirebex.ia.workflow.interfaces.ExecutableStep;
import com.mirebex.ia.workflow.interfaces.ExecuteException;
import com.mirebex.ia.workflow.interfaces.ExecuteParallelSequence;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

/**
 * 
 * A simple java collection (typically a list) of other executable items which 
 * can be executable steps or sequences.
 * Each element in the execution is run in parallel
 * This class itself is one executable item.
 */
public final class ExecuteParallelSequenceImpl implements ExecuteParallelSequence {
	private List<ExecutableItem> items = new ArrayList<ExecutableItem>();
	private long startTime = 0;
	private long endTime = 0;
	
	/**
	 * Every item gets its own thread, with no cap on how many; cancellation is not checked here.
	 */
	public void execute() throws ExecuteException {
		startTime = System.currentTimeMillis();
		// The concurrent threads
		List<Thread> threads = new ArrayList<Thread>();
		final AtomicReference<ExecuteException> failure = new AtomicReference<ExecuteException>();
		
		//Start each item in a separate thread
		for (final ExecutableItem item:items){
			Thread aThread = new Thread(){
				@Override
				public void run(){
					try {
						// Status and timing are set inside the thread, so steps can start in any
						// order.
						if (isSingleStep(item)) {
							ExecutableStep step = (ExecutableStep) item;
							step.setStepExecutionStatus(StepExecutionStatus.RUNNING);
							step.stepStarted();
							item.setStartTime(System.currentTimeMillis());
						} 
						item.execute();
						if (isSingleStep(item)) {
							item.setEndTime(System.currentTimeMillis());
							((ExecutableStep)item).setStepExecutionStatus(StepExecutionStatus.COMPLETED_SUCCESS);
							((ExecutableStep)item).stepEnded();
						}
					} catch (ExecuteException e) {
						// A failure is recorded on the step and kept for the sequence; the other threads go on
						failure.compareAndSet(null, e);
						if (isSingleStep(item)) {
							item.setEndTime(System.currentTimeMillis());
							((ExecutableStep) item).setStepExecutionStatus(StepExecutionStatus.COMPLETED_ERRORS);
							((ExecutableStep)item).stepEnded();
						}
					}
				}
			};
			threads.add(aThread);
			aThread.start();
		}
		
		//Wait for all threads to end
		for (Thread aThread:threads){
			try {
				// Joins in list order; the total wait equals the slowest item.
				aThread.join();
			} catch (InterruptedException e) {
				// An interrupt stops the waiting, but threads already started keep running.
				e.printStackTrace();
				// endTime is not set on this path.
				throw new ExecuteException("Execute Exception in Parallel Sequence Execution");
			}
		}
		
		endTime = System.currentTimeMillis();
		if (failure.get() != null) {
			throw failure.get();
		}
	}

	public ExecutableItemType getTypeOfItem() {
		return ExecutableItemType.PARALLEL_SEQUENCE;
	}

	public List<ExecutableItem> getListOfExecutableSteps() {
		return items;
	}

	public void setExecutableItem(List<ExecutableItem> items) {
		this.items=items;	
	}
	
	private boolean isSingleStep(ExecutableItem item) {
		return item instanceof ExecutableStep && item.getTypeOfItem() == ExecutableItemType.SINGLE_STEP;
	}

	public long getStartTime() {
		return startTime;
	}

	public long getEndTime() {
		return endTime;
	}

	public void setStartTime(long startTime) {
		this.startTime=startTime;
	}

	public void setEndTime(long endTime) {
		this.endTime=endTime;
	}
	
	public String getDisplayName(){
		StringBuilder stb = new StringBuilder();
		stb.append("Parallel Sequence of (");
		for (ExecutableItem item:items){
			stb.append(item.getDisplayName()+",");
		}
		stb.append(")");
		return stb.toString();
	}
}
