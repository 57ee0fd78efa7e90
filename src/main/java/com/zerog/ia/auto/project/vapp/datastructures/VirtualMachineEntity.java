/*
 * Empty system subtype for a single machine, parallel to collections.
 */
package com.zerog.ia.auto.project.vapp.datastructures;

public interface VirtualMachineEntity extends VirtualSystemEntity {

}
