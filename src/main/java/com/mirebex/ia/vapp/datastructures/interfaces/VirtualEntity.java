package com.mirebex.ia.vapp.datastructures.interfaces;

/**
 * Anything in an appliance that can copy itself: systems and hardware items.
 */
public interface VirtualEntity {

	/**
	 * The declared return type is VirtualEntity, so a caller that needs a subtype must cast the
	 * result.
	 */
	public VirtualEntity generateMyClone();
}
