/*
 * Names the file-delete action; everything else comes from AbstractFileOperations.
 */
package com.zerog.ia.installer.actions;

public class DeleteFileAction extends AbstractFileOperations {
	public static final String DESCRIPTION = "Delete File";
}
