package com.zerog.ia.installer.installpanels;

import java.awt.BorderLayout;
import java.awt.Font;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JEditorPane;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

/**
 * Builds the panels that the designer previews: a title above the panel's content.
 */
class PanelPreview {
	/**
	 * A null title shows as empty. The title is bold at 14 points, with a 10-pixel margin on every
	 * side.
	 */
	static JPanel titled(String title, JComponent content) {
		JPanel panel = new JPanel(new BorderLayout(0, 10));
		panel.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
		JLabel titleLabel = new JLabel(title == null ? "" : title);
		titleLabel.setFont(titleLabel.getFont().deriveFont(Font.BOLD, 14f));
		panel.add(titleLabel, BorderLayout.NORTH);
		panel.add(content, BorderLayout.CENTER);
		return panel;
	}

	/** A read-only text, as HTML or plain text, that scrolls. */
	static JComponent text(String text, boolean html) {
		// A null text shows as empty rather than failing.
		JEditorPane pane = new JEditorPane(html ? "text/html" : "text/plain", text == null ? "" : text);
		pane.setEditable(false);
		return new JScrollPane(pane);
	}
}
