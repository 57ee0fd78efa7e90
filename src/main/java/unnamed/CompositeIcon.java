/*
 * Paints a list of icons at the same point in list order, so later icons cover earlier ones. Its
 * size is the widest width and the tallest height among them.
 */
package unnamed;

import java.awt.Component;
import java.awt.Graphics;
import java.util.Vector;

import javax.swing.Icon;

/** Icons painted one over the other (a piece's icon with its badges). */
public class CompositeIcon implements Icon {
	private final Vector icons;

	public CompositeIcon(Vector icons) {
		// A null list becomes empty, and an empty composite paints nothing and measures 0 by 0.
		// The caller's Vector is kept, so later changes to it show. Each element must be an Icon
		// for the casts below.
		this.icons = icons == null ? new Vector() : icons;
	}

	public void paintIcon(Component c, Graphics g, int x, int y) {
		for (Object icon : icons) {
			((Icon)icon).paintIcon(c, g, x, y);
		}
	}

	public int getIconWidth() {
		int width = 0;
		for (Object icon : icons) {
			width = Math.max(width, ((Icon)icon).getIconWidth());
		}
		return width;
	}

	public int getIconHeight() {
		int height = 0;
		for (Object icon : icons) {
			height = Math.max(height, ((Icon)icon).getIconHeight());
		}
		return height;
	}
}
