/*
 * Sample step that moves color from blue to red to cream, sending an update at each choice and
 * progress of 33, 67 and 99, with two half-second pauses, so it sleeps about one second; the final
 * choice also adds an info result.
 */
package com.mirebex.ia.workflow.sample;

import com.mirebex.ia.workflow.AbstractExecuteStep;
import com.mirebex.ia.workflow.interfaces.ExecuteException;

public class DetermineColor extends AbstractExecuteStep {
	/**
	 * Empty until execute runs; SampleWorkflowEngine reads it through getColor for its results.
	 */
	private String color = "";

	@Override
	public boolean doesThisStepOfferProgressPercentage() {
		return true;
	}

	@Override
	public String getDisplayName() {
		return "Determining Color";
	}

    @Override
	public void execute() throws ExecuteException {
		color = "blue";
		notifyStepUpdates("I think blue is good");
		notifyStepProgressPercentage(33);
		pause();
		color = "red";
		notifyStepUpdates("Wait, I think red is my color");
		notifyStepProgressPercentage(67);
		pause();
		color = "cream";
		notifyStepUpdates("No, Cream is my color");
		addInfoMessageToResult("Lot of time spent in deciding Color");
		notifyStepProgressPercentage(99);

	}

	private void pause() {
		try {
			Thread.currentThread();
			Thread.sleep(500);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void notifyEngineCancelled() {
		
	}

	public String getColor() {
		return color;
	}

	public void setColor(String color) {
		this.color = color;
	}

}
