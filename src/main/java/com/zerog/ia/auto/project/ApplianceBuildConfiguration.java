/*
 * Describes one appliance build: a configuration name, an output location, whether it joins the
 * project build, a target hypervisor type, appliance settings and two sets of credential
 * information. The constructor gives every field a starting value. A new object returns non-null
 * values for the name, location, hypervisor type and appliance settings, while both credential
 * fields start null. Setters store the given reference as is, so later changes made through the
 * caller's object are seen here too.
 */
package com.zerog.ia.auto.project;

import com.zerog.ia.auto.project.vapp.TargetHypervisorType;
import com.zerog.ia.auto.project.vapp.VirtualAppliance;
import com.zerog.ia.auto.project.vapp.credentials.CredentialInformation;

public final class ApplianceBuildConfiguration extends ProjectObject {

  public ApplianceBuildConfiguration() {
    // Name and output location start as empty strings rather than null, so callers can call string
    // methods on a new configuration without a null check.
    this.nameOfConfiguration = new String("");
    this.buildOutputLocation = new String("");
    // A new configuration is included in the project build unless setAddToProjectBuild(false) is
    // called.
    this.addToProjectBuild = true;
    this.supportedHypervisorType = new TargetHypervisorType();
    this.applianceSettings = new VirtualAppliance();
    // Both credential fields start null, so code reading them must handle null until a setter has
    // run.
    this.credentialInformation = null;
    this.deploymentCredentialInformation = null;
  }

  public String getNameOfConfiguration() {
    return this.nameOfConfiguration;
  }

  public void setNameOfConfiguration(String NameOfConfiguration) {
    this.nameOfConfiguration = NameOfConfiguration;
  }

  public String getBuildOutputLocation() {
    return this.buildOutputLocation;
  }

  public void setBuildOutputLocation(String BuildOutputLocation) {
    this.buildOutputLocation = BuildOutputLocation;
  }

  public boolean getAddToProjectBuild() {
    return this.addToProjectBuild;
  }

  public void setAddToProjectBuild(boolean AddToProjectBuild) {
    this.addToProjectBuild = AddToProjectBuild;
  }

  public TargetHypervisorType getSupportedHypervisorType() {
    return this.supportedHypervisorType;
  }

  public void setSupportedHypervisorType(TargetHypervisorType SupportedHypervisorType) {
    this.supportedHypervisorType = SupportedHypervisorType;
  }

  public VirtualAppliance getApplianceSettings() {
    return this.applianceSettings;
  }

  /**
   * Replaces the whole settings object; the VirtualAppliance made by the constructor is dropped,
   * not merged with the new one.
   */
  public void setApplianceSettings(VirtualAppliance ApplianceSettings) {
    this.applianceSettings = ApplianceSettings;
  }

  public CredentialInformation getCredentialInformation() {
    return this.credentialInformation;
  }

  public void setCredentialInformation(CredentialInformation CredentialInformation) {
    this.credentialInformation = CredentialInformation;
  }

  public CredentialInformation getDeploymentCredentialInformation() {
    return this.deploymentCredentialInformation;
  }

  public void setDeploymentCredentialInformation(CredentialInformation DeploymentCredentialInformation) {
    this.deploymentCredentialInformation = DeploymentCredentialInformation;
  }

  private String nameOfConfiguration;
  private String buildOutputLocation;
  private boolean addToProjectBuild;
  private TargetHypervisorType supportedHypervisorType;
  private VirtualAppliance applianceSettings;
  private CredentialInformation credentialInformation;
  private CredentialInformation deploymentCredentialInformation;

}
