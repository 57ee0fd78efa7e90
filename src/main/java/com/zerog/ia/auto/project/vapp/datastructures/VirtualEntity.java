/*
 * Empty root type; each other entity interface here extends it, directly or indirectly.
 */
package com.zerog.ia.auto.project.vapp.datastructures;

public interface VirtualEntity {

}
