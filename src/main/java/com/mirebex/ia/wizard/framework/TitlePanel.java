package com.mirebex.ia.wizard.framework;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Window;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

/**
 * The band at the top of a wizard: the wizard's title and, below it, the title of the page
 * shown.
 */
public class TitlePanel extends JPanel {

	private JLabel titleLabel = new JLabel();
	private JLabel panelTitleLabel = new JLabel();

	public TitlePanel(int height) {
		super(new BorderLayout());
		// Only the height is fixed here; a width of 0 leaves the width to the parent's layout.
		setPreferredSize(new Dimension(0, height));
		setBackground(Color.WHITE);
		// A one-pixel gray line under the band, with 5 px of space above and below the text and 10
		// px at the sides.
		setBorder(BorderFactory.createCompoundBorder(BorderFactory.createMatteBorder(0, 0, 1, 0, Color.GRAY),
				BorderFactory.createEmptyBorder(5, 10, 5, 10)));
		titleLabel.setFont(titleLabel.getFont().deriveFont(Font.BOLD));
		add(titleLabel, BorderLayout.NORTH);
		add(panelTitleLabel, BorderLayout.CENTER);
	}

	public void setTitle(String title) {
		titleLabel.setText(title);
	}

	/**
	 * Shows the title of the wizard's window.
	 */
	public void setDefaultTitle() {
		// Does nothing until the panel sits inside a Dialog, so it must be called after the panel
		// is added.
		Window window = SwingUtilities.getWindowAncestor(this);
		if (window instanceof Dialog) {
			titleLabel.setText(((Dialog) window).getTitle());
		}
	}

	/**
	 * Shows the HTML title of the page the wizard shows now.
	 */
	public void refresh() {
		Window window = SwingUtilities.getWindowAncestor(this);
		// Does nothing when the panel is not inside a Wizard or no page is shown yet, so the last
		// page title stays.
		if (window instanceof Wizard && ((Wizard) window).getCurrentPanelShown() != null) {
			panelTitleLabel.setText(((Wizard) window).getCurrentPanelShown().getHTMLTitleForPanel());
		}
	}
}
