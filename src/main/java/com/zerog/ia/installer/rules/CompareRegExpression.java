package com.zerog.ia.installer.rules;

import com.zerog.ia.installer.Rule;

/**
 * Matches operand one against the regular expression operand two; positive says whether the rule
 * passes on a match or on no match.
 */
public class CompareRegExpression extends Rule {
	public static final String DESCRIPTION = "Match Regular Expression";
	private String operandOne = "";
	private String operandTwo = "";
	private boolean positive = true;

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

	public boolean getPositive() {
		return positive;
	}

	public void setPositive(boolean positive) {
		this.positive = positive;
	}
}
