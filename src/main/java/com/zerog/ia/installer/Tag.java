package com.zerog.ia.installer;

/**
 * A tag: a name that build configurations use to pick the pieces that they build.
 */
public class Tag {
	private String tagName;

	/** A tag name is a letter followed by letters, digits, '_' or '-'. */
	public static boolean isValidName(String name) {
		// Null fails; "beta_2" and "x-1" pass, "2beta" and "" fail.
		return name != null && name.matches("[A-Za-z][A-Za-z0-9_-]*");
	}

	/**
	 * Takes the name unchecked; test it with isValidName first.
	 */
	public static Tag generateNewTag(String name) {
		Tag tag = new Tag();
		tag.setTagName(name);
		return tag;
	}

	@Override
	public String toString() {
		return tagName;
	}

	public String getTagName() {
		return tagName;
	}

	public void setTagName(String tagName) {
		this.tagName = tagName;
	}
}
