package unnamed;

import com.zerog.ia.designer.build.BuildConfiguration;
import com.zerog.ia.designer.build.BuildTarget;

import java.util.Iterator;
import java.util.Vector;

/**
 * Reads the build configuration and pushes VM checkbox, path and output-directory changes to the
 * listener. Most methods need setBuildConfiguration called first; with no configuration they throw
 * NullPointerException.
 */
public class VmBuildPlanner {

	private VmBuildListener listener;
	private BuildConfiguration configuration = null;
	
	private boolean needsVmUpdate = false;
	
    public VmBuildPlanner(VmBuildListener listener) {
		this.listener = listener;
	}
    
    public void setBuildConfiguration(BuildConfiguration anIBuildConfiguration) {
    	configuration = anIBuildConfiguration;
    }
    
    public BuildConfiguration getBuildConfiguration() {
    	return configuration;
    }
    
    /**
     * Returns true iff for the given BuildPlatform there exists any BuildTarget.
     */
    public boolean hasBuildTargets(BuildTarget.BuildPlatform buildPlatform) {
    	return (configuration.getBuildTargets(buildPlatform).length > 0);
    }
    
    /**
     * Returns true iff there is a BuildTarget in the given Platform and the VM list
     * of the platform is not empty.
     */
	public boolean hasTargetsWithVmList( BuildTarget.BuildPlatform buildPlatform) {
		return (configuration.getBuildTargets(buildPlatform).length > 0 && ! isVmListEmpty(buildPlatform));
	}
	
	/**
	 * returns true iff the vm list of the given build platform is missing or empty.
	 */
	public boolean isVmListEmpty(BuildTarget.BuildPlatform buildPlatform) {
		return (! (buildPlatform.getVmList() != null && buildPlatform.getVmList().size() > 0));		
	}

    /**
     * Return true iff the given Platform has a build target and the first build target
     * is built without a VM.
     */
	public boolean isBuildNoVm( BuildTarget.BuildPlatform buildPlatform) {
		BuildTarget[] targets = configuration.getBuildTargets(buildPlatform);
		if (targets.length > 0) {
			BuildTarget firstTarget = targets[0];
			return firstTarget.getBuildNoVM();
		}
		
		return false;
	}

    /**
     * Return true iff the given Platform has a build target, the first build target should be built with VM and
     * the default VM list for the given platform exists. If this VM list does not exist or is empty,
     * the checkbox is unchecked.
     */
	public boolean hasDefaultVm( BuildTarget.BuildPlatform buildPlatform) {
		BuildTarget[] targets = configuration.getBuildTargets(buildPlatform);
		if (targets.length > 0 && targets[0].getBuildWithVM()) {
			if (buildPlatform.getDefaultVMList() != null &&
				buildPlatform.getDefaultVMList().size() > 0) {
				return true;
			} else {
				// disable the VM list check-box:
				listener.setVmEnabled(targets[0], false);
			}
		}
		
		return false;
	}
	

	/**
	 * For each target built with a VM whose platform has no default VMs, disables its checkbox and
	 * collects the platform's output directory once. The directories are sent only when some were
	 * found, and needsVmUpdate records whether they were.
	 */
	public void prepareDefaultVms() {
		Iterator aIter = configuration.getBuildTargets().iterator();
		Vector outputDirs = new Vector();

		while (aIter.hasNext()) {
			
			BuildTarget target = (BuildTarget) aIter.next();
			BuildTarget.BuildPlatform platform = target.getPlatformType();
			
			if (target.getBuildWithVM()) {
				if (platform.getDefaultVMList() == null || platform.getDefaultVMList().size() <= 0) {
					//disable the VM list check-box:
					listener.setVmEnabled(target, false);
					
					String outputDir = platform.getDefaultOutputDirectory();
					if (!outputDirs.contains(outputDir)) {
						outputDirs.add(outputDir);
					}
				}
			}
		}
		
		if ( outputDirs.size() > 0 ) {
			needsVmUpdate = true;
			listener.setOutputDirectories(outputDirs);
		} else {
			needsVmUpdate = false;
		}
	}

	/**
	 * Index 1 skips each platform's first target, which the single-target methods manage. Unix-all
	 * starts at 0, so its first target counts too.
	 */
	public void updateVmAvailability() {
		if (hasTargetsFrom(BuildTarget.WINDOWS_BUILD_PLATFORM, 1) ||
				hasTargetsFrom(BuildTarget.WINDOWS_PURE_64BIT_BUILD_PLATFORM, 1) ||
				hasTargetsFrom(BuildTarget.LINUX_BUILD_PLATFORM, 1) ||
				hasTargetsFrom(BuildTarget.MAC_BUILD_PLATFORM, 1) || 
				hasTargetsFrom(BuildTarget.HPUX_BUILD_PLATFORM, 1) || 
				hasTargetsFrom(BuildTarget.AIX_BUILD_PLATFORM, 1) || 
				hasTargetsFrom(BuildTarget.GENERIC_UNIX_BUILD_PLATFORM, 1) || 
				hasTargetsFrom(BuildTarget.PURE_JAVA_BUILD_PLATFORM, 1) || 
				hasTargetsFrom(BuildTarget.UNIX_ALL_BUILD_PLATFORM, 0) ||
				hasTargetsFrom(BuildTarget.SOLARIS_BUILD_PLATFORM, 1)) {
			listener.refreshBuildState();
		}
	}

