/*
 * A ColorChooser built from a label and an owner component, both passed through.
 */
package unnamed;

import java.awt.Component;

public class TitleColorChooser extends ColorChooser {
	public TitleColorChooser(String label, Component owner) {
		super(label, owner);
	}
}
