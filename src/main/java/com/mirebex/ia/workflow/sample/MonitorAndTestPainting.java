/*
 * Sample step that walks through painting stages with four one-second pauses, about four seconds
 * in all, sending six update messages and progress of 33, 67 and 99.
 */
package com.mirebex.ia.workflow.sample;

import com.mirebex.ia.workflow.AbstractExecuteStep;
import com.mirebex.ia.workflow.interfaces.ExecuteException;

public class MonitorAndTestPainting extends AbstractExecuteStep {
	
	public MonitorAndTestPainting() {
	
	}
	@Override
	public boolean doesThisStepOfferProgressPercentage() {
		return true;
	}
	@Override
	public String getDisplayName() {
		return "Monitor & Test Painting";
	}
	@Override
	public void execute() throws ExecuteException {
		notifyStepUpdates("Painting Started");
		pause();
		notifyStepUpdates("Coat 1 Over");
		notifyStepProgressPercentage(33);
		pause();
		notifyStepUpdates("Coat 2 Over");
		notifyStepProgressPercentage(67);
		pause();
		notifyStepUpdates("Problem in some areas - repaint inited");
		// The warning is added to the step's warning results, but execute carries on and returns
		// normally.
		addWarningMessageToResult("Repaint Needed to be done");
		pause();
		notifyStepUpdates("Repaint Over");
		notifyStepUpdates("Painting was good");
		// Progress stops at 99; the step itself never reports 100.
		notifyStepProgressPercentage(99);
		
	}
	
	private void pause() {
		try {
			Thread.currentThread();
			Thread.sleep(1000);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}


}
