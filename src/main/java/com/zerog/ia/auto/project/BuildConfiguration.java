/*
 * Groups the settings of one build configuration: its build targets, name, output location,
 * distribution, locale settings, tags, a default UI mode string per platform, an identifier and
 * two flags. The constructor gives a new configuration empty strings, its own distribution and
 * locale-settings objects, an empty tag vector, inclusion in the project build and a cleared
 * migrated flag. It leaves only the build target vector null. Each getter returns the stored
 * reference itself, so changing a returned Vector changes this configuration.
 */
package com.zerog.ia.auto.project;

import java.util.Vector;

public final class BuildConfiguration extends ProjectObject {

  public BuildConfiguration() {
    this.name = new String("");
    this.buildOutputLocation = new String("");
    this.buildDistribution = new BuildDistribution();
    // Each configuration gets its own locale settings object, which itself starts with an empty
    // locale vector.
    this.relatedProjectSettings = new BuildConfigurationLocaleSettings();
    this.configurationMigratedFromEarlierRelease = false;
    this.addToProjectBuild = true;  //by default checked on any new build
    // Starts as an empty vector, so getTagsInConfiguration returns an empty list rather than null
    // on a new configuration.
    this.tagsInConfiguration = new Vector();
    // The three default UI mode values are free-text strings that start empty; nothing here checks
    // them against a set of allowed modes.
    this.defaultWindowsUIMode = new String("");
    this.defaultWindows64UIMode = new String("");
    this.defaultUnixUIMode = new String("");
    // The identifier starts empty rather than null; this class neither generates it nor checks it
    // for uniqueness.
    this.buildConfigurationId = new String("");
  }

  /**
   * Returns null on a new configuration, since the constructor never sets buildTargets; callers
   * must set it or check for null before iterating.
   */
  public Vector<BuildTarget> getBuildTargets() {
    return this.buildTargets;
  }

  /**
   * Stores the given vector itself, so the caller and this configuration share one list.
   */
  public void setBuildTargets(Vector<BuildTarget> buildTargets) {
    this.buildTargets = buildTargets;
  }

  public String getName() {
    return this.name;
  }

  public void setName(String Name) {
    this.name = Name;
  }

  public String getBuildOutputLocation() {
    return this.buildOutputLocation;
  }

  public void setBuildOutputLocation(String BuildOutputLocation) {
    this.buildOutputLocation = BuildOutputLocation;
  }

  public BuildDistribution getBuildDistribution() {
    return this.buildDistribution;
  }

  public void setBuildDistribution(BuildDistribution BuildDistribution) {
    this.buildDistribution = BuildDistribution;
  }

  public BuildConfigurationLocaleSettings getRelatedProjectSettings() {
    return this.relatedProjectSettings;
  }

  public void setRelatedProjectSettings(BuildConfigurationLocaleSettings RelatedProjectSettings) {
    this.relatedProjectSettings = RelatedProjectSettings;
  }

  /**
   * Starts false in the constructor and changes only through the setter below.
   */
  public boolean getConfigurationMigratedFromEarlierRelease() {
    return this.configurationMigratedFromEarlierRelease;
  }

  public void setConfigurationMigratedFromEarlierRelease(boolean ConfigurationMigratedFromEarlierRelease) {
    this.configurationMigratedFromEarlierRelease = ConfigurationMigratedFromEarlierRelease;
  }

  public boolean getAddToProjectBuild() {
    return this.addToProjectBuild;
  }

  public void setAddToProjectBuild(boolean AddToProjectBuild) {
    this.addToProjectBuild = AddToProjectBuild;
  }

  public Vector<Tag>getTagsInConfiguration() {
    return this.tagsInConfiguration;
  }

  /**
   * Replaces the whole tag vector; passing null makes the getter return null instead of the empty
   * vector set up by the constructor.
   */
  public void setTagsInConfiguration(Vector<Tag> TagsInConfiguration) {
    this.tagsInConfiguration = TagsInConfiguration;
  }

  public String getDefaultWindowsUIMode() {
    return this.defaultWindowsUIMode;
  }

  public void setDefaultWindowsUIMode(String DefaultWindowsUIMode) {
    this.defaultWindowsUIMode = DefaultWindowsUIMode;
  }

  public String getDefaultWindows64UIMode() {
    return this.defaultWindows64UIMode;
  }

  public void setDefaultWindows64UIMode(String DefaultWindows64UIMode) {
    this.defaultWindows64UIMode = DefaultWindows64UIMode;
  }

  public String getDefaultUnixUIMode() {
    return this.defaultUnixUIMode;
  }

  public void setDefaultUnixUIMode(String DefaultUnixUIMode) {
    this.defaultUnixUIMode = DefaultUnixUIMode;
  }

  public String getBuildConfigurationId() {
	    return this.buildConfigurationId;
  }
	  
  public void setBuildConfigurationId(String BuildConfigurationId) {
	    this.buildConfigurationId = BuildConfigurationId;
  }
  private Vector<BuildTarget> buildTargets;
  private String name;
  private String buildOutputLocation;
  private BuildDistribution buildDistribution;
  private BuildConfigurationLocaleSettings relatedProjectSettings;
  private boolean configurationMigratedFromEarlierRelease;
  private boolean addToProjectBuild;
  private Vector<Tag> tagsInConfiguration;
  private String defaultWindowsUIMode;
  private String defaultWindows64UIMode;
  private String defaultUnixUIMode;
  private String buildConfigurationId;
}
