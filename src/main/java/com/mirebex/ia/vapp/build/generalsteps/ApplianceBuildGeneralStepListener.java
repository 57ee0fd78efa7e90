package com.mirebex.ia.vapp.build.generalsteps;

/**
 * The listener interface for receiving applianceBuildGeneralStep events.
 * The class that is interested in processing a applianceBuildGeneralStep
 * event implements this interface, and the object created
 * with that class is registered with a step using the
 * step's addListener method. When
 * the applianceBuildGeneralStep event occurs, that object's appropriate
 * method is invoked.
 *
 */
public interface ApplianceBuildGeneralStepListener
{
    /**
     * General step started.
     * 
     * @param step
     *            the step
     */
    public void generalStepStarted(ApplianceBuildGeneralStep step);
    
    /**
     * Update general step message.
     * 
     * @param step
     *            the step
     * @param message
     *            the message
     */
    public void updateGeneralStepMessage(ApplianceBuildGeneralStep step, String message);
    
    /**
     * General step failed.
     * 
     * @param step
     *            the step
     */
    public void generalStepFailed(ApplianceBuildGeneralStep step);
    
    /**
     * General step succeeded.
     * 
     * @param step
     *            the step
     */
    public void generalStepSucceeded(ApplianceBuildGeneralStep step);
}
