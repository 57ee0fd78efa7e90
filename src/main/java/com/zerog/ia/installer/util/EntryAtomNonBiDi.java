package com.zerog.ia.installer.util;

import com.zerog.ia.installer.actions.GetUserInputConsole;

import unnamed.EntryAtomInstance;

/**
 * An entry of the console user-input step.
 */
public class EntryAtomNonBiDi extends EntryAtom implements EntryAtomInstance {
	public void setAction(GetUserInputConsole action) {
		// Kept in the action field shared with EntryAtom.
		this.action = action;
	}
}
