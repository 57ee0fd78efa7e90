/*
 * Tags an executable item as a single step, a linear sequence or a parallel sequence.
 */
package com.mirebex.ia.workflow.enums;

public enum ExecutableItemType {
	SINGLE_STEP, LINEAR_SEQUENCE, PARALLEL_SEQUENCE

}
