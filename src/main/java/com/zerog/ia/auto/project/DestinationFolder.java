package com.zerog.ia.auto.project;

/**
 * A folder that files can be installed to, known by its magic folder id.
 */
public interface DestinationFolder {
	/**
	 * The folder is identified by this number rather than by a path.
	 */
	public int getId();
}
