package com.zerog.ia.installer.actions;

import com.zerog.ia.installer.InstallPiece;

import unnamed.JumpTarget;

/**
 * A place in the pre-install or post-install action list that a jump action can go to.
 */
public class JumpLabel extends InstallPiece implements JumpTarget {
	public static final String DESCRIPTION = "Jump Label";
	public static final String EMPTY_LABEL = "<no label>";
	public static final String EMPTY_COMMENT = "<no comment>";

	/**
	 * Starts empty, so a new label shows as EMPTY_LABEL until it is named.
	 */
	private String label = "";
	private String comment = "";

	@Override
	public String getVisualNameSelf() {
		// Null, empty and whitespace-only labels all show as EMPTY_LABEL. The stored label is left
		// unchanged.
		return label == null || label.trim().length() == 0 ? EMPTY_LABEL : label;
	}

	public String getLabel() {
		return label;
	}

	public void setLabel(String label) {
		this.label = label;
	}

	public String getComment() {
		return comment;
	}

	public void setComment(String comment) {
		this.comment = comment;
	}
}
