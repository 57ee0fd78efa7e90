/*
 * A mutable holder for one item's result title, a flag for showing that title, and an ordered list
 * of sub items.
 */
package com.mirebex.ia.workflow;

import java.util.ArrayList;
import java.util.List;

/**
 * The result of one executable item: a title, whether the title is shown,
 * and a list of sub items.
 */
public class WorkFlowEngineResultItem {
	private String titleOfResultItem;
	private boolean showTitleOfResultItem = true;
	/**
	 * Starts empty rather than null, so addSubItem works at once. setSubItems keeps the given list
	 * by reference, so later additions go into the caller's list.
	 */
	private List<WorkFlowEngineResultSubItem> subItems = new ArrayList<WorkFlowEngineResultSubItem>();

	public String getTitleOfResultItem() {
		return titleOfResultItem;
	}

	public void setTitleOfResultItem(String titleOfResultItem) {
		this.titleOfResultItem = titleOfResultItem;
	}

	public boolean isShowTitleOfResultItem() {
		return showTitleOfResultItem;
	}

	public void setShowTitleOfResultItem(boolean showTitleOfResultItem) {
		this.showTitleOfResultItem = showTitleOfResultItem;
	}

	/**
	 * Returns the live list, so edits made by the caller change this item.
	 */
	public List<WorkFlowEngineResultSubItem> getSubItems() {
		return subItems;
	}

	public void setSubItems(List<WorkFlowEngineResultSubItem> subItems) {
		this.subItems = subItems;
	}
	
	public void addSubItem(WorkFlowEngineResultSubItem subItem) {
		subItems.add(subItem);
	}
}
