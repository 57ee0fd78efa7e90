/*
 * Fills the panel with a single JTextArea set to the designer's default font, with editing
 * switched off and word wrapping on.
 */
package unnamed;

import java.awt.GridBagConstraints;
import java.awt.Insets;

import javax.swing.JTextArea;

/**
 * A panel showing a read-only description that wraps at word boundaries.
 */
public class MirebexDescriptionPanel extends GridBagPanel {

	public MirebexDescriptionPanel(String description) {
		JTextArea text = new JTextArea(description);
		text.setEditable(false);
		text.setLineWrap(true);
		text.setWrapStyleWord(true);
		// The text area and the panel are both non-opaque, so the parent's background shows behind
		// the text.
		text.setOpaque(false);
		text.setFont(DesignerFonts.defaultFont);
		setOpaque(false);
		// BOTH fill with weights of 1.0 gives the area the panel's spare space, so the wrapping
		// follows the panel's width.
		add(text, 0, 0, 0, 0, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), GridBagConstraints.NORTHWEST, 1.0, 1.0);
	}
}
