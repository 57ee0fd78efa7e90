/*
 * Adds children to a system tree node: it adds, removes and lists them, finds one by UUID, and
 * holds the group's startup settings.
 */
package com.mirebex.ia.vapp.datastructures.interfaces;

import com.mirebex.ia.vapp.datastructures.VirtualSystemEntityStartupInfo;

import java.util.List;

/**
 * A node that holds other virtual systems.
 */
public interface VirtualMachineCollectionEntity extends VirtualSystemEntity {

	public void addChild(VirtualSystemEntity newChild);

	public void removeChild(VirtualSystemEntity child);

	public VirtualSystemEntity getChild(String uuid);

	public List<VirtualSystemEntity> getAllChildren();

	public VirtualSystemEntityStartupInfo getVseStartupInfo();
}
