package com.zerog.ia.installer.rules;

import com.zerog.ia.installer.Rule;

/**
 * Compares two operands, each text in which variables are resolved, with one of the operations
 * "equals", "does not equal", "contains", "does not contain", "begins with", "ends with", "equals
 * ignore case".
 */
public class CompareVariable extends Rule {
	public static final String DESCRIPTION = "Compare Variables";
	private String operandOne = "";
	private String operandTwo = "";
	private String operation = "equals";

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

	public String getOperation() {
		return operation;
	}

	public void setOperation(String operation) {
		this.operation = operation;
	}
}
