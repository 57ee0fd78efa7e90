package unnamed;

import com.mirebex.ia.vapp.datastructures.interfaces.CredentialInformation;

/**
 * Build data whose credentials have a narrower type, also handed out as the general type.
 */
public interface MirebexWorkflowCredentialData extends MirebexWorkflowData {

	/**
	 * The same credentials, for callers that need only the general CredentialInformation type.
	 */
	public CredentialInformation getGenericCredentialInformation();
}
