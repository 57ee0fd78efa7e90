package com.zerog.ia.installer.rules;

/**
 * Compares two operands, each text in which variables are resolved, with one of the operations
 * "equals", "does not equal", "contains", "does not contain", "begins with", "ends with", "equals
 * ignore case".
 */
public class CompareVariable extends AbstractCompareRule {
	public static final String DESCRIPTION = "Compare Variables";
	/**
	 * Holds one of the listed phrases as plain text and starts at "equals". Other text is not
	 * rejected here.
	 */
	private String operation = "equals";

	public String getOperation() {
		return operation;
	}

	public void setOperation(String operation) {
		this.operation = operation;
	}
}
