package com.zerog.ia.installer.actions;

import com.zerog.ia.installer.InstallPiece;

/**
 * A named group of actions: its actions are its visual children, and it is shown and moved as one
 * piece. A comment group only documents the actions in it.
 */
public class ActionGroup extends InstallPiece implements ActionContainer {
	public static final String DESCRIPTION = "Action Group";

	/**
	 * Also the visual name. setGroupName therefore renames the piece as shown.
	 */
	private String groupName = "New Action Group";
	private boolean commentActionGroup;

	@Override
	public String getVisualNameSelf() {
		return groupName;
	}

	public String getGroupName() {
		return groupName;
	}

	public void setGroupName(String groupName) {
		this.groupName = groupName;
	}

	public boolean isCommentActionGroup() {
		return commentActionGroup;
	}

	public void setCommentActionGroup(boolean commentActionGroup) {
		this.commentActionGroup = commentActionGroup;
	}
}
