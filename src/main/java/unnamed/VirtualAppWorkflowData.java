package unnamed;

import com.mirebex.ia.sshutils.SSHConfigSpec;

/**
 * Data of an appliance build that tells the steps how to reach the machine they work on.
 */
public interface VirtualAppWorkflowData {

	/**
	 * The SSH settings the steps use to reach the machine.
	 */
	public SSHConfigSpec getSSHConfi();
}
