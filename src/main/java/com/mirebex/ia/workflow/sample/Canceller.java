package com.mirebex.ia.workflow.sample;

/**
 * Cancels the sample workflow after a short delay, while its steps are still running.
 */
public class Canceller implements Runnable {

	private static final long DELAY_MILLIS = 2000;

	private SampleWorkflowEngine engine;

	public Canceller(SampleWorkflowEngine engine) {
		this.engine = engine;
	}

	public void run() {
		try {
			Thread.sleep(DELAY_MILLIS);
		} catch (InterruptedException e) {
			// An interrupt during the wait ends the canceller without cancelling the workflow.
			return;
		}
		engine.workflowCancelled();
	}
}
