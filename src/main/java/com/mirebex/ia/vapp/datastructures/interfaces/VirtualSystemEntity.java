package com.mirebex.ia.vapp.datastructures.interfaces;

import java.util.List;

/**
 * A node of the virtual system tree: an appliance, a collection of machines or one machine.
 */
public interface VirtualSystemEntity extends VirtualEntity {

	/**
	 * getChild on a collection takes this string to find the node.
	 */
	public String getUUID();

	public String getName();

	public void setParent(VirtualSystemEntity parent);

	/**
	 * This node first, then the nodes below it.
	 */
	public List<VirtualSystemEntity> getAllVirtualSystemEntitiesRecursively();
}
