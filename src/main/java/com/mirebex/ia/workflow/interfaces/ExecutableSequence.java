package com.mirebex.ia.workflow.interfaces;

import java.util.List;

/**
 * ExecutableSequence is a Composite of ExecutableSteps and ExecutableSequences.
 * Thus a Sequence can contain a another sequence or a simple step or both.
 *
 *
 */
public interface ExecutableSequence extends ExecutableItem {
	/**
	 * All the child steps within a sequence.
	 * @return List List of sequence steps
	 */
	public List<ExecutableItem> getListOfExecutableSteps();

}
