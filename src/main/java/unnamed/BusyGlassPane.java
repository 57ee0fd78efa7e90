package unnamed;

import java.awt.Cursor;
import java.awt.event.KeyAdapter;
import java.awt.event.MouseAdapter;

import javax.swing.JComponent;

/**
 * Covers a busy window: it shows the wait cursor and swallows the mouse and the keys.
 */
public class BusyGlassPane extends JComponent {
	public BusyGlassPane() {
		setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
		// An empty adapter is enough: having any mouse listener makes this component take the
		// mouse events over what lies below.
		MouseAdapter swallow = new MouseAdapter() {
		};
		addMouseListener(swallow);
		addMouseMotionListener(swallow);
		addKeyListener(new KeyAdapter() {
		});
	}
}
