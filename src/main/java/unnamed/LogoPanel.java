/*
 * A panel holding a single label that shows the logo image loaded through ImageLoader.
 */
package unnamed;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;

/** Shows the product logo. */
public class LogoPanel extends JPanel {
	public LogoPanel() {
		add(new JLabel(new ImageIcon(ImageLoader.loadImage("com/zerog/ia/designer/images/ialogo.png", this))));
	}
}
