package com.zerog.ia.installer.rules;

/**
 * Matches operand one against the regular expression operand two; positive says whether the rule
 * passes on a match or on no match.
 */
public class CompareRegExpression extends AbstractCompareRule {
	public static final String DESCRIPTION = "Match Regular Expression";
	/**
	 * Starts true. Operand order matters, since only operand two is read as the pattern.
	 */
	private boolean positive = true;

	public boolean getPositive() {
		return positive;
	}

	public void setPositive(boolean positive) {
		this.positive = positive;
	}
}
