package com.zerog.ia.auto.project.actions;

/**
 * Marks the actions that may be placed under this kind of host.
 */
public interface JEEHostable {
}
