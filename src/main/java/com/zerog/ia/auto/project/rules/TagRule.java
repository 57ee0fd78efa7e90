/*
 * Keeps the tags a rule allows; the getter hands out the live Vector, so edits made through it
 * change the rule.
 */
package com.zerog.ia.auto.project.rules;

import com.zerog.ia.auto.project.Tag;

import java.util.Vector;

public final class TagRule extends Rule {

	private Vector<Tag> tagsToAllow = new Vector<Tag>();

	public Vector<Tag> getTagsToAllow() {
		return this.tagsToAllow;
	}

	public void setTagsToAllow(Vector<Tag> TagsToAllow) {
		this.tagsToAllow = TagsToAllow;
	}

}
