package com.zerog.ia.installer.rules;

import com.zerog.ia.installer.Rule;

/**
 * A rule that compares two operands, each text in which variables are resolved.
 */
public abstract class AbstractCompareRule extends Rule {
	/**
	 * Both operands start empty, not null. Subclasses add the operation that compares them.
	 */
	private String operandOne = "";
	private String operandTwo = "";

	public String getOperandOne() {
		return operandOne;
	}

	public void setOperandOne(String operandOne) {
		this.operandOne = operandOne;
	}

	public String getOperandTwo() {
		return operandTwo;
	}

	public void setOperandTwo(String operandTwo) {
		this.operandTwo = operandTwo;
	}
}
