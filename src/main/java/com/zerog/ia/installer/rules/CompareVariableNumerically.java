package com.zerog.ia.installer.rules;

/**
 * Compares two operands as numbers with one of the operations "equal to", "not equal to", "less
 * than", "less than or equals", "greater than", "greater than or equals".
 */
public class CompareVariableNumerically extends AbstractCompareRule {
	public static final String DESCRIPTION = "Compare Variables Numerically";
	/**
	 * Starts at "equal to". This wording differs from CompareVariable's "equals", so the two sets
	 * of phrases are not interchangeable.
	 */
	private String operation = "equal to";

	public String getOperation() {
		return operation;
	}

	public void setOperation(String operation) {
		this.operation = operation;
	}
}
