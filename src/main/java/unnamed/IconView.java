package unnamed;

import java.awt.Image;

public class IconView extends ImageView {
	public IconView(Image image) {
		super(image);
	}
}
