package com.zerog.ia.installer.actions;

/**
 * Folder operation that adds only its label to the inherited file operations.
 */
public class MoveFolderAction extends AbstractFileOperations {
	public static final String DESCRIPTION = "Move Folder";
}
