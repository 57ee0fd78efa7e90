/*
 * Sample step that, with no delay, stores a fixed amount paid, sends one update and adds a warning
 * result; it offers no progress percentage.
 */
package com.mirebex.ia.workflow.sample;

import com.mirebex.ia.workflow.AbstractExecuteStep;
import com.mirebex.ia.workflow.interfaces.ExecuteException;

public class PayPaintingCompany extends AbstractExecuteStep {
	/**
	 * Empty until execute runs; SampleWorkflowEngine reads it for the Final Payment result.
	 */
	private String amountPaid = "";

	public PayPaintingCompany() {

	}
	@Override
	public boolean doesThisStepOfferProgressPercentage() {
		return false;
	}

	@Override
	public String getDisplayName() {
		return "Pay Painting Company";
	}

	@Override
	public void execute() throws ExecuteException {
		amountPaid = "$12K";
		notifyStepUpdates("Paid USD 12K");
		addWarningMessageToResult("Payment in excess of estimation");
	}

	@Override
	public void notifyEngineCancelled() {
		
	}

	public String getAmountPaid() {
		return amountPaid;
	}

	public void setAmountPaid(String amountPaid) {
		this.amountPaid = amountPaid;
	}

}
