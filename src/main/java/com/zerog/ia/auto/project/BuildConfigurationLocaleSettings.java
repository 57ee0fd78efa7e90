/*
 * Holds the locales chosen for a build and the project's default locale; the locale vector starts
 * empty, while the default locale stays null until set.
 */
package com.zerog.ia.auto.project;

import java.util.Vector;

public final class BuildConfigurationLocaleSettings extends ProjectObject {

  public BuildConfigurationLocaleSettings() {
    this.localesToBuild = new Vector();
  }

  /**
   * Returns the live vector, so additions made by the caller change these settings.
   */
  public Vector getLocalesToBuild() {
    return this.localesToBuild;
  }

  public void setLocalesToBuild(Vector LocalesToBuild) {
    this.localesToBuild = LocalesToBuild;
  }

  public String getDefaultLocaleFromProject() {
    return this.defaultLocaleFromProject;
  }

  public void setDefaultLocaleFromProject(String DefaultLocaleFromProject) {
    this.defaultLocaleFromProject = DefaultLocaleFromProject;
  }

  private Vector localesToBuild;
  private String defaultLocaleFromProject;
}
