/*
 * Empty system subtype for groups of machines; appliances extend it.
 */
package com.zerog.ia.auto.project.vapp.datastructures;

public interface VirtualMachineCollectionEntity extends VirtualSystemEntity {

}
