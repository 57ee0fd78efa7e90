package com.zerog.ia.auto.project.vapp;

import com.zerog.ia.auto.project.ProjectObject;

/**
 * The helper host that builds an Amazon machine image.
 */
public final class AMICreationHelperHostMachine extends ProjectObject {
}
