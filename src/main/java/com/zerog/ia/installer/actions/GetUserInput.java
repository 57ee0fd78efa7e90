package com.zerog.ia.installer.actions;

import com.zerog.ia.installer.util.GUIComponentData;
import com.zerog.ia.installer.util.GUIGroupData;
import java.util.Vector;

/**
 * Panel that asks for values through groups of GUI components (text fields, labels, choice groups, choosers).
 */
public class GetUserInput extends InstallPanelAction {
	public static final String DESCRIPTION = "Panel: Get User Input - Simple";
	/**
	 * Must hold only GUIGroupData. getReplayVariables casts every element and throws
	 * ClassCastException on anything else.
	 */
	private Vector guiGroups = new Vector();

	/** The variables of the components that take input: every group but labels (group type 1). */
	public String[] getReplayVariables() {
		Vector names = new Vector();
		for (int i = 0; i < guiGroups.size(); i++) {
			GUIGroupData group = (GUIGroupData) guiGroups.elementAt(i);
			// Names are collected in group order, then component order. A name used in two groups
			// is collected twice.
			if (group.getGroupType() != 1) {
				for (int j = 0; j < group.getComponents().size(); j++) {
					names.addElement(((GUIComponentData) group.getComponents().elementAt(j)).getVariableName());
				}
			}
		}
		return blankless((String[]) names.toArray(new String[0]));
	}

	public Vector getGuiGroups() {
		return guiGroups;
	}

	public void setGuiGroups(Vector guiGroups) {
		// Keeps the caller's Vector itself, so later changes the caller makes to it show up here.
		this.guiGroups = guiGroups;
	}
}
