package com.zerog.ia.installer;

import java.beans.Transient;

/**
 * Base of the rules (installer.rules.*): a condition attached to a piece, named in the piece's rule expression by its id.
 */
public class Rule extends InstallPiece {
	/**
	 * Shared by all rules; read and bumped only under the Rule.class lock below.
	 */
	private static int lastId;
	private String ruleId;
	private InstallPiece container;

	public String getRuleId() {
		return ruleId;
	}

	public void setRuleId(String ruleId) {
		this.ruleId = ruleId;
	}

	/** Gives the rule a new id that no rule made in this run has. */
	public void generateAndSetRuleId() {
		synchronized (Rule.class) {
			// Counter and clock in base 36: the third id made at millisecond 1000 is "Rule3_rs".
			setRuleId("Rule" + (++lastId) + "_" + Long.toString(System.currentTimeMillis(), 36));
		}
	}

	/** The piece that the rule is attached to. */
	@Transient
	public InstallPiece getContainer() {
		return container;
	}

	public void setContainer(InstallPiece container) {
		this.container = container;
	}

}
