/*
 * Sample step that sleeps half a second, then stores a fixed estimate string and sends one update
 * message; it offers no progress percentage.
 */
package com.mirebex.ia.workflow.sample;

import com.mirebex.ia.workflow.AbstractExecuteStep;
import com.mirebex.ia.workflow.interfaces.ExecuteException;

public class EstimatePaintingCosts extends AbstractExecuteStep {
	/**
	 * Null until execute runs, so getEstimate returns null before then; SampleWorkflowEngine reads
	 * it for its results.
	 */
	private String estimate;
	
	
	
	public String getEstimate() {
		return estimate;
	}

	public void setEstimate(String estimate) {
		this.estimate = estimate;
	}

	public EstimatePaintingCosts() {
		
	}

	@Override
	public boolean doesThisStepOfferProgressPercentage() {
		return false;
	}
	@Override
	public String getDisplayName() {
		return "Estimate Painting Costs";
	}
	@Override
	public void execute() throws ExecuteException {
		try {
			Thread.currentThread();
			Thread.sleep(500);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		estimate = "$10 K";
		notifyStepUpdates("Painting costs estimated at $10K");


	}

	@Override
	public void notifyEngineCancelled() {
		
	}

}
