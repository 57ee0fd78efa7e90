package com.mirebex.ia.workflow.interfaces;

import com.mirebex.ia.workflow.enums.ExecutableItemType;

/**
 * The smallest unit of work that can be executed is the ExecutableStep.
 * In order to chain executable steps together (We use the Composite Pattern) to create 
 * an Executable Sequence. 
 * In any of these items the execute() method needs to be implemented
 *
 *The execution could have different start and end times.
 
 *
 */
public interface ExecutableItem {
	/**
	 * The execute method is where the actual work is done
	 * The execute method needs to be wrapped within code like so, so that the execution times are correctly captured
	 * 
     * setStartTime (System.currentTimeMillis());
     * ... do the work of the method ....
     * setEndTime (System.currentTimeMillis());
     *  
	 * @throws ExecuteException ExecuteException
	 */
	public void execute() throws ExecuteException;
	/**
	 * 
	 * @return ExecutableItemType
	 */
	public ExecutableItemType getTypeOfItem();

	/**
	 * Every ExecutableSequence, and ExecutableStep can be nested to form a Group
	 * Any operation on a Group, is a recursive operation
	 * Getting group execution times is also recursive
	 * Then when getting time for a group (and the start and endtimes for the group)
	 * the sum of the start/end times of the entire group needs to be found
	 * Since an entire group could complete, and another execution could start immediately,
	 * the start times could be the same as the end times, which could give the impression
	 * that no time was spent while executing. 
	 * To get the 'real' start/end times, the methods are overridden.
	 *
	 * @return long start time in milliseconds
	 */
	public long getStartTime();
	
    /**
     *
     * @param startTime the start time for execution 
     */
    public void setStartTime(long startTime);
	
	
	/**
	 * Every ExecutableSequence, and ExecutableStep can be nested to form a Group
	 * Any operation on a Group, is a recursive operation
	 * Getting group execution times is also recursive
	 * Then when getting time for a group (and the start and endtimes for the group)
	 * the sum of the start/end times of the entire group needs to be found
	 * Since an entire group could complete, and another execution could start immediately,
	 * the start times could be the same as the end times, which could give the impression
	 * that no time was spent while executing. 
	 * To get the 'real' start/end times, the methods are overridden.
	 *
	 * @return long end time in milliseconds
	 */
	public long getEndTime();

	  /**
     * 
     * @param endTime the end time for execution 
     */

	public void setEndTime(long endTime);
	
	/**
	 * The display name for an executable Item
	 * 
	 * @return String for display
	 */
	public String getDisplayName();
	
	

}
