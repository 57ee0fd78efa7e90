/*
 * Holds one virtual-appliance build configuration as plain mutable fields, with static helpers
 * that make a new configuration, copy an existing one under a new name, check a name and look for
 * a VM tier name already in use. A new configuration gets only its name, hypervisor type and a
 * basic single-VM appliance built from the installer; the output location, project-build flag and
 * both credentials keep their field defaults until set. Name checking is handed to
 * BuildConfiguration, so both kinds of configuration follow one naming rule.
 */
package com.zerog.ia.designer.build;

import com.mirebex.ia.vapp.datastructures.TargetHypervisorType;
import com.mirebex.ia.vapp.datastructures.VirtualAppliance;
import com.mirebex.ia.vapp.datastructures.VirtualMachineCollection;
import com.mirebex.ia.vapp.datastructures.interfaces.CredentialInformation;
import com.mirebex.ia.vapp.datastructures.interfaces.VirtualSystemEntity;
import com.zerog.ia.installer.Installer;

import java.util.Iterator;

/**
 * A named virtual-appliance build: the appliance, the hypervisor it is built for (0 VMware,
 * 1 Amazon), where it goes and the credentials for building and deploying it.
 */
public class ApplianceBuildConfiguration {
	/**
	 * Starts empty, so getFormattedName and toString give an empty string until a name is set;
	 * getFormattedName trims this value, so it must not be null when that is called.
	 */
	private String nameOfConfiguration = "";
	private String buildOutputLocation = "";
	/**
	 * New configurations join the project build unless this is cleared; a copy keeps the
	 * original's value.
	 */
	private boolean addToProjectBuild = true;
	/**
	 * Type 0 until a factory or caller replaces it.
	 */
	private TargetHypervisorType supportedHypervisorType = new TargetHypervisorType(0);
	/**
	 * Null until set; isDuplicateVMTierName reads it without a null check, so it must be set
	 * before that is called.
	 */
	private VirtualAppliance applianceSettings;
	/**
	 * Either credential may stay null; the copy factory clones each one only when it is present.
	 */
	private CredentialInformation credentialInformation;
	private CredentialInformation deploymentCredentialInformation;

	public static boolean isValidName(String name) {
		// A letter or digit first, then letters, digits, blanks, '_' or '-'; null is rejected.
		return BuildConfiguration.isValidName(name);
	}

	/** A configuration with a basic single-VM appliance for the installer. */
	public static ApplianceBuildConfiguration generateNewApplianceConfiguration(String name, int hypervisorType, Installer installer) {
		ApplianceBuildConfiguration configuration = new ApplianceBuildConfiguration();
		configuration.setNameOfConfiguration(name);
		// The int is wrapped as given; no range check happens here.
		configuration.setSupportedHypervisorType(new TargetHypervisorType(hypervisorType));
		configuration.setApplianceSettings(VirtualAppliance.createBasicSingleVMVirtualApplianceWithDefaults(installer, ""));
		return configuration;
	}

	public static ApplianceBuildConfiguration generateCopyOfApplianceBuildConfiguration(ApplianceBuildConfiguration original, String name) {
		ApplianceBuildConfiguration copy = new ApplianceBuildConfiguration();
		copy.setNameOfConfiguration(name);
		copy.setBuildOutputLocation(original.getBuildOutputLocation());
		copy.setAddToProjectBuild(original.isAddToProjectBuild());
		// A new TargetHypervisorType is built from the original's int, so the two configurations
		// never share one type object.
		copy.setSupportedHypervisorType(new TargetHypervisorType(original.getSupportedHypervisorType().getHypervisorType()));
		copy.setApplianceSettings(VirtualAppliance.generateCopyOf(original.getApplianceSettings()));
		// Null credentials stay null in the copy instead of reaching generateMyClone.
		if (original.getCredentialInformation() != null) {
			copy.setCredentialInformation(original.getCredentialInformation().generateMyClone());
		}
		if (original.getDeploymentCredentialInformation() != null) {
			copy.setDeploymentCredentialInformation(original.getDeploymentCredentialInformation().generateMyClone());
		}
		return copy;
	}

	/** True if another VM tier of the configuration's appliance has the name (case ignored). */
	public static boolean isDuplicateVMTierName(ApplianceBuildConfiguration configuration, String name) {
		// Walks every entity at every depth of the appliance; the raw Iterator needs a cast for
		// each element, and name must not be null.
		Iterator entities = configuration.getApplianceSettings().getAllVirtualSystemEntitiesRecursively().iterator();
		while (entities.hasNext()) {
			VirtualSystemEntity entity = (VirtualSystemEntity) entities.next();
			// Only VM collections are compared, so a single VM with the same name does not count;
			// 'Web' matches 'web', but ' Web' does not, as nothing is trimmed.
			if (entity instanceof VirtualMachineCollection && name.equalsIgnoreCase(entity.getName())) {
				return true;
			}
		}
		return false;
	}

	/** The name as a file name: blanks become '_'. */
	public String getFormattedName() {
		// Outer blanks are trimmed first, then each inner blank is swapped: '  My Config ' gives
		// 'My_Config'.
		return nameOfConfiguration.trim().replace(' ', '_');
	}

	public String getNameOfConfiguration() {
		return nameOfConfiguration;
	}

	public void setNameOfConfiguration(String nameOfConfiguration) {
		this.nameOfConfiguration = nameOfConfiguration;
	}

	public String getBuildOutputLocation() {
		return buildOutputLocation;
	}

	public void setBuildOutputLocation(String buildOutputLocation) {
		this.buildOutputLocation = buildOutputLocation;
	}

	public boolean isAddToProjectBuild() {
		return addToProjectBuild;
	}

	public void setAddToProjectBuild(boolean addToProjectBuild) {
		this.addToProjectBuild = addToProjectBuild;
	}

	public TargetHypervisorType getSupportedHypervisorType() {
		return supportedHypervisorType;
	}

	public void setSupportedHypervisorType(TargetHypervisorType supportedHypervisorType) {
		this.supportedHypervisorType = supportedHypervisorType;
	}

	public VirtualAppliance getApplianceSettings() {
		return applianceSettings;
	}

	public void setApplianceSettings(VirtualAppliance applianceSettings) {
		this.applianceSettings = applianceSettings;
	}

	public CredentialInformation getCredentialInformation() {
		return credentialInformation;
	}

	public void setCredentialInformation(CredentialInformation credentialInformation) {
		this.credentialInformation = credentialInformation;
	}

	public CredentialInformation getDeploymentCredentialInformation() {
		return deploymentCredentialInformation;
	}

	public void setDeploymentCredentialInformation(CredentialInformation deploymentCredentialInformation) {
		this.deploymentCredentialInformation = deploymentCredentialInformation;
	}

	public String toString() {
		// Returns the raw name, not the formatted one.
		return nameOfConfiguration;
	}
}
