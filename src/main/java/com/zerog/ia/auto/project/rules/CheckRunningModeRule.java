/*
 * Holds one short running-mode value for a rule, starting at -1 until a caller stores another.
 */
package com.zerog.ia.auto.project.rules;

public final class CheckRunningModeRule extends Rule {

	private short runningMode = -1;

	public short getRunningMode() {
		return this.runningMode;
	}

	public void setRunningMode(short RunningMode) {
		this.runningMode = RunningMode;
	}

}