    /**
     * Return true iff the given BuildPlatform exists and there is any BuildTarget
     * from the given start index.
     */
	public boolean hasTargetsFrom(BuildTarget.BuildPlatform buildPlatform, int startIndex) {
		BuildTarget[] targets = configuration.getBuildTargets(buildPlatform);
		if (targets.length > startIndex) {
			for(int i=startIndex; i<targets.length; i++) {
				if (targets[i].getBuildNoVM() || targets[i].getBuildWithVM()) {
					return true;
				}
			}
		}
		return false;
	}

    /**
     * Sets the VM checkbox state of the first BuildTarget in the BuildPlatform and, if checked
     * and no VM is bundled yet, uses the first default VM of the platform.
     */
	public void setVmBundled( BuildTarget.BuildPlatform buildPlatform, boolean vmIsChecked) {
		BuildTarget[] targets = configuration.getBuildTargets(buildPlatform);
		if (targets.length > 0) {
			listener.setVmEnabled(targets[0], vmIsChecked);
			if (vmIsChecked) {
				// An existing bundled VM is kept. Otherwise the first default VM's path is used,
				// or "" when the list or that entry is missing.
				if (targets[0].getBundledVM() == null) {
					if (buildPlatform.getDefaultVMList() != null && buildPlatform.getDefaultVMList().size() > 0) {
						VmInfo vm = (VmInfo)buildPlatform.getDefaultVMList().elementAt(0);				
						if (vm == null) {
							listener.setBundledVmPath(targets[0], "");
						} else {
							listener.setBundledVmPath(targets[0], vm.getPath());
						}
					} else {
						listener.setBundledVmPath(targets[0], "");
					}
				}
			}
		}
		// The view is refreshed even when the platform has no targets.
		listener.refreshView();
	}
	
	public void setNoVmBuild(BuildTarget.BuildPlatform buildPlatform, boolean noVmIsChecked) {
		BuildTarget[] targets = configuration.getBuildTargets(buildPlatform);
		if (targets.length > 0) {
			listener.setBuildWithoutVm(targets[0], noVmIsChecked);
		}
		listener.refreshView();
	}

	/**
	 * True if any listed platform has no VMs or any platform has no targets. The two lists differ:
	 * Mac, generic Unix and pure Java are checked for targets only.
	 */
	public boolean needsVmSetup() {
		return hasPlatformsWithoutVm() || hasMissingPlatformTargets();
	}

	/**
	 * returns true iff there is at least one platform and the vm list featured by this platform empty.
	 */
	private boolean hasPlatformsWithoutVm() {
		return (isVmListEmpty(BuildTarget.WINDOWS_BUILD_PLATFORM) ||
				isVmListEmpty(BuildTarget.WINDOWS_PURE_64BIT_BUILD_PLATFORM) ||
				isVmListEmpty(BuildTarget.LINUX_BUILD_PLATFORM) ||
				isVmListEmpty(BuildTarget.HPUX_BUILD_PLATFORM) ||
				isVmListEmpty(BuildTarget.AIX_BUILD_PLATFORM) ||
				isVmListEmpty(BuildTarget.SOLARIS_BUILD_PLATFORM));
	}
	private boolean hasMissingPlatformTargets() {
		
		return (configuration.getBuildTargets(BuildTarget.WINDOWS_BUILD_PLATFORM).length == 0 ||
				configuration.getBuildTargets(BuildTarget.WINDOWS_PURE_64BIT_BUILD_PLATFORM).length == 0 ||
				configuration.getBuildTargets(BuildTarget.LINUX_BUILD_PLATFORM).length == 0 ||
				configuration.getBuildTargets(BuildTarget.MAC_BUILD_PLATFORM).length == 0 || 
				configuration.getBuildTargets(BuildTarget.HPUX_BUILD_PLATFORM).length == 0 || 
				configuration.getBuildTargets(BuildTarget.AIX_BUILD_PLATFORM).length == 0 || 
				configuration.getBuildTargets(BuildTarget.GENERIC_UNIX_BUILD_PLATFORM).length == 0 || 
				configuration.getBuildTargets(BuildTarget.PURE_JAVA_BUILD_PLATFORM).length == 0 ||
				configuration.getBuildTargets(BuildTarget.SOLARIS_BUILD_PLATFORM).length == 0 
				);
	}
}
