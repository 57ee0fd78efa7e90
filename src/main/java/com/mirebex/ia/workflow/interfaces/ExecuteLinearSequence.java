package com.mirebex.ia.workflow.interfaces;

/**
 * The ExecuteLinearSequence is a collection of ExecutableStep
 * that are executed in a linear order, ie. one after another in sequence
 * The Composite design pattern is used here. There are 2 main objects 
 * component of the composition, on is the ExecutableStep object,
 * and the other being a ExecuteLinearSequence.
 * The linear sequence is composed of ExecutableStep and/or ExecuteLinearSequence
 * 
 *
 */
public interface ExecuteLinearSequence extends ExecutableSequence {

}
