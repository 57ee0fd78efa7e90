/*
 * A ColorChooser made with a label style and a start colour; a null colour shows white.
 */
package unnamed;

import java.awt.Color;
import java.awt.Component;

public class ColorPreview extends ColorChooser {
	public ColorPreview(String label, int style, Color color, Component owner) {
		super(label, style, color, owner);
	}
}
