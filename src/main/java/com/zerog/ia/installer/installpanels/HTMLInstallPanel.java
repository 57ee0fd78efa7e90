/*
 * Builds the designer's preview of an HTML panel step: the step prompt above a scrolling text that
 * names the page the step opens at, under the step's title.
 */
package com.zerog.ia.installer.installpanels;

import com.zerog.ia.installer.actions.HTMLPanelAction;

import java.awt.BorderLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * The HTML panel: the step prompt above the pages, which open at the initial page.
 */
public class HTMLInstallPanel {
	private final HTMLPanelAction action;

	public HTMLInstallPanel(HTMLPanelAction action) {
		this.action = action;
	}

	public JPanel getPanel() {
		// Source type 1 names the existing file path. Any other type joins the resource name and
		// the initial page, for example "docs.zip : index.html".
		String page = action.getSourceFileType() == 1 ? action.getExistingFilePath() : action.getResourceName() + " : " + action.getInitialPage();
		JPanel content = new JPanel(new BorderLayout(0, 5));
		content.add(new JLabel(action.getStepPrompt()), BorderLayout.NORTH);
		// The text is shown as plain text, so it is the location that appears, not the page's
		// content.
		content.add(PanelPreview.text(page, false), BorderLayout.CENTER);
		return PanelPreview.titled(action.getTitle(), content);
	}
}
