/*
 * Builds the designer's preview of a scrolling-message step: the step prompt above a read-only
 * scrolling text, all placed under the step's title by PanelPreview.
 */
package com.zerog.ia.installer.installpanels;

import com.zerog.ia.installer.actions.DisplayScrollingMessage;

import java.awt.BorderLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * The scrolling-message panel: the step prompt above the message, plain or HTML.
 */
public class DisplayScrollingMessagePanel {
	private final DisplayScrollingMessage action;

	public DisplayScrollingMessagePanel(DisplayScrollingMessage action) {
		this.action = action;
	}

	public JPanel getPanel() {
		JPanel content = new JPanel(new BorderLayout(0, 5));
		content.add(new JLabel(action.getStepPrompt()), BorderLayout.NORTH);
		// getIsHtml picks between the text/html and text/plain content types. A null message shows
		// as empty.
		content.add(PanelPreview.text(action.getMessageText(), action.getIsHtml()), BorderLayout.CENTER);
		return PanelPreview.titled(action.getTitle(), content);
	}
}
