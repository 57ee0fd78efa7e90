package com.mirebex.ia.vapp.datastructures;

import com.mirebex.ia.vapp.datastructures.enums.JeOS;
import com.mirebex.ia.vapp.datastructures.enums.OperatingSystemPackageType;
import com.zerog.ia.script.AbstractScriptObject;

/**
 * One operating system package to install on a virtual machine, from the distribution's
 * repositories ("internet") or from a package file ("file"). The "Pacakge" spelling of two
 * properties is kept, as it names them in saved projects.
 */
public class OperatingSystemPackage extends AbstractScriptObject {

	/**
	 * Absolute paths on the guest, used in the shell commands below.
	 */
	private static final String APT_SOURCES = "/etc/apt/sources.list";
	private static final String YUM_REPOS = "/etc/yum.repos.d";
	private static final String ZYPPER_REPOS = "/etc/zypp/repos.d";
	/**
	 * Added to the backed-up file or folder name, e.g. "/etc/apt/sources.list.iabackup" or
	 * "/etc/yum.repos.d.iabackup".
	 */
	private static final String BACKUP_SUFFIX = ".iabackup";
	private static final String CUSTOM_REPO_FILE = "ia_custom.repo";


	private String displayName = "";
	private String version = "";
	private String internalName = "";
	private String description = "";
	private String pacakgeLocationType = "";
	private String pacakgeFileLocation = "";
	private JeOS targetedJeOS = JeOS.LINUX_UBUNTU_JEOS;
	private OperatingSystemPackageType osPkgType = OperatingSystemPackageType.DEBIAN;

	public String getDisplayName() {
		return displayName;
	}

	public void setDisplayName(String displayName) {
		this.displayName = displayName;
	}

	public String getVersion() {
		return version;
	}

	public void setVersion(String version) {
		this.version = version;
	}

	public String getInternalName() {
		return internalName;
	}

	public void setInternalName(String internalName) {
		this.internalName = internalName;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getPacakgeLocationType() {
		return pacakgeLocationType;
	}

	public void setPacakgeLocationType(String pacakgeLocationType) {
		this.pacakgeLocationType = pacakgeLocationType;
	}

	public String getPacakgeFileLocation() {
		return pacakgeFileLocation;
	}

	public void setPacakgeFileLocation(String pacakgeFileLocation) {
		this.pacakgeFileLocation = pacakgeFileLocation;
	}

	public JeOS getTargetedJeOS() {
		return targetedJeOS;
	}

	public void setTargetedJeOS(JeOS targetedJeOS) {
		this.targetedJeOS = targetedJeOS;
	}

	public OperatingSystemPackageType getOsPkgType() {
		return osPkgType;
	}

	public void setOsPkgType(OperatingSystemPackageType osPkgType) {
		this.osPkgType = osPkgType;
	}

	/**
	 * Packages are the same when their internal names and versions are.
	 */
	public boolean equals(Object object) {
		// instanceof is false for null, so equals(null) returns false.
		if (!(object instanceof OperatingSystemPackage)) {
			return false;
		}
		OperatingSystemPackage other = (OperatingSystemPackage) object;
		// Both fields must be non-null. They start empty, but the setters accept null.
		return internalName.equals(other.getInternalName()) && version.equals(other.getVersion());
	}

	/**
	 * Uses internalName only, which equal packages share. Versions of one package therefore share
	 * a hash.
	 */
	public int hashCode() {
		return internalName.hashCode();
	}

	public String toString() {
		return displayName;
	}

	/**
	 * The command that installs the package from the repositories the guest is set up with, or
	 * an empty string when the package type has no installer.
	 */
	public static String getCommandToInstallOSPackageFromInternet(OperatingSystemPackage osPackage) {
		// -y answers every prompt, so the install runs unattended.
		if (osPackage.getOsPkgType() == OperatingSystemPackageType.DEBIAN) {
			return "apt-get -y install " + osPackage.getInternalName();
		}
		if (osPackage.getOsPkgType() == OperatingSystemPackageType.RPM) {
			// SLES targets use zypper. All other RPM targets use yum.
			if (osPackage.getTargetedJeOS() == JeOS.LINUX_SUSE_SLES_JEOS) {
				return "zypper --non-interactive install " + osPackage.getInternalName();
			}
			return "yum -y install " + osPackage.getInternalName();
		}
		// Empty string for any other package type, so callers must check before running it.
		return "";
	}

	/**
	 * The command for one stage of installing from a custom repository file: "backup" puts the
	 * guest's repository configuration aside, "rename" makes the copied file (repositoryFile, by
	 * name) the active configuration, "update" refreshes the package index and "restore" brings
	 * the saved configuration back. Unknown stages give an empty string.
	 */
	public static String getCommandToProcess(OperatingSystemPackage osPackage, String stage, String repositoryFile) {
		if (osPackage.getOsPkgType() == OperatingSystemPackageType.DEBIAN) {
			if ("backup".equals(stage)) {
				// Copies rather than moves, so sources.list stays in place until "rename" replaces
				// it.
				return "cp " + APT_SOURCES + " " + APT_SOURCES + BACKUP_SUFFIX;
			} else if ("rename".equals(stage)) {
				// repositoryFile must already be in /etc/apt/. The single quotes allow spaces but
				// not a quote in the name.
				return "mv '/etc/apt/" + repositoryFile + "' " + APT_SOURCES;
			} else if ("update".equals(stage)) {
				return "apt-get update";
			} else if ("restore".equals(stage)) {
				// Restores the old sources, then updates so the package index matches them again.
				return "mv " + APT_SOURCES + BACKUP_SUFFIX + " " + APT_SOURCES + " && apt-get update";
			}
		} else if (osPackage.getOsPkgType() == OperatingSystemPackageType.RPM) {
			boolean zypper = osPackage.getTargetedJeOS() == JeOS.LINUX_SUSE_SLES_JEOS;
			String repos = zypper ? ZYPPER_REPOS : YUM_REPOS;
			if ("backup".equals(stage)) {
				// Moves every *.repo aside, leaving only the custom file active. mv fails when no
				// .repo file exists.
				return "mkdir -p " + repos + BACKUP_SUFFIX + " && mv " + repos + "/*.repo " + repos + BACKUP_SUFFIX + "/";
			} else if ("rename".equals(stage)) {
				// The copied file must already sit in the repos folder.
				return "mv '" + repos + "/" + repositoryFile + "' " + repos + "/" + CUSTOM_REPO_FILE;
			} else if ("update".equals(stage)) {
				// yum clean all drops cached metadata, so the next install reads the new
				// repository.
				return zypper ? "zypper --non-interactive refresh" : "yum clean all";
			} else if ("restore".equals(stage)) {
				// rmdir succeeds only if the backup folder is empty once its .repo files are moved
				// back.
				return "rm -f " + repos + "/" + CUSTOM_REPO_FILE + " && mv " + repos + BACKUP_SUFFIX + "/*.repo " + repos + "/ && rmdir "
						+ repos + BACKUP_SUFFIX;
			}
		}
		return "";
	}
}
