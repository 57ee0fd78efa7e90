package unnamed;

import com.mirebex.ia.sshutils.SSHConfigSpec;
import com.mirebex.ia.vapp.baselinevm.amazon.workflow.AmazonLicenseChkDaemonFilesSetupHelper;
import com.mirebex.ia.workflow.interfaces.ExecuteException;

/**
 * Puts the licence check scripts on a running VMware appliance VM. The VM's own root is the
 * "mounted directory", so the helper's chroot commands run in place.
 */
public class LicenseDaemonDeployer extends AmazonLicenseChkDaemonFilesSetupHelper {

	/**
	 * The VM's own root, given both to the helper and to the upload, so paths resolve on the VM
	 * itself.
	 */
	private static final String VM_ROOT = "/";

	public LicenseDaemonDeployer() {
		super(VM_ROOT);
	}

	/**
	 * Uploads all the check scripts. The two methods below each upload only one file.
	 */
	public void installDaemon(SSHConfigSpec spec) throws ExecuteException {
		uploadLicenseCheckDaemonScripts(spec, VM_ROOT);
	}

	public void redeployDaemon(SSHConfigSpec spec) throws ExecuteException {
		uploadDaemonScriptFile(spec);
	}

	public void updateLicenseCheck(SSHConfigSpec spec) throws ExecuteException {
		uploadLicenseCheckFile(spec);
	}
}
