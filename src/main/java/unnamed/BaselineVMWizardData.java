package unnamed;

import com.mirebex.ia.workflow.interfaces.ExecuteException;

import java.awt.Component;

/**
 * The baseline VM (VM template) engine, as the wizard's data: one object seen through the names
 * BaselineVMWizardData, MirebexVMTemplateData, BaselineVMWorkflowEngine, BaseWorkflowEngine and
 * WorkflowEngine. The VMware and Amazon engines are its most derived classes.
 */
public abstract class BaselineVMWizardData extends MirebexApplianceWorkflowEngine
{
	/**
	 * Passes every argument unchanged to MirebexApplianceWorkflowEngine.
	 */
	public BaselineVMWizardData(boolean verbose, boolean interactive, short retryCount, Component parentComponent)
	{
		super(verbose, interactive, retryCount, parentComponent);
	}

	/**
	 * Runs the engine's steps.
	 */
	public void execute() throws ExecuteException
	{
		// What runs is whatever startExecution does; this method adds no step before or after it.
		startExecution();
	}
}
