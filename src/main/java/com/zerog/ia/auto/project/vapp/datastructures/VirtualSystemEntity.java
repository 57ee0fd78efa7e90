/*
 * Empty entity subtype shared by single machines and machine collections.
 */
package com.zerog.ia.auto.project.vapp.datastructures;

public interface VirtualSystemEntity extends VirtualEntity {

}
