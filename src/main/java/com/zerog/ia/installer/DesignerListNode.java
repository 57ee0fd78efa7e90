package com.zerog.ia.installer;

/**
 * A node of the designer's plain lists (merge modules, dependencies).
 */
public interface DesignerListNode {
	/**
	 * The name shown for the node.
	 */
	String getVisualNameSelf();

	/**
	 * Whether the designer may remove the node.
	 */
	boolean canBeRemoved();

}
