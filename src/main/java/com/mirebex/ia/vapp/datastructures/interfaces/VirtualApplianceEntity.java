package com.mirebex.ia.vapp.datastructures.interfaces;

/**
 * The root of the tree; it cannot be the child of another collection.
 */
public interface VirtualApplianceEntity extends VirtualMachineCollectionEntity {
}
