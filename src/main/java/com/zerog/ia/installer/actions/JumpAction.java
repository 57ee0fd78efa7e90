package com.zerog.ia.installer.actions;

import com.zerog.ia.installer.InstallPiece;

/**
 * Goes on with the action list at a jump label: nextTarget when the user moves forward,
 * previousTarget when the user moves back. No target means the list goes on as usual.
 */
public class JumpAction extends InstallPiece {
	public static final String DESCRIPTION = "Jump To Target";

	/**
	 * Both targets start null. A null target lets the list go on as usual in that direction.
	 */
	private JumpLabel nextTarget;
	private JumpLabel previousTarget;

	public JumpLabel getNextTarget() {
		return nextTarget;
	}

	public void setNextTarget(JumpLabel nextTarget) {
		this.nextTarget = nextTarget;
	}

	public JumpLabel getPreviousTarget() {
		return previousTarget;
	}

	public void setPreviousTarget(JumpLabel previousTarget) {
		this.previousTarget = previousTarget;
	}
}
