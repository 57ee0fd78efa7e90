/*
 * Names the file-copy action; everything else comes from AbstractFileOperations.
 */
package com.zerog.ia.installer.actions;

public class CopyFileAction extends AbstractFileOperations {
	public static final String DESCRIPTION = "Copy File";
}
