package com.mirebex.ia.vapp.build.generalsteps;

/**
 * The Interface ApplianceBuildGeneralStep.
 */
public interface ApplianceBuildGeneralStep
{
    /**
     * Adds the listener.
     * 
     * @param listener
     *            the listener
     */
    public void addListener(ApplianceBuildGeneralStepListener listener);
    
    /**
     * Removes the listener.
     * 
     * @param listener
     *            the listener
     */
    public void removeListener(ApplianceBuildGeneralStepListener listener);
    
    /**
     * Notify message to listeners.
     * 
     * @param message
     *            the message
     */
    public void notifyMessageToListeners(String message);
    
    /**
     * Notify step started to listeners.
     */
    public void notifyStepStartedToListeners();
    
    /**
     * Notify step failed to listeners.
     */
    public void notifyStepFailedToListeners();
    
    /**
     * Notify step succeeded to listeners.
     */
    public void notifyStepSucceededToListeners();
    
    /**
     * Execute.
     * 
     * @throws Exception
     *             the exception
     */
    public void execute() throws Exception;

    /**
     * Gets the name.
     * 
     * @return the name
     */
    public String getName();
}
