package com.mirebex.ia.vapp.build;

/**
 
 *Listener Interface Provides the methods for when the appliance configuation build is started to building
 *when the appliance configuration build is ended successfully or with errors.
 */
public interface ApplianceBuildListener
{
	/**
	 * Appliance configuration started building.
	 */
	public void applianceBuildConfigurationStartedBuilding();
	
	/**
	 * Appliance build message notification.
	 * 
	 * @param message the message
	 */
	public void applianceBuildMessageNotification(String message);
	
	/**
	 * Appliance build progress notification.
	 * 
	 * @param percentage the percentage
	 */
	public void applianceBuildProgressNotification(double percentage);
	
	/**
	 * Appliance configuration build ended successfully.
	 * 
	 * @param endTime the end time
	 */
	public void applianceConfigurationBuildEndedSuccessfully(long endTime);
	
	/**
     * Appliance configuration build ended with errors.
     * 
     * @param startTime the start time
	 */
	public void applianceConfigurationBuildEndedWithErrors(long startTime);
	
	/**
	 * Appliance build major status notification.
	 * 
	 * @param message the message
	 */
	public void applianceBuildMajorStatusNotification(String message);
	
	/**
	 * Appliance build major progress bar update.
	 */
	public void applianceBuildMajorProgressBarUpdate();
}
