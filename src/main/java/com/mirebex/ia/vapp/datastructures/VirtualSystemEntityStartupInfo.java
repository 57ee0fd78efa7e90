/*
 * Holds the start and stop settings of a virtual system entity: delays in seconds, start and stop
 * actions, and ordering numbers. A new instance starts with 10-second delays, power-on, power-off
 * and order 0. The generateMyClone methods copy it field by field.
 */
package com.mirebex.ia.vapp.datastructures;

import com.mirebex.ia.vapp.datastructures.enums.StartAction;
import com.mirebex.ia.vapp.datastructures.enums.StopAction;
import com.mirebex.ia.vapp.datastructures.interfaces.VirtualSystemEntity;
import com.zerog.ia.script.AbstractScriptObject;

public class VirtualSystemEntityStartupInfo extends AbstractScriptObject{
	/**
	 * Both delays default to 10 seconds and are not checked, so negative values are kept as given.
	 */
	private long startupDelaySeconds=10;
	private long stopDelaySeconds=10;
	private StartAction startAction=StartAction.powerOn;
	private StopAction stopAction=StopAction.powerOff;
	private int startOrder=0;
	private int stopOrder=0;
	
	public VirtualSystemEntityStartupInfo(){
		
	}
	
	/**
	 * The entity argument is ignored, so this gives the same defaults as the no-argument
	 * constructor.
	 */
	public VirtualSystemEntityStartupInfo(VirtualSystemEntity vse){
	}
	
	//////////////Getters and setters start here //////////////////
	
	public long getStartupDelaySeconds() {
		return startupDelaySeconds;
	}

	public void setStartupDelaySeconds(long startupDelaySeconds) {
		this.startupDelaySeconds = startupDelaySeconds;
	}

	public long getStopDelaySeconds() {
		return stopDelaySeconds;
	}

	public void setStopDelaySeconds(long stopDelaySeconds) {
		this.stopDelaySeconds = stopDelaySeconds;
	}

	public StartAction getStartAction() {
		return startAction;
	}

	public void setStartAction(StartAction startAction) {
		this.startAction = startAction;
	}

	public StopAction getStopAction() {
		return stopAction;
	}

	public void setStopAction(StopAction stopAction) {
		this.stopAction = stopAction;
	}

	public int getStartOrder() {
		return startOrder;
	}

	public void setStartOrder(int startOrder) {
		this.startOrder = startOrder;
	}

	public int getStopOrder() {
		return stopOrder;
	}

	public void setStopOrder(int stopOrder) {
		this.stopOrder = stopOrder;
	}
	
}
