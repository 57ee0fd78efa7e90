/*
 * Demo engine for painting a house: an estimate step runs first, then a parallel group of color
 * and contracting steps, then monitoring and payment. The constructor registers the object as its
 * own engine listener, performInitialization builds the tree, and getStartItem hands it to the
 * engine. main runs the engine on a separate thread through run and startExecution, waits with
 * join, then prints results, problems, per-step times and the total time.
 */
package com.mirebex.ia.workflow.sample;

import com.mirebex.ia.workflow.WorkFlowEngineResultItem;
import com.mirebex.ia.workflow.WorkFlowEngineResultSubItem;
import com.mirebex.ia.workflow.WorkflowEngine;
import com.mirebex.ia.workflow.WorkflowSequencer;
import com.mirebex.ia.workflow.interfaces.ExecutableItem;
import com.mirebex.ia.workflow.interfaces.ExecutableStep;
import com.mirebex.ia.workflow.interfaces.ExecuteException;
import com.mirebex.ia.workflow.interfaces.ExecuteStepListener;
import com.mirebex.ia.workflow.interfaces.WorkflowCommonData;
import com.mirebex.ia.workflow.interfaces.WorkflowEngineListener;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class SampleWorkflowEngine extends WorkflowEngine implements WorkflowEngineListener,Runnable {

	//The individual steps (1 per step in workflow)
	public EstimatePaintingCosts estimatePainting = new EstimatePaintingCosts(); //Sequential	
	/**
	 * determineColor is the only step that gets an extra listener; estimatePainting,
	 * determineColor and payPainting are read back by getWorkflowResults.
	 */
	public DetermineColor determineColor = new DetermineColor(); //Parallel
	public ContractPaintingCompany contractPainting = new ContractPaintingCompany(); //Parallel
	public MonitorAndTestPainting monitorAndTestPainting = new MonitorAndTestPainting(); //Sequential
	public PayPaintingCompany payPainting = new PayPaintingCompany(); //Sequential

	//The engine execution control
	private ExecutableItem workflowSequence = null;

	/**
	 * Registers this object on the engine's listener list, so the callbacks below are what print
	 * engine output.
	 */
	public SampleWorkflowEngine() {
		addWorkflowEngineListener(this);
	}

	@Override
	public void performInitialization() {
        // The tree must exist before getStartItem is used, since workflowSequence stays null until
        // buildWorkflow runs.
        buildWorkflow();
        
        //An anonymous inner class listens to the color step and prints its updates
        determineColor.addExecuteStepListener(new ExecuteStepListener (){

			public void executeStepUpdateMessage(ExecutableStep step, String infoOrException) {
				System.out.println("Message from coloring = " + infoOrException);
			}


			public void executeStepProgressUpdate(ExecutableStep step, double intermediateProgressPercentage) {
				System.out.println("Percentage from coloring = " + intermediateProgressPercentage);
				
			}

			public void executeStepExecutionStarted(ExecutableStep step) {
				
			}

			public void executeStepExecutionEnded(ExecutableStep step) {
				
			}

		});



	}


	/**
	 * Tree order is estimate, the group of color and contracting, monitoring, payment; the steps'
	 * own sleeps are 500, 1000, 4000, 4000 and 0 ms, which the timing printout in main can be
	 * checked against.
	 */
	private void buildWorkflow() {
		//The steps run one after another, except color and contracting,
		//which run in parallel with each other.

		 workflowSequence = WorkflowSequencer.createLinearSequenceGroup(
				 estimatePainting,
				 WorkflowSequencer.createParallelSequenceGroup(
						 determineColor,
						 contractPainting
						 ),
						  monitorAndTestPainting,
	                       payPainting);

	}

	public static void main(String[] args) {
		SampleWorkflowEngine sampleWorkflowEngine = new SampleWorkflowEngine();
		Thread mainThread = new Thread(sampleWorkflowEngine);
		Canceller canceller = new Canceller(sampleWorkflowEngine);
		//create a thread which shall be cancelled
		Thread cancellerThread = new Thread(canceller);
		mainThread.start();
		// The canceller thread starts only when the static WorkflowEngine.cancellable flag is
		// true; otherwise it is created but never run.
		if (WorkflowEngine.cancellable) {
			cancellerThread.start();
		}
		try {
			// join waits for run to return, which also happens after an ExecuteException since run
			// catches it, so the printouts come after execution ends.
			mainThread.join();
			System.out.println("\n\nResults:\n" + sampleWorkflowEngine.getWorkflowResultsConsolidatedStringDisplay());
			System.out.println("\n\nProblems:\n" + sampleWorkflowEngine.getWorkflowExecutionDetailsStringDisplay());
			System.out.println("Timing Details");
			// Raw types: each key is cast to ExecutableStep and each value to Long, so the map
			// must hold only those types.
			Map aMap = sampleWorkflowEngine.getExecutionTimesOfSteps();
			Iterator aMapIterator = aMap.keySet().iterator();
			ExecutableStep stepIterator;
			while (aMapIterator.hasNext()) {
				stepIterator = (ExecutableStep) aMapIterator.next();
				System.out.println(stepIterator.getDisplayName() + " took " + ((Long) aMap.get(stepIterator)).longValue() + " ms");
			}
			System.out.println("Total Time for Workflow = " + sampleWorkflowEngine.getElapsedTime() + " ms");
		} catch (InterruptedException e) {
			e.printStackTrace();
		}

	}


	@Override
	public ExecutableItem getStartItem() {
		// Null until performInitialization has built the tree.
		return workflowSequence;
	}

	@Override
	public String getNameOfWorkflow() {
		return "Painting A House";
	}

	public void workflowUpdate(String string) {
			
		System.out.println("Workflow Message =" + string);

	}


	public void workflowPercentExecution(double percentageExecution) {
		// Percentages go to standard error while messages go to standard output, so the two may
		// interleave out of order on a console.
		System.err.println("Workflow Percentage Execution = " + percentageExecution);

	}

	@Override
	public WorkflowCommonData getWorkflowCommonData() {
		return null;
	}

	/*
	 * Runs the workflow on its own thread
	 */
	public void run() {
		try {
			// An ExecuteException is printed here and the thread then ends normally.
			startExecution();
		} catch (ExecuteException e) {
			e.printStackTrace();
		}
	}

	public void workflowEndedWithError(String errorMessageForWorkflow) {
		System.err.println("Workflow ended with errors =" + errorMessageForWorkflow);
	}

	//Results Creation - Workflow Engine Result Display
	// This is displayed as an overview of the entire output
	//In this example the Color of the house is shown, it's expected estimated price
	//and the final amount paid
	@Override
	public List<WorkFlowEngineResultItem> getWorkflowResults() {
		// Builds three result items with one sub item each, read from the step fields at call
		// time; after a full run they hold "$10 K", "cream" and "$12K".
		List<WorkFlowEngineResultItem> resultDisplay = new ArrayList<WorkFlowEngineResultItem>();

		WorkFlowEngineResultItem resultItem1 = new WorkFlowEngineResultItem();
		resultItem1.setTitleOfResultItem("Painting Estimation");
		WorkFlowEngineResultSubItem result11 = new WorkFlowEngineResultSubItem("estimate", estimatePainting.getEstimate(), true);
		resultItem1.addSubItem(result11);
		resultDisplay.add(resultItem1);

		WorkFlowEngineResultItem resultItem2 = new WorkFlowEngineResultItem();
		resultItem2.setTitleOfResultItem("Chosen Color");
		// Only this item hides its title; the estimate item leaves the flag at its default.
		resultItem2.setShowTitleOfResultItem(false);
		WorkFlowEngineResultSubItem result21 = new WorkFlowEngineResultSubItem("color", determineColor.getColor(), true);
		resultItem2.addSubItem(result21);
		resultDisplay.add(resultItem2);
		
		WorkFlowEngineResultItem resultItem3 = new WorkFlowEngineResultItem();
		resultItem3.setTitleOfResultItem("Final Payment");
		resultItem3.setShowTitleOfResultItem(true);
		WorkFlowEngineResultSubItem result31 = new WorkFlowEngineResultSubItem("payment", payPainting.getAmountPaid(), true);
		resultItem3.addSubItem(result31);
		resultDisplay.add(resultItem3);
		return resultDisplay;
	}

}
