package com.zerog.util.vmpackcreation;

import unnamed.ProgressListener;

/**
 * Builds one VM pack and reports its progress (Integer percentages) to the listeners.
 */
public interface JVMPackCreator {
	public void createPack();

	public void addListener(ProgressListener listener);

	/**
	 * Same as createPack, so implementers only need to write createPack and addListener.
	 */
	public default void createJVMPack() {
		createPack();
	}

	/**
	 * The observer is a ProgressListener, so it is registered like any other listener.
	 */
	public default void addObserver(JVMPackCreatorStatusObserver observer) {
		addListener(observer);
	}
}
