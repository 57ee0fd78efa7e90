package com.zerog.ia.installer.actions;

/**
 * Declares nothing but its kind name over InstallPanelAction.
 */
public class EvaluateDependenciesAction extends InstallPanelAction {
	public static final String DESCRIPTION = "Panel: Evaluate Dependencies";
}
