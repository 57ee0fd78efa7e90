package unnamed;

import java.awt.Image;

public class ImagePanel extends ImageView {
	public ImagePanel(Image image) {
		super(image);
	}
}
