/*
 * Base for pieces that take part in an install. Each piece carries a rule list, tags, a rule
 * expression and the operation that combines its rules, flags for rollback on cancel, rollback on
 * error and the uninstall phase, and a reference to its sub-project. The constructor turns on both
 * rollback flags and turns off the uninstall flag. It also sets up empty rule and tag vectors, an
 * empty expression and AND as the combining operation.
 */
package com.zerog.ia.auto.project;

import com.zerog.ia.auto.project.priv.SubProject;
import com.zerog.ia.auto.project.rules.Rule;

import java.util.Vector;

public abstract class InstallableObject extends ProjectObject {

  public InstallableObject() {
    this.rules = new Vector();
    this.tagsInInstallPiece = new Vector();
    this.belongsToUninstallPhase = false;
    this.rollbackEnabledCancel = true;
    this.rollbackEnabledError = true;
    this.ruleExpression = new String();
    this.rulesLogicalOperation = RulesOperation.AND;
  }

    /**
     * Protected, so only this package and subclasses can link a piece to its sub-project; the
     * project stays null until then.
     */
    protected void setProject(SubProject p) {
	this.project=p;
    }

    protected SubProject getProject() {
	return this.project;
    }

  /**
   * There is no setter for rules, so callers change the returned vector itself.
   */
  public Vector<Rule> getRules() {
    return this.rules;
  }

  public Vector<Tag> getTagsInInstallPiece() {
	return this.tagsInInstallPiece;
  }

  public void setTagsInInstallPiece(Vector<Tag> TagsInInstallPiece) {
	this.tagsInInstallPiece = TagsInInstallPiece;
  }

  public boolean getBelongsToUninstallPhase() {
    return this.belongsToUninstallPhase;
  }

  public void setBelongsToUninstallPhase(boolean BelongsToUninstallPhase) {
    this.belongsToUninstallPhase = BelongsToUninstallPhase;
  }

  public boolean getRollbackEnabledCancel() {
    return this.rollbackEnabledCancel;
  }

  public void setRollbackEnabledCancel(boolean RollbackEnabledCancel) {
    this.rollbackEnabledCancel = RollbackEnabledCancel;
  }

  public boolean getRollbackEnabledError() {
    return this.rollbackEnabledError;
  }

  public void setRollbackEnabledError(boolean RollbackEnabledError) {
    this.rollbackEnabledError = RollbackEnabledError;
  }

  public String getRuleExpression() {
    return this.ruleExpression;
  }

  public void setRuleExpression(String RuleExpression) {
    this.ruleExpression = RuleExpression;
  }

  /**
   * Starts as AND, so a piece with several rules combines them that way unless a subclass or
   * caller sets another operation.
   */
  public RulesOperation getRulesLogicalOperation() {
    return this.rulesLogicalOperation;
  }

  public void setRulesLogicalOperation(RulesOperation RulesLogicalOperation) {
    this.rulesLogicalOperation = RulesLogicalOperation;
  }

    private SubProject project;

  private Vector<Rule> rules;
  private Vector<Tag> tagsInInstallPiece;
  private boolean belongsToUninstallPhase;
  private boolean rollbackEnabledCancel;
  private boolean rollbackEnabledError;
  private String ruleExpression;
  private RulesOperation rulesLogicalOperation;
}
