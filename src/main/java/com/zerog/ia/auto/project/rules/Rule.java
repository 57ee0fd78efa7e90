package com.zerog.ia.auto.project.rules;

import com.zerog.ia.auto.project.ProjectObject;

/**
 * Base of the rules that decide whether a project object is installed.
 */
public abstract class Rule extends ProjectObject {
}
