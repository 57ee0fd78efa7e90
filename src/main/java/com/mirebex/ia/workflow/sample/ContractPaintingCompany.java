/*
 * Sample step that blocks its thread for four seconds and then sends one update message; it
 * reports no progress percentage and does nothing when the engine is cancelled.
 */
package com.mirebex.ia.workflow.sample;

import com.mirebex.ia.workflow.AbstractExecuteStep;
import com.mirebex.ia.workflow.interfaces.ExecuteException;

public class ContractPaintingCompany extends AbstractExecuteStep {


	public ContractPaintingCompany() {
	
	}
	@Override
	public boolean doesThisStepOfferProgressPercentage() {
		return false;
	}

	@Override
	public String getDisplayName() {
		return "Contracting Painting Company";
	}

	@Override
	public void execute() throws ExecuteException {
		pause(4000);
		notifyStepUpdates("Contracted Asian Paints for Painting");
	}
	
	
	/**
	 * An interrupt ends the sleep early and is only printed, so execute still goes on to send its
	 * message.
	 */
	private void pause(long milliSeconds) {
		try {
			Thread.currentThread();
			Thread.sleep(milliSeconds);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}
	@Override
	public void notifyEngineCancelled() {

	}

}
