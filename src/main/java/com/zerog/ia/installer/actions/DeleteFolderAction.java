/*
 * Names the folder-delete action; everything else comes from AbstractFileOperations.
 */
package com.zerog.ia.installer.actions;

public class DeleteFolderAction extends AbstractFileOperations {
	public static final String DESCRIPTION = "Delete Folder";
}
