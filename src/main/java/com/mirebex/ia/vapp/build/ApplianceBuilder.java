package com.mirebex.ia.vapp.build;

import com.mirebex.ia.workflow.WorkFlowEngineResultDetail;

import java.util.List;

/**
 * Contract for building a virtual appliance while reporting message, progress and start or end
 * events to the registered listeners.
 */
public interface ApplianceBuilder {

	/**
	 * Starts the build of the virtual appliance
	 *
	 * @throws ApplianceBuildException
	 *             in case the build fails
	 * 
	 * @see ApplianceBuildError
	 */
	void buildAppliance() throws ApplianceBuildException;

	/**
	 * Adds a build listener to the list of build listeners.
	 * 
	 * @see ApplianceBuildListener
	 * 
	 * @param listener
	 */
	void addListeners(ApplianceBuildListener listener);

	/**
	 * Removes the specified build listener from the list of listeners
	 * 
	 * @param listener
	 */
	void removeListeners(ApplianceBuildListener listener);

	/**
	 * Updates the current message
	 * 
	 * @param message
	 */
	void updateMessage(String message);

	/**
	 * Updates the current progress.
	 * 
	 * @param progress
	 */
	void updateProgress(double progress);

	/**
	 * notifies about the build starting
	 */
	void notifyBuildStarted();

	/**
	 * notifies the listeners about build ending with errors.
	 * 
	 * @param diff
	 *            duration of build
	 */
	void notifyBuildEndedWithErrors(long diff);

	/**
	 * notifies the listeners about build ending with success.
	 * 
	 * @param diff
	 *            duration of build
	 */
	void notifyBuildEndedWithSuccess(long diff);
	
	/**
	 * Retrieves the appliance building detailed results
	 * @return the detailed build results
	 */
	public List<WorkFlowEngineResultDetail> getApplianceBuildDetailedResults();
}
