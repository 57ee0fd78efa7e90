/*
 * A ColorChooser built with the short constructor, so its label is plain and its colour starts
 * white.
 */
package unnamed;

import java.awt.Component;

public class ColorChooserPanel extends ColorChooser {
	public ColorChooserPanel(String label, Component owner) {
		super(label, owner);
	}
}
