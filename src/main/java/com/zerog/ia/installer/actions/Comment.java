package com.zerog.ia.installer.actions;

import com.zerog.ia.installer.InstallPiece;

/**
 * A note in an action list; it does nothing when the installer runs.
 */
public class Comment extends InstallPiece {
	public static final String DESCRIPTION = "Comment";
	public static final String NEW_COMMENT_NAME = "New Comment";

	/**
	 * A new comment shows as "New Comment" in the action list until its text is set.
	 */
	private String commentStr = NEW_COMMENT_NAME;

	@Override
	public String getVisualNameSelf() {
		// The comment text itself is the node's name, returned as stored, null included.
		return commentStr;
	}

	public String getCommentStr() {
		return commentStr;
	}

	public void setCommentStr(String commentStr) {
		this.commentStr = commentStr;
	}
}
