/*
 * Holds start and stop timing for one virtual system entity: delays in seconds, the action taken
 * at start and at stop, and its position in the start and stop sequences.
 */
package com.zerog.ia.auto.project.vapp;

import com.zerog.ia.auto.project.ProjectObject;
import com.zerog.ia.auto.project.vapp.enums.StartAction;
import com.zerog.ia.auto.project.vapp.enums.StopAction;

public final class VirtualSystemEntityStartupInfo extends ProjectObject {
	private long startupDelaySeconds;
	private long stopDelaySeconds;
	private StartAction startAction;
	private StopAction stopAction;
	private int startOrder;
	private int stopOrder;
	
	/**
	 * Defaults are no delay, powerOn, powerOff, and order 1 for both sequences, so entities left
	 * at the defaults share the same order value. The setters store values without range checks,
	 * so negative delays or orders are kept as given.
	 */
	public VirtualSystemEntityStartupInfo(){
		startupDelaySeconds = 0;
		stopDelaySeconds = 0;
		startAction = StartAction.powerOn;
		stopAction = StopAction.powerOff;
		startOrder = 1;
		stopOrder = 1;
	}

	public long getStartupDelaySeconds() {
		return startupDelaySeconds;
	}

	public void setStartupDelaySeconds(long StartupDelaySeconds) {
		startupDelaySeconds = StartupDelaySeconds;
	}

	public long getStopDelaySeconds() {
		return stopDelaySeconds;
	}

	public void setStopDelaySeconds(long StopDelaySeconds) {
		stopDelaySeconds = StopDelaySeconds;
	}

	public StartAction getStartAction() {
		return startAction;
	}

	public void setStartAction(StartAction StartAction) {
		startAction = StartAction;
	}

	public StopAction getStopAction() {
		return stopAction;
	}

	public void setStopAction(StopAction StopAction) {
		stopAction = StopAction;
	}

	public int getStartOrder() {
		return startOrder;
	}

	public void setStartOrder(int StartOrder) {
		startOrder = StartOrder;
	}

	public int getStopOrder() {
		return stopOrder;
	}

	public void setStopOrder(int StopOrder) {
		stopOrder = StopOrder;
	}
}
