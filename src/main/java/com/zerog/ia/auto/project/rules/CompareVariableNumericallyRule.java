/*
 * Holds the two operands and the operation of a numeric comparison rule as three strings; each
 * starts empty, and the setters store whatever they get, including null, with no parsing or check.
 */
package com.zerog.ia.auto.project.rules;

public class CompareVariableNumericallyRule extends Rule {

	private String operandOne = new String();
	private String operandTwo = new String();
	private String operation = new String();

	public String getOperandOne() {
		return this.operandOne;
	}

	public void setOperandOne(String OperandOne) {
		this.operandOne = OperandOne;
	}

	public String getOperandTwo() {
		return this.operandTwo;
	}

	public void setOperandTwo(String OperandTwo) {
		this.operandTwo = OperandTwo;
	}

	public String getOperation() {
		return this.operation;
	}

	public void setOperation(String Operation) {
		this.operation = Operation;
	}

}
