/*
 * Another ImageView subclass that only hands its image to ImageView's constructor.
 */
package unnamed;

import java.awt.Image;

public class ImageDisplay extends ImageView {
	public ImageDisplay(Image image) {
		super(image);
	}
}
