/*
 * Describes one platform target of a build configuration, storing the platform only as its int
 * type next to an output folder, two build flags and a bundled VM name. The fixed BuildPlatform
 * constants supply each type's default folder and VM key; getPlatformType maps the stored int back
 * to a constant by scanning PLATFORMS, and copy rebuilds a target through that lookup before
 * copying the other fields. BuildPlatform.getDefaultVMList scans the installer_vms folder of the
 * resource directory each time it is called.
 */
package com.zerog.ia.designer.build;

import com.zerog.util.ZGUtil;

import java.io.File;
import java.util.Vector;

import unnamed.VmInfo;

/**
 * One installer of a build configuration: a platform (its type), the folder under the output
 * location, and whether it is built without a VM, with a bundled VM, or both.
 */
public class BuildTarget {
	public static final BuildPlatform WINDOWS_BUILD_PLATFORM = new BuildPlatform(0, "Windows", "Windows", "windows");
	public static final BuildPlatform LINUX_BUILD_PLATFORM = new BuildPlatform(1, "Linux", "Linux", "linux");
	public static final BuildPlatform MAC_BUILD_PLATFORM = new BuildPlatform(2, "Mac OS X", "MacOSX", "mac");
	public static final BuildPlatform SOLARIS_BUILD_PLATFORM = new BuildPlatform(3, "Solaris", "Solaris", "solaris");
	public static final BuildPlatform HPUX_BUILD_PLATFORM = new BuildPlatform(4, "HP-UX", "HPUX", "hpux");
	public static final BuildPlatform AIX_BUILD_PLATFORM = new BuildPlatform(5, "AIX", "AIX", "aix");
	public static final BuildPlatform GENERIC_UNIX_BUILD_PLATFORM = new BuildPlatform(6, "Other Unix", "GenericUnix", "unix");
	public static final BuildPlatform PURE_JAVA_BUILD_PLATFORM = new BuildPlatform(7, "Java", "Java", "java");
	/**
	 * Shares the key 'unix' with the generic Unix platform, so both list the same VM packs;
	 * BuildConfiguration.generateNewBuildConfiguration leaves this platform out.
	 */
	public static final BuildPlatform UNIX_ALL_BUILD_PLATFORM = new BuildPlatform(8, "All Unix", "UNIX", "unix");
	public static final BuildPlatform WINDOWS_PURE_64BIT_BUILD_PLATFORM = new BuildPlatform(9, "Windows 64-bit", "Windows_64", "win64");
	/**
	 * This order sets the order of targets made by generateNewBuildConfiguration; type numbers are
	 * not in order (9 is second), so lookups compare getType and never use the index.
	 */
	private static final BuildPlatform[] PLATFORMS = {WINDOWS_BUILD_PLATFORM, WINDOWS_PURE_64BIT_BUILD_PLATFORM, LINUX_BUILD_PLATFORM, MAC_BUILD_PLATFORM, SOLARIS_BUILD_PLATFORM, HPUX_BUILD_PLATFORM, AIX_BUILD_PLATFORM, GENERIC_UNIX_BUILD_PLATFORM, UNIX_ALL_BUILD_PLATFORM, PURE_JAVA_BUILD_PLATFORM};

	/**
	 * Only the int is kept; setType accepts any value, and an unknown one reads back as Windows
	 * through getPlatformType.
	 */
	private int type;
	private String outputDir;
	/**
	 * Both flags start false; BuildConfiguration counts a target as built when either is set.
	 */
	private boolean buildNoVM;
	private boolean buildWithVM;
	/**
	 * Null until set.
	 */
	private String bundledVM;

	public BuildTarget() {
		this(WINDOWS_BUILD_PLATFORM);
	}

	public BuildTarget(BuildPlatform platform) {
		this.type = platform.getType();
		// The folder starts as the platform's default, e.g. 'MacOSX' for type 2.
		this.outputDir = platform.getDefaultOutputDirectory();
	}

	public static BuildPlatform[] getAvailableBuildPlatforms() {
		return PLATFORMS;
	}

	/** The platform of this target's type (Windows for an unknown type). */
	public BuildPlatform getPlatformType() {
		for (int i = 0; i < PLATFORMS.length; i++) {
			if (PLATFORMS[i].getType() == type) {
				return PLATFORMS[i];
			}
		}
		return WINDOWS_BUILD_PLATFORM;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public String getOutputDir() {
		return outputDir;
	}

	public void setOutputDir(String outputDir) {
		this.outputDir = outputDir;
	}

	public boolean getBuildNoVM() {
		return buildNoVM;
	}

	public void setBuildNoVM(boolean buildNoVM) {
		this.buildNoVM = buildNoVM;
	}

	public boolean getBuildWithVM() {
		return buildWithVM;
	}

	public void setBuildWithVM(boolean buildWithVM) {
		this.buildWithVM = buildWithVM;
	}

	public String getBundledVM() {
		return bundledVM;
	}

	public void setBundledVM(String bundledVM) {
		this.bundledVM = bundledVM;
	}

	/** A copy for a copied configuration. */
	BuildTarget copy() {
		// Built from getPlatformType, so an unknown type in the source becomes type 0 in the copy;
		// the default folder is then replaced by the source's own.
		BuildTarget target = new BuildTarget(getPlatformType());
		target.setOutputDir(outputDir);
		target.setBuildNoVM(buildNoVM);
		target.setBuildWithVM(buildWithVM);
		target.setBundledVM(bundledVM);
		return target;
	}

	/**
	 * A platform installers are built for. Its VM packs are the files in
	 * <resource>/installer_vms whose names contain the platform's key.
	 */
	public static class BuildPlatform {
		private final int type;
		private final String name;
		private final String defaultOutputDirectory;
		private final String vmKey;

		/**
		 * Package-private, so new platforms can only be made inside this package.
		 */
		BuildPlatform(int type, String name, String defaultOutputDirectory, String vmKey) {
			this.type = type;
			this.name = name;
			this.defaultOutputDirectory = defaultOutputDirectory;
			this.vmKey = vmKey;
		}

		public int getType() {
			return type;
		}

		public String getDefaultOutputDirectory() {
			return defaultOutputDirectory;
		}

		public Vector getDefaultVMList() {
			Vector vms = new Vector();
			// listFiles gives null when the folder is missing or cannot be read; the loop guard
			// then returns an empty list.
			File[] packs = new File(ZGUtil.getResourceDirectory(), "installer_vms").listFiles();
			for (int i = 0; packs != null && i < packs.length; i++) {
				// Only regular files count, matched by substring on the lower-cased name:
				// 'Linux_VM.bin' becomes 'linux_vm.bin' and matches the key 'linux'.
				if (packs[i].isFile() && packs[i].getName().toLowerCase().contains(vmKey)) {
					vms.addElement(new VmInfo(packs[i].getAbsolutePath()));
				}
			}
			return vms;
		}

		/** The VM packs that can be bundled (the default list). */
		public Vector getVmList() {
			// Nothing is cached, so a pack added to the folder appears on the next call.
			return getDefaultVMList();
		}

		public String toString() {
			return name;
		}
	}
}
