/*
 * Declares only the description of a restart step; every other member is inherited from
 * InstallPiece.
 */
package com.zerog.ia.installer.actions;

import com.zerog.ia.installer.InstallPiece;

/**
 * Restarts the target machine.
 */
public class RebootAction extends InstallPiece {
	public static final String DESCRIPTION = "Restart Windows";
}
