package unnamed;

import com.mirebex.ia.vapp.datastructures.interfaces.CredentialInformation;

/**
 * Appliance build data that carries the credentials of the hypervisor or cloud account.
 */
public interface MirebexWorkflowData extends VAppWorkflowData {

	/**
	 * Credentials the appliance build uses for the hypervisor or cloud account.
	 */
	public CredentialInformation getCredentialInformation();
}
