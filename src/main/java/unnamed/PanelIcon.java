/*
 * An ImageView built from the given Image, with no members added.
 */
package unnamed;

import java.awt.Image;

public class PanelIcon extends ImageView {
	public PanelIcon(Image image) {
		super(image);
	}
}
