package unnamed;

import javax.swing.JFrame;

/** A window shown while the designer starts (the preferences may be opened from it). */
public class StartupFrame extends JFrame {
}
