/*
 * Static factory methods, each building one kind of view (ImageView, ImageComponent or
 * ImageDisplay) over the given image, and nothing more.
 */
package unnamed;

import java.awt.Image;

/** Makes the image views of the customizers. */
public class ImageViewFactory {
	public static ImageView createImageView(Image image) {
		return new ImageView(image);
	}

	public static ImageComponent createImageComponent(Image image) {
		return new ImageComponent(image);
	}

	public static ImageDisplay createImageDisplay(Image image) {
		return new ImageDisplay(image);
	}
}
