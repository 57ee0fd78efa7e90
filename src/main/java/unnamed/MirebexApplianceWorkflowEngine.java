/*
 * Adapts the workflow engine for command-line builds: progress, percentage and error callbacks
 * print to the console only when verbose, and startBuild starts execution only after the
 * build-helper check passes, given the verbose flag and parent component. The constructor also
 * sets cancellable, a static flag shared by every engine.
 */
package unnamed;

import com.mirebex.ia.vapp.build.ApplianceBuildHelper;
import com.mirebex.ia.workflow.WorkflowEngine;
import com.mirebex.ia.workflow.interfaces.ExecuteException;

import java.awt.Component;
import java.util.List;

/**
 * Workflow engine that reports progress on the console when verbose.
 */
public abstract class MirebexApplianceWorkflowEngine extends WorkflowEngine
{

	private boolean verbose=false;
	private boolean interactive = false;
	/**
	 * The initial value of 10 is always replaced, because the only constructor assigns the
	 * retryCount argument.
	 */
	private short retryCount = 10;
	private short defaultDelay = 20;
	private Component parentComponent = null;


	public MirebexApplianceWorkflowEngine(boolean verbose, boolean interactive, short retryCount, Component parentComponent)
	{
		this.verbose = verbose;
		this.interactive = interactive;
		this.retryCount = retryCount;
		WorkflowEngine.cancellable = true;
		this.parentComponent = parentComponent;
	}
	
	public void workflowUpdate(String s)
	{
		if (this.verbose)
		{
			System.out.println(s);
		}
	}

	public void workflowPercentExecution(double percentOverallCompleted)
	{
		if (this.verbose)
		{
			System.out.println("Execution Percentage = " + percentOverallCompleted + "%");
		}
	}

	/**
	 * Print the error message when verbose.
	 * 
	 * @param errorMessage
	 *            the message
	 */
	public void workflowEndedWithError(String errorMessage)
	{
		if (this.verbose)
		{
			System.err.println("Execution ended with Errors: " + errorMessage);
		}
	}

	public abstract boolean handleCommandLineArguements(String[] args);

	public void startBuild() throws ExecuteException
	{
		// When the check returns false, startExecution is skipped and the method returns without
		// throwing.
		if (ApplianceBuildHelper.checkWhetherWeCanBuildAppliancesOrVMTemplatesAndPrintMessages(false, verbose, parentComponent)) 
		{
			this.startExecution();
		}
	}
	
	public short notifyCancelListeners()
	{
		return retryCount;
	}

	public List<String> getLicenseAgreements()
	{
		return null;
	}

}
