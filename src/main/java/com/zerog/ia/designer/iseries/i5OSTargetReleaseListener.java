package com.zerog.ia.designer.iseries;

/**
 * Interface to notify the UI that the IBM release has been changed.
 */
public interface i5OSTargetReleaseListener {


	/**
	 * To update the target release in the Property PageView, action customizer
	 * @param newTarget new value of the target release
	 */
	public void updateTargetRelease(String newTarget);


	/**
	 * Invoked after updating the Property PageView, action customizer
	 */
	public void updateView();

}
