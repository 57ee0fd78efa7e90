package unnamed;

import java.awt.Component;

/** The baseline VM engine (BaselineVMWizardData) under the name its callers use. */
public abstract class WorkflowEngine extends BaseWorkflowEngine
{
	/**
	 * All four arguments go unchanged to BaseWorkflowEngine. The class stays abstract.
	 */
	public WorkflowEngine(boolean verbose, boolean interactive, short retryCount, Component parentComponent)
	{
		super(verbose, interactive, retryCount, parentComponent);
	}
}
