/*
 * Only passes the image on to ImageView and adds nothing else.
 */
package unnamed;

import java.awt.Image;

public class ImageComponent extends ImageView {
	public ImageComponent(Image image) {
		super(image);
	}
}
