package com.zerog.ia.auto.project.actions;

import java.util.Vector;

/**
 * An action that holds a named group of child actions.
 */


public final class ActionGroup extends com.zerog.ia.auto.project.actions.Action implements GeneralAction {
    /**
     * @serial
     */
    private String groupName;

    /**
     * @serial
     */
    private boolean commentActionGroup;

    /**
     * The children of this action group.
     */
    private Vector<Action> children = new Vector<Action>();

    /**
     * This method gets the group name.
     * @return String
     */
    public String getGroupName() {
        // Null until a name is set.
        return groupName;
    }

    /**
     * This method sets the group name (basically the symbolic name of this
     * group).
     * @param groupName String
     */
    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    /**
     * This method indicates whether this action group is a "comment"
     * action group.
     * @return boolean
     */
    public boolean isCommentActionGroup() {
        // False by default.
        return commentActionGroup;
    }

    /**
     * Set whether or not this action group is a "comment"
     * action group.
     * @param commentActionGroup boolean
     */
    public void setCommentActionGroup(boolean commentActionGroup) {
        this.commentActionGroup = commentActionGroup;
    }

    /**
     * This method gets the "children" for this action group.
     * @return Vector
     */
    public Vector<Action> getChildren() {
        // Returns the live Vector, so callers add or remove child actions through it; there is no
        // setter, and the list is never null.
        return children;
    }
}
