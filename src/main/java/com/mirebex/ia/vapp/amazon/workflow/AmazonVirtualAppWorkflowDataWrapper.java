/*
 * Holds one AmazonVirtualAppWorkflowData object that the Amazon workflow steps share and update
 * through getCommonData. It tells registered listeners that the data changed only when
 * notifyListenersForWorkflowDataChange is called.
 */
package com.mirebex.ia.vapp.amazon.workflow;

import com.mirebex.ia.workflow.interfaces.WorkflowCommonData;
import com.mirebex.ia.workflow.interfaces.WorkflowCommonDataChangeListener;

import java.util.ArrayList;
import java.util.List;

public class AmazonVirtualAppWorkflowDataWrapper implements WorkflowCommonData {
	
	private AmazonVirtualAppWorkflowData commonData;

	private List<WorkflowCommonDataChangeListener> listeners = new ArrayList<WorkflowCommonDataChangeListener>();

	public AmazonVirtualAppWorkflowDataWrapper() {
		super();
		setData(new AmazonVirtualAppWorkflowData());
	}
	
	/**
	 * The cast throws ClassCastException for any other object type; null is accepted.
	 */
	public void setData(Object data) {
		this.commonData = (AmazonVirtualAppWorkflowData)data;
	}

	public Object getData() {
		return this.commonData;
	}
	
	public AmazonVirtualAppWorkflowData getCommonData() {
		return this.commonData;
	}

	
	public void addWorkflowCommonDataChangeListener(
			WorkflowCommonDataChangeListener listener) {
		listeners.add(listener);
	}
	
	public void removeWorkflowCommonDataChangeListener(
			WorkflowCommonDataChangeListener listener) {
		listeners.remove(listener);
	}
	
	/**
	 * Listeners are called in the order they were added, and a listener added twice is called
	 * twice.
	 */
	public void notifyListenersForWorkflowDataChange() {
		for (WorkflowCommonDataChangeListener listener : listeners) {
			listener.workFlowCommonDataChanged();
		}
	}

}
