package com.mirebex.ia.vapp.build.generalsteps;

import java.util.ArrayList;
import java.util.List;

/**
 * The Class AbstractApplianceBuildGeneralStep.
 */
public abstract class AbstractApplianceBuildGeneralStep implements ApplianceBuildGeneralStep
{

    /** The listeners. */
    private List<ApplianceBuildGeneralStepListener> listeners = new ArrayList<ApplianceBuildGeneralStepListener>();

    /**
     * Adds the listener.
     * 
     * @param listener
     *            the listener
     */
    public void addListener(ApplianceBuildGeneralStepListener listener) {
        // Listeners are kept in registration order and notified in that order; adding the same
        // listener twice makes it receive every event twice.
        listeners.add(listener);
    }

    /**
     * Removes the listener.
     * 
     * @param listener
     *            the listener
     */
    public void removeListener(ApplianceBuildGeneralStepListener listener) {
        // Removes only the first matching entry, so a listener added twice stays registered once.
        listeners.remove(listener);
    }

    /**
     * Notify message to listeners.
     * 
     * @param message
     *            the message
     */
    public void notifyMessageToListeners(String message) {
        // Listeners are called on the caller's thread; a listener that adds or removes listeners
        // during this loop causes a ConcurrentModificationException, and an exception thrown by
        // one listener stops the rest from being notified.
        for (ApplianceBuildGeneralStepListener listener : listeners) {
            listener.updateGeneralStepMessage(this, message);
        }
    }

    /**
     * Notify step started to listeners.
     */
    public void notifyStepStartedToListeners() {
        for (ApplianceBuildGeneralStepListener listener : listeners) {
            listener.generalStepStarted(this);
        }
    }

    /**
     * Notify step failed to listeners.
     */
    public void notifyStepFailedToListeners() {
        for (ApplianceBuildGeneralStepListener listener : listeners) {
            listener.generalStepFailed(this);
        }
    }

    /**
     * Notify step succeeded to listeners.
     */
    public void notifyStepSucceededToListeners() {
        for (ApplianceBuildGeneralStepListener listener : listeners) {
            listener.generalStepSucceeded(this);
        }
    }

    public abstract String getDisplayName();

    public abstract boolean doesThisStepOfferProgressPercentage();

    public String getName() {
        return getDisplayName();
    }
}
