package com.mirebex.ia.vapp.build;

/**
 * Cancels a running appliance build on its own thread, so the caller returns at once.
 */
public class ApplianceBuildCancelThread implements Runnable {

	private AbstractApplianceBuilder builder;

	public ApplianceBuildCancelThread(AbstractApplianceBuilder builder) {
		this.builder = builder;
	}

	public void run() {
		// This runs on the new thread, so the caller does not wait for the cancellation to finish.
		builder.workflowCancelled();
	}
}
