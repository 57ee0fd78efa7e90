package com.zerog.ia.installer.util;

import com.zerog.ia.installer.actions.CreateDialog;

import unnamed.EntryAtomInstance;

/**
 * An entry of the advanced user-input panel, which keeps a reading order for each entry.
 */
public class EntryAtomBiDi extends EntryAtom implements EntryAtomInstance {
	public void setAction(CreateDialog action) {
		// Kept in the action field shared with EntryAtom.
		this.action = action;
	}
}
