/*
 * Empty marker type placing appliances under the machine-collection branch of the hierarchy.
 */
package com.zerog.ia.auto.project.vapp.datastructures;

public interface VirtualApplianceEntity extends VirtualMachineCollectionEntity {

}
