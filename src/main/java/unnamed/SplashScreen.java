package unnamed;

import java.awt.Image;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JWindow;
import javax.swing.Timer;

/** The designer's splash window, shown while it starts. */
public class SplashScreen extends JWindow {
	public SplashScreen() {
		Image image = WindowUtil.loadImage("com/zerog/ia/designer/images/splash.png");
		// If the image is missing, a text label stands in so the window is never empty.
		getContentPane().add(image == null ? new JLabel("Starting...") : new JLabel(new ImageIcon(image)));
		pack();
	}

	/** Shows the window (centred when asked) and closes it after the time given, in ms. */
	public void display(boolean centered, int milliseconds) {
		if (centered) {
			// A null argument centres on the screen; the size from pack() in the constructor is
			// already known.
			setLocationRelativeTo(null);
		}
		setVisible(true);
		// This one-shot timer disposes the window on the event thread, and display returns at
		// once.
		Timer timer = new Timer(milliseconds, e -> dispose());
		timer.setRepeats(false);
		timer.start();
	}
}
