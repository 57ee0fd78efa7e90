/*
 * Lists the start actions, currently only powerOn, whose text equals its constant name.
 */
package com.mirebex.ia.vapp.datastructures.enums;

public enum StartAction {
	powerOn("powerOn");
	
	private String displayString;
	
	private StartAction(String hint) {
		this.displayString = hint;
	}
	
	public String toString() {
		return this.displayString;
	}
	
	public StartAction getStartAction(String hint) {
		for(StartAction startAction : StartAction.values()) {
			if(startAction.getDisplayString().equals(hint)) {
				return startAction;
			}
		}
		
		return null;
	}

	/**
	 * Reads the text through toString, so getStartAction matches whatever toString returns; an
	 * unmatched hint gives null.
	 */
	private String getDisplayString() {
		return this.toString();
	}
}
