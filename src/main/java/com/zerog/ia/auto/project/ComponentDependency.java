/*
 * Records a dependency of a parent component: a key file and whether it must match, the names of
 * variables for the match and failure results, a failure message, and optional lower and upper
 * version bounds, each with its own flag. No constructor sets anything, so flags start false and
 * references start null. The class only stores values; it does not itself compare versions or look
 * up files.
 */
package com.zerog.ia.auto.project;

public final class ComponentDependency extends InstallableObject {
  public void setMatchesKeyFile(boolean matchesKeyFile) {
    this.matchesKeyFile = matchesKeyFile;
  }

  public boolean getMatchesKeyFile() {
    return this.matchesKeyFile;
  }

  public void setKeyFile(String keyFile) {
    this.keyFile = keyFile;
  }

  public String getKeyFile() {
    return this.keyFile;
  }

  public void setMatchingKeyFileResultVariable(String matchingKeyFileReturnVariable) {
    this.matchingKeyFileResultVariable = matchingKeyFileReturnVariable;
  }

  public String getMatchingKeyFileResultVariable() {
    return this.matchingKeyFileResultVariable;
  }

  /**
   * Each bound flag and its bound version are set separately. A flag can be true while its version
   * is still null, and a version can be stored while its flag is false.
   */
  public void setCheckVersionAtLeast(boolean checksLowerBound) {
    this.checkVersionAtLeast = checksLowerBound;
  }

  public boolean getCheckVersionAtLeast() {
    return this.checkVersionAtLeast;
  }

  public void setCheckVersionAtMost(boolean checksUpperBound) {
    this.checkVersionAtMost = checksUpperBound;
  }

  public boolean getCheckVersionAtMost() {
    return this.checkVersionAtMost;
  }

  public void setVersionAtMost(ComponentVersion upperBoundComponentVersion) {
    this.versionAtMost = upperBoundComponentVersion;
  }

  public ComponentVersion getVersionAtMost() {
    return this.versionAtMost;
  }

  public void setVersionAtLeast(ComponentVersion lowerBoundComponentVersion) {
    this.versionAtLeast = lowerBoundComponentVersion;
  }

  public ComponentVersion getVersionAtLeast() {
    return this.versionAtLeast;
  }

  /**
   * Only stores the reference; this method does not add the dependency to the component's own
   * state.
   */
  public void setParentComponent(Component component) {
    this.parentComponent = component;
  }

  public Component getParentComponent() {
    return this.parentComponent;
  }

  /**
   * The message and the result variable name are independent strings, and each stays null until
   * set.
   */
  public void setDependencyFailedMessage(String dependencyFailedMessage) {
    this.dependencyFailedMessage = dependencyFailedMessage;
  }

  public String getDependencyFailedMessage() {
    return this.dependencyFailedMessage;
  }

  public void setDependencyFailedResultVariable(String dependencyFailedResultVariable){
    this.dependencyFailedResultVariable = dependencyFailedResultVariable;
  }

  public String getDependencyFailedResultVariable() {
    return this.dependencyFailedResultVariable;
  }

  private boolean matchesKeyFile;
  private String keyFile;
  private String matchingKeyFileResultVariable;
  private boolean checkVersionAtLeast;
  private boolean checkVersionAtMost;
  private ComponentVersion versionAtMost;
  private ComponentVersion versionAtLeast;
  private Component parentComponent;
  private String dependencyFailedMessage;
  private String dependencyFailedResultVariable;
}
