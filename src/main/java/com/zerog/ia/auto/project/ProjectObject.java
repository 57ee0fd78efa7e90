package com.zerog.ia.auto.project;

import java.io.Serializable;

/**
 * Base of every object of the automation project tree.
 */
public abstract class ProjectObject implements Serializable {
}
