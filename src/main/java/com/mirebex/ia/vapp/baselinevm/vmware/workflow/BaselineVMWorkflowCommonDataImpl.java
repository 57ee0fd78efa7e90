/*
 * Holds the one BaselineVMWorkflowData object that every step of the baseline VM workflow reads
 * and updates, and keeps a list of listeners to tell when that data changes. Steps fetch the data
 * with getWorkflowData and, after changing it, call notifyListenersForWorkflowDataChange.
 */
package com.mirebex.ia.vapp.baselinevm.vmware.workflow;

import com.mirebex.ia.workflow.interfaces.WorkflowCommonData;
import com.mirebex.ia.workflow.interfaces.WorkflowCommonDataChangeListener;

import java.util.ArrayList;
import java.util.List;

public class BaselineVMWorkflowCommonDataImpl implements WorkflowCommonData {

	private BaselineVMWorkflowData workflowData;
	
	private List<WorkflowCommonDataChangeListener> dataChgListenerList = new ArrayList<WorkflowCommonDataChangeListener>();
	
	public void setData(Object data) {
		// Throws ClassCastException for anything that is not a BaselineVMWorkflowData.
		this.setWorkflowData((BaselineVMWorkflowData)data);
		
	}
	
	public Object getData() {
		return this.getWorkflowData();
	}
	
	public void addWorkflowCommonDataChangeListener(WorkflowCommonDataChangeListener listener) {
		// Duplicates are allowed, so a listener added twice is notified twice; remove drops only
		// its first entry.
		dataChgListenerList.add(listener);
	}

	public void removeWorkflowCommonDataChangeListener(WorkflowCommonDataChangeListener listener) {
		dataChgListenerList.remove(listener);
	}

	public void notifyListenersForWorkflowDataChange() {
		
		if(dataChgListenerList != null && dataChgListenerList.size() > 0) {
			// Listeners run in the order they were added; a listener that adds or removes
			// listeners during this loop causes a ConcurrentModificationException.
			for(WorkflowCommonDataChangeListener listener:dataChgListenerList) {
				listener.workFlowCommonDataChanged();
			}
		}
	}

	public void setWorkflowData(BaselineVMWorkflowData workflowData) {
		this.workflowData = workflowData;
	}

	public BaselineVMWorkflowData getWorkflowData() {
		return workflowData;
	}
}
