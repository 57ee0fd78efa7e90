/*
 * An action holding the summary panel's title; conversion pairs it with the runtime InstallSummary
 * class.
 */
package com.zerog.ia.auto.project.panels;

import com.zerog.ia.auto.project.actions.Action;

/**
 * The pre-install summary panel.
 */
public final class InstallSummaryPanel extends Action {
	private String title = "";

	public String getTitle() {
		return this.title;
	}

	public void setTitle(String title) {
		this.title = title;
	}
}
