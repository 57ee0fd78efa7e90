/*
 * Wraps one AmazonWorkflowData behind the generic WorkflowCommonData interface and keeps a list of
 * change listeners. Setting data does not notify anyone; callers must call
 * notifyListenersForWorkflowDataChange after a change, and listeners are then called in the order
 * they were registered.
 */
package com.mirebex.ia.vapp.baselinevm.amazon.workflow;

import com.mirebex.ia.workflow.interfaces.WorkflowCommonData;
import com.mirebex.ia.workflow.interfaces.WorkflowCommonDataChangeListener;

import java.util.ArrayList;
import java.util.List;

public class AmazonBaselineVMWorkflowCommonData implements WorkflowCommonData
{
	private AmazonWorkflowData workflowData;
	
	/**
	 * The list allows duplicates, so a listener added twice is notified twice; remove drops only
	 * one occurrence.
	 */
	private List<WorkflowCommonDataChangeListener> commonDataChangeList = new ArrayList<WorkflowCommonDataChangeListener>();
	
	public void setData(Object data)
	{
		// Any object other than an AmazonWorkflowData throws ClassCastException; null is accepted
		// and stored.
		setWorkflowData((AmazonWorkflowData) data);
	}

	public Object getData()
	{
		return getWorkflowData();
	}

	public void addWorkflowCommonDataChangeListener(
			WorkflowCommonDataChangeListener listener)
	{
		this.commonDataChangeList.add(listener);
	}

	public void removeWorkflowCommonDataChangeListener(
			WorkflowCommonDataChangeListener listener)
	{
		this.commonDataChangeList.remove(listener);
	}
	
	public void notifyListenersForWorkflowDataChange()
	{
		if(this.commonDataChangeList != null && this.commonDataChangeList.size() > 0)
		{
			// A listener that adds or removes listeners during this loop causes a
			// ConcurrentModificationException.
			for(WorkflowCommonDataChangeListener listener : commonDataChangeList)
			{
				listener.workFlowCommonDataChanged();
			}
		}
	}

	public AmazonWorkflowData getWorkflowData()
	{
		return workflowData;
	}

	public void setWorkflowData(AmazonWorkflowData workflowData)
	{
		this.workflowData = workflowData;
	}

}
