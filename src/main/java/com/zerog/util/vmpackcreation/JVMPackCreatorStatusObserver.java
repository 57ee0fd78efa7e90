package com.zerog.util.vmpackcreation;

import unnamed.ProgressListener;

/**
 * Told of the progress of a VM pack creation.
 */
public interface JVMPackCreatorStatusObserver extends ProgressListener {
	public void update(Object arg);

	/**
	 * Progress arrives here and is passed to update unchanged, so implementers write only update.
	 */
	public default void onProgress(Object arg) {
		update(arg);
	}
}
