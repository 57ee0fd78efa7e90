/*
 * Empty type marking hardware, a branch alongside virtual systems.
 */
package com.zerog.ia.auto.project.vapp.datastructures;

public interface VirtualHardwareEntity extends VirtualEntity {

}
