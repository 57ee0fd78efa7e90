package com.zerog.ia.auto.project;

/**
 * Marks an object that the project refers to by its reference id.
 */
public interface Referenceable {
}
