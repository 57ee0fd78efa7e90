/*
 * Lists the stop actions. Each constant's text equals its name, so getStopAction("powerOff") gives
 * powerOff and any other text gives null.
 */
package com.mirebex.ia.vapp.datastructures.enums;

public enum StopAction {
	guestShutdown("guestShutdown"), powerOff("powerOff");
	
	private String displayString;
	
	private StopAction(String hint) {
		this.displayString = hint;
	}
	
	public String toString() {
		return this.displayString;
	}
	
	public StopAction getStopAction(String hint) {
		for(StopAction stopAction : StopAction.values()) {
			if(stopAction.getDisplayString().equals(hint)) {
				return stopAction;
			}
		}
		
		return null;
	}

	/**
	 * Reads the text through toString rather than from the field directly.
	 */
	private String getDisplayString() {
		return this.toString();
	}
}
