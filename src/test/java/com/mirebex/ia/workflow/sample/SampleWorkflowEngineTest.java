/*
 * Runs SampleWorkflowEngine's painting workflow, and variants built with WorkflowSequencer,
 * checking the results text, step timing, cancellation and failure handling. Cancellation is
 * static state on WorkflowEngine, so resetCancellation clears both the flag and the cancelled
 * state after every test. The failure tests override getStartItem to run a linear sequence, once
 * with the failing step inline and once inside a parallel group. Both expect the later pay step to
 * stay unstarted.
 */
package com.mirebex.ia.workflow.sample;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.mirebex.ia.workflow.AbstractExecuteStep;
import com.mirebex.ia.workflow.WorkflowEngine;
import com.mirebex.ia.workflow.WorkflowSequencer;
import com.mirebex.ia.workflow.enums.StepExecutionStatus;
import com.mirebex.ia.workflow.interfaces.ExecutableItem;
import com.mirebex.ia.workflow.interfaces.ExecuteException;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class SampleWorkflowEngineTest {

	@AfterEach
	void resetCancellation() {
		// Both settings are static, so without this reset they would carry into the tests that
		// follow.
		WorkflowEngine.cancellable = false;
		WorkflowEngine.setWorkflowEngineCancelled(false);
	}

	@Test
	void runsAllStepsWithTheParallelGroupInParallel() throws Exception {
		SampleWorkflowEngine engine = new SampleWorkflowEngine();
		engine.startExecution();

		String results = engine.getWorkflowResultsConsolidatedStringDisplay();
		assertTrue(results.contains("estimate = $10 K"), results);
		assertTrue(results.contains("color = cream"), results);
		assertTrue(results.contains("payment = $12K"), results);
		// The pay step ends with a warning, which the execution details report under its display
		// name.
		assertTrue(engine.getWorkflowExecutionDetailsStringDisplay().contains("Warning Step : Pay Painting Company"));
		// The color step starts before the contracting step has ended: both ran at once.
		assertTrue(engine.determineColor.getStartTime() < engine.contractPainting.getEndTime());
		assertTrue(engine.contractPainting.getStartTime() < engine.determineColor.getEndTime());
		// Monitoring starts no earlier than the contracting step ended, so it waited for that step
		// to finish.
		assertTrue(engine.monitorAndTestPainting.getStartTime() >= engine.contractPainting.getEndTime());
		// Five execution times are recorded, one for each of the five sample steps referenced
		// above.
		assertEquals(5, engine.getExecutionTimesOfSteps().size());
	}

	@Test
	void cancelledRunStopsBeforeTheRemainingSteps() throws Exception {
		// Cancellation is enabled before the engine exists; the Canceller is given the engine and
		// started on its own thread before the run begins.
		WorkflowEngine.cancellable = true;
		SampleWorkflowEngine engine = new SampleWorkflowEngine();
		Thread canceller = new Thread(new Canceller(engine));
		canceller.start();

		// The cancelled run throws ExecuteException, and the join ensures the canceller thread has
		// finished before any state is checked.
		ExecuteException e = assertThrows(ExecuteException.class, engine::startExecution);
		canceller.join();

		assertTrue(e.getMessage().contains("cancelled"));
		assertEquals(StepExecutionStatus.CANCELLED, engine.monitorAndTestPainting.getStepExecutionStatus());
		assertEquals(StepExecutionStatus.CANCELLED, engine.payPainting.getStepExecutionStatus());
		assertEquals("", engine.payPainting.getAmountPaid());
		assertTrue(engine.getWorkflowExecutionDetailsStringDisplay().contains("Worklow was cancelled"));
	}

	@Test
	void failingStepEndsTheRunWithAnError() {
		PayPaintingCompany pay = new PayPaintingCompany();
		AbstractExecuteStep failing = failingStep();
		// The failing step sits between estimating and paying in a linear sequence.
		ExecutableItem start = WorkflowSequencer.createLinearSequenceGroup(new EstimatePaintingCosts(), failing, pay);
		SampleWorkflowEngine engine = engineStartingAt(start);

		assertThrows(ExecuteException.class, engine::startExecution);

		assertEquals(StepExecutionStatus.COMPLETED_ERRORS, failing.getStepExecutionStatus());
		// The fatal error stops the sequence, so the pay step is still NOT_STARTED, and the
		// details show the exception's message.
		assertEquals(StepExecutionStatus.NOT_STARTED, pay.getStepExecutionStatus());
		assertTrue(engine.getWorkflowExecutionDetailsStringDisplay().contains("Fatal Error Step : \n\tMessage : no paint left"));
	}

	@Test
	void failingStepInTheParallelGroupEndsTheRun() {
		PayPaintingCompany pay = new PayPaintingCompany();
		AbstractExecuteStep failing = failingStep();
		ExecutableItem start = WorkflowSequencer.createLinearSequenceGroup(new EstimatePaintingCosts(),
				WorkflowSequencer.createParallelSequenceGroup(new DetermineColor(), failing), pay);
		SampleWorkflowEngine engine = engineStartingAt(start);

		assertThrows(ExecuteException.class, engine::startExecution);

		assertEquals(StepExecutionStatus.COMPLETED_ERRORS, failing.getStepExecutionStatus());
		assertEquals(StepExecutionStatus.NOT_STARTED, pay.getStepExecutionStatus());
	}

	private static SampleWorkflowEngine engineStartingAt(ExecutableItem start) {
		return new SampleWorkflowEngine() {
			public ExecutableItem getStartItem() {
				return start;
			}
		};
	}

	/**
	 * Returns an anonymous step that reports no progress percentage and whose execute always
	 * throws ExecuteException with the message no paint left.
	 */
	private static AbstractExecuteStep failingStep() {
		return new AbstractExecuteStep() {
			public String getDisplayName() {
				return "Failing";
			}

			public boolean doesThisStepOfferProgressPercentage() {
				return false;
			}

			public void execute() throws ExecuteException {
				throw new ExecuteException("no paint left");
			}
		};
	}
}
