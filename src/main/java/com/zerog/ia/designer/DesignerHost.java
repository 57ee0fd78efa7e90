package com.zerog.ia.designer;

import com.zerog.ia.installer.Installer;

import java.util.Vector;

/**
 * The main window as the task customizers see it: its edit menu, the rule clipboard shared by
 * the rule lists, the project it shows, and the refresh of the title after a change.
 */
public interface DesignerHost {
	public Installer getInstaller();

	/**
	 * pasteEnabled decides whether Paste is enabled along with the rest of the edit menu.
	 */
	public void enableEditMenu(boolean pasteEnabled);

	public void disableEditMenu();

	public void disableCopyMenu();

	public void disableEditActionMenuItems();

	public void checkPasteItem();

	public void putRuleClipboard(Vector rules);

	public Vector getRulesClipboard();

	public Vector peekAtRulesClipboard();

	public void setRuleId(String ruleId);

	public String getRuleId();

	public void setRuleExpression(String expression);

	public String getRuleExpression();

	public void setOneRuleSelected(boolean oneRuleSelected);

	public boolean isOneRuleSelected();

	public void showRuleWarnDialog(int count);

	/**
	 * Called after an edit has marked the project changed (see
	 * InstallTreeCustomizer.postActionTreeCleanup).
	 */
	public void updateTitle();

	public void refreshAfterMerge();
}
