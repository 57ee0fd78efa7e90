package com.zerog.ia.installer.rules;

import com.zerog.ia.installer.Rule;

/**
 * Compares two operands as numbers with one of the operations "equal to", "not equal to", "less
 * than", "less than or equals", "greater than", "greater than or equals".
 */
public class CompareVariableNumerically extends Rule {
	public static final String DESCRIPTION = "Compare Variables Numerically";
	private String operandOne = "";
	private String operandTwo = "";
	private String operation = "equal to";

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
