/*
 * Mutable holder for the values the Amazon workflow steps share. The engine's
 * setWorkflowCommonData fills it once from the property file, and the steps and the cleanup read
 * it.
 */
package com.mirebex.ia.vapp.baselinevm.amazon.workflow;

import com.mirebex.ia.sshutils.SSHConfigSpec;

/**
 * Data shared between the steps involved in the 
 * baselineVM creation
 *
 */
public class AmazonWorkflowData {
	
	/**
	 * Remote parent directory. Cleanup deletes temporaryDir inside it. It is a public final
	 * instance field, read directly rather than through a getter.
	 */
	public final String FILE_TO_BE_CREATED_NEWLY_ON_SERVER_PARENTDir = "/tmp";
	private SSHConfigSpec spec;
	private String nameBaselineVM;
	private String ubuntuDistribution;
	/**
	 * A bare name such as "baselineVM3456", not a full path.
	 */
	private String temporaryDir;
	private String targetDir;
	/**
	 * Compared exactly against "Ubuntu32" and "Ubuntu64" when the template XML is built.
	 */
	private String guestOSName;
	
	public SSHConfigSpec getSpec() {
		return spec;
	}
	
	public void setSpec(SSHConfigSpec spec) {
		this.spec = spec;
	}
	
	public String getNameBaselineVM() {
		return nameBaselineVM;
	}
	
	public void setNameBaselineVM(String nameBaselineVM) {
		this.nameBaselineVM = nameBaselineVM;
	}
	
	public String getUbuntuDistribution() {
		return ubuntuDistribution;
	}
	
	public void setUbuntuDistribution(String ubuntuDistribution) {
		this.ubuntuDistribution = ubuntuDistribution;
	}
	
	public String getTemporaryDir() {
		return temporaryDir;
	}
	
	public void setTemporaryDir(String temporaryDir) {
		this.temporaryDir = temporaryDir;
	}
	
	public String getTargetDir() {
		return targetDir;
	}
	
	public void setTargetDir(String targetDir) {
		this.targetDir = targetDir;
	}

	/**
	 * @return the guestOSName
	 */
	public String getGuestOSName() {
		return guestOSName;
	}

	/**
	 * @param guestOSName the guestOSName to set
	 */
	public void setGuestOSName(String guestOSName) {
		this.guestOSName = guestOSName;
	}
}
