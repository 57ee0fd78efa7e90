package com.zerog.ia.installer.actions;

/**
 * File operation that adds only its own label to the inherited settings.
 */
public class MoveFileAction extends AbstractFileOperations {
	public static final String DESCRIPTION = "Move File";
}
