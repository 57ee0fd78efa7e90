package com.zerog.ia.auto.project.actions;

import com.zerog.ia.auto.project.InstallableObject;

/**
 * Base of the actions that a project runs before, during or after the installation.
 */
public abstract class Action extends InstallableObject {
}
