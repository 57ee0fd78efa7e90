package com.mirebex.ia.workflow.interfaces;

/**
 * ExecuteParallelSequence is a collection of ExecutableSequences
 * i.e ExecuteLinearSequence or a Single ExecutableStep that are
 * executed in Parallel.
 * 
 *
 */
public interface ExecuteParallelSequence extends ExecutableSequence {

}
