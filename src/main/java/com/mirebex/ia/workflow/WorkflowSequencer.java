package com.mirebex.ia.workflow;

import com.mirebex.ia.workflow.interfaces.ExecutableItem;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Builds the item tree of a workflow: a linear group runs its items one after another, a
 * parallel group runs each item on its own thread.
 */
public class WorkflowSequencer {

	public static ExecutableItem createLinearSequenceGroup(ExecutableItem... items) {
		return createLinearSequenceGroup(Arrays.asList(items));
	}

	public static ExecutableItem createLinearSequenceGroup(List<ExecutableItem> items) {
		ExecuteLinearSequenceImpl sequence = new ExecuteLinearSequenceImpl();
		// The items are copied into a new list, so the group never shares the caller's list or the
		// fixed-size Arrays.asList view.
		sequence.setExecutableItem(new ArrayList<ExecutableItem>(items));
		return sequence;
	}

	public static ExecutableItem createParallelSequenceGroup(ExecutableItem... items) {
		ExecuteParallelSequenceImpl sequence = new ExecuteParallelSequenceImpl();
		// Copied the same way as in the linear group.
		sequence.setExecutableItem(new ArrayList<ExecutableItem>(Arrays.asList(items)));
		return sequence;
	}
}
