package com.zerog.ia.installer.util;

import java.util.ArrayList;

/**
 * A group of variables in the variables view; each child is a {name, value} pair.
 */
public class ListVariableCategory {
	private String name = "";
	private int categoryID;
	/**
	 * Each child is a String[] of {name, value}. getChildren returns this list itself, so callers
	 * add to it directly.
	 */
	private ArrayList children = new ArrayList();

	public ListVariableCategory() {
	}

	public ListVariableCategory(String name, int categoryID) {
		this.name = name;
		this.categoryID = categoryID;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public int getCategoryID() {
		return categoryID;
	}

	public void setCategoryID(int categoryID) {
		this.categoryID = categoryID;
	}

	public ArrayList getChildren() {
		return children;
	}

	public void setChildren(ArrayList children) {
		this.children = children;
	}
}
