package com.mirebex.ia.workflow.interfaces;

import com.mirebex.ia.workflow.enums.ExecutableItemType;

/**
 * This is an Empty Executable Item
 * If as part of a workflow / group creation if some ExecutableItem is not provided
 * then this is used in it's place so that the objects are not null
 *
 *
 */
public class EmptyExecutableItem implements ExecutableItem {
	private long startTime;
	private long endTime;
		
	@Override
	public void execute() throws ExecuteException {
		// Both times are taken back to back, so the placeholder reports a run of about zero
		// milliseconds.
		startTime = System.currentTimeMillis();
		endTime = System.currentTimeMillis();
	}
	
	@Override
	public ExecutableItemType getTypeOfItem() {
		// Counts as a single step, so it can stand wherever a step is expected.
		return ExecutableItemType.SINGLE_STEP;
	}
	
	
	@Override
	public long getStartTime() {
		return startTime;
	}

	@Override
	public long getEndTime() {
		return endTime;
	}
	public void setStartTime(long startTime) {
		this.startTime = startTime;
	}

	public void setEndTime(long endTime) {
		this.endTime = endTime;
	}
	@Override
	public String getDisplayName() {
		return "Empty Executable Item";
	}
	


	
	

}
