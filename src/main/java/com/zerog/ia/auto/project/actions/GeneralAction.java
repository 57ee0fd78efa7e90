package com.zerog.ia.auto.project.actions;

/**
 * Marks the actions that may be placed in any action list.
 */
public interface GeneralAction {
}
