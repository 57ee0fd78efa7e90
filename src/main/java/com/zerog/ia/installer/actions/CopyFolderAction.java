/*
 * Names the folder-copy action; everything else comes from AbstractFileOperations.
 */
package com.zerog.ia.installer.actions;

public class CopyFolderAction extends AbstractFileOperations {
	public static final String DESCRIPTION = "Copy Folder";
}
