/*
 * A ColorChooser that forwards its label and owner component to super unchanged.
 */
package unnamed;

import java.awt.Component;

public class PanelBackgroundChooser extends ColorChooser {
	public PanelBackgroundChooser(String label, Component owner) {
		super(label, owner);
	}
}
