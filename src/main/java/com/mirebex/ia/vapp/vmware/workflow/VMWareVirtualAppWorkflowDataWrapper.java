/*
 * Gives workflow steps one holder for the shared VMware workflow data plus a list of change
 * listeners. The constructor installs a fresh data object, setData swaps in another by cast, and
 * notifyListenersForWorkflowDataChange calls each registered listener in the order added. setData
 * and the data setters do not notify listeners, so a caller that wants them told must call the
 * notify method itself.
 */
package com.mirebex.ia.vapp.vmware.workflow;

import com.mirebex.ia.workflow.interfaces.WorkflowCommonData;
import com.mirebex.ia.workflow.interfaces.WorkflowCommonDataChangeListener;

import java.util.ArrayList;
import java.util.List;

public class VMWareVirtualAppWorkflowDataWrapper implements WorkflowCommonData{
	
	private VMWareVirtualAppWorkflowData commonData;
	
	private List<WorkflowCommonDataChangeListener> listeners = new ArrayList<WorkflowCommonDataChangeListener>(); 
	
	public VMWareVirtualAppWorkflowDataWrapper(){
		this.setData(new VMWareVirtualAppWorkflowData());
	}
	
	@Override
	public void setData(Object obj) {
		// A non-null object of any other type throws ClassCastException here.
		this.commonData = (VMWareVirtualAppWorkflowData) obj;		
	}

	@Override
	public Object getData() {
		return this.commonData;
	}

	public VMWareVirtualAppWorkflowData getCommonData() {
		return this.commonData;
	}
	
	
	public void addWorkflowCommonDataChangeListener(WorkflowCommonDataChangeListener wccdl){
		listeners.add(wccdl);
	}
	public void removeWorkflowCommonDataChangeListener(WorkflowCommonDataChangeListener wccdl){
		// Removes only the first equal entry, so a listener added twice stays registered once.
		listeners.remove(wccdl);
	}
	
	public void notifyListenersForWorkflowDataChange(){
		for (WorkflowCommonDataChangeListener listener: listeners ){
			listener.workFlowCommonDataChanged();
		}
	}

}
